/*
 * Builds a home screen as one vertical RecyclerView whose rows come from a single home request: a
 * banner, a row of four shortcut entries, one block per game group and a category grid at the end.
 * loadHomeData rebuilds the shared items list, and AdapterNew picks a layout and a binding for
 * each itemType. Each game block nests a GameXAdapter list, and the category row nests a
 * FenleiAdapter grid. Video rows use the jzvideo_home player. The scroll listener asks
 * ListVideoUtils to play from the visible range, while onPause and onResume pause and resume
 * playback through Jzvd's static calls, and pull-to-refresh reruns the same load.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.data.ExtraKeys
import com.gushenge.core.data.UserManager
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.OtherSortActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.ShareActivity
import com.tellerel.core.activities.VouchersActivity
import com.tellerel.core.adapters.BannerAdapter
import com.tellerel.core.adapters.GameTagAdapter
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.binding.ItemGameBorderNewBinding
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.Fenlei
import com.tellerel.core.http.bean.GameX
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.network.request.LoadUtils
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.JzvdStdVolume
import com.tellerel.core.utils.ListVideoUtils
import com.tellerel.core.utils.dp
import com.tellerel.core.utils.loadImage
import com.tellerel.core.utils.start
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_homerecom_new.*

class HomeRecomNewFragment : BaseFragment() {

    // Backing list for AdapterNew. loadHomeData clears and refills this same list in place and
    // then notifies the adapter, so rows change only through edits to this list followed by that
    // notify call.
    private val items = arrayListOf<HomeBeans>()
    private val adapter = AdapterNew(items)
    // Shared with the scroll listener, which reads the first and last visible positions from it.
    // Those positions match rvRecomNew only because onViewCreated installs this same instance on
    // it.
    var layoutManager = LinearLayoutManager(context)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homerecom_new, container, false)
    }

    // Jzvd keeps the display type and the current player as static state, so these calls act on
    // whichever player is active rather than on a single row.
    override fun onPause() {
        super.onPause()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnPause()
    }

    // Mirrors onPause: the fill-parent display type is set again and the paused player resumes
    // when the fragment returns.
    override fun onResume() {
        super.onResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        srlRoot.setOnRefreshListener {
            loadHomeData()
        }
        rvRecomNew.adapter = adapter
        // The spinner is switched on by hand before the first load, so the initial request shows
        // the same indicator as a pull-to-refresh.
        srlRoot.isRefreshing = true
        rvRecomNew.layoutManager = layoutManager
        loadHomeData()
        addScrollListener()
    }

    // Every call rebuilds the whole list from scratch in a fixed order: the banner, the function
    // row, one GAME row per game group, then the category row.
    private fun loadHomeData() {
        LoadUtils.requestHome {
            fenlei[0].name
            items.clear()

            items.add(HomeBeans(slide = slide, itemType = adapter.BANNER))
            items.add(
                HomeBeans(
                    itemType = adapter.FUNCTION
                )
            )

            // Each group must hold at least one game, because index 0 is read for tuijian and then
            // removed. For example, a group with games A, B and C yields a row whose tuijian is A,
            // and after removeAt the group's game_list holds B and C.
            game.forEach { games ->
                    items.add(
                        HomeBeans(
                            tuijian = games.content.game_list[0], gamex = games.content.game_list,
                            itemType = adapter.GAME,
                            gameTop = games.title, gameBottom = games.msg
                        )
                    )
                // The first game is shown as the featured entry, the rest go to the list below it
                games.content.game_list.removeAt(0)
            }
            // The category row comes last and carries the whole fenlei list, which SORT binding
            // hands to FenleiAdapter.
            items.add(HomeBeans(fenlei = fenlei, itemType = adapter.SORT))

            // A full notify is used because every row may have changed after the rebuild.
            adapter.notifyDataSetChanged()
        }
        srlRoot.isRefreshing = false
    }

    private fun addScrollListener() {
        rvRecomNew.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles, autoPlay receives the recycler, the player view id used
                // by the GAME layout and the visible position range read from the shared
                // layoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ListVideoUtils.autoPlay(
                        recyclerView,
                        R.id.jzvideo_home,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skipping dy == 0 ignores callbacks with no vertical movement, such as the one
                // RecyclerView sends after a layout pass.
                if (dy != 0) ListVideoUtils.playVisible(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    0.2f
                )
            }
        })
    }

    // Inner class, so its bindings can reach fragment members such as lifecycle, requireContext
    // and start. The type constants are instance values that loadHomeData reads through the
    // adapter; init maps each one to a layout, and convert branches on the same values.
    private inner class AdapterNew(beans: ArrayList<HomeBeans>) :
        BaseMultiItemQuickAdapter<HomeBeans, BaseViewHolder>(beans) {
        val BANNER = 0
        val FUNCTION = 1
        val AD = 2
        val GAME = 3
        val SORT = 4

        /**
         * Every itemType placed in items needs its layout registered here before a row of that
         * type can be created.
         */
        init {
            addItemType(BANNER, R.layout.item_home_recom_banner)
            addItemType(FUNCTION, R.layout.item_home_recom_function_new)
            addItemType(AD, R.layout.item_home_recom_recom)
            addItemType(GAME, R.layout.item_home_recom_game_new)
            addItemType(SORT, R.layout.item_home_recom_sort)
        }

        /**
         * convert runs on every bind, so each branch sets its listeners, layout managers and
         * nested adapters again each time a row is shown.
         */
        override fun convert(holder: BaseViewHolder, item: HomeBeans) {
            when (holder.itemViewType) {
                BANNER -> {
                    // The banner follows the fragment lifecycle. A page click opens the game whose
                    // gid belongs to the slide at that page position in the bound item.
                    val banner = holder.getView<BannerViewPager<Slide>>(R.id.banner)
                    banner.setLifecycleRegistry(lifecycle)
                        .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                            override fun onPageClick(position: Int) {
                                AppUtils.openGame(context, item.slide[position].gid)
                            }
                        })
                        .setAdapter(BannerAdapter())
                        .i0(5000)
                        .o0(dp(this@HomeRecomNewFragment, 10))
                        .s0(dp(this@HomeRecomNewFragment, 10))
                        .p0(8)
                        .r(item.slide)
                }

                // Three of the four shortcuts (ll1, ll2 and ll4) send a logged-out user to
                // LoginActivity, while ll3 opens PointsMallActivity without a login check. ll1
                // passes an empty gid to VouchersActivity.
                FUNCTION -> {
                    holder.getView<LinearLayout>(R.id.ll1)
                        .setOnClickListener {
                            if (!AppUtils.isLogin()) {
                                start<LoginActivity>()
                            } else {
                                start<VouchersActivity>("gid" to "")
                            }
                        }
                    holder.getView<LinearLayout>(R.id.ll2)
                        .setOnClickListener {
                            if (!AppUtils.isLogin()) {
                                start<LoginActivity>()
                            } else {
                                // Membership page link signed with the user token and timestamp
                                val t = TimeUtils.timestamp()
                                // The sign is the md5 of the token, then the timestamp, then a
                                // fixed suffix. The URL carries the same token and t that went
                                // into the hash, and a new timestamp is taken on every click.
                                val sign = AppUtils.md5(UserManager.getToken() + t + "YOUR_SIGN_SALT")
                                val url = "https://www.appserver.example/api/app/v3/?ct=app&ac=huiyuan&app=1&token=${UserManager.getToken()}&t=$t&sign=$sign"
                                start<BrowserActivity>(
                                    ExtraKeys.TITLE to "超级积分卡",
                                    ExtraKeys.URL to url
                                )
                            }
                        }
                    holder.getView<LinearLayout>(R.id.ll3)
                        .setOnClickListener {
                            start<PointsMallActivity>()
                        }
                    holder.getView<LinearLayout>(R.id.ll4)
                        .setOnClickListener {
                            if (!AppUtils.isLogin()) {
                                start<LoginActivity>()
                            } else {
                                start<ShareActivity>()
                            }
                        }
                }

                // AD rows bind from tuijian only: the icon, the name, point and type joined by two
                // spaces, and a horizontal TagAdapter list of biaoqian. A tap opens the game by
                // tuijian.id.
                AD -> {
                    holder.getView<ImageView>(R.id.ivGameIcon).loadImage(item.tuijian.icon)
                    holder.getView<TextView>(R.id.tvGameName).text = item.tuijian.name
                    holder.getView<TextView>(R.id.tvGameType).text =
                        item.tuijian.point + "  " + item.tuijian.type
                    holder.getView<RecyclerView>(R.id.bq).layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    holder.getView<RecyclerView>(R.id.bq).adapter =
                        TagAdapter(R.layout.bq_item, item.tuijian.biaoqian)
                    holder.itemView
                        .setOnClickListener {
                            AppUtils.openGame(this@HomeRecomNewFragment, item.tuijian.id)
                        }

                }

                // The title and bottom text come from the game group, the large entry comes from
                // tuijian and the list below comes from gamex.
                GAME -> {
                    item.game.let {
                        val icon = holder.getView<ImageView>(R.id.icon_img)
                        val name = holder.getView<TextView>(R.id.game_name)
                        val bq1 = holder.getView<TextView>(R.id.bq1)
                        val bq2 = holder.getView<TextView>(R.id.bq2)
                        val bq3 = holder.getView<TextView>(R.id.bq3)
                        val desc = holder.getView<TextView>(R.id.desc)
                        val title = holder.getView<TextView>(R.id.game_title)
                        title.text = item.gameTop
                        val content = holder.getView<TextView>(R.id.game_content)
                        val video = holder.getView<JzvdStdVolume>(R.id.jzvideo_home)
                        val image = holder.getView<ImageView>(R.id.game_img)
                        val line = holder.getView<LinearLayout>(R.id.game_one)
                        content.text = item.gameBottom
                        icon.loadImage(item.tuijian.icon)
                        name.text = item.tuijian.name
                        line.setOnClickListener {
                            AppUtils.openGame(context, item.tuijian.id)
                        }
                        // Only tag counts of 1 to 3 are handled. With two tags, for example, bq1
                        // and bq2 get them and bq3 is not assigned; with zero or more than three
                        // tags, none of the three views is set.
                        if (item.tuijian.biaoqian.size == 1) {
                            bq1.text = item.tuijian.biaoqian[0]
                        } else if (item.tuijian.biaoqian.size == 2) {
                            bq1.text = item.tuijian.biaoqian[0]
                            bq2.text = item.tuijian.biaoqian[1]
                        } else if (item.tuijian.biaoqian.size == 3) {
                            bq1.text = item.tuijian.biaoqian[0]
                            bq2.text = item.tuijian.biaoqian[1]
                            bq3.text = item.tuijian.biaoqian[2]
                        }
                        // For example, point 8.5 and type RPG produce "8.5分    RPG", with four
                        // spaces after the unit.
                        desc.text = item.tuijian.point + "分    " + item.tuijian.type

                        // Only the first res entry is used, so res must not be empty. A typeview
                        // of 1 shows the player and hides the image, and any other value does the
                        // reverse.
                        if (item.tuijian.res[0].typeview == 1) {
                            image.visibility = View.GONE
                            video.visibility = View.VISIBLE
                            // Play through the local caching proxy
                            video.setUp(
                                MyApplication.getProxy(context).getProxyUrl(item.tuijian.res[0].video),
                                "",
                                Jzvd.SCREEN_NORMAL
                            )
                            video.posterImageView.loadImage(item.tuijian.res[0].thumb)
                            // The player is given a 16:9 ratio through its widthRatio and
                            // heightRatio fields after setUp.
                            video.widthRatio = 16
                            video.heightRatio = 9
                        } else {
                            image.visibility = View.VISIBLE
                            video.visibility = View.GONE
                            image.loadImage(item.tuijian.res[0].image)
                        }


                        // The nested list reports that it cannot scroll in either direction, so
                        // drags are left to the outer rvRecomNew.
                        val rv = holder.getView<RecyclerView>(R.id.rvList)
                        rv.layoutManager =
                            object : LinearLayoutManager(requireContext()) {
                                override fun canScrollHorizontally(): Boolean {
                                    return false
                                }

                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                        rv.adapter = GameXAdapter(R.layout.item_game_border_new, item.gamex)
                    }
                }
                SORT -> {
                    // The header text is fixed and tvMore is hidden. FlexboxLayoutManager with ROW
                    // and WRAP places categories side by side and starts a new line when a row is
                    // full.
                    holder.getView<TextView>(R.id.tv1).text = "其他热门分类"
                    holder.getView<TextView>(R.id.tvMore).visibility = View.GONE
                    holder.getView<RecyclerView>(R.id.rvList).layoutManager =
                        FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
                    holder.getView<RecyclerView>(R.id.rvList).adapter =
                        FenleiAdapter(R.layout.item_home_recom_sort_item, item.fenlei)
                }
            }
        }
    }

    // Inner class, so the click can use the fragment's start helper. OtherSortActivity receives
    // the category id under "type" and its name under "name".
    private inner class FenleiAdapter(layoutResId: Int, beans: ArrayList<Fenlei>) :
        BaseQuickAdapter<Fenlei, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: Fenlei) {
            holder.setText(R.id.tv1, item.name)
            holder.itemView.setOnClickListener {
                start<OtherSortActivity>(
                    "type" to item.id, "name" to item.name
                )
            }
        }
    }

    // Nested rather than inner, so it holds no fragment reference and uses the adapter's own
    // context. Rows bind through data binding; when holder.dataBinding is null, the row gets
    // neither data nor a click listener.
    class GameXAdapter(layoutResId: Int, beans: ArrayList<GameX>) :
        BaseQuickAdapter<GameX, BaseDataBindingHolder<ItemGameBorderNewBinding>>(layoutResId, beans),
        LoadMoreModule {
        override fun convert(
            holder: BaseDataBindingHolder<ItemGameBorderNewBinding>,
            item: GameX
        ) {
            val binding = holder.dataBinding
            if (binding != null) {
                binding.item = item
                // Each bind gives the tag list a new horizontal layout manager and a new
                // GameTagAdapter over that game's biaoqian.
                binding.bq.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.bq.adapter = GameTagAdapter(R.layout.bq_item, item.biaoqian)
                holder.itemView.setOnClickListener {
                    AppUtils.openGame(context, item.id)
                }
            }
        }
    }
}
