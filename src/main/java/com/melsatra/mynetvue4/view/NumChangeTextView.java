/*
 * Counts a number up or down by one each second, shows each value as centered text and reports the
 * start, each change and the stop to an optional listener. startTextNumChange() runs the stepping
 * on a Timer thread, so view updates and the change and stop callbacks are posted to the owning
 * activity's UI thread. The counter field num is shared between the caller and that timer thread,
 * and cancel() stops the timer.
 */
package com.melsatra.mynetvue4.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class NumChangeTextView extends TextView {

    /**
     * Current value: set by startTextNumChange() and then stepped by the timer thread.
     */
    int num = 0;
    Timer timer;
    Activity avtivity;
    onNumChangeListener listener;
   /**
    * Mode values for startTextNumChange(); with any other mode, num is never stepped and each tick
    * just redisplays it while it is positive.
    */
   public static int MODE_ASC=10;
    public static int MODE_DES=11;
    public NumChangeTextView(Context context) {
        super(context);
        // The context must be an Activity, because UI updates are posted through it; any other
        // context makes this cast throw.
        avtivity = (Activity) context;
        init();
    }

    public NumChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avtivity = (Activity) context;
        init();
    }

    public NumChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avtivity = (Activity) context;
        init();
    }

    public void setOnNumChangeListener(onNumChangeListener listener){
        this.listener=listener;
    }

    private void init() {
        timer = new Timer();
    }

    public void startTextNumChange(int num, int endNum,int mode) {
        this.num=num;
        if (listener != null){
            // onChangeStart() runs directly on the caller's thread, before the first tick.
            listener.onChangeStart();
        }
        timer = new Timer();
        // The first tick fires after 1000 ms and then every 1000 ms, so this method never displays
        // the start value itself.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(MODE_ASC==mode) {
                    // Ascending from 3 to 5: the ticks show 4 and then 5, with onChanged each
                    // time; the third tick sees num == 5, fires onChangeStop and moves num to 6,
                    // after which no branch matches and later ticks do nothing until cancel().
                    if (NumChangeTextView.this.num == endNum) {
                        onStop();
                        NumChangeTextView.this.num++;
                    } else if (NumChangeTextView.this.num < endNum) {
                        NumChangeTextView.this.num++;
                        onNumberChanged(NumChangeTextView.this.num);
                    }
                }else if(MODE_DES==mode){
                    if (NumChangeTextView.this.num == endNum) {
                        onStop();
                        NumChangeTextView.this.num--;
                    } else if (NumChangeTextView.this.num >endNum) {
                        NumChangeTextView.this.num--;
                        onNumberChanged(NumChangeTextView.this.num);
                    }
                }
                // Text is shown only for a positive value that is still within the active mode's
                // range, which hides the step past endNum and any value at or below zero.
                if(NumChangeTextView.this.num>0
                        && (MODE_ASC!=mode || NumChangeTextView.this.num<=endNum)
                        && (MODE_DES!=mode || NumChangeTextView.this.num>=endNum))
                changeText(NumChangeTextView.this.num+"");
            }
        }, 1000, 1000);
    }


    public void cancel(){
        if (timer != null) {
            timer.cancel();
        }
        // Clearing the field lets cancel() be called again without effect.
        timer=null;
    }

    private void onNumberChanged(int num) {
        if (listener != null) {
            avtivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(num);
                }
            });
        }
    }

    private void onStop() {
        if (listener != null) {
            avtivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onChangeStop();
                }
            });
        }
    }

    private void changeText(final String num) {
        avtivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setGravity(Gravity.CENTER);
                setText(num);
            }
        });
    }


    public interface onNumChangeListener {

        void onChanged(int num);

        void onChangeStop();

        void onChangeStart();
    }

}
