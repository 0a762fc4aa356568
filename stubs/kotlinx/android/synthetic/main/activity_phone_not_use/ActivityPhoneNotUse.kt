// Stands in for the kotlin-android-extensions plugin's generated accessors of layout activity_phone_not_use.xml.
package kotlinx.android.synthetic.main.activity_phone_not_use

import android.app.Activity
import co.cymebex.R
import com.mireren.widget.ClearEditText

val Activity.cet_user_phone: ClearEditText
    get() = findViewById<ClearEditText>(R.id.cet_user_phone)!!

val Activity.cet_user_identitycard: ClearEditText
    get() = findViewById<ClearEditText>(R.id.cet_user_identitycard)!!
