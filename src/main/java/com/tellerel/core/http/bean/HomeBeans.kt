/*
 * One row of the home feed: itemType, the only field without a default, tells a multi-item adapter
 * how to draw it; the other fields start out empty.
 */
package com.tellerel.core.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeBeans(
    var slide: ArrayList<Slide> = arrayListOf(),
    override val itemType: Int,
    var tuijian: GameX = GameX(),
    var gamex: ArrayList<GameX> = arrayListOf(),
    var gameTop: String = "",
    var gameBottom: String = "",
    var fenlei: ArrayList<Fenlei> = arrayListOf(),
    var game: ArrayList<Game> = arrayListOf()
) : MultiItemEntity
