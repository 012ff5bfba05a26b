/*
 * Shows a centred popup with a volume percentage and an icon that switches to a muted image at
 * zero. It only displays a value and changes no audio setting itself. The constructor stores the
 * starting volume and shows it at once.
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

public class VolumePopup extends PopupWindow {

		private static final String TAG = VolumePopup.class.getSimpleName();
		private int baseVolume = 0;
		TextView percentText;
		ImageView icon;
		private int width;
		private int height;
		
		public VolumePopup(Activity context, int volume) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);

	        View contentView = inflater.inflate(R.layout.item_dialog_gesture ,null);
	        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			setContentView(contentView);
			
			percentText = contentView.findViewById(R.id.gesture_text);
			icon = contentView.findViewById(R.id.gesture_image);
			width = context.getResources().getDimensionPixelSize(R.dimen.dp_85);
			height = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
			setWidth(width);
			setHeight(height);

			baseVolume = volume;
			updateVolume(volume);
		}
		
		public int computeVolume(int deltaY) {
			// Measured from the constructor's volume, so a negative (upward) deltaY raises it; for
			// example, a base of 30 with deltaY -90 gives 120, which is clamped to 100.
			int temp = baseVolume - deltaY;
			if (temp > 100) {
				temp = 100;
			} else if (temp < 0) {
				temp = 0;
			}
			return temp;
		}

		public void showAt(View parent) {
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
		
		public void updateVolume(int _volume) {
			if (_volume == 0) {
				icon.setImageResource(R.drawable.icon_player_volume_zero);
			} else {
				icon.setImageResource(R.drawable.icon_player_volume);
			}

			int progress = _volume;
			percentText.setText(progress + "%");
			// The level is passed to the current drawable, and how it reacts depends on that
			// drawable resource.
			icon.setImageLevel(_volume);
		}
		
	}
