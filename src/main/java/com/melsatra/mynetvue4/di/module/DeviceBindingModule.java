/*
 * Holds the device type chosen in the add-device flow and the AddDeviceInfo created for it, and
 * provides that info to Dagger under DeviceBindingScope. A type must be selected or set before the
 * info is first requested, because the provider returns the field as it is and a null there is
 * rejected.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.mynetvue4.di.scope.DeviceBindingScope;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfoFactory;
import com.melsatra.mynetvue4.ui.adddev2.pojo.DeviceClassify;

import dagger.Provides;

@dagger.Module
public class DeviceBindingModule {

    private AddDeviceInfo mAddDeviceInfo;
    private DeviceType    deviceType;

    public DeviceBindingModule() {
    }

    public void selectDeviceType(DeviceType deviceType, DeviceClassify deviceClassify) {
        selectDeviceType(deviceType);
        // The classify value is applied after the info is created or kept, so it overwrites any
        // earlier classify on a kept info; with no info it is silently dropped.
        if (mAddDeviceInfo != null) mAddDeviceInfo.setDeviceClassify(deviceClassify);
    }

    public void selectDeviceType(DeviceType deviceType) {
        if (deviceType == null) throw new IllegalArgumentException("Cannot select null deviceType!");

        this.deviceType = deviceType;

        // Keep the existing info unless the device type changed
        if (mAddDeviceInfo == null || deviceType != mAddDeviceInfo.getDeviceType()) {
            mAddDeviceInfo = AddDeviceInfoFactory.createAddDeviceInfo(deviceType);
        }
    }

    public AddDeviceInfo setDeviceType(DeviceType deviceType) {
        if (deviceType == null) throw new IllegalArgumentException("Cannot select null deviceType!");

        this.deviceType = deviceType;
        // Unlike selectDeviceType, this always replaces the info, discarding fields set on the
        // earlier one even when the type is unchanged.
        mAddDeviceInfo = AddDeviceInfoFactory.createAddDeviceInfo(deviceType);
        return mAddDeviceInfo;
    }

    /**
     * Scoped, so a component built with this module keeps the first info it gets; a later select
     * or set call changes what this method returns but not the object that component already
     * holds.
     */
    @DeviceBindingScope
    @Provides
    public AddDeviceInfo getAddDeviceInfo() {
        return mAddDeviceInfo;
    }
}
