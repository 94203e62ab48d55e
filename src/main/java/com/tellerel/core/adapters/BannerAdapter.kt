/*
 * Feeds banner slides to a pager, one page per slide, with a full-size ImageView built in code,
 * which is why the layout id passed is 0.
 */
package com.tellerel.core.adapters

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.utils.loadImage

class BannerAdapter : BaseQuickAdapter<Slide, BaseViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        createBaseViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) })

    /**
     * Loads asynchronously; loadImage tags the view with the URL, so a recycled page drops a stale
     * download.
     */
    override fun convert(holder: BaseViewHolder, item: Slide) {
        (holder.itemView as ImageView).loadImage(item.pic)
    }
}
