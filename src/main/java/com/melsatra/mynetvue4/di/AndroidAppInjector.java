/*
 * Sets up app-wide dependency injection at startup, then pushes the component into each activity
 * and fragment as it is created. init installs the crash handler, builds the app component and
 * injects the application, then registers activity callbacks. Each created BaseActivity gets the
 * component and an optional ExtrasParser, and its support fragment manager gets callbacks that
 * hand the same component and parser to each BaseFragment. Injection failures are logged rather
 * than thrown, so a screen whose injection failed still opens without its dependencies.
 */
package com.melsatra.mynetvue4.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BaseFragment;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.di.component.DaggerAppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.error.CrashHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidAppInjector {
    private static final Logger LOG = LoggerFactory.getLogger(AndroidAppInjector.class.getSimpleName());

    /**
     * Only static entry points are offered; no instances are made.
     */
    private AndroidAppInjector() {}

    public static void init(final NVApplication application) {
        CrashHandler.init(application);
        DaggerAppComponent.builder().application(application).build().inject(application);
        // Only activities created after this registration are seen; an activity that already
        // exists gets no injection.
        registerActivityLifecycleCallbacks(application);
    }

    private static void registerActivityLifecycleCallbacks(NVApplication application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every created activity, before injection and including ones that are
                // not BaseActivity.
                CrashHandler.updateLastActivity(activity);
                injectToActivity(NVApplication.getAppComponent(activity), activity, savedInstanceState);
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    private static void injectToActivity(AppComponent appComponent, Activity activity, Bundle savedInstanceState) {
        try {
            // Activities outside BaseActivity are skipped entirely and get neither the component
            // nor fragment callbacks.
            if (activity instanceof BaseActivity) {
                // Stays null for a BaseActivity that is not a BaseUserActivity, and that null is
                // passed on to the activity and to every fragment it hosts.
                ExtrasParser extrasParser = null;
                if (activity instanceof BaseUserActivity) {
                    // The parser draws on both the saved state, which is null on a first launch,
                    // and the launching intent. onInstanceStateReadable runs before
                    // onAppComponentBuilt, so any state it reads is already in place when the
                    // component arrives.
                    extrasParser = new ExtrasParser(savedInstanceState, activity.getIntent());
                    ((BaseUserActivity)activity).onInstanceStateReadable(extrasParser);
                }

                ((BaseActivity)activity).onAppComponentBuilt(appComponent, extrasParser);

                // Reached only after onAppComponentBuilt returns, so if that call throws, the
                // catch below skips fragment registration and hosted fragments get no component.
                // The cast to FragmentActivity throws for a BaseActivity that is not one, with the
                // same result.
                registerFragmentLifecycleCallbacks(activity, appComponent, extrasParser);
            }

        } catch (Exception e) {
            // Logs the activity's simple name with the full stack trace; the exception goes no
            // further.
            LOG.error("{}: {}", activity.getClass().getSimpleName(), Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * The true flag passed at registration makes the callback fire for nested child fragments as
     * well as for fragments added directly to the activity. The callback keeps the activity,
     * component and parser for as long as the fragment manager holds it.
     */
    private static void registerFragmentLifecycleCallbacks(final Activity activity, final AppComponent appComponent, final ExtrasParser parser) {
        ((FragmentActivity)activity).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                        // The activity name is used only in log messages.
                        injectToFragment(f, appComponent, parser, activity.getClass().getSimpleName());
                    }
                }, true);
    }

    /**
     * Fragments outside BaseFragment are ignored. The order matches the activity path, readable
     * state first and then the component, and the parser may be null.
     */
    private static void injectToFragment(Fragment fragment, AppComponent appComponent, ExtrasParser parser, String activityName) {
        try {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onInstanceStateReadable(parser);
                ((BaseFragment)fragment).onAppComponentBuilt(appComponent, parser);
            }
        } catch (Exception e) {
            // Logged as Activity.Fragment with the stack trace and swallowed, so the activity and
            // its other fragments carry on.
            LOG.error("{}.{}: {}", activityName, fragment.getClass().getSimpleName(), Throwables.getStackTraceAsString(e));
        }
    }
}
