package com.melsatra.client.amazon;

/**
 * Which rendition of an event picture to fetch: the original or one of the thumbnails.
 */
public enum AmazonS3ImageType {
    ORIGINAL,
    MIDDLE,
    SMALL
}
