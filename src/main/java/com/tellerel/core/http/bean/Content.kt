/*
 * Wraps the game list that a Game section carries as its content.
 */
package com.tellerel.core.http.bean

data class Content(
    var game_list: ArrayList<GameX>
)
