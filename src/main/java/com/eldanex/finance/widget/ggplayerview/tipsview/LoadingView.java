/*
 * Shows a fixed 50 dp box centred in this layout, with a text line that reports a loading
 * percentage. hide only hides an inner layout and leaves this view itself visible.
 */
package com.eldanex.finance.widget.ggplayerview.tipsview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.lib_base.util.AppContext;

public class LoadingView extends RelativeLayout {
	private static final String TAG = LoadingView.class.getSimpleName();

	private TextView loadingText;

	public LoadingView(Context context) {
		super(context);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		Resources resources = getContext().getResources();
		View contentView = AppContext.getLayoutInflater().inflate(
				R.layout.item_dialog_loading, null);
		int width = resources.getDimensionPixelSize(R.dimen.dp_50);
		int height = resources.getDimensionPixelSize(R.dimen.dp_50);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width,
				height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(contentView, params);
		loadingText = contentView.findViewById(R.id.net_speed);
		// The initial text reads zero percent until updatePercent is called.
		loadingText.setText("loading  0%");
	}

	public void hide() {
		// findViewById searches this view's subtree, so only the inflated child with that id is
		// hidden, and nothing here makes it visible again.
		View loadingLayout = findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);

	}

	public void updatePercent(int percent) {
		// The percent value is shown as given, with no range check.
		loadingText.setText("loading " + percent + "%");
	}
}
