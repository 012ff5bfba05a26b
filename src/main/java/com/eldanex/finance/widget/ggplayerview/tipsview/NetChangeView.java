/*
 * Shows a full-size overlay that warns about data use on a network change, with continue and stop
 * buttons that forward taps to a NetChangeListener. Each handler reads the listener at tap time,
 * so it may be set before or after the view is shown, and taps are ignored while it is null.
 * setVideoSize fills the message text.
 */
package com.eldanex.finance.widget.ggplayerview.tipsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

/**
 * 播放网络变化提示界面
 * 
 */
public class NetChangeView extends RelativeLayout {

	/**
	 * There is one callback for each of the two buttons.
	 */
	public interface NetChangeListener {
		void onContinuePlay();

		void onStopPlay();
	}

	private NetChangeListener listener = null;

	private TextView messageText;
	private TextView stopPlayView;

	public NetChangeView(Context context) {
		super(context);
		initView();
	}

	public NetChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NetChangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		View contentView = AppContext.getLayoutInflater().inflate(
				R.layout.item_dialog_netchange, null);
		messageText = contentView.findViewById(R.id.msg);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(contentView, params);
		View continuePlayView = contentView.findViewById(R.id.continue_play);
		continuePlayView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onContinuePlay();
				}
			}
		});
		stopPlayView = contentView.findViewById(R.id.stop_play);
		stopPlayView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onStopPlay();
				}
			}
		});
	}

	public void setOnNetChangeClickListener(NetChangeListener listener) {
		this.listener = listener;
	}

	@SuppressLint("SetTextI18n")
	public void setVideoSize(long size) {
		if (size > 0) {
			String preString = new String("播放将花费 ");
			String sizeStr = new String(DateFormatUtils.INSTANCE.formatFileSize(size));
			String sufString = new String(" 流量");
			String finalStr = preString + sizeStr + sufString;
			SpannableString ss = new SpannableString(finalStr);
			ForegroundColorSpan span = new ForegroundColorSpan(
					getResources().getColor(R.color.common_select_red));
			ss.setSpan(span,
					preString.length(),
					preString.length() + sizeStr.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			messageText.setText(ss);
		} else {
			messageText.setText("继续播放将花费您的数据流量!");
		}
	}

}
