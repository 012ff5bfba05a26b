/*
 * Shows a full-screen pager of images, one PhotoViewFragment per URL in the "imgUrls" extra,
 * starting at the "index" extra. A header indicator tracks the current page unless a fromType is
 * given. With a fromType the indicator is hidden, and the value is passed on to every fragment.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityPhotoViewBinding;
import com.eldanex.finance.ui.fragment.PhotoViewFragment;
import com.eldanex.finance.utils.ActivityUtils;

public class PhotoViewActivity extends FinanceBaseActivity<ActivityPhotoViewBinding> implements ViewPager.OnPageChangeListener {

    /**
     * May be null if the extra is absent. The indicator count and the adapter both treat null as
     * zero pages.
     */
    private String[] imgUrls;
    private int index = 0;
    /**
     * start() leaves this extra unset, so getStringExtra returns null, which selects the indicator
     * mode.
     */
    private String fromType="";

    public static void start(Context context, String[] imgUrls, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("imgUrls", imgUrls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void startWithFromType(Context context, String[] imgUrls, int index,String fromType) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("imgUrls", imgUrls);
        intent.putExtra("index", index);
        intent.putExtra("fromType",fromType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityUtils.setFullScreen(this);
        if(getIntent()!=null) {
            imgUrls = getIntent().getStringArrayExtra("imgUrls");
            index = getIntent().getIntExtra("index", 0);
            fromType = getIntent().getStringExtra("fromType");
        }
        // onPageSelected checks the same condition, so a hidden indicator is never updated.
        if(!TextUtils.isEmpty(fromType)) {
            binding.headerIndicator.setVisibility(View.GONE);
        }else {
            int count = imgUrls != null ? imgUrls.length : 0;
            binding.headerIndicator.setCount(count);
        }
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imgUrls);
        binding.vpContainer.addOnPageChangeListener(this);
        binding.vpContainer.setAdapter(pagerAdapter);
        binding.vpContainer.setCurrentItem(index);
        binding.headerIndicator.setSelected(index);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        binding.vpContainer.setOffscreenPageLimit(3);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存实例状态
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(TextUtils.isEmpty(fromType)) {
            binding.headerIndicator.setSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentStatePagerAdapter removes fragments that leave the retained range and keeps their
     * saved state. The page count follows the array length, and a null array gives zero pages.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] imageUrls;

        public PhotoPagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // fromType is read from the activity field each time a page is created.
            return PhotoViewFragment.newInstance(imageUrls[position],fromType);
        }
    }
}
