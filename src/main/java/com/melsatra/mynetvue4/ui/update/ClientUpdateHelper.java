/*
 * Fetches the newest client version for the device's country on an IO thread and, back on the main
 * thread, shows an update dialog only when the server's version code is higher than the installed
 * one. checkUpdateRequest is the public entry and hands the response to showDialog. showDialog
 * builds the dialog with a browser button and a Google Play button, adds a "later" button unless
 * the update level is HIGH, shows it, and then resizes its window. API exceptions are dropped
 * without logging, and any other error is logged with its stack trace.
 */
package com.melsatra.mynetvue4.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.api.response.NVRestAPIGetClientUpdateResponse;
import com.melsatra.client.packet.rest.local.pojo.NVClientVersion;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientUpdateHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientUpdateHelper.class.getSimpleName());

    /**
     * Returns without showing anything when the activity, the response or its clientVersion is
     * null, so the field reads below can assume a non-null clientVersion.
     */
    private static void showDialog(final @NonNull BaseActivity activity,
                                   final @Nullable NVRestAPIGetClientUpdateResponse response,
                                   final @NonNull String appLocalUrl) {
        if(activity == null) return;
        if (response == null || response.clientVersion == null)
            return;

        final String note = response.clientVersion.note;
        // The title is the version string resource followed by name and code, so vname "4.1" with
        // vcode 41 appends "4.1(41)".
        final String title = activity.getString(R.string.n_version_str) +
                response.clientVersion.vname + "(" + response.clientVersion.vcode + ")";
        final String url = response.clientVersion.url;

        final NVDialogFragment newUpdateAppDialog = NVDialogFragment.newUpdateAppDialogInstance(activity, title, note);
        newUpdateAppDialog
                .setNeutralButton(R.string.more_update_browser, v -> {
                    Uri uri;
                    // The server URL was captured before the click, and appLocalUrl is the
                    // fallback when it is empty or null.
                    if (response.clientVersion != null && !TextUtils.isEmpty(url)) {
                        uri = Uri.parse(url);
                    } else {
                        uri = Uri.parse(appLocalUrl);
                    }
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    newUpdateAppDialog.dismiss();
                }, true)
                .setPositiveBtn(R.string.more_update_googleplay, () -> {
                    // The dialog is dismissed before the launch is tried, so it also closes when
                    // no app can handle the market: URI and the catch shows a toast instead.
                    newUpdateAppDialog.dismiss();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (Exception e) {
                        Toast.makeText(activity, R.string.more_gplay_available, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
        // Ordinals are compared, so only an exact HIGH level hides the "later" button, and the
        // user must then pick one of the two update routes.
        if (response.clientVersion.level.ordinal() != NVClientVersion.UPDATE_LEVEL.HIGH.ordinal()) {
            newUpdateAppDialog
                    .setNegativeBtn(R.string.n_update_later, newUpdateAppDialog::dismiss);
        }
        DialogUtils.showDialogFragment(activity, newUpdateAppDialog);

        // note: dialog.show() must be called before setting dialog layout
        WindowManager.LayoutParams lp = newUpdateAppDialog.getDialog().getWindow().getAttributes();
        // Width is screen width minus 100 pixels and height equals screen width, so a
        // 1080-pixel-wide screen gives a 980 by 1080 window.
        lp.width = NVUtils.getScreenWidth(activity) - 100;
        lp.height = NVUtils.getScreenWidth(activity);
        newUpdateAppDialog.getDialog().getWindow().setAttributes(lp);
    }

    public static void checkUpdateRequest(final @NonNull BaseActivity activity,
                                          final @NonNull String appLocalUrl) {
        Observable.fromCallable(() -> {
            Locale loc = activity.getResources().getConfiguration().locale;
            // Only the lowercased country code is sent, so a locale of en_US sends "us", and a
            // locale with no country sends an empty string.
            String ctry = loc.getCountry().toLowerCase();
            return NVRestFactory.getRestClient().getClientUpdate(ctry);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
            // A version code equal to or lower than the installed one shows nothing.
            if (response.clientVersion.vcode > NVUtils.getAppVersionCode(activity)) {
                showDialog(activity, response, appLocalUrl);
            }
        }, error -> {
            // NVAPIException is ignored on purpose, while every other failure, such as a network
            // error, is logged.
            if (error instanceof NVAPIException) {
                /* API errors are not logged here */
            } else {
                LOGGER.error(Throwables.getStackTraceAsString(error));
            }
        });
    }
}
