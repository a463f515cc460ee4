/*
 * Shows one image full screen in a focusable popup over a black background. The image is loaded
 * from a file path through CameraUtils. Tapping the image dismisses the popup. The caller must
 * position it with showAtLocation, as SetPhotoPopupWindow does.
 */
package com.melsatra.mynetvue4.view.drawer.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.view.picselect.CameraUtils;

class BigPhotoPopupWindow extends PopupWindow{
    BigPhotoPopupWindow(BaseActivity activity, String imagePath) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the constructor stops here and the popup has no content view or size.
        if (inflater == null) {
            return;
        }
        // No parent is passed because the view becomes the popup's content rather than joining a
        // layout.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.view_big_photo_popup_window, null);
        ImageView photo = view.findViewById(R.id.big_photo);
        photo.setOnClickListener(v -> dismiss());
        CameraUtils.setImageView(imagePath, photo);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as back and close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.nv_ued_black)));
    }
}
