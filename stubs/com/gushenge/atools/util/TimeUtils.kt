// Stand-in for the maker's TimeUtils, not served.
package com.gushenge.atools.util

object TimeUtils {
    fun timestamp() = System.currentTimeMillis() / 1000
}
