/*
 * Lists, extracts and creates zip archives with java.util.zip, converting names between the GB2312
 * and ISO-8859-1 charsets on the way in and out. unzip and unzipFiltered walk every entry and skip
 * any whose resolved path lands outside the target directory. They create the needed directories
 * and files and copy the data through a 1 MB buffer. zipFiles and zipFilesWithComment recurse
 * through addToZip, which writes files as entries and reports directory progress to a
 * ZipProgressListener. One static cancelled flag stops the zipping loops; only setCancelled writes
 * it, so it stays set until setCancelled(false).
 */
package com.eldanex.finance.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Shared by all callers, and read inside the copy and child loops of addToZip and the file
     * loop of zipFiles.
     */
    private static boolean cancelled = false;

    /**
     * 1024 * 1024 = 1,048,576 bytes, used both for each copy's byte array and for the output
     * buffering, so each file copied allocates this much.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    public static Enumeration<?> openZipEntries(File zipfile) {

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null instead of throwing when the archive cannot be opened.
        return zipFile == null ? null : zipFile.entries();
    }

    /**
     * Returns null when the archive cannot be opened or when reading any entry fails, and an empty
     * list for an archive with no entries. The names carry getEntryName's charset conversion.
     */
    public static ArrayList<String> listEntryNames(File zipfile) {

        ArrayList<String> names = new ArrayList<String>();
        try {
            Enumeration<?> entries = openZipEntries(zipfile);
            if (entries == null)
                return null;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = getEntryName(entry);
                names.add(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            names = null;
        }

        return names;
    }

    public static String getEntryComment(ZipEntry entry) {

        String comment = null;
        try {
            // Takes the comment's GB2312 bytes and reads them back as ISO-8859-1 text. An entry
            // without a comment makes getComment return null, so this line throws a
            // NullPointerException to the caller.
            comment = new String(entry.getComment().getBytes("GB2312"), "8859_1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return comment;
    }

    public static String getEntryName(ZipEntry entry) {
        String name = null;
        try {
            // Same conversion as getEntryComment, applied to the entry name.
            name = new String(entry.getName().getBytes("GB2312"), "8859_1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    public static void setCancelled(boolean paramCancelled) {
        cancelled = paramCancelled;

    }

    /**
     * The first exception is printed and ends extraction, leaving the entries written so far on
     * disk and giving the caller no signal.
     */
    public static void unzip(File zipfile, String targetDir) {
        File file = new File(targetDir);
        // mkdirs also creates missing parents, unlike the single-level mkdir in unzipFiltered.
        if (!file.exists())
            file.mkdirs();
        OutputStream os = null;

        InputStream is = null;

        try {
            ZipFile zipFile = new ZipFile(zipfile);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                is = zipFile.getInputStream(entry);

                String name = targetDir + File.separator + entry.getName();
                // Turns the joined path's ISO-8859-1 bytes back into GB2312 text, the same
                // transform addToZip applies to names it writes.
                name = new String(name.getBytes("8859_1"), "GB2312");
                // Example for the check below: an entry named ../x resolves outside targetDir and
                // is skipped without being written.
                File unzipFile = new File(name);
                // 跳过解压到目标目录之外的条目
                if (!unzipFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    is.close();
                    continue;
                }
                // A directory entry only creates the directory; its stream is closed before the
                // next entry.
                if (entry.isDirectory()) {
                    unzipFile.mkdirs();
                    is.close();
                    continue;
                }
                // Parents are created here because a file entry may come before its directory
                // entry, or without one.
                if (!unzipFile.exists()) {
                    File targetFileDir = unzipFile.getParentFile();
                    if (!targetFileDir.exists()) {
                        targetFileDir.mkdirs();

                    }
                    unzipFile.createNewFile();

                }
                // FileOutputStream truncates an existing file, so extraction overwrites files
                // already in targetDir.
                os = new FileOutputStream(unzipFile);
                byte[] buf = new byte[BUFFER_SIZE];
                int readLen = 0;
                while ((readLen = is.read(buf)) > 0) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * filter is a plain substring of the raw entry name, e.g. ".png" matches images/a.png and also
     * a.png.bak. Returns the files written, an empty list if none match, or null after any
     * exception, though the files written before it stay on disk.
     */
    public static ArrayList<File> unzipFiltered(File zipFile, String targetDir, String filter) {
        ArrayList<File> unzipped = new ArrayList<File>();
        File dir = new File(targetDir);
        if (!dir.exists()) {
            // mkdir creates only the last level; if the parent is missing, the directory appears
            // later through an entry's parent mkdirs.
            dir.mkdir();
        }
        try {
            ZipFile zf = new ZipFile(zipFile);
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().contains(filter)) {
                    InputStream is = zf.getInputStream(entry);

                    String name = targetDir + File.separator + entry.getName();
                    name = new String(name.getBytes("8859_1"), "GB2312");
                    File unzipFile = new File(name);
                    // 跳过解压到目标目录之外的条目
                    if (!unzipFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        is.close();
                        continue;
                    }
                    if (entry.isDirectory()) {
                        unzipFile.mkdirs();
                        is.close();
                        continue;
                    }
                    if (!unzipFile.exists()) {
                        File targetFileDir = unzipFile.getParentFile();
                        if (!targetFileDir.exists()) {
                            targetFileDir.mkdirs();

                        }
                        unzipFile.createNewFile();

                    }
                    OutputStream os = new FileOutputStream(unzipFile);
                    byte[] buf = new byte[BUFFER_SIZE];
                    int readLen = 0;
                    while ((readLen = is.read(buf)) > 0) {
                        os.write(buf, 0, readLen);
                    }
                    is.close();
                    os.close();
                    unzipped.add(unzipFile);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            unzipped = null;
        }
        return unzipped;
    }

    /**
     * Exceptions end this file's subtree silently, including a null listFiles result and a null
     * listener, which throws for any directory.
     */
    private static void addToZip(File file, ZipOutputStream zipStream, String rootPath, ZipProgressListener listener) {
        try {
            // Example: rootPath "" and a file named photos give "photos"; its child a.jpg then
            // gets "photos" + File.separator + "a.jpg".
            String filepath = rootPath + (rootPath.trim().length() == 0 ? "" : File.separator) + file.getName();
            String encodedPath = new String(filepath.getBytes("8859_1"), "GB2312");
            // Only files become entries; a directory gets no entry of its own, so an empty
            // directory leaves nothing in the archive.
            if (!file.isDirectory()) { /* not directory needs to add to zip stream */

                byte buffer[] = new byte[BUFFER_SIZE];

                BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);

                zipStream.putNextEntry(new ZipEntry(encodedPath));

                int realLength;
                while ((realLength = in.read(buffer)) != -1) {
                    // A cancel mid-file still closes the entry below, leaving a truncated entry in
                    // the archive.
                    if (cancelled)
                        break;

                    zipStream.write(buffer, 0, realLength);
                }

                in.close();
                zipStream.flush();
                zipStream.closeEntry();
            } else {
                File[] children = file.listFiles();
                int len = children.length;
                // Reports 1/(len+1) before any child and (i+2)/(len+1) after child i, so 3
                // children give 25, 50, 75 and 100, and an empty directory gives 100 at once.
                // Nested directories report their own runs, so the value drops when recursion
                // enters a subdirectory.
                listener.onProgress((int) ((1.0f / (len + 1)) * 100));

                for (int i = 0; i < len; i++) {
                    if (cancelled)
                        break;
                    addToZip(children[i], zipStream, filepath, listener);
                    listener.onProgress((int) ((i + 2.0f) / (len + 1) * 100));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates or truncates zipFile. Errors are printed and swallowed, so the caller cannot tell a
     * failed archive from a complete one; a cancel also ends with a closed but partial archive.
     */
    public static void zipFiles(Collection<File> files, File zipFile, ZipProgressListener listener) {
        try {
            ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile),
                    BUFFER_SIZE));
            for (File file : files) {
                if (cancelled)
                    break;

                addToZip(file, zipStream, "", listener);
            }
            // Closing writes the archive's central directory; without it the file is not a
            // readable zip.
            zipStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void zipFilesWithComment(Collection<File> files, File zipFile, String comment, ZipProgressListener listener) {
        try {
            ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile),
                    BUFFER_SIZE));
            for (File file : files) {
                // This loop does not check cancelled itself, so after a cancel each remaining file
                // still goes to addToZip and gets an empty entry there.
                addToZip(file, zipStream, "", listener);
            }
            // Set before close, because ZipOutputStream writes the comment into the end record at
            // close.
            zipStream.setComment(comment);

            zipStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ZipProgressListener {

        void onProgress(int progress);

    }

}
