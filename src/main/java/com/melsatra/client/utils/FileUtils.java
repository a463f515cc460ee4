/*
 * Static file helpers that give false, null or no action for null or empty paths instead of
 * throwing. They cover existence and size checks, directory creation, recursive deletion and
 * sizing, and rename, copy or move. They also read a file's first bytes or a zip comment. Streams
 * and zip handles are closed through the shared close helper, which logs and swallows IOException.
 * Move tries rename first and falls back to a copy that deletes the source.
 */
package com.melsatra.client.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {
    private static final Logger LOG = LoggerFactory.getLogger(FileUtils.class.getSimpleName());

    private FileUtils() {}

    public static boolean isFileExist(String path) {
        // Directories count as existing too; isValidFile checks for a non-empty regular file.
        return !StringUtils.isNullOrEmpty(path) && new File(path).exists();
    }

    /** An existing regular file with at least one byte. */
    public static boolean isValidFile(String path) {
        if (StringUtils.isNullOrEmpty(path)) return false;
        File f = new File(path);
        return f.isFile() && f.length() > 0;
    }

    public static boolean readable(String path) {
        if (StringUtils.isNullOrEmpty(path)) return false;
        File f = new File(path);
        // The same as isValidFile, plus a check for read permission.
        return f.isFile() && f.canRead() && f.length() > 0;
    }

    /** Creates the directory and its parents when missing; true when it exists afterwards. */
    public static boolean checkAndMkdirs(String dir) {
        if (StringUtils.isNullOrEmpty(dir)) return false;
        File f = new File(dir);
        // Returns at once when the directory already exists. A path taken by a regular file gives
        // false, because mkdirs fails there.
        return f.isDirectory() || f.mkdirs();
    }

    /** True for a missing directory or one without entries. */
    public static boolean isEmptyFolder(String dir) {
        if (StringUtils.isNullOrEmpty(dir)) return true;
        // list returns null when the path is missing, is not a directory, or can't be read, and
        // all of these count as empty.
        String[] names = new File(dir).list();
        return names == null || names.length == 0;
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            LOG.warn("close failed: {}", e.getMessage());
        }
    }

    public static boolean safeDelete(String path) {
        return !StringUtils.isNullOrEmpty(path) && safeDelete(new File(path));
    }

    public static boolean safeDelete(File file) {
        try {
            // A missing file gives false. A runtime exception from delete, such as a
            // SecurityException, is logged rather than thrown.
            return file != null && file.exists() && file.delete();
        } catch (Exception e) {
            LOG.warn("delete failed: {}, {}", file, e.getMessage());
            return false;
        }
    }

    public static void safeDelete(File[] files) {
        if (files == null) return;
        // Each entry is tried on its own, and the individual results are dropped.
        for (File f : files) {
            safeDelete(f);
        }
    }

    /**
     * Deletes a file, or a directory's content recursively; the directory itself goes too when
     * deleteSelf is set.
     */
    public static void deleteFolder(String path, boolean deleteSelf) {
        if (StringUtils.isNullOrEmpty(path)) return;
        deleteRecursive(new File(path), deleteSelf);
    }

    private static void deleteRecursive(File f, boolean deleteSelf) {
        if (!f.exists()) return;
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    // Children always go completely, including their directories; only the
                    // top-level call can keep its own directory.
                    deleteRecursive(c, true);
                }
            }
        }
        // A regular file at the top level is deleted even when deleteSelf is false; the flag only
        // spares a directory.
        if (deleteSelf || f.isFile()) {
            f.delete();
        }
    }

    /** Total size of the files below the path, in megabytes. */
    public static double getFolderSize(File file) {
        // Bytes are divided by 1,048,576, so 3,145,728 bytes gives 3.0.
        return getSizeInBytes(file) / (1024.0 * 1024.0);
    }

    private static long getSizeInBytes(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles can return null on an I/O error, and such a directory counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                size += getSizeInBytes(c);
            }
        }
        return size;
    }

    public static boolean rename(String src, String dst) {
        if (StringUtils.isNullOrEmpty(src) || StringUtils.isNullOrEmpty(dst)) return false;
        File from = new File(src);
        File to = new File(dst);
        if (!from.exists()) return false;
        // renameTo's behaviour with an existing target depends on the platform, so the target is
        // removed first. If that delete fails, renameTo's result decides.
        if (to.exists()) to.delete();
        return from.renameTo(to);
    }

    /** Moves by rename, falling back to copy and delete across file systems. */
    public static boolean move(String src, String dst) {
        // A false rename also covers a missing source; copyFile then returns false as well.
        if (rename(src, dst)) return true;
        return copyFile(src, dst, true, true);
    }

    /**
     * Copies src to dst. An existing dst is kept unless overwrite is set; deleteSource removes src
     * after a successful copy.
     */
    public static boolean copyFile(String src, String dst, boolean overwrite, boolean deleteSource) {
        if (!isFileExist(src) || StringUtils.isNullOrEmpty(dst)) return false;
        File to = new File(dst);
        if (to.exists() && !overwrite) {
            return false;
        }
        File parent = to.getParentFile();
        // Missing parent directories are created. If that fails, the FileOutputStream below raises
        // the IOException.
        if (parent != null && !parent.exists()) parent.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream and returns 0 only for an empty buffer, so with
            // this 8192-byte buffer the loop ends at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            LOG.warn("copy {} -> {} failed: {}", src, dst, e.getMessage());
            return false;
        } finally {
            close(in);
            close(out);
        }
        // The source is removed only after a copy without IOException. The delete result is
        // ignored, so true can come back with the source still present.
        if (deleteSource) safeDelete(src);
        return true;
    }

    /**
     * Hex of the first 4 bytes, e.g. "89504E47" for a PNG; null when the file is missing or
     * shorter than that.
     */
    public static String getFileHeader(String path) {
        if (!isFileExist(path)) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] b = new byte[4];
            // Only one read is made, and getting fewer than 4 bytes back gives null.
            if (in.read(b) != b.length) return null;
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to the range 0–255, so negative bytes print as two hex digits;
            // -119 becomes 89.
            for (byte x : b) sb.append(String.format("%02X", x & 0xff));
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static String getZipFileComment(File zip) {
        if (zip == null || !zip.exists()) return null;
        ZipFile zf = null;
        try {
            zf = new ZipFile(zip);
            // getComment returns null when the archive has no comment.
            return zf.getComment();
        } catch (IOException e) {
            LOG.warn("read zip comment failed: {}", e.getMessage());
            return null;
        } finally {
            close(zf);
        }
    }
}
