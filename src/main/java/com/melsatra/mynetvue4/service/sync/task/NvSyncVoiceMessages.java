/*
 * Sub-task that refreshes the stored voice-message list for the default locale. The static
 * needToBeUpdated check is used twice: NvSyncConfiguration calls it when deciding whether to add
 * this task, and doSynchronize calls it again so a list that is already current is left alone.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.utils.NvDateTimeUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvSyncVoiceMessages extends BaseNvDataSyncTask {
    private static final Logger LOG = LoggerFactory.getLogger(NvSyncVoiceMessages.class.getSimpleName());

    NvSyncVoiceMessages() {
        super(13000);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        try {
            Context context = dataSet.getContext();
            if (!needToBeUpdated(context))
                return true;
            PreferencesUtils.setVoiceMessages(context,
                    NvManagers.checkIfUpdate(context).device().getUserVoiceMessages(null, null, Locale.getDefault()).voiceMessages);
            return true;
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Any exception from the fetch or the save ends here with false.
        return false;
    }

    public static boolean needToBeUpdated(Context context) {
        if (context == null) {
            LOG.warn("invalid context!");
            // A null context never triggers an update.
            return false;
        }
        List<String> messages = PreferencesUtils.getVoiceMessages(context);
        boolean hasMessages = messages != null && !messages.isEmpty();
        long lastUpdateTime = PreferencesUtils.getVoiceMessagesTime(context);
        long syncFrequency = NvDataSyncUtils.getSyncFrequency();
        // Example: an empty or missing list returns true at once; with stored messages, the result
        // is true only when the stored time has expired against the sync frequency.
        return !hasMessages || NvDateTimeUtils.isExpired(lastUpdateTime, syncFrequency);
    }
}
