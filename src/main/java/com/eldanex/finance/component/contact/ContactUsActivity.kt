/*
 * Shows a screen of contact options. initViews reads the hotline and QQ values from MMKV into
 * fields, puts them on their rows and sends five rows' clicks to onClick. onClick picks a helper
 * by view id: open the online service screen, copy a WeChat account, or show a FinanceDialog
 * before dialling or opening Weibo. Each dialog is built on first use, reused on later clicks, and
 * dismissed and cleared in onDestroy.
 */
package com.eldanex.finance.component.contact

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.eldanex.finance.databinding.ActivityContactUsBinding
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.IntentUtil
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.module_common.utils.statics.SystemUtils

/**
 * 联系我们
 */
class ContactUsActivity : BaseBindingActivity<ActivityContactUsBinding>(), View.OnClickListener {

    companion object {
        /**
         * Starts the screen with no extras; everything it shows comes from MMKV or is fixed in
         * this class.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }

    /**
     * Hotline dialog, built lazily by doContactUs and reused; it stays null until the hotline row
     * is tapped with a number present.
     */
    private var mDialog: FinanceDialog? = null
    /**
     * Weibo confirmation dialog, built lazily by doContactSina and reused after that.
     */
    private var mGAlertDialog: FinanceDialog? = null
    /**
     * Read once in initViews with an empty default; the hotline and QQ clicks do nothing unless
     * isNotNullOrEmpty passes.
     */
    private var configPhoneNumber: String? = null
    private var configQQNumber: String? = null


    override fun changeDate() {
        TODO(reason = "Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        // Both values are assigned before any click listener is attached, so onClick never runs
        // before the fields are set.
        configPhoneNumber = MMKVHelper.getString("50101", "")
        configQQNumber = MMKVHelper.getString("50102", "")
        binding.sbHotLine.setRightText(configPhoneNumber)
        binding.sbQq.setRightText(configQQNumber)
        binding.sbOnline.setOnClickListener(this)
        binding.sbHotLine.setOnClickListener(this)
        binding.sbWx.setOnClickListener(this)
        binding.sbWb.setOnClickListener(this)
        binding.sbQq.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.sb_hot_line -> {

                // A missing or empty number ignores the tap, so no dialog opens.
                if (configPhoneNumber.isNotNullOrEmpty()) {

                    doContactUs()
                }
            }
            R.id.sb_online -> {
                doContactOnline()
            }
            R.id.sb_qq -> {
                if (configQQNumber.isNotNullOrEmpty()) {

                    // The isNotNullOrEmpty check just above is what makes the non-null assertion
                    // hold.
                    IntentUtil.doContactQQ(mActivity, configQQNumber!!)
                }

            }
            R.id.sb_wb -> {
                doContactSina()
            }

            R.id.sb_wx -> {
                doContactWx()
            }
            else -> {

            }
        }
    }

    private fun doContactOnline() {
        OfficialCustomerServiceActivity.startActivity(mActivity)

    }

    /**
     * 复制微信号并提示
     */
    private fun doContactWx() {
        // The account name is fixed here rather than read from MMKV like the hotline and QQ
        // values.
        SystemUtils.copyTextToClip(mActivity, "example_account")
        ToastUtil.showToast("微信号“example_account”已经复制,打开微信-在搜索框粘贴")
    }


    /**
     * 打开微博
     */
    private fun doContactSina() {
        // Because the dialog is reused, repeated taps show the same instance instead of creating a
        // new one each time.
        if (mGAlertDialog == null) {
            mGAlertDialog = FinanceDialog.Builder(mActivity)
                .setIsHaveTitle(false)
                .setMessage("是否要访问示例公司官方微博？")
                .setPositiveButton("确定") { dialog, which ->
                    try {
                        val intent = Intent()
                        val componentName = ComponentName(
                            "com.sina.weibo",
                            "com.sina.weibo.page.ProfileInfoActivity"
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.component = componentName
                        intent.putExtra("uid", "1000000000")
                        // If that app component is not installed, startActivity throws, and the
                        // catch falls back to a VIEW intent for the profile web page.
                        startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse("https://weibo.com/u/1000000000"))
                        mActivity.startActivity(intent)
                    }
                }
                .setNegativeButton("取消")
                .build()
        }
        mGAlertDialog?.show()
    }


    /**
     * 显示服务时间，确认后打开拨号界面
     */
    private fun doContactUs() {
        if (mDialog == null) {
            // The message text takes configPhoneNumber when the dialog is built. The dial lambda
            // reads the field again when tapped, so the two could differ only if the field changed
            // after the first tap.
            mDialog = FinanceDialog.Builder(mActivity)
                    .setTitle("服务时间")
                    .setMessage(
                        """
                周一至周五  10:00-19:00 
                $configPhoneNumber
                    """.trimIndent()
                    )
                    .setPositiveButton("拨打") { dialog, which ->
                        val intent =
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$configPhoneNumber"))

                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        startActivity(intent)
                    }
                    .setNegativeButton("取消")
                    .build()
        }
        mDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity is destroyed would leak its window. Nulling the
        // fields drops the dialogs built on this activity.
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
            mDialog = null
        }
        if (mGAlertDialog != null) {
            if (mGAlertDialog!!.isShowing) {
                mGAlertDialog!!.dismiss()
            }
            mGAlertDialog = null
        }
    }


}
