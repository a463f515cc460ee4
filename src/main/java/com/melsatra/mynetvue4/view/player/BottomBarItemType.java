package com.melsatra.mynetvue4.view.player;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons that a player or event screen can put in its bottom bar, each with an icon and a label.
 * The ordinal travels in intents (IntentBuilder.answerType), so constants are only appended.
 */
public enum BottomBarItemType {
    UNKNOWN(0, 0),
    LIGHT(R.drawable.light_close, R.string.media_player_light),
    LOCK(R.drawable.bottom_item_lock, R.string.media_player_unlock),
    SHARED_USERS(R.drawable.bottom_item_shared_users, R.string.media_player_shared_users),
    HISTORY(R.drawable.bottom_item_history, R.string.media_player_history),
    CALL_VOICE(R.drawable.bottom_item_call_voice, R.string.ring_call_answer_voice),
    CALL_ANSWER(R.drawable.bottom_item_call_answer, R.string.ring_call_answer),
    CALL_HANGUP(R.drawable.bottom_item_call_hangup, R.string.ring_call_hangup),
    DELETE(R.drawable.bottom_item_delete, R.string.event_delete),
    SAVE(R.drawable.bottom_item_save, R.string.event_save),
    SHARE(R.drawable.bottom_item_share, R.string.event_share),
    REPLAY(R.drawable.bottom_item_replay, R.string.event_replay);

    public final int ICON;
    public final int NAME;

    BottomBarItemType(int icon, int name) {
        ICON = icon;
        NAME = name;
    }

    /** Code written to intents; ExtrasParser.answerType maps it back through values(). */
    public int getCode() {
        return ordinal();
    }

    /**
     * Bottom bar of the live player. During a doorbell call: answer by voice, answer with video,
     * hang up; once answered: unlock (when allowed) and hang up. Otherwise the light, unlock,
     * shared-users and history buttons that apply.
     */
    public static BottomBarItemType[] generateItems(boolean isDeviceOwner, boolean oneReplay, boolean isACall,
                                                    boolean isCallAnswered, boolean canLockSend, boolean canLight) {
        List<BottomBarItemType> items = new ArrayList<>();
        if (isACall) {
            if (isCallAnswered) {
                if (canLockSend) items.add(LOCK);
            } else {
                items.add(CALL_VOICE);
                items.add(CALL_ANSWER);
            }
            items.add(CALL_HANGUP);
        } else {
            if (canLight) items.add(LIGHT);
            if (canLockSend) items.add(LOCK);
            if (isDeviceOwner) items.add(SHARED_USERS);
            if (!oneReplay) items.add(HISTORY);
        }
        return items.toArray(new BottomBarItemType[0]);
    }
}
