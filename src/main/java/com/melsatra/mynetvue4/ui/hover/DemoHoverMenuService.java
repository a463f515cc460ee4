/*
 * Starts a floating overlay menu as a service, with a gate on Android's draw-over-other-apps
 * permission. checkPermission either opens the system permission screen under request code 1000 or
 * starts the service at once. The calling activity passes its activity result to
 * checkResultAndStart, which starts the service whenever the request code matches, whatever the
 * result. When the hover library launches the menu, onHoverMenuLaunched builds a DemoHoverMenu
 * from three content panes keyed by HOVER_TAB, attaches it and collapses it. The built menu is
 * also kept in mDemoHoverMenu.
 */
package com.melsatra.mynetvue4.ui.hover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.hover.applaunch.AppLauncherContent;
import com.melsatra.mynetvue4.ui.hover.appstate.AppStateContent;
import com.melsatra.mynetvue4.ui.hover.appstate.AppStateTracker;
import com.melsatra.mynetvue4.ui.hover.nvsettings.NVSettingsHoverContent;

import io.mattcarroll.hover.Content;
import io.mattcarroll.hover.HoverMenu;
import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.HoverViewController;
import io.mattcarroll.hover.overlay.OverlayPermission;
import io.mattcarroll.hover.window.HoverMenuService;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemoHoverMenuService extends HoverMenuService {
    private final Logger LOG = LoggerFactory.getLogger(DemoHoverMenuService.class.getSimpleName());

    /**
     * Sent with the permission request and compared in checkResultAndStart to tell this request's
     * result apart from the activity's other results.
     */
    private static final int REQUEST_CODE_HOVER_PERMISSION = 1000;

    private DemoHoverMenu mDemoHoverMenu;

    /**
     * A null context is ignored silently. Android delivers a repeated start to a service that is
     * already running as another start command, not as a second instance.
     */
    public static void showFloatingMenu(Context ctx) {
        if (ctx == null) {
            return;
        }
        ctx.startService(new Intent(ctx, DemoHoverMenuService.class));
    }

    /**
     * The runtime overlay permission exists from API 23. If it is already granted, the menu starts
     * with no round trip through the settings screen.
     */
    @TargetApi(23)
    public static void checkPermission(Activity activity) {
        if (!OverlayPermission.hasRuntimePermissionToDrawOverlay(activity)) {
            Intent myIntent = OverlayPermission.createIntentToRequestOverlayPermission(activity);
            activity.startActivityForResult(myIntent, REQUEST_CODE_HOVER_PERMISSION);
        } else {
            DemoHoverMenuService.showFloatingMenu(activity);
        }
    }

    /**
     * Returns whether the result belonged to this class, so callers can stop handling it. For
     * example, request code 1000 starts the service and returns true, while any other code starts
     * nothing and returns false.
     */
    public static boolean checkResultAndStart(Context activity, int requestCode) {
        if (REQUEST_CODE_HOVER_PERMISSION == requestCode) {
            showFloatingMenu(activity);
        }
        return REQUEST_CODE_HOVER_PERMISSION == requestCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Context getContextForHoverMenu() {
        // Wrap the service Context in the app theme so the menu's views are themed.
        return new ContextThemeWrapper(this, R.style.AppTheme);
    }

    @Override
    protected void onHoverMenuLaunched(@NonNull Intent intent, @NonNull HoverView hoverView) {
        // Set the HoverMenu to display in the HoverView.
        hoverView.setMenu(createHoverMenu(hoverView));

        // Start out collapsed.
        hoverView.collapse();
    }

    /**
     * Keeps the new menu in mDemoHoverMenu before returning it. An IOException from createMenu is
     * logged with its full stack trace and rethrown unchecked, so a failed build stops the launch
     * instead of attaching no menu.
     */
    private HoverMenu createHoverMenu(HoverViewController hoverViewController) {
        try {
            mDemoHoverMenu =  createMenu(getContextForHoverMenu(), hoverViewController);
            return mDemoHoverMenu;
        } catch (IOException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new RuntimeException(e);
        }

    }

    /**
     * Both colours are read once and shared by the app-state pane and the menu. The application
     * context must be an NVApplication, or the cast throws before any pane is built.
     */
    private static DemoHoverMenu createMenu(Context context, HoverViewController hoverViewController) throws IOException {
        int accentColor = context.getResources().getColor(R.color.hover_accent);
        int baseColor = context.getResources().getColor(R.color.hover_base);
        NVApplication nvApplication = (NVApplication)context.getApplicationContext();
        AppStateTracker appStateTrackers = new AppStateTracker(nvApplication);

        AppLauncherContent appLauncherContent = new AppLauncherContent(context, hoverViewController);
        NVSettingsHoverContent nvSettingsContent = new NVSettingsHoverContent(context, hoverViewController);
        AppStateContent appStateContent = new AppStateContent(context, appStateTrackers, accentColor, baseColor);

        // LinkedHashMap keeps insertion order, so DemoHoverMenu receives the panes as launcher,
        // settings, then app state.
        Map<HOVER_TAB, Content> map = new LinkedHashMap<>();
        map.put(HOVER_TAB.NV_APP_LOGO, appLauncherContent);
        map.put(HOVER_TAB.NV_SETTINGS, nvSettingsContent);
        map.put(HOVER_TAB.APP_STATE_ID, appStateContent);
        return new DemoHoverMenu(context, context.getString(R.string.app_name), accentColor, baseColor, map);
    }
}
