/*
 * Base screen for one category of notice messages, with pull-to-refresh and a loading dialog.
 * Subclasses call super.onCreate first, which finds the views, creates the request and shows the
 * dialog; they then call setTitleWithIcon and initAdapter, and finally loadData. The adapter is
 * not attached in initAdapter; ensureAdapter attaches it once, and finishRefresh and
 * updateEmptyView close out a load. A tap acts on the row's jumpType: 1 opens a web page, 2 enters
 * a room, and any other value does nothing.
 */
package com.eldanex.finance.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.NoticeMessageAdapter;
import com.eldanex.finance.bean.NoticeMessage;
import com.eldanex.finance.net.api.NoticeRequest;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.ui.home.WebViewActivity;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.finance.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class NoticeItemBaseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	public ArrayList<NoticeMessage> notices = new ArrayList<NoticeMessage>();
	public NoticeMessageAdapter adapter;
	private NoticeRequest request;
	private GPullToRefreshListView refreshListView;
	public ListView listView;
	public TextView titleView;
	private FrameLayout emptyView;
	private int targetId;
	private LoadingDialog loadingDialog;

	/**
	 * The icon goes into the top drawable slot, so it sits above the title text; the three zeros
	 * clear the other slots.
	 */
	public final void setTitleWithIcon(int iconResourceId, int stringResId) {
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconResourceId, 0,
				0);
		titleView.setText(stringResId);

	}

	/**
	 * Stores the id that loadData sends and builds the adapter without attaching it; subclasses
	 * pass 1 or 2, the same codes NoticeFragment uses for row types.
	 */
	public final void initAdapter(int targetId, DisplayImageOptions imgOptions) {
		this.targetId = targetId;
		adapter = new NoticeMessageAdapter(this, imgOptions);
	}

	public final void loadData() {

		// The id goes out as a decimal string, for example 2 becomes "2".
		request.requestNoticeMessages(String.valueOf(targetId));
	}

	/**
	 * Ends both loading indicators: the dialog shown in onCreate and the pull-to-refresh
	 * animation.
	 */
	public final void finishRefresh() {
		loadingDialog.dismiss();
		refreshListView.onRefreshComplete();
	}

	public final void updateEmptyView() {
		if (adapter.dataList == null || adapter.dataList.size() <= 0) {
			refreshListView.setEmptyView(emptyView);
		}
	}

	public final void ensureAdapter() {
		// Attaches the adapter only on the first call; later calls leave the current adapter in
		// place.
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_notice_activity);
		emptyView = (FrameLayout) findViewById(R.id.fly_emptyview);
		titleView = (TextView) findViewById(R.id.text);
		refreshListView = (GPullToRefreshListView) findViewById(R.id.listView);
		listView = refreshListView.getRefreshableView();
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(this);
		request = new NoticeRequest(this);
		loadingDialog = new LoadingDialog(this);

		// The dialog stays up from creation until finishRefresh dismisses it.
		loadingDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Row positions are one ahead of adapter indexes, so position 1 reads dataList index 0.
		NoticeMessage msgItem = adapter.dataList.get(position - 1);
		switch (msgItem.jumpType) {
		// web
		case 1:
			if (null != msgItem.link && msgItem.link.contains("http://")) {
				ScreenUtils.onEvent(this, "systemNoticeClick",
						"\u6d3b\u52a8web\u9875", msgItem.statLabel);
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", msgItem.link);
				startActivity(intent);
			}
			break;
		// 房间
		case 2:
			ScreenUtils.onEvent(this, "systemNoticeClick",
					"\u623f\u95f4", msgItem.statLabel);
			// The item's link and its senderId as a string are handed to ScreenUtils.enterRoom.
			ScreenUtils.enterRoom(this, msgItem.link, "", "", String.valueOf(msgItem.senderId),
					"\u4e0a\u9ea6\u901a\u77e5\uff08App\uff09");
			break;
		}

	}
}
