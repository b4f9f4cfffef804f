/*
 * Downloads a traffic-light resource zip, unzips it into a per-key folder, copies the result into
 * a single native resource folder under the app files directory and records in SharedPreferences
 * which key is cached and where. There are two lazily created instances, v1 and v2, which differ
 * in prefs file, unzip folder and resource folder. init must run first: without a context and
 * prefs, downloads return false, paths are empty and nothing counts as cached. downloadAsync runs
 * downloadById on the ProviderListener executor, skips ids already in progress and serialises all
 * downloads on one class-wide lock. getResPath answers from the configured version or from the
 * last saved path.
 */
package trafficlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ByteFileUtil;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.ZipUtil;

import executor.ProviderListener;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {

    public static final String TAG = "TrafficLightResManager";
    public String prefsName = "didi-map-trafficlight";
    public static final String prefsNameV2 = "didi-map-trafficlightV2";
    public static final String zipDirV1 = "/hwcf/trafficlight_zip/";
    /**
     * Read directly by downloadAndUnzip, so a direct call uses whatever URL was set last.
     */
    public String resUrl;//资源url
    public String unzipDir = "/hwcf/trafficlight_unzip/";
    public String resDir = "/hwcf/trafficlight_res/";
    /**
     * Both v1 and v2 keep the v1 zip folder.
     */
    public String zipDirPath = zipDirV1;
    public static final String UNZIP_DIR_V2 = "/hwcf/trafficlight_unzip2/";
    public static final String NEW_RES_DIR = "/hwcf/trafficlight_new_res/";
    public final String resType = "res";
    public Context context;
    public static final String ZIP_SUFFIX = ".zip";
    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instance;
    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instanceV2;
    public SharedPreferences prefs;
    public static final String RES_PATH_KEY = "res_path";
    public TrafficLightResValue resValue;
    public boolean v2 = false;
    /**
     * Ids whose download task is running, used by downloadAsync to drop repeat requests.
     */
    public final ConcurrentHashSet<Long> downloading = new ConcurrentHashSet<>();

    /**
     * Passing true switches the prefs name, unzip folder and resource folder to the V2 values.
     */
    public TrafficLightResManager(boolean v2) {
        this.v2 = v2;
        if (v2) {
            this.prefsName = prefsNameV2;
            unzipDir = UNZIP_DIR_V2;
            resDir = NEW_RES_DIR;
            zipDirPath = zipDirV1;
        }
    }

    /**
     * Creates the v1 manager on first call; init must still be called on it before downloading.
     */
    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager(false);
        }
        return instance;
    }

    /**
     * The v2 manager is kept apart from the v1 one, so each getter always gives its own prefs file
     * and directories.
     */
    public static TrafficLightResManager getInstanceV2() {
        if (instanceV2 == null) {
            instanceV2 = new TrafficLightResManager(true);
        }
        return instanceV2;
    }

    //解压资源文件存储路径（放到files目录下）
    public final String getNativeResDir() {
        // Returns an empty string before init. For v1 the result is the files path followed by
        // /hwcf/trafficlight_res/.
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + resDir;
    }

    /**
     * For key "42_res" in v1 this gives the files path + /hwcf/trafficlight_unzip/42_res/ with a
     * trailing separator.
     */
    public final String getUnzipPath(String key) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + unzipDir + key + File.separator;
    }

    //下载+解压
    public final boolean downloadAndUnzip(String key) {
        if (context == null) {
            HWLog.log(TAG, "traffic res context empty");
            return false;
        }
        // A key already flagged in prefs returns true with no network call.
        if (isCached(key)) {
            HWLog.log(TAG, key + " has cached return");
            return true;
        }
        boolean ret = false;
        String url = resUrl;
        String dirPath = context.getFilesDir().getAbsolutePath() + zipDirPath;
        String unzipDir = getUnzipPath(key);

        File dir = new File(dirPath);
        try {
            // A null response or null body returns false before any folder is deleted.
            NetUtil.NetResponse netResponse = NetUtil.doGet(url);
            if (netResponse == null) {
                return ret;
            }
            byte[] bytes = netResponse.bytResponse;
            if (bytes == null) {
                return ret;
            }

            //删除旧的zip目录和解压目录
            File filesDir = new File(unzipDir);
            // The whole zip folder is removed, so zips of every key go, along with this key's
            // unzip folder.
            FileUtil.deleteFile(dir);
            FileUtil.deleteFile(filesDir);

            //创建zip目录
            if (!dir.exists() && !dir.mkdirs()) {
                return ret;
            }

            // For key "42_res" the zip is written to the zip folder as 42_res.zip.
            String path = dirPath + key + ZIP_SUFFIX;
            File file = new File(dirPath);
            if (!file.exists()) {
                if (!file.mkdir()) {
                    return ret;
                }
            }
            // A write length of 0 leaves ret false and skips unzipping.
            int length = ByteFileUtil.writeBytes(bytes, path, false);
            HWLog.log(TAG, "download " + path + ", length=" + length);
            if (length != 0) {
                ret = ZipUtil.unzip(path, unzipDir);
                if (ret) {
                    //copy文件到native路径
                    String nativeDir = getNativeResDir();
                    File nativeDirFile = new File(nativeDir);
                    // The native dir is emptied before the copy so files from an earlier resource
                    // do not remain. Every key copies into this same dir, so no earlier key stays
                    // cached.
                    FileUtil.deleteFile(nativeDirFile);
                    // If the folder then cannot be created, ret becomes false with prefs already
                    // cleared. getResPath then falls back to an empty string.
                    prefs.edit().clear().apply();
                    if (nativeDirFile.exists() || nativeDirFile.mkdirs()) {
                        File unzipFile = new File(unzipDir);
                        HWLog.log(TAG, "copy file to res native path:" + nativeDir);
                        FileUtil.copyFiles(unzipDir,
                                nativeDir,
                                nativeDir);
                        //删除解压缩后的文件和临时zip文件
                        FileUtil.deleteFile(unzipFile);
                        // file is the zip folder itself, so the folder holding the zip is deleted,
                        // not only the zip.
                        FileUtil.deleteFile(file);
                        //保存缓存状态和资源路径
                        saveCacheState(key, nativeDir);
                        HWLog.log(TAG, "unzip res suc");
                    } else {
                        ret = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception gives false; folders deleted earlier in the method stay deleted.
            HWLog.log(TAG, "download error = " + e);
            ret = false;
        }
        return ret;
    }

    //判断是否有缓存
    public final boolean isCached(String key) {
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    /**
     * The key is built as id plus "_res", the same form downloadById uses.
     */
    public boolean isDownloaded(long id) {
        return isCached(buildKey(id, resType));
    }


    /**
     * Must run before downloads; prefsName keeps v1 and v2 flags in separate prefs files.
     */
    public void init(Context context, TrafficLightResValue resValue) {
        this.context = context;
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.resValue = resValue;
    }

    //拼接缓存key
    public final String buildKey(long id, String type) {
        // For id 42 and type "res" this gives "42_res".
        StringBuilder key = new StringBuilder();
        key.append(id);
        key.append("_");
        key.append(type);
        return key.toString();
    }

    //异步下载
    public void downloadAsync(final long id, final String resUrl) {
        // Each task sets the shared URL and downloads under one lock, so a later call cannot change
        // the URL an earlier task uses (v1 and v2 also share the zip dir).
        ProviderListener.execute(new Runnable() {
            @Override
            public void run() {
                // A second request for an id in progress is dropped, not queued, so its URL is
                // never used.
                if (downloading.contains(id)) {
                    HWLog.log(TAG,
                            "id=" + id + " is downloading");
                    return;
                }
                downloading.add(id);
                boolean result;
                // The lock is the class object, so v1 and v2 instances also wait on each other.
                synchronized (TrafficLightResManager.class) {
                    TrafficLightResManager.this.resUrl = resUrl;
                    result = downloadById(id);
                }
                downloading.remove(id);
                HWLog.log(TAG,
                        "id=" + id + "_" + resType + " has downloaded in TrafficLightManager:" + result);

            }
        });
    }

    //保存缓存状态和资源路径
    public final void saveCacheState(String key, String path) {
        // The key is built by buildKey, for example "42_res".
        if (prefs == null) {
            return;
        }
        // The flag and the path are written in one apply.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.putString(RES_PATH_KEY, path);
        editor.apply();
    }

    //按id下载+解压
    public final boolean downloadById(long id) {
        String key = buildKey(id, resType);
        return downloadAndUnzip(key);
    }

    //返回已下载的资源目录
    public String getResPath() {
        // Without resValue the last saved path is returned, or "" when none is stored or before
        // init.
        if (resValue == null) {
            return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
        } else {
            //按mVersion判断是否已缓存
            String key = buildKey(resValue.mVersion, resType);
            if (isCached(key)) {
                return getNativeResDir();
            } else {
                return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
            }
        }
    }

    /**
     * A set backed by the keys of a ConcurrentHashMap. contains is not overridden, so it scans the
     * key iterator.
     */
    public static class ConcurrentHashSet<T> extends AbstractSet<T> {

        public final ConcurrentMap<T, Boolean> items = new ConcurrentHashMap<>();

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Iterator<T> iterator() {
            return items.keySet().iterator();
        }

        @Override
        public boolean add(T o) {
            // Returns true only when the element was not already present.
            return items.put(o, Boolean.TRUE) == null;
        }

        @Override
        public boolean remove(Object o) {
            // Returns true only when the element was present and removed.
            return items.remove(o) != null;
        }
    }
}
