/*
 * Shows the about screen: initViews writes the version label, shows the channel number in a toast
 * when the logo is long-pressed, and sends taps on three items to onClick. onClick branches on the
 * tapped view's id. One branch opens an app-store details page for this package, using a
 * brand-specific store when the device brand matches. The other two open fixed web pages in
 * WebPageActivity.
 */
package com.eldanex.finance.component.setting.about

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityAboutUsBinding
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.extension.getResString

class AboutActivity : BaseBindingActivity<ActivityAboutUsBinding>(), View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        // The app name and version name are joined with no separator, so a name X and version 1.0
        // display as X1.0.
        binding.versionText.text = getResString(R.string.app_name) + AppCommonInfo.appVersionName

        //长按查看渠道号
        binding.logoImage.setOnLongClickListener {
            ToastUtil.showToast(" 渠道号:" + AppCommonInfo.appChannel)
            // Returning true consumes the long press.
            true
        }
        // The activity itself is the listener, so any view id not listed in onClick's when is
        // ignored.
        binding.encourageItem.setOnClickListener(this)
        binding.privateItem.setOnClickListener(this)
        binding.serviceItem.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // This is a val assigned once in whichever branch runs.
        val uri: Uri

        when (view.id) {
            R.id.sb_encourage -> {
                try {
                    val brand = Build.BRAND
                    // The brand match ignores case. Every other brand gets a market: URI that any
                    // installed store registered for that scheme can handle.
                    uri = if (brand.equals("samsung", ignoreCase = true)) {
                        Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$packageName")
                    } else {
                        Uri.parse("market://details?id=$packageName")
                    }
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    if (brand.equals("samsung", ignoreCase = true)) {
                        // This pins the intent to one store's main activity. If that app is
                        // missing, startActivity throws ActivityNotFoundException, which the catch
                        // below turns into a toast.
                        goToMarket.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
                    }
                    // The store opens in a new task rather than on top of this activity's task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.showToast(R.string.text_no_marketplace_alert)
                }
            }

            R.id.sb_private -> {
                val privateConfig = WebPageConfig("http://www.app.example/app/android/words/index.html")
                // The share icon is hidden for both static pages.
                privateConfig.showShareIcon = false
                WebPageActivity.startActivity(mActivity, privateConfig)
            }

            R.id.sb_service -> {
                val sericeConfig = WebPageConfig("https://api.app.example/sub/service_terms.html")
                sericeConfig.showShareIcon = false
                WebPageActivity.startActivity(mActivity, sericeConfig)
            }
        }
    }

    override fun changeDate() {
    }

}
