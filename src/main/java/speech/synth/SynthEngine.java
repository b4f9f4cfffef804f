/*
 * Contract for a speech synthesis backend, implemented by EmbeddedEngine and by EngineProxy. Most
 * methods take a native engine handle as a long and return an int result code that
 * convertErrorCode maps to SDK error codes. initEngine receives its handle through the handler
 * array.
 */
package speech.synth;

import java.io.UnsupportedEncodingException;

public interface SynthEngine {

    int synthesize(long engine, String text, int samplesNumber) throws UnsupportedEncodingException;

    int uninitDomain(long engine);

    int refresh(long engine, String modelType, String speaker);

    int convertErrorCode(int errorCode);

    String getModelConfig(String resPath);

    int getSampleRate();

    int initDomain(String ttsConfig, long engine);

    void setDataListener(DataListener dataListener);

    String getModelType();

    int checkModelMd5(String resPath);

    int setParam(long engine, int id, long value);

    String getEncodeFormat();

    int uninitEngine(long engine);

    int initEngine(String args, String externResource, String wsCfg, long[] handler, String preInstallResPath);

    String getVersion();
}
