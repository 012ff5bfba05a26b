/*
 * System notice screen built on NoticeItemBaseActivity, using target id 2 and a listener
 * registered in onCreate and removed in onDestroy. It can also fill the list from NoticeCache
 * through loadCachedNotices, and processNotices hands a received list to NoticeDataRunnable on a
 * new background thread.
 */
package com.eldanex.finance.ui.notice;

import android.os.Bundle;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.NoticeMessage;
import com.eldanex.finance.db.NoticeCache;
import com.eldanex.modules.event.core.EventManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class NoticeSysActivity extends NoticeItemBaseActivity {

	/**
	 * Same placeholder and caching scheme as the mic screen, plus SimpleBitmapDisplayer to show
	 * the loaded bitmap.
	 */
	private DisplayImageOptions imageOptions= new Builder()
	.showImageOnLoading(R.drawable.view_nofice_send_head)
	.showImageForEmptyUri(R.drawable.view_nofice_send_head)
	.showImageOnFail(R.drawable.view_nofice_send_head).cacheInMemory(true)
	.cacheOnDisc()
	.displayer(new SimpleBitmapDisplayer())
	.build();
	private SysNoticeListener sysListener;

	// 显示本地缓存的系统通知
	static void loadCachedNotices(NoticeSysActivity activity) {
		// The new list is replaced at once by the cache result, which the code then checks for
		// null.
		ArrayList<NoticeMessage> cached = new ArrayList<NoticeMessage>();
		cached = NoticeCache.getNotices();
		// The adapter list is replaced only when the cache has entries, so an empty or null cache
		// leaves the rows already shown.
		if (cached != null && cached.size() > 0) {
			activity.adapter.setList(cached);
		}
	}
	
	public final void processNotices(ArrayList<NoticeMessage> notices) {
		// Each call starts its own thread, so the runnable runs off the UI thread, and any view
		// change it makes must be posted back to that thread.
		final ArrayList<NoticeMessage> msgs = notices;
		Thread tRequest = new Thread(new NoticeDataRunnable(NoticeSysActivity.this,msgs));
		tRequest.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.dlg_sys_notice_title);
		setTitleWithIcon(R.drawable.view_nofice_sys_icon,
				R.string.mine_notice_sysnotice_hint);
		initAdapter(2, imageOptions);
		sysListener = new SysNoticeListener(this);
		EventManager.getInstance().getDispatcher().register(sysListener);
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventManager.getInstance().getDispatcher().unregister(sysListener);
	}
}
