/*
 * Builds ARouter's route tables by hand. init first passes the table class names in TABLES to
 * ARouter's internal LogisticsCenter.register through reflection, then calls ARouter.init. If
 * reflection fails, it adds the three route groups through the public API after init instead. with
 * and inject then go straight to ARouter's singleton, so callers are expected to run init before
 * using them. The nested Root, Providers and group classes are the app's tables. Each route goes
 * through the activity helper and, where a screen takes extras, through params.
 */
package com.melsatra.mynetvue4.router;

import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterActivity;
import com.melsatra.mynetvue4.ui.adddev2.connect.AddDeviceConnectRouterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.deviceinfo.AddDeviceInfoActivity;
import com.melsatra.mynetvue4.ui.adddev2.devicename.AddDeviceNameSelectActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpInstallActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpPowerWiredStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpRestActivity;
import com.melsatra.mynetvue4.ui.adddev2.help.AddDeviceHelpStartUpActivity;
import com.melsatra.mynetvue4.ui.adddev2.problem.AddDeviceProblemActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterActivity;
import com.melsatra.mynetvue4.ui.adddev2.register.AddDeviceRegisterErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanActivity;
import com.melsatra.mynetvue4.ui.adddev2.scanqrcode.QRCodeScanHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkActivity;
import com.melsatra.mynetvue4.ui.adddev2.smarklink.AddDeviceSmartLinkErrorActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeImageHelpActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceQrCodeMaxImageActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifi.AddDeviceSsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev2.wifioffline.AddDeviceWifiOfflineStatusActivity;
import com.melsatra.mynetvue4.ui.menu2.alexa.AlexaActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu2.more.MoreActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for path navigation over ARouter. ARouter normally finds its route tables (written by
 * its annotation compiler) by scanning the APK's dex files, or has them registered at build time
 * by its auto-register plugin. Neither happens here, so init registers the tables itself, the way
 * that plugin does: the library's own tables, then this app's, listed below from the @Route paths
 * in the code.
 */
public final class Router {
    /**
     * Only used to report a failed reflective registration.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Router.class.getSimpleName());

    /**
     * Registered in this order: the library's own root and provider tables, then this app's. Root
     * and Providers are public static nested classes with implicit no-argument constructors, so
     * they can be named here by class name.
     */
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            Root.class.getName(),
            Providers.class.getName(),
    };

    /**
     * Written only at the end of a completed init. If ARouter.init throws, the flag stays false
     * and a later init call runs the whole sequence again.
     */
    private static volatile boolean initialized;

    private Router() {}

    /**
     * Synchronized together with the flag check, so concurrent first calls cannot register the
     * tables or initialise ARouter twice.
     */
    public static synchronized void init(Application application) {
        if (initialized) return;
        // Runs before ARouter.init, as the auto-register plugin's registration does. The boolean
        // result decides whether the fallback after init is needed.
        boolean registered = register();
        // Also true when the package itself cannot be found, since hasVersionName then returns
        // false.
        if (!hasVersionName(application)) {
            // ARouter caches its route map by app version and cannot read a missing versionName;
            // debug mode makes it rebuild the map on every start instead.
            ARouter.openDebug();
        }
        ARouter.init(application);
        // The fallback registers only the three groups. The Providers table, which is keyed by the
        // SerializationService interface name, is not added on this path, while ServiceGroup still
        // makes /service/json reachable by path.
        if (!registered) {
            // Fallback: route groups can still be added through the public API after init.
            ARouter.getInstance().addRouteGroup(new AddDeviceGroup());
            ARouter.getInstance().addRouteGroup(new MenuGroup());
            ARouter.getInstance().addRouteGroup(new ServiceGroup());
        }
        // Set last, so only a run that gets through ARouter.init marks the router as ready.
        initialized = true;
    }

    /**
     * ARouter takes the group from the first path segment. For example, "/menu/alexa" belongs to
     * group "menu", which must be a key in Root.loadInto for the route to resolve.
     */
    public static Postcard with(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /**
     * Returns false on any reflective failure: class or method not found, access denied, or an
     * exception thrown inside register. Tables registered before the failing one stay registered.
     */
    private static boolean register() {
        try {
            Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
            // The method is looked up with getDeclaredMethod and made accessible, because it is
            // not part of ARouter's public API.
            Method register = center.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                // Static method, so the receiver passed to invoke is null. Each call receives one
                // fully qualified table class name.
                register.invoke(null, table);
            }
            return true;
        } catch (Exception e) {
            // e.toString() is logged rather than the message, so the exception class appears even
            // when the message is null.
            LOG.error("route tables not registered: {}", e.toString());
            return false;
        }
    }

    private static boolean hasVersionName(Application application) {
        try {
            // Flag 0 requests no extra package details. Only versionName is checked.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void activity(Map<String, RouteMeta> atlas, Class<?> target, String path, String group, Map<String, Integer> params) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, params, -1, Integer.MIN_VALUE));
    }

    /** Parameter types of @Autowired extras, as ARouter's TypeKind ordinals. */
    private static Map<String, Integer> params(Object... keyAndKind) {
        Map<String, Integer> map = new HashMap<>();
        // Reads the arguments as key/kind pairs. A trailing key without a kind is dropped: for
        // params("a", 8, "b"), i=0 stores a→8, then 2+1 < 3 fails and the loop ends. A later
        // duplicate key overwrites an earlier one.
        for (int i = 0; i + 1 < keyAndKind.length; i += 2) map.put((String) keyAndKind[i], (Integer) keyAndKind[i + 1]);
        return map;
    }

    /**
     * Maps each group name to its group class. ARouter loads a group's routes only when a path of
     * that group is first requested.
     */
    public static class Root implements IRouteRoot {
        @Override
        public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
            routes.put("addDevice", AddDeviceGroup.class);
            routes.put("menu", MenuGroup.class);
            routes.put("service", ServiceGroup.class);
        }
    }

    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            // Keyed by the service interface name, so a lookup by type finds JsonServiceImpl. The
            // RouteMeta matches the one ServiceGroup stores under its path.
            providers.put("com.alibaba.android.arouter.facade.service.SerializationService",
                    RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
        }
    }

    /**
     * Every path starts with "/addDevice", so it matches the group name used both here and in
     * Root.
     */
    public static class AddDeviceGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            activity(atlas, AddDeviceInfoActivity.class, "/addDevice/DeviceInfoGuide", "addDevice", null);
            activity(atlas, AddDeviceRegisterActivity.class, "/addDevice/DeviceRegister", "addDevice", null);
            activity(atlas, AddDeviceHelpRestActivity.class, "/addDevice/Guide_Reset", "addDevice", null);
            activity(atlas, AddDeviceConnectRouterActivity.class, "/addDevice/connect_router", "addDevice", null);
            activity(atlas, AddDeviceConnectRouterErrorActivity.class, "/addDevice/connect_router.error", "addDevice", null);
            activity(atlas, AddDeviceHelpInstallActivity.class, "/addDevice/install", "addDevice", null);
            activity(atlas, AddDeviceNameSelectActivity.class, "/addDevice/name_select", "addDevice", null);
            activity(atlas, AddDeviceHelpPowerActivity.class, "/addDevice/power.conn", "addDevice", null);
            activity(atlas, AddDeviceHelpPowerWiredActivity.class, "/addDevice/power.wired", "addDevice", null);
            // The only add-device route with extras: two keys, both registered with the same kind.
            activity(atlas, AddDeviceProblemActivity.class, "/addDevice/problem", "addDevice", params("device_problem_url", 8, "pre_title", 8));
            activity(atlas, AddDeviceQrCodeImageActivity.class, "/addDevice/qrcode_image", "addDevice", null);
            activity(atlas, AddDeviceQrCodeImageHelpActivity.class, "/addDevice/qrcode_image_help", "addDevice", null);
            activity(atlas, AddDeviceQrCodeMaxImageActivity.class, "/addDevice/qrcode_max", "addDevice", null);
            activity(atlas, AddDeviceRegisterErrorActivity.class, "/addDevice/register.error", "addDevice", null);
            activity(atlas, QRCodeScanActivity.class, "/addDevice/scan_qrcode", "addDevice", null);
            activity(atlas, QRCodeScanHelpActivity.class, "/addDevice/scan_qrcode_help", "addDevice", null);
            activity(atlas, AddDeviceSmartLinkActivity.class, "/addDevice/smartlink", "addDevice", null);
            activity(atlas, AddDeviceSmartLinkErrorActivity.class, "/addDevice/smartlink.error", "addDevice", null);
            activity(atlas, AddDeviceSsidPwdActivity.class, "/addDevice/ssid_pwd", "addDevice", null);
            activity(atlas, AddDeviceHelpStartUpActivity.class, "/addDevice/startup", "addDevice", null);
            activity(atlas, AddDeviceHelpPowerWiredStartUpActivity.class, "/addDevice/startup.wired", "addDevice", null);
            activity(atlas, AddDeviceWifiOfflineStatusActivity.class, "/addDevice/wifi_offline_status", "addDevice", null);
        }
    }

    /**
     * Routes of the "menu" group. Only the order list declares an extra.
     */
    public static class MenuGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            activity(atlas, AlexaActivity.class, "/menu/alexa", "menu", null);
            activity(atlas, DiscoveryActivity.class, "/menu/discovery", "menu", null);
            activity(atlas, RenvizaMotionActivity.class, "/menu/event", "menu", null);
            activity(atlas, MoreActivity.class, "/menu/more", "menu", null);
            activity(atlas, OrderListActivity.class, "/menu/my_order", "menu", params("my_order_pre_title", 8));
            activity(atlas, SupportActivity.class, "/menu/support", "menu", null);
            activity(atlas, SupportNoZendeskActivity.class, "/menu/support_no_zendesk", "menu", null);
        }
    }

    /**
     * Registers the JSON service by path, with the same RouteMeta as Providers, so the service is
     * reachable either by path or by interface.
     */
    public static class ServiceGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
        }
    }
}
