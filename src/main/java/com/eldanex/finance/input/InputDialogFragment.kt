/*
 * Shows a bottom comment box with a text field, a send button and an emoji grid that can be
 * toggled. Options set before showing (emoji panel, reply hint, callback) are read when the views
 * are built, and initView then sets the panel and focuses the field. Emoji taps insert at the
 * cursor and the delete key removes whole emoji codes. Sending trims the text, refuses empty
 * input, calls the callback and closes the box.
 */
package com.eldanex.finance.input

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.databinding.ItemEmojiBinding
import com.eldanex.finance.databinding.LayoutEmojiBinding
import com.eldanex.finance.databinding.LayoutInputBinding
import com.eldanex.lib_base.emoji.impl.EmojiRegistry
import com.eldanex.lib_base.emoji.impl.EmojiUtils
import com.eldanex.module_common.input.lib.base.BaseInflaterDialogFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.ViewUtil

/**
 * 评论输入框: a text field with a send button over an emoji panel. The text sent goes to the
 * callback given by setOnCommentDialogCallBack, together with the dialog and the reply name.
 */
class InputDialogFragment : BaseInflaterDialogFragment() {

    /**
     * A simpler callback that receives only the text; setOnCommentDialogCallBack wraps it into the
     * three-argument form.
     */
    fun interface OnCommentDialogCallBack {
        fun onSubmit(content: String?)
    }

    private var showEmoji = false
    private var replayName: String? = null
    /**
     * Holds one callback at a time; whichever setter ran last wins.
     */
    private var callBack: ((dialog: InputDialogFragment, comment: String, replayName: String?) -> Unit)? = null
    private lateinit var inputBinding: LayoutInputBinding
    private lateinit var emojiBinding: LayoutEmojiBinding

    init {
        setGravity(Gravity.BOTTOM)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Opens with the emoji panel instead of the keyboard. */
    fun isShowEmoji(isShowEmoji: Boolean) {
        showEmoji = isShowEmoji
    }

    /** The hint, such as "回复…" when answering a comment. */
    fun setReplayName(name: String?) {
        replayName = name
    }

    fun setOnCommentDialogCallBack(callBack: (dialog: InputDialogFragment, comment: String, replayName: String?) -> Unit) {
        this.callBack = callBack
    }

    fun setOnCommentDialogCallBack(callBack: OnCommentDialogCallBack) {
        this.callBack = { _, comment, _ -> callBack.onSubmit(comment) }
    }

    override fun setTextInputLayout(): View {
        inputBinding = LayoutInputBinding.inflate(layoutInflater)
        // The hint is read only when the layout is built, so setReplayName must come before that.
        inputBinding.input.hint = replayName
        inputBinding.clickChange.setOnClickListener {
            showEmoji = !showEmoji
            showPanel()
        }
        inputBinding.clickSubmit.setOnClickListener { submit() }
        return inputBinding.root
    }

    override fun setEmojiLayout(): View {
        emojiBinding = LayoutEmojiBinding.inflate(layoutInflater)
        // The emoji entries are copied into a list once, so positions stay stable for the adapter.
        val emojis = EmojiRegistry.getInstance().emojiMap.entries.toList()
        // Seven emojis per row.
        emojiBinding.emojiList.layoutManager = GridLayoutManager(context, 7)
        emojiBinding.emojiList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = emojis.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemEmojiBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = ItemEmojiBinding.bind(holder.itemView)
                item.faceItemEmoji.setImageResource(emojis[position].value)
                // A tap passes the entry's key to insert.
                item.root.setOnClickListener { insert(emojis[position].key) }
            }
        }
        // Deletes the character, or the whole emoji code, before the cursor.
        emojiBinding.flDelete.setOnClickListener {
            val input = inputBinding.input
            val end = input.selectionStart
            // Nothing is deleted at the start of the text or when there is no cursor.
            if (end <= 0) return@setOnClickListener
            val before = input.text.substring(0, end)
            // Example: with "ab[emid:x]" and the cursor at the end, start is 2 and the whole code
            // goes; with "abc" only "c" goes.
            val start = if (before.endsWith("]") && before.lastIndexOf("[emid:") >= 0) before.lastIndexOf("[emid:") else end - 1
            input.text.delete(start, end)
        }
        return emojiBinding.root
    }

    override fun initView() {
        super.initView()
        // emojiBinding is lateinit, so the emoji layout must already be built when this runs.
        showPanel()
        inputBinding.input.requestFocus()
    }

    override fun clickMask() {
        dismiss()
    }

    private fun showPanel() {
        if (showEmoji) ViewUtil.visible(emojiBinding.root) else ViewUtil.gone(emojiBinding.root)
    }

    private fun insert(code: String) {
        val input = inputBinding.input
        // A negative cursor is treated as 0, so the code is inserted at the start.
        input.text.insert(input.selectionStart.coerceAtLeast(0), EmojiUtils.replaceEmoji(requireContext(), input, code))
    }

    private fun submit() {
        val comment = inputBinding.input.text.toString().trim()
        // The check runs on trimmed text, so input of only spaces is refused with a toast and the
        // box stays open.
        if (comment.isEmpty()) {
            ToastUtil.showToast("请输入内容")
            return
        }
        // The trimmed text and the current hint name go to the callback before the dialog closes.
        callBack?.invoke(this, comment, replayName)
        dismiss()
    }
}
