/*
 * Drives the account-based data sync: decides whether a sync is due, registers the sync account
 * with AccountManager and ContentResolver so the platform runs the sync adapter, and otherwise
 * runs NvDataSyncExecutor.synchronizeAll directly in the app. doSyncTask is the entry point; it
 * calls shouldSynchronize, then syncAccount, which calls removeAccount and then triggerRefresh.
 * The last synced account name and time come from PreferencesUtils.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.module.UserModule;
import com.melsatra.mynetvue4.service.sync.task.NvDataSyncExecutor;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NvDataSyncUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataSyncUtils.class.getSimpleName());

    /**
     * Seconds, because ContentResolver.addPeriodicSync takes its period in seconds.
     */
    private static final long SYNC_FREQUENCY = 3600; // 1 hour
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis in shouldSynchronize:
     * 3600 * 1000 = 3,600,000.
     */
    private static final long DEBUG_SYNC_FREQUENCY = SYNC_FREQUENCY * 1000; // one hour
    private static final String CONTENT_AUTHORITY = "com.iseebell.content.authority";

    /**
     * The class lock covers only building and subscribing; the callable runs later on an io
     * thread, so background work from two calls can still overlap. Results are only logged: true
     * prints done, false ignored.
     */
    public static synchronized void doSyncTask(final Context context,final UserModule userModule) {
        final NvDataSet dataSet = userModule.getDataSet();
        final Account account = userModule.getAccount();
        NvManagers.checkIfUpdate(context).node();

        Observable.fromCallable(()->{
            boolean fetchMarketResult = false;
            if(!shouldSynchronize(dataSet, account)) {
                return fetchMarketResult;
            }
            // 90 minutes = 5,400,000 ms. The platform sync path is tried only when less than 90
            // minutes have passed, which after shouldSynchronize means 60 to 90 minutes or a
            // changed account; 100 minutes gives 6,000,000 > 5,400,000, so the sync runs
            // in-process instead.
            long sepMills = 90 * 60 * 1000;
            final long lastSyncTimeMills = PreferencesUtils.getLastDataSyncMills(context);
            final boolean syncAccountMayFailed = ((float)Math.abs(System.currentTimeMillis() - lastSyncTimeMills)) > sepMills;
            LOGGER.info("syncAccountMayFailed: {}", syncAccountMayFailed);
            if (!syncAccountMayFailed && syncAccount(context, account)) {
                return true;
            }
            // Reached when the last sync is old or syncAccount failed; the name is stored before
            // the executor runs.
            PreferencesUtils.setLastDataSyncAccount(context, account.name);
            fetchMarketResult = NvDataSyncExecutor.synchronizeAll(dataSet);
            return fetchMarketResult;
        }).subscribeOn(Schedulers.io()).subscribe(done -> {
            LOGGER.info("all sync task: {}", done ? "done" : "ignored");
        }, error -> {
            LOGGER.error("all sync task err:{}", Throwables.getStackTraceAsString(error));
        });
    }

    /**
     * Due when the stored name is null, empty or differs from account.name, or when at least
     * getSyncFrequency() ms have passed with the clock moved either way. Example: same account,
     * last sync 30 minutes ago gives 1,800,000 < 3,600,000, so false. A null data set, an invalid
     * account or a data set without a context also give false.
     */
    public static synchronized boolean shouldSynchronize(NvDataSet dataSet, Account account) {
        boolean shouldSync = false;
        if((dataSet == null) || !NvDataAccountService.isValidAccount(account)) {
            LOGGER.warn("invalid: dataSet:{}, account:{}", dataSet == null ? "N" : "Y", account == null ? "N" : "Y");
            return false;
        }
        final Context context = dataSet.getContext();
        if(context == null) {
            LOGGER.warn("invalid: ctx:{}", context == null ? "N" : "Y");
            return false;
        }
        final String name = account.name;
        final String lastName = PreferencesUtils.getLastDataSyncAccount(context);
        final boolean accountChanged = StringUtils.isNullOrEmpty(lastName) || !lastName.equals(name);
        final long lastMills = PreferencesUtils.getLastDataSyncMills(context);
        final boolean expired = Math.abs(System.currentTimeMillis() - lastMills) >= getSyncFrequency();
        shouldSync = accountChanged || expired;
        LOGGER.info("sync-user:{}, account changed:{}, expired:{}", name, accountChanged, expired);
        return shouldSync;
    }

    public static synchronized boolean syncAccount(Context context, Account account) {
        if((context == null) || (account == null)) {
            LOGGER.warn("invalid: ctx:{}, acc:{}", context, account);
            return false;
        }
        try {
            final String name = account.name;
            final String lastName = PreferencesUtils.getLastDataSyncAccount(context);
            // Compared before removeAccount, so the stored name is updated only on a real change
            // and only after the account has been added again.
            final boolean accountChanged = StringUtils.isNullOrEmpty(lastName) || !lastName.equals(name);
            // The account is removed first because addAccountExplicitly returns false for an
            // account that already exists; if adding still fails, nothing is registered and false
            // is returned.
            removeAccount(context, account);
            final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            LOGGER.info("account: {}, authority[java:{}, res:{}]", account.name, CONTENT_AUTHORITY, context.getString(R.string.product_authority));
            if(!accountManager.addAccountExplicitly(account, null, null)) {
                LOGGER.warn("skip refreshing sync task!");
                return false;
            } else {
                if (accountChanged) {
                    PreferencesUtils.setLastDataSyncAccount(context, name);
                }
            }
            LOGGER.info("isAccountChanged:{}", accountChanged);
            // Marks the account syncable, enables automatic sync and schedules a sync every
            // SYNC_FREQUENCY seconds, then requests an immediate run whose result becomes this
            // method's result.
            ContentResolver.setIsSyncable(account, CONTENT_AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, CONTENT_AUTHORITY, true);
            ContentResolver.addPeriodicSync(account, CONTENT_AUTHORITY, new Bundle(), SYNC_FREQUENCY);
            return triggerRefresh(account, CONTENT_AUTHORITY);
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    public static void removeAccount(Context context, Account account) {
        if((context == null) || (account == null)) {
            return;
        }
        try {
            final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            if (Build.VERSION.SDK_INT >= 22) {
                accountManager.removeAccountExplicitly(account);
            } else {
                // Below API 22 the removal goes through the returned future; getResult blocks the
                // calling thread until it completes.
                accountManager.removeAccount(account, null, null).getResult();
            }
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }

    public static boolean triggerRefresh(Account account, String authority) {
        if(TextUtils.isEmpty(authority)
                || NvDataAccountService.isInvalidAccount(account)) {
            LOGGER.error("auth:{}, account:{}", authority, account == null);
            return false;
        }
        LOGGER.info("requestSync:{}", authority);
        Bundle strategy = new Bundle();
        // These keys match ContentResolver.SYNC_EXTRAS_FORCE and SYNC_EXTRAS_EXPEDITED, asking the
        // sync manager to run the request right away rather than wait.
        strategy.putBoolean("force", true);
        strategy.putBoolean("expedited", true);
        ContentResolver.requestSync(account, authority, strategy);
        return true;
    }

    /**
     * Returns the millisecond constant, not the seconds value used for the periodic schedule.
     */
    public static long getSyncFrequency(){
        return DEBUG_SYNC_FREQUENCY;
    }
}
