/*
 * autoPlay starts the first fully visible player in a range of adapter positions. playVisible
 * releases all videos once the current player's row leaves that range or its visible share drops
 * below percent. Visibility is the visible height divided by the full height.
 */
package com.tellerel.core.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

object ListVideoUtils {
    fun autoPlay(recyclerView: RecyclerView, playerId: Int, first: Int, last: Int) {
        for (position in first..last) {
            val row = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
            val player = row.itemView.findViewById<Jzvd>(playerId) ?: continue
            // Only a fully shown player qualifies, and the method returns at the first one, so at
            // most one starts; the current player is not restarted.
            if (player.isShown && shown(player) == 1f) {
                if (player != Jzvd.CURRENT_JZVD) player.startVideo()
                return
            }
        }
    }

    fun playVisible(first: Int, last: Int, percent: Float) {
        val player = Jzvd.CURRENT_JZVD ?: return
        // E.g. for range 3..4 with the current player in row 2, rowOf gives 2, which is out of
        // range, so everything is released.
        if (rowOf(player) !in first..last || shown(player) < percent) Jzvd.releaseAllVideos()
    }

    private fun shown(view: View) = Rect().let { if (view.getLocalVisibleRect(it)) it.height() / view.height.toFloat() else 0f }

    /**
     * Climbs the parents until it reaches the RecyclerView; a detached view gives -1.
     */
    private fun rowOf(view: View): Int = when (val parent = view.parent) {
        is RecyclerView -> parent.getChildAdapterPosition(view)
        is View -> rowOf(parent)
        else -> -1
    }
}
