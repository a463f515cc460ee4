/*
 * Maps device-setup data to a device type, and maps each type to the drawable and string resource
 * ids used by the add-device guide screens. A type comes either from the four-character prefix of
 * a 16-character serial or from capability checks on a local device node. Each static getter then
 * switches over that type, sometimes also using a connection type and an action type, to pick the
 * image or text for one guide step. The power, reset and Wi-Fi getters replace a null argument
 * with UNKNOWN, WIRELESS or ActionType.UNKNOWN before switching. No state is shared beyond the
 * fixed resource ids held by each constant.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;

/**
 * Each constant pairs a drawable id with a string id, and the static getters below add further
 * per-type resources.
 */
public enum DeviceType {
    UNKNOWN(R.drawable.appicon, R.string.app_name),
    VUEBELL(R.drawable.select_doorbell_type_vuebell, R.string.type_vuebell),
    BATTERY_VUEBELL(R.drawable.doorbell_battery, R.string.type_battery_vuebell),
    FISH_EYE(R.drawable.select_indoorcam_type_panoramic_cam, R.string.type_fish_eye),
    RENVIZA_PT(R.drawable.select_indoorcam_type_orb_cam, R.string.type_renviza_pt),
    RENVIZA_III(R.drawable.select_indoorcam_type_renviza_iii, R.string.type_renviza_iii),
    RENVIZA_E(R.drawable.select_indoorcam_type_home_cam, R.string.type_renviza_e),
    RENVIZA_II(R.drawable.select_indoorcam_type_renviza_ii, R.string.type_renviza_ii),
    RENVIZA_FLOODLIGHT(R.drawable.select_outdoorcam_type_floodlight_cam, R.string.type_renviza_light),
    BELLE(R.drawable.select_doorbell_type_belle, R.string.type_belle),
    VIGIL(R.drawable.select_outdoorcam_type_vigil_cam, R.string.type_vigil);

    /**
     * Drawable id given to the constructor. It is separate from getDeviceDrawable: for UNKNOWN,
     * ICON is the app icon while getDeviceDrawable returns the scan-QR image.
     */
    public final int ICON;
    /**
     * String id of the display name. UNKNOWN falls back to the app name.
     */
    public final int NAME;

    private DeviceType(@DrawableRes int icon, @StringRes int name) {
        this.ICON = icon;
        this.NAME = name;
    }

    /**
     * Maps the first four digits of a 16-character serial number to a device type.
     */
    public static DeviceType getDeviceType(String sn) {
        // A null serial yields UNKNOWN instead of throwing.
        if (sn == null) {
            return DeviceType.UNKNOWN;
        }
        // The exact-length check rejects malformed serials and also guarantees that substring(0,
        // 4) below cannot throw. A 15-character serial starting with "0408" still gives UNKNOWN.
        if (sn.length() != 16) {
            return DeviceType.UNKNOWN;
        }
        // Each prefix appears in exactly one group, so the order of these branches does not affect
        // the result. Example: a 16-character serial starting with "0408" gives RENVIZA_III. No
        // serial maps to BATTERY_VUEBELL; that type comes only from the device-node overload.
        if (sn.substring(0, 4).equals("5416") ||
            sn.substring(0, 4).equals("5516") ||
            sn.substring(0, 4).equals("5616") ||
            sn.substring(0, 4).equals("5716")) {
            return DeviceType.BELLE;
        } else if (sn.substring(0, 4).equals("4316") ||
            sn.substring(0, 4).equals("0711") ||
            sn.substring(0, 4).equals("0811")) {
            return DeviceType.VUEBELL;
        } else if (sn.substring(0, 4).equals("2714") ||
            sn.substring(0, 4).equals("2614") ||
            sn.substring(0, 4).equals("2514") ||
            sn.substring(0, 4).equals("2414")) {
            return DeviceType.FISH_EYE;
        } else if (sn.substring(0, 4).equals("0408")) {
            return DeviceType.RENVIZA_III;
        } else if (sn.substring(0, 4).equals("2114") ||
            sn.substring(0, 4).equals("2214") ||
            sn.substring(0, 4).equals("2314") ||
            sn.substring(0, 4).equals("0409") ||
            sn.substring(0, 4).equals("5014")) {
            return DeviceType.RENVIZA_E;
        } else if (sn.substring(0, 4).equals("6516") ||
            sn.substring(0, 4).equals("5214") ||
            sn.substring(0, 4).equals("6416") ||
            sn.substring(0, 4).equals("5314") ||
            sn.substring(0, 4).equals("2814")) {
            return DeviceType.RENVIZA_PT;
        } else if (sn.substring(0, 4).equals("6316")) {
            return DeviceType.VIGIL;
        } else if (sn.substring(0, 4).equals("0203")) {
            return DeviceType.RENVIZA_II;
        } else if (sn.substring(0, 4).equals("4816")) {
            return DeviceType.RENVIZA_FLOODLIGHT;
        }
        // Reached by any 16-character serial whose prefix is in no group, for example one starting
        // with "9999".
        return DeviceType.UNKNOWN;
    }

    /**
     * Runs the checks in a fixed order and returns on the first one that is true, so a node
     * passing both isCameraE and support3D becomes RENVIZA_E, not FISH_EYE. This overload never
     * returns UNKNOWN or VIGIL.
     */
    public static DeviceType getDeviceType(NVLocalDeviceNode deviceNode) {

        if (NvCameraFirmwareUtils.isCameraE(deviceNode)) {
            return RENVIZA_E;
        }

        if (NvCameraFirmwareUtils.isCameraPT(deviceNode)) {
            return RENVIZA_PT;
        }

        if (NvCameraFirmwareUtils.isDoorBell(deviceNode)) {
            return VUEBELL;
        }

        if (NvCameraFirmwareUtils.isCameraLight(deviceNode)) {
            return RENVIZA_FLOODLIGHT;
        }

        if (deviceNode.supportSmartGuard()) {
            return BELLE;
        }

        if (deviceNode.support3D()) {
            return FISH_EYE;
        }

        if (NvCameraFirmwareUtils.isCameraIII(deviceNode)) {
            return RENVIZA_III;
        }

        if (NvCameraFirmwareUtils.isCameraII(deviceNode)) {
            return RENVIZA_II;
        }

        // The battery check runs after every other check, so a battery node that also supports
        // smart guard is classified as BELLE.
        if (deviceNode.supportBattery()) {
            return BATTERY_VUEBELL;
        }

        // A node that passes none of the checks is treated as a plain VUEBELL.
        return VUEBELL;
    }

    /**
     * There is no null check, and switching on a null enum throws NullPointerException, so callers
     * must pass a type. The result matches ICON for every constant except UNKNOWN and VIGIL, which
     * both get the scan-QR image.
     */
    @DrawableRes
    public static int getDeviceDrawable(DeviceType type) {
        switch (type) {
            // Putting default in the first group lets any unlisted constant share this return. The
            // compiler also needs it to see a return on every path, because a switch over an enum
            // is not treated as exhaustive.
            default:
            case UNKNOWN:
            case VIGIL:
                return R.drawable.adddev_vuebell_scan_qr;
            case VUEBELL:
                return R.drawable.select_doorbell_type_vuebell;
            case BELLE:
                return R.drawable.select_doorbell_type_belle;
            case BATTERY_VUEBELL:
                return R.drawable.doorbell_battery;
            case FISH_EYE:
                return R.drawable.select_indoorcam_type_panoramic_cam;
            case RENVIZA_E:
                return R.drawable.select_indoorcam_type_home_cam;
            case RENVIZA_II:
                return R.drawable.select_indoorcam_type_renviza_ii;
            case RENVIZA_PT:
                return R.drawable.select_indoorcam_type_orb_cam;
            case RENVIZA_FLOODLIGHT:
                return R.drawable.select_outdoorcam_type_floodlight_cam;
            case RENVIZA_III:
                return R.drawable.select_indoorcam_type_renviza_iii;
        }
    }

    /**
     * A null type becomes UNKNOWN and so gets the same power image as VUEBELL and VIGIL.
     */
    @DrawableRes
    public static int getPowerGuideImage(DeviceType type) {
        if (null == type) {
            type = UNKNOWN;
        }
        switch (type) {
            default:
            case UNKNOWN:
            case VUEBELL:
            case VIGIL:
                return R.drawable.adddev_vuebell_power;
            case BELLE:
                return R.drawable.adddev_belle_power;
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_power;
            case FISH_EYE:
                return R.drawable.wireless_binding_power_on_panoramic_cam;
            case RENVIZA_FLOODLIGHT:
                return R.drawable.adddev_renviza_light_power;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_power;
            case RENVIZA_II:
                return R.drawable.wireless_binding_power_on_renviza_ii;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_power;
            case RENVIZA_III:
                return R.drawable.wireless_binding_power_on_renviza_iii;
        }
    }

    /**
     * RENVIZA_II and RENVIZA_III share the generic tips with UNKNOWN and VIGIL, and VUEBELL shares
     * the bell tips with BELLE. For example, a null type gives add_dev_power_tips_ii.
     */
    @StringRes
    public static int getPowerGuideTips(DeviceType type) {
        if (null == type) {
            type = UNKNOWN;
        }
        switch (type) {
            default:
            case UNKNOWN:
            case RENVIZA_II:
            case VIGIL:
            case RENVIZA_III:
                return R.string.add_dev_power_tips_ii;
            case VUEBELL:
            case BELLE:
                return R.string.add_dev_power_bell_tips;
            case BATTERY_VUEBELL:
                return R.string.add_dev_power_tips;
            case FISH_EYE:
                return R.string.add_dev_power_tips_fish_eye;
            case RENVIZA_FLOODLIGHT:
                return R.string.add_dev_power_tips_light;
            case RENVIZA_E:
                return R.string.add_dev_power_tips_e;
            case RENVIZA_PT:
                return R.string.add_dev_power_tips_pt;
        }
    }

    /**
     * UNKNOWN, VIGIL, RENVIZA_E, RENVIZA_FLOODLIGHT and BATTERY_VUEBELL ignore the connect type.
     * RENVIZA_FLOODLIGHT returns the same drawable as its power guide. Example: RENVIZA_PT with a
     * non-null connect type other than WIRELESS returns pt_wried.
     */
    @DrawableRes
    public static int getResetGuideImage(DeviceType type, ConnectType connectType) {
        // A null connect type counts as WIRELESS. Only FISH_EYE treats SMARTLINK like WIRELESS.
        // For VUEBELL, BELLE, RENVIZA_II, RENVIZA_PT and RENVIZA_III, any non-WIRELESS type,
        // SMARTLINK included, selects the wired image.
        if (null == connectType) {
            connectType = ConnectType.WIRELESS;
        }
        if (null == type) {
            type = UNKNOWN;
        }
        switch (type) {
            default:
            case UNKNOWN:
            case VIGIL:
                return R.drawable.adddev_vuebell_reset;
            case VUEBELL:
                return connectType == ConnectType.WIRELESS ? R.drawable.adddev_vuebell_reset : R.drawable.vuebell_wired;
            case BELLE:
                return connectType == ConnectType.WIRELESS ? R.drawable.adddev_belle_reset : R.drawable.belle_wired;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_reset;
            case RENVIZA_FLOODLIGHT:
                return R.drawable.adddev_renviza_light_power;
            case RENVIZA_II:
                return connectType == ConnectType.WIRELESS ? R.drawable.wireless_binding_show_reset_renviza_ii : R.drawable.wired_binding_power_on_renviza_ii;
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_reset;
            case FISH_EYE:
                return connectType == ConnectType.WIRELESS || connectType == ConnectType.SMARTLINK? R.drawable.wireless_binding_show_reset_panoramic_cam : R.drawable.fish_eye_wried;
            case RENVIZA_PT:
                return connectType == ConnectType.WIRELESS ? R.drawable.adddev_renviza_pt_reset : R.drawable.pt_wried;
            case RENVIZA_III:
                return connectType == ConnectType.WIRELESS ? R.drawable.wireless_binding_show_reset_renviza_iii : R.drawable.renviza_wried;

        }
    }

    /**
     * Builds two candidate texts, one for reset and one for add-device, then lets the action type
     * choose between them. Only ADD_DEV selects the add-device text; any other action, including
     * null mapped to ActionType.UNKNOWN, selects the reset text. Example: BELLE with SMARTLINK and
     * ADD_DEV gives add_dev_reset_belle_tips, and the same call with a null action gives
     * devsettings_wifi_offline_belle_reset.
     */
    @StringRes
    public static int getResetGuideTips(DeviceType type, ConnectType connectType, ActionType actionType) {
        if (null == type) {
            type = UNKNOWN;
        }
        if (null == connectType) {
            connectType = ConnectType.WIRELESS;
        }
        if (null == actionType) {
            actionType = ActionType.UNKNOWN;
        }
        // These defaults apply to every wireless or smart-link type that the switch below does not
        // override.
        int resetText = R.string.devsettings_wifi_offline_reset;
        int addDevText = R.string.add_dev_reset_tips;
        if (connectType == ConnectType.WIRELESS || connectType == ConnectType.SMARTLINK) {
            // Only RENVIZA_FLOODLIGHT and BELLE override the defaults, and only BELLE changes the
            // add-device text.
            switch (type) {
                default:
                case UNKNOWN:
                case RENVIZA_E:
                case RENVIZA_II:
                case VUEBELL:
                case BATTERY_VUEBELL:
                case FISH_EYE:
                case VIGIL:
                case RENVIZA_PT:
                case RENVIZA_III:
                    break;
                case RENVIZA_FLOODLIGHT:
                    resetText = R.string.devsettings_wifi_nightlight_offline_reset;
                    break;
                case BELLE:
                    resetText = R.string.devsettings_wifi_offline_belle_reset;
                    addDevText = R.string.add_dev_reset_belle_tips;
                    break;
            }
        } else {
            // Any connect type other than WIRELESS or SMARTLINK sets both texts to add_dev_wried,
            // so the device type and the action no longer change the result.
            addDevText = resetText = R.string.add_dev_wried;
        }
        return actionType == ActionType.ADD_DEV ? addDevText : resetText;
    }

    /**
     * UNKNOWN, VIGIL and VUEBELL share the same Wi-Fi image, and a null type becomes UNKNOWN.
     */
    @DrawableRes
    public static int getConnWiFiGuideImage(DeviceType type) {
        if (null == type) {
            type = UNKNOWN;
        }
        switch (type) {
            default:
            case UNKNOWN:
            case VIGIL:
                return R.drawable.adddev_vuebell_conn_wifi;
            case BELLE:
                return R.drawable.adddev_belle_conn_wifi;
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_conn_wifi;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_conn_wifi;
            case RENVIZA_II:
                return R.drawable.adddev_renviza_ii_conn_wifi;
            case RENVIZA_FLOODLIGHT:
                return R.drawable.adddev_renviza_light_conn_wifi;
            case VUEBELL:
                return R.drawable.adddev_vuebell_conn_wifi;
            case FISH_EYE:
                return R.drawable.adddev_fish_eye_conn_wifi;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_conn_wifi;
            case RENVIZA_III:
                return R.drawable.adddev_renviza_iii_conn_wifi;

        }
    }

    /**
     * Every type, null included, yields the same two ids: the connect-Wi-Fi tips at index 0 and
     * the not-connected tips at index 1. A new array is built on each call, so a caller that edits
     * it does not affect later calls.
     */
    @StringRes
    public static int[] getConnWiFiGuideTips(DeviceType type) {
        if (null == type) {
            type = UNKNOWN;
        }
        switch (type) {
            default:
            case UNKNOWN:
            case VUEBELL:
            case RENVIZA_E:
            case RENVIZA_II:
            case VIGIL:
            case RENVIZA_FLOODLIGHT:
            case BATTERY_VUEBELL:
            case FISH_EYE:
            case RENVIZA_PT:
            case RENVIZA_III:
            case BELLE:
                return new int[]{R.string.add_dev_connect_wifi_tips, R.string.add_dev_wifi_not_connect_tips};
        }
    }

    /**
     * There is no null check, so a null type throws NullPointerException at the switch. UNKNOWN is
     * not listed and reaches default, which gives the VUEBELL scan-QR image. FISH_EYE returns the
     * same device-selection drawable that getDeviceDrawable gives it, not a scan-QR image.
     */
    @DrawableRes
    public static int getGuideImage(DeviceType type) {
        switch (type) {
            default:
            case VUEBELL:
            case VIGIL:
                return R.drawable.adddev_vuebell_scan_qr;
            case RENVIZA_FLOODLIGHT:
                return R.drawable.adddev_renviza_light_scan_qr;
            case BELLE:
                return R.drawable.adddev_belle_scan_qr;
            case BATTERY_VUEBELL:
                return R.drawable.adddev_battery_vuebell_scan_qr;
            case RENVIZA_E:
                return R.drawable.adddev_renviza_e_scan_qr;
            case RENVIZA_II:
                return R.drawable.wireless_binding_renviza_ii_scan_qrcode;
            case FISH_EYE:
                return R.drawable.select_indoorcam_type_panoramic_cam;
            case RENVIZA_PT:
                return R.drawable.adddev_renviza_pt_scan_qr;
            case RENVIZA_III:
                return R.drawable.wireless_binding_renviza_iii_scan_qrcode;
        }
    }
}
