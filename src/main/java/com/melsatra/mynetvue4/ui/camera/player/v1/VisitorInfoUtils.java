/*
 * Fills the two visitor text views on the call screen from the device's ticket manager. One view
 * shows the visitor's name; the other shows a reason string chosen by getVisitorInfo from the
 * event's intent type. Either view is hidden when there is nothing to show for it.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.rest.business.enums.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;

public class VisitorInfoUtils {

    /**
     * Maps an event type to a string resource id: the four smart-guard types get their own text,
     * and every other type falls back to the visit text. The switch needs a non-null type.
     */
    public static int getVisitorInfo(NVDeviceEventTypeV2 type){
        switch (type){
            case SMART_GUARD_CALL:
                return R.string.ring_call_from_smart;
            case SMART_GUARD_DELIVER:
                return R.string.ring_call_from_package;
            case SMART_GUARD_LEAVE_MESSAGE:
                return R.string.ring_call_from_message;
            case SMART_GUARD_OPEN_DOOR:
                return R.string.ring_call_from_visit;
            default:
                return R.string.ring_call_from_visit;
        }
    }

    public static void setVisitorInfoMessage(Context context, NvTicketManager nvTicketManager, TextView ringCallFromTv, TextView ringCallFromInfo){
        // Without a ticket manager there is no visitor data, so both views are hidden.
        if(nvTicketManager == null){
            ringCallFromInfo.setVisibility(View.GONE);
            ringCallFromTv.setVisibility(View.GONE);
            return;
        }
        String name = nvTicketManager.getVisitorName();
        // An empty or null name hides the name line; otherwise the name fills the ring_call_from
        // format string.
        if(TextUtils.isEmpty(name)){
            ringCallFromTv.setVisibility(View.GONE);
        }else{
            ringCallFromTv.setVisibility(View.VISIBLE);
            ringCallFromTv.setText(context.getString(R.string.ring_call_from, name));
        }

        NVDeviceEventTypeV2 type = nvTicketManager.getIntentType();
        // Plain motion, doorbell and unknown events hide the reason line. Every other type,
        // including ones not listed, shows the mapped text; for example SMART_GUARD_DELIVER shows
        // ring_call_from_package.
        switch (type){
            case MOTION:
            case DOOR_BELL_V2:
            case UNKNOWN:
                ringCallFromInfo.setVisibility(View.GONE);
                break;
            case SMART_GUARD_CALL:
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_LEAVE_MESSAGE:
            case SMART_GUARD_OPEN_DOOR:
            default:
                ringCallFromInfo.setText(VisitorInfoUtils.getVisitorInfo(type));
                ringCallFromInfo.setVisibility(View.VISIBLE);
                break;
        }
    }
}
