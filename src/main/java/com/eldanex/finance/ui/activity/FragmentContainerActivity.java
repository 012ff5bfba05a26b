/*
 * Hosts one fragment chosen by the integer type extra: type 3 gives a LecturerFragment under a
 * titled bar, and type 4 gives a CirclesFragment with the title bar hidden. initView creates the
 * fragment and adds it, and initialize forwards to the fragment. An event-bus event with code 32
 * and a true value re-runs initialize whenever the top activity is a FragmentContainerActivity.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.databinding.ActivityFragmentContainerBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.fragment.CirclesFragment;
import com.eldanex.finance.ui.fragment.LecturerFragment;

public class FragmentContainerActivity extends FinanceBaseActivity<ActivityFragmentContainerBinding> {
    private FinanceBaseFragment currentFragment;

    /**
     * Only type 3 or 4 puts a fragment in the container; any other value leaves it empty.
     */
    public static void start(Context activity, int type) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Forwards to the hosted fragment, which initView must already have created.
        currentFragment.initialize();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // The default -1 marks a missing extra and matches neither branch.
            int type = intent.getIntExtra("type", -1);
            if (type == 3) {
                binding.titleLayout.setTitleString("牛人");
                currentFragment = new LecturerFragment();
            } else if (type == 4) {
                binding.titleLayout.setVisibility(View.GONE);
                currentFragment = new CirclesFragment();
            }
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A lazy-loading fragment is marked as visible to the user before it is added,
                // since it is the only page shown here.
                if (currentFragment.isLazyLoadEnabled()) {
                    currentFragment.setUserVisibleHint(true);
                }
                transaction.replace(R.id.fragment_container, currentFragment);
                transaction.commit();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // The check is only that the top activity belongs to this class, not that it is this
        // instance. event.value is cast to Boolean, so a code-32 event must carry a Boolean.
        if (event.code == 32) {

            Activity currentStack = ActivityStackManager.getInstance().currentActivity();
            if (currentStack != null
                    && currentStack instanceof FragmentContainerActivity) {
                if ((Boolean) event.value) {
                    initialize();
                }
            }
        }

    }

}
