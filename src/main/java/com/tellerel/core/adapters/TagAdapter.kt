/*
 * Shows tag strings in rows inflated from the given layout, whose root must be a TextView;
 * GameTagAdapter is only another name for it.
 */
package com.tellerel.core.adapters

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TagAdapter(layoutResId: Int, tags: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}

typealias GameTagAdapter = TagAdapter
