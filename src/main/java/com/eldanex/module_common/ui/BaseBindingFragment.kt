/*
 * Base fragment that builds its view binding by reflection from the subclass's type argument and
 * keeps it only between onCreateView and onDestroyView. It can also size a status-bar placeholder
 * view to the bar's height. Subclasses turn the placeholder on by returning true from
 * isImmersionBarEnabled, and they must not read binding outside the view lifecycle.
 */
package com.eldanex.module_common.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.eldanex.module_common.R
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.statusbar.BarUtil
import java.lang.reflect.ParameterizedType

/**
 * T must be a generated binding class with a static inflate(LayoutInflater, ViewGroup, boolean)
 * method, and the concrete fragment must name it directly in its own supertype, because
 * onCreateView reads the type argument of the immediate superclass only.
 */
abstract class BaseBindingFragment<T : ViewBinding> : BaseFragment() {
    //该属性对应视图绑定实例，仅在视图层级有效
    private var _binding: T? = null
    //非空访问视图绑定，仅在视图存在期间可用
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //通过反射调用 ViewBinding 的 inflate(inflater, container, false) 初始化视图绑定
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // If a generic class sits between the concrete fragment and this one, the type argument is
        // not a concrete Class and these casts throw ClassCastException.
        val method = (clazz as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Passing false leaves attaching the root to the fragment manager, and the null receiver
        // works because inflate is static.
        _binding = method.invoke(null, layoutInflater, container, false) as T
        // The placeholder is resized before the root is returned, so the first layout pass already
        // uses the final height.
        if (isImmersionBarEnabled()) initImmersionBar(binding.root)
        return binding.root
    }


    @SuppressLint("ObsoleteSdkInt")
    protected open fun initImmersionBar(rootView: View) {
        // Below KitKat the placeholder keeps whatever size and visibility the layout declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val currView = rootView.findViewById<View>(R.id.view_status)
            // Layouts with no view_status view are skipped without error.
            if (currView != null) {
                val statusBarHeight = BarUtil.getStatusBarHeight()
                val params = currView.layoutParams
                // Only these four parent layout-param types get the new size; under any other
                // parent the view keeps its declared size but is still colored and shown.
                if (params is ConstraintLayout.LayoutParams) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = statusBarHeight
                    currView.layoutParams = params
                } else if (params is RelativeLayout.LayoutParams) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = statusBarHeight
                    currView.layoutParams = params
                } else if (params is FrameLayout.LayoutParams) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = statusBarHeight
                    currView.layoutParams = params
                } else if (params is LinearLayout.LayoutParams) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = statusBarHeight
                    currView.layoutParams = params
                }
                currView.setBackgroundColor(getResColor(R.color.color_d5d5d5))
                ViewUtil.visible(currView)
            }
        }
    }

    protected open fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after BaseFragment.onDestroyView has already unregistered from EventBus, and
        // reading binding from here on throws NullPointerException until the next onCreateView.
        _binding = null
    }


}
