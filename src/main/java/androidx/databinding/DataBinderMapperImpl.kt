/*
 * Maps the single layout item_game_border_new to ItemGameBorderNewBinding, by view or by its
 * layout tag; any other layout, any view array and any id-to-name lookup give null, and other tags
 * give 0.
 */
package androidx.databinding

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.binding.ItemGameBorderNewBinding

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) =
        if (layoutId == R.layout.item_game_border_new) ItemGameBorderNewBinding(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) = null

    override fun getLayoutId(tag: String?) =
        if (tag == "layout/item_game_border_new_0") R.layout.item_game_border_new else 0

    override fun convertBrIdToString(localId: Int) = null
}

interface DataBindingComponent
