/*
 * Binds each past order to a row showing its order time, item count, freight, total price, points
 * and a nested goods list, and wires the row's actions. Tapping the row or any nested goods item
 * opens the order detail screen in history mode. The remove icon asks for confirmation and then
 * calls deleteOrder, which posts to the server and drops the item from mDatas. While
 * setCheckIsVisiable(true) is in force, each row shows a checkbox backed by the item's isselect
 * flag; selectAll sets every flag and getData joins the selected order numbers. The phone number
 * and toast listener come from setters and are used by the after-sales button and the delete
 * callbacks.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.OrderInfoActivity;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.NoScrollListView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every item in mDatas must be an OrderAllModel.DataBean.ListBeanX, because each method casts to
 * it without checking.
 */
public class HistoryOrderAllAdapter extends CommonAdapter {

    /**
     * When true, getView shows each row's checkbox. Changing it through setCheckIsVisiable only
     * affects rows bound afterwards, so the caller has to refresh the list itself.
     */
    private boolean isVisiable = false;

    public HistoryOrderAllAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Declared final so the anonymous listeners below can use this row's order.
        final OrderAllModel.DataBean.ListBeanX listBeanX = (OrderAllModel.DataBean.ListBeanX) mDatas.get(position);
        // Reuses a recycled row when one is passed in, and inflates a new one only when none is
        // given.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_historyorderall, null);
        }
        TextView time = ViewHolder.get(convertView, R.id.time);
        LinearLayout order_list = ViewHolder.get(convertView, R.id.order_list);
        NoScrollListView order_list_view = ViewHolder.get(convertView, R.id.order_list_view);
        TextView prices = ViewHolder.get(convertView, R.id.prices);
        TextView tvJifen = ViewHolder.get(convertView, R.id.jifen);
        TextView count_yunfei = ViewHolder.get(convertView, R.id.count_yunfei);
        Button shouhou = ViewHolder.get(convertView, R.id.shouhou);
        final ImageView checkbox = ViewHolder.get(convertView, R.id.checkbox);
        ImageView remove = ViewHolder.get(convertView, R.id.remove);
        StrUtil.setText(time, "下单时间:" + listBeanX.getOrder_time());
        // An empty freight string is shown as 0, and any other value is shown as given; for
        // example, "" yields "运费：¥0".
        String yf = "";
        if ("".equals(listBeanX.getYunfei())) {
            yf = "0";
        } else {
            yf = listBeanX.getYunfei();
        }
        StrUtil.setText(count_yunfei, "共" + listBeanX.getTotal_number() +
                "件商品(运费：¥" + yf + "）");
        StrUtil.setText(prices, "合计：¥" + listBeanX.getTotal_price());
        StrUtil.setText(tvJifen, "返积分：" + listBeanX.getJifen());
        shouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number last set through setTel and passes the toast listener along to
                // AppTools.call.
                AppTools.call(context, tel, onAdapterToastListener);
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener, for the "否" button, does nothing; only the second, for "是",
                // starts the delete request.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否删除订单？", "否", "是",
                        new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the row index captured when this row was bound.
                                // deleteOrder removes the item with this id on success.
                                deleteOrder(listBeanX.getId() + "", position);
                            }
                        });
            }
        });
        // The nested goods list gets a new GoodsListAdapter on each bind, built from this order's
        // goods.
        if (null != listBeanX.getList()) {
            GoodsListAdapter goodsadapter = new GoodsListAdapter(context, listBeanX.getList());
            order_list_view.setAdapter(goodsadapter);
        }
        // In select mode the checkbox image follows isselect: it is checked when the flag is true
        // and unchecked otherwise.
        if (isVisiable) {
            checkbox.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(listBeanX.isselect() + "")) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
            } else if (listBeanX.isselect()) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
            } else {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
            }
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips isselect and swaps the image. notifyDataSetChanged then rebinds the
                    // rows, so the checkbox is redrawn from the flag.
                    if (TextUtils.isEmpty(listBeanX.isselect() + "")) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                        listBeanX.setIsselect(true);
                        notifyDataSetChanged();
                    } else if (listBeanX.isselect()) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
                        listBeanX.setIsselect(false);
                        notifyDataSetChanged();
                    } else {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                        listBeanX.setIsselect(true);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            checkbox.setVisibility(View.GONE);
        }
        // Row taps and nested goods taps open the same OrderInfoActivity with the same extras: the
        // order id as a string, order_status fixed to "6", the item's status, pagestatus
        // "HistoryOrder" and history set to true.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("order_id", listBeanX.getId() + "");
                intent.putExtra("order_status", "6");
                intent.putExtra("is_status", listBeanX.getStatus());
                intent.putExtra("pagestatus", "HistoryOrder");
                intent.putExtra("history", true);
                context.startActivity(intent);
            }
        });
        // A separate listener is needed because taps on the nested list's items go to that list's
        // own item listener. Its position parameter shadows the row's position.
        order_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("order_id", listBeanX.getId() + "");
                intent.putExtra("order_status", "6");
                intent.putExtra("is_status", listBeanX.getStatus());
                intent.putExtra("pagestatus", "HistoryOrder");
                intent.putExtra("history", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setCheckIsVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    private static final int SELECTALL = 1000;

    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that constructs
     * the adapter. SELECTALL messages make it refresh the list.
     */
    Handler mHadler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECTALL:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Sets every item's flag on the Handler's thread, then asks the Handler to call
     * notifyDataSetChanged once the flags are set.
     */
    public void selectAll(final boolean selectall) {
        mHadler.post(new Runnable() {
            @Override
            public void run() {
                // The flags change only when the Handler runs the posted Runnable, so a getData
                // call made straight after selectAll may still see the old flags.
                for (int i = 0; i < mDatas.size(); i++) {
                    ((OrderAllModel.DataBean.ListBeanX) mDatas.get(i)).setIsselect(selectall);
                }
                // The refresh is sent as a second message instead of being called directly, so it
                // runs after this Runnable returns.
                Message message = new Message();
                message.what = SELECTALL;
                message.obj = mDatas;
                mHadler.sendMessage(message);
            }
        });
    }

    /**
     * Joins the order numbers of the selected items, in list order, with dashes. For example,
     * selected A1 and B2 give "A1-B2-", and the trailing dash is trimmed to "A1-B2". Returns ""
     * when nothing is selected.
     */
    public String getData() {
        StringBuffer orderids = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX listBeanX = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (listBeanX.isselect()) {
                orderids.append(listBeanX.getOrder_number());
                orderids.append("-");
            }
        }
        // drop the trailing "-"
        if (!TextUtils.isEmpty(orderids.toString())) {
            return orderids.toString().substring(0, orderids.toString().length() - 1);
        } else {
            return "";
        }
    }


    /**
     * Posts order_id to UrlConfig.HISTORY_ORDER with request code 1059. On success it removes the
     * item with this id and refreshes. On failure it passes the server's error message to the toast
     * listener. The listener is optional.
     */
    public void deleteOrder(final String id, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", id);
        // 1059 comes back as what in both callbacks. The trailing true, true and BaseModel.class
        // are passed straight to CallServer.request.
        CallServer.getInstance().request(context, 1059, HttpIntent.getInstance().netPostParams(params, UrlConfig.HISTORY_ORDER, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Looks the item up by id, since the list may have shifted since the row was bound.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (id.equals(((OrderAllModel.DataBean.ListBeanX) mDatas.get(i)).getId() + "")) {
                        mDatas.remove(i);
                        break;
                    }
                }
                // The refresh runs even when no item matched, for example when the order has
                // already been removed.
                notifyDataSetChanged();
                if (onAdapterToastListener != null)
                    onAdapterToastListener.onSuccess("删除成功");
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                // When no listener is set, a failure produces no message.
                if (onAdapterToastListener != null)
                    onAdapterToastListener.onFiled(model.getErrorMessage());
            }
        }, true, true, BaseModel.class);
    }

    /**
     * Receives the delete results, and is also passed to AppTools.call by the after-sales button.
     */
    private OnAdapterToastListener onAdapterToastListener;
    /**
     * The number dialled by the after-sales button, set through setTel.
     */
    private String tel;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
