/*
 * A screen whose only work here is to take its title from the name extra.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.os.Bundle

class OtherSortActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("name")
    }
}
