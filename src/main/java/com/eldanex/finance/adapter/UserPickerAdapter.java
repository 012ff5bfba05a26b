/*
 * Backs the picker list with its own list of room users, filled by setUsers, and shows one name
 * per row through a binding.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldanex.finance.databinding.ChooseUserItemBinding;
import com.eldanex.finance.room.bean.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the live room's user picker (UserPickerPopup): one name a row.
 */
public class UserPickerAdapter extends BaseAdapter {

    private final Context context;
    private final List<RoomUser> users = new ArrayList<>();

    public UserPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * don't reach it; null leaves it empty.
     */
    public void setUsers(List<RoomUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<RoomUser> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public RoomUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setUsers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row passed back for reuse is bound again instead of being inflated.
        ChooseUserItemBinding binding = convertView == null
                ? ChooseUserItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ChooseUserItemBinding.bind(convertView);
        binding.txtName.setText(getItem(position).name);
        return binding.getRoot();
    }
}
