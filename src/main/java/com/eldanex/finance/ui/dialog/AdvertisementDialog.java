/*
 * Shows a centered, untitled pop-up with a banner of advertisement images and a close button. The
 * constructor builds the whole dialog: it inflates the binding, styles the window, wires the
 * banner adapter, sizes the window and then sets the content. Tapping a banner item passes that
 * item's act_type to a WebCmdParser whose actions go to a NavActionHandler bound to the same
 * Activity. Callers only use showDialog and dismissDialog, both of which act on the single wrapped
 * Dialog.
 */
package com.eldanex.finance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.finance.R;
import com.eldanex.finance.banneradapter.AdImagesAdapter;
import com.eldanex.finance.bean.AdvertisementBean;
import com.eldanex.finance.databinding.DialogAdvertisementBinding;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.lib_widget.banner.OnBannerItemClickListener;

import java.util.List;

public class AdvertisementDialog implements View.OnClickListener, OnBannerItemClickListener<AdvertisementBean.IndexBean> {
    private final Dialog dialog;
    /**
     * Parses each banner item's command string. Its action handler is set in the constructor,
     * before any click can reach it.
     */
    private final WebCmdParser adHandler = new WebCmdParser();

    public AdvertisementDialog(Activity activity, List<AdvertisementBean.IndexBean> images) {
        adHandler.setActions(new NavActionHandler(activity));
        dialog = new Dialog(activity);
        DialogAdvertisementBinding dialogBinding = DialogAdvertisementBinding.inflate(AppContext.getLayoutInflater());

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);//不显示标题
        // A colour value of 0 is fully transparent. Together with the zero padding, only the
        // inflated layout shows, with no default dialog frame around it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.bottomWindowAnim);
        window.setGravity(Gravity.CENTER);

        dialogBinding.ivClose.setOnClickListener(this);

        BannerAdapter<AdvertisementBean.IndexBean> adapter = new AdImagesAdapter(activity, images);
        dialogBinding.appBanner.setBannerAdapter(adapter);
        adapter.setItemClickListener(this);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes a fixed width and height from two dimension resources, so the banner
        // area does not change with screen size.
        window.setLayout((int) AppContext.getContext().getResources().getDimension(R.dimen.dp_270),
                (int) AppContext.getContext().getResources().getDimension(R.dimen.dp_460));
        window.setAttributes(lp);

        // Outside taps do not close the ad. The close icon is the visible way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(dialogBinding.getRoot());

    }

    @Override
    public void onBannerItemClick(int position, AdvertisementBean.IndexBean item) {
        // act_type is handed over unchanged. How it is parsed and where it navigates is up to
        // WebCmdParser and NavActionHandler.
        adHandler.handleCommand(item.act_type);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon is the only view registered with this listener, so any other id is
        // ignored.
        if (R.id.iv_close == id) {
            dismissDialog();
        }
    }
}
