/*
 * Shows the list of notice categories with pull-to-refresh and opens the matching notice screen
 * when a row is tapped. onCreateView inflates the layout and finds the list and empty views;
 * onActivityCreated then builds the adapter, registers two event listeners and a logout broadcast
 * receiver, and starts the first list request; onDestroy undoes those registrations. A row of type
 * 1 needs a logged-in user and opens NoticeMicActivity, and a row of type 2 opens
 * NoticeSysActivity. After opening, the row's unread count is zeroed and ResetItemRunnable is
 * posted 300 ms later.
 */
package com.eldanex.finance.ui.notice;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.NoticeListAdapter;
import com.eldanex.finance.bean.NoticeItem;
import com.eldanex.finance.net.api.NoticeRequest;
import com.eldanex.finance.ui.home.HomeBaseFragment;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NoticeFragment extends HomeBaseFragment implements
		AdapterView.OnItemClickListener {
	ArrayList<NoticeItem> items = new ArrayList<NoticeItem>();
	NoticeListAdapter adapter;
	GPullToRefreshListView listView;
	FrameLayout emptyView;
	protected ImageLoader imageLoader;
	private LogoutReceiver logoutReceiver;
	private FragmentNoticeListener refreshListener;
	private NoticeRequest noticeRequest;
	private MicNoticeListener pushListener;

	private View rootView;

	/**
	 * Takes the fragment as a parameter instead of using this, so it can be called with only a
	 * fragment reference.
	 */
	static void completeRefresh(NoticeFragment fragment) {
		fragment.listView.onRefreshComplete();
	}

	// 列表无数据时显示空视图
	static void showEmptyViewIfNeeded(NoticeFragment fragment) {
		// The empty view is attached only when the adapter list is null or has no rows; nothing
		// here detaches it once rows arrive.
		if (fragment.adapter.dataList == null
				|| fragment.adapter.dataList.size() <= 0) {
			fragment.listView.setEmptyView(fragment.emptyView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView exists only after onCreateView, which the fragment lifecycle runs before
		// onActivityCreated; imageLoader is also set there and handed to the adapter on the next
		// line.
		listView.setOnItemClickListener(this);
		adapter = new NoticeListAdapter(this.getActivity(), imageLoader);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener(this));

		// Each listener registered here has a matching unregister in onDestroy.
		pushListener = new MicNoticeListener(this);
		EventManager.getInstance().getDispatcher().register(pushListener);

		refreshListener = new FragmentNoticeListener(this);
		EventManager.getInstance().getDispatcher().register(refreshListener);

		// The first list request is sent only after both listeners are registered on the
		// dispatcher.
		noticeRequest = new NoticeRequest(getActivity());
		noticeRequest.requestNoticeList();

		// 退出成功广播
		IntentFilter successFilter = new IntentFilter();
		// The action must match the sending broadcast's action exactly, spelling included, or the
		// receiver never fires.
		successFilter.addAction("com.eldanex.action.LOGOUTSECCESS");
		logoutReceiver = new LogoutReceiver(this);
		getActivity().registerReceiver(logoutReceiver, successFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		rootView = inflater.inflate(R.layout.mine_notice_fragment, null);
		listView = (GPullToRefreshListView) rootView
				.findViewById(R.id.notice_listView);
		emptyView = (FrameLayout) rootView.findViewById(R.id.notice_emptyview);
		return rootView;
	}

	@Override
	public final void refresh() {
		listView.setRefreshing();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventManager.getInstance().getDispatcher().unregister(refreshListener);
		EventManager.getInstance().getDispatcher().unregister(pushListener);
		// 注销广播
		if (null != logoutReceiver) {
			getActivity().unregisterReceiver(logoutReceiver);
		}
		ScreenUtils.reset();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The reported row position is one ahead of the adapter index, so row 1 maps to dataList
		// index 0.
		position--;
		Intent intent = new Intent();
		if (adapter.dataList.get(position).type == 1) {
			// If no user is logged in, a dialog offers login and the method returns before
			// startActivity and before the unread count is reset.
			if (!LoginHelper.isLoggedIn()) {
				new AlertDialogBuilder(getActivity())
						.setMessage(getResources().getString(R.string.dlg_hint_title))
						.setPositiveButton(getResources().getString(R.string.dlg_confirm),
								new LoginDialogListener(this))
						.setNegativeButton(getResources().getString(R.string.dlg_cancel), null)
						.create().show();
				return;
			}
			intent.setClass(getActivity(), NoticeMicActivity.class);
		}
		// 系统
		else if (adapter.dataList.get(position).type == 2) {
			intent.setClass(getActivity(), NoticeSysActivity.class);
		}

		this.startActivity(intent);

		// 置为零成员变量
		adapter.dataList.get(position).unreadCount = 0;

		final Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper, here the UI thread that delivered
		// the click, so ResetItemRunnable runs there after 300 ms.
		handler.postDelayed(new ResetItemRunnable(this), 300);
	}

	/**
	 * Reuses the request built in onActivityCreated, so calling this earlier finds noticeRequest
	 * still null.
	 */
	public final void requestNotices() {
		noticeRequest.requestNoticeList();
	}

}
