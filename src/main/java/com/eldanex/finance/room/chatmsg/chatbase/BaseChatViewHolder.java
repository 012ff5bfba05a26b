/*
 * Base row holder for the chat list that binds items through ItemBinder and caches child-view
 * lookups per holder, so repeated binds avoid searching the row's view tree.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    @NonNull
    private SparseArray<View> viewCache = new SparseArray<>();

    public BaseChatViewHolder(View itemView) {
        super(itemView);
    }

    private View findView(@IdRes int id) {
        View view = viewCache.get(id);
        // A null from findViewById is stored too, but SparseArray.get returns null for it as well,
        // so such ids are searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    protected View getView(@IdRes int id) {
        return findView(id);
    }
}
