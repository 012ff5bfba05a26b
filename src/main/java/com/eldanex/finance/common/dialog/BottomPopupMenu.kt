/*
 * Shows a bottom-anchored menu dialog with an optional title row above tappable rows, and a cancel
 * view that dismisses it. The nested Builder collects a title and rows in order, then constructs
 * the dialog and shows it in one step. The rows are built once in the constructor from the list as
 * it stands then, so list changes afterwards are not displayed. Tapping a row passes that row's
 * item to its listener, then dismisses the dialog.
 */
package com.eldanex.finance.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.eldanex.finance.R
import com.eldanex.finance.databinding.BottomPopupMenuBinding
import com.eldanex.finance.databinding.BottomPopupMenuTitleBinding
import com.eldanex.finance.databinding.ItemBottomPopupMenuBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil

class BottomPopupMenu(context: Context, private val title: CharSequence? = null, private val actionList: List<BottomItem>) :
    BaseDialog<BottomPopupMenuBinding>(context) {

    /**
     * Window settings are applied before the content is built, and the content is built only here.
     */
    init {
        gravity = Gravity.BOTTOM
        setAnimations(R.style.bottomWindowAnim)
        setDimEnabled(true)
        dimAmount = 0.3f
        initView()
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener { dismiss() }
        // Clears any children of the container so that it holds only the title and rows added
        // below.
        binding.llContainer.removeAllViews()
        // TextUtils.isEmpty is true for both null and zero-length text, so either case adds no
        // title row.
        if (!TextUtils.isEmpty(title)) {
            val titleBinding = BottomPopupMenuTitleBinding.inflate(AppUtil.inflater)
            titleBinding.tvTitle.text = title
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            titleBinding.root.layoutParams = params
            binding.llContainer.addView(titleBinding.root)
        }
        for (item in actionList) {
            // Inflated without a parent, so layout params are set by hand before the view is
            // added.
            val itemBinding = ItemBottomPopupMenuBinding.inflate(AppUtil.inflater)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemBinding.tvItem.text = item.mCharSequence
            // The listener runs before dismiss, and it receives the tapped item; with a null
            // listener the tap only dismisses.
            itemBinding.tvItem.setOnClickListener {
                item.mMenuListener?.invoke(item)
                dismiss()
            }
            itemBinding.root.layoutParams = params
            binding.llContainer.addView(itemBinding.root)
        }
    }

    override fun initViewBinding(): BottomPopupMenuBinding {
        return BottomPopupMenuBinding.inflate(layoutInflater)
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null

        private val actionList = ArrayList<BottomItem>()

        /**
         * Private, so a Builder's dialog is only reachable through show() and is always shown once
         * built.
         */
        private fun create(): BottomPopupMenu {
            return BottomPopupMenu(context, title, actionList)
        }

        /**
         * 增加menu项
         */
        fun appendMenuItem(action: CharSequence, listener: ((BottomItem) -> Unit)? = null): Builder {
            // Rows appear in the order they were appended; duplicate labels each get their own
            // row.
            this.actionList.add(BottomItem(action, listener))
            return this
        }

        /**
         * Set the dialog title from a resource ID
         */
        fun setTitle(titleId: Int): Builder {
            // getText keeps any styling in the resource string, unlike a plain string lookup.
            this.title = context.getText(titleId)
            return this
        }

        /**
         * Set the dialog title from String
         */
        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun show(): BottomPopupMenu {
            val dialog = create()
            dialog.show()
            return dialog
        }

    }

    /**
     * The text is copied into the row view once, so changing mCharSequence later does not relabel
     * a shown row.
     */
    class BottomItem(var mCharSequence: CharSequence, var mMenuListener: ((BottomItem) -> Unit)? = null)

    companion object

}
