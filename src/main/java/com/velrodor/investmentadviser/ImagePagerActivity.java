/*
 * Shows a full-screen, swipeable pager of zoomable images on a white background. The URL list and
 * start page come from an `ImageExtra` passed as the "maximg" extra, replacing the built-in
 * default URLs. A saved position takes precedence over that start page. The inner adapter builds
 * one `GestureImageView` page per URL and loads it through `ImageLoader`, and tapping any image
 * closes the activity.
 */
package com.velrodor.investmentadviser;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.polites.android.GestureImageView;
import com.velrodor.investmentadviser.model.ImageExtra;
import com.velrodor.investmentadviser.util.image.ImageLoader;

public class ImagePagerActivity extends Activity {
	/**
	 * Default list, kept only when the intent carries no "maximg" extra.
	 */
	String[] imageUrls = new String[] {
			"http://d.hiphotos.baidu.com/image/pic/item/dcc451da81cb39dbf551c659d3160924ab18302f.jpg",
			"http://a.hiphotos.baidu.com/image/pic/item/14ce36d3d539b60032926af1ea50352ac65cb713.jpg",
			"http://g.hiphotos.baidu.com/image/pic/item/2fdda3cc7cd98d103f380083223fb80e7aec9097.jpg" };

	ViewPager pager;
	/**
	 * Start page as text from the extra; when it stays empty, currentPosition stays 0.
	 */
	String startIndexText = "";
	int currentPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		LayoutParams elp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(elp);
		layout.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pager = new ViewPager(this);
		layout.addView(pager, params);
		setContentView(layout);
		ImageExtra extraImg = (ImageExtra) getIntent().getSerializableExtra("maximg");
		if (extraImg != null) {
			imageUrls = extraImg.getUrls();
			startIndexText = extraImg.getIndex();
		}
		// A non-numeric index such as "abc" throws inside the try, so currentPosition keeps its
		// earlier value of 0.
		if (!TextUtils.isEmpty(startIndexText)) {

			try {
				currentPosition = Integer.parseInt(startIndexText);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Runs after the intent index so a restored activity reopens on the page last shown, e.g.
		// intent index "2" but saved position 1 gives page 1.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		pager.setAdapter(new ImagePagerAdapter(imageUrls));
		pager.setCurrentItem(currentPosition);
	}

	/**
	 * Builds each page on demand and uses the page's own FrameLayout as the key object that
	 * ViewPager hands back to destroyItem and isViewFromObject.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] urls;

		ImagePagerAdapter(String[] images) {
			this.urls = images;
		}

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FrameLayout layout = new FrameLayout(ImagePagerActivity.this);
			LayoutParams elp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(elp);
			layout.setBackgroundColor(Color.WHITE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			GestureImageView imageView = new GestureImageView(ImagePagerActivity.this);
			layout.addView(imageView, params);
			ImageLoader.display(imageView, urls[position]);
			// tapping the image closes the viewer
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			// The layout is both added to the container and returned, so isViewFromObject can
			// match it by equals and destroyItem can remove that same view.
			container.addView(layout, 0);
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter saves nothing itself; the page position survives
			// through onSaveInstanceState instead.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored under the key that onCreate reads back when savedInstanceState is non-null.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

}
