/*
 * Reports to a callback whether the navigation bar is showing, by measuring on each global layout
 * how much of the root view's height lies outside the visible window frame. The layout listener is
 * registered at construction only when BarUtil.hasNavBar() is true. After that, the callback set
 * through addNavBarStatusWatcher runs on every later layout pass.
 */
package com.eldanex.module_common.utils.extension

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.eldanex.module_common.utils.statusbar.BarUtil

/**
 * @ClassName NavBarStatusWatcher
 * @Description 监听导航栏状态
 */

class NavBarStatusWatcher(val view:View) : ViewTreeObserver.OnGlobalLayoutListener {

    //保存监听器和观察者之间的映射关系
    private val watchers=HashMap<View,(Boolean)->Unit>()

    private val mContext:Context=view.context
    // activity的根视图
    private val rootView=view.rootView

    init {
        if(BarUtil.hasNavBar()){
            if(!watchers.containsKey(view))//如果要监听的主布局集合中还没有存在当前已设置监听的主布局引用
                rootView.viewTreeObserver.addOnGlobalLayoutListener(this)//向rootView注册监听器
        }
    }

    fun addNavBarStatusWatcher(watcher:(Boolean)->Unit){
        // The map is keyed by the watched view, so a second call replaces the earlier callback
        // instead of adding another.
        watchers[view] = watcher//添加当前视图对观察者行为的引用
    }

    override fun onGlobalLayout() {
        val r= Rect()
        rootView.getWindowVisibleDisplayFrame(r)//获取到当前屏幕的可视部分
        // For example, with a root of 2400 px, a visible frame of 2190 px and a status bar of 80
        // px in a non-fullscreen activity, 2400 - 2190 - 80 gives 130.
        var navBarHeight =rootView.height-(r.bottom-r.top)//屏幕总的高度减去当前显示视图矩形尺寸部分获得导航栏的高度
        //如果是全面屏就不在进行减去状态栏的高度
        if(mContext is Activity){
            if(!mContext.isFullScreen()){
                navBarHeight-= com.eldanex.module_common.utils.statusbar.BarUtil.getStatusBarHeight()
            }
        }
        watchers.entries.forEach {
            // This is true only on an exact match with BarUtil.getNavBarHeight(), so in the
            // example above it is true only when that returns 130.
            it.value.invoke(navBarHeight==BarUtil.getNavBarHeight())
        }
    }

}
