/*
 * Full-screen viewer for a single history image. start puts a serial number and image path into
 * the launching intent. onCreate reads the path back through ExtrasParser, shows it as a URI in
 * the bound image view, and closes the activity on tap.
 */
package com.melsatra.mynetvue4.ui.history;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.PhotoShowBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseHistoryActivity;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class HistoryImageShowActivity extends BaseHistoryActivity {

    /**
     * Field injection uses the history component that the base class passes in.
     */
    @Override
    protected void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    PhotoShowBinding mBinding;

    String imagePath = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_photo_show);
        // If reading the extras or setting the image throws, the stack trace is printed and the
        // remaining steps, including the tap-to-close listener, are skipped.
        try {
            ExtrasParser parser = new ExtrasParser(getIntent());
            imagePath = parser.showImage();
            mBinding.image.setImageURI(Uri.parse(imagePath));

            mBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryImageShowActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image path must parse as a URI that the image view can open.
     */
    public static void start(Activity activity, String serialNum, String imagePath) {
        new IntentBuilder(activity, HistoryImageShowActivity.class)
                .serialNum(serialNum)
                .imageShow(imagePath)
                .start(activity);
    }
}
