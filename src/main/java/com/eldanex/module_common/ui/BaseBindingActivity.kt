/*
 * Base activity that builds a ViewBinding of type T by reflection and makes its root the content
 * view. onCreate first lets BaseActivity set up, then applies the large or normal theme, inflates
 * the binding and wires the title back button. It then sets the immersive status bar and calls
 * initObserve, initViews and initDataOnCreate in that order.
 */
package com.eldanex.module_common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.eldanex.module_common.R
import com.eldanex.module_common.statusbar.StatusBarUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.widget.TitleLayout

import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T
        protected set

    private fun clickFinish() {
        val viewById = findViewById<View>(R.id.title_layout)
        if (viewById is TitleLayout) {
            viewById.setTitleBackListener { finish() }
        }
    }

    protected open fun initImmersionBar() {
        StatusBarUtil.transparentBar(this)
        StatusBarUtil.setLightMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // view设置
        if (AppUtil.isOpenCareModel()) {
            // The theme is applied before setContentView, so the inflated views use it.
            setTheme(R.style.GGCJThemeBigStyle)
        } else {
            setTheme(R.style.GGCJTheme)
        }
        // 通过反射调用泛型 ViewBinding 的 inflate 方法创建绑定
        val type = this.javaClass.genericSuperclass
        // The generic superclass is parameterized only when the direct subclass names a concrete
        // binding, e.g. class A : BaseBindingActivity<ActivityABinding>(). When it is not, binding
        // stays uninitialized and no content view is set.
        if (type is ParameterizedType) {
            val tClass = type.actualTypeArguments[0] as Class<*>
            // Looks up the static inflate(LayoutInflater) method that view binding classes
            // generate, and calls it with a null receiver.
            val inflate = tClass.getMethod("inflate", LayoutInflater::class.java)
            binding = inflate.invoke(null, layoutInflater) as T
            setContentView(binding.root)
        }
        if (isCanClickBack()) {
            // Wires the back action only if the layout contains a TitleLayout with the id
            // title_layout.
            clickFinish()
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }
        // The hooks run after the binding is set, so subclasses can use binding in all three.
        initObserve()
        initViews()
        initDataOnCreate()
    }

    protected open fun isCanClickBack(): Boolean {
        return true
    }

    protected open fun isImmersionBarEnabled(): Boolean {
        return true
    }

    protected open fun initViews() {}
    protected open fun initDataOnCreate() {}
    open fun initObserve() {}
}
