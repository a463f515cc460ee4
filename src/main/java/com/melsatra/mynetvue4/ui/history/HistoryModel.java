/*
 * Holds the loaded history events together with two filtered views of them, motion events and ring
 * events, plus a paging start key for each of the three lists. Whenever setAllEvents or the list
 * constructor replaces the full list, the motion and ring lists are rebuilt from it by item type.
 * The time window comes from the MediaPlayerParam constructor, and an end time of zero means now.
 * The device node and serial number getters read playerParam, so they work only on models built
 * with that constructor.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel implements HistoryModelInterface {
    /**
     * getAllEvents hands out this list directly, so edits made through it bypass the rebuild of
     * the motion and ring subsets.
     */
    private List<HistoryItem> mEvents = new ArrayList<>();
    private List<HistoryItem> mMotionEvents = new ArrayList<>();
    private List<HistoryItem> mRingEvents = new ArrayList<>();
    private String mMotionEventStartKey;
    private String mRingEventStartKey;
    private String mAllEventStartKey;
    private MediaPlayerParam playerParam;
    private long startTime = 0;
    private long endTime = 0;

    public HistoryModel(MediaPlayerParam playerParam, long startTime, long endTime){
        this.playerParam = NVUtils.checkNotNull(playerParam);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Copies the events and derives both subsets; playerParam stays null and the window stays 0 to
     * 0, so getEndTime reports the current time.
     */
    public HistoryModel(List<HistoryItem> events){
        mEvents.addAll(events);
        setMotionEvents();
        setRingEvents();
    }

    @Override
    public List<HistoryItem> getAllEvents(){
        return mEvents;
    }

    @Override
    public List<HistoryItem> getMotionEvents() {
        return mMotionEvents;
    }

    @Override
    public List<HistoryItem> getRingEvents() {
        return mRingEvents;
    }

    @Override
    public void setAllEvents(List<HistoryItem> events) {
        // events may be this model's own list, so it is copied before clear empties it.
        List<HistoryItem> copy = new ArrayList<>(events);
        mEvents.clear();
        mEvents.addAll(copy);
        setMotionEvents();
        setRingEvents();
    }

    @Override
    public NVLocalDeviceNode getDeviceNode() {
        return playerParam.getNode();
    }

    @Override
    public String getSerialNumber(){
        return playerParam.getSerialNumber();
    }

    @Override
    public String getMotionStartKey() {
        return mMotionEventStartKey;
    }

    @Override
    public String getRingStartKey() {
        return mRingEventStartKey;
    }

    @Override
    public String getAllEventStartKey() {
        return mAllEventStartKey;
    }

    @Override
    public void setAllEventStartKey(String key) {
        mAllEventStartKey = key;
    }

    @Override
    public void setMotionStartKey(String key) {
        mMotionEventStartKey = key;
    }

    @Override
    public void setRingStartKey(String key) {
        mRingEventStartKey = key;
    }

    @Override
    public long getStartTime(){
        return startTime;
    }

    @Override
    public long getEndTime(){
        // Zero marks an open-ended window: the current clock time is returned on each call, so two
        // calls can give different values.
        return endTime == 0 ? System.currentTimeMillis() : endTime;
    }

    /**
     * Keeps MOTIONS items in the order of mEvents; setRingEvents does the same for RINGS, and
     * items of any other type appear in neither subset.
     */
    private void setMotionEvents(){
        mMotionEvents.clear();
        for(HistoryItem item : mEvents){
            if(item.getType() == HistoryItemType.MOTIONS){
                mMotionEvents.add(item);
            }
        }
    }

    private void setRingEvents(){
        mRingEvents.clear();
        for(HistoryItem item : mEvents){
            if(item.getType() == HistoryItemType.RINGS){
                mRingEvents.add(item);
            }
        }
    }

}
