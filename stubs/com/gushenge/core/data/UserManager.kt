// Stand-in for the maker's UserManager, not served: nobody signs in; only a test may call setToken.
package com.gushenge.core.data

object UserManager {
    private var token = ""

    fun getToken() = token

    fun setToken(token: String) {
        this.token = token
    }
}
