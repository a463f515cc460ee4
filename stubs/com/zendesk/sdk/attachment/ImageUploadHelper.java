// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.attachment;

import com.zendesk.belvedere.BelvedereResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Collects the attachments of the request being written; "uploading" checks the file and keeps its name. */
public class ImageUploadHelper {
    private final List<String> mUploaded = new ArrayList<>();

    public void uploadImage(BelvedereResult file, String mimeType) {
        File f = file == null ? null : file.getFile();
        if (f == null || !f.isFile()) {
            throw new IllegalArgumentException("Nothing to upload: " + f);
        }
        synchronized (mUploaded) {
            mUploaded.add(f.getName() + " (" + mimeType + ", " + f.length() + " bytes)");
        }
    }

    public List<String> getUploadedAttachments() {
        synchronized (mUploaded) {
            return new ArrayList<>(mUploaded);
        }
    }
}
