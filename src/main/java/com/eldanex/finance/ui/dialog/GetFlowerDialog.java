/*
 * Shows a small, centered, fixed-size dialog that displays a flower count and closes from its
 * button.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.DialogCelebrationGetFlowerBinding;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.StringExtKt;

public class GetFlowerDialog extends BaseDialog {

    DialogCelebrationGetFlowerBinding binding;

    public GetFlowerDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadow);
        binding = DialogCelebrationGetFlowerBinding.inflate(inflater);
        binding.btnClose.setOnClickListener(this::onCloseClick);
        setContentView(binding.getRoot());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onContentSet() {
        int height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_168);
        int width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_261);
        // The window is a fixed 261 by 168 dp, centered.
        setWindowLayout(width, height, Gravity.CENTER);
    }

    public void showFlowerCount(int flowerCount) {
        // The count goes into the X%d pattern, so a count of 5 reads X5.
        binding.tvFlowerCount.setText(StringExtKt.formatString("X%d", flowerCount));
    }
}
