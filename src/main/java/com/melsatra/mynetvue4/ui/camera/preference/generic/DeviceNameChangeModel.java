/*
 * Holds the name-change state for one device: the name it had when the model was built and the
 * name being typed, both as observable fields. Also picks name suggestions from string array
 * resources, choosing the indoor or outdoor list by the device's classification.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.content.Context;
import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceClassify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device being renamed, its current name and the name being typed. */
public class DeviceNameChangeModel {
    /**
     * Upper bound on how many suggestions getCommonName returns.
     */
    private static final int COMMON_NAME_COUNT = 3;

    public final ObservableField<NVLocalDeviceNode> mNode = new ObservableField<>((NVLocalDeviceNode) null);
    public final ObservableField<String> mName = new ObservableField<>((String) null);
    public final ObservableField<String> mNewName = new ObservableField<>((String) null);

    public DeviceNameChangeModel(NVLocalDeviceNode node) {
        mNode.set(node);
        mName.set(node == null ? null : node.deviceName);
        // Starts equal to the current name, so isDevceNameChange is false until the user edits it.
        mNewName.set(mName.get());
    }

    /**
     * True only for a non-null typed name that differs from the stored one by equals, so case
     * counts; with a null stored name, any typed name counts as a change.
     */
    public boolean isDevceNameChange() {
        String newName = mNewName.get();
        return newName != null && !newName.equals(mName.get());
    }

    /** Names suggested while typing: the list for this kind of device. */
    public String[] getRecommendedList(Context context, NvDataSet dataSet) {
        NVLocalDeviceNode node = mNode.get();
        // A null node is treated as UNKNOWN before classification.
        DeviceType type = node == null ? DeviceType.UNKNOWN : DeviceType.getDeviceType(node);
        // Every type that DeviceClassify does not put in INDOOR_CAMS gets the outdoor list.
        int res = DeviceClassify.of(type) == DeviceClassify.INDOOR_CAMS
                ? R.array.indoor_device_name_select : R.array.outdoor_device_name_select;
        return context.getResources().getStringArray(res);
    }

    /** The first few suggestions, offered as tags. */
    public List<String> getCommonName(Context context, NvDataSet dataSet) {
        List<String> all = Arrays.asList(getRecommendedList(context, dataSet));
        // Takes up to the first three names: a list of 10 gives 3, a list of 2 gives both. Copying
        // the subList into an ArrayList gives a resizable list that is not a view over the
        // fixed-size asList result.
        return new ArrayList<>(all.subList(0, Math.min(COMMON_NAME_COUNT, all.size())));
    }
}
