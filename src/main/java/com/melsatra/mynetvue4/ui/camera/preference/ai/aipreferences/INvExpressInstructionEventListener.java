/*
 * Callback a list adapter uses to report a chosen or cleared instruction.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

interface INvExpressInstructionEventListener {
    void onExpressInstructionSelected(String instructionName, int position);
    void onNothingSelected();
}
