/*
 * Static helpers for copying files, keeping one stored string in a legacy and a newer storage
 * folder, reading and writing java.util.Properties files, and writing bytes or a stream to a path.
 * readStoredString reads the legacy folder first on Android versions before R, then falls back to
 * the newer folder and copies what it finds back into the legacy one. writeStringToStorage writes
 * the same two locations that readStoredString reads. String writes go through writeStringToFile
 * and then writeBytesToFile. Each Properties method creates a missing file before loading it, and
 * errors are printed rather than thrown.
 */
package com.eldanex.finance.utils;

import android.os.Build;
import android.text.TextUtils;

import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.common.util.IoUtils;
import com.eldanex.lib_base.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FileUtils {
    /**
     * Copies in 1 KB chunks and overwrites newPath. Returns false when the source is missing or
     * any stream step throws. When flag is true the source is deleted only after both streams are
     * closed and the copy succeeded; the result of delete is ignored, so true can come back while
     * the source still exists.
     */
    public static boolean copyFile(String oldPath, String newPath, boolean flag) {
        File oldfile = new File(oldPath);
        if (!oldfile.exists())
            return false;
        File newFile = new File(newPath);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(oldfile);//读入原文件
            fos = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.close(fis);
            IoUtils.close(fos);
        }
        // Reached only on success, because the catch block already returned false.
        if (flag) {
            oldfile.delete();
        }
        return true;
    }

    /**
     * Unlike the String overload, this needs from to be a regular file, so a directory gives
     * false. The loop stops on any read result of zero or less, and the source is deleted inside
     * the try.
     */
    public static boolean copyFile(File from, File to, boolean delete) {
        if (from.exists() && from.isFile()) {
            InputStream in = null;
            FileOutputStream fout = null;
            try {
                in = new FileInputStream(from);
                fout = new FileOutputStream(to);
                byte[] buffer = new byte[1024];
                int c = 0;
                while ((c = in.read(buffer)) > 0) {
                    fout.write(buffer, 0, c);
                    fout.flush();
                }
                // Deletion runs while both streams are still open, before finally closes them.
                if (delete) from.delete();
            } catch (Exception e) {
                return false;
            } finally {
                IoUtils.close(fout);
                IoUtils.close(in);
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Moves only when delete is true; otherwise it is a plain copy through the File overload.
     */
    public static boolean moveFile(String from, String to, boolean delete) {
        return copyFile(new File(from), new File(to), delete);
    }

    /**
     * Returns every line of the stored file joined with the line breaks dropped, or an empty
     * string when nothing is found. Read errors are logged and keep whatever was already appended.
     */
    public static String readStoredString() {
        StringBuilder builder = new StringBuilder();
        // 过期存储方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File file = StorageUtil.getFinanceFileDir();
            if (file != null) {
                File savedFile = new File(file, StorageUtil.appTag);
                if (savedFile.exists() && !savedFile.isDirectory()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(savedFile);
                        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                        BufferedReader br = new BufferedReader(isr);
                        String mimeTypeLine;
                        // readLine strips line terminators, so a file holding "a\nb" becomes "ab".
                        while ((mimeTypeLine = br.readLine()) != null)
                            builder.append(mimeTypeLine);
                    } catch (Exception e) {
                        LogUtils.printThrowable(e);
                    } finally {
                        IoUtils.close(fis);
                    }
                }
            }
        }
        // 新存储方式
        if (StringUtils.isNullOrBlankString(builder.toString())) {
            File savedFile = new File(StorageUtil.getFileDir(), StorageUtil.appTag);
            if (savedFile.exists() && !savedFile.isDirectory()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(savedFile);
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
                    String mimeTypeLine;
                    while ((mimeTypeLine = br.readLine()) != null)
                        builder.append(mimeTypeLine);
                } catch (Exception e) {
                    LogUtils.printThrowable(e);
                } finally {
                    if (fis != null)
                        IoUtils.close(fis);
                }
            }
            // The write-back overwrites the legacy file (append false) and happens only when the
            // newer folder gave non-blank text, so the next read on these versions finds it in the
            // legacy location.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !StringUtils.isNullOrBlankString(builder.toString())) { //向过期存储中存入数据
                File file = StorageUtil.getFinanceFileDir();
                if (file != null) {
                    savedFile = new File(file, StorageUtil.appTag);
                    StorageUtil.createFile(savedFile);
                    writeStringToFile(builder.toString(), savedFile.getAbsolutePath(), false);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 从文件中读取属性值
     */
    @SuppressWarnings("resource")
    public static Map<String, String> loadPropertiesMap(String path, String mode) {
        Map<String, String> properties= null;
        if (TextUtils.isEmpty(path)) {
            return properties;
        }
        File file=new File(path);
        FileInputStream fis=null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fis=new FileInputStream(file);
            Properties pro=new Properties();
            pro.load(fis);
            properties=new HashMap<>((Map)pro);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            IoUtils.close(fis);
        }
        return properties;
    }

    /**
     * 存入文件，处理逻辑：若File中原有属性1【key1:value1】，新加入属性2【key2:value2】，append为false，则只存入key2:value2；
     * @param path 存入文件路径
     * @param properties 键值对（key，value）
     * @param append 是否保留原有item
     * @param comment 加到文档中头后的注释
     */
    public static void storePropertiesMap(String path, Map<String, String> properties,boolean append, String comment) {
        if (properties == null || properties.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file=new File(path);
        FileInputStream fis=null;
        FileOutputStream fos=null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties pro=new Properties();
            if (append) {
                fis=new FileInputStream(file);
                pro.load(fis);
            }
            pro.putAll(properties);
            fos=new FileOutputStream(file);
            // Properties.store writes the comment and a timestamp comment line before the entries.
            pro.store(fos, comment);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            IoUtils.close(fis);
            IoUtils.close(fos);
        }

    }


    /**
     * Returns null, not defResult, when the key or path is empty or an IOException occurs;
     * otherwise it returns the key's value or defResult. Creates the file if it is missing.
     */
    @SuppressWarnings("resource")
    public static String readProperty(String path, String key, String defResult) {
        String result=null;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(path)) {
            return result;
        }
        File file=new File(path);
        FileInputStream fis=null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fis=new FileInputStream(file);
            Properties pro=new Properties();
            pro.load(fis);
            result=pro.getProperty(key, defResult);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            IoUtils.close(fis);
        }
        return result;

    }

    /**
     * A read-modify-write of one key: loads the whole file, sets the key, then rewrites every
     * entry. A null value makes Properties throw, which is caught here before the file is reopened
     * for writing.
     */
    public static void setProperty(String path, String key, String value, String comment) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fis = new FileInputStream(file);
            Properties pro = new Properties();
            pro.load(fis);
            pro.setProperty(key, value);
            // The output stream is opened only after loading, because opening it truncates the
            // file.
            fos=new FileOutputStream(file);
            pro.store(fos, comment);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fis);
            IoUtils.close(fos);
        }

    }

    /**
     * Writes only when DeviceIdUtils.getDeviceId() returns null or blank; otherwise it does
     * nothing. Before R it overwrites both the legacy file and the newer-folder file, and from R
     * onward only the newer one.
     */
    public static void writeStringToStorage(String inString) {
        if (StringUtils.isNullOrBlankString(DeviceIdUtils.getDeviceId())) {
            //保存在过期存储空间中
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File file = StorageUtil.getFinanceFileDir();
                if (file != null) {
                    File savedFile = new File(file, StorageUtil.appTag);
                    StorageUtil.createFile(savedFile);
                    writeStringToFile(inString, savedFile.getAbsolutePath(), false);
                }
            }
            File savedFile = new File(StorageUtil.getFileDir(), StorageUtil.appTag);
            StorageUtil.createFile(savedFile);
            writeStringToFile(inString, savedFile.getAbsolutePath(), false);
        }
    }

    public static boolean writeStringToFile(String inString, String destDir, boolean append) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android and matches the
        // UTF-8 decoding in readStoredString.
        return writeBytesToFile(inString.getBytes(), destDir, append);
    }

    /*
     * 从输入流写入到目标文件中
     */
    public static boolean writeStreamToFile(InputStream instream, String destDir, boolean overwrite) {
        boolean result = true;
        FileOutputStream fos = null;
        try {
            File file = new File(destDir);
            if (overwrite && file.exists()) {
                file.delete();
            }
            if (!file.exists() && (null != instream)) {
                File parent = new File(file.getParent());
                parent.mkdirs();
                byte[] buffer = new byte[1024];
                fos = new FileOutputStream(file);
                int ch = 0;
                ch = instream.read(buffer);
                while (ch != -1) {
                    fos.write(buffer, 0, ch);
                    ch = instream.read(buffer);
                }
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        } finally {
            if (fos != null)
                IoUtils.close(fos);
            IoUtils.close(instream);
        }
        return result;
    }

    /**
     * With append false, an existing file is deleted and recreated empty; with append true it is
     * kept. Returns false when the file cannot be written or any step throws.
     */
    public static boolean writeBytesToFile(byte[] in, String destDir, boolean append) {
        RandomAccessFile writer = null;
        File file = new File(destDir);
        boolean result = true;
        try {
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {
                writer = new RandomAccessFile(file, "rw");//Must be set if writing will occur
            } else {
                return false;
            }
            // Seeking to the end makes the write append. A recreated file has length 0, so it
            // starts at offset 0; 5 bytes appended to a 10-byte file land at offsets 10 to 14.
            writer.seek(writer.length());
            writer.write(in);
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            IoUtils.close(writer);
        }
        return result;
    }
}
