/*
 * Shows a centred guide dialog with two buttons. The close button dismisses it. The copy button
 * puts a fixed text on the clipboard and shows a short toast, leaving the dialog open.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.DialogHowCreateCircleBinding;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.statics.SystemUtils;

public class CircleGuideDialog extends BaseDialog implements View.OnClickListener {
    public CircleGuideDialog(@NonNull Context context) {
        super(context, R.style.DialogCenterScale);
        DialogHowCreateCircleBinding binding = DialogHowCreateCircleBinding.inflate(inflater);
        binding.btnClose.setOnClickListener(this);
        binding.btnCopy.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onContentSet() {
        // Sizes the window to 90% of the screen width with content height, so a 1080-pixel-wide
        // screen gives a 972-pixel dialog; the cast drops any fraction.
        double v = ScreenUtils.getScreenWidth(AppContext.getContext());
        setWindowLayout((int) (v*0.9),ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_close== id){
            this.dismiss();
        } else if (R.id.btn_copy == id){
            // This branch does not dismiss, so the user can copy and keep reading the guide.
            SystemUtils.INSTANCE.copyTextToClip(getContext(), "123456789");
            ToastUtil.showToast("已复制");
        }
    }
}
