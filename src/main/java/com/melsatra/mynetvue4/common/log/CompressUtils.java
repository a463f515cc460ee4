/*
 * Archive helpers for logs. zipFiles writes a ZIP from files and directories, recursing through
 * directories so that entries keep their relative paths. extractTarGz unpacks a gzip-compressed
 * tar into a folder and reports one of three status codes. extractZipComment reads the trailing
 * comment of a ZIP by scanning the last bytes of the file. Streams are chained as file, then
 * buffer, then compressor, and closing the outermost wrapper closes the ones beneath it.
 */
package com.melsatra.mynetvue4.common.log;

import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompressUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CompressUtils.class.getSimpleName());
    public static Logger LOG = LoggerFactory.getLogger(CompressUtils.class);

    public static final String SUFFIX_TXT = ".txt";
    public static final String SUFFIX_ZIP = ".zip";

    /**
     * A 1 MiB size, used both for the buffered streams and for the copy array when zipping.
     */
    private static final int BUFF_SIZE = 1024 * 1024;
    /**
     * A 4 KiB copy buffer, used only by tar extraction.
     */
    private static final int BUFFER_SIZE = 4096;
    private static final int EOF = -1;

    /**
     * Status codes from extractTarGz. NOT_STARTED means bad input was found before any stream
     * opened. UNCOMPLETED means a failure happened, or some entry was skipped or cut short.
     * COMPLETED is returned only when every entry was written without error.
     */
    public static final int NOT_STARTED = 1;
    public static final int COMPLETED = 3;
    public static final int UNCOMPLETED = 2;

    /**
     * 将sourceFile中的文件（目录会递归压缩）打包成ZIP文件outputZipFile
     *
     * @param sourceFile  压缩原文件数据
     * @param outputZipFile     压缩后的Zip文件
     * @param comment 压缩文件的备注
     * @throws IOException
     */
    public static File zipFiles(File[] sourceFile, File outputZipFile, String comment)
            throws IOException {
        // Null or empty input returns null without creating outputZipFile, so callers must check
        // for null.
        if(sourceFile == null || sourceFile.length == 0) return null;
        FileOutputStream fos = new FileOutputStream(outputZipFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos, BUFF_SIZE);
        ZipOutputStream zos = new ZipOutputStream(bos);

        try {
            for (File file : sourceFile) {
                // Each top-level item starts with an empty parent path. A file becomes a root
                // entry, and a directory's name becomes the first path segment of its children.
                zipFile(file, zos, "");
            }
            if (!TextUtils.isEmpty(comment)) {
                zos.setComment(comment);
            }
        } catch (IOException e) {
            // On failure the partly written archive is closed and deleted before the exception is
            // rethrown, so no half-written ZIP stays on disk.
            FileUtils.close(zos);
            outputZipFile.delete();
            throw e;
        }
        // Closing the ZipOutputStream writes the central directory and the comment, then closes
        // the buffered and file streams under it.
        zos.close();
        return outputZipFile;
    }

    /**
     * Adds one file, or every file beneath a directory, under parentPath. Example: parent "" with
     * directory "a" gives the path "a", and its child "b.txt" becomes the entry "a/b.txt" where
     * the separator is "/". Empty directories produce no entry, because entries are only created
     * for files.
     */
    private static void zipFile(File file, ZipOutputStream outputStream, String parentPath) throws IOException {
        // A blank parentPath, checked after trim, means the archive root, so no leading separator
        // is added.
        String filePath = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator)
                + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                zipFile(child, outputStream, filePath);
            }
        } else {
            byte buffer[] = new byte[BUFF_SIZE];
            BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(file), BUFF_SIZE);
            try {
                ZipEntry entry = new ZipEntry(filePath);
                outputStream.putNextEntry(entry);
                int count;
                while ((count = bis.read(buffer)) != EOF) {
                    outputStream.write(buffer, 0, count);
                }
            } finally {
                // The input stream is closed in finally even when a write fails. The entry is
                // closed only after a successful copy.
                bis.close();
            }
            outputStream.flush();
            outputStream.closeEntry();
        }
    }

    /**
     * Empty strings return NOT_STARTED here. Otherwise the File overload repeats the checks and
     * also requires the file to exist.
     */
    public static int extractTarGz(String inputFile, String outputDir) {
        if (TextUtils.isEmpty(inputFile) || TextUtils.isEmpty(outputDir)) {
            return NOT_STARTED;
        }
        return extractTarGz(new File(inputFile), outputDir);
    }

    public static int extractTarGz(File inputFile, String outputDir) {
        TarArchiveInputStream tarIs = null;
        FileInputStream fin = null;
        // Stays false until the stream chain is open, so a failure before the loop can never
        // produce COMPLETED.
        boolean noInterruption = false;
        int ret = UNCOMPLETED;
        try{
            if (inputFile == null || TextUtils.isEmpty(outputDir) || !inputFile.exists()) {
                LOGGER.error("failed: in:{}, out:{}", inputFile, outputDir);
                return NOT_STARTED;
            }

            fin = new FileInputStream(inputFile);
            BufferedInputStream in = new BufferedInputStream(fin);
            GzipCompressorInputStream gzIn = new GzipCompressorInputStream(in);
            tarIs = new TarArchiveInputStream(gzIn);

            LOGGER.info("tar -xvf {} => {}", inputFile.getAbsolutePath(), outputDir);
            TarArchiveEntry entry = null;
            int writen = 0, rd = 0;
            final byte[] buffer = new byte[BUFFER_SIZE];
            // The canonical form resolves ".." and symbolic links, so the containment check below
            // compares real paths.
            final String outputPath = new File(outputDir).getCanonicalPath();
            noInterruption = true;
            while ((entry = tarIs.getNextTarEntry()) != null) {
                LOGGER.debug("tar.entry: {}", entry.getName());
                final File sourceFile = new File(outputDir + "/" + entry.getName());
                // skip entries that would be written outside of the output directory
                String entryPath = sourceFile.getCanonicalPath();
                // Example: outputDir /data/out with entry ../x resolves to /data/x. That path
                // neither equals /data/out nor starts with /data/out/, so the entry is skipped and
                // the run is marked UNCOMPLETED. The separator suffix also stops /data/outside
                // from passing as a child.
                if (!entryPath.equals(outputPath) && !entryPath.startsWith(outputPath + File.separator)) {
                    LOGGER.error("tar.entry outside of output dir: {}", entry.getName());
                    noInterruption = false;
                    continue;
                }
                if (entry.isDirectory()) {
                    sourceFile.mkdirs();
                } else {
                    File fileDir = sourceFile.getParentFile();
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    BufferedOutputStream out = null;
                    try {
                        FileOutputStream fos = new FileOutputStream(sourceFile);
                        out = new BufferedOutputStream(fos);
                        try {
                            // tarIs.read returns EOF at the end of the current entry, not at the
                            // end of the archive, so each loop copies exactly one entry.
                            while ((rd = tarIs.read(buffer)) != EOF) {
                                out.write(buffer, 0, rd);
                                // writen totals the bytes of all entries and is used only for the
                                // log line.
                                writen += rd;
                            }
                            out.flush();
                        } catch (Exception e) {
                            // A copy error marks the run incomplete but does not stop the loop, so
                            // later entries are still extracted.
                            noInterruption = false;
                            LOGGER.error(Throwables.getStackTraceAsString(e));
                        }
                    } catch (Exception e) {
                        noInterruption = false;
                        LOGGER.error(Throwables.getStackTraceAsString(e));
                    } finally {
                        // Closing out also closes fos, so each output file is released even when
                        // the copy failed.
                        FileUtils.close(out);
                    }
                }
            }
            LOGGER.warn("extracted size:{}, without interruption:{}, {}", writen, noInterruption, outputDir);
            if (noInterruption) {
                ret = COMPLETED;
            }
        }
        catch(Exception e){
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        finally{
            // Closing tarIs closes the gzip and buffered streams beneath it. fin is closed too,
            // for the case where the wrappers were never built.
            FileUtils.close(tarIs);
            FileUtils.close(fin);
        }
        return ret;
    }

    //读取压缩文件中的注释信息
    public static String extractZipComment(String zipFile) {
        // Stays null when any exception occurs or when no end record is found in the scanned
        // bytes.
        String comment = null;
        try {
            File file = new File(zipFile);
            int fileLen = (int) file.length();

            FileInputStream fileInputStream = new FileInputStream(file);
            // Reads at most the last 8192 bytes of the file, where the end record and its comment
            // sit. A shorter file is read whole.
            byte[] buff = new byte[Math.min(fileLen, 8192)];
            // Skips forward so that exactly buff.length bytes remain. For a file of 8192 bytes or
            // less, the skip is zero.
            fileInputStream.skip(fileLen - buff.length);
            int readLen = fileInputStream.read(buff);
            if(readLen > 0) {
                comment = getZipCommentFromBuffer(buff, readLen);
            }
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }
    /**
     * Scans backwards for the end-of-central-directory signature. Its fixed part is 22 bytes, and
     * the comment follows it. The last 21 bytes are never checked as a start, because a full
     * record cannot fit there.
     */
    private static String getZipCommentFromBuffer(byte[] buf, int len) {
        byte[] zipEnd = {0x50, 0x4b, 0x05, 0x06};
        int commStart = -1;
        int effLength = Math.min(buf.length, len);
        for (int i=effLength-22; i >= 0; i--) {
            boolean isHeader = true;
            for (int k=0; k < zipEnd.length && isHeader; k++) {
                if (buf[i+k] != zipEnd[k]) isHeader = false;
            }
            if (isHeader) {
                // The comment starts right after the 22-byte fixed part of the record.
                commStart = i+22;
                break;
            }
        }
        if (commStart == -1) {
            System.out.println("ERROR! ZIP comment NOT found!");
            return null;
        }
        // comment length is an unsigned little-endian 16-bit value
        int commLen = (buf[commStart-2] & 0xFF) + (buf[commStart - 1] & 0xFF) * 256;
        // The number of bytes actually present after the record in the buffer.
        int realCommLen=effLength - commStart;
        System.out.println("ZIP comment found at buffer position " + commStart + " with len="+commLen+", good!");
        if (commLen != realCommLen) {
            System.out.println("WARNING! ZIP comment size mismatch: directory says len is "+commLen+", but file ends after "+realCommLen+" bytes!");
        }
        // Takes the smaller of the stated and present lengths, so the read stays inside the
        // buffer. Example: a stated length of 40 with only 30 bytes left gives a 30-byte comment.
        // The bytes are decoded with the platform default charset.
        return new String(buf, commStart, Math.min(commLen, realCommLen));
    }
}
