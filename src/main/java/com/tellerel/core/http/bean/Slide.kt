/*
 * A banner slide; BannerAdapter loads pic into the page image.
 */
package com.tellerel.core.http.bean

data class Slide(
    var gid: String,
    var pic: String
)
