/*
 * Shows one page of gifts as a list where at most one gift is selected. setGiftPage stores the
 * page, copies its gifts into a local list and attaches a new adapter for them. A click marks one
 * gift selected and reports it, with the page number, to the listener. clearSelection, removeGift
 * and getPage use the adapter and page set there, so setGiftPage must run first.
 */
package com.eldanex.finance.component.live.room.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.bean.GiftPage;
import com.eldanex.finance.room.bean.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftRecyclerView extends RecyclerView {

    private GiftRecyclerViewAdapter adapter;

    private GiftPage giftPage;
    private OnGiftSelectedListener itemSelectedListener;
    /**
     * Reused across pages: it is cleared and refilled on each setGiftPage, and click positions
     * index into it.
     */
    private List<Gift> gifts = new ArrayList<>();
    public GiftRecyclerView(Context context) {
        this(context, null);
    }

    public GiftRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void populateGifts(GiftPage page) {
        if (gifts.size() > 0)
            gifts.clear();
        gifts.addAll(page.giftList);

        // A new adapter is built on each call and replaces the previous one on this view.
        adapter = new GiftRecyclerViewAdapter();
        setAdapter(adapter);
        adapter.setOnItemClickListener(this::onGiftClicked);
        adapter.setList(gifts);
    }

    private void onGiftClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Gift gift = gifts.get(position);
        // Other selections are cleared only when the clicked gift is not yet selected. Clicking
        // index 2 twice leaves index 2 selected.
        if (!gift.isSelected) {
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).isSelected) {
                    gifts.get(i).isSelected = false;
                }
            }
            gifts.get(position).isSelected = true;
        }
        // The listener fires on every click, repeats on the selected gift included.
        if (itemSelectedListener != null)
            itemSelectedListener.onItemSelected(gift, giftPage.page);
        // The whole list is refreshed because two rows can change at once, the old selection and
        // the new one.
        this.adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).isSelected = false;
        }
        this.adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeGift(Gift gift) {
        // The gift is removed by equality from the local list; the selection flags of the other
        // gifts are left as they are.
        gifts.remove(gift);
        this.adapter.notifyDataSetChanged();
    }

    public int getPage() {
        return giftPage.page;
    }

    public void setGiftPage(GiftPage page) {
        this.giftPage = page;
        populateGifts(page);
    }

    public void setItemSelected(OnGiftSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public interface OnGiftSelectedListener {
        void onItemSelected(Gift gift, int page);
    }
}
