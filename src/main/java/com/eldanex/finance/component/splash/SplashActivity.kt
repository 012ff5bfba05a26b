/*
 * Runs the launch sequence: privacy consent, a phone-state permission request shown at most once,
 * SDK and session setup, then either the guide page or a stored splash image with a skip
 * countdown. Control passes from initViews to checkPermission, then requestPermission, then
 * doRequestPermissionComplete and startLoadSplashImage. From there a delayed handler message
 * starts SplashCountDownTimer, which ends in startMainActivity. MMKV boolean flags record consent,
 * that the permission explanation was shown, and that the system request was made, so each prompt
 * stops appearing across launches once its flag is set. The guide and main/login branches both
 * finish this activity after starting the next screen.
 */
package com.eldanex.finance.component.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.permissionx.guolindev.PermissionX
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.app.doCheckLoginState
import com.eldanex.finance.app.initAppCommonConfig
import com.eldanex.finance.app.refreshToken
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.splash.ad.splashImageLoad
import com.eldanex.finance.component.splash.description.PermissionDescriptionDialog
import com.eldanex.finance.component.splash.guide.GuidePageActivity
import com.eldanex.finance.databinding.ActivitySplashBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.utils.StorageUtils
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.compareVersion
import com.eldanex.module_common.utils.extension.getAppVersionName
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.setFullScreenAndHideBar
import com.eldanex.module_common.utils.handler.LifecycleHandler
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.telnelia.wappay.TelneliaWapApi
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.litepal.LitePal
import com.eldanex.finance.navigation.WebCmdParser
import java.io.File

/**
 * In milliseconds; used when no show time is stored, giving a three-second countdown.
 */
private const val LONGEST_SPLASH_AD_DURATION = 3000L//default splash ad duration when none is stored


@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseFrameActivity<ActivitySplashBinding, SplashViewModel>() {

	/**
	 * Kept so onDestroy can dismiss the dialog if the activity is destroyed while it is still
	 * open.
	 */
	private var userAgreePrivacyBinding: UserAgreePrivacyDialog? = null//first

	/**
	 * Hands the activity-scoped view model to the base class.
	 */
	override val mViewModel: SplashViewModel
		get() = splashViewModel

	private val splashViewModel by viewModels<SplashViewModel>()


	/*******************************************************************
	 ** initialize
	 ******************************************************************/
	override fun initViews() {
		super.initViews()

		// When this is not the task root, the app already has activities beneath it, so finishing
		// returns the user to them instead of running the splash flow again.
		if (!this.isTaskRoot) {
			finish()
			return
		}

		// A relaunch that only brings an existing activity forward is dropped for the same reason.
		if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
			finish()
			return
		}

		setFullScreenAndHideBar(this)

		// The flag is stored persistently, so the consent dialog shows only until the user agrees
		// once.
		if (MMKVHelper.getBoolean("user_agree_privacy_v6")) {
			// 用户已同意
			checkPermission()
		} else {
			// 设置同意协议监听
			val secondUserPrivacy: (Boolean) -> Unit = {
				if (it) {
					MMKVHelper.putBoolean("user_agree_privacy_v6", true)
					checkPermission()
				} else {
					// 关闭app
					ActivityStackManager.finishAllActivity()
				}
			}

			// Declining the first dialog opens a second one; only a refusal there closes every
			// activity, while agreeing in either dialog takes the same path.
			val firstUserPrivacy: (Boolean) -> Unit = {
				if (it) {
					MMKVHelper.putBoolean("user_agree_privacy_v6", true)
					checkPermission()
				} else {
					UserNotAgreePrivacyDialog(this, secondUserPrivacy).show()
				}
			}
			userAgreePrivacyBinding = UserAgreePrivacyDialog(this, firstUserPrivacy)
			userAgreePrivacyBinding?.show()
		}

	}


	/*******************************************************************
	 ** 权限申请
	 ******************************************************************/
	private fun checkPermission() {
		// Holds the permissions still missing; an empty list means nothing needs to be asked.
		val permissions = checkPermissionState()
		if (permissions.isEmpty()) {
			// 有权限，直接进行初始化
			doRequestPermissionComplete()
		} else {
			// 无权限，判断是否本应用内已显示过权限说明
			if (MMKVHelper.getBoolean("show_permission_description_v6")) {
				// 直接申请权限
				requestPermission(permissions)
			} else {
				// 显示权限说明Dialog
				PermissionDescriptionDialog(mActivity) {
					// 标记已经显示过权限说明
					MMKVHelper.putBoolean("show_permission_description_v6", true)
					// The flag is set before the request, so the explanation appears at most once
					// even if the request is interrupted.
					requestPermission(permissions)
				}.show()
			}
		}
	}


	// 检测默认权限
	private fun checkPermissionState(): MutableList<String> {
		// READ_PHONE_STATE is the only permission checked.
		val permissionStateCode = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
		val permissions = mutableListOf<String>()
		if (permissionStateCode != PackageManager.PERMISSION_GRANTED) {
			permissions.add(Manifest.permission.READ_PHONE_STATE)
		}
		return permissions
	}


	// 每次权限申请完成进行相应操作
	private fun doRequestPermissionComplete() {
		// Reached whether the permission was granted or not; every setup call here starts before
		// the guide or splash choice is made.
		initAdConfig()
		initXGPush()
		initUmeng()
		initAppCommonConfig()
		doCheckLoginState()
		refreshToken()

		val existVersionName = MMKVHelper.getString("version_name")
		val currentVersionName = getAppVersionName()

		// The guide is shown on first launch, when no version is stored. It is also shown when the
		// resource flag is set and the current version is newer than the stored one, compared
		// number by number.
		if (existVersionName.isNullOrEmpty()
			|| ((resources.getBoolean(R.bool.should_show_guide) && compareVersion(currentVersionName, existVersionName) > 0))
		) {
			// Example: stored "1.2.0", current "1.3.0" and the flag set gives the guide; saving
			// the current version makes the next launch on the same version skip it.
			MMKVHelper.putString("version_name", currentVersionName)
			startActivity(Intent(this, GuidePageActivity::class.java))
			finish()
			overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
		} else {
			// Otherwise the splash image path runs.
			startLoadSplashImage()
		}
	}


	private fun initAdConfig() {
		// The scope is created here rather than tied to the activity, so the request can still
		// finish after the activity is gone.
		launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
			val listStr = ArrayList<String>()
			listStr.add("69|null|null")
			val entry = ApRepository.adConfigList(listStr)
			// Old rows are removed before saving, so the table holds only the latest response; a
			// null response or empty list leaves it empty.
			LitePal.deleteAll(AdConfigDB::class.java)
			if (entry != null && entry.list.isNotNullOrEmpty()) {
				LitePal.saveAll(entry.list!!)
			}
		})
	}


	/**友盟初始化*/
	private fun initUmeng() {
		TelneliaWapApi.newWapApi(application)
		val channel = AppCommonInfo.appChannel
		// The channel is prefixed with "ch", so channel 5 is reported as "ch5".
		UMConfigure.init(applicationContext, "UMENG_APP_KEY_PLACEHOLDER", "ch$channel", UMConfigure.DEVICE_TYPE_PHONE, null)
		//统计页面，自动采集
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
	}


	/**信鸽推送初始化*/
	private fun initXGPush() {
		Thread()
		// 关闭logcat输出
		XGPushConfig.enableDebug(applicationContext, false)
		// 关闭华为推送调试模式
		XGPushConfig.setHuaweiDebug(false)
		//配置小米推送的app ID和app KEY
		XGPushConfig.setMiPushAppId(applicationContext, "MI_PUSH_APP_ID_PLACEHOLDER")
		XGPushConfig.setMiPushAppKey(applicationContext, "MI_PUSH_APP_KEY_PLACEHOLDER")
		//配置魅族推送的app ID和app KEY
		XGPushConfig.setMzPushAppId(applicationContext, "MZ_PUSH_APP_ID_PLACEHOLDER")
		XGPushConfig.setMzPushAppKey(applicationContext, "MZ_PUSH_APP_KEY_PLACEHOLDER")
		//配置OPPO推送的app KEY和app SECRET
		XGPushConfig.setOppoPushAppId(applicationContext, "OPPO_PUSH_APP_ID_PLACEHOLDER")
		XGPushConfig.setOppoPushAppKey(applicationContext, "OPPO_PUSH_APP_KEY_PLACEHOLDER")
		// 开启接入第三方推送
		XGPushConfig.enableOtherPush(applicationContext, true)

		// Registration comes after every vendor setting above has been applied.
		XGPushManager.registerPush(applicationContext)// 注册Push服务
	}


	/**申请权限，这里不用关注申请结果*/
	private fun requestPermission(permissions: MutableList<String>) {
		// Once set, later launches skip the system dialog and move straight on, even if the
		// permission is still denied.
		if (MMKVHelper.getBoolean("request_permission_v6")) {
			doRequestPermissionComplete()
		} else {
			MMKVHelper.putBoolean("request_permission_v6", true)

			// The grant result is ignored; the flow continues the same way either way.
			PermissionX.init(this)
				.permissions(permissions)
				.request { _, _, _ -> doRequestPermissionComplete() }
		}
	}


	private val MSG_WHAT_START_INIT = 1
	private val MSG_WHAT_MAIN = 2
	/**
	 * Milliseconds to wait after starting the image load before reading the stored image.
	 */
	private val DELAY_TIME = 2000L
	private var splashTimer: SplashCountDownTimer? = null
	/**
	 * Handles the delayed message that decides whether a splash image is shown.
	 */
	private val lifeHandler = LifecycleHandler(this) {
		if (it.what == MSG_WHAT_START_INIT) {
			try {
				val image = MMKVHelper.getString("splash_image_url")
				val actType = MMKVHelper.getString("splash_image_act_type")
				val duration = MMKVHelper.getString("splash_image_show_time")

				val directory = StorageUtils.getImageDir()
				// The name is resolved inside the image directory; if no name is stored, the !!
				// throws and the catch below goes straight on.
				val imgFile = File(directory, image!!)
				// The ad shows only when a name is stored and its file exists; otherwise the
				// splash is skipped.
				if (image.isNotEmpty() && imgFile.exists()) {
					ViewUtil.gone(binding.imgSplashDel)
					ViewUtil.visible(binding.rlSplash)

					binding.tvSkip.setOnClickListener {
						startMainActivity()
					}

					Glide.with(mActivity).load(imgFile).centerCrop().into(binding.imgSplash)

					// Taps act only when an action is stored; the command runs only for a
					// logged-in user, after navigation has started.
					if (!actType.isNullOrEmpty()) {
						binding.imgSplash.setOnClickListener {
							startMainActivity()
							if (UserSateManager.isLogin())
								WebCmdParser(mActivity).handleCommand(actType)
						}
					}

					// The stored value is in seconds, so "5" gives 5000 ms; a non-numeric value
					// throws and is caught below.
					val maxDuration = if (duration != null) {
						duration.toLong() * 1000
					} else {
						LONGEST_SPLASH_AD_DURATION
					}


					// The timer ends through onFinish, which calls startMainActivity, unless skip
					// or an image tap navigates first.
					splashTimer = SplashCountDownTimer(maxDuration)
					splashTimer?.start()

				} else {
					startMainActivity()
				}

			} catch (e: Exception) {
				// Any failure while preparing the ad skips it and navigates on.
				startMainActivity()
			}
		}
		false
	}


	/**
	 * Sizes are based on a 750px-wide design. Example: 1080x2340 gives ratio 2.17 ≥ 1.86, so
	 * height = 1080*1238/750 = 1782 with integer division. A 1080x1920 screen gives ratio 1.78, so
	 * height = 1584. The returned list is the request passed to splashImageLoad.
	 */
	private fun setSplashImageSize(): MutableList<String> {
		// 屏幕高宽比
		val height: Int

		// 尺寸是根据750px宽度定的
		val screenWidth = getScreenWidth()
		val screenHeight = getScreenHeight()
		val ratio = screenHeight.toFloat() / screenWidth.toFloat()
		val listStr: MutableList<String> = ArrayList()
		if (ratio >= 1.86) {
			listStr.add("41|null|null|183|4")
			height = screenWidth * 1238 / 750
		} else {
			listStr.add("41|null|null|183|2")
			height = screenWidth * 1100 / 750
		}

		val rlParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
		binding.imgSplash.layoutParams = rlParams

		return listStr
	}


	private fun startLoadSplashImage() {
		// The image view is sized first, then after 2000 ms the handler looks for the stored
		// image.
		splashImageLoad(setSplashImageSize())
		lifeHandler.sendEmptyMessageDelayed(MSG_WHAT_START_INIT, DELAY_TIME)
	}


	/*******************************************************************
	 ** 跳转处理
	 ******************************************************************/
	private fun startMainActivity() {
		// Login state picks the destination; each branch uses its own transition animation.
		if (UserSateManager.isLogin()) {
			startActivity(Intent(this, MainActivity::class.java))
			finish()
			overridePendingTransition(0, R.anim.anim_splash)
		} else {

			startActivity(Intent(this, LoginActivity::class.java))
			finish()
			overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
		}
	}


	override fun changeDate() {

	}


	override fun onDestroy() {
		super.onDestroy()
		// Dismissing the dialog here stops it from outliving its window.
		userAgreePrivacyBinding?.dismiss()
		userAgreePrivacyBinding = null

		// Cancelling stops a pending onFinish from starting another screen after the activity is
		// destroyed.
		splashTimer?.cancel()
		splashTimer = null
	}


	/**禁用back键*/
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Back is consumed on key down so the splash cannot be left early; other keys use the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
			return true
		}
		return super.onKeyDown(keyCode, event)
	}


	/*******************************************************************
	 ** Timer
	 ******************************************************************/
	inner class SplashCountDownTimer : CountDownTimer {

		/**
		 * Ticks every 1000 ms, updating the skip label each time.
		 */
		constructor(maxDuration: Long) : super(maxDuration, 1000)

		@SuppressLint("SetTextI18n")
		override fun onTick(millisUntilFinished: Long) {
			// Integer division rounds down, so 2400 ms remaining shows "2 跳过".
			binding.tvSkip.text = "${millisUntilFinished / 1000} 跳过"
		}

		override fun onFinish() {
			startMainActivity()
		}
	}
}
