/*
 * Plain record of one voice model file: name, time window, local path, MD5, weight, and optionally
 * size and URL. Equality and hashing rest on dataPath alone.
 */
package app.tts.model;

public class TtsModelFileEntity {
    public String voiceName;
    public long startTime;
    public long endTime;
    public String dataPath;
    public int weight;
    public String md5;
    public long fileSize;
    public String url;

    /**
     * fileSize and url are not set here; they stay 0 and null until their setters run.
     */
    public TtsModelFileEntity(String voiceName,
                              long startTime,
                              long endTime,
                              String dataPath,
                              String md5,
                              int weight) {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities with the same dataPath are equal whatever their other fields; any other
        // type falls back to Object identity.
        if (obj instanceof TtsModelFileEntity) {
            return this.dataPath.equals(((TtsModelFileEntity) obj).dataPath);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes dataPath only, matching equals; a null path hashes to 0.
        return java.util.Objects.hashCode(dataPath);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
