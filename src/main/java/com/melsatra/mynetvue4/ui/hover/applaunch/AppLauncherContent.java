/*
 * A pane of the floating hover menu that inflates a layout of four buttons and acts on their
 * clicks. It can open the home screen, reset the app to its first-run state, open the newest daily
 * log, or browse the log cache folder. After each click it collapses the menu through a weakly
 * held controller. The one exception is when no log exists, which leaves the menu open.
 */
package com.melsatra.mynetvue4.ui.hover.applaunch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.log.LogFileType;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;

import io.mattcarroll.hover.Content;
import io.mattcarroll.hover.HoverViewController;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppLauncherContent extends LinearLayout implements Content,
        View.OnClickListener {
    private static final String MIME_TEXT = "application/txt";

    /**
     * Held weakly so the pane does not keep the controller alive. If the controller has been
     * collected, the collapse after a click is just skipped.
     */
    private WeakReference<HoverViewController> mHoverCtrlRef;

    public AppLauncherContent(Context context, HoverViewController hoverViewController) {
        super(context);

        mHoverCtrlRef = new WeakReference<>(hoverViewController);

        // attachToRoot is true, so the inflated views become children of this LinearLayout, and
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.hover_view_applauncher, this, true);

        setOnClickListener(R.id.btn_start_app);
        setOnClickListener(R.id.btn_factory_reset);
        setOnClickListener(R.id.btn_log_scan);
        setOnClickListener(R.id.btn_file_scan);
    }

    /**
     * A button id missing from the layout is skipped rather than failing. Its click then never
     * reaches onClick.
     */
    private final void setOnClickListener(@IdRes int resId) {
        View view = findViewById(resId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @TargetApi(19)
    @NonNull
    private Intent getGalleryIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType(MIME_TEXT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_app:
                // The pane's context wraps a service, not an Activity, so the home screen is
                // launched as a new task.
                new IntentBuilder(getContext(), HomeActivity.class)
                        .newTask()
                        .clearTop()
                        .start(getContext());
                break;
            case R.id.btn_factory_reset:
                // Clears every entry in the default shared preferences (apply writes them to disk
                // asynchronously) and drops the user component. It then restarts at the welcome or
                // login screen, so the app is back in its first-run state.
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                editor.clear();
                editor.apply();
                NVApplication.get(getContext()).clearUserComponent();

                // The property must hold a non-null Boolean, because the cast unboxes it for the
                // if.
                if ((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
                    WelcomeGifActivity.clearTaskAndStart(getContext());
                } else {
                    LoginActivity.clearTaskAndStart(getContext());
                }
                break;
            case R.id.btn_log_scan:
                // An empty or null path means there is no daily log. The toast is shown and the
                // method returns early, which skips the collapse below and leaves the menu open.
                String lastestLog = LogFileType.DAILY.getRecentlyFile(v.getContext());
                if (TextUtils.isEmpty(lastestLog)) {
                    Toast.makeText(v.getContext(), "No logs found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openLog(lastestLog);
                break;
            case R.id.btn_file_scan:
                // Asks any app that handles ACTION_GET_CONTENT to browse the log cache directory
                // for any file type. FLAG_ACTIVITY_NEW_TASK is required because startActivity is
                // called from a non-Activity context.
                File file = new File(NVAppConfig.getLogCache(v.getContext()));
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                getContext().startActivity(intent);
                break;
        }
        // Collapsing after the action keeps the expanded overlay from covering the screen that was
        // just launched.
        HoverViewController controller = mHoverCtrlRef.get();
        if (controller != null) {
            controller.collapse();
        }
    }

    /**
     * Hands the file to whichever app views text/plain. The new-task flag is needed for the same
     * non-Activity context reason as the file browser.
     */
    private void openLog(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "text/plain");
        getContext().startActivity(intent);
    }
}
