/*
 * Holds one user's fields as mutable properties, all strings except the boolean notice.
 */
package com.tellerel.core.http.bean

/**
 * Generated equals, hashCode and copy use all nine constructor properties.
 */
data class User(
    var coin: String,
    var coupon: String,
    var face: String,
    var huiyuan_img: String,
    var notice: Boolean,
    var point: String,
    var user_name: String,
    var vip_img: String,
    var yuyue: String
)
