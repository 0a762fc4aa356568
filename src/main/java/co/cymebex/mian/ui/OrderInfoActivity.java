/*
 * Shows one order's details, loaded from the server by the Intent's order_id, and wires the
 * buttons that act on it: cancel, pay, refund, remind, track and confirm receipt. onCreate binds
 * the views, reads the launching Intent's extras and uses order_status and is_status to pick which
 * layout blocks and tool row are visible, then calls initData. initData sends the request, and its
 * success callback fills the views from OrderInfo.DataEntity and sets the click listeners of the
 * six buttons. Each listener opens a dialog, starts an activity or sends a request through
 * HttpMethods, and reports back with a toast, finish() or an RxBus message. initData can run again
 * whenever the list adapter calls back.
 */
package co.cymebex.mian.ui;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.OrderInfoAdapter;
import co.cymebex.mian.bean.OrderInfo;
import co.cymebex.mian.model.OnYuEMsg;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.AppUtil;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivity extends ActivitySupport {

    @InjectView(R.id.wuliu_info)
    TextView wuliuInfo;
    @InjectView(R.id.right_add)
    ImageView rightAdd;
    @InjectView(R.id.shouguodizhi)
    RelativeLayout shouguodizhi;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.name_title)
    TextView nameTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address_title)
    TextView addressTitle;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.address_re)
    RelativeLayout addressRe;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.checkbox_re)
    RelativeLayout checkboxRe;
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    @InjectView(R.id.invoice_title)
    TextView invoiceTitle;
    @InjectView(R.id.invoice)
    TextView invoice;
    @InjectView(R.id.coupon_title)
    TextView couponTitle;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.jifen_title)
    TextView jifenTitle;
    @InjectView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @InjectView(R.id.jifen)
    TextView jifen;
    @InjectView(R.id.prices_all_title)
    TextView pricesAllTitle;
    @InjectView(R.id.returnjifen)
    TextView returnjifen;
    @InjectView(R.id.price_all_text)
    TextView priceAllText;
    @InjectView(R.id.residue_time)
    TextView residueTime;
    @InjectView(R.id.orider_id)
    TextView oriderId;
    @InjectView(R.id.deal_number)
    TextView dealNumber;
    @InjectView(R.id.creat_time)
    TextView creatTime;
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.shipments_time)
    TextView shipmentsTime;
    @InjectView(R.id.order_info)
    LinearLayout orderInfo;
    @InjectView(R.id.cancel_order)
    Button cancelOrder;
    @InjectView(R.id.go_pay)
    Button goPay;
    @InjectView(R.id.cancel_order_re)
    RelativeLayout cancelOrderRe;
    @InjectView(R.id.prices_all)
    TextView pricesAll;
    @InjectView(R.id.caricon)
    ImageView caricon;
    /**
     * Bound to R.id.orderStatus. For server statuses "6" and "8" it also becomes clickable and
     * opens the logistics dialog.
     */
    @InjectView(R.id.orderStatus)
    TextView orderStatusText;
    @InjectView(R.id.order_status_re)
    RelativeLayout orderStatusRe;
    @InjectView(R.id.confirm_receipt)
    Button confirmReceipt;
    @InjectView(R.id.cuidan)
    Button cuidan;
    @InjectView(R.id.cuidan_and_tuikuan)
    RelativeLayout cuidanAndTuikuan;
    @InjectView(R.id.residue_time_title)
    TextView residueTimeTitle;
    @InjectView(R.id.residue_time_and_price_all)
    RelativeLayout residueTimeAndPriceAll;
    @InjectView(R.id.shengqingtuihuan)
    Button shengqingtuihuan;
    @InjectView(R.id.title_ed)
    TextView titleEd;
    @InjectView(R.id.count_goods)
    TextView countGoods;
    @InjectView(R.id.title_count)
    TextView titleCount;
    @InjectView(R.id.price_re)
    RelativeLayout priceRe;
    @InjectView(R.id.look_wuliu)
    Button lookWuliu;
    @InjectView(R.id.confirm_receipt_re)
    RelativeLayout confirmReceiptRe;
    @InjectView(R.id.button_re_tools)
    LinearLayout buttonReTools;
    @InjectView(R.id.et_order_id)
    TextView etOrderId;
    @InjectView(R.id.order_list)
    LinearLayout orderList;
    /**
     * pagestatus, order_status and is_status are read from the launching Intent in onCreate and
     * are null when the extra is absent. pagestatus goes to the adapter and is also the payload of
     * the refresh message.
     */
    String pagestatus;
    String order_status;
    @InjectView(R.id.yunfei)
    TextView yunfei;
    String is_status;
    /**
     * Read with default false and only handed on to OrderInfoAdapter.
     */
    boolean history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks up the @InjectView ids
        // in the inflated layout and throws if one is missing.
        setContentView(R.layout.activity_orderinfo);
        ButterKnife.inject(this);
        setCtenterTitle("订单详情");
        order_status = getIntent().getStringExtra("order_status");
        is_status = getIntent().getStringExtra("is_status");
        pagestatus = getIntent().getStringExtra("pagestatus");
        history = getIntent().getBooleanExtra("history", false);
        // order_status picks which blocks show. A String switch on null throws
        // NullPointerException, so the caller must pass this extra. A value other than "1", "2",
        // "6" or "8" leaves every block as the layout declares it, and only "6" and "8" touch
        // orderStatusRe.
        switch (order_status) {
            // Status "1" shows residueTimeAndPriceAll and cancelOrderRe and hides shouguodizhi,
            // orderInfo, priceRe, confirmReceiptRe and cuidanAndTuikuan.
            case "1":
                shouguodizhi.setVisibility(View.GONE);
                orderInfo.setVisibility(View.GONE);
                residueTimeAndPriceAll.setVisibility(View.VISIBLE);
                priceRe.setVisibility(View.GONE);
                confirmReceiptRe.setVisibility(View.GONE);
                cuidanAndTuikuan.setVisibility(View.GONE);
                cancelOrderRe.setVisibility(View.VISIBLE);
                break;
            // Status "2" shows orderInfo, priceRe and cuidanAndTuikuan, and hides shouguodizhi,
            // residueTimeAndPriceAll, confirmReceiptRe and cancelOrderRe.
            case "2":
                shouguodizhi.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
                residueTimeAndPriceAll.setVisibility(View.GONE);
                priceRe.setVisibility(View.VISIBLE);
                confirmReceiptRe.setVisibility(View.GONE);
                cuidanAndTuikuan.setVisibility(View.VISIBLE);
                cancelOrderRe.setVisibility(View.GONE);
                break;
            // Statuses "6" and "8" differ only in two blocks: "6" shows orderStatusRe and hides
            // shouguodizhi, and "8" does the reverse. Both show orderInfo, priceRe and
            // confirmReceiptRe.
            case "6":
                shouguodizhi.setVisibility(View.GONE);
                orderStatusRe.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                residueTimeAndPriceAll.setVisibility(View.GONE);
                priceRe.setVisibility(View.VISIBLE);
                confirmReceiptRe.setVisibility(View.VISIBLE);
                cuidanAndTuikuan.setVisibility(View.GONE);
                cancelOrderRe.setVisibility(View.GONE);
                break;
            case "8":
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

        // is_status only toggles buttonReTools: "1" shows it, "2" to "4" hide it, and null or any
        // other value leaves the layout's setting. Calling equals on the literal keeps a missing
        // extra from throwing.
        if ("1".equals(is_status)) {
            buttonReTools.setVisibility(View.VISIBLE);
        } else if ("2".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);
        } else if ("3".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);
        } else if ("4".equals(is_status)) {
            buttonReTools.setVisibility(View.GONE);
        }
        // Runs last so the visibility chosen above is already in place. The response callback sets
        // texts, the adapter and listeners, but no block visibility.
        initData();
    }

    /**
     * Fetches the order named by the Intent's order_id and fills the screen in the success
     * callback. The adapter's refresh callback re-enters this method, so each step inside must be
     * repeatable. Click listeners are replaced rather than added, a new adapter replaces the old
     * one, and appendToLayoutText keeps its labels from growing on each load.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        ProgressSubscriber<OrderInfo> progressSubscriber = new ProgressSubscriber<OrderInfo>(context) {
            @Override
            public void onSuccess(OrderInfo info) {
                super.onSuccess(info);
                // data is final so the anonymous listeners below can capture it. Each set of
                // listeners therefore acts on the response that created it.
                final OrderInfo.DataEntity data = info.getData();
                // Shows the order number after the text the layout first held in the view. For
                // statuses "6" and "8", the setText calls below replace it with the logistics number.
                appendToLayoutText(etOrderId, data.getOrder_number());

                // The response status is turned into text with "" + so it can be matched against
                // string cases. Only "1", "2", "6" and "8" set the status label, and any other
                // value leaves the label and etOrderId as they already were.
                switch ("" + data.getStatus()) {
                    case "1":
                        StrUtil.setText(orderStatusText, "等待付款");
                        break;
                    case "2":
                        StrUtil.setText(orderStatusText, "等待发货");
                        break;
                    case "6":
                        StrUtil.setText(orderStatusText, "查看物流");
                        // Overwrites the order number that appendToLayoutText just wrote. The
                        // layout text cached in the view's tag is untouched, so a later load with
                        // status "1" or "2" shows the label plus order number again.
                        etOrderId.setText("物流号：" + data.getLogistics_number());
                        // Only statuses "6" and "8" attach this listener, and no path removes it,
                        // so it stays on orderStatusText for the life of the view.
                        orderStatusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shows the logistics number and company. Its first
                                // button's handler is empty, and the second passes the logistics
                                // number to AppUtil.copy and then shows a toast.
                                RyDialogUtils.getInstaces(context).showDialogInfo("物流号：" + data.getLogistics_number() + "\n物流公司：" + data.getLogistics_company(), "取消", "复制", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AppUtil.copy(data.getLogistics_number(), context);
                                                ToastUtil.showShort(context,"复制成功！");
                                            }
                                        }
                                );

                            }
                        });
                        break;
                    // Same dialog and copy action as status "6"; only the order of setting
                    // etOrderId and the label differs.
                    case "8":
                        etOrderId.setText("物流号：" + data.getLogistics_number());
                        StrUtil.setText(orderStatusText, "查看物流");
                        orderStatusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("物流号：" + data.getLogistics_number() + "\n物流公司：" + data.getLogistics_company(), "取消", "复制", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AppUtil.copy(data.getLogistics_number(), context);
                                                ToastUtil.showShort(context,"复制成功！");
                                            }
                                        }
                                );
                            }
                        });
                        break;
                }
                // Contact name and mobile are joined by four spaces into one text.
                StrUtil.setText(name, data.getContacts() + "    " + data.getMobile());
                // Built anew on each response from the item list, is_status, order_id, pagestatus
                // and history, then set on the list view in place of any earlier adapter.
                OrderInfoAdapter adapter = new OrderInfoAdapter(context, info.getData().getList(), is_status, getIntent().getStringExtra("order_id"), pagestatus, history);
                orderListView.setAdapter(adapter);
                // When the adapter invokes callBack, the screen reloads through initData. An RxBus
                // message with what MY_SERVICE and obj pagestatus is also posted for any
                // subscriber.
                adapter.setOnRefaresh(new OrderInfoAdapter.OnRefaresh() {
                    @Override
                    public void callBack() {
                        initData();
                        Message messag = new Message();
                        messag.what = BusConfig.MY_SERVICE;
                        messag.obj = pagestatus;
                        RxBus.getDefault().post(messag);
                    }
                });
                // Province, city, area and street address are joined with no separator.
                StrUtil.setText(address, data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
                StrUtil.setText(time, "下单时间：" + data.getOrder_time());
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // fixed text for invoice and for coupon.
                if (!TextUtils.isEmpty(data.getInvoice())) {
                    StrUtil.setText(invoice, data.getInvoice());
                } else {
                    StrUtil.setText(invoice, "不开发票");
                }
                if (!TextUtils.isEmpty(data.getCoupon())) {
                    StrUtil.setText(coupon, data.getCoupon());
                } else {
                    StrUtil.setText(coupon, "未使用");
                }
                StrUtil.setText(jifenkeyong, "使用" + data.getUse_point() + "积分");
                // The points-money string goes through StrUtil.parseDouble and
                // BigDecimalUtil.format before the minus and yen prefix.
                StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(data.getInte_money())));
                StrUtil.setText(residueTime, data.getBack_time());
                // A null or empty shipping fee is shown as 0; otherwise the raw string goes into
                // the title, e.g. yunfei "8" gives "需付款（含运费：¥ 8）".
                if (TextUtils.isEmpty(data.getYunfei())) {
                    StrUtil.setText(pricesAllTitle, "需付款（含运费：¥ 0）");
                } else {
                    StrUtil.setText(pricesAllTitle, "需付款（含运费：¥ " + data.getYunfei() + "）");
                }
                StrUtil.setText(returnjifen, "返积分:" + data.getJifen());
                StrUtil.setText(priceAllText, "需付款：¥" + data.getTotal_price());
                // Appending "" turns the count into a String for setText.
                StrUtil.setText(countGoods, data.getTotal_number() + "");
                StrUtil.setText(priceAllText, "需付款：¥" + data.getTotal_price());
                StrUtil.setText(pricesAll, "¥" + data.getTotal_price());
                // These show each value after the text the layout first held in each view.
                appendToLayoutText(oriderId, data.getOrder_number());
                appendToLayoutText(dealNumber, data.getTrade_number());
                appendToLayoutText(creatTime, data.getOrder_time());
                appendToLayoutText(payTime, data.getPay_time());
                appendToLayoutText(shipmentsTime, data.getReceive_time());
                // Cancelling asks first. Only the dialog's second button calls deleteOrder, with
                // order_id read again from the Intent; the first button's handler is empty.
                cancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单？", "在考虑一下", "我已决定", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteOrder(getIntent().getStringExtra("order_id"));
                                    }
                                }
                        );

                    }
                });
                // Sets up payment in three steps. It registers Payutils' OnThridClick callback,
                // opens the pay dialog with the total price and order number, and then sets the
                // listener that receives the chosen method.
                goPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                            @Override
                            public void onSuccessCallBack() {
                                // On the OnThridClick success callback, a MY_SERVICE message with
                                // obj "1" is posted on RxBus. The failure callback is empty, so
                                // the screen stays as it is.
                                Message messag = Message.obtain();
                                messag.what = BusConfig.MY_SERVICE;
                                messag.obj = "1";

                                RxBus.getDefault().post(messag);

                            }

                            @Override
                            public void onFildCallBack() {

                            }
                        });
                        RyDialogUtils.getInstaces(context).showStartPayDialog("" + data.getTotal_price(), data.getTotal_price() + "", data.getOrder_number(), OrderInfoActivity.this, false, 0);
                        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {

                            // This path asks for a pay password through RyDialogUtils. On success
                            // its OnCheckListener gets the checked value, and on failure it gets a
                            // message that is shown as a toast.
                            @Override
                            public void yue(String value) {
                                RyDialogUtils.getInstaces(context).setPaypassWord();
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String value) {
                                        // The checked value and the order number go to
                                        // startYuEPay, and the OnYuEMsg listener then receives the
                                        // outcome.
                                        Payutils.getInstaces(context).startYuEPay(data.getOrder_number(), value);
                                        Payutils.getInstaces(context).setOnYuEMsg(new OnYuEMsg() {
                                            @Override
                                            public void callBack(boolean isypay, String msg) {
                                                // Only a successful result acts: the activity
                                                // finishes, shows a toast and posts the same
                                                // MY_SERVICE message with obj "1" as the
                                                // OnThridClick path. A false result does nothing,
                                                // and msg is not shown.
                                                if (isypay) {
                                                    finish();
                                                    ToastUtil.showShort(context, "支付成功");
                                                    Message messag = Message.obtain();
                                                    messag.what = BusConfig.MY_SERVICE;
                                                    messag.obj = "1";
                                                    RxBus.getDefault().post(messag);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void filed(String msg) {
                                        ToastUtil.showShort(context, msg);
                                    }
                                });

                            }

                            @Override
                            public void wechat(String orderid) {
                                Payutils.getInstaces(context).startWXPay(data.getOrder_number());
                            }

                            @Override
                            public void alipay(String orderid) {
                                Payutils.getInstaces(context).startAliPay(data.getOrder_number());
                            }
                        });
                    }
                });
                shengqingtuihuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refund dialog opens only when the Intent carries a non-empty
                        // paytype; without one, tapping does nothing.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("paytype"))) {
                            RyDialogUtils.getInstaces(context).showDialogInfo("订单还未发货，是否申请退款？", "再想想", "我已决定", new MyOnCliclListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }, new MyOnCliclListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // backPay chooses the refund request from paytype,
                                            // which the check above has already shown to be
                                            // non-null, so its String switch cannot throw here.
                                            backPay(getIntent().getStringExtra("order_id"), 0, getIntent().getStringExtra("paytype"));
                                        }
                                    }
                            );
                        }
                    }
                });
                cuidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends a reminder request for this order and toasts on success. Because
                        // of the "" + prefix, a missing order_id extra is sent as the text "null".
                        Map map = new HashMap<>();
                        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
                        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                super.onSuccess(baseModel);
                                ToastUtil.showShort(context, "催单成功");
                            }

                            @Override
                            public void onError(BaseModel baseModel) {
                                super.onError(baseModel);
                            }
                        };
                        HttpMethods.getInstance().reminder(progressSubscriber, map, context);
                    }
                });
                lookWuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens LogisticsActivity with the order_id string. The "" + prefix makes
                        // a missing extra arrive as "null" rather than null.
                        context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("order_id", "" + getIntent().getStringExtra("order_id")));
                    }
                });
                confirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }
                                , new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Map map = new HashMap<>();
                                        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
                                        // The type "2" flag is sent with order_id to
                                        // confirmStatus. On success the activity shows a toast and
                                        // finishes.
                                        map.put("type", "2");
                                        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
                                            @Override
                                            public void onSuccess(BaseModel baseModel) {
                                                super.onSuccess(baseModel);
                                                ToastUtil.showShort(context, "确认成功");
                                                finish();
                                            }

                                            @Override
                                            public void onError(BaseModel baseModel) {
                                                super.onError(baseModel);
                                            }
                                        };
                                        HttpMethods.getInstance().confirmStatus(progressSubscriber, map, context);
                                    }

                                }
                        );
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        // The request is sent here; everything in the subscriber above runs only once it answers.
        HttpMethods.getInstance().orderUserDetail(progressSubscriber, map, context);
    }

    /**
     * Shows value after the text the layout first gave the view. The first call saves that text as
     * a tag keyed by the view's id, and every later call rebuilds from the tag, so repeated loads
     * replace the value instead of stacking it. For example, layout text "A:" with value "12"
     * shows "A:12", and a later call with "13" shows "A:13", not "A:1213". A null value is
     * appended as "null".
     */
    private void appendToLayoutText(TextView view, String value) {
        // The tag key is the view's R.id, an application resource id, which setTag(int, Object)
        // requires.
        if (view.getTag(view.getId()) == null) {
            view.setTag(view.getId(), view.getText().toString());
        }
        view.setText(view.getTag(view.getId()) + value);
    }

    /**
     * 取消订单
     */
    public void deleteOrder(String order_id) {
        // Cancels the order by sending order_id to HttpMethods.histooryOrder. On success the
        // activity finishes and a toast confirms; errors are left to the base ProgressSubscriber.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                finish();
                ToastUtil.showShort(context, "订单已取消");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().histooryOrder(progressSubscriber, map, context);
    }

    /**
     * Sends order_id to wxRefund and toasts on success, leaving the screen open. Appending ""
     * turns a null id into "null".
     */
    private void setWX_REFUND(String orderId, int position) {
        Map map = new HashMap<>();
        map.put("order_id", orderId + "");

        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().wxRefund(progressSubscriber, map, context);
    }

    /**
     * Maps paytype to a refund request: "1" calls setWX_REFUND, "2" calls setALI_REFUND and "6"
     * calls setAMOUNT_REFUND. Any other value sends nothing.
     */
    private void backPay(String orderId, int position, String payType) {
        switch (payType) {
            case "1":
                setWX_REFUND(orderId, position);
                break;
            case "2":
                setALI_REFUND(orderId, position);
                break;
            case "6":
                setAMOUNT_REFUND(orderId, position);
                break;
        }
    }

    /**
     * Same request and toast as setWX_REFUND, sent through aliRefund.
     */
    private void setALI_REFUND(String orderId, int position) {
        Map map = new HashMap<>();
        map.put("order_id", orderId + "");
        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().aliRefund(progressSubscriber, map, context);
    }

    /**
     * Same request and toast as setWX_REFUND, sent through amountRefund.
     */
    private void setAMOUNT_REFUND(String orderId, int position) {
        Map map = new HashMap<>();
        map.put("order_id", orderId + "");
        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().amountRefund(progressSubscriber, map, context);
    }
}
