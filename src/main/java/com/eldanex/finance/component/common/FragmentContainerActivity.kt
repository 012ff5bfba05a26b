/*
 * Hosts one fragment chosen by the integer "type" extra that startActivity puts into the intent.
 * initViews maps 4 to CirclesFragment with the title bar hidden and 3 to LecturerFragment under a
 * fixed title, then swaps that fragment into the container. Any other type leaves the container
 * empty.
 */
package com.eldanex.finance.component.common

import android.content.Context
import android.content.Intent
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.component.lecture.teachers.LecturerFragment
import com.eldanex.finance.component.main.circles.CirclesFragment
import com.eldanex.finance.databinding.ActivityFragmentContainerBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.ui.BaseFragment

class FragmentContainerActivity: BaseBindingActivity<ActivityFragmentContainerBinding>() {
    private var mFragment: BaseFragment? = null
    override fun changeDate() {
        TODO("Not yet implemented")
    }
    override fun initViews() {
        super.initViews()
        intent?.let {
            // A missing extra yields -1, which matches no branch, so no fragment is added.
            val type = it.getIntExtra("type", -1)
            when(type){
                4->{
                    binding.titleBar.visibility= View.GONE
                    mFragment = CirclesFragment()
                }
                3->{
                    binding.titleBar.setTitleString("牛人")
                    mFragment = LecturerFragment()
                }
            }
            if(mFragment!=null) {
                val ft = supportFragmentManager.beginTransaction()
                mFragment?.let {
                    // Lazy-loading fragments get their visible hint set before the transaction is
                    // committed.
                    if (mFragment!!.isLazyLoad()) {
                        mFragment!!.userVisibleHint = true
                    }
                    // replace removes whatever fragment already sits in fragment_container before
                    // adding this one.
                    ft.replace(R.id.fragment_container, it)
                    ft.commit()
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context, type:Int){
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }
}
