/*
 * View and fragment helpers: image loading off the main thread, converting dp to pixels, and
 * starting an activity with string extras.
 */
package com.tellerel.core.utils

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tellerel.core.R
import java.net.URL
import kotlin.concurrent.thread

fun ImageView.loadImage(url: String) {
    setImageResource(R.drawable.placeholder)
    // The tag records the URL the view currently wants; a late download for an earlier URL sees a
    // different tag and is dropped.
    tag = url
    thread {
        // A network or decode failure, including a null bitmap via !!, leaves the placeholder.
        runCatching { URL(url).openStream().use(BitmapFactory::decodeStream)!! }
            .onSuccess { post { if (tag == url) setImageBitmap(it) } }
    }
}

/**
 * e.g. 10 dp at density 2.625 is 26.25, truncated to 26 px.
 */
fun dp(fragment: Fragment, value: Int) = (value * fragment.resources.displayMetrics.density).toInt()

inline fun <reified T : Activity> Fragment.start(vararg extras: Pair<String, String>) {
    val intent = Intent(requireContext(), T::class.java)
    extras.forEach { intent.putExtra(it.first, it.second) }
    startActivity(intent)
}
