/*
 * Mic notice screen built on NoticeItemBaseActivity: it sets its title and icon, uses target id 1
 * with avatar options that fall back to one placeholder, and registers MicPushListener before the
 * first load. onDestroy unregisters that listener.
 */
package com.eldanex.finance.ui.notice;

import android.os.Bundle;

import com.eldanex.finance.R;
import com.eldanex.modules.event.core.EventManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

public class NoticeMicActivity extends NoticeItemBaseActivity {

	/**
	 * The same drawable stands in while loading, for an empty URI and on failure; loaded images
	 * are cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions= new Builder()
	.showImageOnLoading(R.drawable.view_noice_sys_head)
	.showImageForEmptyUri(R.drawable.view_noice_sys_head)
	.showImageOnFail(R.drawable.view_noice_sys_head).cacheInMemory(true)
	.cacheOnDisc()
	.build();
	private MicPushListener micListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.dlg_mic_notice_title);
		setTitleWithIcon(R.drawable.view_nofice_mic_icon,R.string.mine_notice_micnotice_hint);
		initAdapter(1, imageOptions);
		micListener = new MicPushListener(this);
		EventManager.getInstance().getDispatcher().register(micListener);
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventManager.getInstance().getDispatcher().unregister(micListener);
	}

}
