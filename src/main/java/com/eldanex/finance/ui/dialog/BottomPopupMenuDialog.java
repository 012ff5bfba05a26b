/*
 * Builds a bottom-anchored menu dialog from a list of text items with click callbacks and an
 * optional title row. Callers collect the title and items through the Builder, and Builder.show
 * constructs and shows the dialog. The constructor inflates the layout and adds one row per item
 * at once, so the item list must be complete before show. Tapping an item runs its listener and
 * then dismisses, while the cancel view only dismisses.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.BottomPopupMenuBinding;
import com.eldanex.finance.databinding.BottomPopupMenuTitleBinding;
import com.eldanex.finance.databinding.ItemBottomPopupMenuBinding;

import java.util.ArrayList;

/**
 * 底部弹出的Dialog
 */
public class BottomPopupMenuDialog extends BaseDialog implements View.OnClickListener {
    private final CharSequence title;
    private final ArrayList<MenuItem> menuItems;
    private BottomPopupMenuBinding binding;

    public BottomPopupMenuDialog(Context context, CharSequence title, ArrayList<MenuItem> menuItems) {
        super(context, R.style.DialogWithShadow);
        this.title = title;
        this.menuItems = menuItems;
        initInflater();
    }

    /**
     * Rows are added before setContentView, using the inflater supplied by BaseDialog.
     */
    private void initInflater() {
        this.binding = BottomPopupMenuBinding.inflate(inflater);
        addMenuItems();
        setContentView(binding.getRoot());
    }

    private void addMenuItems() {
        binding.tvCancel.setOnClickListener(this);
        // Clears the container first so it holds only the title row and the current items.
        binding.llContainer.removeAllViews();

        // A null or empty title adds no title row.
        if (!TextUtils.isEmpty(title)) {
            BottomPopupMenuTitleBinding titleBinding = BottomPopupMenuTitleBinding.inflate(inflater);
            titleBinding.tvTitle.setText(title);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleBinding.getRoot().setLayoutParams(lp);
            binding.llContainer.addView(titleBinding.getRoot());
        }

        // Rows appear in the order the items were added through the Builder.
        for (int i = 0; i < menuItems.size(); i++) {
            final MenuItem menuItem = menuItems.get(i);
            ItemBottomPopupMenuBinding itemMenuBinding = ItemBottomPopupMenuBinding.inflate(inflater);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemMenuBinding.tvItem.setText(menuItem.text);
            itemMenuBinding.tvItem.setOnClickListener(view -> onMenuItemClicked(menuItem, view));
            itemMenuBinding.getRoot().setLayoutParams(lp);
            binding.llContainer.addView(itemMenuBinding.getRoot());
        }
    }

    /**
     * The listener runs before dismissal, and an item with no listener only closes the dialog.
     */
    private void onMenuItemClicked(MenuItem menuItem, View view) {
        if (menuItem.listener != null) {
            menuItem.listener.onItemClick(menuItem);
        }
        dismiss();
    }

    @Override
    public void onContentSet() {
        // Full width, wrapped height, anchored to the bottom of the screen.
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_cancel == v.getId()) {
            dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        /**
         * Handed to the dialog as is, and rows are built once in its constructor, so items added
         * after show do not change the rows already on screen.
         */
        private final ArrayList<MenuItem> menuItems;

        public Builder(Context context) {
            this.context = context;
            this.menuItems = new ArrayList<>();
        }

        /**
         * Private, so a dialog can be created only through show.
         */
        private BottomPopupMenuDialog build() {
            return new BottomPopupMenuDialog(context, title, menuItems);
        }

        public Builder addItem(CharSequence text, OnMenuItemClickListener listener) {
            menuItems.add(new MenuItem(text, listener));
            return this;
        }

        /**
         * Resolves the string resource at once through the builder's context.
         */
        public Builder setTitleRes(int resId) {
            this.title = context.getText(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public BottomPopupMenuDialog show() {
            BottomPopupMenuDialog menuDialog = build();
            menuDialog.show();
            return menuDialog;
        }
    }

    /**
     * Receives the tapped item, so one listener can serve several items.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(MenuItem menuItem);
    }

    public static class MenuItem {
        private final CharSequence text;
        private final OnMenuItemClickListener listener;

        public MenuItem(CharSequence text, OnMenuItemClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
