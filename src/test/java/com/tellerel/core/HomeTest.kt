/*
 * Robolectric tests of the home tab against a local server. openHome points LoadUtils at that
 * server, builds MainActivity and pumps the main looper until the feed list has rows. The tests
 * then tap rows and read the activity start that Robolectric recorded, or call the refresh
 * listener and the video helpers directly. A token set by a test is cleared after it. StartApp
 * reuses openHome and prints each row's visible text instead of asserting.
 */
package com.tellerel.core

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import appserver.AppServer
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.data.UserManager
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.network.request.LoadUtils
import com.tellerel.core.utils.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the home tab against [server] and waits for its feed. */
fun openHome(server: String): RecyclerView {
    // Set before the activity is built, because the feed request reads server when it is made.
    LoadUtils.server = server
    val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvRecomNew)!!
    waitFor { list.adapter!!.itemCount > 0 }
    return list
}

/**
 * Always runs all 50 rounds. Each round idles the main looper so that posted callbacks run, and
 * sleeps 20 ms only while done() is false, which gives a background request about one second.
 */
fun waitFor(done: () -> Boolean) = repeat(50) {
    if (!done()) Thread.sleep(20)
    shadowOf(getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Built as each test instance is constructed, so every test starts on a freshly loaded home
     * tab.
     */
    private val list = openHome(AppServer.url)
    /**
     * The adapter's own data list, so changes made through items change what the adapter holds.
     */
    @Suppress("UNCHECKED_CAST")
    private val items get() = (list.adapter as BaseQuickAdapter<HomeBeans, *>).data

    /**
     * The row at that position must be laid out, or the !! throws.
     */
    private fun row(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

    /**
     * Clicks, then takes the next activity start recorded for the list's activity; this is null if
     * the click started nothing.
     */
    private fun tap(view: View): Intent {
        view.performClick()
        return shadowOf(list.context as Activity).nextStartedActivity
    }

    /**
     * e.g. a short class name of .activities.LoginActivity gives LoginActivity.
     */
    private val Intent.screen get() = component!!.shortClassName.removePrefix(".activities.")

    /**
     * UserManager keeps its token across tests, so a test that signs in must not leak it.
     */
    @After
    fun signOut() = UserManager.setToken("")

    @Test
    fun feedFillsRowsInOrderWithFeaturedGames() {
        assertEquals(listOf(0, 1, 3, 3, 4), items.map { it.itemType })
        // The third row holds the featured game in tuijian and the rest in gamex: id 11, then 12.
        assertEquals(listOf("11", "12"), listOf(items[2].tuijian.id) + items[2].gamex.map { it.id })
    }

    @Test
    fun pullToRefreshReloads() {
        // Emptied first, so only a reload can bring the count back to five.
        items.clear()
        // Takes the SwipeRefreshLayout's private mListener by reflection and calls it, as a pull
        // gesture would.
        val field = list.parent.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(list.parent) as OnRefreshListener).onRefresh()
        waitFor { items.size == 5 }
        assertEquals(5, items.size)
    }

    @Test
    fun serverThatDoesNotAnswerLeavesListEmpty() {
        // Failures on background threads reach the default handler; recording one shows whether
        // the failed request threw out of its thread.
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // Nothing is expected to listen on port 1, so the request fails and the feed stays at zero
        // rows.
        assertEquals(0, openHome("http://localhost:1/").adapter!!.itemCount)
        assertNull(crash)
    }

    @Test
    fun bannerPagesOnAndOpensSlideGame() {
        // Lets five seconds of looper time pass, so the banner's delayed paging can run before a
        // page is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("12", tap((row(0, R.id.banner) as ViewGroup).getChildAt(0)).getStringExtra("id"))
    }

    @Test
    fun functionRowOpensLoginOrItsScreens() {
        // While signed out, each of these entries leads to LoginActivity instead of its own
        // screen.
        for (id in listOf(R.id.ll1, R.id.ll2, R.id.ll4)) assertEquals("LoginActivity", tap(row(1, id)).screen)
        UserManager.setToken("tok")
        assertEquals("", tap(row(1, R.id.ll1)).getStringExtra("gid"))
        val browser = tap(row(1, R.id.ll2))
        assertEquals("超级积分卡", browser.getStringExtra("title"))
        val url = browser.getStringExtra("url")!!
        // t is not known in advance, so it is read back from the URL and used to rebuild the
        // expected sign.
        val t = Regex("&t=(\\d+)").find(url)!!.groupValues[1]
        // The sign is the MD5 of the token, then t, then the salt constant, joined with nothing
        // between them.
        assertTrue(url.startsWith("https:") && url.endsWith("&token=tok&t=$t&sign=" + AppUtils.md5("tok" + t + "YOUR_SIGN_SALT")))
        assertEquals("PointsMallActivity", tap(row(1, R.id.ll3)).screen)
        assertEquals("ShareActivity", tap(row(1, R.id.ll4)).screen)
    }

    @Test
    fun gamesAndCategoriesOpenTheirScreens() {
        // game_one opens the featured game 11; the first child of the row's rvList opens 12.
        assertEquals("11", tap(row(2, R.id.game_one)).getStringExtra("id"))
        assertEquals("12", tap((row(2, R.id.rvList) as ViewGroup).getChildAt(0)).getStringExtra("id"))
        // The first category in row 4 opens OtherSortActivity, with its id as type and its name as
        // name.
        val sort = tap((row(4, R.id.rvList) as ViewGroup).getChildAt(0))
        assertEquals(listOf("OtherSortActivity", "1", "角色扮演"), listOf(sort.screen, sort.getStringExtra("type"), sort.getStringExtra("name")))
    }

    @Test
    fun videoRowPlaysThroughProxyWhileVisible() {
        val player = row(2, R.id.jzvideo_home) as Jzvd
        // Row 2 shows its player and hides its image; row 3 does the opposite.
        assertEquals(listOf(true, false, false, true), listOf(player, row(2, R.id.game_img), row(3, R.id.jzvideo_home), row(3, R.id.game_img)).map { it.isShown })
        // The player gets whatever getProxyUrl returns, which here is the video URL unchanged.
        assertEquals(AppServer.url + "11.mp4", player.jzDataSource.currentUrl)
        // Row 2's player is the first fully visible one, so it becomes the current player.
        ListVideoUtils.autoPlay(list, R.id.jzvideo_home, 0, 4)
        assertSame(player, Jzvd.CURRENT_JZVD)
        // The range 3..4 leaves out row 2, so all videos are released and the current player is
        // cleared.
        ListVideoUtils.playVisible(3, 4, 0.2f)
        assertNull(Jzvd.CURRENT_JZVD)
    }
}

/** The README's start command: prints what the home tab shows; asserts nothing. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val list = openHome(AppServer.url)
        // Only the rows that are laid out are children here, so items never laid out are not
        // printed.
        for (i in 0 until list.childCount) println("row $i:" + texts(list.getChildAt(i)))
    }

    /**
     * Order matters: the id checks come before the TextView and ViewGroup cases, so the video view
     * prints only its marker and none of its inner text, and a hidden subtree prints nothing.
     */
    private fun texts(view: View): String = when {
        !view.isShown -> ""
        view.id == R.id.game_img -> " [image]"
        view.id == R.id.jzvideo_home -> " [video]"
        view is TextView -> " " + view.text
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
