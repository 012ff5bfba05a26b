package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.YoupinProductBean;
import com.eldanex.finance.databinding.ActivityPayfinshBinding;

/**
 * Payment-success screen. start passes the product, an isFromPoint flag and a teacher id. initView
 * reads them back, fills the points and VIP messages only when the product came from points, and
 * sets the static paymentCompleted flag. The confirm button opens the lecturer's detail list and
 * closes this screen. The look button opens InvestmentReportDetailActivity with product.points as
 * its "id" extra, and this screen stays open.
 */
public class PaySuccessActivity extends FinanceBaseActivity<ActivityPayfinshBinding> {


    /**
     * Static and set to true each time this screen's view is built; nothing here resets it.
     */
    public static boolean paymentCompleted = false;

    private YoupinProductBean.ProductsBean product;
    /**
     * Read from the "teacherId" extra, 0 when absent, and sent as "id" to
     * GraphicVipDetailActivity.
     */
    private int teacherId;


    public static void start(Context context, YoupinProductBean.ProductsBean product, boolean isFromPoint, int teacherId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("isFromPoint", isFromPoint);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        super.initView();
        boolean isFromPoint = getIntent().getBooleanExtra("isFromPoint", false);
        teacherId = getIntent().getIntExtra("teacherId", 0);
        // The product must be Serializable for the extra round trip; it is null when the extra is
        // absent.
        product = (YoupinProductBean.ProductsBean) getIntent().getSerializableExtra("product");
        // Both message lines stay at their layout text unless a product was passed and isFromPoint
        // is true.
        if (product != null && isFromPoint) {
            binding.tvTro.setText("成功获得" + product.points + "积分！");
            binding.tvFromPoint.setText("自动兑换" + product.lecturer + "VIP服务成功！");
        }
        paymentCompleted = true;
        binding.buttonOk.setOnClickListener(this);
        binding.lookBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (R.id.button_ok == i) {
            Intent intent = new Intent(context, GraphicVipDetailActivity.class);
            intent.putExtra("id", teacherId);
            // Without a product no title extra is set, and the detail screen then reads a null
            // title.
            if (product != null) {
                intent.putExtra("title", product.lecturer);
            }
            startActivity(intent);
            finish();
        } else if (R.id.look_btn == i) {
            Intent intent = new Intent(context, InvestmentReportDetailActivity.class);
            if (product != null) {
                intent.putExtra("id", product.points);
            }
            startActivity(intent);
        }
    }
}
