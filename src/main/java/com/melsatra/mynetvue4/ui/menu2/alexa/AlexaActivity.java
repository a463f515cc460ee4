/*
 * Shows two preview images that open voice-assistant videos through the system's view handler. On
 * creation each image's height is set from the screen width so both keep a fixed design aspect
 * ratio. The two play handlers pass their fixed link to a shared method that fires a view intent,
 * and the back handler closes the screen.
 */
package com.melsatra.mynetvue4.ui.menu2.alexa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.NVUtils;

/**
 * The route path lets the app's router open this screen by path, not only by class.
 */
@Route(path = "/menu/alexa")
public class AlexaActivity extends BaseActivity {

    private static final String FIRST_VIDEO_URL = "https://www.youtube.com/watch?v=i164PMiLH9c&feature=youtu.be";
    private static final String SECOND_VIDEO_URL = "https://www.youtube.com/watch?v=F6gBFAGbk_I&feature=youtu.be";
    /**
     * DESIGN_WIDTH and DESIGN_HEIGHT give the aspect ratio that the images are scaled to.
     */
    private static final int DESIGN_WIDTH = 375;
    private static final int DESIGN_HEIGHT = 210;

    private ImageView mFirstImage;
    private ImageView mSecondImage;

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_alexa);
        mFirstImage = (ImageView) findViewById(R.id.first_image);
        mSecondImage = (ImageView) findViewById(R.id.second_image);
        initHeight();
    }

    private void initHeight() {
        int screenWidth = NVUtils.getScreenWidth(this);
        // Multiplying before dividing keeps integer precision: with a 1080-pixel screen, 210 *
        // 1080 = 226800, and dividing by 375 gives 604, since the fraction is cut off.
        int itemHeight = DESIGN_HEIGHT * screenWidth / DESIGN_WIDTH;

        // The cast requires both images to sit directly inside a RelativeLayout. The params are
        // set back so the new height takes effect.
        RelativeLayout.LayoutParams firstParam = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        RelativeLayout.LayoutParams secondParam = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        firstParam.height = itemHeight;
        secondParam.height = itemHeight;
        mFirstImage.setLayoutParams(firstParam);
        mSecondImage.setLayoutParams(secondParam);
    }

    public void playFirst(View view) {
        play(FIRST_VIDEO_URL);
    }

    public void playSecond(View view) {
        play(SECOND_VIDEO_URL);
    }

    /**
     * Hands the link to any app that handles a view intent for it; this screen stays on the back
     * stack underneath.
     */
    private void play(String url){
        Uri uri = Uri.parse(url);
        Intent intent=new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void onBackClick(View view){
        finish();
    }
}
