/*
 * Jackson serializes this as a signature field whose value, 1 or 2, is picked by the constructor's
 * salt flag.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVHttpHeaderVersion {

    public final static int VERSION_WITHOUT_SALT = 1;
    public final static int VERSION_WITH_SALT = 2;

    @JsonProperty("signature")
    public int signature = VERSION_WITHOUT_SALT;

    /**
     * The field initializer runs first and this line then overwrites it, so true gives 2 and false
     * gives 1.
     */
    public NVHttpHeaderVersion(boolean isWithSalt) {
        this.signature = (isWithSalt)? VERSION_WITH_SALT: VERSION_WITHOUT_SALT;
    }
}
