/*
 * Request body for updating contact details: user name, phone number and email, each set directly
 * or by the three-argument constructor in that order.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdateContactRequest {
    @JsonProperty("userName")
    public String userName;
    @JsonProperty("phoneNumber")
    public String phoneNumber;
    @JsonProperty("email")
    public String email;

    public NVLocalWebUpdateContactRequest() {
    }

    public NVLocalWebUpdateContactRequest(String userName, String phoneNumber, String email) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }
}
