// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_set_password.xml.
package kotlinx.android.synthetic.main.activity_set_password

import android.app.Activity
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ImageView
import co.cymebex.R
import com.mireren.widget.ClearEditText

/**
 * Every access searches the view tree again, where the plugin's generated accessors reuse a cached
 * view after the first look-up.
 */
val Activity.old_password_rel: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.old_password_rel)!!

val Activity.old_cet_new_password: ClearEditText
    get() = findViewById<ClearEditText>(R.id.old_cet_new_password)!!

val Activity.cet_new_password: ClearEditText
    get() = findViewById<ClearEditText>(R.id.cet_new_password)!!

val Activity.cet_confirm_password: ClearEditText
    get() = findViewById<ClearEditText>(R.id.cet_confirm_password)!!

val Activity.btn_commit: Button
    get() = findViewById<Button>(R.id.btn_commit)!!

val Activity.old_image_icon: ImageView
    get() = findViewById<ImageView>(R.id.old_image_icon)!!

val Activity.image_icon: ImageView
    get() = findViewById<ImageView>(R.id.image_icon)!!

val Activity.image_icon_two: ImageView
    get() = findViewById<ImageView>(R.id.image_icon_two)!!
