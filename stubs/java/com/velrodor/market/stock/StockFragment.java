package com.velrodor.market.stock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.sdk.market.UPMarketData;

/**
 * Stand-in for the market SDK's stock page (its quote engine and charts can't be had): shows the
 * stock it was given ("data" argument) by name and code; no quotes ever arrive, so refreshing
 * leaves it as it is.
 */
public class StockFragment extends Fragment {
    private UPMarketData data;
    private boolean active;
    private boolean autoLoad = true;

    public UPMarketData getMarketData() {
        if (data == null && getArguments() != null) {
            data = getArguments().getParcelable("data");
        }
        return data;
    }

    public void refreshData() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        UPMarketData stock = getMarketData();
        view.setText(stock == null ? "" : stock.name + " " + stock.code);
        return view;
    }
}
