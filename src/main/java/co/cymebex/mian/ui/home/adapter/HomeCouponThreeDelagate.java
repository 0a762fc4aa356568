/*
 * Binds the status-1 home row that shows up to three coupons side by side, filling each slot from
 * the row's redeemed-coupon list in order. Tapping a filled slot opens the coupon screen with that
 * coupon's title and channel. The "check more" area does not navigate; it posts a message on the
 * app-wide RxBus. Because rows are recycled, slots two and three are reset whenever their coupon
 * is missing.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel;
import co.cymebex.mian.ui.integralstore.activity.LiveCouponActivity;

import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 优惠券三个
 */

public class HomeCouponThreeDelagate implements ItemViewDelegate<ZantuIndex> {
    /**
     * Used as the image loader's context, for sizing the slots, and as the origin of every Intent
     * started from this row.
     */
    private Activity mActivity;

    public HomeCouponThreeDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_three_coupon;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Status 1 marks a coupon strip; any other status is handled by another delegate.
        return item.getStatus() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ZantuIndex zantuIndex, int position) {
        // Index 0 fills slot one, index 1 slot two and index 2 slot three; entries after the third
        // are ignored.
        List<ZantuIndexTwoModel.DataBean.RedeemedCouponBean> redeemedCouponBeans = zantuIndex.getRedeemedCouponBeans();


        ImageView imageOne = holder.getView(R.id.image_one);
        TextView titleOne = holder.getView(R.id.tv_title);
        TextView contentOne = holder.getView(R.id.tv_content);
        TextView specificationOne = holder.getView(R.id.tv_specification);
        ImageView iconOne = holder.getView(R.id.icon_one);
        RelativeLayout rlOne = holder.getView(R.id.rl_one);

        ImageView imageTwo = holder.getView(R.id.image_two);
        TextView titleTwo = holder.getView(R.id.tv_title_two);
        TextView contentTwo = holder.getView(R.id.tv_content_two);
        ImageView iconTwo = holder.getView(R.id.icon_two);
        RelativeLayout rlTwo = holder.getView(R.id.rl_two);


        ImageView imageThree = holder.getView(R.id.image_three);
        TextView titleThree = holder.getView(R.id.tv_title_three);
        TextView contentThree = holder.getView(R.id.tv_content_three);
        ImageView iconThree = holder.getView(R.id.icon_three);
        LinearLayout llCheckMore = holder.getView(R.id.ll_check_more);
        RelativeLayout rlThree = holder.getView(R.id.rl_three);


        // The tap is broadcast as a message whose what is BusConfig.SHOP_UN_LOGIN, so the reaction
        // lives in whichever subscriber listens for that code.
        llCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = BusConfig.SHOP_UN_LOGIN;
                RxBus.getDefault().post(message);
            }
        });


        // Slot one is written only when the list has at least one coupon, and it has no else
        // branch that clears it.
        if (redeemedCouponBeans.size() > 0) {
            final ZantuIndexTwoModel.DataBean.RedeemedCouponBean redeemedCouponBean = redeemedCouponBeans.get(0);
            // Only the coupon's first image is shown; with an empty image list the image view is
            // left as it was.
            if (redeemedCouponBean.getImg().size() > 0)
                PImageLoaderUtils.getInstance().displayCoupon(redeemedCouponBean.getImg().get(0), imageOne, mActivity);
            StrUtil.setText(titleOne, redeemedCouponBean.getTitle());
            StrUtil.setText(contentOne, redeemedCouponBean.getContent());
            StrUtil.setText(specificationOne, redeemedCouponBean.getSpecification());

            // The coupon is captured in a final local, so each listener opens the coupon that was
            // bound at this moment, even after the holder is reused.
            imageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, LiveCouponActivity.class).putExtra("title", redeemedCouponBean.getTitle()).putExtra("channel", redeemedCouponBean.getChannel()));
                }
            });
        }

        // Slot one is sized with its own pair of factors, different from the pair shared by slots
        // two and three.
        ViewUtil.setHeightWithRelativeLayoutDifference(mActivity, rlOne, 1.021f, 0.439f);


        // For example, with two coupons this branch fills slot two and the next check clears slot
        // three.
        if (redeemedCouponBeans.size() > 1) {
            final ZantuIndexTwoModel.DataBean.RedeemedCouponBean redeemedCouponBean = redeemedCouponBeans.get(1);
            if (redeemedCouponBean.getImg().size() > 0)
                PImageLoaderUtils.getInstance().displayCoupon_two(redeemedCouponBean.getImg().get(0), imageTwo, mActivity);
            StrUtil.setText(titleTwo, redeemedCouponBean.getTitle());
            StrUtil.setText(contentTwo, redeemedCouponBean.getContent());
            imageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, LiveCouponActivity.class).putExtra("title", redeemedCouponBean.getTitle()).putExtra("channel", redeemedCouponBean.getChannel()));
                }
            });
        } else {
            // A recycled holder may still show an earlier row's second coupon, so the image, text
            // and click target are all cleared here.
            imageTwo.setImageDrawable(null);
            titleTwo.setText("");
            contentTwo.setText("");
            imageTwo.setOnClickListener(null);
        }


        // Slots two and three use the same factors, so they come out the same height.
        ViewUtil.setHeightWithRelativeLayoutDifference(mActivity, rlTwo, 0.3804f, 0.561f);


        // With three or more coupons slot three shows index 2; otherwise it is cleared in the same
        // way as slot two.
        if (redeemedCouponBeans.size() > 2) {
            final ZantuIndexTwoModel.DataBean.RedeemedCouponBean redeemedCouponBean = redeemedCouponBeans.get(2);
            if (redeemedCouponBean.getImg().size() > 0)
                PImageLoaderUtils.getInstance().displayCoupon_two(redeemedCouponBean.getImg().get(0), imageThree, mActivity);
            StrUtil.setText(titleThree, redeemedCouponBean.getTitle());

            StrUtil.setText(contentThree, redeemedCouponBean.getContent());

            imageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, LiveCouponActivity.class).putExtra("title", redeemedCouponBean.getTitle()).putExtra("channel", redeemedCouponBean.getChannel()));
                }
            });
        } else {
            imageThree.setImageDrawable(null);
            titleThree.setText("");
            contentThree.setText("");
            imageThree.setOnClickListener(null);
        }

        // Sizing runs on every bind, whether the slot was filled or cleared.
        ViewUtil.setHeightWithRelativeLayoutDifference(mActivity, rlThree, 0.3804f, 0.561f);

    }
}
