/*
 * Renders each shop order as one list row and wires the row's buttons to the actions that order
 * allows next. getView reads the order's status string to choose which action buttons show and
 * what they do, and its is_status value can then override that choice. It then builds one inflated
 * sub-row per goods item, each with its own status label or review button. Server actions go
 * through CallServer and report back through an optional OnAdapterToastListener: cancel, refund
 * and balance payment remove the order from mDatas and redraw, while receipt confirmation posts an
 * RxBus message carrying pagestatus. A selection mode keeps an isselect flag on each order, which
 * selectAll, the row checkbox, getData, getMoneyAll and getJifenAll all share.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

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
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnYuEMsg;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.CommitGoodsActivity;
import co.cymebex.mian.ui.shop.activity.ExchangedFlowActivity;
import co.cymebex.mian.ui.shop.activity.OrderInfoActivity;
import co.cymebex.mian.ui.shop.activity.ReturnGoodsActivity;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.AppUtil;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data list and context come from CommonAdapter. Every element of mDatas must be an
 * OrderAllModel.DataBean.ListBeanX, because getView and the selection methods cast each element to
 * that type.
 */
public class OrderAllAdapter extends CommonAdapter {
    /**
     * Optional callback fired after a row's checkbox toggles. It stays null unless
     * setOnSelectClick is called, and the toggle checks for null before calling it.
     */
    private OnSelectClick onSelectClick;
    /**
     * Read only inside getView. Flipping it through setCheckIsVisiable does not redraw, so rows
     * already drawn keep their old checkbox visibility until the next notifyDataSetChanged.
     */
    private boolean isVisiable = false; //选择是否可见
    /**
     * May be null. Every success and failure report in this adapter checks it first, so actions
     * still run, silently, when no listener is set.
     */
    private OnAdapterToastListener onAdapterToastListener; //操作提示
    /**
     * Passed unchanged as the pagestatus extra to ReturnGoodsActivity, ExchangedFlowActivity and
     * OrderInfoActivity. It is also posted as the obj of the RxBus message sent after a receipt is
     * confirmed.
     */
    private String pagestatus; //order页码
    /**
     * Used only by the payment dialog in the unpaid case. Other screens are started from the
     * inherited context.
     */
    private Activity mActivity;

    /**
     * Hands context and ts to CommonAdapter. Each element of ts must be a ListBeanX order, since
     * this adapter casts every element of mDatas to that type.
     */
    public OrderAllAdapter(Context context, List ts, String pagestatus, Activity mActivity) {
        super(context, ts);
        this.pagestatus = pagestatus;
        this.mActivity = mActivity;

    }

    /**
     * Binds one order row in a fixed order: header texts, then the status switch that sets button
     * visibility and listeners, then the is_status block that may override those buttons, then the
     * per-item sub-rows, the selection checkbox, and finally the row-wide tap handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //该界面是在所有商品界面中的控制，按键功能均在里面进行编写
        ViewHolderShop holder;
        // A ClassCastException is thrown if the list holds anything else. This final local is what
        // every anonymous listener below captures, so each click acts on this row's order.
        final OrderAllModel.DataBean.ListBeanX listBeanX = (OrderAllModel.DataBean.ListBeanX) mDatas.get(position);
        // Children are looked up only when a new view is inflated; a reused view returns its
        // holder from the tag. A reused holder still shows the previous order's values, so each
        // field must be set again on every bind.
        if (convertView == null) {
            holder = new ViewHolderShop();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orderall, null);
            holder.time = ViewHolder.get(convertView, R.id.time);  //下单时间
            holder.order_list = ViewHolder.get(convertView, R.id.order_list);  //所有的订单信息
            holder.prices = ViewHolder.get(convertView, R.id.prices);  //总价
            holder.jifen = ViewHolder.get(convertView, R.id.jifen);     //积分
            holder.count_yunfei = ViewHolder.get(convertView, R.id.count_yunfei);     //运费
            holder.quxiaodingdan = ViewHolder.get(convertView, R.id.quxiaodingdan);      //取消订单
            holder.zhifu = ViewHolder.get(convertView, R.id.zhifu);    //支付订单
            holder.cuidan = ViewHolder.get(convertView, R.id.cuidan);    //催单
            holder.chakanwuliu = ViewHolder.get(convertView, R.id.chakanwuliu);
            holder.chenqinghuanhuo = ViewHolder.get(convertView, R.id.chenqinghuanhuo);
            holder.querenshouhuo = ViewHolder.get(convertView, R.id.querenshouhuo);//确认收货
            holder.shouhou = ViewHolder.get(convertView, R.id.shouhou);//我要退货
            holder.tuihuanzhong = ViewHolder.get(convertView, R.id.tuihuanzhong);
            holder.checkbox = ViewHolder.get(convertView, R.id.checkbox);
            holder.checkbox_re = ViewHolder.get(convertView, R.id.checkbox_re);
            holder.rl_title_parent = ViewHolder.get(convertView, R.id.rl_title_parent);
            holder.btn_re = ViewHolder.get(convertView, R.id.btn_re);
            // Stores the holder so a recycled convertView skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderShop) convertView.getTag();
        }

        //时间
        StrUtil.setText(holder.time, "下单时间：" + listBeanX.getOrder_time());

        // An empty fee string is shown as 0; any other value is printed as given. Example:
        // total_number 3 with yunfei "" produces 共计3件商品(运费：¥0）.
        String yunfei;
        //运费
        if ("".equals(listBeanX.getYunfei())) {
            yunfei = "0";
        } else {
            yunfei = listBeanX.getYunfei();
        }
        StrUtil.setText(holder.count_yunfei, "共计" + listBeanX.getTotal_number() + "件商品(运费：¥" + yunfei + "）");

        //总价
        StrUtil.setText(holder.prices, "合计：￥" + listBeanX.getTotal_price());

        //积分
        StrUtil.setText(holder.jifen, "返积分：" + listBeanX.getJifen());
        //order_status;订单判断状态
        switch (listBeanX.getStatus()) {
            // Switching on a String throws NullPointerException when the status is null, so status
            // must be set. Each case sets all nine action views to visible or gone, because the
            // holder may come from a row of another status. Status 1 shows only the cancel and pay
            // buttons.
            case "1": //待付款
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.zhifu.setVisibility(View.VISIBLE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.quxiaodingdan.setText("取消订单");
                // Confirming the dialog calls deleteOrder with type 1. On success the order leaves
                // the list and the message reads 已取消. The first dialog button's listener has an
                // empty body.
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单？","在考虑一下", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        },new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                deleteOrder(listBeanX.getId()+"",position,1);
                            }
                        });
                    }
                });
                holder.zhifu.setText("支付");
                // Opens the payment dialog for the order's total, then registers what each payment
                // choice does. Every branch takes the order number from this row's captured
                // listBeanX.
                holder.zhifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The total price is passed as both of the first two arguments, together
                        // with the order number, the activity and the toast listener.
                        RyDialogUtils.getInstaces(context).showStartPayDialog(listBeanX.getTotal_price() + "", listBeanX.getTotal_price() + "", listBeanX.getOrder_number(), mActivity, false, 0,onAdapterToastListener);
                        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                            @Override
                            public void yue(String orderid) {
                                RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String result) {
                                        Payutils.getInstaces(context).startYuEPay( listBeanX.getOrder_number(), result);
                                        // The payment outcome arrives through this callback. Only
                                        // a successful payment changes the list.
                                        Payutils.getInstaces(context).setOnYuEMsg(new OnYuEMsg() {
                                            @Override
                                            public void callBack(boolean isPay, String message) {
                                                if (isPay) {
                                                    // Removes this order's row from the list.
                                                    mDatas.remove(listBeanX);
                                                    // Redraws after the removal so the paid order
                                                    // disappears and later rows shift up.
                                                    notifyDataSetChanged();
                                                    if (onAdapterToastListener != null) {
                                                        onAdapterToastListener.onSuccess("支付成功");
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    @Override
                                    public void filed(String msg) {
                                        if (onAdapterToastListener!=null){
                                            onAdapterToastListener.onFiled(msg);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void wechat(String orderid) {
                                    // The WeChat and Alipay branches only start the payment; no
                                    // result callback is registered for them here, so the row is
                                    // not removed by this adapter.
                                    Payutils.getInstaces(context).startWXPay(listBeanX.getOrder_number());
                            }
                            
                            @Override
                            public void alipay(String orderid) {
                                    Payutils.getInstaces(context).startAliPay(listBeanX.getOrder_number());
                            }
                        });

                    }
                });
                break;
            // Status 2 relabels the cancel button as a refund request and shows the reminder
            // button.
            case "2": //待发货
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.VISIBLE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.quxiaodingdan.setText("申请退款");//申请退款
                // The confirm button calls backPay with the order id and pay_type, and backPay
                // picks the refund request. A pay_type other than 1, 2 or 6 sends nothing.
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("订单还未发货，是否申请退款？","再想想", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        },new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                // pay_type is read from the captured order at confirmation time.
                                backPay(listBeanX.getId()+"",position,listBeanX.getPay_type());
                            }
                        });


                    }
                });
                holder.cuidan.setText("催单" );//催单
                // The reminder request sends only order_id. Success and failure both report a
                // message and leave the row unchanged.
                holder.cuidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap();
                        params.put("order_id", listBeanX.getId() + "");
                        CallServer.getInstance().request(context, 1054,
                                HttpIntent.getInstance().netPostParams(params, UrlConfig.REMINDER,
                                        context), new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onSuccess("催单成功");
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel model) {
                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onFiled(model.getErrorMessage());
                                }
                            }
                        }, true, true, BaseModel.class);
                    }
                });

                break;
            // Status 6 shows three buttons. Here chakanwuliu carries the 申请退换货 label and the
            // return-or-exchange choice, while chenqinghuanhuo carries 查看物流 and shows the
            // logistics details.
            case "6": //待收货
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.VISIBLE);
                holder.chenqinghuanhuo.setVisibility(View.VISIBLE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.chakanwuliu.setText("申请退换货");//申请退换货
                holder.chenqinghuanhuo.setText("查看物流");
                holder.chenqinghuanhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog shows the logistics number and company. Its second button
                        // copies only the logistics number through AppUtil.copy, which also
                        // receives the toast listener.
                        RyDialogUtils.getInstaces(context).showDialogInfo("物流号："+listBeanX.getLogistics_number()+"\n"+"物流公司："+listBeanX.getLogistics_company(),"取消","复制" ,new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        },new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtil.copy(listBeanX.getLogistics_number(),context,onAdapterToastListener);
                            }
                        });
                    }
                });
                // Both dialog buttons open ReturnGoodsActivity with the same order id and
                // pagestatus and differ only in type: 我要退货 sends 1 and 我要换货 sends 2.
                holder.chakanwuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("您是要退货还是要换货呢？","我要退货", "我要换货", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                    context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                            .putExtra("order_id", listBeanX.getId() + "")
                                            .putExtra("type", "1")
                                            .putExtra("pagestatus", pagestatus));
                            }
                        },new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                        .putExtra("order_id", listBeanX.getId() + "")
                                        .putExtra("type", "2")
                                        .putExtra("pagestatus", pagestatus)
                                );
                            }
                        });

                       
                    }
                });


                // Confirms receipt for the whole order by calling setAffirm with the order id and
                // type 2. The per-item confirm in MyClick uses type 1 with an item id instead.
                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {     //确认收货
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？","否", "是", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        },new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                                // The item argument is null because this confirmation covers the
                                // whole order, not one goods item.
                                setAffirm(listBeanX.getId() + "", position, listBeanX, "2",null);

                            }
                        });

                    }
                });

                break;
            // Status 7 hides the title row and every action button. The actions for this state are
            // the per-item review buttons built further down.
            case "7":  //已完成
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
            // Status 8 shows the confirm button and the in-progress label. The loop below then
            // settles the label's text and visibility.
            case "8":   //退换货
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.VISIBLE);

                // The first item whose is_sign is "1" or "2" sets the label (退货中 or 换货中) and ends
                // the loop. If no item matches, the button is set GONE.
                for (int i = 0; i < listBeanX.getList().size(); i++) {
                    if ("1".equals(listBeanX.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setText("退货中");
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        break;
                    } else if ("2".equals(listBeanX.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setText("换货中");
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        break;
                    } else if (i == listBeanX.getList().size() - 1) {
                        holder.tuihuanzhong.setVisibility(View.GONE);
                    }
                }

                  // The listener reads the button's text when tapped and sends it as the title.
                  // The flow screen therefore gets 退货中 or 换货中, whichever the loop set.
                  setOnClickListener(holder.tuihuanzhong,listBeanX);
          
                // Unlike setAffirm, this request sends only order_id, with no type, to
                // CONFIRM_STATUS under the same request number, 1055.
                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap();
                        params.put("order_id", listBeanX.getId() + "");
                        CallServer.getInstance().request(context, 1055,
                                HttpIntent.getInstance().netPostParams(params, UrlConfig.CONFIRM_STATUS,
                                        context), new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                            // Broadcasts BusConfig.MY_SERVICE with pagestatus as obj and does not
                            // edit mDatas, so this adapter's list is unchanged after the
                            // confirmation.
                            Message message = new Message();
                                message.what = BusConfig.MY_SERVICE;
                                message.obj = pagestatus;
                                RxBus.getDefault().post(message);
                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onSuccess("确认成功");
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel model) {
                                if (onAdapterToastListener != null) {
                                    onAdapterToastListener.onFiled(model.getErrorMessage());
                                }

                            }
                        }, true, true, BaseModel.class);

                    }
                });
                break;
            // Any status that no case names shows the title row with every action button hidden.
            default:
                holder.rl_title_parent.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
        }

        //全部状态是否已退货、已换货
        if ("1".equals(listBeanX.getIs_status())){
            holder.btn_re.setVisibility(View.VISIBLE);
        }else if ("2".equals(listBeanX.getIs_status())){
            holder.btn_re.setVisibility(View.VISIBLE);
            holder.quxiaodingdan.setVisibility(View.VISIBLE);
            holder.zhifu.setVisibility(View.GONE);
            holder.cuidan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.chenqinghuanhuo.setVisibility(View.GONE);
            holder.querenshouhuo.setVisibility(View.GONE);
            holder.shouhou.setVisibility(View.GONE);
            holder.tuihuanzhong.setVisibility(View.GONE);
            holder.quxiaodingdan.setText("申请退换货");
            // Uses the same dialog and extras as the status 6 return-or-exchange button: type 1
            // for 我要退货 and type 2 for 我要换货, with pagestatus passed on.
            holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("您是要退货还是要换货呢？","我要退货", "我要换货", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                                context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                        .putExtra("order_id", listBeanX.getId() + "")
                                        .putExtra("type", "1")
                                        .putExtra("pagestatus", pagestatus));
                        }
                    },new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ReturnGoodsActivity.class)
                                    .putExtra("order_id", listBeanX.getId() + "")
                                    .putExtra("type", "2")
                                    .putExtra("pagestatus", pagestatus)
                            );
                        }
                    });




                }
            });
        }else if ("3".equals(listBeanX.getIs_status())) {
            holder.btn_re.setVisibility(View.GONE);
        }else {
            holder.btn_re.setVisibility(View.VISIBLE);
        }


        // removeAllViews runs first because a recycled holder still holds the previous order's
        // sub-rows. Without it, sub-rows would pile up on every rebind.
        if (listBeanX.getList() != null) {
            holder.order_list.removeAllViews();
            int order_temp = listBeanX.getList().size();
            for (int i = 0; i < order_temp; i++) {
                // Each goods item gets a freshly inflated layout_order view, so styling set on one
                // item's status label never carries over to another.
                View order_view = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
                ImageView goods_icon = ViewHolder.get(order_view, R.id.goods_icon);
                TextView goods_name = ViewHolder.get(order_view, R.id.goods_name);
                TextView goods_size = ViewHolder.get(order_view, R.id.goods_size);
                TextView goods_money = ViewHolder.get(order_view, R.id.goods_money);
                TextView goods_jifen = ViewHolder.get(order_view, R.id.goods_jifen);
                TextView goods_status = ViewHolder.get(order_view, R.id.goods_status);
                final Button tv_pingjia = ViewHolder.get(order_view, R.id.pingjia);
                View line_view = ViewHolder.get(order_view, R.id.line_view);
                final TextView tv_time = ViewHolder.get(order_view, R.id.tv_goods_date);

                // is_status 1 and unmatched values hide the label. Values 2 and 3 run identical
                // branches keyed on the item's type and then its status. A type and status pair
                // not listed leaves the label visible with the layout's default text.
                if ("1".equals(listBeanX.getIs_status())) {
                    goods_status.setVisibility(View.GONE);
                    goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goods_status.setTextColor(Color.parseColor("#F6A623"));
                } else if ("2".equals(listBeanX.getIs_status())) {  //退货订单是否显示
                    goods_status.setVisibility(View.VISIBLE);
                    // Type 0 with status 4 gets a confirm-receipt button handled by MyClick with
                    // the item's order_item_id. Status 3 becomes plain grey 已收货 text,
                    // right-aligned and unpadded, on a white background.
                    if ("0".equals(listBeanX.getList().get(i).getType())) { //不退货是否显示文字
                        if ("4".equals(listBeanX.getList().get(i).getStatus())) { //待收货在订单商品中的显示
                            goods_status.setText("确认收货");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyClick(listBeanX.getList().get(i).getOrder_item_id(), listBeanX, position, listBeanX.getList().get(i)));

                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) { //已收货在订单商品中的显示
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));
                        }


                    } else if ("1".equals(listBeanX.getList().get(i).getType())) { //退货控制
                        if ("1".equals(listBeanX.getList().get(i).getStatus())) { //退货中
                            goods_status.setText("退货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i, listBeanX, true));
                        } else if ("2".equals(listBeanX.getList().get(i).getStatus())) { //已退货
                            goods_status.setText("已退货");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,true));
                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) { //完成
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("2".equals(listBeanX.getList().get(i).getType())) {
                        if ("1".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("换货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,false));

                        } else if ("2".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("换货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,false));
                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));

                        }
                    }
                } else if ("3".equals(listBeanX.getIs_status())) {

                    goods_status.setVisibility(View.VISIBLE);
                    if ("0".equals(listBeanX.getList().get(i).getType())) {
                        if ("4".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("确认收货");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyClick(listBeanX.getList().get(i).getOrder_item_id(), listBeanX, position, listBeanX.getList().get(i)));
                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("1".equals(listBeanX.getList().get(i).getType())) {
                        if ("1".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("退货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,true));
                        } else if ("2".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("已退货");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,true));
                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));
                        }
                    } else if ("2".equals(listBeanX.getList().get(i).getType())) {
                        if ("1".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("换货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,false));
                        } else if ("2".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("换货中");
                            goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                            goods_status.setTextColor(Color.parseColor("#F6A623"));
                            goods_status.setOnClickListener(new MyReturnOrder(i,listBeanX,false));
                        } else if ("3".equals(listBeanX.getList().get(i).getStatus())) {
                            goods_status.setText("已收货");
                            goods_status.setGravity(Gravity.RIGHT);
                            goods_status.setPadding(0,0,0,0);
                            goods_status.setBackgroundResource(R.drawable.white);
                            goods_status.setTextColor(Color.parseColor("#848484"));

                        }
                    }
                } else {
                    goods_status.setVisibility(View.GONE);
                    goods_status.setBackgroundResource(R.drawable.btn_radius_selector_f6a623);
                    goods_status.setTextColor(Color.parseColor("#F6A623"));
                }

                //已完成状态下的评价按钮
                if (listBeanX.getStatus().equals("7")) {
                    // Captured as a final local so the review listener opens CommitGoodsActivity
                    // for this exact item.
                    final OrderAllModel.DataBean.ListBeanX.ListBean listBean = listBeanX.getList().get(i);
                    tv_pingjia.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        tv_time.setVisibility(View.GONE);
                    } else {
                        tv_time.setVisibility(View.VISIBLE);
                        StrUtil.setText(tv_time, "下单时间：" + listBeanX.getOrder_time());
                    }

                    if (listBeanX.getList().size() - 1 == i) {
                        line_view.setVisibility(View.GONE);
                    } else {
                        line_view.setVisibility(View.VISIBLE);
                    }

                    // e_type 1 and 0 both give an active 评价 button, 2 gives a 已评价 label with no
                    // listener, and any other value keeps the layout's text. equals is called on
                    // e_type, so it must not be null.
                    if (listBeanX.getE_type().equals("1")) {
                        tv_pingjia.setText("评价");
                        tv_pingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CommitGoodsActivity.class);
                                // Intent.putExtra accepts the item bean only if ListBean is
                                // Serializable or Parcelable, so the bean must stay one of those
                                // for this call to compile.
                                intent.putExtra("order", listBean);
                                context.startActivity(intent);

                            }
                        });
                    } else if (listBeanX.getE_type().equals("2")) {
                        tv_pingjia.setText("已评价");
                    } else if (listBeanX.getE_type().equals("0")) {
                        tv_pingjia.setText("评价");
                        tv_pingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CommitGoodsActivity.class);
                                intent.putExtra("order", listBean);
                                context.startActivity(intent);

                            }
                        });
                    }

                }


                // The image and texts are filled for every item, whatever the status branches
                // above did.
                PImageLoaderUtils.getInstance().displayIMG(listBeanX.getList().get(i).getProduct_img(), goods_icon, context);
                StrUtil.setText(goods_name, listBeanX.getList().get(i).getGoods_name());
                OrderAllModel.DataBean.ListBeanX.ListBean listBean = listBeanX.getList().get(i);
                // Example: size M, colour 红 and product_num 2 produce 尺寸：M  颜色：红  X2.
                StrUtil.setText(goods_size, "尺寸：" + listBean.getSize_name() + "  颜色：" + listBean.getColor_name() + "  X" + listBean.getProduct_num());
                StrUtil.setText(goods_money, "￥" + listBean.getGoods_price());
                StrUtil.setText(goods_jifen, "赠：" + listBean.getIntegral());
                holder.order_list.addView(order_view);


            }
        }


        // In selection mode the checkbox shows public_check for a selected order and
        // public_check_not otherwise, and checkbox_re gets the toggle listener. Outside selection
        // mode the checkbox is hidden.
        if (isVisiable) {
            holder.checkbox.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(listBeanX.isselect() + "")) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
            } else if (listBeanX.isselect()) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, holder.checkbox, context);
            } else {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
            }
            setOnClickListener(holder.checkbox_re, listBeanX, holder.checkbox);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        // Tapping the row opens OrderInfoActivity only for statuses 1, 2, 6 and 8. Other statuses,
        // such as 7, ignore the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(listBeanX.getStatus()) || "2".equals(listBeanX.getStatus()) || "6".equals(listBeanX.getStatus()) || "8".equals(listBeanX.getStatus())) {
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("order_id", listBeanX.getId() + "");
                    intent.putExtra("order_status", listBeanX.getStatus() + "");
                    intent.putExtra("is_status", listBeanX.getIs_status() + "");
                    intent.putExtra("pagestatus", pagestatus);
                    context.startActivity(intent);
                }
            }
        });



        // Mirrors the row listener for taps on the goods list, with the same status check, and
        // also passes paytype to OrderInfoActivity.
        holder.order_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(listBeanX.getStatus()) || "2".equals(listBeanX.getStatus()) || "6".equals(listBeanX.getStatus()) || "8".equals(listBeanX.getStatus())) {
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("order_id", listBeanX.getId() + "");
                    intent.putExtra("order_status", listBeanX.getStatus() + "");
                    intent.putExtra("paytype", listBeanX.getPay_type() + "");
                    intent.putExtra("is_status", listBeanX.getIs_status() + "");
                    intent.putExtra("pagestatus", pagestatus);
                    context.startActivity(intent);
                }
            }
        });



        return convertView;
    }


    /**
     * Only stores the flag. Callers must trigger a redraw, such as notifyDataSetChanged, before
     * existing rows reflect it.
     */
    public void setCheckIsVisiable(boolean visible) {
        this.isVisiable = visible;
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs the adapter. selectAll's loop and the redraw both run on that thread.
     */
    Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only SELECTALL is handled. message.obj is not read, and other what values are
            // ignored.
            switch (msg.what) {
                case OrderAllAdapter.SELECTALL:
                    OrderAllAdapter.this.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * The what code of the redraw message that selectAll sends.
     */
    private static final int SELECTALL = 1000;

    /**
     * Sets every order's selection flag on mHadler's thread, then leaves the redraw to mHadler
     * through a SELECTALL message.
     */
    public void selectAll(final boolean flag) {
        // The loop and the message go through the same handler, so every flag is set before the
        // redraw message is queued.
        mHadler.post(new Runnable() {
            @Override
            public void run() {
                // Sets the flag on every order, so selectAll(false) clears the whole selection and
                // selectAll(true) selects every order.
                for (int i = 0; i < mDatas.size(); i++) {
                    OrderAllModel.DataBean.ListBeanX bean = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
                    bean.setIsselect(flag);
                }
                Message message = new Message();
                message.what = OrderAllAdapter.SELECTALL;
                message.obj = mDatas;
                mHadler.sendMessage(message);
            }
        });
    }

    /**
     * Joins the order numbers of selected orders with '-', in list order. Example: selected A1 and
     * B2 build A1-B2-, and the trailing dash is cut to give A1-B2. With nothing selected the
     * result is an empty string.
     */
    public String getData() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX bean = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (bean.isselect()) {
                stringBuffer.append(bean.getOrder_number());
                stringBuffer.append("-");
            }
        }
        String order_numbers = "";
        try {
            // The emptiness check keeps substring from being asked for an end index of -1 when
            // nothing was selected.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                order_numbers = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
            }
        } catch (Exception e) {
        }
        return order_numbers;
    }

    /**
     * Sums total_price over the selected orders. Each price string is parsed with
     * StrUtil.parseDouble and then added through BigDecimalUtil.add. No selection gives 0.
     */
    public Double getMoneyAll() {
        double money = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX bean = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (bean.isselect()) {
                money = BigDecimalUtil.add(money, StrUtil.parseDouble(bean.getTotal_price()), 2);
            }
        }
        return money;
    }

    /**
     * Adds the points of the selected orders in a double and casts at the end, so any fraction is
     * dropped: a total of 10.9 returns 10.
     */
    public int getJifenAll() {
        double jifen = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            OrderAllModel.DataBean.ListBeanX bean = (OrderAllModel.DataBean.ListBeanX) mDatas.get(i);
            if (bean.isselect()) {
                jifen = BigDecimalUtil.add(jifen, StrUtil.parseDouble(bean.getJifen()), 2);
            }
        }
        return (int) jifen;
    }

    //删除订单
    public void deleteOrder(String orderid, final int position, final int type) {
        // Sends order_id to HISTORY_ORDER. On success the order is removed from mDatas by id and
        // the list is redrawn. type picks the message: 1 gives 已取消, 2 gives 订单已取消, and any other
        // value shows nothing.
        Map<String, String> params = new HashMap();
        params.put("order_id", orderid);
        CallServer.getInstance().request(context, 1059, HttpIntent.getInstance().netPostParams(params, UrlConfig.HISTORY_ORDER, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        // Removal goes by id, not by position, so it still finds the order if rows
                        // have shifted since the dialog opened.
                        removeOrder(orderid);
                        notifyDataSetChanged();


                        if (1 == type) {
                            if (onAdapterToastListener != null) {
                                onAdapterToastListener.onSuccess("已取消");

                            }
                        } else if (2 == type) {
                            if (onAdapterToastListener != null) {
                                onAdapterToastListener.onSuccess("订单已取消");

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel model) {
                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onFiled(model.getErrorMessage());
                        }
                    }
                }, true, true, BaseModel.class);
    }

    /**
     * Compares the given string with each order's id turned into text, removes the first match and
     * stops. With no match the list is left unchanged. The refund methods call it with the order
     * id that backPay received.
     */
    private void removeOrder(String orderid) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (orderid.equals(((OrderAllModel.DataBean.ListBeanX) mDatas.get(i)).getId() + "")) {
                mDatas.remove(i);
                return;
            }
        }
    }

    /**
     * Replaces any earlier callback. Passing null turns the notification off.
     */
    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    /**
     * Implemented by the list's owner. change() is called after a row's selection flag has
     * flipped.
     */
    public interface OnSelectClick {
        void change();
    }

    /**
     * Posts order_id and type to CONFIRM_STATUS. The first argument goes under order_id whether it
     * is an order id (type 2, from the status 6 button) or an item id (type 1, from MyClick). On
     * success it broadcasts BusConfig.MY_SERVICE with pagestatus and leaves mDatas untouched.
     */
    private void setAffirm(String order_item_id, final int position, final OrderAllModel.DataBean.ListBeanX listBeanX, String type, final OrderAllModel.DataBean.ListBeanX.ListBean listBean) {
        Map<String, String> params = new HashMap();
        params.put("order_id", order_item_id + "");
        params.put("type", type + "");
        CallServer.getInstance().request(context, 1055,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.CONFIRM_STATUS,
                        context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                 Message message = new Message();
                message.what = BusConfig.MY_SERVICE;
                message.obj = pagestatus;
                RxBus.getDefault().post(message);
                if (onAdapterToastListener != null) {
                        onAdapterToastListener.onSuccess("确认成功");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);
    }

    /**
     * Per-item confirm-receipt listener. It keeps the item id, order and item so the dialog's
     * confirm button can call setAffirm with type 1.
     */
    class MyClick implements View.OnClickListener {

        private String order_item_id;
        private int position;
        private OrderAllModel.DataBean.ListBeanX listBeanX;
        private OrderAllModel.DataBean.ListBeanX.ListBean listBean;

        public MyClick(String order_item_id, OrderAllModel.DataBean.ListBeanX listBeanX, int position, OrderAllModel.DataBean.ListBeanX.ListBean listBean) {
            this.order_item_id = order_item_id;
            this.position = position;
            this.listBeanX = listBeanX;
            this.listBean = listBean;
        }

        @Override
        public void onClick(View v) {
            RyDialogUtils.getInstaces(context).showDialogInfo("是否确认收货？","否", "是", new MyOnCliclListener() {
                @Override
                public void onClick(View view) {

                }
            },new MyOnCliclListener() {
                @Override
                public void onClick(View view) {
                    // The item id is sent as order_id with type 1.
                    setAffirm(order_item_id, position, listBeanX, "1",listBean);
                }
            });

        }
    }


    /**
     * Opens ExchangedFlowActivity for one goods item. isreturn picks the title 协商退货 or 协商换货; all
     * other extras are the same.
     */
    class MyReturnOrder implements View.OnClickListener {

        /**
         * Index into listBeanX.getList(), read only when the label is tapped.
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
            // The item is looked up by index when tapped, so it must still exist at that position
            // in the order's list.
            if (isreturn) {
                context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", listBeanX.getId() + "")
                        .putExtra("productid", listBeanX.getList().get(pro).getProduct_id())
                        .putExtra("orderitemid", listBeanX.getList().get(pro).getOrder_item_id())
                        .putExtra("title_name", "协商退货")
                        .putExtra("pagestatus", pagestatus));
            } else {
                context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", listBeanX.getId() + "")
                        .putExtra("productid", listBeanX.getList().get(pro).getProduct_id())
                        .putExtra("orderitemid", listBeanX.getList().get(pro).getOrder_item_id())
                        .putExtra("title_name", "协商换货")
                        .putExtra("pagestatus", pagestatus));

            }



        }
    }

    /**
     * On success removes the order's row and shows 已提交退款申请！; on failure passes the
     * server's error message on. ALI_REFUND and AMOUNT_REFUND below follow the same shape.
     */
    private void setWX_REFUND(String order_number, final int position) {
        // The order id arrives under the parameter name order_number and is sent as order_id.
        Map<String, String> params = new HashMap();
        params.put("order_id", order_number + "");
        CallServer.getInstance().request(context, 1089,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.WX_REFUND,
                        context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {

                removeOrder(order_number);
                notifyDataSetChanged();


                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("已提交退款申请！");
                }

            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);

    }

    /**
     * Picks the refund request from pay_type: 1 calls setWX_REFUND, 2 calls setALI_REFUND and 6
     * calls setAMOUNT_REFUND. Any other value sends nothing and shows no message. A null pay_type
     * throws NullPointerException in the switch.
     */
    private void backPay(String order_id, int position, String pay_type) {
        switch (pay_type) {
            case "1":
                setWX_REFUND(order_id, position);
                break;
            case "2":
                setALI_REFUND(order_id, position);
                break;
            case "6":
                setAMOUNT_REFUND(order_id, position);
                break;

        }
    }

    private void setALI_REFUND(String order_number, final int position) {
        Map<String, String> params = new HashMap();
        params.put("order_id", order_number + "");
        CallServer.getInstance().request(context, 1090,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.ALI_REFUND,
                        context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {

                removeOrder(order_number);
                notifyDataSetChanged();


                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("已提交退款申请！");


                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);

    }

    private void setAMOUNT_REFUND(String order_number, final int position) {

        Map<String, String> params = new HashMap();
        params.put("order_id", order_number + "");
        CallServer.getInstance().request(context, 1091,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.AMOUNT_REFUND,
                        context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {

                removeOrder(order_number);
                notifyDataSetChanged();


                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("已提交退款申请！");

                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);

    }

    //事件点击的接口回调
    private void setOnClickListener(final Button tuihuanzhong, final OrderAllModel.DataBean.ListBeanX listBeanX) {
        // Registered again each time a status 8 row is bound, replacing the previous order's
        // listener on a reused button.
        tuihuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the label text at tap time, not at bind time.
                String title = tuihuanzhong.getText().toString();
                context.startActivity(new Intent(context, ExchangedFlowActivity.class).
                        putExtra("order_id", listBeanX.getId() + "")
                        .putExtra("title_name", title));
            }
        });
    }

    /**
     * Each tap flips the order's isselect flag, updates the checkbox image at once and redraws.
     */
    private void setOnClickListener(RelativeLayout checkbox_re, final OrderAllModel.DataBean.ListBeanX listBeanX, final ImageView checkbox) {
        checkbox_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Called after the flag changes, so getData, getMoneyAll and getJifenAll run from
                // change() already see the new selection.
                if (onSelectClick != null) {
                    onSelectClick.change();
                }
            }
        });
    }


    /**
     * Caches the row's child views. They are found once, when the row is inflated, and the holder
     * is kept as the view's tag.
     */
    class ViewHolderShop {
        public TextView time;
        public LinearLayout order_list;
        public TextView prices;
        public TextView jifen;
        public TextView count_yunfei;
        public Button quxiaodingdan;
        public Button zhifu;
        public Button cuidan;
        public Button chakanwuliu;
        public Button chenqinghuanhuo;
        public Button querenshouhuo;
        public Button shouhou;
        public Button tuihuanzhong;
        public ImageView checkbox;
        public RelativeLayout checkbox_re;
        public RelativeLayout rl_title_parent;
        public RelativeLayout btn_re;
    }

    /**
     * Listeners read this field when they fire, not when they are created, so a listener set later
     * still receives messages from rows already drawn.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
