// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_applyshop.xml.
package kotlinx.android.synthetic.main.activity_applyshop

import android.app.Activity
import android.support.v7.widget.RecyclerView
import co.cymebex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.refresh_view: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.refresh_view)!!

val Activity.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!
