/*
 * Applies the answer type of a doorbell ring call to the player's view model, controller view and
 * presenter. checkAnswerTheCall does nothing unless the view model reports a call. Otherwise it
 * sets the answered, audio-only and video-only state from the media type and notifies the
 * listener. It then turns on audio and talk, but only for the answered types.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SimpleRingCallHandler {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleRingCallHandler.class.getSimpleName());
    static final boolean SHOW_LOADING_FOR_DOORBELL = true;

    static void checkAnswerTheCall(final MediaPlayerViewBinding vb, final MediaPlayerViewModel vm,
                                          final SimpleMediaController mediaController, final SimpleProgressDialog progressDialog,
                                          final DoorBellMediaStateListener callStateListener,
                                          final ENvConnectionMediaType type, final boolean switchSurface) {
        if(!vm.isACall()) {
            // Logs the raw params flag and switchSurface, which helps trace why a non-call was
            // rejected.
            LOG.warn("failed: isACall={}, onConnected={}", vm.params.isACall, switchSurface);
            return;
        }

        boolean enableAudio = false;
        boolean enableTalk = false;

        // Reset here so that only the default branch leaves isVideoOnly true.
        vm.isVideoOnly = false;
        switch (type) {
            case AUDIO_VIDEO:
                enableAudio = true;
                enableTalk  = true;
                vm.isCallAnswered = true;
                vm.isAudioOnly.set(false);
                if(progressDialog != null) progressDialog.dismiss();
                vb.mediaController.switchMode(MediaControllerView.DisplayMode.RING_AUDIO_VIDEO);
                break;

            case AUDIO_ONLY:
                {
                    enableAudio = true;
                    enableTalk  = true;
                    vm.isCallAnswered = true;
                    vm.isAudioOnly.set(true);
                    if(progressDialog != null) progressDialog.dismiss();
                    vb.mediaController.switchMode(MediaControllerView.DisplayMode.AUDIO_ONLY);
                    // Audio-only answers also put the media controller on hold, which the
                    // audio-video branch does not do.
                    if(mediaController != null) mediaController.hold();
                }
                break;
            // Any other type leaves the call unanswered and marks it video-only; the loading state
            // is shown only when switchSurface is true.
            default:
                vm.isCallAnswered = false;
                vm.isAudioOnly.set(false);
                vm.isVideoOnly = true;
                if(switchSurface) vm.setVideoLoading();
                break;
        }

        // Reached for every type, including the unanswered default case.
        if(callStateListener != null) callStateListener.onCallAnswered(type);
        LOG.info("enableAudio={}, enableTalk={}", enableAudio, enableTalk);

        if(enableAudio) vb.getPresenter().setAudioEnabled(true);
        // Talk is switched on only if the call has not been accepted yet; when isTheCallAccepted
        // is already set, talk is explicitly turned off even though this branch was entered.
        if(enableTalk) {
            if(vm.isTheCallAccepted.get()) {// another side answered the call
                vb.getPresenter().setTalkEnabled(false);
            } else {
                vb.getPresenter().setTalkEnabled(true);
            }
        }
    }
}
