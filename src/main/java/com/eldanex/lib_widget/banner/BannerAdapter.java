/*
 * Base pager adapter for the banner that holds its own item list and a click listener. Subclasses
 * create the page views; destroyItem and isViewFromObject expect the object returned for each page
 * to be the page View itself.
 */
package com.eldanex.lib_widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {

    public Context context;
    public List<T> items;
    public OnBannerItemClickListener<T> itemClickListener;

    public BannerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    public BannerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>();
        // Items are copied into a new list, so later changes to the caller's list are not seen.
        this.items.addAll(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(OnBannerItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<T> items) {
        // Refills the same list object in place and does not notify the pager.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Here this equals getItemCount; AppBanner's middle start and its modulo rely on how
        // subclasses define it.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
