/*
 * Shows the result page after a successful exchange: a fixed success image and, when the launching
 * intent carries an advert list, a banner carousel. The advert list arrives as a serialized
 * ChangeSuccessData under "advs". It is repackaged into a FindAdsModel so BannerUtils can render
 * it. Two handlers then leave the page, one going to the user's coupons and one just closing.
 */
package co.cymebex.mian.ui.integralstore.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import co.cymebex.R
import co.cymebex.mian.bean.FindAdsModel
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity
import co.cymebex.mian.ui.integralstore.bean.ChangeSuccessData
import co.cymebex.mian.utils.BannerUtils

import com.mireren.base.ActivitySupport
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_changesuccess.*

/**
 *兑换成功页面
 */
class ChangeSuccessActivity : ActivitySupport() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changesuccess)
        setCtenterTitle("兑换成功")
        var serializableExtra = intent.getSerializableExtra("advs")
        // When the extra is missing or of another type, the banner's visibility is left as the
        // layout sets it.
        if (serializableExtra is ChangeSuccessData) {
            var findAdsModel = FindAdsModel()
            L.e("总个数：" + serializableExtra.list.size)
            if (serializableExtra.list.size > 0) {
                // BannerUtils reads its items from data.list, so the adverts are wrapped in a
                // fresh DataBean rather than passed directly.
                var dataBean = FindAdsModel.DataBean()
                findAdsModel.data = dataBean
                dataBean.list = serializableExtra.list
                BannerUtils.useBannerRaius(this, banners, findAdsModel, true)
                ViewUtil.setHeightRelativeLayoutDifference(this, banners, 0.23f, 40)
                banners.visibility = View.VISIBLE
            } else {
                // An empty advert list hides the banner completely instead of showing an empty
                // carousel.
                banners.visibility = View.GONE
            }
        }
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.chenggong, xianjin, context)
    }

    private fun setmBanner(findAdsModel: FindAdsModel) {

    }

    fun goUse(view: View) {
        // This screen is finished after starting the coupon list, so going back from there skips
        // the success page.
        startActivity(Intent(this@ChangeSuccessActivity, MineCouponActivity::class.java))
        finish()
    }

    fun goOn(view: View) {
        finish()
    }
}
