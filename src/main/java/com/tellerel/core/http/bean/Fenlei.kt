/*
 * An id and name pair, read from the home response's fenlei list.
 */
package com.tellerel.core.http.bean

data class Fenlei(
    var id: String,
    var name: String
)
