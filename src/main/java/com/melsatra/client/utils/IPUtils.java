/*
 * Writes a snapshot of connectivity to the log for diagnosis: whether Wi-Fi or mobile data is
 * connected, then each address of every network interface.
 */
package com.melsatra.client.utils;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IPUtils {
    private static final Logger LOG = LoggerFactory.getLogger(IPUtils.class.getSimpleName());

    private IPUtils() {}

    /** Logs the active network type and every interface address, for diagnosing connections. */
    public static void printNetWorkInfo(Context context) {
        LOG.info("wifi:{}, mobile:{}", NetworkUtils.isAndroidOSNetworkConnectedWithWiFi(context),
                NetworkUtils.isAndroidOSNetworkConnectedWithMobile(context));
        try {
            // Collections.list copies each enumeration into a list for the loops. Any failure,
            // including a SocketException from the interface query, ends the listing with a single
            // warning. Lines already logged stay in the log.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    LOG.info("if:{}, up:{}, addr:{}", ni.getName(), ni.isUp(), addr.getHostAddress());
                }
            }
        } catch (Exception e) {
            LOG.warn("list interfaces failed: {}", e.getMessage());
        }
    }
}
