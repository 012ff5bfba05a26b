/*
 * Binds the personal-page fragment to its inflated layout and later releases it. The constructor
 * looks up every required view under the source root and stores sixteen of them in the fragment's
 * fields. It also attaches a debounced click listener to sixteen views, and each listener forwards
 * to the fragment's single onClick. The clickable views are also kept in private fields here,
 * because unbind needs them to detach the listeners after the fragment's own references are
 * cleared. Construction must run on the UI thread, and unbind may run only once per instance.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound fragment until unbind; a null target marks an instance whose bindings have
 * already been cleared.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    /**
     * Each view field below exists so unbind can remove the listener set on it. tv_attention,
     * tv_subscription and the ll_ rows have no matching fragment field, so these fields are the
     * only references this class keeps to them.
     */
    private View viewTvAttentionNum;
    private View viewTvSubscriptionNum;
    private View viewIvAvatar;
    private View viewTvAttention;
    private View viewTvSubscription;
    private View viewTvLecturerRecharge;
    private View viewTvUserRecharge;
    private View viewTvRecord;
    private View viewLlCollection;
    private View viewLlView;
    private View viewLlBrowsingHistory;
    private View viewLlMessageCenter;
    private View viewLlFeedback;
    private View viewLlContactUs;
    private View viewLlSystemSetting;

    private View viewLlWelfare;

    /**
     * If any lookup fails, construction stops with an IllegalStateException that names the missing
     * or mistyped field, although fields already assigned on target stay set. On success every
     * field assigned here is non-null.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is fetched untyped first so the same reference can
        // get the listener, be stored for unbind and, where a fragment field exists, be cast.
        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The description string goes into the exception message when the id is absent, so it
        // names both the field and the onClick method that depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_attention_num, "field 'mTvAttentionNum' and method 'onClick'");
        // castView throws if the view is not a TextView, so the layout must declare
        // tv_attention_num as a TextView or a subclass.
        target.mTvAttentionNum = Utils.castView(view, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
        viewTvAttentionNum = view;
        // DebouncingOnClickListener drops clicks on this or any other debounced view until a
        // runnable it posts to the main loop has run, so a fast double tap reaches onClick once.
        // The inner class captures the constructor's target parameter, not this.target, so it
        // keeps the fragment reachable until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every debounced view in this class calls the same onClick with the clicked view,
                // so the fragment has to tell them apart from v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subscription_num, "field 'mTvSubscriptionNum' and method 'onClick'");
        target.mTvSubscriptionNum = Utils.castView(view, R.id.tv_subscription_num, "field 'mTvSubscriptionNum'", TextView.class);
        viewTvSubscriptionNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one step, since nothing else
        // needs the raw reference.
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_wallet_ingots_num = Utils.findRequiredViewAsType(source, R.id.tv_wallet_ingots_num, "field 'tv_wallet_ingots_num'", TextView.class);
        target.tv_wallet_beans_num = Utils.findRequiredViewAsType(source, R.id.tv_wallet_beans_num, "field 'tv_wallet_beans_num'", TextView.class);
        target.tv_user_ingots = Utils.findRequiredViewAsType(source, R.id.tv_user_ingots, "field 'tv_user_ingots'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.cl_user_wallet = Utils.findRequiredViewAsType(source, R.id.cl_user_wallet, "field 'cl_user_wallet'", ConstraintLayout.class);
        target.cl_lecturer_wallet = Utils.findRequiredViewAsType(source, R.id.cl_lecturer_wallet, "field 'cl_lecturer_wallet'", ConstraintLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        // view_new and line are bound as plain View, so only their presence is checked and any
        // view class in the layout is accepted.
        target.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // From here on the views only get click handlers and the fragment holds no field for them,
        // which is why the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onClick'");
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subscription, "method 'onClick'");
        viewTvSubscription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lecturer_recharge, "method 'onClick'");
        viewTvLecturerRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_recharge, "method 'onClick'");
        viewTvUserRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
        viewTvRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view, "method 'onClick'");
        viewLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_browsing_history, "method 'onClick'");
        viewLlBrowsingHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_center, "method 'onClick'");
        viewLlMessageCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        viewLlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onClick'");
        viewLlContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_setting, "method 'onClick'");
        viewLlSystemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_welfare, "method 'onClick'");
        viewLlWelfare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local before clearing this.target lets the fields below be reset, while
        // any later call on this instance sees null and throws "Bindings already cleared."
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be collected even if the
        // fragment object outlives it. The fragment must not use these fields after unbind.
        target.mRefreshLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mTvAttentionNum = null;
        target.mTvSubscriptionNum = null;
        target.mTvFansNum = null;
        target.mTvFans = null;
        target.mIvAvatar = null;
        target.tv_wallet_ingots_num = null;
        target.tv_wallet_beans_num = null;
        target.tv_user_ingots = null;
        target.mToolbar = null;
        target.cl_user_wallet = null;
        target.cl_lecturer_wallet = null;
        target.app_bar = null;
        target.view_new = null;
        target.line = null;

        // Each stored view loses its listener first, because the listener holds the fragment. None
        // of these views is null here, because the constructor either assigned all sixteen or
        // threw before an instance existed.
        viewTvAttentionNum.setOnClickListener(null);
        viewTvAttentionNum = null;
        viewTvSubscriptionNum.setOnClickListener(null);
        viewTvSubscriptionNum = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewTvSubscription.setOnClickListener(null);
        viewTvSubscription = null;
        viewTvLecturerRecharge.setOnClickListener(null);
        viewTvLecturerRecharge = null;
        viewTvUserRecharge.setOnClickListener(null);
        viewTvUserRecharge = null;
        viewTvRecord.setOnClickListener(null);
        viewTvRecord = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewLlView.setOnClickListener(null);
        viewLlView = null;
        viewLlBrowsingHistory.setOnClickListener(null);
        viewLlBrowsingHistory = null;
        viewLlMessageCenter.setOnClickListener(null);
        viewLlMessageCenter = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewLlContactUs.setOnClickListener(null);
        viewLlContactUs = null;
        viewLlSystemSetting.setOnClickListener(null);
        viewLlSystemSetting = null;
        viewLlWelfare.setOnClickListener(null);
        viewLlWelfare = null;
    }
}
