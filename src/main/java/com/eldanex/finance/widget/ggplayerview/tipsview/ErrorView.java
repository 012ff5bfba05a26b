/*
 * Shows a full-size error overlay and forwards taps on its retry button to a listener, together
 * with a code and URL. The click handler reads retryListener at tap time, so the two setters may
 * be called in either order. Until setRetryAction is called, the button has no click handler.
 */
package com.eldanex.finance.widget.ggplayerview.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldanex.finance.R;
import com.eldanex.lib_base.util.AppContext;

/**
 * 播放错误提示界面
 */
public class ErrorView extends RelativeLayout {
	private static final String TAG = ErrorView.class.getSimpleName();

	public interface ErrorRetryListener {
		void onRetry(int code, String url);
	}

	private View retryButton;
	private ErrorRetryListener retryListener = null;

	public ErrorView(Context context) {
		super(context);
		initView();
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		View contentView = AppContext.getLayoutInflater().inflate(
				R.layout.item_dialog_error, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(contentView, params);
		retryButton = contentView.findViewById(R.id.retry);
	}

	/**
	 * The code and url are captured by the handler; calling this again replaces the handler with
	 * new values.
	 */
	public void setRetryAction(final int code, final String url) {
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored.
				if (null != retryListener) {
					retryListener.onRetry(code, url);
				}
			}
		});
	}

	public void setOnRetryClickListener(ErrorRetryListener listener) {
		this.retryListener = listener;
	}
}
