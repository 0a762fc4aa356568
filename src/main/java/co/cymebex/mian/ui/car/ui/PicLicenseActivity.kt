/*
 * Camera screen that asks for camera permission, photographs a driving licence and uploads the
 * shot. When the returned status is "1", licenses copies the returned fields into a
 * UserCar.DataBean.ListBean. The superclass's dslMarker hands each photo path to upload. Both
 * failure branches call dslMarker.onResume and set istake to false. The isSkip extra decides the
 * exit: when it is false, the skip view shows and results open EditCarInfoActivity; when it is
 * true, results go back through setResult.
 */
package co.cymebex.mian.ui.car.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import co.cymebex.mian.bean.UploadUserPIcData
import co.cymebex.mian.ui.car.bean.UserCar
import co.cymebex.mian.utils.UpLoadImageUtils
import com.mireren.photoselector.DrivingLicenseTackPicActivity
import com.mireren.photoselector.model.OnTakePicListener
import com.mireren.utils.L
import com.mireren.threadpool.MyThreadPool
import com.tbruyelle.rxpermissions.RxPermissions
import rx.functions.Action1

class PicLicenseActivity : DrivingLicenseTackPicActivity() {
    /**
     * Forwarded as the "type" extra; stays empty when the launching Intent has none.
     */
    var type: String = ""
    /**
     * Created during construction, so blocks posted to it run on the thread that built the
     * activity.
     */
    val handler: Handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxPermissions.getInstance(context).request(Manifest.permission.CAMERA).subscribe(object : Action1<Boolean?> {
            override fun call(p0: Boolean?) {
                // A denial shows the failure toast through showToastFiledFinish; a grant does
                // nothing here.
                if (!p0!!) {
                    showToastFiledFinish("授权失败！")
                }
            }

        })
        dslMarker!!.setOnTakePicListener(object : OnTakePicListener {
            override fun takePic(path: String) {
                L.e("拍照地址：" + path)
                upload(path)
            }

            override fun filed() {
                showToastFiled("拍照失败！")
            }
        })
        // The skip view shows only when isSkip is missing or false, the same case in which
        // licenses opens EditCarInfoActivity.
        if (!intent.getBooleanExtra("isSkip", false)) {
            skipv!!.visibility = View.VISIBLE
        } else {
            skipv!!.visibility = View.GONE
        }
        try {
            // getStringExtra returns null for a missing extra, and assigning that to the non-null
            // type throws. The catch swallows it, so type keeps its empty default.
            type = intent.getStringExtra("type")
        } catch (e: Exception) {

        }
    }

    override fun onSkip(view: View) {
        super.onSkip(view)
        // Skipping forwards only type, with no picdata or localpath, then closes this screen.
        startActivity(Intent(this, EditCarInfoActivity::class.java).putExtra("type", type))
        finish()
    }

    fun upload(path: String) {
        var list: ArrayList<String>? = ArrayList()
        list!!.add(path)
        UpLoadImageUtils.getUpLoadImageUtils(this).setData(list, true)
        UpLoadImageUtils.getUpLoadImageUtils(this).setOnUploadLicense(object : UpLoadImageUtils.OnUploadLicense {
            override fun license(data: UploadUserPIcData?, path: String) {
                // status "1" means the driving licence was recognised
                if ("1".equals(data!!.status)) {
                    licenses(data, path)
                } else {
                    showToastFiled("行驶证识别失败！")
                    // Runs dslMarker.onResume on a pool thread, then posts the istake reset
                    // through handler.
                    MyThreadPool.getInstance().submit(Runnable {
                        dslMarker!!.onResume()
                        handler.post { istake = false }
                    })
                }
            }

        })
        UpLoadImageUtils.getUpLoadImageUtils(this).setOnUploadImageListener(object : UpLoadImageUtils.OnUploadImageListener {
            override fun netfinish(net: String?) {

            }

            override fun uploadChange(p1: Int, p2: Int) {

            }

            override fun neterror(neterror: String?) {
                showToastFiled(neterror)
                // Unlike the recognition-failure branch, this resets directly on whatever thread
                // calls neterror.
                dslMarker!!.onResume()
                istake = false
            }
        })
    }

    fun licenses(data: UploadUserPIcData?, localpath: String) {
        L.e("本地地址：" + localpath)
        var picdata: UserCar.DataBean.ListBean = UserCar.DataBean.ListBean()
        picdata.cart_frame_number = data!!.frameno
        picdata.cart_engine_number = data!!.engineno
        // Joins prefix and number, e.g. lsprefix "X" and lsnum "123" give "X123"; both parts are
        // also stored separately.
        picdata.plate_number = data!!.lsprefix + data!!.lsnum
        picdata.lsprefix = data!!.lsprefix
        picdata.lsnum = data!!.lsnum
        picdata.cart_date = data!!.regdate
        picdata.cart_license = data!!.userpic
        L.e("车牌号： " + picdata.lsprefix + picdata.lsnum)
        if (!intent.getBooleanExtra("isSkip", false)) {
            val intent = Intent(this, EditCarInfoActivity::class.java)
            intent.putExtra("picdata", picdata)
            intent.putExtra("localpath", localpath)
            // TextUtils.isEmpty is true for null and for "", so an empty type is left out.
            if (!TextUtils.isEmpty(type)) {
                intent.putExtra("type", type)
            }
            startActivity(intent)
        } else {
            // With isSkip true, the same extras go back to the caller as a RESULT_OK result
            // instead of starting a new screen.
            val intent = Intent()
            intent.putExtra("picdata", picdata)
            intent.putExtra("localpath", localpath)
            if (!TextUtils.isEmpty(type)) {
                intent.putExtra("type", type)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        // Both branches close this screen after passing the data on.
        finish()
    }
}
