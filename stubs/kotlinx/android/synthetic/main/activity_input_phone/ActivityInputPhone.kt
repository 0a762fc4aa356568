// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_input_phone.xml.
package kotlinx.android.synthetic.main.activity_input_phone

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import co.cymebex.R
import com.mireren.widget.ClearEditText

/**
 * Unlike the plugin's accessors, which cache views per Activity, each access here repeats
 * findViewById.
 */
val Activity.input_phone_number: ClearEditText
    get() = findViewById<ClearEditText>(R.id.input_phone_number)!!

val Activity.layout_info: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layout_info)!!

val Activity.next_btn: TextView
    get() = findViewById<TextView>(R.id.next_btn)!!

val Activity.user_protocol: TextView
    get() = findViewById<TextView>(R.id.user_protocol)!!

val Activity.yonghured: TextView
    get() = findViewById<TextView>(R.id.yonghured)!!

val Activity.user_protocol_check: CheckBox
    get() = findViewById<CheckBox>(R.id.user_protocol_check)!!

val Activity.phoneicon: ImageView
    get() = findViewById<ImageView>(R.id.phoneicon)!!
