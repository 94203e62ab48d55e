/*
 * Puts the home feed fragment straight into the window's content view.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tellerel.core.fragments.v3.HomeRecomNewFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeRecomNewFragment()).commit()
        }
    }
}
