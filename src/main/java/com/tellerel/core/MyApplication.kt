/*
 * Keeps one video cache proxy per process, created on first request from the application context
 * rather than the caller's.
 */
package com.tellerel.core

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

class MyApplication : Application() {
    companion object {
        private var proxy: HttpProxyCacheServer? = null

        fun getProxy(context: Context) = proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }
    }
}
