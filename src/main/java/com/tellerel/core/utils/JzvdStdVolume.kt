/*
 * A JzvdStd subclass that adds nothing, with the constructor that layout inflation uses.
 */
package com.tellerel.core.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

class JzvdStdVolume(context: Context, attrs: AttributeSet?) : JzvdStd(context, attrs)
