/*
 * Shows one page in a bare full-screen WebView, with the title and URL taken from the extras; the
 * URL extra is required.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.gushenge.core.data.ExtraKeys

class BrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(ExtraKeys.TITLE)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(ExtraKeys.URL)!!) })
    }
}
