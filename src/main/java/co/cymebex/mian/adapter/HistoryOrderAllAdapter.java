/*
 * Lists past orders, one row per order, each with its goods in a nested list, totals, an
 * after-sale call button, a delete button and an optional check image for batch selection. getView
 * binds a ListBeanX and wires click handlers that open OrderInfoActivity, call the number set by
 * setTel, or confirm and run deleteOrder. setCheckIsVisiable, selectAll and getData work together
 * on each order's isselect flag: the first shows the check images, the second sets every flag, the
 * third collects the selected order numbers. deleteOrder removes an order from the list only after
 * the server reports success.
 */
package co.cymebex.mian.adapter;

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
import co.cymebex.mian.bean.OrderAllModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.OrderInfoActivity;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.NoScrollListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史订单--所有订单
 */

public class HistoryOrderAllAdapter extends CommonAdapter {
    /**
     * Whether rows show the check image; read on each getView, so a change shows only after the
     * list is rebound.
     */
    private boolean isVisiable = false;
    private String tel;
    /**
     * The what code of the message selectAll sends to trigger a refresh.
     */
    private static final int SELECTALL = 0x3E8;
    /**
     * Created with the no-argument constructor, so it runs messages and posted runnables on the
     * Looper of the thread that builds the adapter.
     */
    Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECTALL:
                    notifyDataSetChanged();
                    break;
            }
        }

    };

    public HistoryOrderAllAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderAllModel.DataBean.ListBeanX listBeanX = (OrderAllModel.DataBean.ListBeanX) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_historyorderall, null);
        }
        TextView adapter_historyorderall_time = ViewHolder.get(convertView, R.id.time);
        LinearLayout adapter_historyorderall_linear = ViewHolder.get(convertView, R.id.order_list);
        NoScrollListView adapter_historyorderall_listview = ViewHolder.get(convertView, R.id.order_list_view);
        TextView adapter_historyorderall_prices = ViewHolder.get(convertView, R.id.prices);
        TextView adapter_historyorderall_jifen = ViewHolder.get(convertView, R.id.jifen);//  返积分
        TextView adapter_historyorderall_count_yunfei = ViewHolder.get(convertView, R.id.count_yunfei);
        Button history_shouhou = ViewHolder.get(convertView, R.id.shouhou);
        final ImageView checkbox = ViewHolder.get(convertView, R.id.checkbox);//是否是删除状态
        final ImageView deletes = ViewHolder.get(convertView, R.id.remove);//移除
        StrUtil.setText(adapter_historyorderall_time, "下单时间:" + listBeanX.getOrder_time());
        // An empty freight value is shown as "0"; any other value is shown as given.
        String yunfei = "".equals(listBeanX.getYunfei()) ? "0" : listBeanX.getYunfei();
        StrUtil.setText(adapter_historyorderall_count_yunfei, "共" + listBeanX.getTotal_number() + "件商品(运费：¥" + yunfei + "）");
        StrUtil.setText(adapter_historyorderall_prices, "合计：¥" + listBeanX.getTotal_price());
        StrUtil.setText(adapter_historyorderall_jifen, "返积分：" + listBeanX.getJifen());
        // tel is read when the button is tapped, so setTel may be called after rows are bound and
        // still applies to them.
        history_shouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppTools.call(context, tel);
            }
        });
        deletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first listener handles the cancel button and does nothing; the second
                // confirms and starts deleteOrder for this row's id.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否删除订单？", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {

                        deleteOrder("" + listBeanX.getId(), position);
                    }
                });

            }
        });
        // A new GoodsListAdapter is built on every bind from this order's goods. When getList()
        // returns null the nested list keeps the adapter the recycled row last had.
        if (listBeanX.getList() != null) {
            GoodsListAdapter adapter = new GoodsListAdapter(context, listBeanX.getList());
            adapter_historyorderall_listview.setAdapter(adapter);
        }
        // With check images shown, the image follows isselect: checked when true, unchecked when
        // false.
        if (isVisiable) {
            checkbox.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty("" + listBeanX.isselect())) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
            } else {
                if (listBeanX.isselect()) {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);

                } else {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
                }

            }
            // Each tap flips isselect on the bound order and refreshes the whole list, which
            // redraws this row's image from the new flag.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty("" + listBeanX.isselect())) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                        listBeanX.setIsselect(true);
                        notifyDataSetChanged();
                    } else {
                        if (listBeanX.isselect()) {
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
                            listBeanX.setIsselect(false);
                            notifyDataSetChanged();
                        } else {
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                            listBeanX.setIsselect(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        } else {
            checkbox.setVisibility(View.GONE);
        }
        // Tapping the row or any goods item in its nested list opens the order detail with the
        // same extras: the order id as a string, order_status "6", the order's status, pagestatus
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

        // The goods list gets its own listener so a tap on a goods item opens the same detail as a
        // tap on the row; the goods position is not used.
        adapter_historyorderall_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

    /**
     * Does not refresh the list itself; rows show or hide the check image when getView next runs,
     * for example after notifyDataSetChanged.
     */
    public void setCheckIsVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    /**
     * Sets isselect on every order on the handler's thread. It then posts SELECTALL so the refresh
     * runs on the handler's thread after the flags are set.
     */
    public void selectAll(final boolean selectall) {

        mHadler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mDatas.size(); i++) {
                    OrderAllModel.DataBean.ListBeanX model = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
                    model.setIsselect(selectall);
                }
                // Sent as a message so the refresh runs in a later turn of the handler's queue,
                // after this loop has finished.
                Message message = new Message();
                message.what = SELECTALL;
                message.obj = mDatas;
                mHadler.sendMessage(message);
            }
        });

    }

    /**
     * Joins the order numbers of selected orders with "-" in list order and trims the trailing
     * separator: orders A1 and B2 selected give "A1-B2-" and then "A1-B2". With none selected the
     * result is an empty string.
     */
    public String getData() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX model = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (model.isselect()) {
                stringBuffer.append(model.getOrder_number());
                stringBuffer.append("-");
            }
        }
        String ID = "";
        // drop the trailing separator
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            ID = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return ID;
    }

    /**
     * Sends the delete request. The entry with order_id is removed and the list refreshed only in
     * onSuccess. On error the list is left unchanged.
     */
    public void deleteOrder(final String order_id, final int position) {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("order_id", order_id);

        ProgressSubscriber progressSubscriber = new ProgressSubscriber<BaseModel>(context) {

            @Override
            public void onSuccess(BaseModel t) {
                super.onSuccess(t);

                for (int i = 0; i < mDatas.size(); i++) {
                    // The entry is found by comparing its id, turned to a string, with order_id
                    // rather than by position, so a list that shifted while the request ran still
                    // loses the right order; only the first match is removed.
                    if (order_id.equals(((OrderAllModel.DataBean.ListBeanX) mDatas.get(i)).getId() + "")) {
                        mDatas.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                ToastUtil.showShort(context, "删除成功");


            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        // The request goes through HttpMethods.historyOrder with order_id as its only parameter;
        // progressSubscriber receives the result.
        HttpMethods.getInstance().historyOrder(progressSubscriber, hashMap, context);


    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
