/*
 * One game; every field has a default, so GameX() gives the empty value that HomeBeans.tuijian
 * starts with.
 */
package com.tellerel.core.http.bean

data class GameX(
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    var point: String = "",
    var type: String = "",
    var biaoqian: ArrayList<String> = arrayListOf(),
    var res: ArrayList<Res> = arrayListOf()
)
