/*
 * Small helpers: a sign-in check on the stored token, a hex MD5 digest, and opening the game
 * detail screen with the id as its id extra.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.gushenge.core.data.UserManager
import com.tellerel.core.activities.GameDetailActivity
import java.security.MessageDigest

object AppUtils {
    fun isLogin() = UserManager.getToken().isNotEmpty()

    /**
     * Lower-case hex, two digits per byte, so always 32 characters; the text is encoded as UTF-8,
     * Kotlin's default.
     */
    fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }

    fun openGame(context: Context, id: String) {
        context.startActivity(Intent(context, GameDetailActivity::class.java).putExtra("id", id))
    }

    fun openGame(fragment: Fragment, id: String) = openGame(fragment.requireContext(), id)
}
