/*
 * A hand-written binding for one game row: setting item at once writes the game's icon, its name
 * and a point-and-type line into the row, with nothing deferred or pending. bq is looked up once
 * at construction and left for the caller to fill; the other views are looked up on each bind.
 */
package com.tellerel.core.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.http.bean.GameX
import com.tellerel.core.utils.loadImage

class ItemGameBorderNewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val bq: RecyclerView = root.findViewById(R.id.bq)!!
    var item: GameX? = null
        set(value) {
            field = value
            executeBindings()
        }

    override fun executeBindings() {
        // A null item leaves the last bound values on screen.
        val game = item ?: return
        root.findViewById<ImageView>(R.id.ivGameIcon)!!.loadImage(game.icon)
        root.findViewById<TextView>(R.id.tvGameName)!!.text = game.name
        // Two spaces join the parts, e.g. point 9.5 and type RPG show as "9.5  RPG".
        root.findViewById<TextView>(R.id.tvGameType)!!.text = game.point + "  " + game.type
    }

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() = executeBindings()
    override fun hasPendingBindings() = false
}
