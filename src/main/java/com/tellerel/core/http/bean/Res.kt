/*
 * A game's media entry: a typeview code plus video, thumb and image strings.
 */
package com.tellerel.core.http.bean

data class Res(
    var typeview: Int,
    var video: String,
    var thumb: String,
    var image: String
)
