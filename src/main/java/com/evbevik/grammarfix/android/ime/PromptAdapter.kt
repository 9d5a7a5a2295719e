/*
 * Shows a prompt list with two row kinds: an add-prompt entry for beans whose id is -1, and
 * regular rows for all others. One prompt is marked at a time, tracked in markedId, which is read
 * from SettingHelper when the adapter is created. Tapping another row's mark icon moves the mark,
 * redraws the old and new rows, and then reports the change through onMarkChanged. Rows for
 * non-system prompts can be swiped to reveal a delete icon. View types 0 and 1 tie getViewType,
 * createHolder and getItemLayoutId together, so all three must change together.
 */
package com.evbevik.grammarfix.android.ime

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aitsuki.swipe.SwipeLayout
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.base.recyclerview.MultiBaseAdapter
import com.evbevik.grammarfix.android.bean.PromptBean
import com.evbevik.grammarfix.android.helper.SettingHelper

class PromptAdapter(context: Context,
                    datas: List<PromptBean>,
                    private val onItemClick: (PromptBean) -> Unit,
                    private val onMarkChanged: (PromptBean) -> Unit,
                    private val onAddNewPrompt: () -> Unit,
                    private val onDelete: (Int) -> Unit
): MultiBaseAdapter<PromptBean>(context, datas, false) {
    /**
     * Read only once here; after that, only the mark-icon click below changes it.
     */
    private var markedId = SettingHelper.getMarkedPromptId()

    class AddPromptHolder(root: View) : RecyclerView.ViewHolder(root)

    class ItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val nameTv: TextView = root.findViewById(R.id.prompt_name)
        val markedIcon: ImageView = root.findViewById(R.id.prompt_marked)
        val deleteIcon: View = root.findViewById(R.id.prompt_del_ct)
        val content: View = root.findViewById(R.id.prompt_item_ct)
    }

    override fun getViewType(position: Int, data: PromptBean): Int {
        return if (data.id == -1) 0 else 1
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: PromptBean, viewType: Int, position: Int) {
        if (holder is ItemViewHolder) {
            holder.apply {
                // Falls back to the prompt text when the name is null or empty.
                nameTv.text = if (!data.name.isNullOrEmpty()) data.name else data.text
                markedIcon.setImageResource(if (data.id == markedId) R.mipmap.marked_on else R.mipmap.marked_off)
                markedIcon.setOnClickListener {
                    if (markedId != data.id) {
                        // update UI first
                        var oldPosition = -1
                        // The old row must be found before markedId is reassigned, because after
                        // that the previous id is lost.
                        for ((index, p) in mDatas.withIndex()) {
                            if (p.id == markedId) {
                                oldPosition = index
                                break
                            }
                        }
                        markedId = data.id
                        // Rebinding both rows makes convert redraw their icons against the new
                        // markedId.
                        notifyItemChanged(bindingAdapterPosition)
                        notifyItemChanged(oldPosition)
                        // then callback
                        onMarkChanged(data)
                    }
                }

                // system prompts can't be swiped to reveal the delete icon
                (holder.itemView as? SwipeLayout)?.apply {
                    // Flags are set in both branches because recycled holders would otherwise keep
                    // the previous row's swipe setting.
                    if (data.is_system) {
                        swipeFlags = 0
                    } else {
                        swipeFlags = 1
                    }
                }
                deleteIcon.setOnClickListener {
                    // bindingAdapterPosition is read at tap time rather than captured at bind,
                    // since earlier removals shift positions.
                    onDelete(data.id)
                    removeWithAnimation(bindingAdapterPosition)
                }

                // item click
                content.setOnClickListener {
                    onItemClick(data)
                }
            }
        }
        else {
            // For the add entry, the whole row acts as the button.
            holder.itemView.setOnClickListener {
                onAddNewPrompt()
            }
        }
    }

    override fun createHolder(root: View, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) AddPromptHolder(root) else ItemViewHolder(root)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return if(viewType == 0) R.layout.item_prompt_add else R.layout.item_prompt
    }
}
