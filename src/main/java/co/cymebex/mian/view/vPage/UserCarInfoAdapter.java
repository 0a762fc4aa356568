/*
 * Builds one pager page per entry of the car list, inflating a fresh page each time with no reuse,
 * and removes it again in destroyItem. Each page shows the car's picture, brand name and plate,
 * and an arrow whose visibility follows the show flag. A click on the arrow goes to the listener.
 * Whether it asks to show or to dismiss depends on whether the shared infoShow panel is visible at
 * that moment, so the panel, not the adapter, holds the open state.
 */
package co.cymebex.mian.view.vPage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.car.bean.UserCar;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

/**
 * One page per car of the user. A car without a picture shows one of the default pictures in
 * turn. Tapping the arrow opens the car's detail panel, or closes it when it is open.
 */
public class UserCarInfoAdapter extends PagerAdapter {

    private Context context;
    private List<UserCar.DataBean.ListBean> list;
    /**
     * These pictures are used in turn for cars without one; when this is null or empty, the car's
     * own empty image value is passed to the loader.
     */
    private List<Integer> defaultImgs;
    private OnUserCarInfoStateListener onUserCarInfoStateListener;
    private LinearLayout infoShow;
    /**
     * It is read only while a page is built, so a change reaches only pages built afterwards, or
     * all pages after notifyDataSetChanged.
     */
    private boolean show;

    public UserCarInfoAdapter(Context context, List<UserCar.DataBean.ListBean> list, List<Integer> defaultImgs,
                              OnUserCarInfoStateListener onUserCarInfoStateListener, LinearLayout infoShow) {
        this.context = context;
        this.list = list;
        this.defaultImgs = defaultImgs;
        this.onUserCarInfoStateListener = onUserCarInfoStateListener;
        this.infoShow = infoShow;
    }

    /**
     * Whether the pages show the arrow that opens the detail panel.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // new list data and the show flag reach pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final UserCar.DataBean.ListBean listBean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_car_page, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.iv_car_img);
        final ImageView state = (ImageView) view.findViewById(R.id.iv_car_info_state);
        if (TextUtils.isEmpty(listBean.getImg()) && defaultImgs != null && !defaultImgs.isEmpty()) {
            // The position modulo the number of defaults picks one: with 3 defaults, the car at
            // position 4 gets the default at index 1.
            PImageLoaderUtils.getInstance().displayIMG(defaultImgs.get(position % defaultImgs.size()), img, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), img, context);
        }
        StrUtil.setText((TextView) view.findViewById(R.id.tv_car_name), listBean.getBrand_name());
        // Prefix and number are joined with no separator.
        StrUtil.setText((TextView) view.findViewById(R.id.tv_car_number), listBean.getLsprefix() + listBean.getLsnum());
        // Each page starts with the down arrow, and the listener gets this ImageView so it can
        // change the arrow.
        state.setImageResource(R.mipmap.mine_car_info_down);
        state.setVisibility(show ? View.VISIBLE : View.GONE);
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserCarInfoStateListener == null) return;
                if (infoShow != null && infoShow.getVisibility() == View.VISIBLE) {
                    onUserCarInfoStateListener.onDismissUserCar(state);
                } else {
                    onUserCarInfoStateListener.onShowUserCar(listBean, state);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnUserCarInfoStateListener {
        void onShowUserCar(UserCar.DataBean.ListBean listBean, ImageView mIvCarInfoState);

        void onDismissUserCar(ImageView mIvCarInfoState);
    }
}
