/*
 * Shows the details of one shop order and lets the user act on it. onCreate reads order_status,
 * is_status, pagestatus and history from the launching Intent, chooses which layout sections are
 * visible, and then requests the order detail by order_id under tag 1053. When that response
 * reaches onSucceedV2, the views are filled, an adapter is built for the order's items, and click
 * handlers are attached for cancelling, paying, refunding, sending a reminder, viewing logistics
 * and confirming receipt. Each action sends its own tagged request, and its success is handled in
 * the same onSucceedV2 switch. The adapter's refresh callback re-runs the detail request, and
 * appendToLabel stops field labels from repeating across these reloads.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnYuEMsg;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.OrderInfoAdapter;
import co.cymebex.mian.ui.shop.bean.OrderInfo;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.AppUtil;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivity extends ActivitySupport {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call. Until then they are null.
     */
    @BindView(R.id.wuliu_info)
    TextView wuliuInfo;
    @BindView(R.id.orider_id)
    TextView oriderId;
    @BindView(R.id.deal_number)
    TextView dealNumber;
    @BindView(R.id.creat_time)
    TextView creatTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.shipments_time)
    TextView shipmentsTime;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.name)
    TextView
            name;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.address)
    TextView
            address;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.price_re)
    RelativeLayout priceRe;
    @BindView(R.id.count_goods)
    TextView countGoods;
    @BindView(R.id.price_all_text)
    TextView priceAllText;
    @BindView(R.id.order_list_view)
    NoScrollListView orderListView;
    @BindView(R.id.et_order_id)
    TextView etOrderId;
    @BindView(R.id.orderStatus)
    TextView orderStatusText;
    @BindView(R.id.residue_time)
    TextView residueTime;
    @BindView(R.id.go_pay)
    Button goPay;
    @BindView(R.id.cancel_order)
    Button cancelOrder;
    @BindView(R.id.invoice)
    TextView invoice;
    @BindView(R.id.shengqingtuihuan)
    Button shengqingtuihuan;
    @BindView(R.id.cuidan)
    Button cuidan;
    @BindView(R.id.order_list)
    LinearLayout orderList;
    @BindView(R.id.button_re_tools)
    LinearLayout buttonReTools;
    /**
     * Taken from the launching Intent. It sets the tool bar visibility in onCreate and is passed
     * unchanged to OrderInfoAdapter.
     */
    String is_status;
    @BindView(R.id.residue_time_title)
    TextView residueTimeTitle;
    @BindView(R.id.residue_time_and_price_all)
    RelativeLayout residueTimeAndPriceAll;
    @BindView(R.id.cancel_order_re)
    RelativeLayout cancelOrderRe;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.checkbox_re)
    RelativeLayout checkboxRe;
    @BindView(R.id.prices_all)
    TextView pricesAll;
    @BindView(R.id.prices_all_title)
    TextView pricesAllTitle;
    @BindView(R.id.returnjifen)
    TextView returnjifen;
    @BindView(R.id.yunfei)
    TextView yunfei;
    /**
     * Taken from the launching Intent before any data is loaded, so it decides the section layout
     * from what the caller passed. The status label is set later from the server's data.
     */
    String order_status;
    @BindView(R.id.shouguodizhi)
    RelativeLayout shouguodizhi;
    @BindView(R.id.address_re)
    RelativeLayout addressRe;
    @BindView(R.id.confirm_receipt)
    Button confirmReceipt;
    @BindView(R.id.look_wuliu)
    Button lookWuliu;
    @BindView(R.id.confirm_receipt_re)
    RelativeLayout confirmReceiptRe;
    @BindView(R.id.cuidan_and_tuikuan)
    RelativeLayout cuidanAndTuikuan;

    /**
     * Taken from the launching Intent. It is handed to OrderInfoAdapter and sent as the bus
     * message payload when the adapter asks for a refresh.
     */
    String pagestatus;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.caricon)
    ImageView caricon;
    @BindView(R.id.order_status_re)
    RelativeLayout orderStatusRe;
    @BindView(R.id.right_add)
    ImageView rightAdd;
    @BindView(R.id.title_ed)
    TextView titleEd;
    @BindView(R.id.title_count)
    TextView titleCount;
    /**
     * A shared toast callback for the adapter, the copy helper and the payment dialogs, so their
     * results appear as this activity's toasts. It is assigned at the end of onCreate and read in
     * the 1053 handler.
     */
    OnAdapterToastListener onAdapterToastListener;
    @BindView(R.id.time)
    TextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        setCtenterTitle("订单详情");
        // order_status must be present, because a switch on a null String throws
        // NullPointerException.
        order_status = getIntent().getStringExtra("order_status");
        is_status = getIntent().getStringExtra("is_status");
        pagestatus = getIntent().getStringExtra("pagestatus");
        // Defaults to false when the caller does not pass the extra.
        history = getIntent().getBooleanExtra("history",false);
        // Status 1 shows the remaining-time and total row with the cancel row. Status 2 shows
        // order info and price with the reminder and refund row. Status 6 shows the status row and
        // price with no action row. Status 8 shows the address section and the confirm-receipt
        // row. Cases 1 and 2 leave orderStatusRe as the layout sets it, and any other value
        // matches no case and leaves every section at its layout default.
        switch (order_status) {
            case "1"://等待付款
                shouguodizhi.setVisibility(View.GONE);
                orderInfo.setVisibility(View.GONE);
                residueTimeAndPriceAll.setVisibility(View.VISIBLE);
                priceRe.setVisibility(View.GONE);

                confirmReceiptRe.setVisibility(View.GONE);
                cuidanAndTuikuan.setVisibility(View.GONE);
                cancelOrderRe.setVisibility(View.VISIBLE);

                break;
            case "2"://待发货
                shouguodizhi.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
                residueTimeAndPriceAll.setVisibility(View.GONE);
                priceRe.setVisibility(View.VISIBLE);
                confirmReceiptRe.setVisibility(View.GONE);
                cuidanAndTuikuan.setVisibility(View.VISIBLE);
                cancelOrderRe.setVisibility(View.GONE);

                break;
            case "6"://待收货
                shouguodizhi.setVisibility(View.GONE);
                orderStatusRe.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                residueTimeAndPriceAll.setVisibility(View.GONE);
                priceRe.setVisibility(View.VISIBLE);
                confirmReceiptRe.setVisibility(View.GONE);
                cuidanAndTuikuan.setVisibility(View.GONE);
                cancelOrderRe.setVisibility(View.GONE);

                break;
            case "8"://已完成
                shouguodizhi.setVisibility(View.VISIBLE);
                orderStatusRe.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
                residueTimeAndPriceAll.setVisibility(View.GONE);
                priceRe.setVisibility(View.VISIBLE);
                confirmReceiptRe.setVisibility(View.VISIBLE);
                cuidanAndTuikuan.setVisibility(View.GONE);
                cancelOrderRe.setVisibility(View.GONE);
                break;
        }
        // is_status 1 shows the tool bar and 2, 3 or 4 hide it, while any other value leaves it
        // unchanged. The history check after initData sets the same view again, so that check
        // decides what the user finally sees.
        if ("1".equals(is_status)) {
            buttonReTools.setVisibility(View.VISIBLE);
        } else if ("2".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);

        } else if ("3".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);

        } else if ("4".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);
        }

        // Only starts the detail request. The views are filled when the response arrives in
        // onSucceedV2 under tag 1053.
        initData();
        if(history){
            buttonReTools.setVisibility(View.GONE);
        }else{
            buttonReTools.setVisibility(View.VISIBLE);
        }
        // Routes messages from the adapter, the clipboard helper and the payment dialogs into the
        // base class's success and failure toasts.
        onAdapterToastListener=new OnAdapterToastListener() {
            @Override
            public void onSuccess(String message) {
              showToastSuccess(message);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
    }

    /**
     * When true, the tool bar is hidden after initData, and the flag is passed to
     * OrderInfoAdapter.
     */
    boolean history;

    /**
     * Adds this screen's interface name to the bundle and lets the base class build the result
     * from it.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_mine_shop_order_info");
        return super.getBehaviour(bundle);
    }

    /**
     * Posts the Intent's order_id to the order detail URL under tag 1053, with OrderInfo as the
     * response type. It runs from onCreate and again from the adapter's refresh callback, so the
     * 1053 handler must give the same result when it runs more than once.
     */
    private void initData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("order_id", getIntent().getStringExtra("order_id"));//	order_id	订单id
        request(1053, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.ORDER_USER_DETAIL,
                getContext()),true,true, OrderInfo.class);
    }

    /**
     * Backs the cancel-order confirmation. It posts the order id to HISTORY_ORDER under tag 1059,
     * and onSucceedV2 handles its success.
     */
    public void deleteOrder(String order_id) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("order_id", order_id);//	order_id	订单id
        request(1059, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.HISTORY_ORDER,
                getContext()),true,true, BaseModel.class);
    }

    /**
     * The refund request for pay type 1, sent under tag 1089 with only the order id in the body.
     */
    private void setWX_REFUND(String order_id, int i) {
        Map requestMap = new HashMap<>();
        requestMap.put("order_id", "" + order_id);
        request(1089, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.WX_REFUND, getContext()), true, true, BaseModel.class);
    }

    /**
     * Chooses the refund endpoint from the pay type: 1 goes to WX_REFUND, 2 to ALI_REFUND and 6 to
     * AMOUNT_REFUND, each with its own tag. Any other value sends nothing. A null paytype would
     * throw in this switch, but the only caller checks that the extra is non-empty first.
     */
    private void backPay(String order_id, int i, String paytype) {
        switch (paytype) {
            case "1":
                setWX_REFUND(order_id, i);
                break;
            case "2":
                setALI_REFUND(order_id, i);
                break;
            case "6":
                setAMOUNT_REFUND(order_id, i);
                break;
        }

    }

    /**
     * The refund request for pay type 2, sent under tag 1090.
     */
    private void setALI_REFUND(String order_id, int i) {
        Map requestMap = new HashMap<>();
        requestMap.put("order_id", "" + order_id);
        request(1090, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.ALI_REFUND, getContext()), true, true, BaseModel.class);
    }

    /**
     * The refund request for pay type 6, sent under tag 1091.
     */
    private void setAMOUNT_REFUND(String order_id, int i) {
        Map requestMap = new HashMap<>();
        requestMap.put("order_id", "" + order_id);
        request(1091, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.AMOUNT_REFUND, getContext()), true, true, BaseModel.class);
    }

    /**
     * Switches on the tag that each request call passed. Tag 1053 fills the screen and wires every
     * button, and the other tags confirm a finished action to the user.
     */
    @Override
    public void onSucceedV2(int TAG, Object model) {
        super.onSucceedV2(TAG, model);
        switch (TAG) {

            case 1053:
                // The cast depends on initData having passed OrderInfo.class together with tag
                // 1053.
                OrderInfo orderInfo = (OrderInfo) model;
                OrderInfo.DataEntity data = orderInfo.getData();
                // The layout's label stays in front of the order number. For status 6 and 8,
                // setText below then replaces the whole text with the logistics number.
                appendToLabel(etOrderId, data.getOrder_number());
                // Prefixing "" turns the status into a String whatever its type, so a null becomes
                // "null" and matches no case. Only statuses 6 and 8 replace etOrderId with the
                // logistics number and make the status text open a dialog with the number and
                // carrier.
                switch ("" + data.getStatus()) {
                    case "1":
                        StrUtil.setText(orderStatusText,"等待付款");
                        break;
                    case "2":
                        StrUtil.setText(orderStatusText,"等待发货");

                        break;
                    case "6":
                        StrUtil.setText(orderStatusText,"查看物流");
                        etOrderId.setText("物流号：" + data.getLogistics_number());
                        // setOnClickListener replaces any listener from an earlier load, so
                        // refreshes do not stack handlers. The closure reads the data from this
                        // load.
                        orderStatusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("物流号：" + data.getLogistics_number() + "\n物流公司：" + data.getLogistics_company(),
                                        "取消", "复制", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog's second button copies the logistics
                                                // number, and the copy result is reported through
                                                // the shared toast listener.
                                                AppUtil.copy( data.getLogistics_number(), context, onAdapterToastListener);
                                            }
                                        });
                            }
                        });
                        break;
                    case "8":
                        etOrderId.setText("物流号：" + data.getLogistics_number());
                        StrUtil.setText(orderStatusText,"查看物流");
                        orderStatusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("物流号：" + data.getLogistics_number() + "\n物流公司：" + data.getLogistics_company(),
                                        "取消", "复制", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AppUtil.copy( data.getLogistics_number(), context, onAdapterToastListener);
                                            }
                                        });
                            }
                        });
                        break;
                }
                // Contact and phone are separated by four spaces.
                StrUtil.setText(name,data.getContacts()+"    "+data.getMobile());
                // A fresh adapter is built on every load, from the current item list and the
                // Intent's flags and order id.
                OrderInfoAdapter adapter = new OrderInfoAdapter(context, orderInfo.getData().getList(), is_status, getIntent().getStringExtra("order_id"), pagestatus, history);
                adapter.setOnAdapterToastListener(onAdapterToastListener);
                orderListView.setAdapter(adapter);
                // After a change made from inside the list, this reloads the detail and posts
                // MY_SERVICE with pagestatus as the payload, so bus subscribers can update their
                // own lists.
                adapter.setOnRefaresh(new OrderInfoAdapter.OnRefaresh() {
                    @Override
                    public void callBack() {
                        initData();
                        //更新列表
                        Message message = new Message();
                        message.what = BusConfig.MY_SERVICE;
                        message.obj = pagestatus;
                        RxBus.getDefault().post(message);
                    }
                });
                // The address parts are joined with no separator. For example, province A, city B,
                // area C and street D give ABCD.
                StrUtil.setText(address,data.getProvince()+data.getCity()+data.getArea()+data.getAddress());
                StrUtil.setText(time,"下单时间："+data.getOrder_time());
                // TextUtils.isEmpty is true for both null and "", so a missing invoice or coupon
                // shows the fixed placeholder text instead.
                if (!TextUtils.isEmpty(data.getInvoice())) {
                    StrUtil.setText(invoice,data.getInvoice());
                } else {
                    StrUtil.setText(invoice,"不开发票");
                }
                if (!TextUtils.isEmpty(data.getCoupon())) {
                    StrUtil.setText(coupon,data.getCoupon());
                } else {
                    StrUtil.setText(coupon,"未使用");
                }
                StrUtil.setText(jifenkeyong,"使用" + data.getUse_point() + "积分");

                // The points deduction is parsed from a string, formatted, and shown after a minus
                // sign and the currency symbol.
                StrUtil.setText(jifen,"-￥"+BigDecimalUtil.format(StrUtil.parseDouble((data.getInte_money()))));
                StrUtil.setText(residueTime,data.getBack_time());
                // A missing or empty freight value is shown as 0 inside the title. A freight value
                // of "5" gives "需付款（含运费：¥ 5）".
                if (TextUtils.isEmpty(data.getYunfei())) {
                    StrUtil.setText(pricesAllTitle,"需付款（含运费：¥ 0）");
                } else {
                    StrUtil.setText(pricesAllTitle,"需付款（含运费：¥ " + data.getYunfei() + "）");
                }
                StrUtil.setText(returnjifen,"返积分:" + data.getJifen());
                StrUtil.setText(priceAllText,"需付款：¥" + data.getTotal_price());
                StrUtil.setText(countGoods,""+data.getTotal_number());
                StrUtil.setText(priceAllText,"需付款：¥" + data.getTotal_price());
                StrUtil.setText(pricesAll,"¥"+data.getTotal_price());
                // Each call keeps the label from the layout and replaces only the value, so
                // reloads do not repeat earlier values.
                appendToLabel(oriderId, data.getOrder_number());
                appendToLabel(dealNumber, data.getTrade_number());
                appendToLabel(creatTime, data.getOrder_time());
                appendToLabel(payTime, data.getPay_time());
                appendToLabel(shipmentsTime, data.getReceive_time());
                // The first dialog button does nothing. The second button cancels the order using
                // the Intent's order_id, not the id in the response.
                cancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单？", "在考虑一下", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder(getIntent().getStringExtra("order_id"));
                            }
                        });
                    }
                });
                // Each tap first registers the third-party payment success callback, which posts
                // MY_SERVICE with payload "1". It then opens the pay dialog with the total as both
                // amounts, and then registers the handler for the user's choice of payment method.
                goPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                            @Override
                            public void onSuccessCallBack() {
                                Message message = Message.obtain();
                                message.what = BusConfig.MY_SERVICE;
                                message.obj = "1";
                                RxBus.getDefault().post(message);
                            }

                            @Override
                            public void onFildCallBack() {

                            }
                        });
                        RyDialogUtils.getInstaces(context).showStartPayDialog(data.getTotal_price() + "", data.getTotal_price() + "", data.getOrder_number(), OrderInfoActivity.this
                                , false, 0,onAdapterToastListener);
                        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                            @Override
                            public void yue(String orderid) {
                                // The balance choice first asks for the payment password. Balance
                                // payment starts only after the check succeeds, using the order
                                // number and the entered text.
                                RyDialogUtils.getInstaces(context).setPaypassWord(  onAdapterToastListener);
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String text) {
                                        Payutils.getInstaces(context).startYuEPay(data.getOrder_number(), text);
                                        Payutils.getInstaces(context).setOnYuEMsg(new OnYuEMsg() {
                                            @Override
                                            public void callBack(boolean success, String msg) {
                                                // Only a successful balance payment closes the
                                                // screen, shows a toast and posts MY_SERVICE with
                                                // "1". A false result shows nothing here.
                                                if (success) {
                                                    finish();
                                                    showToastSuccess("支付成功");
                                                    Message message = Message.obtain();
                                                    message.what = BusConfig.MY_SERVICE;
                                                    message.obj = "1";
                                                    RxBus.getDefault().post(message);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void filed(String msg) {
                                        showToastFiled(msg);
                                    }
                                });
                            }

                            @Override
                            public void wechat(String orderid) {
                                // WeChat and Alipay payments use the order number from the loaded
                                // data. They ignore the orderid argument that the dialog passes.
                                Payutils.getInstaces(context).startWXPay(data.getOrder_number());
                            }

                            @Override
                            public void alipay(String orderid) {
                                Payutils.getInstaces(context).startAliPay(data.getOrder_number());

                            }
                        });
                    }
                });
                // The refund dialog opens only when the launching Intent carried a non-empty
                // paytype. Otherwise the tap does nothing.
                shengqingtuihuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("paytype"))) {
                            RyDialogUtils.getInstaces(context).showDialogInfo("订单还未发货，是否申请退款？", "再想想", "我已决定", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the Intent's order id and pay type to backPay, which
                                    // picks the matching refund endpoint.
                                    backPay(getIntent().getStringExtra("order_id"), 0, getIntent().getStringExtra("paytype"));
                                }
                            });
                        }

                    }
                });
                // Posts the order id to REMINDER under tag 1054. Each tap sends a new request.
                cuidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> requestMap = new HashMap<>();
                        requestMap.put("order_id", "" + getIntent().getStringExtra("order_id"));//	order_id	订单id
                        request(1054, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.REMINDER,
                                getContext()),true,true, BaseModel.class);
                    }
                });
                lookWuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Prefixing "" means a missing order_id extra is passed on as the text
                        // "null".
                        context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("order_id", "" + getIntent().getStringExtra("order_id")));
                    }
                });
                // The receipt is confirmed only from the dialog's second button. It posts the
                // order id with type 2 to CONFIRM_STATUS under tag 1055.
                confirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> requestMap = new HashMap<>();
                                requestMap.put("order_id", "" + getIntent().getStringExtra("order_id"));//	order_id	订单id
                                requestMap.put("type", "2");
                                request(1055, HttpIntent.getInstance().netPostParams(requestMap, UrlConfig.CONFIRM_STATUS,
                                        getContext()),true,true, BaseModel.class);
                            }
                        });

                    }
                });
                break;
            // The reminder needs only a toast, and the screen stays open.
            case 1054:
                showToastSuccess("催单成功");
                break;
            // After the cancellation succeeds, this shows its message through the finishing toast
            // helper and passes false to allViewIsClick.
            case 1059:
                showToastSuccessFinish("订单已取消");
                allViewIsClick(false);
                break;
            // All three refund tags show the same message, so the user cannot tell which pay type
            // the refund went through.
            case 1089:
                showToastSuccess("已提交退款申请！");
                break;
            case 1090:
                showToastSuccess("已提交退款申请！");
                break;
            case 1091:
                showToastSuccess("已提交退款申请！");
                break;
            // Receipt confirmation ends the same way as cancellation: the finishing toast helper
            // runs, then allViewIsClick(false).
            case 1055:
                showToastSuccessFinish("确认成功");
                allViewIsClick(false);
                break;
        }
    }

    /**
     * Keeps the layout's label from the first call, then shows that label followed by value.
     */
    private void appendToLabel(TextView view, String value) {
        // The tag holds the label only while it is null, so nothing else may use this view's tag.
        // For example, label "A:" with value "7" gives "A:7". A reload with "8" first resets the
        // view to "A:" and gives "A:8", not "A:78". If setText changes the view after the first
        // call, as status 6 and 8 do for etOrderId, the next call still brings back the original
        // label.
        if (view.getTag() == null) {
            view.setTag(view.getText().toString());
        }
        view.setText((String) view.getTag());
        view.append(value);
    }

    /**
     * Only delegates, so failures on every tag get the base class's handling. Views and listeners
     * keep whatever the last successful load set.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
    }

}
