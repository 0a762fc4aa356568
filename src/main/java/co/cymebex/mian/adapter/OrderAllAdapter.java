/*
 * Binds each order into a list row with its time, totals, one sub-row per item and a set of action
 * buttons. The order's status code picks which buttons show, their labels and their listeners, and
 * its is_status code then overrides part of that choice. Taps open a confirm dialog and then call
 * an HttpMethods endpoint through a ProgressSubscriber (cancel, remind, refund, confirm receipt),
 * or start the return, exchange, order-detail and review screens. Cancels, refunds and balance
 * payments take the order out of mDatas and redraw the list. Confirming receipt posts a MY_SERVICE
 * message carrying pagestatus on RxBus instead. An optional selection mode shows a checkbox per
 * row, whose isselect flags are also written by selectAll and read by getData, getMoneyAll and
 * getJifenAll.
 */
package co.cymebex.mian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.OrderAllModel;
import co.cymebex.mian.model.OnYuEMsg;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.CommitGoodsActivity;
import co.cymebex.mian.ui.ExchangedFlowActivity;
import co.cymebex.mian.ui.OrderInfoActivity;
import co.cymebex.mian.ui.ReturnGoodsActivity;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.AppUtil;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are ListBeanX objects held in the inherited mDatas list. Every method casts list elements
 * to that type, so the list given to the constructor must contain only ListBeanX objects.
 */
public class OrderAllAdapter extends CommonAdapter {

    /**
     * The what code of the only message mHadler acts on. selectAll sends it once the isselect
     * flags are written, and the handler then redraws the list.
     */
    private static final int SELECTALL = 1000;
    /**
     * Told after a row's checkbox changes that row's selection. When it is null the toggle still
     * happens, but no one is notified.
     */
    private OnSelectClick onSelectClick;
    /**
     * Read on every getView call to decide whether the checkbox column is shown. It starts false,
     * so selection mode is off until setCheckIsVisiable(true) is called and the list is redrawn.
     */
    private boolean isVisiable = false;
    /**
     * Only the pay dialog gets this activity. Every other dialog, toast and startActivity call
     * goes through the inherited context.
     */
    private Activity mActivity;
    /**
     * Passed on unchanged as the "pagestatus" extra to the return, exchange and detail screens,
     * and as the obj of the RxBus messages sent after a confirm succeeds.
     */
    private String pagestatus;

    /**
     * datas is handed to CommonAdapter, and the rest of the class reaches it only through mDatas.
     */
    public OrderAllAdapter(Context context, List datas, String pagestatus, Activity mActivity) {
        super(context, datas);
        this.pagestatus = pagestatus;
        this.mActivity = mActivity;
    }

    /**
     * Fills a row in this order: header texts, buttons chosen by status, the is_status override,
     * then the item sub-rows rebuilt from scratch, the checkbox and the row click. The is_status
     * step must stay after the status switch, because it hides buttons the switch has just shown.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listeners below capture bean and position as they are at bind time. Cancels and
        // refunds remove rows by id rather than by this position, so a position that has gone
        // stale does no harm.
        final OrderAllModel.DataBean.ListBeanX bean = (OrderAllModel.DataBean.ListBeanX) mDatas.get(position);
        ViewHolderShop holder = null;
        // A new row is inflated and its views are looked up once, then stored as the tag. A
        // recycled row takes the stored holder back, so every visibility and listener below must
        // be set again on every call.
        if (convertView == null) {
            holder = new ViewHolderShop();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orderall, null);
            holder.time = (TextView) ViewHolder.get(convertView, R.id.time);
            holder.order_list = (LinearLayout) ViewHolder.get(convertView, R.id.order_list);
            holder.prices = (TextView) ViewHolder.get(convertView, R.id.prices);
            holder.jifen = (TextView) ViewHolder.get(convertView, R.id.jifen);
            holder.count_yunfei = (TextView) ViewHolder.get(convertView, R.id.count_yunfei);
            holder.quxiaodingdan = (Button) ViewHolder.get(convertView, R.id.quxiaodingdan);
            holder.zhifu = (Button) ViewHolder.get(convertView, R.id.zhifu);
            holder.cuidan = (Button) ViewHolder.get(convertView, R.id.cuidan);
            holder.chakanwuliu = (Button) ViewHolder.get(convertView, R.id.chakanwuliu);
            holder.chenqinghuanhuo = (Button) ViewHolder.get(convertView, R.id.chenqinghuanhuo);
            holder.querenshouhuo = (Button) ViewHolder.get(convertView, R.id.querenshouhuo);
            holder.shouhou = (Button) ViewHolder.get(convertView, R.id.shouhou);
            holder.tuihuanzhong = (Button) ViewHolder.get(convertView, R.id.tuihuanzhong);
            holder.checkbox = (ImageView) ViewHolder.get(convertView, R.id.checkbox);
            holder.checkbox_re = (RelativeLayout) ViewHolder.get(convertView, R.id.checkbox_re);
            holder.rl_title_parent = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_title_parent);
            holder.btn_re = (RelativeLayout) ViewHolder.get(convertView, R.id.btn_re);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderShop) convertView.getTag();
        }

        StrUtil.setText(holder.time, "下单时间：" + bean.getOrder_time());
        // An empty freight value is shown as zero. For example, a Yunfei of "" with 3 items gives
        // "共计3件商品(运费：¥0）".
        String yunfei = "".equals(bean.getYunfei()) ? "0" : bean.getYunfei();
        StrUtil.setText(holder.count_yunfei, "共计" + bean.getTotal_number() + "件商品(运费：¥" + yunfei + "）");
        StrUtil.setText(holder.prices, "合计：￥" + bean.getTotal_price());
        StrUtil.setText(holder.jifen, "返积分：" + bean.getJifen());

        // Each branch sets the visibility of every action button explicitly. A recycled row may
        // still show the buttons of the order it held before. A null status would throw
        // NullPointerException here, because switching on a null String does.
        switch (bean.getStatus()) {
            // Status "1" shows only quxiaodingdan, labelled as cancel, and zhifu, labelled as pay.
            case "1":
                // 未付款
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.zhifu.setVisibility(View.VISIBLE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);

                // The label is set on every bind, because case "2" and the is_status "2" branch
                // reuse this same button with other labels.
                holder.quxiaodingdan.setText("取消订单");
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The first listener belongs to the decline choice and does nothing. Only
                        // the confirm choice reaches deleteOrder, with type 1, which picks the
                        // "已取消" toast.
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单？", "在考虑一下", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                deleteOrder(bean.getId() + "", position, 1);
                            }
                        });
                    }
                });

                holder.zhifu.setText("支付");
                holder.zhifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both amount arguments receive the order's total price, followed by its
                        // order number. mActivity is passed here instead of the context.
                        RyDialogUtils.getInstaces(context)
                                .showStartPayDialog(bean.getTotal_price() + "", bean.getTotal_price() + "", bean.getOrder_number(), mActivity, false, 0);

                        // The pay handlers are registered on the instance that
                        // getInstaces(context) returns, right after the dialog is shown. Every
                        // branch uses bean's order number and ignores the orderid argument.
                        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                            @Override
                            public void yue(String orderid) {
                                // Balance payment needs the pay password first. Only the success
                                // callback of the password check goes on to startYuEPay, with the
                                // entered password.
                                RyDialogUtils.getInstaces(context).setPaypassWord();
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String pass) {
                                        Payutils.getInstaces(context).startYuEPay(bean.getOrder_number(), pass);
                                        // The result callback is registered after startYuEPay is
                                        // called. On success it removes bean from mDatas by object
                                        // and redraws. A failed result leaves the row unchanged,
                                        // with no message.
                                        Payutils.getInstaces(context).setOnYuEMsg(new OnYuEMsg() {
                                            @Override
                                            public void callBack(boolean isSuecess, String msg) {
                                                if (isSuecess) {
                                                    // Removes this order's element from the list.
                                                    mDatas.remove(bean);
                                                    notifyDataSetChanged();
                                                    ToastUtil.showShort(context, "支付成功");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void filed(String msg) {
                                        // A failed password check only shows the message it gives
                                        // back. No payment is started.
                                        ToastUtil.showShort(context, msg);
                                    }
                                });
                            }

                            @Override
                            public void wechat(String orderid) {
                                // The WeChat and Alipay branches only start the payment with the
                                // order number. The adapter leaves the row in place for both.
                                Payutils.getInstaces(context).startWXPay(bean.getOrder_number());
                            }

                            @Override
                            public void alipay(String orderid) {
                                Payutils.getInstaces(context).startAliPay(bean.getOrder_number());
                            }
                        });
                    }
                });

                break;
            // Status "2" shows quxiaodingdan relabelled as a refund request, and cuidan for a
            // reminder. Every other button is hidden.
            case "2":
                // 待发货
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.VISIBLE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.quxiaodingdan.setText("申请退款");
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("订单还未发货，是否申请退款？", "再想想", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                // backPay picks the refund endpoint from the order's pay type. A
                                // pay type other than "1", "2" or "6" makes no request.
                                backPay(bean.getId() + "", position, bean.getPay_type());
                            }
                        });
                    }
                });
                holder.cuidan.setText("催单");
                holder.cuidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reminder request sends only the order id. Success shows a toast and
                        // leaves the row as it is. Errors are handled by ProgressSubscriber's own
                        // onError.
                        Map<String, String> map = new HashMap<>();
                        map.put("order_id", bean.getId() + "");
                        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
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
                        HttpMethods.getInstance().reminder(subscriber, map, context);
                    }
                });
                break;
            // Status "6" shows chakanwuliu, chenqinghuanhuo and querenshouhuo. chakanwuliu carries
            // the return/exchange label and chenqinghuanhuo the logistics label, and the listeners
            // below follow the labels, not the field names.
            case "6":
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.VISIBLE);
                holder.chenqinghuanhuo.setVisibility(View.VISIBLE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.chakanwuliu.setText("申请退换货");
                holder.chenqinghuanhuo.setText("查看物流");
                holder.chenqinghuanhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog lists the logistics number and company. Its second choice
                        // copies only the number to the clipboard.
                        RyDialogUtils.getInstaces(context)
                                .showDialogInfo("物流号：" + bean.getLogistics_number() + "\n物流公司：" + bean.getLogistics_company(), "取消", "复制", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppUtil.copy(bean.getLogistics_number(), context);
                                        ToastUtil.showShort(context, "复制成功！");
                                    }
                                });
                    }
                });

                holder.chakanwuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both choices open ReturnGoodsActivity with the same order id and
                        // pagestatus. Only the type extra differs: "1" for the first choice and
                        // "2" for the second.
                        RyDialogUtils.getInstaces(context)
                                .showDialogInfo("您是要退货还是要换货呢？", "我要退货", "我要换货", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                                .putExtra("order_id", bean.getId() + "")
                                                .putExtra("type", "1")
                                                .putExtra("pagestatus", pagestatus));
                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                                .putExtra("order_id", bean.getId() + "")
                                                .putExtra("type", "2")
                                                .putExtra("pagestatus", pagestatus));
                                    }
                                });
                    }
                });


                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context)
                                .showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirms receipt of the whole order: the order id is
                                        // sent with type "2" and no item, unlike MyClick, which
                                        // sends an item id with type "1".
                                        setAffirm(bean.getId() + "", position, bean, "2", null);

                                    }
                                });
                    }
                });
                break;
            // Status "8" shows querenshouhuo, and shows tuihuanzhong only when some item is marked
            // in the loop below.
            case "8":
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.VISIBLE);


                // The scan stops at the first item whose is_sign is "1" or "2", and that item sets
                // the label. An earlier item with any other is_sign hides the button, but a later
                // item can show it again. For example, is_sign values "0" then "2" end with the
                // button visible and reading "换货中".
                for (int i = 0; i < bean.getList().size(); i++) {
                    if ("1".equals(bean.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setText("退货中");
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        break;
                    } else if ("2".equals(bean.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setText("换货中");
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        holder.tuihuanzhong.setVisibility(View.GONE);
                    }
                }

                // The click handler reads the button's label when it is tapped, so the label set
                // in the loop above becomes the title of the next screen.
                setOnClickListener(holder.tuihuanzhong, bean);

                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike status "6", this confirm asks no question first and sends only
                        // order_id, with no type. Success posts the same RxBus message and toast
                        // as setAffirm.
                        Map<String, String> map = new HashMap<>();
                        map.put("order_id", "" + bean.getId());
                        ProgressSubscriber subscriber1 = new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                super.onSuccess(baseModel);


                                Message message = new Message();
                                message.what = BusConfig.MY_SERVICE;
                                message.obj = pagestatus;
                                RxBus.getDefault().post(message);
                                ToastUtil.showShort(context, "确认成功");
                            }

                            @Override
                            public void onError(BaseModel baseModel) {
                                super.onError(baseModel);
                            }
                        };
                        HttpMethods.getInstance().confirmStatus(subscriber1, map, context);

                    }
                });

                break;
            // Status "7" hides the whole title row and every action button. Its items show a
            // review button further below.
            case "7":
                holder.rl_title_parent.setVisibility(View.GONE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                break;
            default:
                // Any other status keeps the title row but hides every action button. The row
                // click below also does nothing for these statuses.
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);

                break;
        }


        // This runs after the status switch and so overrides it. "1" only makes sure btn_re is
        // shown. "2" replaces the button set with a single return/exchange choice. "3" hides
        // btn_re entirely. Any other value shows btn_re and leaves the switch's buttons as they
        // are.
        if ("1".equals(bean.getIs_status())) {
            holder.btn_re.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getIs_status())) {
            holder.btn_re.setVisibility(View.VISIBLE);
            // For is_status "2", quxiaodingdan is reused for the return/exchange dialog, and every
            // other button is hidden whatever the status was.
            holder.quxiaodingdan.setVisibility(View.VISIBLE);
            holder.zhifu.setVisibility(View.GONE);
            holder.cuidan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.chenqinghuanhuo.setVisibility(View.GONE);
            holder.querenshouhuo.setVisibility(View.GONE);
            holder.shouhou.setVisibility(View.GONE);
            holder.tuihuanzhong.setVisibility(View.GONE);
            holder.quxiaodingdan.setText("申请退换货");
            // This dialog repeats the one on status "6": type "1" for the first choice and "2" for
            // the second, each opening ReturnGoodsActivity.
            holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RyDialogUtils.getInstaces(context)
                            .showDialogInfo("您是要退货还是要换货呢？", "我要退货", "我要换货", new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                            .putExtra("order_id", bean.getId() + "")
                                            .putExtra("type", "1")
                                            .putExtra("pagestatus", pagestatus));
                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                            .putExtra("order_id", bean.getId() + "")
                                            .putExtra("type", "2")
                                            .putExtra("pagestatus", pagestatus));
                                }
                            });
                }
            });
        } else if ("3".equals(bean.getIs_status())) {
            holder.btn_re.setVisibility(View.GONE);
        } else {
            holder.btn_re.setVisibility(View.VISIBLE);
        }

        //遍历订单中的购买集合
        if (bean.getList() != null) {
            // A recycled row still holds the previous order's item views. Without this removal,
            // the new items would be appended after them.
            holder.order_list.removeAllViews();
            for (int i = 0; i < bean.getList().size(); i++) {

                // Each item view is inflated fresh, so its status label and review button start
                // from the layout's defaults and need no reset.
                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_order, null);

                ImageView goods_icon = (ImageView) ViewHolder.get(view1, R.id.goods_icon);
                TextView goods_name = (TextView) ViewHolder.get(view1, R.id.goods_name);
                TextView goods_size = (TextView) ViewHolder.get(view1, R.id.goods_size);
                TextView goods_money = (TextView) ViewHolder.get(view1, R.id.goods_money);
                TextView goods_jifen = (TextView) ViewHolder.get(view1, R.id.goods_jifen);
                TextView status = (TextView) ViewHolder.get(view1, R.id.status);
                Button pingjia = (Button) ViewHolder.get(view1, R.id.pingjia);
                View line_view = (View) ViewHolder.get(view1, R.id.line_view);
                TextView tv_goods_date = (TextView) ViewHolder.get(view1, R.id.tv_goods_date);
                // Per-item status labels appear only when is_status is "2" or "3", and both
                // branches apply the same rules. For any other value the label is hidden.
                if ("1".equals(bean.getIs_status())) {
                    status.setVisibility(View.GONE);
                    status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    status.setTextColor(Color.parseColor("#F6A623"));
                } else if ("2".equals(bean.getIs_status())) {
                    status.setVisibility(View.VISIBLE);
                    if ("0".equals(bean.getList().get(i).getType())) {//   type：订单子项类型 0普通，1退货，2换货
                        // For a normal item, status "4" turns the label into a confirm-receipt
                        // button handled by MyClick, and status "3" shows a grey, right-aligned
                        // "received" text with no listener. Any other status leaves the label
                        // visible with the layout's own text.
                        if ("4".equals(bean.getList().get(i).getStatus())) {
                            status.setText("确认收货");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyClick(bean.getList().get(i).getOrder_item_id(), bean, position, bean.getList().get(i)));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("1".equals(bean.getList().get(i).getType())) {
                        // For a return item, status "1" shows "退货中" and "2" shows "已退货". Both open
                        // the negotiation screen through MyReturnOrder in return mode, and "3"
                        // shows the grey "received" text.
                        if ("1".equals(bean.getList().get(i).getStatus())) {
                            status.setText("退货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, true));

                        } else if ("2".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已退货");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, true));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }

                    } else if ("2".equals(bean.getList().get(i).getType())) {
                        // For an exchange item, status "1" and "2" both show "换货中" and open
                        // MyReturnOrder in exchange mode. Status "3" shows the grey "received"
                        // text.
                        if ("1".equals(bean.getList().get(i).getStatus())) {
                            status.setText("换货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, false));
                        } else if ("2".equals(bean.getList().get(i).getStatus())) {
                            status.setText("换货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, false));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }
                    }
                } else if ("3".equals(bean.getIs_status())) {
                    status.setVisibility(View.VISIBLE);
                    // Same rules as the is_status "2" branch above, case for case.
                    if ("0".equals(bean.getList().get(i).getType())) {//   type：订单子项类型 0普通，1退货，2换货
                        if ("4".equals(bean.getList().get(i).getStatus())) {
                            status.setText("确认收货");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyClick(bean.getList().get(i).getOrder_item_id(), bean, position, bean.getList().get(i)));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("1".equals(bean.getList().get(i).getType())) {
                        if ("1".equals(bean.getList().get(i).getStatus())) {
                            status.setText("退货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, true));
                        } else if ("2".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已退货");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, true));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("2".equals(bean.getList().get(i).getType())) {
                        if ("1".equals(bean.getList().get(i).getStatus())) {
                            status.setText("换货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, false));
                        } else if ("2".equals(bean.getList().get(i).getStatus())) {
                            status.setText("换货中");
                            status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            status.setTextColor(Color.parseColor("#F6A623"));
                            status.setOnClickListener(new MyReturnOrder(i, bean, false));
                        } else if ("3".equals(bean.getList().get(i).getStatus())) {
                            status.setText("已收货");
                            status.setGravity(Gravity.RIGHT);
                            status.setPadding(0, 0, 0, 0);
                            status.setBackgroundResource(R.drawable.white);
                            status.setTextColor(Color.parseColor("#848484"));
                        }
                    }
                } else {
                    status.setVisibility(View.GONE);
                    status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    status.setTextColor(Color.parseColor("#F6A623"));
                }

                // Only status "7" orders get a review button on each item. bean.getStatus() must
                // not be null here, because equals is called on it.
                if (bean.getStatus().equals("7")) {
                    final OrderAllModel.DataBean.ListBeanX.ListBean listBean = bean.getList().get(i);
                    pingjia.setVisibility(View.VISIBLE);
                    // The order time is repeated on every item after the first. The first item
                    // shows no date.
                    if (i == 0) {
                        tv_goods_date.setVisibility(View.GONE);
                    } else {
                        tv_goods_date.setVisibility(View.VISIBLE);
                        StrUtil.setText(tv_goods_date, "下单时间：" + bean.getOrder_time());
                    }
                    // The divider is hidden under the last item only. An order with one item
                    // therefore shows no divider.
                    if ((bean.getList().size() - 1) == i) {
                        line_view.setVisibility(View.GONE);
                    } else {
                        line_view.setVisibility(View.VISIBLE);
                    }
                    // E_type "1" and "0" both offer a review button, which opens
                    // CommitGoodsActivity with this item as the "order" extra. "2" shows "已评价"
                    // with no listener. Any other value keeps the layout's text on a visible
                    // button.
                    if (bean.getE_type().equals("1")) {
                        pingjia.setText("评价");
                        pingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CommitGoodsActivity.class);
                                intent.putExtra("order", listBean);
                                context.startActivity(intent);
                            }
                        });
                    } else if (bean.getE_type().equals("2")) {
                        pingjia.setText("已评价");
                    } else if (bean.getE_type().equals("0")) {
                        pingjia.setText("评价");
                        pingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CommitGoodsActivity.class);
                                intent.putExtra("order", listBean);
                                context.startActivity(intent);
                            }
                        });
                    }
                }

                PImageLoaderUtils.getInstance().displayIMG(bean.getList().get(i).getProduct_img(), goods_icon, context);
                StrUtil.setText(goods_name, bean.getList().get(i).getGoods_name());

                final OrderAllModel.DataBean.ListBeanX.ListBean listBean = bean.getList().get(i);
                // For example, size M, colour red and 2 pieces give "尺寸：M  颜色：red  X2".
                StrUtil.setText(goods_size, "尺寸：" + listBean.getSize_name() + "  颜色：" + listBean.getColor_name() + "  X" + listBean.getProduct_num());
                StrUtil.setText(goods_money, "￥" + listBean.getGoods_price());
                StrUtil.setText(goods_jifen, "赠：" + listBean.getIntegral());

                holder.order_list.addView(view1);
            }
        }

        // The checkbox shows checked only when isselect() is true. Its click listener is bound
        // only while selection mode is on.
        if (isVisiable) {
            holder.checkbox.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.isselect() + "")) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
            } else if (bean.isselect()) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, holder.checkbox, context);
            } else {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
            }
            setOnClickListener(holder.checkbox_re, bean, holder.checkbox);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        // Tapping the row opens the order detail screen only for status "1", "2", "6" or "8".
        // Other statuses ignore the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "6".equals(bean.getStatus()) || "8".equals(bean.getStatus())) {
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("order_id", "" + bean.getId());
                    intent.putExtra("order_status", "" + bean.getStatus());
                    intent.putExtra("is_status", "" + bean.getIs_status());
                    intent.putExtra("pagestatus", pagestatus);
                    context.startActivity(intent);
                }

            }
        });


        // Same check as the row click. This listener also passes the pay type as "paytype", which
        // the row click does not.
        holder.order_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "6".equals(bean.getStatus()) || "8".equals(bean.getStatus())) {

                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("order_id", "" + bean.getId());
                    intent.putExtra("order_status", "" + bean.getStatus());
                    intent.putExtra("paytype", "" + bean.getPay_type());
                    intent.putExtra("is_status", "" + bean.getIs_status());
                    intent.putExtra("pagestatus", pagestatus);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter. SELECTALL is its only message, and it triggers a full redraw.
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


    /**
     * Only stores the flag. The checkboxes appear or disappear on the next getView calls, so the
     * caller must trigger a redraw for the change to show.
     */
    public void setCheckIsVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public void selectAll(final boolean isSelectAll) {
        // The flags are written on mHadler's thread. The list is redrawn only when the SELECTALL
        // message reaches mHadler.
        mHadler.post(new Runnable() {
            @Override
            public void run() {
                // Every order gets the same value, so true selects every row and false clears them
                // all.
                for (int i = 0; i < mDatas.size(); i++) {
                    OrderAllModel.DataBean.ListBeanX data = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
                    data.setIsselect(isSelectAll);
                }

                // The redraw is sent as a second message, not done inline, so it runs after this
                // runnable has finished writing every flag.
                Message message = new Message();
                message.what = SELECTALL;
                message.obj = mDatas;
                mHadler.sendMessage(message);
            }
        });

    }

    /**
     * Joins the order numbers of selected rows with "-", in list order. For example, selecting
     * orders A1 and B2 gives "A1-B2-" here, and the trim below returns "A1-B2".
     */
    public String getData() {
        StringBuffer strStore = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX data = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (data.isselect()) {
                strStore.append(data.getOrder_number());
                strStore.append("-");
            }
        }
        String suppid = "";
        try {
            // Drops the trailing dash. When nothing is selected the buffer is empty, and "" is
            // returned instead of calling substring.
            suppid = !TextUtils.isEmpty(strStore.toString()) ? strStore.toString()
                    .substring(0, strStore.toString().length() - 1) : "";
        } catch (Exception e) {
            suppid = "";
        }
        return suppid;
    }


    /**
     * Sums the total price of selected rows with BigDecimalUtil.add. For example, "12.50" and
     * "3.25" give 15.75. With no rows selected the result is 0.
     */
    public Double getMoneyAll() {

        double money = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX data = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (data.isselect()) {
                money = BigDecimalUtil.add(money, StrUtil.parseDouble(data.getTotal_price()), 2);
            }
        }
        return money;
    }


    /**
     * Sums the points of selected rows the same way, then truncates with the int cast. For
     * example, 10.5 plus 2.7 is 13.2, which returns 13.
     */
    public int getJifenAll() {
        double money = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX data = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (data.isselect()) {
                money = BigDecimalUtil.add(money, StrUtil.parseDouble(data.getJifen()), 2);
            }
        }
        return (int) money;
    }

    /*
    * 获取订单中的点击事件，确认收货，
    * */
    class MyClick implements View.OnClickListener {

        /**
         * Sent as the order_id field of setAffirm with type "1", so this path confirms a single
         * item by its item id and not the whole order.
         */
        private String order_item_id;
        private int position;
        private OrderAllModel.DataBean.ListBeanX bean;
        private OrderAllModel.DataBean.ListBeanX.ListBean listBean;

        public MyClick(String order_item_id, OrderAllModel.DataBean.ListBeanX bean, int position, OrderAllModel.DataBean.ListBeanX.ListBean listBean) {
            this.order_item_id = order_item_id;
            this.position = position;
            this.bean = bean;
            this.listBean = listBean;
        }

        @Override
        public void onClick(View v) {
            // Only the second choice of the dialog sends the confirm request. The first does
            // nothing.
            RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？", "否", "是", new MyOnCliclListener() {
                @Override
                public void onClick(View view) {

                }
            }, new MyOnCliclListener() {
                @Override
                public void onClick(View view) {
                    setAffirm(order_item_id, position, bean, "1", listBean);
                }
            });
        }
    }

    /**
     * Cancels the order through historyOrder and, on success, removes the order's element.
     * Type 1 and 2 only choose the toast text. Any other type removes the row silently.
     */
    public void deleteOrder(String order_id, final int position, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // Removes by id rather than by position, because the position captured at bind
                // time may point at a different row once other rows have been removed.
                removeOrder(order_id);
                notifyDataSetChanged();
                if (1 == type) {
                    ToastUtil.showShort(context, "已取消");
                } else if (2 == type) {
                    ToastUtil.showShort(context, "订单已取消");
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().historyOrder(subscriber, map, context);
    }

    /**
     * Compares against getId() turned into a string and removes the first match only. An id that
     * is not in the list leaves mDatas unchanged.
     */
    private void removeOrder(String id) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (id.equals(((OrderAllModel.DataBean.ListBeanX) mDatas.get(i)).getId() + "")) {
                mDatas.remove(i);
                return;
            }
        }
    }

    /**
     * The callback runs after a row's checkbox has toggled, so reading getData or getMoneyAll
     * inside change() sees the new selection.
     */
    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    public interface OnSelectClick {
        void change();
    }

    /**
     * Sends order_id and type to confirmStatus. Type "2" is used with an order id from status "6",
     * and type "1" with an item id from MyClick. On success the adapter itself leaves mDatas and
     * the row unchanged.
     */
    private void setAffirm(String order_id, final int position, final OrderAllModel.DataBean.ListBeanX bean,
                           String type, final OrderAllModel.DataBean.ListBeanX.ListBean listBean) {

        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + order_id);
        map.put("type", "" + type);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // The message carries MY_SERVICE as its what code and pagestatus as its obj. The
                // same pair is posted by the status "8" confirm.
                Message message = new Message();
                message.what = BusConfig.MY_SERVICE;
                message.obj = pagestatus;
                RxBus.getDefault().post(message);


                ToastUtil.showShort(context, "确认成功");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };


        HttpMethods.getInstance().confirmStatus(subscriber, map, context);
    }

    /*
*
* 退款类型，是微信，或者是支付宝退款
* */
    private void setWX_REFUND(String id, final int position) {
        // Refund for WeChat payments. On success the order's row is removed.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + id);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                removeOrder(id);
                notifyDataSetChanged();
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().wxRefund(subscriber, map, context);
    }

    /**
     * The pay type selects the refund endpoint: "1" WeChat, "2" Alipay, "6" balance. Any other
     * value makes no request, and a null value throws NullPointerException in the switch.
     */
    private void backPay(String id, final int position, String pay_type) {
        switch (pay_type) {
            case "1": // 微信
                setWX_REFUND(id, position);
                break;
            case "2"://支付宝
                setALI_REFUND(id, position);
                break;
            case "6": //余额
                setAMOUNT_REFUND(id, position);
                break;
        }

    }

    /**
     * Same flow as setWX_REFUND, sent to aliRefund: success removes the order by id, redraws and
     * shows the refund toast.
     */
    private void setALI_REFUND(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + id);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                removeOrder(id);
                notifyDataSetChanged();
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().aliRefund(subscriber, map, context);
    }


    /**
     * Same flow again, sent to amountRefund for orders paid from the balance.
     */
    private void setAMOUNT_REFUND(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + id);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                removeOrder(id);
                notifyDataSetChanged();
                ToastUtil.showShort(context, "已提交退款申请！");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().amountRefund(subscriber, map, context);
    }


    /**
     * Opens ExchangedFlowActivity for the whole order. It passes no product or item id, unlike
     * MyReturnOrder.
     */
    private void setOnClickListener(final Button btn, final OrderAllModel.DataBean.ListBeanX bean) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read when the button is tapped, so the title follows whatever
                // getView last set on this button.
                String title_name = btn.getText().toString();
                context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                        .putExtra("order_id", "" + bean.getId())
                        .putExtra("title_name", title_name));
            }
        });

    }

    private void setOnClickListener(RelativeLayout checkbox_re, final OrderAllModel.DataBean.ListBeanX bean, final ImageView checkbox) {
        checkbox_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isselect and updates the icon at once, then redraws the whole list so the
                // getView pass shows the same state.
                if (TextUtils.isEmpty(bean.isselect() + "")) {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                    bean.setIsselect(true);
                    notifyDataSetChanged();
                } else if (bean.isselect()) {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, checkbox, context);
                    bean.setIsselect(false);
                    notifyDataSetChanged();
                } else {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, checkbox, context);
                    bean.setIsselect(true);
                    notifyDataSetChanged();
                }
                // Called after the flag has changed, and only when a callback has been set.
                if (onSelectClick != null) {
                    onSelectClick.change();
                }
            }
        });

    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused when it is
     * recycled.
     */
    class ViewHolderShop {
        TextView time;
        LinearLayout order_list;
        TextView prices;
        TextView jifen;
        TextView count_yunfei;
        Button quxiaodingdan;
        Button zhifu;
        Button cuidan;
        Button chakanwuliu;
        Button chenqinghuanhuo;
        Button querenshouhuo;
        Button shouhou;
        Button tuihuanzhong;  //退换货中
        ImageView checkbox;
        RelativeLayout checkbox_re;
        RelativeLayout rl_title_parent;
        RelativeLayout btn_re;
    }

    class MyReturnOrder implements View.OnClickListener {
        /**
         * Index into listBeanX.getList() of the item whose product and item ids are sent. The
         * index must still be valid in that list when the tap happens.
         */
        private int pro;
        private boolean isreturn = true;
        private OrderAllModel.DataBean.ListBeanX listBeanX;

        public MyReturnOrder(int pro, OrderAllModel.DataBean.ListBeanX listBeanX, boolean isreturn) {
            this.pro = pro;
            this.listBeanX = listBeanX;
            this.isreturn = isreturn;
        }

        @Override
        public void onClick(View v) {
            // Both modes open ExchangedFlowActivity with the same order, product, item and
            // pagestatus extras. Only the title differs: "协商退货" in return mode and "协商换货" in
            // exchange mode.
            if (isreturn) {
                context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                        .putExtra("order_id", "" + listBeanX.getId())
                        .putExtra("productid", listBeanX.getList().get(pro).getProduct_id())
                        .putExtra("orderitemid", listBeanX.getList().get(pro).getOrder_item_id())
                        .putExtra("title_name", "协商退货")
                        .putExtra("pagestatus", pagestatus));
            } else {
                context.startActivity(new Intent(context, ExchangedFlowActivity.class)
                        .putExtra("order_id", "" + listBeanX.getId())
                        .putExtra("productid", listBeanX.getList().get(pro).getProduct_id())
                        .putExtra("orderitemid", listBeanX.getList().get(pro).getOrder_item_id())
                        .putExtra("title_name", "协商换货")
                        .putExtra("pagestatus", pagestatus));
            }
        }
    }
}
