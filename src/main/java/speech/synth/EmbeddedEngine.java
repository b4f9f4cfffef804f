/*
 * Adapts the SynthEngine contract to the static, native-backed EmbeddedSynthesizerEngine, passing
 * the caller's engine handle through on each call that takes one. Text is encoded with the GBK
 * charset before synthesis, and init arguments are turned into zero-terminated byte arrays for the
 * native side. Sample rate and model type are fixed constants rather than values read from the
 * engine. applyBadCases rewrites text using a replacement list from a remote toggle; it is static
 * and is not called by synthesize here.
 */
package speech.synth;

import android.text.TextUtils;

import badcase.BadCaseReplacer;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

public class EmbeddedEngine implements SynthEngine {

    public static final String FORMAT = "gbk";

    /**
     * Returns content unchanged when the toggle does not allow it or its mandarinBadCaseList
     * parameter is empty; otherwise BadCaseReplacer.replace applies that list to the text.
     */
    public static String applyBadCases(String content){
        String badCaseKey = "Android_tts_badcase_171115_share_toggle";
        SpeechLogger.logD("badCastKey = "+badCaseKey);
        IToggle badCaseToggle = Apollo.getToggle(badCaseKey);
        if (badCaseToggle.allow()) {
            String mandarinBadCaseList = badCaseToggle.getExperiment().getParam("mandarinBadCaseList", "");
            if (!TextUtils.isEmpty(mandarinBadCaseList)) {
                content = BadCaseReplacer.replace(mandarinBadCaseList, content);
            }
        }
        return content;
    }

    @Override
    public int synthesize(long engine, String text, int samplesNumber) throws UnsupportedEncodingException {
        // The byte length, not the character count, is passed, so two Chinese characters give a
        // size of 4 in GBK. An unknown charset name would raise UnsupportedEncodingException here.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(engine, text.getBytes(getEncodeFormat()), text.getBytes(getEncodeFormat()).length, samplesNumber);
    }

    // Null-terminated bytes for the native engine
    public final byte[] toCString(String str){
        // A null string becomes "", so the result is just the terminator {0}.
        if (str == null){
            str = "";
        }
        // Encodes with the platform default charset, not FORMAT, then appends one zero byte; for
        // example "ab" yields {97, 98, 0}.
        byte[] src = str.getBytes();
        byte[] end = new byte[]{0};
        byte[] result = new byte[src.length + 1];
        System.arraycopy(src, 0, result, 0, src.length);
        System.arraycopy(end, 0, result, src.length, 1);
        return result;
    }

    @Override
    public int uninitDomain(long engine) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(engine);
    }

    @Override
    public int refresh(long engine, String modelType, String speaker) {
        // The speaker argument is dropped, and only modelType reaches the native refresh.
        return EmbeddedSynthesizerEngine.refresh(engine, modelType);
    }

    @Override
    public int convertErrorCode(int errorCode) {
        return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(errorCode);
    }

    @Override
    public String getModelConfig(String resPath) {
        return EmbeddedSynthesizerEngine.getModelConfig(resPath);
    }

    @Override
    public int getSampleRate() {
        // Fixed at 16000 Hz whatever model is loaded.
        return 16000;
    }

    @Override
    public int initDomain(String ttsConfig, long engine) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(ttsConfig, engine);
    }

    @Override
    public void setDataListener(DataListener dataListener) {
       // The listener is registered through a static call and is not tied to any engine handle.
       EmbeddedSynthesizerEngine.setOnNewDataListener(dataListener);
    }

    @Override
    public String getModelType(){
        return "tts_hts";
    }

    @Override
    public int checkModelMd5(String resPath) {
        return EmbeddedSynthesizerEngine.checkModelMd5(resPath);
    }

    @Override
    public int setParam(long engine, int id, long value) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(engine, id, value);
    }

    @Override
    public String getEncodeFormat() {
        return FORMAT;
    }

    @Override
    public int uninitEngine(long engine) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(engine);
    }

    @Override
    public int initEngine(String args, String externResource, String wsCfg, long[] handler,String preInstallResPath) {
        // Only args and externResource reach native code, as C strings; wsCfg and
        // preInstallResPath are ignored, and the handler array is passed through as is.
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(toCString(args),toCString(externResource),handler);
    }

    @Override
    public String getVersion() {
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(getModelType(),"当前版本:"+version);
        return version;
    }
}
