/*
 * Holds what is needed to download one update, either a patch or a full APK, with the checksum and
 * size of each. fromResponse turns a PatchResponse into a PatchInfo through the Builder and
 * chooses which URL to download from.
 */
package app.update;

import android.text.TextUtils;

/**
 * description: Contain patch info.
 */
public class PatchInfo {
    public String downloadUrl;

    /**
     * describe if next upgrade is a full download of Apk
     */
    public boolean isApk;
    /**
     * describe the apk md5.
     */
    public String apkMD5;

    /**
     * describe the patch md5.
     */
    public String patchMD5;

    /**
     * describe the file size of apk.
     */
    public long apkSize;

    /**
     * describe the file size of the patch.
     */
    public long patchSize;

    /**
     * Every setter writes into the single PatchInfo made in the constructor, and build returns
     * that same instance, so setters called after build still change the returned object.
     */
    public static class Builder {
        public PatchInfo patchInfo;

        public Builder() {
            patchInfo = new PatchInfo();
        }

        public Builder setPatchMD5(String patchMD5) {
            patchInfo.patchMD5 = patchMD5;
            return this;
        }

        public Builder setApkMD5(String apkMD5) {
            patchInfo.apkMD5 = apkMD5;
            return this;
        }

        public Builder setPatchSize(long patchSize) {
            patchInfo.patchSize = patchSize;
            return this;
        }

        public PatchInfo build() {
            return patchInfo;
        }

        public Builder setApkSize(long apkSize) {
            patchInfo.apkSize = apkSize;
            return this;
        }

        public Builder setIsApk(boolean isApk) {
            patchInfo.isApk = isApk;
            return this;
        }

        public Builder setDownloadUrl(String url) {
            patchInfo.downloadUrl = url;
            return this;
        }
    }

    /**
     * Returns null for a null response. A null or empty patchUrl means a full download: with
     * patchUrl "" and apkUrl set, isApk becomes true and downloadUrl is apkUrl; with any non-empty
     * patchUrl, downloadUrl is patchUrl and isApk stays false.
     */
    public static PatchInfo fromResponse(PatchResponse response) {
        if (response != null) {
            String downloadUrl = null;
            boolean isApk = false;
            if (TextUtils.isEmpty(response.patchUrl)) {
                isApk = true;
                downloadUrl = response.apkUrl;
            } else {
                downloadUrl = response.patchUrl;
            }
            // Checksums and sizes for both the APK and the patch are copied whichever URL is
            // chosen, so a consumer must read isApk to know which pair applies.
            return new Builder()
                    .setIsApk(isApk)
                    .setApkMD5(response.apkMD5)
                    .setApkSize(response.apkSize)
                    .setPatchMD5(response.patchMd5)
                    .setPatchSize(response.patchSize)
                    .setDownloadUrl(downloadUrl)
                    .build();
        }
        return null;
    }
}
