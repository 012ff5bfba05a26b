/*
 * Callback given a tapped banner item's position and its data item.
 */
package com.eldanex.lib_widget.banner;

/**
 * 点击监听 接口
 */
public interface OnBannerItemClickListener<T> {
    void onItemClick(int position, T t);
}
