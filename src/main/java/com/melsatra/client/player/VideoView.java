/*
 * Shows camera video in an OpenGL ES 2.0 surface whose drawing is done by a GLRendererWrapper,
 * redrawing only when asked: the renderer's refresh callback calls requestRender, and start and
 * stop switch that refresher on and off. Touches go to a MotionEventHandler, and
 * SimpleMotionEventCallback turns its gestures into renderer calls such as pan, zoom, rotate and
 * tap. setDeviceNode builds the thumbnail, blur and screenshot paths from the device serial
 * number, and saveThumb writes them. When the surface is destroyed after a saveThumb since the
 * last resume, a background thread writes a blurred copy. loadThumbnail decodes a placeholder
 * image on a worker thread and drops it if the view was paused meanwhile.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.player.glutils.DisplayRefresher;
import com.melsatra.client.player.glutils.GLRendererWrapper;
import com.melsatra.client.player.glutils.LensPresets;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.client.utils.BitmapUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoView extends GLSurfaceView implements INvVideoView, DisplayRefresher.DisplayRefreshCallback {
    private static final Logger LOG = LoggerFactory.getLogger(VideoView.class.getSimpleName());

    private MotionEventHandler mMotionEventHandler;
    private GLRendererWrapper mRenderer;
    private String thumbPath;
    /**
     * Thumbnail height in pixels; its width is 4/3 of this, so the default 73 gives 97x73.
     */
    private int thumbSize = 73;
    private String blurThumbPath;
    private String screenshotPath;
    /**
     * Last size passed to resizeView. It sizes the saved screenshot, the touch bounds given to the
     * gesture handler and the scale for double-tap coordinates.
     */
    private int width = 320, height = 240;
    private NVLocalDeviceNode device;
    private boolean canPtz = true;
    /**
     * True while the renderer's display refresher runs; it makes repeated start or stop calls do
     * nothing.
     */
    private boolean isVideoFrameReady = false;
    private boolean isLandscape = true;
    /**
     * Set by the single-argument saveThumb and cleared in onResume; surfaceDestroyed checks it
     * before writing the blur file.
     */
    private boolean hasSaveThumbnail = false;
    /**
     * Read by the loadThumbnail worker thread so that a bitmap decoded after onPause is thrown
     * away.
     */
    private boolean isResumed = false;

    @Deprecated
    public VideoView(Context context, int width, int height, int thumbSize, String thumbPath, String blurPath,
                     boolean vrEnable, String deviceModel) {
        super(context);
        this.width = width;
        this.height = height;
        this.thumbSize = thumbSize;
        this.thumbPath = thumbPath;
        this.blurThumbPath = blurPath;
        this.initialize(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public VideoView(Context context){
        this(context, null);
    }

    /**
     * Installs a default lens preset, which setParamVideo can later replace. The client version
     * must be set before setRenderer, as GLSurfaceView requires. Because the mode is WHEN_DIRTY,
     * frames are drawn only when requestRender is called.
     */
    private void initialize(Context context) {
        this.mRenderer = new GLRendererWrapper(context);
        LensPresets.LensPreset lensPreset = LensPresets.getLensById(null);
        this.mRenderer.setLensParams(lensPreset);
        this.mRenderer.setDisplayRefreshCallback(this);
        this.mMotionEventHandler = new MotionEventHandler(context, null);

        this.setEGLContextClientVersion(2);
        this.setRenderer(this.mRenderer);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * A null node is logged and ignored, so the paths and settings already stored stay as they
     * were.
     */
    public void setDeviceNode(NVLocalDeviceNode device) {
        if (device == null) {
            LOG.warn("setup with null node!");
            return;
        }
        String sn = device.getSerialNumber();
        this.device = device;
        String thumbDir = NVAppConfig.getThumbDir(this.getContext());
        String thumbPath = getPicturePath(thumbDir, sn);
        String blurThumbPath = getPictureBlurPath(thumbDir, sn);
        String screenshotPath = getPictureOriginPath(thumbDir, sn);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Screens of 240 dpi or more get 146 dp. For example, density 3.0 gives 438 px. Lower
        // densities get a fixed 73 px.
        setThumbSize(metrics.densityDpi >= 240 ? (int)(metrics.density * 146) : 73);
        setThumbPath(thumbPath);
        setBlurThumbPath(blurThumbPath);
        setScreenshotPath(screenshotPath); //*-ori.png
        setCanPTZ(device.supportPTZ());
        // Paths and the PTZ flag are stored before this check, so they stay set even if the
        // renderer is missing.
        if (this.mRenderer == null) {
            LOG.warn("skip setup node for null renderer!");
            return;
        }
        this.mRenderer.setDeviceNode(device);
    }

    public void notifyDeviceUpdated() {
        if (this.mRenderer != null) {
            this.mRenderer.notifyDeviceUpdated();
        }
    }

    public boolean isSupport3D() {
        return this.mRenderer.isSupport3D();
    }

    public void setTimeZone(String timeZone) {
        this.mRenderer.updateTimeZone(timeZone);
    }

    /**
     * 设置封面图
     */
    public void setThumbPath(String thumbPath){
        this.thumbPath = thumbPath;
    }

    /**
     * 设置模糊封面图
     */
    public void setBlurThumbPath(String blurPath){
        this.blurThumbPath = blurPath;
    }

    /**
     * 设置封面图大小: (thumbSize * 4 / 3) x thumbSize
     */
    public void setThumbSize(int thumbSize){
        this.thumbSize = thumbSize;
    }

    /**
     * 设置大图[*-ori.png]
     */
    public void setScreenshotPath(String path){
        this.screenshotPath = path;
    }

    /**
     * about cruise
     */
    public void setCruiseEnabled(boolean isEnabled){
        this.mRenderer.setCruiseEnabled(isEnabled);
    }

    public boolean isCruiseEnabled(){
        return this.mRenderer.isCruiseEnabled();
    }

    public RendererType getRendererType() {
        return this.mRenderer.getRendererType();
    }

    public void setMotionEventCallback(MotionEventHandler.MotionEventCallback callback) {
        this.mMotionEventHandler.setMotionEventCallback(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        hasSaveThumbnail = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMotionEventHandler != null && mRenderer != null) {
            // Gesture bounds use the width and height from resizeView. The event goes to the
            // superclass only when the handler or the renderer is missing.
            return this.mMotionEventHandler.handleNVMotionEvent(this, event, width, height);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDisplayRefreshed() {
        // Called by the renderer's display refresher, possibly off the UI thread; requestRender
        // may be called from any thread.
        this.requestRender();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // Gesture bounds follow the real surface size here, while the width and height fields keep
        // the resizeView values.
        this.mMotionEventHandler.resetBorders(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        LOG.info("surfaceDestroyed");
        if (hasSaveThumbnail) {
            // The blur file is written off the UI thread. The renderer's onSurfaceDestroyed below
            // runs without waiting, so getCurrentBitmap is read while teardown is going on.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(blurThumbPath)) {
                        BitmapUtils.saveBlur(getContext(), mRenderer.getCurrentBitmap(), blurThumbPath, 100);
                    }
                    if (device != null) {
                        device.notifyChanged();
                    }
                }
            }, VideoView.class.getSimpleName() + "-destroy-" + System.currentTimeMillis()).start();
        }
        this.mRenderer.onSurfaceDestroyed();
    }

    @Override
    public void videoFrameUpdate(Bitmap bitmap, NvCameraMediaFrame frame) {
        this.mRenderer.nextFrame(bitmap, frame);
    }

    @Override
    public void saveThumb(Bitmap bitmap) {
        // Skips the blur here and sets the flag, so the blurred copy is made later in
        // surfaceDestroyed. The flag is set even when the bitmap is null and nothing was written.
        saveThumb(bitmap, false);
        hasSaveThumbnail = true;
    }

    public void saveThumb(Bitmap bitmap, boolean needBlurSave) {
        if(bitmap == null){
            return ;
        }
        // Multiplying before dividing keeps integer precision. A thumbSize of 438 gives a 584x438
        // thumbnail. The screenshot uses the current view size.
        BitmapUtils.save(bitmap, this.thumbPath, 4 * this.thumbSize / 3, this.thumbSize, true);
        BitmapUtils.save(bitmap, this.screenshotPath, this.width, this.height, false);
        if(needBlurSave && !TextUtils.isEmpty(this.blurThumbPath)){
            BitmapUtils.saveBlur(this.getContext(), bitmap, this.blurThumbPath, 80);
        }
    }

    @Override
    public Bitmap getVideoImage() {
        return this.mRenderer.getScreenShot();
    }

    public void resetVideoSize(int width, int height) {
        this.mRenderer.resetVideoSize(width, height);
    }

    @Override
    public void resizeView(int width, int height, boolean isLandscape) {
        // An unchanged size and orientation returns early, so the renderer resize and border reset
        // are not repeated.
        if (this.width == width && this.height == height && this.isLandscape == isLandscape) {
            return;
        }
        LOG.info("width: " + width + ", height: " + height);
        this.width = width;
        this.height = height;
        this.isLandscape = isLandscape;
        this.mRenderer.resize(width, height, isLandscape);
        this.mMotionEventHandler.resetBorders(width, height);
    }

    /**
     * 加载图片
     */
    public void loadThumbnail(final String path, final int defImageRes) {
        // Rejects the call only when there is neither a path nor a usable resource id. An empty
        // path with a valid id falls through to the resource.
        if (TextUtils.isEmpty(path) && (defImageRes == -1 || defImageRes == 0)) {
            LOG.warn("invalid: path:{}, res:{}", path, defImageRes);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of 4, halving the decoded bitmap's
                    // memory.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    boolean isDef = false;
                    if (BitmapUtils.isValidBitmap(path, false)) {
                        bmp = BitmapFactory.decodeFile(path, options);
                    }
                    // A missing, invalid or zero-sized file image falls back to the default
                    // resource.
                    if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                        isDef = true;
                        LOG.warn("bmp:null, or w/h <= 0");
                    }
                    if (isDef) {
                        bmp = BitmapFactory.decodeResource(VideoView.this.getResources(), defImageRes, options);
                    }
                    if (bmp != null) {
                        // Decoding may finish after onPause. Checking isResumed here stops a stale
                        // image from reaching a paused renderer.
                        if (!isResumed) {
                            LOG.warn("skip bitmap loading after onPause called!");
                            return;
                        }
                        // Hands the bitmap to the renderer from this worker thread, then asks for
                        // one redraw because the render mode is WHEN_DIRTY.
                        mRenderer.loadThumbnail(bmp);
                        requestRender();
                    } else {
                        LOG.warn("load bitmap from res failed!");
                    }
                } catch (Exception e) {
                    // Any decode or renderer failure is only logged; the thread ends quietly.
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }, VideoView.class.getSimpleName() + "-thumb-" + System.currentTimeMillis()).start();
    }

    @Override
    public void setCanPTZ(boolean canPTZ) {
        this.canPtz = canPTZ;
    }

    @Override
    public void setParamVideo(NvCameraChannelParamVideo paramVideo) {
        // A null parameter leaves the current lens preset. Otherwise the ppx, ppy, dx and dy
        // values build a preset that replaces the default from initialize.
        if (paramVideo != null) {
            LensPresets.LensPreset lensPreset = new LensPresets.LensPreset(paramVideo.ppx, paramVideo.ppy, paramVideo.dx,
                    paramVideo.dy);
            if (this.mRenderer != null) {
                this.mRenderer.setLensParams(lensPreset);
            }
        }
    }

    public void switchRenderer(RendererType rendererType) {
        this.mRenderer.switchRenderer(rendererType);
    }

    public void setRenderModeChangedCallback(GLRendererWrapper.RenderModeChangedCallback rendererModeChangedCallback) {
        this.mRenderer.setRenderModeChangedCallback(rendererModeChangedCallback);
    }

    @Override
    public void setMotionEventController(MotionEventHandler.MotionEventController motionEventController) {
        this.mMotionEventHandler.setMotionEventController(motionEventController);
    }

    /**
     * Only the first call after a stop starts the refresher; later calls just log.
     */
    public void start() {
        LOG.debug("isVideoFrameReady={}", isVideoFrameReady);

        if (!isVideoFrameReady) {
            isVideoFrameReady = true;
            this.mRenderer.startDisplayRefresher();
        }
    }

    /**
     * Also called from onPause, so the refresher never keeps running while the view is paused.
     */
    public void stop() {
        LOG.debug("isVideoFrameReady={}", isVideoFrameReady);

        if (isVideoFrameReady) {
            isVideoFrameReady = false;
            this.mRenderer.stopDisplayRefresher();
        }
    }

    public void transByPointF(float dx, float dy) {
        this.mRenderer.transByPointF(new PointF(dx, dy));
    }

    public void resetStartTime(int startTime, boolean isCloud) {
        if (this.mRenderer != null) {
            this.mRenderer.resetStartTime(startTime, isCloud);
        }
    }

    @Override
    public void release() {
    }

    /**
     * With thumbDir "/t" and sn "A1", these helpers give "/t/A1.png", "/t/A1_blur.png" and
     * "/t/A1_ori.png".
     */
    public static String getPicturePath(String thumbDir, String sn){
        return String.format("%s/%s.png", thumbDir, sn);
    }

    public static String getPictureBlurPath(String thumbDir, String sn){
        return String.format("%s/%s_blur.png", thumbDir, sn);
    }

    public static String getPictureOriginPath(String thumbDir, String sn){
        return String.format("%s/%s_ori.png", thumbDir, sn);
    }

    /**
     * Sends each gesture to the owning view's renderer. Subclasses must implement onNVLongPressV2
     * and may override single tap, which by default returns false so the tap is left unhandled.
     */
    public static abstract class SimpleMotionEventCallback implements MotionEventHandler.MotionEventCallback {
        private final VideoView videoView;

        public SimpleMotionEventCallback(@NonNull VideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public boolean onNVBorder() {
            return videoView.mRenderer.onBorder();
        }

        @Override
        public void onNVTransByPointF(PointF pointF) {
            videoView.mRenderer.transByPointF(pointF);
        }

        @Override
        public void onNVScaleByFloat(float scaleFactor) {
            videoView.mRenderer.scaleByFloat(scaleFactor);
        }

        @Override
        public void onNVRotateByFloat(float rotateValue) {
            videoView.mRenderer.rotateByFloat(rotateValue);
        }

        @Override
        public boolean onNVDoubleTap(MotionEvent e) {
            // Divides coordinates by the view size to get fractions; a tap at x 160 in a 320-wide
            // view gives 0.5. The tap always counts as handled.
            videoView.mRenderer.onDoubleTap(e.getX() / videoView.width , e.getY() / videoView.height);
            return true;
        }

        @Override
        @Deprecated
        public void onNVLongPress(double x, double y) {
            // The renderer maps the press position. Only a result with at least two values is
            // passed on to onNVLongPressV2; null or shorter results are dropped.
            double[] v = videoView.mRenderer.onLongPress(x, y);
            if (v != null && v.length >= 2) {
                onNVLongPressV2(v[0], v[1]);
            }
        }

        @Override
        public void onNVGestureBegin() {
            videoView.mRenderer.gestureBegin();
        }

        @Override
        public void onNVGestureEnd() {
            videoView.mRenderer.gestureEnd();
        }

        @Override
        public boolean onNVSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        public abstract void onNVLongPressV2(double x, double y);

    }

}
