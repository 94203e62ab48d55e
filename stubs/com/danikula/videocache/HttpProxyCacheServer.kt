// Stand-in for the caching video proxy, not served: it caches nothing and hands back the video's own URL.
package com.danikula.videocache

import android.content.Context

class HttpProxyCacheServer(context: Context) {
    fun getProxyUrl(url: String) = url
}
