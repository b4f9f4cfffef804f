/*
 * Gson-mapped description of a downloadable model set for one country: a version, a forceUpdate
 * flag, and a front and a back file, each with its own file name, download URL and MD5. The class
 * holds data only; plain getters and setters read and write each field, and toString prints them
 * all for logs.
 */
package app.tts.model;

import com.google.gson.annotations.SerializedName;

public class ModelManifest {
    @SerializedName("country")
    private String country;
    /**
     * Gson leaves this false when the key is absent from the JSON.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    @SerializedName("fileFront")
    private String fileFront;
    @SerializedName("fileBack")
    private String fileBack;
    @SerializedName("version")
    private String version;
    @SerializedName("urlFront")
    private String urlFront;
    @SerializedName("urlBack")
    private String urlBack;
    /**
     * The MD5 fields pair with fileFront/urlFront and fileBack/urlBack by suffix only; this class
     * never compares them against downloaded data.
     */
    @SerializedName("md5Front")
    private String md5Front;
    @SerializedName("md5Back")
    private String md5Back;


    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMd5Front() {
        return md5Front;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    /**
     * Like every string getter here, returns null when the key was absent from the parsed JSON.
     */
    public String getCountry() {
        return country;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public String getFileFront() {
        return fileFront;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFileBack() {
        return fileBack;
    }

    public String getVersion() {
        return version;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public String getMd5Back() {
        return md5Back;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public void setMd5Front(String md5Front) {
        this.md5Front = md5Front;
    }

    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes.
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
