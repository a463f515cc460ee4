// Stand-in for Belvedere (com.zendesk:belvedere, part of the Zendesk SDK v1, not served): only the members this app calls.
package com.zendesk.belvedere;

import android.net.Uri;

import java.io.File;

/** A file picked or made for attaching, with its Uri. */
public class BelvedereResult {
    private final File file;
    private final Uri uri;

    public BelvedereResult(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }
}
