// Stand-in for the maker's ExtraKeys, not served.
package com.gushenge.core.data

object ExtraKeys {
    const val TITLE = "title"
    const val URL = "url"
}
