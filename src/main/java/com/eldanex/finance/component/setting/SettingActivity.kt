/*
 * Builds the settings screen, which links its rows to other screens, opens the update download,
 * clears the cache, logs out and sets the notification and recommendation switches. On creation it
 * asks the view model for an update check and the cache size. Its observers fill the row texts and
 * store the download URL that the update row later opens. Cache clearing disables its row until
 * the view model reports the deletion finished. Logout goes through a confirmation dialog, a
 * non-cancelable progress dialog and a 600 ms delay before the session ends and the login screen
 * opens.
 */
package com.eldanex.finance.component.setting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.app.reportDeviceToken
import com.eldanex.finance.component.account.AccountSafeActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.setting.about.AboutActivity
import com.eldanex.finance.component.setting.permission.AppPermissionActivity
import com.eldanex.finance.databinding.ActivitySettingBinding
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.handler.LifecycleHandler
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.module_common.utils.statics.NotificationUtils

class SettingActivity : BaseFrameActivity<ActivitySettingBinding, SettingViewModel>(),
    View.OnClickListener {

    companion object {
        fun startSystemSettingActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override val mViewModel: SettingViewModel by viewModels()

    /**
     * Set only by the version observer; while it is null or empty, the update row shows the
     * latest-version toast instead of firing a VIEW intent.
     */
    private var apkDownloadUrl: String? = null

    override fun changeDate() {

    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.checkAppUpdate()
        mViewModel.checkAppCacheFileSize()
    }

    override fun initObserve() {
        super.initObserve()
        // Replaces the default latest-version text set in initViews with the new version number,
        // and keeps its URL for doDownLoadAPK.
        mViewModel.versionLiveDate.observe(this, {
            binding.sbCheckUpdate.setRightText("发现新版本V${it.ver}")
            binding.sbCheckUpdate.setRightColor(getResColor(R.color.color_46b2fe))
            apkDownloadUrl = it.url
        })
        mViewModel.fileSizeLiveDate.observe(this, {
            binding.sbCleanCache.setRightText(it)
        })
        // Re-enables the cache row that doClearCache disabled, so a second clear cannot start
        // while one is running.
        mViewModel.deleteFileLiveDate.observe(this, {
            binding.sbCleanCache.setEnabled(true)
            ToastUtil.showToast(R.string.text_cache_clear_success)
        })
    }

    override fun initViews() {
        super.initViews()
        binding.sbBindPhone.setOnClickListener(this)
        binding.sbAbout.setOnClickListener(this)
        binding.sbCheckUpdate.setOnClickListener(this)
        binding.sbCleanCache.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.sbPermission.setOnClickListener(this)
        binding.sbCheckUpdate.setRightText("已是最新版本V${AppCommonInfo.appVersionName}")
        binding.sbCheckUpdate.setRightColor(getResColor(R.color.text_light_color))
        // ignore repeated clicks within 1.5s
        var lastClick = 0L
        // The switch only opens the system notification settings, and onResume syncs its checked
        // state from the system.
        binding.switchPush.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastClick
            // lastClick is updated even for ignored taps, so rapid tapping keeps extending the
            // window; taps at t, t+1000 and t+2000 ms open settings only on the first.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            NotificationUtils.gotoNotificationSettings(mActivity)
        }
        val adRecommendOpen = MMKVHelper.getBoolean("is_ad_recommend_open", true)
        binding.switchAdRecommend.setChecked(adRecommendOpen)
        // Saves the choice under the same key it was read from, then asks the view model to reload
        // its data.
        binding.switchAdRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVHelper.putBoolean("is_ad_recommend_open", isChecked)
            mViewModel.initData()
        }
        val contentRecommendOpen = MMKVHelper.getBoolean("is_content_recommend_open", true)
        binding.switchContentRecommend.setChecked(contentRecommendOpen)
        binding.switchContentRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVHelper.putBoolean("is_content_recommend_open", isChecked)
            mViewModel.initData()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sb_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            R.id.sb_check_update -> {
                doDownLoadAPK()
            }
            R.id.sb_bind_phone -> {
                startActivity(Intent(this, AccountSafeActivity::class.java))
            }
            R.id.tv_Logout -> {
                logOut()
            }
            R.id.sb_clean_cache -> {
                doClearCache()
            }
            R.id.sb_permission -> {
                startActivity(Intent(mActivity, AppPermissionActivity::class.java))
            }
        }
    }

    /**
     * 清理缓存
     */
    private fun doClearCache() {
        val rightText = binding.sbCleanCache.getRightView().text.toString()
        // The row text doubles as the cache size, so only the exact string "0.0M" counts as
        // nothing to clear. Any other text, including one not yet filled, starts deletion.
        if ("0.0M" != rightText) {
            ToastUtil.showToast(R.string.text_clearcache_ing)
            binding.sbCleanCache.setEnabled(false)
            mViewModel.deleteCacheFiles()
        } else {
            ToastUtil.showToast("暂无缓存~")
        }
    }

    /**
     * 检查更新
     */
    private fun doDownLoadAPK() {
        if (apkDownloadUrl.isNotNullOrEmpty()) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(apkDownloadUrl)
            startActivity(intent)
        } else {
            ToastUtil.showToast(R.string.text_latest_version)
        }
    }

    private var dialog: Dialog? = null
    /**
     * The order is: the logout message goes to the socket, the push token is unbound and the
     * broadcast is sent, all before the user is cleared. Then every tracked activity is finished
     * and login is opened.
     */
    private fun doLogout() {
        //主动下线
        OKWebSocketManager.getInstance().sentLogoutMessage()
        // 推送Token 解绑
        reportDeviceToken(0)
        //广播
        mActivity.sendBroadcast(Intent("com.eldanex.action.LOGOUTSECCESS"))
        UserSateManager.clearUser()
        ActivityStackManager.finishAllActivity()
        val intent = Intent(mActivity, LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only the positive button goes on to logout; the negative one just dismisses.
     */
    private fun logOut() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setMessage("确定退出当前账号吗?")
            .setPositiveButton("确定") { di, _ ->
                logoutDelayed()
            }.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.show()

    }

    private fun logoutDelayed() {
        dialog = FinanceDialog.Builder(mActivity)
            .setMessage("正在退出登录")
            .setCancelable(false)
            .show()
        // The progress dialog stays up through the 600 ms delay and is dismissed only after
        // doLogout has run.
        LifecycleHandler(this).postDelayed({
            doLogout()
            dialog?.dismiss()
        }, 600)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the progress dialog if the activity is destroyed before or during the delayed
        // logout.
        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // Reads the system setting each time the screen returns, because the switch itself never
        // changes it.
        binding.switchPush.setChecked(NotificationUtils.areNotificationsEnabled(mActivity))
    }
}
