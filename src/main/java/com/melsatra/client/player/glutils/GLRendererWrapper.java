/*
 * Frames arrive through nextFrame, which copies them into a private bitmap under frameLock and
 * marks the refresher dirty. The refresher's thread then asks the host through the refresh
 * callback to redraw, and onDrawFrame on the GL thread uploads the bitmap to the texture only when
 * frameChanged is set. Gesture methods change scale and pan, which onDrawFrame hands to the vertex
 * shader as one vec4. The program and texture are made in onSurfaceCreated; onSurfaceDestroyed
 * zeroes them, after which a draw only clears the screen.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the video view: draws the latest frame (or thumbnail) as one textured quad, with
 * the user's zoom and pan applied. Projection modes of fish-eye cameras are kept as state only;
 * every mode draws the flat picture.
 */
public class GLRendererWrapper implements GLSurfaceView.Renderer {

    public interface RenderModeChangedCallback {
        void onRenderModeChanged(RendererType rendererType);
    }

    /**
     * Upper bound for scale; the lower bound is 1, where the whole picture fills the view.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * uXform.xy scales and uXform.zw shifts each corner in clip space, scale first; at scale 1 and
     * zero pan the quad covers exactly -1..1 and fills the viewport.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPos; attribute vec2 aTex; uniform vec4 uXform; varying vec2 vTex;"
            + "void main(){ gl_Position = vec4(aPos * uXform.xy + uXform.zw, 0.0, 1.0); vTex = aTex; }";
    private static final String FRAGMENT_SHADER =
            "precision mediump float; uniform sampler2D uTex; varying vec2 vTex;"
            + "void main(){ gl_FragColor = texture2D(uTex, vTex); }";
    /**
     * Four interleaved vertices of x, y, u, v for a triangle strip; the top corners (y = 1) get v
     * = 0, the first row of the bitmap, so the picture appears upright.
     */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};

    /**
     * Guards currentBitmap and frameChanged, which the frame-delivering thread writes and the GL
     * thread reads.
     */
    private final Object frameLock = new Object();
    private final DisplayRefresher refresher;
    /**
     * Direct buffer in native byte order, as GLES20 vertex pointers on Android need; onDrawFrame
     * moves its position, so each use sets it first.
     */
    private final FloatBuffer quad;
    private DisplayRefresher.DisplayRefreshCallback refreshCallback;
    private RenderModeChangedCallback renderModeChangedCallback;

    private Bitmap currentBitmap;
    /**
     * Set when currentBitmap holds pixels not yet uploaded to the texture; onDrawFrame clears it
     * after the upload.
     */
    private boolean frameChanged;
    private int program;
    private int texture;

    private LensPresets.LensPreset lens;
    private NVLocalDeviceNode device;
    private RendererType rendererType = RendererType.SIMPLE;
    private boolean cruiseEnabled;
    private String timeZone;
    private int startTime;
    private boolean cloudPlayback;
    private int videoWidth, videoHeight;
    private int viewWidth = 1, viewHeight = 1;
    private boolean landscape = true;
    /**
     * Volatile because gestures set these while onDrawFrame reads them on the GL thread. Scale
     * stays within 1..4 and each pan value within plus or minus (scale - 1), so the picture's
     * edges never move inside the view.
     */
    private volatile float scale = 1f;
    private volatile float transX, transY;

    public GLRendererWrapper(Context context) {
        // Reads the field at each refresh, so a callback set after construction is still reached.
        refresher = new DisplayRefresher(() -> {
            if (refreshCallback != null) refreshCallback.onDisplayRefreshed();
        });
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public void setLensParams(LensPresets.LensPreset lens) {
        this.lens = lens;
    }

    public void setDisplayRefreshCallback(DisplayRefresher.DisplayRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    public void setRenderModeChangedCallback(RenderModeChangedCallback callback) {
        this.renderModeChangedCallback = callback;
    }

    public void setDeviceNode(NVLocalDeviceNode device) {
        this.device = device;
        notifyDeviceUpdated();
    }

    /** Non-3D devices always render flat. */
    public void notifyDeviceUpdated() {
        // With no device set isSupport3D is false, so the mode falls back to SIMPLE, which also
        // resets zoom and fires the mode callback.
        if (!isSupport3D() && rendererType != RendererType.SIMPLE) {
            switchRenderer(RendererType.SIMPLE);
        }
    }

    public boolean isSupport3D() {
        return device != null && device.support3D();
    }

    public void updateTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void resetStartTime(int startTime, boolean isCloud) {
        this.startTime = startTime;
        this.cloudPlayback = isCloud;
    }

    public void setCruiseEnabled(boolean enabled) {
        // Stays off when the current mode cannot cruise, e.g. SIMPLE; switching later to a mode
        // that can cruise does not turn it back on.
        this.cruiseEnabled = enabled && rendererType.supportCruise;
    }

    public boolean isCruiseEnabled() {
        return cruiseEnabled;
    }

    public RendererType getRendererType() {
        return rendererType;
    }

    public void switchRenderer(RendererType type) {
        // A null or unchanged mode does nothing: zoom is kept and no callback fires.
        if (type == null || type == rendererType) return;
        rendererType = type;
        if (!type.supportCruise) cruiseEnabled = false;
        // Any real mode change drops zoom and pan back to the whole picture.
        resetTransform();
        if (renderModeChangedCallback != null) renderModeChangedCallback.onRenderModeChanged(type);
    }

    /** Keeps its own copy, because the decoder refills the given bitmap for the next frame. */
    public void nextFrame(Bitmap bitmap, NvCameraMediaFrame frame) {
        if (bitmap == null) return;
        synchronized (frameLock) {
            // A new bitmap is allocated only when the size changes; otherwise the frame is drawn
            // into the existing copy, which saves one allocation per frame.
            if (currentBitmap == null || currentBitmap.getWidth() != bitmap.getWidth()
                    || currentBitmap.getHeight() != bitmap.getHeight()) {
                currentBitmap = bitmap.copy(bitmap.getConfig(), true);
            } else {
                android.graphics.Canvas canvas = new android.graphics.Canvas(currentBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            // The video size follows each frame and overrides what resetVideoSize set.
            videoWidth = bitmap.getWidth();
            videoHeight = bitmap.getHeight();
            frameChanged = true;
        }
        // Outside the lock, since the refresher only sets a volatile flag.
        refresher.markDirty();
    }

    /**
     * Always copies; unlike nextFrame it neither marks the refresher dirty nor updates the video
     * size, so the thumbnail appears at the next redraw the host requests.
     */
    public void loadThumbnail(Bitmap bitmap) {
        if (bitmap == null) return;
        synchronized (frameLock) {
            currentBitmap = bitmap.copy(bitmap.getConfig(), true);
            frameChanged = true;
        }
    }

    /**
     * Returns the shared bitmap itself, which later nextFrame calls overwrite in place;
     * getScreenShot returns a copy instead.
     */
    public Bitmap getCurrentBitmap() {
        synchronized (frameLock) {
            return currentBitmap;
        }
    }

    public Bitmap getScreenShot() {
        synchronized (frameLock) {
            // An immutable copy taken under the lock, so later frames do not change it; null until
            // a frame or a thumbnail has arrived.
            return currentBitmap == null ? null : currentBitmap.copy(currentBitmap.getConfig(), false);
        }
    }

    public void resetVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void resize(int width, int height, boolean landscape) {
        viewWidth = Math.max(1, width);
        viewHeight = Math.max(1, height);
        this.landscape = landscape;
    }

    public void startDisplayRefresher() {
        refresher.start();
    }

    public void stopDisplayRefresher() {
        refresher.stop();
    }

    // ------------------------------------------------------------------ gestures

    /** Moves the zoomed picture; p is relative to the view size. */
    public void transByPointF(PointF p) {
        if (p == null) return;
        // Pan is in clip units, where the view spans 2, hence the factor 2; y is negated because
        // view y grows downward and clip y grows upward. Example: at scale 2 the limit is 1, so
        // p.x = 0.3 from transX 0.8 gives 1.4, clamped to 1; at scale 1 the limit is 0 and nothing
        // moves.
        float limit = scale - 1f;
        transX = clamp(transX + p.x * 2f, -limit, limit);
        transY = clamp(transY - p.y * 2f, -limit, limit);
        refresher.markDirty();
    }

    public void scaleByFloat(float factor) {
        // Factors multiply, so pinches compose: 1.5 then 2 gives 3, and a further 2 gives 6,
        // clamped to 4. Pan is clamped again because a smaller scale shrinks its range, e.g. going
        // from scale 3 to 1.5 turns a pan of 2 into 0.5.
        scale = clamp(scale * factor, 1f, MAX_SCALE);
        float limit = scale - 1f;
        transX = clamp(transX, -limit, limit);
        transY = clamp(transY, -limit, limit);
        refresher.markDirty();
    }

    public void rotateByFloat(float value) {
        // Flat rendering has no rotation.
    }

    /** True when the picture cannot be moved further (not zoomed, or at an edge). */
    public boolean onBorder() {
        float limit = scale - 1f;
        // Any one axis at its limit counts: at scale 2 with transX 1 this is true even if y could
        // still move.
        return scale <= 1f || Math.abs(transX) >= limit || Math.abs(transY) >= limit;
    }

    /** Double tap zooms to 2x around the tapped point, or back to the whole picture. */
    public void onDoubleTap(float x, float y) {
        if (scale > 1f) {
            resetTransform();
        } else {
            scale = 2f;
            // The pan is minus the tapped point in clip space, so at scale 2 the point stays under
            // the finger: x = 0.75 is clip 0.5, transX is -0.5, and 2 * 0.5 - 0.5 = 0.5. The clamp
            // to plus or minus 1 matches the pan limit at scale 2.
            transX = clamp((0.5f - x) * 2f, -1f, 1f);
            transY = clamp((y - 0.5f) * 2f, -1f, 1f);
        }
        refresher.markDirty();
    }

    /** Maps a point relative to the view onto the picture, taking zoom and pan into account. */
    public double[] onLongPress(double x, double y) {
        // Inverts the shader mapping clip = picture * scale + pan, then converts back to 0..1 with
        // y downward. Example: scale 2, transX -0.5, x = 0.75 gives clip 0.5, then (0.5 + 0.5) / 2
        // = 0.5, and the result is 0.75.
        double px = ((x * 2 - 1) - transX) / scale;
        double py = ((1 - y * 2) - transY) / scale;
        return new double[]{(px + 1) / 2, (1 - py) / 2};
    }

    /**
     * Only requests a redraw; the gesture's effect lives in scale and pan.
     */
    public void gestureBegin() {
        refresher.markDirty();
    }

    public void gestureEnd() {
        refresher.markDirty();
    }

    private void resetTransform() {
        scale = 1f;
        transX = 0f;
        transY = 0f;
    }

    private static float clamp(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }

    // ------------------------------------------------------------------ GL

    public void onSurfaceDestroyed() {
        // Drops the GL names without deleting them, so onDrawFrame only clears until
        // onSurfaceCreated builds new ones; the refresher is stopped too and needs
        // startDisplayRefresher to run again.
        program = 0;
        texture = 0;
        refresher.stop();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Builds the program again on every new surface; attribute and uniform locations are
        // looked up by name at each draw.
        program = buildProgram();
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        texture = tex[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The new texture starts empty, so a bitmap already held is flagged for upload on the
        // first draw.
        synchronized (frameLock) {
            frameChanged = currentBitmap != null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The quad always fills this viewport, so the picture is stretched to the view's aspect
        // ratio.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before onSurfaceCreated or after onSurfaceDestroyed the program is 0 and only the black
        // clear is shown.
        if (program == 0) return;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        synchronized (frameLock) {
            // Returning here leaves the black frame until the first bitmap or thumbnail arrives.
            if (currentBitmap == null) return;
            if (frameChanged) {
                // Uploaded under the lock so nextFrame cannot draw into the bitmap during the
                // upload; an unchanged frame reuses the texture as it is.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, currentBitmap, 0);
                frameChanged = false;
            }
        }
        GLES20.glUseProgram(program);
        int aPos = GLES20.glGetAttribLocation(program, "aPos");
        int aTex = GLES20.glGetAttribLocation(program, "aTex");
        // A stride of 16 bytes is four floats per vertex; position 0 reads x, y and position 2
        // reads u, v from the same buffer.
        quad.position(0);
        GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(aPos);
        quad.position(2);
        GLES20.glVertexAttribPointer(aTex, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(aTex);
        // The same scale on both axes, with the pan added after scaling, in clip units.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uXform"), scale, scale, transX, transY);
        // The sampler reads texture unit 0, the default active unit on which the texture was
        // bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int buildProgram() {
        int vs = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int p = GLES20.glCreateProgram();
        GLES20.glAttachShader(p, vs);
        GLES20.glAttachShader(p, fs);
        GLES20.glLinkProgram(p);
        return p;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
