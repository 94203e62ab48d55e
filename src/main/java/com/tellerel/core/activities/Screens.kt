package com.tellerel.core.activities

import android.app.Activity

/**
 * These screens have no body and serve as intent targets.
 */
class VouchersActivity : Activity()

class PointsMallActivity : Activity()

class ShareActivity : Activity()

class GameDetailActivity : Activity()

/** Stand-in for sign-in, which is not rebuilt: it signs nobody in. */
class LoginActivity : Activity()
