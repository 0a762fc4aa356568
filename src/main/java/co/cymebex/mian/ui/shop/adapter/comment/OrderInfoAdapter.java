/*
 * Binds one order's goods items into list rows and decides, for each row, whether and how to show
 * the action label beside the goods. The choice comes from three inputs: the order-level status
 * given at construction, the item's own type and status from OrderInfo.DataEntity.ListEntity, and
 * the history flag. Clickable labels either open ExchangedFlowActivity with the order, product and
 * item ids, or, for confirm receipt, go through MyClick's dialog to setAffirm. setAffirm posts to
 * the server and on success calls the registered OnRefaresh. On failure it passes the server
 * message to the OnAdapterToastListener if one is set.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.ExchangedFlowActivity;
import co.cymebex.mian.ui.shop.bean.OrderInfo;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CommonAdapter supplies the context and mDatas used below; mDatas must hold
 * OrderInfo.DataEntity.ListEntity items, because getView casts each element to that type.
 */
public class OrderInfoAdapter extends CommonAdapter {
    /**
     * Order-level status, compared against "1" to "4" in getView; any other value, including null,
     * hides the action label on every row.
     */
    String order_status;
    /**
     * Order id, forwarded as the order_id extra to ExchangedFlowActivity; it is concatenated with
     * an empty string, so a null id becomes the text "null".
     */
    String orderid;
    /**
     * Passed through unchanged as the pagestatus extra of every ExchangedFlowActivity launch;
     * nothing else in this adapter reads it.
     */
    String pagestatus;
    /**
     * Decides two branches: under order status "2", a type "1" item shows the grey returned label
     * whatever its status; under order status "4", it decides whether the grey returned label
     * shows at all.
     */
    boolean history;

    /**
     * The four per-order values apply to every row alike; only the item fields vary from one
     * position to the next.
     */
    public OrderInfoAdapter(Context context, List mDatas, String orderstatus, String orderid, String pagestatus, boolean history) {
        super(context, mDatas);
        this.order_status = orderstatus;
        this.orderid = orderid;
        this.pagestatus = pagestatus;
        this.history = history;
    }

    /**
     * Builds a row through a nested choice: order_status first, then item type, then item status.
     * Every path that matches none of the listed values hides goodstatus. The picture and text
     * fields are filled after that choice for every row, whatever the label outcome.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // A non-null contentView is a row reused from an earlier position, so it still carries
        // that row's label text, style, listener and visibility until the branches below overwrite
        // them.
        if (contentView == null) {
            // Inflated with no parent, so layout parameters on the layout's root are not resolved
            // against the list at this point.
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
        }
        ImageView imgico = (ImageView) ViewHolder.get(contentView, R.id.goods_icon);
        TextView tvname = (TextView) ViewHolder.get(contentView, R.id.goods_name);
        TextView tvposter = (TextView) ViewHolder.get(contentView, R.id.goods_size);
        TextView tvprice = (TextView) ViewHolder.get(contentView, R.id.goods_money);
        TextView tvjifen = (TextView) ViewHolder.get(contentView, R.id.goods_jifen);
        // The single action label whose text, style, click and visibility are set by the status
        // branches below.
        TextView goodstatus = (TextView) ViewHolder.get(contentView, R.id.goods_bnt);
        // The cast assumes a ListEntity at this position; the local is effectively final, which
        // lets the anonymous click listeners below capture this row's own item.
        OrderInfo.DataEntity.ListEntity infobean = (OrderInfo.DataEntity.ListEntity) mDatas.get(position);

        // Order status "1": no action label for any item.
        if ("1".equals(order_status)) {
            goodstatus.setVisibility(View.GONE);
        } else if ("2".equals(order_status)) {
            // Made visible first, because a reused row may arrive hidden; the inner branches then
            // either style the label or hide it again.
            goodstatus.setVisibility(View.VISIBLE);
            // Item type "0": status "4" offers confirm receipt, "3" shows a grey received label,
            // "1" and "2" link to the return flow, and anything else hides the label.
            if ("0".equals(infobean.getType())) {
                if ("4".equals(infobean.getStatus())) {
                    goodstatus.setText("确认收货");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    // MyClick carries this item's order_item_id, so the confirmation dialog later
                    // posts the right item.
                    goodstatus.setOnClickListener(new MyClick(infobean.getOrder_item_id()));
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                } else if ("3".equals(infobean.getStatus())) {
                    goodstatus.setText("已收货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    // The grey plain style removes padding and clears the listener, so a reused
                    // row loses the click of its previous item.
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else if ("1".equals(infobean.getStatus())) {
                    goodstatus.setText("退货中");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    // Return in progress: a tap opens ExchangedFlowActivity with the
                    // return-negotiation title and this row's ids.
                    goodstatus.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Extras: order_id from the adapter, productid and orderitemid from
                            // this row's item, plus title_name and pagestatus. The title string is
                            // the only extra that differs between return rows and exchange rows.
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });

                } else if ("2".equals(infobean.getStatus())) {
                    // Status "2" keeps the orange clickable style and the same return-flow launch
                    // as status "1"; only the label text differs.
                    goodstatus.setText("已退货");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else {
                    // Any other status on a type "0" item hides the label.
                    goodstatus.setVisibility(View.GONE);
                }
            } else if ("1".equals(infobean.getType())) {
                // With history set, a type "1" item shows the grey returned label and the status
                // checks below are skipped.
                if (history) {
                    goodstatus.setText("已退货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else if ("1".equals(infobean.getStatus())) {
                    goodstatus.setText("退货中");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(infobean.getStatus())) {
                    goodstatus.setText("已退货");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(infobean.getStatus())) {
                    // Status "3" also reads returned, but in the grey style, and takes no click.
                    goodstatus.setText("已退货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else {
                    // Type "1" statuses outside "1" to "3" hide the label.
                    goodstatus.setVisibility(View.GONE);
                }
            } else if ("2".equals(infobean.getType())) {
                // Type "2" rows send the exchange-negotiation title to the flow screen; statuses
                // "1" and "2" both read exchange in progress and launch the same screen.
                if ("1".equals(infobean.getStatus())) {
                    goodstatus.setText("换货中");
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商换货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(infobean.getStatus())) {
                    goodstatus.setText("换货中");
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));

                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商换货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(infobean.getStatus())) {
                    // Exchange status "3" reads received in the grey style, matching type "0" with
                    // status "3".
                    goodstatus.setText("已收货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else {
                    goodstatus.setVisibility(View.GONE);
                }
            } else {
                // Item types other than "0", "1" and "2" hide the label.
                goodstatus.setVisibility(View.GONE);
            }
        } else if ("3".equals(order_status)) {
            goodstatus.setVisibility(View.VISIBLE);
            if ("0".equals(infobean.getType())) {
                if ("4".equals(infobean.getStatus())) {
                    goodstatus.setText("确认收货");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    // The same confirm-receipt handler as under order status "2", bound to this
                    // row's item id.
                    goodstatus.setOnClickListener(new MyClick(infobean.getOrder_item_id()));
                } else if ("3".equals(infobean.getStatus())) {
                    goodstatus.setText("已收货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else {
                    // Under this order status, type "0" items with status "1" or "2" fall here and
                    // have no label, unlike under order status "2".
                    goodstatus.setVisibility(View.GONE);
                }
            } else if ("1".equals(infobean.getType())) {
                if ("1".equals(infobean.getStatus())) {
                    goodstatus.setText("退货中");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(infobean.getStatus())) {
                    goodstatus.setText("已退货");
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));

                    goodstatus.setTextColor(Color.parseColor("#F6A623"));
                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商退货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(infobean.getStatus())) {
                    goodstatus.setText("已退货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else {
                    // Type "1" statuses outside "1" to "3" hide the label.
                    goodstatus.setVisibility(View.GONE);
                }
            } else if ("2".equals(infobean.getType())) {
                if ("1".equals(infobean.getStatus())) {
                    goodstatus.setText("换货中");
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));

                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商换货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(infobean.getStatus())) {
                    goodstatus.setText("换货中");
                    goodstatus.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 2));
                    goodstatus.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goodstatus.setTextColor(Color.parseColor("#F6A623"));

                    goodstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                                    .putExtra("order_id", "" + orderid)
                                    .putExtra("productid", infobean.getProduct_id())
                                    .putExtra("orderitemid", infobean.getOrder_item_id())
                                    .putExtra("title_name", "协商换货")
                                    .putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(infobean.getStatus())) {
                    goodstatus.setText("已收货");
                    goodstatus.setGravity(Gravity.RIGHT);
                    goodstatus.setOnClickListener(null);
                    goodstatus.setPadding(0, 0, 0, 0);
                    goodstatus.setBackgroundResource(R.drawable.white);
                    goodstatus.setTextColor(Color.parseColor("#848484"));
                } else {
                    goodstatus.setVisibility(View.GONE);
                }
            } else {
                // Item types other than "0", "1" and "2" hide the label.
                goodstatus.setVisibility(View.GONE);
            }
        } else if ("4".equals(order_status)) {
            if (history) {
                goodstatus.setText("已退货");
                goodstatus.setGravity(Gravity.RIGHT);
                goodstatus.setPadding(0, 0, 0, 0);
                goodstatus.setBackgroundResource(R.drawable.white);
                goodstatus.setTextColor(Color.parseColor("#848484"));
                // Visibility is set last and explicitly, because this branch never passes through
                // the VISIBLE calls of the other order statuses.
                goodstatus.setVisibility(View.VISIBLE);
            } else {
                goodstatus.setVisibility(View.GONE);
            }
        } else {
            // Any other order status, including null, hides the label.
            goodstatus.setVisibility(View.GONE);
        }
        // The goods image is handed to PImageLoaderUtils together with this row's ImageView, after
        // the label logic and whatever its outcome.
        PImageLoaderUtils.getInstance().displayIMG(infobean.getGoods_image(), imgico, context);
        StrUtil.setText(tvname, infobean.getGoods_name());
        // Spec line built by concatenation: size M, colour red and number 2 give "尺寸：M  颜色：red
        // X2", and a null field prints as "null".
        StrUtil.setText(tvposter, "尺寸：" + infobean.getSize_name() + "  颜色：" + infobean.getColor_name() + "  X" + infobean.getNumber());
        // The price is prefixed with the currency sign exactly as getGoods_price returns it; no
        // number formatting is done here.
        StrUtil.setText(tvprice, "￥" + infobean.getGoods_price());
        // The points value is shown after its label as returned by getIntegral.
        StrUtil.setText(tvjifen, "获赠积分：" + infobean.getIntegral());
        return contentView;
    }

    /**
     * Click handler for confirm receipt; it holds only the item id, so one instance is created for
     * each bound row that offers the action.
     */
    class MyClick implements View.OnClickListener {
        private String order_item_id;

        public MyClick(String order_item_id) {
            this.order_item_id = order_item_id;
        }

        @Override
        public void onClick(View v) {
            // Asks for confirmation in a no/yes dialog; the no listener does nothing here, and
            // only the yes listener leads to the server call.
            RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                @Override
                public void onClick(View v) {
                }
            }, new MyOnCliclListener() {
                @Override
                public void onClick(View v) {
                    // This adapter changes no row data itself, so the row's label updates only if
                    // the OnRefaresh owner reloads the data.
                    setAffirm(order_item_id, "1");
                }
            });
        }
    }


    /**
     * type=1 确认收货
     *
     * @param orderitemid
     * @param type
     */
    private void setAffirm(String orderitemid, String type) {
        // Form parameters: the item id goes out under the key order_id, and both values are
        // concatenated with an empty string, so nulls are sent as "null".
        final Map map = new HashMap();
        map.put("order_id", "" + orderitemid);
        map.put("type", "" + type);
        // The map is wrapped by HttpIntent for UrlConfig.CONFIRM_STATUS and sent through
        // CallServer, and the reply is read as BaseModel.
        CallServer.getInstance().request(context, 1055, HttpIntent.getInstance().netPostParams(map, UrlConfig.CONFIRM_STATUS, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Success only notifies the owner; the null check allows the adapter to be used
                // without a refresh listener.
                if (onRefaresh != null) {
                    onRefaresh.callBack();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                // The server's error message reaches the toast listener if one is set; otherwise
                // nothing is reported from here.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, false, BaseModel.class);

    }

    /**
     * The field is read when the response arrives, so a listener set after a confirmation was sent
     * still receives that request's callback.
     */
    public void setOnRefaresh(OnRefaresh onRefaresh) {
        this.onRefaresh = onRefaresh;
    }

    OnRefaresh onRefaresh;

    /**
     * A single callback, fired after a successful confirm-receipt post.
     */
    public interface OnRefaresh {
        void callBack();
    }

    private OnAdapterToastListener onAdapterToastListener;

    /**
     * Receives the error message of a failed confirm-receipt post; it can be set at any time
     * before the response arrives.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
