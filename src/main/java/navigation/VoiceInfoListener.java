/*
 * Callback receiving a VoiceInfo, a nested record whose type starts at -1, outside its three
 * constants 0 to 2.
 */
package navigation;

public interface VoiceInfoListener {
    public class VoiceInfo {
        public static final int sVoiceElectronic = 0;
        public static final int sVoiceRoute = 1;
        public static final int sVoiceDengDeng = 2;

        public int type = -1;
        public int limitSpeed = 0;
        public float currentSpeed = 0;
    }

    void onVoiceInfoUpdate(VoiceInfo voiceInfo);
}
