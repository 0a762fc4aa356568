/*
 * Lists the user's licence plates in swipeable rows, each with a check icon for automatic
 * deduction and a delete button. Tapping the icon posts request 6023 with the opposite of the
 * current flag. On success, the item's flag is flipped locally and the icon is redrawn. Tapping
 * delete posts request 6019 with is_delete "1". On success, the item is removed from mDatas, the
 * list refreshes and the swipe menu closes. Outcomes go to an optional OnAdapterToastListener, and
 * failures pass on the server's error message.
 */
package co.cymebex.mian.ui.park.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.park.bean.UserLicensePlateNumberListModel;
import co.cymebex.mian.view.SwipeMenuLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateNumberAdapter extends CommonAdapter {

    /**
     * Stored and returned only through getOnDelListener and setOnDelListener.
     */
    private onSwipeListener mOnSwipeListener;
    /**
     * Optional. Every use checks for null first, so the adapter works when it was never set.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public PlateNumberAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //得到当前对象
        final UserLicensePlateNumberListModel.DataBean.ListBean listBean = (UserLicensePlateNumberListModel.DataBean.ListBean) mDatas.get(position);
        //初始化控件
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plate_number, null);
        }
        final TextView plateNumber = (TextView) ViewHolder.get(convertView, R.id.plate_number);
        // The row's swipe layout is captured so the delete callback can close it once the server
        // confirms.
        final SwipeMenuLayout mSwipeMenuLayout = (SwipeMenuLayout) ViewHolder.get(convertView, R.id.swipe_menu_layou);
        StrUtil.setText(plateNumber, listBean.getPlate_number());


        final ImageView ivChecked = (ImageView) ViewHolder.get(convertView, R.id.iv_checked);
        // Both outcomes set an image, so a recycled row always shows this item's state. Any value
        // other than "1" shows the unchecked icon.
        if (listBean.getAutomatic_deduction().equals("1")) { //0 非自动扣费，1 自动扣费
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, ivChecked, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, ivChecked, context);
        }
        TextView deleteBtn = (TextView) ViewHolder.get(convertView, R.id.delete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id identifies the plate to the server, and position is the index this row
                // was bound with.
                delUserPlateNumber(listBean.getId(), position, mSwipeMenuLayout);
            }
        });
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ImageView is passed in so a successful toggle can redraw it directly,
                // without rebinding the list.
                updateUserPlateNumberType(listBean.getId(), listBean, ivChecked);
            }
        });
        return convertView;
    }

    //更新是否扣费
    private void updateUserPlateNumberType(int id, final UserLicensePlateNumberListModel.DataBean.ListBean listBean, final ImageView ivCheckBox) {
        Map listMap = new HashMap<>();
        listMap.put("id", id + "");
        // The request asks for the opposite state: a flag of "1" sends type "0", and anything else
        // sends type "1".
        if (listBean.getAutomatic_deduction().equals("1")) {//0 非自动扣费，1 自动扣费
            listMap.put("type", "0");
        } else {
            listMap.put("type", "1");
        }
        // 6023 is passed as the request's what value. Parameters are built as a POST against
        // UPDATE_USER_PLATE_NUMBER_TYPE.
        CallServer.getInstance()
                .request(this.context, 6023, HttpIntent.getInstance().netPostParams(listMap, UrlConfig.UPDATE_USER_PLATE_NUMBER_TYPE, context),
                        new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                // The local flag changes only after the server succeeds, so a
                                // failed request leaves both the item and the icon unchanged. For
                                // example, "0" sends type "1", and on success the flag becomes "1"
                                // and the checked icon is shown.
                                if (listBean.getAutomatic_deduction().equals("1")) {//0 非自动扣费，1 自动扣费
                                    listBean.setAutomatic_deduction("0");
                                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, ivCheckBox, context);
                                } else {
                                    listBean.setAutomatic_deduction("1");
                                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, ivCheckBox, context);
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel bm) {
                                if (onAdapterToastListener != null) {
                                    // Failure reports bm.getErrorMessage() through onFiled, the
                                    // listener's method name as it stands.
                                    onAdapterToastListener.onFiled(bm.getErrorMessage());
                                }
                            }
                        }, true, false, BaseModel.class);
    }


    private void delUserPlateNumber(int id, final int position,
                                    final SwipeMenuLayout swipeMenuLayout) {
        Map listMap = new HashMap<>();
        listMap.put("id", id + "");
        // is_delete "1" accompanies the plate id for the delete call, and 6019 is passed as its
        // what value.
        listMap.put("is_delete", "1");
        CallServer.getInstance()
                .request(this.context, 6019, HttpIntent.getInstance().netPostParams(listMap, UrlConfig.DEL_USER_PLATE_NUMBER, context),
                        new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                // The item is removed from the backing list and then
                                // notifyDataSetChanged re-renders every row without the deleted
                                // plate.
                                mDatas.remove(position);
                                notifyDataSetChanged();

                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onSuccess("删除车牌号成功");
                                }
                                // The menu is closed after the success toast so the row does not
                                // stay slid open.
                                swipeMenuLayout.quickClose();
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel bm) {
                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onFiled(bm.getErrorMessage());
                                }
                            }
                        }, true, false, BaseModel.class);
    }

    /**
     * 定义接口用于回调
     */
    public interface onSwipeListener {
        /**
         * Callback shape for a removal, carrying a list position and a type code.
         */
        void onDel(int pos, int type);
    }

    /**
     * 获取设置的回调
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * 设置回调监听
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }


    /**
     * Callers register here to receive the success and failure messages from both requests.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
