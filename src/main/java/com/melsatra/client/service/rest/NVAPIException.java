/*
 * Carries an API failure as a message plus three numbers: a status code, a protocol return code
 * and a combined error code. The int constructor takes the error code directly and leaves status
 * and return code at zero. The other two derive the error code from the return result. The 9000x
 * constants are client-side error codes of the same five-digit form.
 */
package com.melsatra.client.service.rest;

import com.melsatra.client.connection.http.NvHttpConstants;
import com.melsatra.client.packet.common.ENvReturnResult;

/**
 * Status code 900 marks a client-side error.
 **/
public class NVAPIException extends Exception
{
    public static final int CLIENT_STATUS_CODE      = 900;
    public static final int NO_USER_ERROR           = 90001;
    public static final int REQ_ERROR               = 90002;
    public static final int NET_ERROR               = 90003;
    public static final int SIGN_ERROR              = 90004;
    public static final int NO_METHOD_ERROR         = 90005;
    public static final int SERVER_REJECT_ERROR     = 90006;
    public static final int REGION_NOT_FOUND        = 90007;
    private static final long serialVersionUID = -398294953814386996L;

    private final int statusCode;
    private final int ret;
    private final int errorCode;
    private final String errorMsg;

    public NVAPIException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.statusCode = 0;
        this.ret = 0;
    }

    /**
     * Treats the error as client-side, so the derived error code gets prefix 9.
     */
    public NVAPIException(ENvReturnResult ret, String errorMsg) {
        this(CLIENT_STATUS_CODE, ret, errorMsg);
    }

    /**
     * ret must not be null, since its code is read at once.
     */
    public NVAPIException(int statusCode, ENvReturnResult ret, String errorMsg) {
        super(errorMsg);
        this.statusCode = statusCode;
        this.ret = ret.getCode();
        // Prefix 9 for status 900, 4 for any other status.
        int prefix = (statusCode == NVAPIException.CLIENT_STATUS_CODE ? 9 : 4);
        // A busy-server status overrides the derived code with SERVER_REJECT_ERROR, whatever the
        // return code is.
        if (statusCode == NvHttpConstants.RESPONSE_CODE_SERVER_IS_BUSY) {
            this.errorCode = SERVER_REJECT_ERROR;
        } else {
            // Prefix followed by the return code padded to four digits: status 900 with code 12
            // gives "90012", so 90012; status 404 with code 12 gives 40012. A code of five or more
            // digits is not padded, so the result then has more than five digits.
            this.errorCode = Integer.valueOf(String.format("%d%04d", prefix, ret.getCode()));
        }
        this.errorMsg = errorMsg;
    }

    public int getCodeResult() {
        return this.ret;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        return "NVAPIException{" +
                "statusCode=" + statusCode +
                ", ret=" + ret +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
