/*
 * Renders one row per address, showing name, mobile and the joined address, and passes edit,
 * delete and row taps to an OnAdapterClick listener. Ticking a row's default checkbox calls
 * setDefault, which sends the address id through HttpMethods.setingAddress. On success a pooled
 * thread sends a SUCCESS message to mHandler, which rewrites the is_default flags, resets
 * TallyOrderActivity.REFRESH and redraws. On error the list is redrawn from unchanged data, so the
 * ticked box goes back to unchecked and enabled. Every list item must be an
 * AddressModel.DataBean.ListBean, because each one is cast when used.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddressModel;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.TallyOrderActivity;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressAdapter extends CommonAdapter {
    /**
     * Optional listener; every tap handler checks it for null, so taps do nothing until
     * setOnAdapterClick is called.
     */
    private OnAdapterClick onAdapterClick;
    /**
     * Value of Message.what that links the success callback to the case in mHandler.
     */
    private static final int SUCCESS = 100;

    public UserAddressAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_useraddress, null);
        }
        TextView username = ViewHolder.get(convertView, R.id.ad_username);
        TextView phone = ViewHolder.get(convertView, R.id.ad_phone);
        TextView detaiAddress = ViewHolder.get(convertView, R.id.ad_address);
        final CheckBox isdefault = ViewHolder.get(convertView, R.id.isdefault);
        TextView edit = ViewHolder.get(convertView, R.id.edit_address);
        TextView delete = ViewHolder.get(convertView, R.id.delete);
        RelativeLayout relativeLayout = ViewHolder.get(convertView, R.id.re_address);
        final AddressModel.DataBean.ListBean address = (AddressModel.DataBean.ListBean) mDatas.get(position);
        StrUtil.setText(username, address.getName());
        StrUtil.setText(phone, address.getMobile());
        // Province, city, area and street are joined with no separator, so each part's text must
        // carry its own spacing.
        StrUtil.setText(detaiAddress, address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        // The old listener is removed before setChecked, so restoring a recycled row's state
        // cannot fire the previous row's listener and send an unwanted default request.
        isdefault.setOnCheckedChangeListener(null);
        // The "1" row is checked and disabled, so the default cannot be unticked; the default only
        // changes when another row is ticked.
        if ("1".equals(address.getIs_default())){
            isdefault.setChecked(true);
            isdefault.setEnabled(false);
        }else {
            isdefault.setChecked(false);
            isdefault.setEnabled(true);
        }
        // Each click handler captures this bind's position, so callbacks report the row index, not
        // the bean.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClick!=null)onAdapterClick.onEditAddress(position);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClick!=null)onAdapterClick.onDeleteAddress(position);
            }
        });
        isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // The box is disabled at once so more taps cannot start another request while
                    // this one runs; the numeric id is turned into a string for the params map.
                    isdefault.setEnabled(false);
                    setDefault(address.getId() + "",position);
                }else {
                    isdefault.setEnabled(true);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClick!=null)onAdapterClick.onOnItemListener(position);
            }
        });
        return convertView;
    }

    public void setOnAdapterClick(OnAdapterClick onAdapterClick) {
        this.onAdapterClick = onAdapterClick;
    }

    public interface OnAdapterClick {
        void onEditAddress(int postion);
        void onDeleteAddress(int postion);
        void onOnItemListener(int postion);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so flag
     * changes and notifyDataSetChanged run on that thread and not on the pool thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    for (int i = 0; i < mDatas.size(); i++){
                        ((AddressModel.DataBean.ListBean) mDatas.get(i)).setIs_default("0");
                    }
                    ((AddressModel.DataBean.ListBean) mDatas.get(msg.arg1)).setIs_default("1");
                    // Sets a static field that is shared with TallyOrderActivity, before the list
                    // is redrawn.
                    TallyOrderActivity.REFRESH = 0;
                    UserAddressAdapter.this.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Takes the address id as a string and the row position; the position is carried in the
     * success message so mHandler knows which row to mark as default.
     */
    private void setDefault(String id, final int postion) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ProgressSubscriber<DefaultModel> subscriber = new ProgressSubscriber<DefaultModel>(context) {

            @Override
            public void onSuccess(DefaultModel baseModel) {
                super.onSuccess(baseModel);
                // mHandler clears every flag and then sets the one at the tapped position, so
                // exactly one address ends up with "1".
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        // arg1 carries the row position that handleMessage reads; the obj field is
                        // filled, but handleMessage never reads it.
                        Message message = new Message();
                        message.what = SUCCESS;
                        message.arg1 = postion;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // The redraw is posted to mHandler's thread; is_default is still not "1", so
                // getView unchecks and re-enables the box the user ticked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserAddressAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        };
        // The request starts only after the subscriber is fully built, so both callbacks are in
        // place before any reply can arrive.
        HttpMethods.getInstance().setingAddress(subscriber, params, context);
    }
}
