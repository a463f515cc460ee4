package com.melsatra.mynetvue4.service.sync.task;

/** Type codes of the sync tasks, as they appear in the logs. */
interface NvSyncTaskType {
    int TYPE_CONFIGURATION   = 10000;
    int TYPE_UPLOAD_LOG      = 11300;
    int TYPE_VOICE_MESSAGES  = 13000;
    int TYPE_ADVERTISEMENTS  = 14000;
}
