package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.mynetvue4.base.BaseModel;

/** State of the saved-cards list and of the add-card dialog; the cards live in the adapter. */
public class PayListMode extends BaseModel {
}
