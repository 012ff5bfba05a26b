/*
 * Base activity that every screen here builds on. In onCreate it stores itself in mActivity and
 * then calls initOnCreate, which removes the title bar and optionally registers with the default
 * EventBus. Subclasses opt in through isRegisterEvent, and onDestroy unregisters under the same
 * check. Events arrive on the main thread and are handed to receiveEvent. Start and finish are
 * wrapped to play slide animations unless isOverridePendingTransition returns false. A single tip
 * view can be attached over the decor view and later removed.
 */
package com.eldanex.module_common.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.eldanex.module_common.R
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.utils.statics.AndroidBugFixUtils
import com.eldanex.module_common.widget.tips.SystemTips
import com.eldanex.module_common.widget.tips.SystemTipsOption
import com.eldanex.module_common.widget.tips.SystemTipsView

import com.eldanex.lib_base.log.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), LoginStateChange {
    /**
     * Assigned in onCreate before initOnCreate runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity
        protected set
    protected var isFirstLoad = true
    private fun overridePendingTransitionEnter() {
        if (isOverridePendingTransition()) {
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
        }
    }

    /**
     * Equality compares only the simple class names, so two instances of the same activity class
     * count as equal.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj == null) {
            false
        } else this::class.java.simpleName ==
                obj::class.java.simpleName
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition has to come right after finish for the exit animation to
        // apply.
        overridePendingTransitionExit()
    }


    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    protected open fun initOnCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before setContentView. Subclasses therefore have to
        // call super.initOnCreate before they set any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The same flag is checked in onDestroy, so registering and unregistering stay paired only
        // if the flag does not change over the activity's life.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 显示提示
     *
     * @param systemTips
     * @param options
     */
    open fun initTipView(systemTips: SystemTips, options: SystemTipsOption?) {
        if (isFinishing) {
            return
        }
        // Only one tip view exists at a time. Later calls are ignored until reMoveTipsView clears
        // the field.
        if (null != mSystemTipsView) {
            return
        }
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Uses mActivity, so it must be called after onCreate.
        mSystemTipsView = SystemTipsView(mActivity, systemTips, options)
        mSystemTipsView?.layoutParams = params
        // Adding the tip view to the decor view lays it over the whole window, above the content
        // view.
        val viewGroup = window.decorView as ViewGroup
        viewGroup.addView(mSystemTipsView)
        mSystemTipsView?.showTips()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        initOnCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The soft-input leak fix runs before super.onDestroy, while the window still exists.
        AndroidBugFixUtils.fixSoftInputLeaks(this)
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * EventBus delivers events to this method on the main thread, and only while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<*>) {
        receiveEvent(event)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent, so getIntent returns the newest one when an existing
        // instance is brought back.
        intent = newIntent
    }

    protected open fun overridePendingTransitionExit() {
        if (isOverridePendingTransition()) {
            overridePendingTransition(R.anim.anim_enter_left, R.anim.anim_leave_right)
        }
    }

    private var mSystemTipsView: SystemTipsView? = null


    /**
     * 移除提示视图
     */
    open fun reMoveTipsView() {
        if (isFinishing) {
            return
        }
        if (null == mSystemTipsView) {
            return
        }
        val viewGroup = window.decorView as ViewGroup
        // An index of -1 means the view is not attached to the decor view, so there is nothing to
        // remove.
        val viewIndex = viewGroup.indexOfChild(mSystemTipsView)
        if (viewIndex == -1) {
            return
        }
        viewGroup.removeView(mSystemTipsView)
        mSystemTipsView = null
    }


    protected open fun receiveEvent(event: Event<*>) {
        LogUtils.logInfo(this::class.java.simpleName + "-receiveEvent-code=" + event.code)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Called right after starting the activity so that the enter animation applies to the new
        // screen.
        overridePendingTransitionEnter()
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransitionEnter()
    }

    protected open fun isOverridePendingTransition(): Boolean {
        return true
    }

    protected open fun isRegisterEvent(): Boolean {
        return false
    }
}
