/*
 * Lists the user's delivery addresses and lets one of them be made the default. Each row shows the
 * name, phone and joined address, and reports edit, delete and row taps by position to an
 * OnAdapterClick. The default row's CheckBox is ticked. Ticking another row calls setDefault. On
 * success the result travels from the network callback to a pool thread and on to mHandler, which
 * moves the default flag and redraws. On failure the list is redrawn and the error goes to the
 * toast listener.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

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
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.TallyOrderActivity;
import co.cymebex.mian.ui.shop.bean.AddressModel;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every element of the inherited mDatas must be an AddressModel.DataBean.ListBean, because getView
 * and mHandler cast to it.
 */
public class UserAddressAdapter extends CommonAdapter {

    /**
     * Optional; the error toast is skipped when it is null.
     */
    OnAdapterToastListener onAdapterToastListener;

    public UserAddressAdapter(Context context, List mDatas, OnAdapterToastListener onAdapterToastListener) {
        super(context, mDatas);
        this.onAdapterToastListener = onAdapterToastListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled convertView is passed. Text, checkbox state
        // and listeners are all set again below, so a reused row shows only its new address.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_useraddress, null);
        TextView ad_username = ViewHolder.get(convertView, R.id.ad_username);
        TextView ad_phone = ViewHolder.get(convertView, R.id.ad_phone);
        TextView ad_address = ViewHolder.get(convertView, R.id.ad_address);
        final CheckBox isdefault = ViewHolder.get(convertView, R.id.isdefault);
        TextView edit_address = ViewHolder.get(convertView, R.id.edit_address);
        TextView delete = ViewHolder.get(convertView, R.id.delete);
        RelativeLayout re_address = ViewHolder.get(convertView, R.id.re_address);
        final AddressModel.DataBean.ListBean address = (AddressModel.DataBean.ListBean) mDatas.get(position);
        StrUtil.setText(ad_username, address.getName());
        StrUtil.setText(ad_phone, address.getMobile());
        // The parts are joined with no separator: province A, city B, area C and street D show as
        // ABCD.
        StrUtil.setText(ad_address, address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        // 复用的条目仍带着上一个位置的监听，先移除再设置选中状态
        isdefault.setOnCheckedChangeListener(null);
        // Only the string "1" marks the default row. Its box is checked and disabled so it can't
        // be unticked, while other rows are unchecked and enabled. The listener was removed above,
        // so these calls send no request.
        if ("1".equals(address.getIs_default())) {
            isdefault.setChecked(true);
            isdefault.setEnabled(false);
        } else {
            isdefault.setChecked(false);
            isdefault.setEnabled(true);
        }
        // The callbacks use the position captured for this bind and fire only after
        // setOnAdapterClick has set a listener.
        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClick != null) {
                    onAdapterClick.onEditAddress(position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClick != null) {
                    onAdapterClick.onDeleteAddress(position);
                }

            }
        });

        // Set after the state above, so only a user tick reaches it. Disabling the box at once
        // blocks repeat taps while the request runs.
        isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isdefault.setEnabled(false);
                    setDefault(address.getId() + "", position);
                } else {
                    isdefault.setEnabled(true);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onAdapterClick != null) {
                    onAdapterClick.onOnItemListener(position);
                }
            }
        });
        return convertView;
    }

    private OnAdapterClick onAdapterClick;


    /**
     * Each callback receives the row's index in mDatas.
     */
    public interface OnAdapterClick {
        public void onDeleteAddress(int position);

        public void onEditAddress(int position);

        public void onOnItemListener(int position);

    }

    public void setOnAdapterClick(OnAdapterClick onAdapterClick) {
        this.onAdapterClick = onAdapterClick;
    }

    /**
     * Posts the id under the key "id" to UrlConfig.SETING_ADDRESS with request code 1025. The
     * local flags change only after the server reports success, and position tells mHandler which
     * row to mark.
     */
    private void setDefault(String id, final int position) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("id", id);
        CallServer.getInstance().request(context, 1025, HttpIntent.getInstance()
                .netPostParams(mMap, UrlConfig.SETING_ADDRESS, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on a pool thread, so the flags and the redraw are handed to
                        // mHandler.
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        // arg1 carries the row index to mark as default; mHandler does not read
                        // obj.
                        msg.arg1 = position;
                        msg.obj = "";
                        mHandler.sendMessage(msg);

                    }
                });
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // Redrawn so the ticked and disabled box goes back to unticked.
                notifyDataSetChanged();
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, false, DefaultModel.class);

    }

    private static final int SUCCESS = 100;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter. The
     * adapter must therefore be built on a thread with a Looper, and the list writes and redraw
     * below run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // Clearing every flag before setting one leaves exactly one default: with
                    // three rows and arg1 = 2, the flags end as "0", "0", "1".
                    for (int i = 0; i < mDatas.size(); i++) {
                        ((AddressModel.DataBean.ListBean) mDatas.get(i)).setIs_default("0");
                    }
                    ((AddressModel.DataBean.ListBean) mDatas.get(msg.arg1)).setIs_default("1");
                    TallyOrderActivity.REFRESH = 0;//修改默认地址
                    // The redraw shows the new default checked and disabled and re-enables the
                    // previous one.
                    notifyDataSetChanged();
                    break;
            }
        }
    };

}
