/*
 * Singleton that forwards every SynthEngine call to whichever engine currentEngine holds, starting
 * with an EmbeddedEngine. Each forwarding method hands getEngine a label, which is only written to
 * the log together with the current engine before that engine is returned. Because currentEngine
 * is volatile, a replacement assigned on another thread is seen by later calls, and each forwarded
 * call reads the field once.
 */
package speech.synth;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class EngineProxy implements SynthEngine {

    /**
     * INSTANCE is created once, when this holder class is first initialized on the first
     * getInstance call.
     */
    public static class EngineProxyHolder{
        public static final EngineProxy INSTANCE = new EngineProxy();
    }

    public static EngineProxy getInstance(){
        return EngineProxyHolder.INSTANCE;
    }

    /**
     * Keeps the engine built in the constructor; nothing here switches currentEngine back to it.
     */
    public SynthEngine defaultEngine;
    public volatile SynthEngine currentEngine;

    /**
     * The constructor is public, so instances other than the singleton can be created, each with
     * its own EmbeddedEngine.
     */
    public EngineProxy() {
        defaultEngine = new EmbeddedEngine();
        currentEngine = defaultEngine;
    }

    @Override
    public int synthesize(long engine, String text, int samplesNumber) throws UnsupportedEncodingException {
        return getEngine("ddTTSSynthesis").synthesize(engine, text, samplesNumber);
    }

    @Override
    public int uninitDomain(long engine) {
        return getEngine("ddDoMainUninit").uninitDomain(engine);
    }

    @Override
    public int refresh(long engine, String modelType, String speaker) {
        return getEngine("refresh").refresh(engine,modelType,speaker);
    }

    @Override
    public int convertErrorCode(int errorCode) {
        return getEngine("convertEngineErrorToSDKError").convertErrorCode(errorCode);
    }

    @Override
    public String getModelConfig(String resPath) {
        return getEngine("getModelConfig").getModelConfig(resPath);
    }

    @Override
    public int getSampleRate() {
        return getEngine("getSampleRateInHz").getSampleRate();
    }

    @Override
    public int initDomain(String ttsConfig, long engine) {
        return getEngine("ddDoMaininit").initDomain(ttsConfig, engine);
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        getEngine("setOnNewDataListener").setDataListener(dataListener);
    }

    /**
     * Always returns false; it only logs the requested model type next to the current engine's
     * type.
     */
    public boolean isModelTypeChanged(String modelType){
        SpeechLogger.logD("embedded engine modelType:"+modelType+", last modelType:"+currentEngine.getModelType());
        return false;
    }

    @Override
    public String getModelType() {
        return getEngine("getModelType").getModelType();
    }

    @Override
    public int checkModelMd5(String resPath) {
        return getEngine("checkModelMd5").checkModelMd5(resPath);
    }

    @Override
    public int setParam(long engine, int id, long value) {
        return getEngine("ddTTSSetParam").setParam(engine, id, value);
    }

    @Override
    public String getEncodeFormat() {
        return getEngine("getEncodeFormat").getEncodeFormat();
    }

    @Override
    public int uninitEngine(long engine) {
        return getEngine("ddTTSEngineUninit").uninitEngine(engine);
    }

    @Override
    public int initEngine(String args, String externResource, String wsCfg, long[] handler, String preInstallResPath) {
        return getEngine("ddTTSEngineInitConfig").initEngine(args, externResource, wsCfg, handler, preInstallResPath);
    }

    /**
     * The methodName argument only changes the log line; the returned engine is currentEngine at
     * the moment of the read.
     */
    public final SynthEngine getEngine(String methodName){
        SpeechLogger.logD(methodName +" --> current embedded engine:"+currentEngine);
        return currentEngine;
    }

    @Override
    public String getVersion() {
        return getEngine("getVersion").getVersion();
    }
}
