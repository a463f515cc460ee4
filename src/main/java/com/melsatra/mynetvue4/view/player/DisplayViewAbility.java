package com.melsatra.mynetvue4.view.player;

/** Whether the control bar should offer the microphone (talk) and speaker buttons. */
public interface DisplayViewAbility {
    boolean isSupportMic();

    boolean isSupportSpeak();
}
