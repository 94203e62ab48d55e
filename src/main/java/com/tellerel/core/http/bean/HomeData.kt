/*
 * The parsed home response: categories, banner slides and game sections.
 */
package com.tellerel.core.http.bean

data class HomeData(
    var fenlei: ArrayList<Fenlei>,
    var slide: ArrayList<Slide>,
    var game: ArrayList<Game>
)
