/*
 * Shows the replay layout centred at its natural size and forwards taps on its replay button to a
 * ReplayListener. The handler reads the listener at tap time, so it may be set at any point, and
 * taps do nothing while it is null.
 */
package com.eldanex.finance.widget.ggplayerview.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldanex.finance.R;
import com.eldanex.lib_base.util.AppContext;

/**
 *  重播界面
 */
public class ReplayView extends RelativeLayout {
	public interface ReplayListener {
		void onReplay();
	}

	private View replayButton;

	private ReplayListener replayListener = null;

	public ReplayView(Context context) {
		super(context);
		initView();
	}

	public ReplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ReplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		View contentView = AppContext.getLayoutInflater().inflate(
				R.layout.item_dialog_replay, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(contentView, params);
		replayButton = contentView.findViewById(R.id.replay);
		
		replayButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null != replayListener){
					replayListener.onReplay();
				}
			}
		});
	}
	
	/**
	 * This replaces any earlier listener, and passing null stops taps from being forwarded.
	 */
	public void setOnReplayClickListener(ReplayListener listener){
		this.replayListener = listener;
	}
}
