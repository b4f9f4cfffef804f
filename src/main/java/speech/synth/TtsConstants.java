/*
 * Integer constants for synthesis parameter ids, an English language value and engine result
 * codes. The error codes sit in the nested ErrorCode class, and TTS_ERR_NONE (0) is the code that
 * signals no error.
 */
package speech.synth;

public class TtsConstants {

    public static final int LANGUAGE_EN = 2;

    public static final int TTS_PARAM_VOLUME    = 1;// 音量
    public static final int TTS_PARAM_SPEED     = 2;// 语速
    public static final int TTS_PARAM_LANGUAGE  = 3;//语言种类

    public static class ErrorCode{
        public static final int TTS_ERR_NONE = 0;
        public static final int TTS_ERR_BUSY = 1;//引擎忙
        public static final int TTS_ERR_UNINIT = 2; //合成引擎未被正确初始化。
        public static final int TTS_ERR_MEMORY = 3; //内存不足
        public static final int TTS_ERR_PARMAM = 4; //参数不支持或错误
        public static final int TTS_ERR_RUN_TIME = 5; //合成运行时发生错误。
        public static final int TTS_ERR_TOO_MANY_TEXT = 7; //文本太长。
        public static final int TTS_ERR_NO_TEXT = 9;//无合成文本
    }

}
