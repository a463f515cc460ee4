package com.melsatra.mynetvue4.ui.home.renviza;

import com.melsatra.mynetvue4.base.BaseModel;

/** State of the home screen; the device rows live in the adapter's items. */
public class HomeRenviZaModel extends BaseModel {
}
