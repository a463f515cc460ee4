package com.melsatra.mynetvue4.pojo;

/** The fields of a password change form, with the stored hash of the current password. */
public class UpdatePwdPair {
    public final String oldPwd;
    public final String oldPwdHashInCredential;
    public final String newPwd;
    public final String newPwdRepeat;

    public UpdatePwdPair(String oldPwd, String oldPwdHashInCredential, String newPwd, String newPwdRepeat) {
        this.oldPwd = oldPwd;
        this.oldPwdHashInCredential = oldPwdHashInCredential;
        this.newPwd = newPwd;
        this.newPwdRepeat = newPwdRepeat;
    }
}
