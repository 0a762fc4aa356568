// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_changesuccess.xml.
package kotlinx.android.synthetic.main.activity_changesuccess

import android.app.Activity
import android.widget.ImageView
import co.cymebex.R
import com.mireren.banner.Banner

val Activity.banners: Banner
    get() = findViewById<Banner>(R.id.banners)!!

val Activity.xianjin: ImageView
    get() = findViewById<ImageView>(R.id.xianjin)!!
