/*
 * Renders each item of one order as a list row showing picture, name, size, color, quantity, price
 * and points, plus a status control. The control's text, style and tap action depend on the
 * adapter-wide order status and on the item's own type and status codes. getView reads each row's
 * OrderInfo.DataEntity.ListEntity from mDatas and, through nested branches, does one of four
 * things: hides the control, shows a plain label, opens ExchangedFlowActivity for the return or
 * exchange flow, or attaches MyClick. MyClick asks for confirmation in a dialog, then setAffirm
 * sends the item id through HttpMethods. On success it calls the OnRefaresh callback registered by
 * the host. The order id, page status and history flag are set in the constructor and read by
 * every row.
 */
package co.cymebex.mian.adapter;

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
import co.cymebex.mian.bean.OrderInfo;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.ExchangedFlowActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoAdapter extends CommonAdapter {
    /**
     * Order-level status code chosen by the caller; getView handles "1" through "4" and hides the
     * status control for any other value, null included, because the "x".equals(...) tests are all
     * false for null.
     */
    String order_status;
    /**
     * Id of the whole order, sent as the "order_id" extra whenever a row opens
     * ExchangedFlowActivity, while product and item ids come from the row itself.
     */
    String orderid;
    /**
     * Passed unchanged as the "pagestatus" extra to ExchangedFlowActivity; nothing else in this
     * adapter reads it.
     */
    String pagestatus;
    /**
     * When true, return-type items under order status "2" and every row under order status "4"
     * show a fixed returned label instead of status-driven controls.
     */
    boolean history;
    /**
     * Optional listener set through setOnRefaresh; while it is null a successful receipt
     * confirmation triggers no reload.
     */
    OnRefaresh onRefaresh;


    /**
     * datas must hold OrderInfo.DataEntity.ListEntity elements, since getView casts each one to
     * that type; the other arguments are stored for use by every row.
     */
    public OrderInfoAdapter(Context context, List datas, String order_status, String orderid, String pagestatus, boolean history) {
        super(context, datas);
        this.order_status = order_status;
        this.orderid = orderid;
        this.pagestatus = pagestatus;
        this.history = history;
    }

    /**
     * Picks the status presentation first by order_status, then by the item's getType() and
     * getStatus() codes, then fills the common goods fields. Trace: with order_status "2", type
     * "0" and status "4", the control becomes the confirm button wired to MyClick; with status "3"
     * instead it becomes a plain label with no listener; with status "5" it is hidden.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, so each branch below must set every property it
        // depends on, or the values from the item last shown in that row stay on screen.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
        }
        ImageView goodsIcon = ViewHolder.get(view, R.id.goods_icon);
        TextView goodsName = ViewHolder.get(view, R.id.goods_name);
        TextView goodsSize = ViewHolder.get(view, R.id.goods_size);
        TextView goodsMoney = ViewHolder.get(view, R.id.goods_money);
        TextView goodsJifen = ViewHolder.get(view, R.id.goods_jifen);
        TextView statusView = ViewHolder.get(view, R.id.status);
        // Declared final so the anonymous click listeners below capture this row's item; each
        // listener opens the flow for the item bound when it was created.
        final OrderInfo.DataEntity.ListEntity listBean = (OrderInfo.DataEntity.ListEntity) mDatas.get(i);

        // Order status "1" never shows the control, whatever the item's type or status.
        if ("1".equals(order_status)) {
            statusView.setVisibility(View.GONE);
        } else if ("2".equals(order_status)) {
            // Set visible first because a recycled row may still be hidden by an earlier item's
            // GONE branch.
            statusView.setVisibility(View.VISIBLE);
            if ("0".equals(listBean.getType())) {//正常
                // Only a normal-type item in status "4" gets the confirm button; MyClick is keyed
                // by the item id, not by the adapter's orderid.
                if ("4".equals(listBean.getStatus())) {
                    statusView.setText("确认收货");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new MyClick(listBean.getOrder_item_id()));
                    // 10 dp left and right and 2 dp top and bottom give the button drawable room
                    // around its text; the plain-label branches reset padding to 0 so a recycled
                    // button row does not keep it.
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                } else if ("3".equals(listBean.getStatus())) {
                    // Plain label: the listener is cleared so taps do nothing, padding is zeroed
                    // and a white background replaces the button drawable.
                    statusView.setText("已收货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else if ("1".equals(listBean.getStatus())) {
                    // A normal item in status "1" or "2" still links to the negotiation screen,
                    // with the return title passed as "title_name".
                    statusView.setText("退货中");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The adapter's orderid is turned into a String by the "" prefix, so a
                            // null id arrives as the text "null"; product and item ids come from
                            // the captured listBean.
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(listBean.getStatus())) {
                    // Same target and extras as the status "1" branch; only the label text
                    // differs.
                    statusView.setText("已退货");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                        }
                    });
                }else{
                    // Any other status code of a normal item hides the control.
                    statusView.setVisibility(View.GONE);
                }
            } else if ("1".equals(listBean.getType())) {//退货
                // With history set, a return item shows the returned label whatever its status,
                // and any earlier listener on the recycled view is removed.
                if (history) {
                    statusView.setText("已退货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else {
                    // Without history, return items use status "1" and "2" for a tappable button
                    // and "3" for a plain label.
                    if ("1".equals(listBean.getStatus())) {
                        statusView.setText("退货中");
                        statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                        statusView.setTextColor(Color.parseColor("#F6A623"));
                        statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                        statusView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                            }
                        });
                    } else if ("2".equals(listBean.getStatus())) {
                        // Still tappable with the return title, unlike status "3" below, which
                        // shows the same text without an action.
                        statusView.setText("已退货");
                        statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                        statusView.setTextColor(Color.parseColor("#F6A623"));
                        statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                        statusView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                            }
                        });
                    } else if ("3".equals(listBean.getStatus())) {
                        // Same text as status "2" above, but as a plain label with no tap action.
                        statusView.setText("已退货");
                        statusView.setGravity(Gravity.RIGHT);
                        statusView.setOnClickListener(null);
                        statusView.setPadding(0,0,0,0);
                        statusView.setBackgroundResource(R.drawable.white);
                        statusView.setTextColor(Color.parseColor("#848484"));
                    } else {
                        // Unknown status codes of a return item hide the control.
                        statusView.setVisibility(View.GONE);
                    }
                }
            } else if ("2".equals(listBean.getType())) {//换货
                // Exchange items in status "1" and "2" get identical text and styling and both
                // open the flow with the exchange title instead of the return title.
                if ("1".equals(listBean.getStatus())) {
                    statusView.setText("换货中");
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商换货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(listBean.getStatus())) {
                    statusView.setText("换货中");
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商换货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(listBean.getStatus())) {
                    // Status "3" of an exchange item shows the same plain received label as a
                    // normal item in status "3".
                    statusView.setText("已收货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }else{
                // Any type code other than "0", "1" or "2", null included, hides the control.
                statusView.setVisibility(View.GONE);
            }
        } else if ("3".equals(order_status)) {
            // Repeats the visibility reset for recycled rows; unlike order status "2", this branch
            // ignores history, so return items are labelled only by their status code.
            statusView.setVisibility(View.VISIBLE);
            if ("0".equals(listBean.getType())) {//正常
                // Same confirm button as under order status "2"; setting padding before the text
                // color here does not change the result.
                if ("4".equals(listBean.getStatus())) {
                    statusView.setText("确认收货");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new MyClick(listBean.getOrder_item_id()));
                } else if ("3".equals(listBean.getStatus())) {
                    statusView.setText("已收货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else if ("1".equals(listBean.getType())) {//退货
                // Return items here use the same three status codes and targets as the non-history
                // case under order status "2".
                if ("1".equals(listBean.getStatus())) {
                    statusView.setText("退货中");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(listBean.getStatus())) {

                    // Still tappable, passing the same extras as the status "1" branch.
                    statusView.setText("已退货");
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商退货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(listBean.getStatus())) {
                    // Same text as status "2", shown as a plain label without an action.
                    statusView.setText("已退货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else if ("2".equals(listBean.getType())) {//换货
                // Exchange branch mirrors the one under order status "2": status "1" and "2" open
                // the exchange flow, and "3" is a plain received label.
                if ("1".equals(listBean.getStatus())) {
                    statusView.setText("换货中");
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商换货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("2".equals(listBean.getStatus())) {
                    statusView.setText("换货中");
                    statusView.setPadding(DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2),DeviceUtils.dp2px(context,10),DeviceUtils.dp2px(context,2));
                    statusView.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    statusView.setTextColor(Color.parseColor("#F6A623"));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", "" + orderid).putExtra("productid", listBean.getProduct_id()).putExtra("orderitemid", listBean.getOrder_item_id()).putExtra("title_name", "协商换货").putExtra("pagestatus", pagestatus));
                        }
                    });
                } else if ("3".equals(listBean.getStatus())) {
                    statusView.setText("已收货");
                    statusView.setGravity(Gravity.RIGHT);
                    statusView.setOnClickListener(null);
                    statusView.setPadding(0,0,0,0);
                    statusView.setBackgroundResource(R.drawable.white);
                    statusView.setTextColor(Color.parseColor("#848484"));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }else{
                // Unknown type codes hide the control.
                statusView.setVisibility(View.GONE);
            }

        } else if ("4".equals(order_status)) {
            // Under order status "4" the result depends only on history, not on the item's type or
            // status.
            if (history) {
                statusView.setText("已退货");
                statusView.setGravity(Gravity.RIGHT);
                statusView.setPadding(0,0,0,0);
                statusView.setBackgroundResource(R.drawable.white);
                statusView.setTextColor(Color.parseColor("#848484"));
                // Visibility is set last here, since this branch does not make the control visible
                // up front as "2" and "3" do.
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

        } else {
            // Any other order status, null included, hides the control.
            statusView.setVisibility(View.GONE);
        }
        // The goods fields below are filled for every row, whichever status branch ran.
        PImageLoaderUtils.getInstance().displayIMG(listBean.getGoods_image(), goodsIcon, context);
        StrUtil.setText(goodsName, listBean.getGoods_name());
        // Example: size "M", color "R" and number 2 give "尺寸：M  颜色：R  X2"; a null field is
        // concatenated as the text "null".
        StrUtil.setText(goodsSize, "尺寸：" + listBean.getSize_name() + "  颜色：" + listBean.getColor_name() + "  X" + listBean.getNumber());
        // The price is prefixed with the currency sign, so "99.00" becomes "￥99.00".
        StrUtil.setText(goodsMoney, "￥" + listBean.getGoods_price());
        StrUtil.setText(goodsJifen, "获赠积分：" + listBean.getIntegral());
        return view;
    }

    /**
     * 确认收货
     */
    class MyClick implements View.OnClickListener {
        /**
         * Item id captured when the row is bound; a new MyClick is created each time the confirm
         * branch runs, so it always matches the current item.
         */
        private String order_item_id;

        public MyClick(String order_item_id) {
            this.order_item_id = order_item_id;
        }

        /**
         * Sends nothing directly; the request goes out only when the user confirms in the dialog.
         */
        @Override
        public void onClick(View view) {
            // The first listener is empty, so declining sends no request; only the second listener
            // calls setAffirm.
            RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                @Override
                public void onClick(View view) {
                }
            }, new MyOnCliclListener() {
                @Override
                public void onClick(View view) {
                    // The item id is passed as setAffirm's order_id argument, and "1" is the only
                    // type value sent from this class.
                    setAffirm(order_item_id, "1");
                }
            });
        }
    }

    /**
     * Sends the receipt confirmation through HttpMethods.confirmStatus with a two-entry map; its
     * only caller here is MyClick, which passes an order item id and type "1".
     */
    private void setAffirm(String order_id, String type) {
        // Both values are made Strings by the "" prefix, so the server receives text even for a
        // null id ("null").
        Map map = new HashMap();
        map.put("order_id", "" + order_id);
        map.put("type", "" + type);
        // On success super runs first, then the refresh callback; the adapter never updates
        // listBean itself, so the host's reload is how the new status reaches the list.
        ProgressSubscriber subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if (onRefaresh != null) {
                    onRefaresh.callBack();
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Failure handling is left entirely to ProgressSubscriber; no refresh is
                // triggered.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().confirmStatus(subscriber, map, context);
    }


    /**
     * Replaces any earlier listener; passing null switches the post-confirmation refresh off.
     */
    public void setOnRefaresh(OnRefaresh onRefaresh) {
        this.onRefaresh = onRefaresh;
    }

    /**
     * Implemented by the host to reload the order after a receipt confirmation succeeds; callBack
     * takes no arguments, so the host must already know what to reload.
     */
    public interface OnRefaresh {
        void callBack();
    }

}
