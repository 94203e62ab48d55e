/*
 * Fetches the home response on a new thread, parses it with Gson and runs the callback on the main
 * thread. A failed request or parse is swallowed, so the callback just never runs. server is read
 * at call time.
 */
package com.tellerel.core.network.request

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tellerel.core.http.bean.HomeData
import java.net.URL
import kotlin.concurrent.thread

object LoadUtils {
    /** The app server; the runner and the tests set the stand-in's. */
    var server = "http://www.appserver.example/api/app/v3/"

    fun requestHome(block: HomeData.() -> Unit) = thread {
        runCatching { Gson().fromJson(URL(server + "?ct=app&ac=home").readText(), HomeData::class.java) }
            .onSuccess { Handler(Looper.getMainLooper()).post { it.block() } }
    }
}
