package com.melsatra.client.service.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.Comparator;

/**
 * Orders clip objects by the start time in their names, e.g. "SN1/1545000000000_V.nvt3", then by
 * key.
 */
public class S3ObjectSummaryComparator implements Comparator<S3ObjectSummary> {

    @Override
    public int compare(S3ObjectSummary l, S3ObjectSummary r) {
        final int c = Long.compare(getTimestamp(l.getKey()), getTimestamp(r.getKey()));
        return c != 0 ? c : l.getKey().compareTo(r.getKey());
    }

    /**
     * The first run of at least 10 digits in the file name (after the last '/'), in ms. 0 when
     * there is none.
     */
    public static long getTimestamp(String path) {
        if (path == null) {
            return 0;
        }
        final String name = path.substring(path.lastIndexOf('/') + 1);
        int start = -1;
        for (int i = 0; i <= name.length(); i++) {
            final boolean digit = i < name.length() && Character.isDigit(name.charAt(i));
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                if (i - start >= 10 && i - start <= 18) {
                    return Long.parseLong(name.substring(start, i));
                }
                start = -1;
            }
        }
        return 0;
    }
}
