/*
 * Turns recorded camera media into MP4 files by building ffmpeg argument lists and handing them to
 * NVNative.runFFMPEG. The main path, convertNVT3sToMP4, splits nvt3 files into video and audio
 * slices and decodes the video into per-segment outputs. For each segment it cuts matching PCM
 * windows from the device and client audio tracks, mixes them, encodes the mix to AAC and muxes it
 * back in. It then concatenates the segments into the final file and scans it into the media
 * store. The older nvt2mp4 methods build one ffmpeg command from an H.264 file, an audio file and
 * the timestamps in NVMediaRecordResult.
 */
package com.melsatra.client.media.mux;

import android.content.Context;

import com.google.common.base.Throwables;
import com.melsatra.client.media.NVNative;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.client.media.track.NVAudioSlice;
import com.melsatra.client.media.track.NVAudioTimeSlice;
import com.melsatra.client.media.track.NVAudioTrack2;
import com.melsatra.client.media.track.NVVideoSlice;
import com.melsatra.client.media.track.NVVideoTrack;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NetviewType;
import com.melsatra.client.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVMediaConverter {
    /**
     * Logger named by the class's simple name, so log lines carry "NVMediaConverter" rather than
     * the full package path.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NVMediaConverter.class.getSimpleName());

    /**
     * Delegates to nvt2mp4V2, so callers get that method's behaviour: video re-encoded with
     * libx264 and audio copied.
     */
    @Deprecated
    public static void nvt2mp4(NVMediaRecordResult recordResult, String mp3FilePath, String h264FilePath, String mp4FilePath) {
        nvt2mp4V2(recordResult, mp3FilePath, h264FilePath, mp4FilePath);
    }

    /**
     * Returns early with only a warning when a result is missing, the duration is zero, or only
     * audio exists. Otherwise it runs exactly one ffmpeg command and reports nothing back to the
     * caller.
     */
    @Deprecated
    public static void nvt2mp4V2(NVMediaRecordResult recordResult, String mp3FilePath, String h264FilePath, String mp4FilePath) {
        if (recordResult == null) {
            LOGGER.warn("convert mp4 failed without recordResult!");
            return;
        }
        // Equal start and stop PTS would make the duration below zero, and the frame-rate division
        // would not give a finite rate.
        if (recordResult.videoStopPTS == recordResult.videoStartPTS) {
            LOGGER.warn("convert mp4 failed, video duration = 0!");
            return;
        }

        boolean audioFileExist = FileUtils.readable(mp3FilePath);
        // Audio counts only when its file is readable and the record saw at least one audio frame;
        // video below follows the same rule.
        boolean hasAudio = audioFileExist && recordResult.audioFrames > 0;

        boolean videoFileExist = FileUtils.readable(h264FilePath);
        boolean hasVideo  = videoFileExist && recordResult.videoFrames > 0;

        List<String> cmds = new LinkedList<>();
         // Duration in seconds, treating the PTS values as milliseconds; e.g. start 10000 and stop
         // 20000 give 10.0.
         double duration = ((recordResult.videoStopPTS - recordResult.videoStartPTS) / 1000.0);
         int frem = 6;
        // Average frame rate truncated to an int; e.g. 149 frames over 10.0 s gives 14.9, which
        // becomes 14.
        int frames   = (int)(recordResult.videoFrames / duration);
        LOGGER.info("convert mp4 video frames{}", frames);
        // Only rates from 6 to 60 inclusive replace the default of 6; a measured 3 or 90 leaves 6
        // in place.
        if (frames >= 6 && frames <= 60)
            frem = frames;
        int numberOfProcessors = Runtime.getRuntime().availableProcessors();
        String fremStr = frem + "";

        LOGGER.warn("convert mp4 video frames number:{}, video startPTS:{}, video stopPTS {}\n path:" + mp4FilePath, recordResult.videoFrames, recordResult.videoStartPTS, recordResult.videoStopPTS);
        if (hasAudio && hasVideo) {
            // Positive when video started after audio. E.g. video 12500 and audio 10000 give 2500,
            // so ss=2 and ms=500, producing "00:00:02.500".
            int offset_ms = (int)(recordResult.videoStartPTS - recordResult.audioStartPTS);
            boolean isVideoFirst = offset_ms > 0 ? true : false;
            if(offset_ms != 0) {
                int ss = Math.abs(offset_ms)/1000;
                // Whole seconds above 10 are capped at 9 before formatting; e.g. an offset of
                // 15000 ms yields ss=9 and the string "00:00:09.000".
                if (ss > 10) {
                    ss = 9;
                }
                int ms = Math.abs(offset_ms)%1000;
                // Hours and minutes are fixed at zero. Locale.US keeps the zero-padded
                // milliseconds in ASCII digits.
                String itsoffset = "00:00:0" + ss + "." + String.format(Locale.US, "%03d", ms);
                LOGGER.info("itsoffset={}",itsoffset);

                cmds.add("ffmpeg");
                cmds.add("-r");
                cmds.add(fremStr);
                cmds.add("-itsoffset");
                // ffmpeg applies -itsoffset to the input that follows, here the H.264 file. It is
                // delayed when it started later and advanced with a negative value when audio
                // started later.
                cmds.add(isVideoFirst ?  itsoffset : "-" + itsoffset);
                cmds.add("-i");
                cmds.add(h264FilePath);
                cmds.add("-i");
                cmds.add(mp3FilePath);
                // The bitstream filter rewrites ADTS-framed AAC into the form the MP4 container
                // stores, because the audio stream is copied, not re-encoded.
                cmds.add("-bsf:a");
                cmds.add("aac_adtstoasc");
                cmds.add("-c:v");
                cmds.add("libx264");
                cmds.add("-profile:v");
                cmds.add("baseline");
                cmds.add("-preset:v");
                cmds.add("fast");
                cmds.add("-c:a");
                cmds.add("copy");

                cmds.add(mp4FilePath);


            }else{
            // Zero offset: same command as above without -itsoffset, since both streams already
            // start together.
            cmds.add("ffmpeg");
            cmds.add("-r");
            cmds.add(fremStr);
            cmds.add("-i");
            cmds.add(h264FilePath);
            cmds.add("-i");
            cmds.add(mp3FilePath);
            cmds.add("-bsf:a");
            cmds.add("aac_adtstoasc");
            cmds.add("-c:v");
            cmds.add("libx264");
            cmds.add("-profile:v");
            cmds.add("baseline");
            cmds.add("-preset:v");
            cmds.add("fast");
            cmds.add("-c:a");
            cmds.add("copy");
            cmds.add(mp4FilePath);}
        } else if(hasVideo) {
            // Video-only output: no audio input or audio filter, same libx264 baseline encoding.
            cmds.add("ffmpeg");
            cmds.add("-r");
            cmds.add(fremStr);
            cmds.add("-i");
            cmds.add(h264FilePath);
            cmds.add("-c:v");
            cmds.add("libx264");
            cmds.add("-profile:v");
            cmds.add("baseline");
            cmds.add("-preset:v");
            cmds.add("fast");
            cmds.add(mp4FilePath);
        } else if (hasAudio) {
            // A lone audio stream is rejected; this method only produces MP4 files that contain
            // video.
            LOGGER.warn("cannot convert to mp4 with single audio.");
            return;
        } else {
            LOGGER.warn("cannot convert to mp4 with any files!");
            return;
        }

        // Appended only after one of the branches above built a command, because the audio-only
        // and no-input branches return first. The thread options go just before the output path.
        cmds.add(cmds.size() - 1, "-threads");
        // The second insert at size-1 lands after "-threads" and still before the output path;
        // e.g. on 8 processors the tail becomes "-threads 9 out.mp4".
        cmds.add(cmds.size() - 1, numberOfProcessors+ 1 + "");
        // -y lets ffmpeg overwrite an existing output file instead of asking.
        cmds.add("-y");

        // The joined string is only for the log; runFFMPEG receives the list as a separate
        // argument array, so paths with spaces stay whole.
        StringBuilder sb = new StringBuilder();
        for (String item  : cmds) {
            sb.append("" + item + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(cmds.toArray(new String[cmds.size()]));
    }

    /**
     * Same checks, offset handling and thread options as nvt2mp4V2, but the H.264 stream is copied
     * with -c:v copy instead of re-encoded.
     */
    @Deprecated
    private static void nvt2mp4V1(NVMediaRecordResult recordResult, String mp3FilePath, String h264FilePath, String mp4FilePath) {
        if (recordResult == null) {
            LOGGER.warn("convert mp4 failed without recordResult!");
            return;
        }
        if (recordResult.videoStopPTS == recordResult.videoStartPTS) {
            LOGGER.warn("convert mp4 failed, video duration = 0!");
            return;
        }

        boolean audioFileExist = FileUtils.readable(mp3FilePath);
        boolean hasAudio = audioFileExist && recordResult.audioFrames > 0;

        boolean videoFileExist = FileUtils.readable(h264FilePath);
        boolean hasVideo  = videoFileExist && recordResult.videoFrames > 0;

        List<String> cmds = new LinkedList<>();

        // Same average-rate derivation as V2, except an out-of-range value is overwritten with 6
        // after it is logged.
        int frames   = (int)(recordResult.videoFrames / ((recordResult.videoStopPTS - recordResult.videoStartPTS) / 1000.0));
        LOGGER.info("convert mp4 video frames{}", frames);
        if (frames < 6 || frames > 60) {
            frames = 6;
        }
        int fpsnum = frames;
        int numberOfProcessors = Runtime.getRuntime().availableProcessors();
        String fremStr = fpsnum + "";

        LOGGER.warn("convert mp4 video frames number:{}, video startPTS:{}, video stopPTS {}\n path:" + mp4FilePath, recordResult.videoFrames, recordResult.videoStartPTS, recordResult.videoStopPTS);
        if (hasAudio && hasVideo) {
            int offset_ms = (int)(recordResult.videoStartPTS - recordResult.audioStartPTS);
            boolean isVideoFirst = offset_ms > 0 ? true : false;
            if(offset_ms != 0) {
                int ss = Math.abs(offset_ms)/1000;
                if (ss > 10) {
                    ss = 9;
                }
                int ms = Math.abs(offset_ms)%1000;
                String itsoffset = "00:00:0" + ss + "." + String.format(Locale.US, "%03d", ms);
                LOGGER.info("itsoffset={}",itsoffset);

                cmds.add("ffmpeg");
                cmds.add("-r");
                cmds.add(fremStr);
                cmds.add("-itsoffset");
                cmds.add(isVideoFirst ?  itsoffset : "-" + itsoffset);
                cmds.add("-i");
                cmds.add(h264FilePath);
                cmds.add("-i");
                cmds.add(mp3FilePath);
                cmds.add("-bsf:a");
                cmds.add("aac_adtstoasc");
                cmds.add("-c:v");
                cmds.add("copy");
                cmds.add("-c:a");
                cmds.add("copy");

                cmds.add(mp4FilePath);


            }else{
                cmds.add("ffmpeg");
                cmds.add("-r");
                cmds.add(fremStr);
                cmds.add("-i");
                cmds.add(h264FilePath);
                cmds.add("-i");
                cmds.add(mp3FilePath);
                cmds.add("-bsf:a");
                cmds.add("aac_adtstoasc");
                cmds.add("-c:v");
                cmds.add("copy");
                cmds.add("-c:a");
                cmds.add("copy");
                cmds.add(mp4FilePath);}
        } else if(hasVideo) {
            cmds.add("ffmpeg");
            cmds.add("-r");
            cmds.add(fremStr);
            cmds.add("-i");
            cmds.add(h264FilePath);
            cmds.add("-c:v");
            cmds.add("copy");
            cmds.add(mp4FilePath);
        } else if (hasAudio) {
            LOGGER.warn("cannot convert to mp4 with single audio.");
            return;
        } else {
            LOGGER.warn("cannot convert to mp4 with any files!");
            return;
        }

        cmds.add(cmds.size() - 1, "-threads");
        cmds.add(cmds.size() - 1, numberOfProcessors+ 1 + "");
        cmds.add("-y");

        StringBuilder sb = new StringBuilder();
        for (String item  : cmds) {
            sb.append("" + item + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(cmds.toArray(new String[cmds.size()]));
    }

    /**
     * 从一组 nvt3 文件分离出来的 h264, aac 文件合成 mp4 文件
     */
    public static boolean convertNVT3sToMP4(Context context, String[] nvt3Files, String finalOutput, boolean constantFrameRate,
                                            NVMediaConvertCallback callback) {
        // Any exception, including a NullPointerException from Arrays.asList on a null array, is
        // logged with its stack trace and reported as false.
        try {
            final List<String> files = Arrays.asList(nvt3Files);
            return convertV3(context, files, finalOutput, constantFrameRate, callback);
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    private static boolean convertV3(Context context,
                                     List<String> nvt3Files,
                                     String finalOutput,
                                     boolean constantFrameRate,
                                     NVMediaConvertCallback callback) throws NVMediaConverterException {

        // Start time, used only for the time-cost log line near the end.
        final long started = System.currentTimeMillis();
        if (nvt3Files == null || nvt3Files.isEmpty()) {
            LOGGER.warn("Cannot convert to mp4 without nvt3 files!");
            return false;
        }

        // Fails before any splitting or decoding when the output's parent directory cannot be
        // created or written.
        if (!isOutputDirValid(finalOutput)) {
            return false;
        }
        /******************************************
         * 文件预处理，创建 NVTFileSplitter 解析 *nvt3 文件名，分开音频，视频文件
         * 用于后续各自的音视频轨道处理。
         ******************************************
         */
        NVTFileSplitter fileSplitter = new NVTFileSplitter();
        // The splitter's video() and audio() lists feed the tracks below, so split must run before
        // either is read.
        fileSplitter.split(nvt3Files);
        /******************************************
         * 视频轨道的处理，pick、decodeSlices 之后，由 metaData 取出各个 NVVideoSlice，
         * 用于 NVVideoSlice 转成最终输出文件。
         ******************************************
         */
        final NVVideoTrack videoTrack = new NVVideoTrack(finalOutput, "nvt-video", constantFrameRate);
        // Progress is reported only at 10 after picking video and at 60 after decoding it; the
        // callback may be null.
        videoTrack.pick(fileSplitter.video());
        if (callback != null) {
            callback.onProgress(10);
        }

        // Without video there is nothing to mux audio into, so the conversion stops here.
        if (videoTrack.isEmpty()) {
            LOGGER.error("convert to mp4 failed without any nvt video file !");
            return false;
        }
        videoTrack.decodeSlices();
        if (callback != null) {
            callback.onProgress(60);
        }

        /******************************************
         * 音频轨道的处理，分出设备音频清单 与 客户端采集音频 清单，等视频输出之后，都与之对应进行音频处理。
         ******************************************
         */
        final NVAudioTrack2 devTrack = new NVAudioTrack2(finalOutput, "nvt-dev-audio");
        /** 客户端采集音频 */
        final NVAudioTrack2 cliTrack = new NVAudioTrack2(finalOutput, "nvt-cli-audio");

        List<NVAudioSlice> devAudios = new ArrayList<>();
        List<NVAudioSlice> cliAudios = new ArrayList<>();
        // Audio slices are routed by filename suffix: "DA.nvt3" to the device track, "CA.nvt3" to
        // the client track. A slice with neither suffix is dropped.
        for (NVAudioSlice slice : fileSplitter.audio()) {
            if (slice.getFilePath().endsWith("DA.nvt3")) {
                devAudios.add(slice);
            } else if (slice.getFilePath().endsWith("CA.nvt3")) {
                cliAudios.add(slice);
            }
        }
        devTrack.pick(devAudios);
        cliTrack.pick(cliAudios);

        devTrack.decodeSlices();
        cliTrack.decodeSlices();

        LOGGER.debug("videoTrack: {}", FastJSONUtils.toJSONString(videoTrack.metaData()));
        LOGGER.debug("devAudio: {}", FastJSONUtils.toJSONString(devTrack.metaData()));
        LOGGER.debug("cliAudio: {}", FastJSONUtils.toJSONString(cliTrack.metaData()));

        final List<NVVideoSlice> videoSlices = videoTrack.metaData();
        List<String> mp4Files = new ArrayList<>();

        // Each decoded video slice becomes one MP4 segment. Its first and last PTS select the
        // audio window, and names carry a zero-padded index; e.g. slice 2 spanning 1000–5000 gives
        // "002_1000-5000.pcm".
        for (int i = 0; i < videoSlices.size(); i++) {

            final NVVideoSlice mp4Slice = videoSlices.get(i);

            final String devPCM = String.format("%s/%03d_%d-%d.pcm", devTrack.getCacheDir().getAbsolutePath(),
                    i, mp4Slice.getFirstPts(), mp4Slice.getLastPTS());
            final String cliPCM = String.format("%s/%03d_%d-%d.pcm", cliTrack.getCacheDir().getAbsolutePath(),
                    i, mp4Slice.getFirstPts(), mp4Slice.getLastPTS());
            final String mixPCM = String.format("%s/mixed_%03d_%d-%d.pcm", devTrack.getCacheDir().getAbsolutePath(),
                            i, mp4Slice.getFirstPts(), mp4Slice.getLastPTS());

            // Both tracks write their PCM for the same PTS window. The two files are then mixed
            // into one mono file at the device track's sample rate.
            devTrack.extractAudioFile(mp4Slice.getFirstPts(), mp4Slice.getLastPTS(), devPCM);
            cliTrack.extractAudioFile(mp4Slice.getFirstPts(), mp4Slice.getLastPTS(), cliPCM);
            NVAudioTimeSlice.mixTowFiles(new File(devPCM), new File(cliPCM), devTrack.getSampleRate(), 1, 0, 0L, new File(mixPCM));

            /** the muxed result replaces the original segment file */
            final String filePath = mp4Slice.getOutputPath();
            // Built by replacing ".pcm" in the whole path; e.g. ".../mixed_000_0-900.pcm" becomes
            // ".../mixed_000_0-900.aac".
            final String aacFile = mixPCM.replace(".pcm", ".aac");
            final String resultFile = filePath.concat(".mux.mp4");

            // Encodes the mixed PCM as mono at the device sample rate, matching the parameters
            // used for mixing.
            pcm2aac(mixPCM, devTrack.getSampleRate(), 1, aacFile);
            // With a constant frame rate the segment is fed as raw H.264 at the slice's rate;
            // otherwise it is read as an MP4 and its streams are copied.
            if (constantFrameRate) {
                int frames  = mp4Slice.frameRate();
                LOGGER.info("fix frame rate {}, merge H264 and aac", frames);
                mergeH264AndAAC(filePath, frames, aacFile, resultFile);
            } else {
                LOGGER.info("variable frame rate, merge mp4 and aac");
                mergeMP4AndAAC(filePath, aacFile, resultFile);
            }
            FileUtils.move(resultFile, filePath);
            mp4Files.add(filePath);
        }

        /** 视频，音频拼接 */
        concatMP4(mp4Files, videoTrack.getFinalOutput(), videoTrack.getCacheDir().getAbsolutePath());

        // Cleanup comes after the concat because ffmpeg reads the segment files from the track
        // caches.
        fileSplitter.clear();
        videoTrack.clean();
        devTrack.clean();
        cliTrack.clean();

        LOGGER.warn("time-cost: {}", System.currentTimeMillis() - started);

        /** 扫描到手机相册 */
        NvMediaUtils.scanMediaFile(context, finalOutput);
        try { Thread.sleep(100);} catch (InterruptedException e) { }
        return true;
    }

    /**
     * True only when the path is non-empty and its parent directory either already exists and is
     * writable or was just created by mkdirs.
     */
    private static boolean isOutputDirValid(String finalOutput) {
        if (StringUtils.isNullOrEmpty(finalOutput)) {
            LOGGER.warn("Please set an output file path for the converted mp4 result!");
            return false;
        }
        boolean writable = false;
        File dir = new File(finalOutput).getParentFile();
        if (!dir.exists()) {
            // mkdirs returns false when the directory cannot be created, which fails the check
            // below.
            writable = dir.mkdirs();
        } else {
            writable = dir.canWrite();
        }
        if (!writable) {
            LOGGER.warn("Please set an writable output file path for the converted mp4 result!");
            return false;
        }
        return writable;
    }

    /**
     * @param input          pcm 文件
     */
    public static boolean pcm2aac(String input, int audioSampleRate, int channelCount, String outputFilePath) {
        // Input must exist and output must be named. True then only means the command was issued;
        // the method reads no result from runFFMPEG.
        if (!FileUtils.isFileExist(input) || StringUtils.isNullOrEmpty(outputFilePath)) {
            return false;
        }
//        ffmpeg -f s16le -ar 16000 -ac 1 -i test.pcm -acodec libfdk_aac -y output.aac
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-f");
        // s16le declares raw signed 16-bit little-endian samples, which have no header, so rate
        // and channel count must be given explicitly.
        cmds.add("s16le");
        cmds.add("-ar");
        cmds.add(audioSampleRate + "");
        cmds.add("-ac");
        cmds.add(channelCount +"");
        cmds.add("-i");
        cmds.add(input);
        cmds.add("-acodec");
        cmds.add("libfdk_aac");
        cmds.add(outputFilePath);
        cmds.add("-y");
        if (cmds == null || cmds.isEmpty()) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmds.size(); i++) {
            sb.append("" + cmds.get(i) + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        final String[] args = cmds.toArray(new String[cmds.size()]);
        NVNative.runFFMPEG(args);
        return true;
    }

    /**
     * "-r" before "-i" sets the frame rate of the raw H.264 input. In convertV3 the pcmfile
     * argument receives the AAC path; when empty, only the video is remuxed.
     */
    public static void mergeH264AndAAC(String input, int frames, String pcmfile, String outputFilePath) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-r");
        cmds.add(frames + "");
        cmds.add("-i");
        cmds.add(input);

        if (!StringUtils.isNullOrEmpty(pcmfile)) {
            cmds.add("-i");
            cmds.add(pcmfile);

            cmds.add("-bsf:a");
            cmds.add("aac_adtstoasc");
        }
        cmds.add(outputFilePath);

        if (cmds == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmds.size(); i++) {
            sb.append("" + cmds.get(i) + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        final String[] args = cmds.toArray(new String[cmds.size()]);
        NVNative.runFFMPEG(args);
    }

    /**
     * "-f" before each input forces the MP4 and AAC demuxers. "-c copy" remuxes both streams
     * without re-encoding, and the output is forced to MP4.
     */
    public static void mergeMP4AndAAC(String input, String pcmfile, String outputFilePath) {
//        ffmpeg -f mp4 -i origin.mp4 -f aac -i newAudio.aac -bsf:a aac_adtstoasc -c copy -f mp4 outputFilePath
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-f");
        cmds.add("mp4");
        cmds.add("-i");
        cmds.add(input);

        if (!StringUtils.isNullOrEmpty(pcmfile)) {
            cmds.add("-f");
            cmds.add("aac");
            cmds.add("-i");
            cmds.add(pcmfile);
            cmds.add("-bsf:a");
            cmds.add("aac_adtstoasc");
        }
        cmds.add("-c");
        cmds.add("copy");
        cmds.add("-f");
        cmds.add("mp4");
        cmds.add(outputFilePath);

        if (cmds == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmds.size(); i++) {
            sb.append("" + cmds.get(i) + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        final String[] args = cmds.toArray(new String[cmds.size()]);
        NVNative.runFFMPEG(args);
    }

    /**
     * Decodes raw H.264 read at inputFrames and re-encodes it with libx264 at outputFrames, so
     * ffmpeg duplicates or drops frames; e.g. 9 in and 24 out.
     */
    public static void generate(int inputFrames, int outputFrames, String input, String outputFilePath) {
//        ffmpeg -f h264 -r 9 -c:v h264 -i h.h264 -c:v  libx264 -profile:v baseline -preset:v fast -r 24 outf24.mp4 -y
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-f");
        cmds.add("h264");
        cmds.add("-r");
        cmds.add(inputFrames + "");
        cmds.add("-c:v");
        cmds.add("h264");
        cmds.add("-i");
        cmds.add(input);

        cmds.add("-c:v");
        cmds.add("libx264");
        cmds.add("-profile:v");
        cmds.add("baseline");
        cmds.add("-preset:v");
        cmds.add("fast");
        cmds.add("-r");
        cmds.add(outputFrames+"");

        cmds.add(outputFilePath);
        cmds.add("-y");


        if (cmds == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmds.size(); i++) {
            sb.append("" + cmds.get(i) + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        final String[] args = cmds.toArray(new String[cmds.size()]);
        NVNative.runFFMPEG(args);
    }

    public static void concatMP4(List<String> files, String output, String cacheDir) {
        if (files == null || files.isEmpty()) {
            return;
        }

        // List file named after the output inside cacheDir; e.g. output "/x/a.mp4" gives
        // "<cacheDir>/a.mp4.txt".
        final String confFile = cacheDir+ "/" + new File(output).getName() + ".txt";

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(confFile);
            // 建立write对象
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
            // 逐个追加写入
            for (String file : files) {
                // One "file '<path>'" line per segment, the format the ffmpeg concat demuxer
                // reads, in the order given.
                final String line = String.format("file '%s'", file);
                bw.write(line);
                bw.newLine();
            }
            bw.close();
        } catch (FileNotFoundException e) {
            LOGGER.error("", e);
        } catch (IOException e) {
            LOGGER.error("", e);
            throw new IllegalStateException(e);
        } finally {
            // Closes the stream on paths where bw.close() was never reached; after a normal close
            // this second close has no further effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LOGGER.error("", e);
                }
            }
        }

//        ffmpeg -f concat -safe 0 -i mylist.txt -c copy output.mp4
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-f");
        cmds.add("concat");
        cmds.add("-safe");
        // "-safe 0" lets the concat demuxer accept the absolute segment paths; "-c copy" joins
        // them without re-encoding.
        cmds.add("0");
        cmds.add("-i");
        cmds.add(confFile);
        cmds.add("-c");
        cmds.add("copy");
        cmds.add(output);
        cmds.add("-y");

        if (cmds == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmds.size(); i++) {
            sb.append("" + cmds.get(i) + "") .append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        final String[] args = cmds.toArray(new String[cmds.size()]);
        NVNative.runFFMPEG(args);


        /** 删除中间列表文件 */
        FileUtils.deleteFolder(confFile, true);
    }



    /**
     * Writes a 4-byte length prefix from NetviewType.uint2byteLittle, then the raw frame bytes,
     * flushing after each frame. Null streams, frames or data are skipped silently.
     */
    public static void writeFrame(NvCameraMediaFrame frame, FileOutputStream outSub) throws IOException {
        if (outSub == null || frame == null || frame.getRawdata() == null) {
            return;
        }
        byte[] flen = new byte[4];
        NetviewType.uint2byteLittle(frame.getRawdata().length, flen, 0);
        outSub.write(flen);
        outSub.write(frame.getRawdata());
        outSub.flush();
    }

    /**
     * convertV3 calls onProgress with 10 and then 60; no other values are sent from the code here.
     */
    public interface NVMediaConvertCallback {
        void onProgress(int progress);
    }
}
