// Stand-in for BannerViewPager, not served: one page per item, paging on by itself. o0, s0 and p0 do nothing.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class BannerViewPager<T>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    interface OnPageClickListener {
        fun onPageClick(position: Int)
    }

    private var listener: OnPageClickListener? = null
    private var interval = 0L
    private var page = 0
    private val next: Runnable = Runnable {
        if (adapter!!.itemCount > 0) scrollToPosition(++page % adapter!!.itemCount)
        postDelayed(next, interval)
    }

    private val stop = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeCallbacks(next)
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply { lifecycle.addObserver(stop) }

    fun setOnPageClickListener(listener: OnPageClickListener) = apply { this.listener = listener }

    fun setAdapter(adapter: BaseQuickAdapter<T, *>) = apply {
        adapter.setOnItemClickListener { _, _, position -> listener?.onPageClick(position) }
        super.setAdapter(adapter)
    }

    fun i0(interval: Int) = apply {
        this.interval = interval.toLong()
        removeCallbacks(next)
        postDelayed(next, this.interval)
    }

    fun o0(size: Int) = this
    fun s0(size: Int) = this
    fun p0(style: Int) = this

    @Suppress("UNCHECKED_CAST")
    fun r(list: List<T>) = apply { (adapter as BaseQuickAdapter<T, *>).setList(list) }
}
