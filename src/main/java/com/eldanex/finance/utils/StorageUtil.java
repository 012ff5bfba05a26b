/*
 * Resolves and creates the app's working directories, preferring app-specific external storage and
 * falling back to internal storage. It also offers small helpers to create, check and chmod paths.
 * Most directory getters build their File, call ensureDir to create missing folders, and return
 * the File without checking whether creation worked, so callers should not assume the directory
 * exists. The named getters read the context from AppContext, while the lower-level dir methods
 * take it as a parameter.
 */
package com.eldanex.finance.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.statics.MD5;

import java.io.File;
import java.io.IOException;

/**
 * App外部、内部存储工具
 */
public final class StorageUtil {
    /**
     * MD5 of the fixed package-name string, computed once when the class loads.
     */
    final static String appTag = MD5.INSTANCE.md5("com.eldanex.finance");
    //app download dir
    private static final String DOWNLOAD_DIR = "download"; //under external or internal FilesDir
    //app file dir
    private static final String FILE_DIR = "file"; //under internal FilesDir
    //app pic dir
    private static final String PIC_DIR = "pic"; //under external or internal FilesDir
    private static final String LOG_DIR = "log"; //under external or internal CacheDir
    private static final String IMG_CACHE_DIR = "imgCache"; //under external or internal CacheDir
    private static final String FINANCE_DIR = "finance"; //under SD root path

    public static void chmodPath(String path, String mode) {
        try {
            // Runtime.exec splits this string on whitespace, so a path with spaces reaches chmod
            // as several arguments. The process is started but not waited for, and its exit status
            // is ignored.
            String command = "chmod " + mode + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean ensureDir(File path) {
        if (path == null)
            return false;

        // True if the directory already exists or mkdirs created it. False for null, or when a
        // plain file occupies the path so mkdirs fails.
        return (path.exists() && path.isDirectory()) || path.mkdirs();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return ensureDir(dir);
    }

    // 创建文件
    public static boolean createFile(File file) {
        // Returns false rather than reusing an existing file, so true means this call created it.
        // An IOException is printed and also yields false.
        if (file == null || file.exists())
            return false;
        try {
            return file.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * download
     */
    //download dir
    public static File getDownloadDir() {
        File dir = null;
        // The internal fallback below is taken only when isExternalStorageAvailable is false,
        // because dir is always set in this branch.
        if (StorageUtil.isExternalStorageAvailable()) {
            dir = new File(getExternalFilesDir(AppContext.getContext(), null), DOWNLOAD_DIR);
        }
        if (dir == null) {
            dir = new File(getInternalFilesDir(AppContext.getContext()), DOWNLOAD_DIR);
        }
        ensureDir(dir);
        return dir;
    }

    /**
     * file
     */
    // external CacheDir
    public static File getExternalCacheDir(Context context) {
        File path = null;
        // Returns null when external storage is unavailable or the context reports no external
        // cache dir; ensureDir accepts the null.
        if (isExternalStorageAvailable()) {
            path = context.getExternalCacheDir();
            ensureDir(path);
        }
        return path;
    }

    // external FilesDir
    public static File getExternalFilesDir(Context context, String type) {
        File path = null;
        if (isExternalStorageAvailable()) {
            path = context.getExternalFilesDir(type);
            ensureDir(path);
        }
        return path;
    }

    // get image cache dir
    public static File getImgCacheDir() {
        File dir = null;
        if (StorageUtil.isExternalStorageAvailable()) {
            dir = new File(getExternalCacheDir(AppContext.getContext()), IMG_CACHE_DIR);
        }
        if (dir == null) {
            dir = new File(getInternalCacheDir(AppContext.getContext()), IMG_CACHE_DIR);
        }
        ensureDir(dir);
        return dir;
    }

    // internal CacheDir
    public static File getInternalCacheDir(Context context) {
        // Internal storage gets no availability check, so the context is always asked directly;
        // getInternalFilesDir follows the same pattern.
        File path = context.getCacheDir();
        ensureDir(path);
        return path;
    }

    // file dir
    public static File getFileDir() {
        // Unlike the other named getters, this one is always internal and has no external option.
        File dir = new File(getInternalFilesDir(AppContext.getContext()), FILE_DIR);
        ensureDir(dir);
        return dir;
    }

    // internal FilesDir
    public static File getInternalFilesDir(Context context) {
        File path = context.getFilesDir();
        ensureDir(path);
        return path;
    }

    //log dir
    public static File getLogDir() {
        File dir = null;
        if (StorageUtil.isExternalStorageAvailable()) {
            dir = new File(getExternalCacheDir(AppContext.getContext()), LOG_DIR);
        }
        if (dir == null) {
            dir = new File(getInternalCacheDir(AppContext.getContext()), LOG_DIR);
        }
        ensureDir(dir);
        return dir;
    }

    /**
     * pic
     */
    // pic dir
    public static File getPicDir() {
        File dir = null;
        if (StorageUtil.isExternalStorageAvailable()) {
            dir = new File(getExternalFilesDir(AppContext.getContext(), null), PIC_DIR);
        }
        if (dir == null) {
            dir = new File(getInternalFilesDir(AppContext.getContext()), PIC_DIR);
        }
        ensureDir(dir);
        return dir;
    }

    /**
     * user
     */
    // external root path
    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getFinanceFileDir() {
        if (isExternalStorageAvailable() && hasStoragePermission()) {
            // Resolves to the external root plus finance/file. It returns null instead when
            // storage is unavailable or either storage permission is missing.
            File file = new File(getExternalStorageDir(), FINANCE_DIR + File.separator + FILE_DIR);
            ensureDir(file);
            return file;
        } else {
            return null;
        }
    }

    /**
     * 验证文件是否存在
     */
    public static boolean fileExists(File path) {
        return path != null && path.exists();
    }

    public static boolean isPathExists(String filepath) {
        try {
            // new File(null) throws NullPointerException, which is caught here, so a null filepath
            // simply reports false.
            return fileExists(new File(filepath));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExternalStorageAvailable() {
        // True when the state is mounted, or when the primary external storage is built in (not
        // removable), whatever its current state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }

    /**
     * 验证是否有存储读写权限
     */
    private static boolean hasStoragePermission() {
        // 读写权限都需要跟随
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                !(AppContext.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    AppContext.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 验证目录是否可写
     */
    public static boolean isPathWritable(String filePath) {
        // Null or empty input is false. Otherwise the path must exist and pass canWrite, and any
        // exception also gives false.
        try {
            if (TextUtils.isEmpty(filePath))
                return false;
            File fileDir = new File(filePath);
            if (fileDir != null && fileDir.exists() && fileDir.canWrite()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
