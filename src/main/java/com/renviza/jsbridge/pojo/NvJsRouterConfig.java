package com.renviza.jsbridge.pojo;

/** A page's request to open a route: method "submit", "present" or "push", the URL and its options (JSON). */
public class NvJsRouterConfig {
    public String method;
    public String routerURL;
    public String options = "{}";
}
