package com.melsatra.mynetvue4.view.dialog;

/** The advertisement banner dialog; built with the transparent, no-min-width factory of its parent. */
public class NVAdvertiseDialog extends NVDialogFragment {
}
