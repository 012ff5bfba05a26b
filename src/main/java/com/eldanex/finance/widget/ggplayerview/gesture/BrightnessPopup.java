/*
 * Shows a small centred popup with a percentage label and a brightness icon, and applies a 0–100
 * brightness value to the host activity's window. The constructor inflates the layout, gives the
 * window a fixed size from dimension resources and stores the starting value. It then applies that
 * value through updateBrightness, so creating the popup already sets the window brightness.
 * brightnessAfterDelta derives a clamped value from the stored start, and updateBrightness
 * refreshes the label and the window together. currentBrightness reads the window's current
 * setting back as a percentage.
 */
package com.eldanex.finance.widget.ggplayerview.gesture;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.utils.ActivityUtils;
import com.eldanex.lib_base.util.AppContext;

public class BrightnessPopup extends PopupWindow {
	private int brightness = 0;
	private int width;
	private int height;
	private Activity activity;
	TextView percentText;
	ImageView icon;
	public BrightnessPopup(Activity activity, int _brightness) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);

		// Measuring with UNSPECIFIED only computes the content's natural size; the popup size
		// comes from setWidth and setHeight below.
		View contentView = inflater.inflate(R.layout.item_dialog_gesture ,null);
		contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		setContentView(contentView);

		percentText = contentView.findViewById(R.id.gesture_text);
		icon = contentView.findViewById(R.id.gesture_image);

		width = activity.getResources().getDimensionPixelSize(R.dimen.dp_85);
		height = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
		setWidth(width);
		setHeight(height);

		brightness = _brightness;
		icon.setImageResource(R.drawable.icon_player_brightness);
		updateBrightness(_brightness);
	}

	/**
	 * Clamps screenBrightness into 0.1–1.0 before scaling, so a non-null activity always yields
	 * 10–100. For example, 0.5 gives 50, and a negative value such as the window's "no override"
	 * setting gives 10; a null activity gives 0.
	 */
	public static int currentBrightness(Activity activity) {
		if (activity != null) {
			int value;
			float curBrightnessValue = activity.getWindow().getAttributes().screenBrightness;
			float maxBrightnessValue = 1.0f;
			float minBrightnessValue = 0.1f;
			if (curBrightnessValue > maxBrightnessValue) {
				curBrightnessValue = maxBrightnessValue;
			} else if (curBrightnessValue < minBrightnessValue) {
				curBrightnessValue = minBrightnessValue;
			}
			value = (int) (100 * curBrightnessValue);
			return value;
		} else {
			return 0;
		}
	}

	// Brightness is a percentage (0-100), the window expects 0.0-1.0
	private void applyBrightness(int _brightness) {
		WindowManager.LayoutParams lp = ActivityUtils.getActivity(activity).getWindow().getAttributes();
		// Float division keeps the fraction, so 40 becomes 0.4f; integer division would turn every
		// value below 100 into 0.
		lp.screenBrightness = _brightness / 100.0f;
		ActivityUtils.getActivity(activity).getWindow().setAttributes(lp);
	}

	public int brightnessAfterDelta(int deltaY) {
		// The brightness field is set only in the constructor, so deltaY must be the total offset
		// since the gesture began and a positive deltaY lowers the value; for example, a start of
		// 60 with deltaY 80 gives -20, which is clamped to 0.
		int temp = brightness - deltaY;

		if (temp > 100) {
			temp = 100;
		} else if (temp < 0) {
			temp = 0;
		}
		return temp;
	}

	public void showAt(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0 ,0);
	}

	public void updateBrightness(int brightness) {
		int percentValue = brightness;
		percentText.setText(percentValue + "%");
		applyBrightness(brightness);
	}
}
