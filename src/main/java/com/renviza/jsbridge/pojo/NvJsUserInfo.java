package com.renviza.jsbridge.pojo;

/** The signed-in user as a page sees it (empty for pages of other origins). */
public class NvJsUserInfo {
    public long userID;
    public String userName;
    public String email;
    public String nickName;
    public String region;
    public String localEndpoint;
}
