/*
 * Provides the ContentProvider half of the sync setup without storing or serving any data. Query,
 * insert, update, delete, bulkInsert, applyBatch and getType return null or zero whatever the Uri.
 * Callers therefore get no cursor, no inserted Uri and a count of zero, while onCreate reports
 * success so the provider counts as loaded.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataProvider extends ContentProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataProvider.class.getSimpleName());

    private static final String ANY = "/*";
    /**
     * Match codes numbered in sequence from 1: devices 1, a single device 2, promotions 3, a
     * single promotion 4. Each is the previous plus one, so inserting a new code shifts every code
     * after it.
     */
    private static final int CODE_DEVICES = 1;
    private static final int CODE_DEVICE_ID = CODE_DEVICES+1;
    private static final int CODE_PROMOTIONS = CODE_DEVICE_ID+1;
    private static final int CODE_PROMOTION_ID = CODE_PROMOTIONS+1;
    public static final String DEVICE = "devices";
    public static final String PROMOTION = "promotions";

    /**
     * Returning true tells the platform the provider started; false would mark it as failed to
     * load.
     */
    @Override
    public boolean onCreate() {
        LOGGER.info("should return true");
        return true;
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        return null;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        getContext();
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    private static boolean isInvalidAccount(Account account) {
        return NvDataAccountService.isInvalidAccount(account);
    }
}
