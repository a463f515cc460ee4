/*
 * Offers a menu to view, replace or crop a profile picture whose file name comes from an id. View
 * opens BigPhotoPopupWindow on HEAD/<id>.png. Camera and gallery choices launch activities whose
 * results the hosting activity must pass to onActivityResult. Camera and gallery images are then
 * sent to UCrop for a square crop, and the crop result is decoded and saved through
 * CameraUtils.saveFile. Only that final step returns a saved path; every other call returns "".
 */
package com.melsatra.mynetvue4.view.drawer.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FileProviderUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.melsatra.mynetvue4.view.picselect.CameraUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SetPhotoPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Request codes local to this class; UCrop results arrive under UCrop.REQUEST_CROP instead.
     */
    private static final int REQUESTCODE_PICK = 33;
    private static final int REQUESTCODE_TAKE = 34;
    private static final int REQUESTCODE_CUTTING = 35;

    public static final Logger LOG = LoggerFactory.getLogger(SetPhotoPopupWindow.class.getSimpleName());

    /**
     * One name, such as "42.png" for id 42, is shared by the camera output in HEAD, the crop
     * destination in the cache and the saved picture.
     */
    private String       IMAGE_FILE_NAME;

    /**
     * Every launched intent starts from this activity, so it is the activity that must forward
     * results here.
     */
    private BaseActivity    activity;

    @SuppressLint("InflateParams")
    public SetPhotoPopupWindow(BaseActivity activity, long imageId) {
        super(activity);

        this.activity = activity;

        IMAGE_FILE_NAME = imageId + ".png";

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_set_photo_popup_window, null);

        view.findViewById(R.id.big_picture).setOnClickListener(this);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        view.findViewById(R.id.pick_photo).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A half-transparent black backdrop; the height wraps the menu's buttons.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    @Override
    public void onClick(View view) {
        // The menu closes first on every choice. The default case, reached by cancel, dismisses a
        // second time.
        dismiss();
        switch (view.getId()) {
            case R.id.big_picture: {
                // Builds the same path the camera writes to, for example HEAD + "/42.png".
                String fileName = NVAppConfig.HEAD + "/" + this.IMAGE_FILE_NAME;
                BigPhotoPopupWindow window = new BigPhotoPopupWindow(this.activity, fileName);
                // The activity's decor view provides the window to attach to. The photo popup is
                // centered.
                window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            }
            case R.id.take_photo: {
                // The camera starts only inside the permission callback. When permission is
                // refused, the result is logged and nothing launches.
                activity.checkPermissionGranted(ENvAppPermission.CAMERA, new NvAppPermissionCallback() {
                    @Override
                    public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isGranted) {
                        if (isGranted) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full image to HEAD/<id>.png through a
                            // FileProvider URI rather than returning it in the result intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(activity, new File(NVAppConfig.HEAD, IMAGE_FILE_NAME)));
                            activity.startActivityForResult(intent, REQUESTCODE_TAKE);
                        } else {
                            LOG.info("permission:{} is not granted !! ", permission.getName());
                        }
                    }
                });

                break;
            }
            case R.id.pick_photo: {
                // Gallery pick restricted to images; the chosen URI comes back in the result data.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent1, REQUESTCODE_PICK);
                break;
            }
            default: {
                this.dismiss();
                break;
            }
        }
    }

    /**
     * Returns a path only after a saved crop or cutting result. Example: picking a photo returns
     * "" and starts UCrop; the later REQUEST_CROP call with RESULT_OK returns the saved path.
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath = "";
        switch (requestCode) {
            case REQUESTCODE_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // A NullPointerException from the crop launch is printed and swallowed, so
                        // the call still returns "".
                        startPhotoZoom(data.getData());
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case REQUESTCODE_TAKE:
                if (resultCode == Activity.RESULT_OK) {
                    // Crops the file the camera just wrote, using the same name.
                    startPhotoZoom(Uri.fromFile(new File(NVAppConfig.HEAD, this.IMAGE_FILE_NAME)));
                }
                break;

            case REQUESTCODE_CUTTING:
                // Takes the bitmap from the result's "data" extra and saves it.
                if (data != null) {
                    imagePath = setPic(data);
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    imagePath = setPic(this.activity, resultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    ExceptionUtils.handleException(activity, cropError);
                }
                break;

        }
        return imagePath;
    }

    private void startPhotoZoom(Uri uri) {
        // UCrop gets a file-scheme URI as source and writes its result to a file in the app cache.
        uri = NvMediaUtils.getFileSchemeUri(activity, uri);
        // The destination sits in the app cache, and a new crop for the same id overwrites the
        // previous one.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), IMAGE_FILE_NAME));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        // Square output of at most 300x300 pixels under a circular dim. Starting from the activity
        // sends the result to its onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, destination)
             .withAspectRatio(1, 1)
             .withMaxResultSize(300, 300)
             .withOptions(options)
             .start(this.activity);
    }

    private String setPic(Intent data) {
        String imagePath = "";
        Bundle extras = data.getExtras();
        // Without extras the method returns "" and nothing is saved.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            imagePath = CameraUtils.saveFile(activity, IMAGE_FILE_NAME, photo);
        }
        return imagePath;
    }

    private String setPic(Context context, Uri uri) {
        // Missing input is logged and yields "" instead of a saved path.
        if (context == null || uri == null) {
            LOG.warn("set pic fail,context is null?{}, uri is null?{}", context == null, uri == null);
            return "";
        }

        try {
            // Decodes the cropped image through the content resolver; an IOException is printed
            // and yields "".
            Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return CameraUtils.saveFile(activity, IMAGE_FILE_NAME, photo);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
