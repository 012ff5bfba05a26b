/*
 * Shows the emoji registry as swipeable pages of grids, seven columns by three rows, so each page
 * holds up to 21 emojis. setEditText stores the target field and builds the pager adapter the
 * first time it is called. Each page gets its own GridView whose PageAdapter covers one slice of
 * the shared emojis list. A tap on a cell passes that entry's key to insert, which reads the
 * current editText at tap time.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.lib_base.emoji.impl.EmojiRegistry;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The emoji panel: pages of emoji grids from EmojiRegistry; a tap inserts the emoji's code
 * ("[emid:20000]") at the cursor of the EditText given by setEditText, drawn as its icon.
 */
public class FaceViewPager extends ViewPager {
    private static final int COLUMNS = 7;
    private static final int PAGE_SIZE = COLUMNS * 3;

    /**
     * Copied once from the registry's entry set when the view is made, in that set's order; page
     * slices are subList views of this list, so it must not change size after pages exist.
     */
    private final List<Map.Entry<String, Integer>> emojis =
            new ArrayList<>(EmojiRegistry.getInstance().getEmojiMap().entrySet());
    private EditText editText;

    public FaceViewPager(@NonNull Context context) {
        this(context, null);
    }

    public FaceViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be called again to point taps at another field: the adapter is built only once, but
     * insert reads this field on every tap.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        if (getAdapter() == null) {
            initView();
        }
    }

    /**
     * Ceiling division: 45 emojis give (45 + 20) / 21 = 3 pages, the last holding 3; an empty
     * registry gives 0 pages.
     */
    public int getPageCount() {
        return (emojis.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** Builds the pages. */
    public void initView() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getPageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = new GridView(getContext());
                grid.setNumColumns(COLUMNS);
                // Page 2 starts at index 42; the end is clamped to the list size, so the last page
                // may be short.
                int from = position * PAGE_SIZE;
                grid.setAdapter(new PageAdapter(emojis.subList(from, Math.min(from + PAGE_SIZE, emojis.size()))));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are made fresh in instantiateItem, so removing the grid from the container
                // is the only cleanup.
                container.removeView((View) object);
            }
        });
    }

    private void insert(String code) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart gives -1 when the field has no selection; the clamp then inserts at
        // the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        text.insert(start, EmojiUtils.replaceEmoji(getContext(), editText, code));
    }

    private class PageAdapter extends BaseAdapter {
        private final List<Map.Entry<String, Integer>> page;

        PageAdapter(List<Map.Entry<String, Integer>> page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.size();
        }

        @Override
        public Object getItem(int position) {
            return page.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused, so layout params, image and listener must all be set
            // again below.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            // Cells are a seventh of the grid's width high, e.g. 700 px wide gives 100 px cells;
            // before layout the width is 0, so WRAP_CONTENT is used.
            int size = parent.getWidth() / COLUMNS;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size : AbsListView.LayoutParams.WRAP_CONTENT));
            Map.Entry<String, Integer> emoji = page.get(position);
            view.setImageResource(emoji.getValue());
            // Set on every bind so a recycled view inserts the entry it now shows, not the one it
            // showed before.
            view.setOnClickListener(v -> insert(emoji.getKey()));
            return view;
        }
    }
}
