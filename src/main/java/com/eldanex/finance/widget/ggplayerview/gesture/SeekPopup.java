/*
 * Shows a centred popup with a target playback time, the total duration and a forward or rewind
 * icon, and turns a horizontal drag distance into a target position in milliseconds. basePosition
 * is set once in the constructor and only decides which icon appears. computeSeekPosition stores
 * its result in targetPosition for later reads through getTargetPosition. Callers pass a computed
 * position to updateSeekDisplay to refresh the time text.
 */
package com.eldanex.finance.widget.ggplayerview.gesture;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class SeekPopup extends PopupWindow {
	private int basePosition = 0;
	private int targetPosition = 0;
	private int width;
	private int height;
	TextView seekText;
	ImageView icon;
	TextView totalText;

	public SeekPopup(Activity activity, int _basePosition, int totalDuration) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);

		View contentView = inflater.inflate(R.layout.item_dialog_seek ,null);
		contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		setContentView(contentView);

		seekText = contentView.findViewById(R.id.gesture_text);
		totalText = contentView.findViewById(R.id.tv_total_text);
		icon = contentView.findViewById(R.id.gesture_image);
		String totalTextStr = " / " + NumberUtil.parseMillis2TimeDuration((long) totalDuration);
		totalText.setText(totalTextStr);
		width = activity.getResources().getDimensionPixelSize(R.dimen.dp_155);
		height = activity.getResources().getDimensionPixelSize(R.dimen.dp_130);
		setWidth(width);
		setHeight(height);


		basePosition = _basePosition;
		updateSeekDisplay(_basePosition);
	}

	public int getTargetPosition() {
		return targetPosition;
	}

	/**
	 * Scales the drag down for longer media so the same distance moves less. Duration in ms is
	 * reduced to whole minutes, despite the variable name. For example, a 20-minute duration
	 * (1,200,000 ms) divides deltaX by 3, so current 60,000 with deltaX 9,000 gives a target of
	 * 63,000. Media of 3 minutes or less uses deltaX unchanged, and mins matters only when hours
	 * is 0.
	 */
	public int computeSeekPosition(long duration, long currentPosition, long deltaX) {
		long playSeconds = duration / 1000 / 60; // 分钟
		int hours = (int)(playSeconds / 60);   // 小时
		int mins = (int)(playSeconds % 60);    // 分钟

		// 如果视频播放时间超过1小时，为了视频滑动方便，位移进度(int)(deltaX / 10)
		if (hours >= 1) {
			deltaX = deltaX / 10;
		} else {
			// 如果视频播放时间大于30分,位移进度(int)(deltaX / 5);
			if (mins > 30) {
				deltaX = deltaX / 5;
			// 视频播放时间10到30分,位移进度(int)(deltaX / 3);
			} else if (mins > 10) {
				deltaX = deltaX / 3;
			// 视频播放时间3到10分,位移进度(int)(deltaX / 2);
			} else if (mins > 3) {
				deltaX = deltaX / 2;
			}
		}
		long target = currentPosition + deltaX;
		if (target < 0) {
			target = 0;
		}
		// The result is clamped to 0..duration and kept for getTargetPosition.
		targetPosition = (int)(target > duration ? duration : target);
		return targetPosition;
	}

	public void showAt(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void updateSeekDisplay(int _position) {
		// A position equal to the base counts as forward.
		if (_position >= basePosition) {
			icon.setImageResource(R.drawable.icon_player_forward);
		} else {
			icon.setImageResource(R.drawable.icon_player_rewind);
		}
		String playText = NumberUtil.parseMillis2TimeDuration((long) _position);
		seekText.setText(playText);
	}

}
