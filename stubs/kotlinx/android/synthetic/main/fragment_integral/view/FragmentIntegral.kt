// Stands in for the kotlin-android-extensions plugin's generated accessors of layout fragment_integral.xml.
package kotlinx.android.synthetic.main.fragment_integral.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import co.cymebex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Here !! throws on a missing id, where the plugin's accessor would yield null.
 */
val View.status: View
    get() = findViewById<View>(R.id.status)!!

val View.titlename: TextView
    get() = findViewById<TextView>(R.id.titlename)!!

val View.refresh_view: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.refresh_view)!!

val View.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!
