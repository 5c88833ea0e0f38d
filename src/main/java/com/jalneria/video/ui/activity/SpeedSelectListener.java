/*
 * Handles a pick from the speed dialog that onSpeedClick opens. The label always shows the picked
 * text, but only a value ending in "X" is parsed into speed, copied into playConfig and pushed to
 * the adapter.
 */
package com.jalneria.video.ui.activity;

import android.util.Log;
import android.view.View;

import com.jalneria.video.weight.DialogUtils;

/**
 * 倍速选择监听器
 */
public class SpeedSelectListener implements DialogUtils.onClickListener<String> {
    
    public final PlayerViewActivity activity;
    
    public SpeedSelectListener(PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view, int position, String data) {
        // 实现倍数切换逻辑
        Log.d("PlayerViewActivity_123", "onClick: data = " + data);
        activity.speedText.setText(data);
        if (data != null && data.endsWith("X")) {
            Log.d("PlayerViewActivity_123", "onClick: data = " + data);
            // The trailing X is cut off before parsing, so "1.5X" gives 1.5. A non-numeric prefix
            // throws NumberFormatException.
            PlayerViewActivity.setSpeed(activity, Float.parseFloat(data.substring(0, data.length() - 1)));
            PlayerViewActivity.getPlayConfig(activity).setSpeed(PlayerViewActivity.getSpeed(activity));
            PlayerViewActivity.getPagerAdapter(activity).setCurrentConfig(PlayerViewActivity.getPlayConfig(activity));
        }
    }
}
