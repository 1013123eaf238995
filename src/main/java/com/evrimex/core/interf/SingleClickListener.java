/*
 * Click listener that drops any click arriving within 1000 ms of the last accepted click and
 * passes every other click to onSingleClick.
 */
package com.evrimex.core.interf;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {

    private static final int INTERVAL_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // For example, with the last click accepted at 5000 ms, a click at 5800 is dropped (800 <
        // 1000). A click at 6000 passes, because 1000 is not less than 1000.
        if (currentTime - lastClickTime < INTERVAL_TIME) {
            return;
        }
        lastClickTime = currentTime;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View view);
}
