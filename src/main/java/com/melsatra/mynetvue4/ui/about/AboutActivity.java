/*
 * Shows the app name followed by the installed version name, read from PackageManager when the
 * screen is created. The screen closes from its back view or onBackClick.
 */
package com.melsatra.mynetvue4.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/** Shows the app name and version. */
public class AboutActivity extends BaseMenuActivity {

    /**
     * Injection hook of BaseMenuActivity. The parser argument is not used here.
     */
    @Override
    protected void onMenuComponentBuilt(MenuComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Starts empty so that a failed package lookup still shows the app name, followed by a
        // space.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn("no package info: {}", e.getMessage());
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + version);
        // Back view closes the screen, the same as onBackClick.
        findViewById(R.id.about_back).setOnClickListener(v -> finish());
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the screen with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
