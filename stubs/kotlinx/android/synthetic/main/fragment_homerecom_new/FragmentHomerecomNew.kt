// Stand-in for what Kotlin Android Extensions makes, which does not run under Maven.
package kotlinx.android.synthetic.main.fragment_homerecom_new

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellerel.core.R

val Fragment.srlRoot: SwipeRefreshLayout get() = requireView().findViewById(R.id.srlRoot)!!
val Fragment.rvRecomNew: RecyclerView get() = requireView().findViewById(R.id.rvRecomNew)!!
