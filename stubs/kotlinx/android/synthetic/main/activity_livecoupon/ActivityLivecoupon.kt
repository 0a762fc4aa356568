// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_livecoupon.xml.
package kotlinx.android.synthetic.main.activity_livecoupon

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import co.cymebex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The plugin keeps a per-Activity view cache and yields null for an absent id; these accessors
 * look up on every access, and !! throws at once.
 */
val Activity.subtitle: LinearLayout
    get() = findViewById<LinearLayout>(R.id.subtitle)!!

val Activity.saixuan: TextView
    get() = findViewById<TextView>(R.id.saixuan)!!

val Activity.alltype: TextView
    get() = findViewById<TextView>(R.id.alltype)!!

val Activity.line_h: View
    get() = findViewById<View>(R.id.line_h)!!

val Activity.refresh_view: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.refresh_view)!!

val Activity.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!

val Activity.bugou_view: LinearLayout
    get() = findViewById<LinearLayout>(R.id.bugou_view)!!

val Activity.error: FrameLayout
    get() = findViewById<FrameLayout>(R.id.error)!!
