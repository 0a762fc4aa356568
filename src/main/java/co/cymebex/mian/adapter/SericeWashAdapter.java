/*
 * Lists car-wash service items in one row layout, in one of two modes. In current mode the button
 * opens WashCarInfoActivity with the item and store id. In history mode the button offers rating
 * through CommitWashActivity when the item is not yet rated. The mode flag and store id live in
 * the adapter and are read at bind time, so setIsHistory and setStoreid affect only rows bound
 * after the call. Each bind resets the button text, its listener and the visibility of the count
 * and usage-state views, since rows are reused between items.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.ui.CommitWashActivity;
import co.cymebex.mian.ui.WashCarInfoActivity;
import co.cymebex.mian.utils.RandomCreateUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

public class SericeWashAdapter extends CommonAdapter {
    /**
     * Read on each getView; false means current-services mode.
     */
    private boolean isHistory = false;
    /**
     * Sent to WashCarInfoActivity as the storeid extra, and stays empty until setStoreid is
     * called.
     */
    private String storeid = "";

    public SericeWashAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mDatas must hold WashCar.DataBean.ListBean items, or this cast throws.
        final WashCar.DataBean.ListBean data = (WashCar.DataBean.ListBean) mDatas.get(position);
        ViewHolderSericeWash serviceWash;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_servicewash, null);
            serviceWash = new ViewHolderSericeWash(convertView);
            convertView.setTag(serviceWash);
        } else {
            serviceWash = (ViewHolderSericeWash) convertView.getTag();
        }
        // The project name must not be null, because equals is called on it. The standard wash
        // gets a fixed icon; any other project gets whatever RandomCreateUtils.getRandomIcon
        // returns.
        if (data.getProject_name().equals("标准洗车")) {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1, serviceWash.icon, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), serviceWash.icon, context);
        }
        StrUtil.setText(serviceWash.carname, data.getProject_name());
        StrUtil.setText(serviceWash.username, data.getStore_name());
        // The price is prefixed with a yen sign and a space, so 30 is shown as ¥ 30.
        StrUtil.setText(serviceWash.money, "¥ " + data.getPrice());
        if (isHistory) {
            StrUtil.setText(serviceWash.time, data.getDesc());
            // An is_comment of "1" means the item can still be rated. Any other value, null
            // included, shows the already-rated label.
            if ("1".equals(data.getIs_comment())) {
                serviceWash.cancel.setText("评价");
                serviceWash.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole item goes to the rating screen under the carservice extra.
                        context.startActivity(new Intent(context, CommitWashActivity.class).putExtra("carservice", data));
                    }
                });
            } else {
                serviceWash.cancel.setText("已评价");
                // a recycled row may still carry the listener of another item
                serviceWash.cancel.setOnClickListener(null);
            }
            // History rows hide the count and show the usage-state image, and the other branch
            // does the reverse. Both views are set on every bind so a reused row never keeps the
            // other mode's state.
            serviceWash.count.setVisibility(View.GONE);
            serviceWash.mIvUseState.setVisibility(View.VISIBLE);
        } else {
            StrUtil.setText(serviceWash.time, data.getDesc());
            serviceWash.count.setVisibility(View.VISIBLE);
            serviceWash.mIvUseState.setVisibility(View.GONE);
            // Restores the layout's own button text, because a recycled history row may still show
            // a rating label.
            serviceWash.cancel.setText(serviceWash.defaultCancelText);
            serviceWash.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item goes under the carservice extra and the adapter's current store id
                    // under storeid, both as they are when the row is tapped.
                    context.startActivity(new Intent(context, WashCarInfoActivity.class).putExtra("carservice", data).putExtra("storeid", storeid));
                }
            });
        }
        return convertView;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }


    class ViewHolderSericeWash {
        ImageView icon;
        TextView carname;
        TextView username;
        TextView time;
        TextView count;
        Button cancel;
        /**
         * Captured from the freshly inflated layout before any bind changes it, so it always holds
         * the default text.
         */
        CharSequence defaultCancelText;
        ImageView mIvUseState;
        TextView money;

        public ViewHolderSericeWash(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            carname = (TextView) view.findViewById(R.id.carname);
            username = (TextView) view.findViewById(R.id.username);
            time = (TextView) view.findViewById(R.id.time);
            count = (TextView) view.findViewById(R.id.count);
            cancel = (Button) view.findViewById(R.id.cancel);
            defaultCancelText = cancel.getText();
            mIvUseState = (ImageView) view.findViewById(R.id.iv_use_state);
            money = (TextView) view.findViewById(R.id.money);
        }
    }
}
