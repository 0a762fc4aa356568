/*
 * Shows a parking order's time: the "time" intent extra is split at spaces, its first part filling
 * the data view and its second the time view, and onIKnow closes the page.
 */
package co.cymebex.mian.ui.park.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.base.BaseActivity

class NoPriceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noprice)
        setCtenterTitle("停车订单")
        var datas:List<String>
        try {
            val time = intent.getStringExtra("time")


            // With no "time" extra this throws, and onCreate returns, leaving both views as the
            // layout set them.
            datas = time.split(" ")

        }catch (e:Exception){
            return
        }
        // Each view is filled in its own try, so a value with no space still shows its first part.
        try {

            var data:TextView = findViewById(R.id.data)
            data.text = datas.get(0)
        }catch (e:Exception){

        }
        try {
            var timeTv:TextView = findViewById(R.id.time)
            timeTv.text = datas.get(1)
        }catch (e:Exception){

        }
    }

    fun onIKnow(view: View){
        this.finish()
    }
}
