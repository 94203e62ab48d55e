/*
 * One titled section of the home response, with its games inside content.
 */
package com.tellerel.core.http.bean

data class Game(
    var title: String,
    var msg: String,
    var content: Content
)
