/*
 * Binds a list of order records to RecyclerView rows, one row per order. Each row shows the order
 * time, totals, points and goods, and the order's status string decides which action buttons
 * appear. Clicking a button does one of three things: opens another screen with the order id,
 * shows a confirmation or payment dialog, or sends a request through HttpMethods. For requests,
 * the ProgressSubscriber callback edits mListData and redraws on success. The list given to the
 * constructor is stored, not copied, so removals here change the caller's list. setCheckIsVisiable
 * controls whether rows show a selection icon, selectAll sets every order's flag, and getData
 * joins the order numbers of the selected orders.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.shop.activity.CommitGoodsActivity;
import co.cymebex.mian.ui.shop.activity.ExchangedFlowActivity;
import co.cymebex.mian.ui.shop.activity.LogisticsActivity;
import co.cymebex.mian.ui.shop.activity.ReturnGoodsActivity;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单
 */
public class ShopAllAdapter extends RecyclerView.Adapter<ShopAllAdapter.MyViewHolder> {
    /**
     * Message code for mHadler; on this code the handler redraws the whole list, and any other
     * code is ignored.
     */
    private static final int SELECTALL = 1000;
    /**
     * Rows in display order. getItemCount and every bind read from this list, and the
     * confirm-receipt and delete callbacks remove entries from it in place.
     */
    List<OrderAllModel.DataBean.ListBeanX> mListData;
    /**
     * Used to start activities, show dialogs and toasts, and as the context argument of every
     * HttpMethods request made from this adapter.
     */
    Context context;
    /**
     * When true, each bound row shows the selection icon and handles taps on it. It is read only
     * at bind time, so changing it affects only rows bound afterwards.
     */
    private boolean isVisiable = false;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter. selectAll both posts work to it and sends it SELECTALL.
     */
    Handler mHadler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECTALL:
                    notifyDataSetChanged();
                    break;


                default:
                    break;
            }

        }

        ;
    };

    /**
     * Stores the list and context as given. getItemCount treats a null list as empty.
     */
    public ShopAllAdapter(List<OrderAllModel.DataBean.ListBeanX> mListData, Context context) {
        this.mListData = mListData;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView itself adds the returned row to its
        // parent.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_orderall, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every branch below sets the visibility of all eight buttons and replaces the listeners
        // it needs. Recycled holders keep whatever state a previous order left on them.
        final OrderAllModel.DataBean.ListBeanX listBeanX = mListData.get(position);
        StrUtil.setText(holder.time, listBeanX.getOrder_time());
        // An empty shipping fee is shown as 0. For example, 3 items totalling 59 with yunfei ""
        // reads 共3件商品 合计：¥59元（运费：¥0元）.
        String yunfei = "".equals(listBeanX.getYunfei()) ? "0" : listBeanX.getYunfei();
        StrUtil.setText(holder.prices, "共" + listBeanX.getTotal_number() + "件商品 合计：¥" + listBeanX.getTotal_price() + "元（运费：¥" + yunfei + "元）");
        StrUtil.setText(holder.jifen, "返积分：" + listBeanX.getJifen());
        // Status strings 1, 2, 6, 8 and 7 each choose a set of visible buttons; any other value
        // falls to the default branch, which hides all eight.
        switch (listBeanX.getStatus()) {
            case "1":
                // Status 1 shows only the cancel and pay buttons.
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setText("取消订单");
                holder.zhifu.setVisibility(View.VISIBLE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);

                // The first dialog listener deletes the order. The second has an empty body, so
                // dismissing the dialog leaves the order untouched.
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // deleteOrder locates the row to remove by this order id, not by
                                // the captured position.
                                deleteOrder(listBeanX.getId() + "", position);

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
                holder.zhifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first three listeners handle the three pay choices: startAliPay and
                        // startWXPay for this order number, and a balance option. The fourth
                        // argument is passed as null.
                        RyDialogUtils.getInstaces(context).showPayDialog(new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                Payutils.getInstaces(context).startAliPay(listBeanX.getOrder_number());
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                Payutils.getInstaces(context).startWXPay(listBeanX.getOrder_number());
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // For the balance option, null is passed to setPaypassWord before
                                // a check listener is registered. On success the returned data
                                // string goes with the order number to startYuEPay; on failure msg
                                // is shown as a short toast.
                                RyDialogUtils.getInstaces(context).setPaypassWord(null);
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String data) {
                                        Payutils.getInstaces(context).startYuEPay(listBeanX.getOrder_number(), data);
                                    }

                                    @Override
                                    public void filed(String msg) {
                                        ToastUtil.showShort(context, msg);
                                    }
                                });
                            }
                        }, null);
                    }
                });


                break;
            case "2":
                // Status 2 shows the cancel button with the same delete flow as status 1, plus the
                // reminder button.
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.quxiaodingdan.setText("取消订单");
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.VISIBLE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder(listBeanX.getId() + "", position);

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
                holder.cuidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends order_id to reminder. Success only shows a toast, so the list and
                        // the row stay unchanged.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("order_id", listBeanX.getId() + "");
                        ProgressSubscriber<BaseModel> progressSubscriber
                                = new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel textModle) {
                                super.onSuccess(textModle);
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


                break;
            case "6":
                // Status 6 shows three buttons: logistics, return-or-exchange, and confirm
                // receipt.
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.VISIBLE);
                holder.chenqinghuanhuo.setVisibility(View.VISIBLE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.GONE);
                holder.chakanwuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens LogisticsActivity with the order id as the order_id extra.
                        context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("order_id", listBeanX.getId() + ""));
                    }
                });
                holder.chenqinghuanhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The two dialog buttons both open ReturnGoodsActivity with the same
                        // order_id. 我要退货 passes type 1 and 我要换货 passes type 2, so that screen
                        // tells the two requests apart only by this extra.
                        RyDialogUtils.getInstaces(context).showDialogInfo("您是要退货还是要换货呢？", "我要退货", "我要换货", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, ReturnGoodsActivity.class).putExtra("order_id", listBeanX.getId() + "").putExtra("type", "1"));

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, ReturnGoodsActivity.class).putExtra("order_id", listBeanX.getId() + "").putExtra("type", "2"));

                            }
                        });

                    }
                });

                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends order_id to confirmStatus.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("order_id", listBeanX.getId() + "");
                        ProgressSubscriber<BaseModel> progressSubscriber
                                = new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel textModle) {
                                super.onSuccess(textModle);
                                // This order's row is removed and the whole list
                                // redrawn only on success; on error the list stays unchanged.
                                mListData.remove(listBeanX);
                                notifyDataSetChanged();
                                ToastUtil.showShort(context, "确认成功");

                            }

                            @Override
                            public void onError(BaseModel baseModel) {
                                super.onError(baseModel);
                            }
                        };
                        HttpMethods.getInstance().confirmStatus(progressSubscriber, map, context);
                    }
                });

                break;
            case "8":
                // Status 8 shows confirm receipt and the in-progress return/exchange button, whose
                // label and visibility the loop below settles.
                holder.quxiaodingdan.setVisibility(View.GONE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.VISIBLE);
                holder.shouhou.setVisibility(View.GONE);
                holder.tuihuanzhong.setVisibility(View.VISIBLE);


                // Scans goods lines in order. The first line with is_sign 1 labels the button 退货中,
                // and the first with is_sign 2 labels it 换货中; either one ends the loop. Lines with
                // other values hide the button, but a later matching line can show it again. For
                // example, is_sign values 0 then 2 give 换货中, while 0 then 0 leave it hidden.
                for (int i = 0; i < listBeanX.getList().size(); i++) {

                    if ("1".equals(listBeanX.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        holder.tuihuanzhong.setText("退货中");
                        break;
                    } else if ("2".equals(listBeanX.getList().get(i).getIs_sign())) {
                        holder.tuihuanzhong.setVisibility(View.VISIBLE);
                        holder.tuihuanzhong.setText("换货中");
                        break;
                    } else {
                        holder.tuihuanzhong.setVisibility(View.GONE);
                    }
                }


                holder.tuihuanzhong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is read at click time, so ExchangedFlowActivity receives
                        // whichever of 退货中 or 换货中 the loop set as its title_name extra.
                        String titleName = holder.tuihuanzhong.getText().toString();
                        context.startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", listBeanX.getId() + "").putExtra("title_name", titleName));
                    }
                });

                // Same confirmStatus request as in status 6: on success the order is removed from
                // mListData and the list is redrawn.
                holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("order_id", listBeanX.getId() + "");
                        ProgressSubscriber<BaseModel> progressSubscriber
                                = new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel textModle) {
                                super.onSuccess(textModle);
                                mListData.remove(listBeanX);
                                notifyDataSetChanged();
                                ToastUtil.showShort(context, "确认成功");

                            }

                            @Override
                            public void onError(BaseModel baseModel) {
                                super.onError(baseModel);
                            }
                        };
                        HttpMethods.getInstance().confirmStatus(progressSubscriber, map, context);
                    }
                });

                break;
            case "7":
                //是否评价
                holder.quxiaodingdan.setVisibility(View.VISIBLE);
                holder.zhifu.setVisibility(View.GONE);
                holder.cuidan.setVisibility(View.GONE);
                holder.chakanwuliu.setVisibility(View.GONE);
                holder.chenqinghuanhuo.setVisibility(View.GONE);
                holder.querenshouhuo.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);


                // e_type 1 shows both 评价 and 删除订单, e_type 2 shows only 删除订单, and e_type 0 shows
                // only 评价.
                if ("1".equals(listBeanX.getE_type()
                )) {
                    holder.tuihuanzhong.setVisibility(View.VISIBLE);
                    holder.tuihuanzhong.setText("评价");
                    holder.tuihuanzhong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole order object is passed as the order extra. For putExtra to
                            // accept it, ListBeanX must be Serializable or Parcelable.
                            context.startActivity(new Intent(context, CommitGoodsActivity.class).putExtra("order", listBeanX));
                        }
                    });
                    holder.quxiaodingdan.setText("删除订单");
                    holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RyDialogUtils.getInstaces(context).showDialogInfo("是否取消删除", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the same deleteOrder as cancelling, so its success
                                    // toast is also 取消成功.
                                    deleteOrder(listBeanX.getId() + "", position);

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    });

                } else if ("2".equals(listBeanX.getE_type()
                )) {
                    holder.tuihuanzhong.setVisibility(View.GONE);
                    holder.quxiaodingdan.setText("删除订单");
                    holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RyDialogUtils.getInstaces(context).showDialogInfo("是否取消删除", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteOrder(listBeanX.getId() + "", position);

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    });

                } else if ("0".equals(listBeanX.getE_type()
                )) {
                    holder.quxiaodingdan.setVisibility(View.GONE);
                    holder.tuihuanzhong.setVisibility(View.VISIBLE);
                    holder.tuihuanzhong.setText("评价");
                    holder.tuihuanzhong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same evaluation screen and extra as the e_type 1 branch.
                            context.startActivity(new Intent(context, CommitGoodsActivity.class).putExtra("order", listBeanX));
                        }
                    });
                }


                break;
            default:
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


        // Goods rows are rebuilt on each bind. The container's old children are removed first so a
        // recycled holder does not keep another order's goods. Then one layout_order view per
        // goods line is inflated, filled and appended in list order.
        if (listBeanX.getList() != null) {
            holder.order_list.removeAllViews();
            for (int i = 0; i < listBeanX.getList().size(); i++) {
                // Inflated without a parent; addView below attaches it to order_list.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
                ImageView goods_icon = ViewHolder.get(view, R.id.goods_icon);
                TextView goods_name = ViewHolder.get(view, R.id.goods_name);
                TextView goods_size = ViewHolder.get(view, R.id.goods_size);
                TextView goods_money = ViewHolder.get(view, R.id.goods_money);
                TextView goods_jifen = ViewHolder.get(view, R.id.goods_jifen);
                PImageLoaderUtils.getInstance().displayIMG(listBeanX.getList().get(i).getProduct_img(), goods_icon, context);
                StrUtil.setText(goods_name, listBeanX.getList().get(i).getGoods_name());
                OrderAllModel.DataBean.ListBeanX.ListBean listBean = listBeanX.getList().get(i);
                // For size M, colour 红 and quantity 2, this reads 尺寸：M  颜色：红  X2.
                StrUtil.setText(goods_size, "尺寸：" + listBean.getSize_name() + "  颜色：" + listBean.getColor_name() + "  X" + listBean.getProduct_num());
                StrUtil.setText(goods_money, "￥" + listBean.getGoods_price());
                StrUtil.setText(goods_jifen, listBean.getIntegral());
                holder.order_list.addView(view);
            }
        }
        if (isVisiable) {
            holder.checkbox.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(listBeanX.isselect() + "")) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
            } else {
                // The icon is public_check when isselect is true and public_check_not otherwise.
                if (listBeanX.isselect()) {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, holder.checkbox, context);

                } else {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
                }

            }
            // A tap flips this order's isselect flag and updates the icon at once. It then calls
            // notifyDataSetChanged, which rebinds every row from the flags that getData reads.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(listBeanX.isselect() + "")) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, holder.checkbox, context);
                        listBeanX.setIsselect(true);
                        ShopAllAdapter.this.notifyDataSetChanged();
                    } else {
                        if (listBeanX.isselect()) {
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_not, holder.checkbox, context);
                            listBeanX.setIsselect(false);
                            ShopAllAdapter.this.notifyDataSetChanged();

                        } else {
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check, holder.checkbox, context);
                            listBeanX.setIsselect(true);
                            ShopAllAdapter.this.notifyDataSetChanged();
                        }

                    }
                }
            });
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Holds the row's views, looked up by id once when the holder is created, so binds do not
     * search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        LinearLayout order_list;
        TextView prices, jifen;
        Button quxiaodingdan, zhifu, cuidan, chakanwuliu, chenqinghuanhuo, querenshouhuo, shouhou, tuihuanzhong;
        ImageView checkbox;

        public MyViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            order_list = view.findViewById(R.id.order_list);
            prices = view.findViewById(R.id.prices);
            jifen = view.findViewById(R.id.jifen);
            quxiaodingdan = view.findViewById(R.id.quxiaodingdan);
            zhifu = view.findViewById(R.id.zhifu);
            cuidan = view.findViewById(R.id.cuidan);
            chakanwuliu = view.findViewById(R.id.chakanwuliu);
            chenqinghuanhuo = view.findViewById(R.id.chenqinghuanhuo);
            querenshouhuo = view.findViewById(R.id.querenshouhuo);
            shouhou = view.findViewById(R.id.shouhou);
            tuihuanzhong = view.findViewById(R.id.tuihuanzhong);
            checkbox = view.findViewById(R.id.checkbox);


        }
    }

    /**
     * Only stores the flag and does not redraw. Rows already on screen change after the next
     * notifyDataSetChanged, for example the one selectAll triggers.
     */
    public void setCheckIsVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public void selectAll(final boolean selectall) {
        // Flags are set on the main thread through mHadler, and the redraw follows as a
        // SELECTALL message because the adapter may only be refreshed from the main thread.
        mHadler.post(new Runnable() {
            @Override
            public void run() {
                // Sets the same flag on every order, including rows not currently on screen.
                for (int i = 0; i < mListData.size(); i++) {
                    mListData.get(i).setIsselect(selectall);
                }

                // message.obj carries the list, but handleMessage reads only what.
                Message message = new Message();
                message.what = SELECTALL;
                message.obj = mListData;
                mHadler.sendMessage(message);
            }
        });

    }

    /**
     * Joins the order numbers of selected orders with "-" in list order, then cuts the trailing
     * dash. For example, selected numbers A1 and B2 give A1-B2, and no selection gives an empty
     * string.
     */
    public String getData() {
        StringBuffer stringBuffer = new StringBuffer();

        for (OrderAllModel.DataBean.ListBeanX listBeanX : mListData) {
            if (listBeanX.isselect()) {
                stringBuffer.append(listBeanX.getOrder_number());
                stringBuffer.append("-");
            }
        }
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }else {
            return "";
        }
    }

    /**
     * 删除订单
     *
     * @param order_id
     * @param position
     */
    public void deleteOrder(final String order_id, final int position) {

        // Sends order_id to historyOrder. On success the row with that order_id is removed and the list
        // redrawn; on error the list is left alone.
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);
        ProgressSubscriber<BaseModel> progressSubscriber
                = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel textModle) {
                super.onSuccess(textModle);
                // Only the first row whose id matches is removed. Because the search is by id
                // rather than the bound position, the right row goes even if earlier rows were
                // removed after this one was bound.
                for (int i = 0; i < mListData.size(); i++) {
                    if (order_id.equals(mListData.get(i).getId() + "")) {
                        mListData.remove(i);
                        break;
                    }
                }
                // Redraws the whole list after the search, whether or not a row was removed.
                notifyDataSetChanged();
                ToastUtil.showShort(context, "取消成功");

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        // The request goes to historyOrder, and the result arrives in the subscriber above.
        HttpMethods.getInstance().historyOrder(progressSubscriber, map, context);
    }
}
