/*
 * Holds a two-step form in which one text field is reused: first for the username that gets a
 * temporary password, then for that password when logging in. setState moves between the steps. It
 * saves the field's current text, swaps the hint and button labels and clears the field. The
 * getters read the live field for the current step and the saved value for the other step.
 */
package com.melsatra.mynetvue4.ui.reset2;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.melsatra.mynetvue4.R;

public class Reset2Model {
    public static final int STATE_GET_PASSWORD = 0;
    public static final int STATE_LOG_IN = 1;

    public final ObservableField<String > text = new ObservableField<>("");
    public final ObservableInt type = new ObservableInt(0);
    public final ObservableField<String> tips = new ObservableField<>("");
    public final ObservableInt hint = new ObservableInt(R.string.ForgotPassword_Placeholder_Username);
    public final ObservableInt btnText = new ObservableInt(R.string.ForgotPassword_Button_GetTempPassword);
    private String username = "";
    private String password = "";
    private int state = STATE_GET_PASSWORD;

    public String getUsername() {
        // In the login step the saved username is used and trimmed too: " bob " typed in step one
        // comes back as "bob".
        String un = state == STATE_GET_PASSWORD ? text.get() : username;
        return un.trim();
    }

    public String getPassword() {
        return state == STATE_LOG_IN ? text.get() : password;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if(this.state != state) {
            if(this.state == STATE_GET_PASSWORD) {
                username = text.get() == null ? "" : text.get();
                hint.set(R.string.ForgotPassword_Placeholder_Password);
                btnText.set(R.string.ForgotPassword_Button_Login);
            } else {
                password = text.get() == null ? "" : text.get();
                hint.set(R.string.ForgotPassword_Placeholder_Username);
                btnText.set(R.string.ForgotPassword_Button_GetTempPassword);
            }
            text.set("");
            this.state = state;
        }
    }

}
