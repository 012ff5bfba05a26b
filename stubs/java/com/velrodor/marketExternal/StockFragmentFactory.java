package com.velrodor.marketExternal;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velrodor.market.stock.StockFragment;
import com.velrodor.sdk.market.UPMarketData;

/**
 * Stand-in for the market SDK's page factory: puts a stock page for the first of the given codes
 * ("setcode_code,..." or "code,...") into the container.
 */
class StockFragmentFactory {
    static StockFragment create(FragmentManager fm, int containerId, int sortField, String codes) {
        UPMarketData data = new UPMarketData();
        String first = codes == null ? "" : codes.split(",")[0];
        int sep = first.indexOf('_');
        if (sep > 0) {
            data.type = Integer.parseInt(first.substring(0, sep));
            first = first.substring(sep + 1);
        }
        data.code = first;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        StockFragment fragment = new StockFragment();
        fragment.setArguments(bundle);
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }
}
