/*
 * Singleton holding four voice settings (model type, speed, speaker type, volume) as volatile
 * strings. Setters overwrite a field and log the new value. Each getter takes a default that is
 * stored the first time it is read while the field is null, so that first default sticks until a
 * setter replaces it. Setting null clears a field, so the next getter stores its own default
 * again.
 */
package speech.synth;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class SyncConfig {
    public volatile String modelType;
    public volatile String speed;
    public volatile String speakerType;
    public volatile String volume;

    public static class SyncConfigHolder {
        public static final SyncConfig INSTANCE = new SyncConfig();
    }

    public static SyncConfig getInstance(){
        return SyncConfigHolder.INSTANCE;
    }

    public void setVolume(String volume){
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:"+volume);
    }

    /**
     * Check-then-set is not atomic: two threads reading null together may each store their own
     * default, and the later write wins.
     */
    public String getVolume(String defaultValue){
        if (volume == null){
            volume = defaultValue;
        }
        return volume;
    }

    public void setModelType(String modelType){
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:"+modelType);
    }

    public String getSpeakerType(String defaultValue) {
        if (speakerType == null){
            speakerType = defaultValue;
        }
        return speakerType;
    }

    public String getModelType(String defaultValue){
        if (modelType == null){
            modelType = defaultValue;
        }
        return modelType;
    }

    public void setSpeed(String speed){
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:"+speed);
    }

    public String getSpeed(String defaultValue){
        if (speed == null){
            speed = defaultValue;
        }
        return speed;
    }

    public void setSpeakerType(String speakerType){
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:"+speakerType);
    }

}
