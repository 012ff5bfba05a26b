/*
 * Base fragment that wires shared setup into the lifecycle. It keeps the attached context and can
 * register with EventBus. In onViewCreated it calls initObserve and initViews, then either calls
 * initData directly or passes through a lazy-load gate. The gate calls initData once per created
 * view, when the view is prepared and setUserVisibleHint has not marked it hidden. It also
 * forwards activity results to child fragments and plays a slide transition after each activity
 * launch.
 */
package com.eldanex.module_common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.eldanex.module_common.R
import com.eldanex.module_common.event.Event
import com.eldanex.lib_base.log.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), LoginStateChange {
    /**
     * This is set in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set
    protected var isFirstLoad: Boolean = true

    //对于布局内容采用延迟加载的方式，需要设置为true
    open fun isLazyLoad(): Boolean = true

    //当前Fragment是否对用户可见
    private var mIsVisible: Boolean = true

    //是否是初次准备加载数据，在不可见的时候不进行数据请求，等到真正可见的时候才请求。
    private var mIsPrepare: Boolean = false

    //页面跳转时，是否需要动画
    protected open fun isOverridePendingTransition(): Boolean = true

    //是否需要接收事件总线发送的消息
    protected open fun isRegisterEvent() = false

    open fun finish() {
        requireActivity().finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            // Every child fragment gets the result, and an exception from one is printed so the
            // loop goes on with the rest.
            for (fragment in fragments) {
                try {
                    fragment.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registers for the first view, and onViewCreated registers again after a destroyed
        // view has unregistered.
        if (isRegisterEvent()) EventBus.getDefault().register(this)
    }

    protected open fun overridePendingTransition() {
        requireActivity().overridePendingTransition(
            R.anim.anim_enter_right,
            R.anim.anim_leave_left
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check stops a double registration on the first view, since onCreate has
        // already registered.
        if (isRegisterEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initObserve()
        initViews()

        //是否进行懒加载
        if (isLazyLoad()) {
            // Loads now unless setUserVisibleHint has reported the fragment hidden.
            // Otherwise loading waits for onVisible.
            mIsPrepare = true
            // For example, a fragment that never got a visibility hint still has mIsVisible true,
            // so initData runs here. After setUserVisibleHint(false) the call returns early and
            // loading waits for onVisible.
            onLazyLoad()
        } else {
            initData()
        }
    }

    /**
     * Events arrive on the main thread, and subclasses change the handling through receiveEvent
     * rather than this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<*>) {
        receiveEvent(event)
    }


    protected open fun initObserve() {
    }

    protected open fun initViews() {}

    protected open fun initData() {}

    /**
     * 设置是否对用户可见
     * 可见时，调用onVisible方法
     * 不可见时，调用onInvisible方法
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This reads the value that super has just stored, so it matches isVisibleToUser.
        if (userVisibleHint) {
            mIsVisible = true
            onVisible()
        } else {
            mIsVisible = false
            onInvisible()
        }
    }

    //可见时尝试懒加载
    protected open fun onVisible() {
        // This runs on every visible hint, but after the first load mIsPrepare is false, so later
        // hints do not load again.
        onLazyLoad()
    }

    protected open fun onInvisible() {
    }

    /**
     * 要实现延迟加载Fragment内容，即[当前Fragment对用户可见]且[已经准备完毕]的情况下才能加载数据
     */
    protected open fun onLazyLoad() {
        if (!mIsVisible || !mIsPrepare) {
            return
        }
        //仅当第一次请求数据
        mIsPrepare = false
        initData()
    }


    protected open fun receiveEvent(event: Event<*>) {
        LogUtils.logInfo("${javaClass.simpleName}-receiveEvent-code=${event.code}")
    }

    override fun onDestroyView() {
        // Unregistering with the view stops events from reaching a fragment that has no view.
        if (isRegisterEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // The transition goes to the hosting activity and is applied after the launch call.
        if (isOverridePendingTransition()) overridePendingTransition()
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        if (isOverridePendingTransition()) overridePendingTransition()
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        if (isOverridePendingTransition()) overridePendingTransition()
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        if (isOverridePendingTransition()) overridePendingTransition()
    }

}
