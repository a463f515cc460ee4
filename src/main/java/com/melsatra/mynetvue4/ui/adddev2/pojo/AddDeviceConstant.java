/*
 * String keys shared across the add-device screens; the values of DEVICE_PROBLEM_URL and PRE_TITLE
 * match the intent extras read by AddDeviceProblemActivity's injector, so changing one side breaks
 * that lookup.
 */
package com.melsatra.mynetvue4.ui.adddev2.pojo;

public class AddDeviceConstant {
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_CLASSIFY_INT = "device_classify_int";
    public static final String DEVICE_SERIAL_NUMBER = "serial_number";
    public static final String NEED_CLEAR_TOP = "need_clear_top";
    public static final String CURRENT_ADD_DEVICE_STEP = "current_add_device_step";
    public static final String CHECK_DEVICE_STATE_TIPS = "check_device_state_tips";
    public static final String PRE_TITLE = "pre_title";
    public static final String MY_ORDER_PRE_TITLE = "my_order_pre_title";
    public static final String SUPPORT_PRE_TITLE = "support_pre_title";
    public static final String DEVICE_OFFLINE_STATUS = "device_offline_status";
    public static final String DEVICE_PROBLEM_URL = "device_problem_url";
}
