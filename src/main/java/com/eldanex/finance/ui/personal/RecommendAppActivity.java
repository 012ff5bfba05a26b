/*
 * Shows an app recommendation wall from the Umeng exchange library in a list inside this screen's
 * root layout.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eldanex.finance.R;
import com.eldanex.finance.ui.BaseActivity;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

public class RecommendAppActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ViewGroup main_layout = (ViewGroup) this.findViewById(R.id.exchange_root);
        ListView appwall = (ListView) this.findViewById(android.R.id.list);
        // The exchange service is keyed by the slot id string given here, and ExchangeViewManager
        // binds it to the root layout and the list.
        ExchangeDataService exchangeService = new ExchangeDataService(
                "YOUR_UMENG_SLOT_ID");
        ExchangeViewManager exchangeViewManager = new ExchangeViewManager(
                this, exchangeService);
        exchangeViewManager.addView(main_layout, appwall);
        setTitle(R.string.title_recommend_app);
    }
}
