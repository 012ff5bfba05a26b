/*
 * Hosts a market stock screen: on creation it logs a server address and runs market
 * initialization, then inflates its layout once and reuses that view across view recreations.
 * Callers place a StockFragment into the layout's container through showStockFragment, which
 * passes on the autoLoad flag and keeps the latest fragment in a field.
 */
package com.velrodor.marketExternal;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormetra.ServerAddressProvider;
import com.velrodor.market.R;
import com.velrodor.market.stock.StockFragment;

public final class UPMarketStockFragment extends Fragment {

    private boolean autoLoad = true;

    private View rootView;
    private final int pageSize = 8;
    private StockFragment stockFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("UPMarketStockFragment", "Connect Addr:" + ServerAddressProvider.getAddress(getActivity(), 1));
        // Runs in onCreate, so initialization is done before onCreateView inflates the layout.
        MarketInitializer.init(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; later calls reuse it, first detaching it from any old
        // parent, because a View with a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.up_market_stock_fragment, container, false);
        } else if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Returns null and changes nothing when fm is null; otherwise it builds the fragment into
     * R.id.up_market_fragment, replacing the stockFragment reference held here.
     */
    public StockFragment showStockFragment(FragmentManager fm, String codes, int sortFeild) {
        StockFragment fragment = null;
        if (fm != null) {
            stockFragment =  StockFragmentFactory.create(fm, R.id.up_market_fragment, sortFeild, codes);
            stockFragment.setAutoLoad(autoLoad);
            fragment = stockFragment;
        }
        return fragment;
    }

}
