/*
 * Fills an adapter list with rescue requests, one row per Rescue.DataBean, and recycles row views
 * through a ViewHolderStatus kept in each view's tag. Each bind sets the phone, time, car,
 * applicant, address and tag chips. It then picks button labels, visibility and click actions from
 * the request's status: pending rows can be edited or cancelled, in-progress rows can call
 * support, and handled rows open a rating screen. Cancelling goes through a confirm dialog to
 * cancelRescue, which posts to the server and, on success, sets the row's status to 5 locally and
 * redraws. Messages go to the caller through the optional OnAdapterToastListener.
 */
package co.cymebex.mian.ui.rescue.adatper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.rescue.RescueActivity;
import co.cymebex.mian.ui.rescue.RescueCommitActivity;
import co.cymebex.mian.ui.rescue.ShowRescueCommitActivity;
import co.cymebex.mian.ui.rescue.bean.Rescue;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RescueAdapter extends CommonAdapter {

    /**
     * Optional. The direct calls in this class check it for null, so when it is unset their
     * success and error messages are dropped.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public RescueAdapter(Context activity, List list) {
        super(activity, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderStatus holderStatus = null;
        // The list is raw-typed, so every element must be a Rescue.DataBean or this cast fails at
        // runtime.
        final Rescue.DataBean dataBean = (Rescue.DataBean) mDatas.get(position);
        // Inflate and build the holder only for a new row; a recycled convertView already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rescue, null);
            holderStatus = new ViewHolderStatus(convertView);
            convertView.setTag(holderStatus);
        } else {
            holderStatus = (ViewHolderStatus) convertView.getTag();
        }
        StrUtil.setText(holderStatus.server_phone, "客服电话：" + dataBean.getService_tel());
        // Listeners are attached on every bind, not only on inflate, so a recycled row acts on the
        // current dataBean rather than the one it was first built for.
        holderStatus.server_phone.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty service phone reports an error instead of dialing.
                if (TextUtils.isEmpty(dataBean.getService_tel())) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("没有获取到客服电话");
                    }
                } else {
                    AppTools.escueCall(context, dataBean.getService_tel(), onAdapterToastListener);
                }

            }
        });
        // Four cases depend on which times are present. With neither, only the label shows. With
        // one, that time is formatted MM-dd HH:mm. With both, begin is formatted MM-dd HH:mm and
        // end only HH:mm, giving a form like 03-14 09:00-10:30.
        if (TextUtils.isEmpty(dataBean.getRescue_begin_time()) && TextUtils.isEmpty(dataBean.getRescue_end_time())) {
            StrUtil.setText(holderStatus.time, "救援时间：");
        } else if (TextUtils.isEmpty(dataBean.getRescue_end_time())) {
            StrUtil.setText(holderStatus.time, "救援时间：" + DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm"));
        } else if (TextUtils.isEmpty(dataBean.getRescue_begin_time())) {
            StrUtil.setText(holderStatus.time, "救援时间：" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm"));
        } else {
            StrUtil.setText(holderStatus.time, "救援时间：" + DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm")
                    + "-" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
        }
        StrUtil.setText(holderStatus.carname, dataBean.getCar_name());

        StrUtil.setText(holderStatus.username, "申请人：" + dataBean.getContact_name() + "   " + dataBean.getPhone());
        // When the address contains an underscore, only the text after the first underscore is
        // shown, so a stored X_Main St shows as Main St. Other addresses show unchanged.
        if (dataBean.getAddress().indexOf("_") > -1) {
            try {
                StrUtil.setText(holderStatus.address, "救援地址：" + dataBean.getAddress().substring(dataBean.getAddress().indexOf("_") + 1, dataBean.getAddress().length()));
            } catch (Exception e) {

            }
        } else {
            StrUtil.setText(holderStatus.address, "救援地址：" + dataBean.getAddress());
        }
        // Status is turned into a string before comparing, so this works whatever type getStatus
        // returns. Any value other than 1, 2 or 3, including the 5 set after cancelling, falls to
        // the last branch.
        if ("1".equals("" + dataBean.getStatus())) {
            StrUtil.setText(holderStatus.status, "待处理");
            holderStatus.update.setText("修改");
            holderStatus.cancel.setText("取消");
            holderStatus.status.setBackgroundResource(R.mipmap.mine_sell_select);
            holderStatus.update.setVisibility(View.VISIBLE);
            holderStatus.cancel.setVisibility(View.VISIBLE);
            holderStatus.update.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passing the whole bean as an extra requires Rescue.DataBean to be
                    // Serializable or Parcelable.
                    context.startActivity(new Intent(context, RescueActivity.class).putExtra("Rescue", dataBean));


                }
            });
            //取消救援
            holderStatus.cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The first button's listener is empty. Only the second runs cancelRescue,
                    // with this row's id and the position captured for this bind.
                    RyDialogUtils.getInstaces(context).showDialogInfo("取消后可重新申请救援，是否取消？",
                            "再考虑一下", "我已决定", new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    cancelRescue(dataBean.getRescue_id(), position);
                                }
                            });
                }
            });

        } else if ("2".equals("" + dataBean.getStatus())) {
            StrUtil.setText(holderStatus.status, "救援中");
            // In progress, the update button is reused to call support, with the same empty-phone
            // check as the phone line. Cancel is hidden and given an empty listener so it drops
            // any action left from a recycled row.
            holderStatus.update.setText("拨打电话");
            holderStatus.cancel.setText("取消");
            holderStatus.status.setBackgroundResource(R.mipmap.mine_insu);
            holderStatus.update.setVisibility(View.VISIBLE);
            holderStatus.cancel.setVisibility(View.GONE);
            holderStatus.update.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(dataBean.getService_tel())) {
                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onFiled("没有获取到客服电话");
                        }
                    } else {
                        AppTools.escueCall(context, dataBean.getService_tel(), onAdapterToastListener);
                    }

                }
            });
            holderStatus.cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else if ("3".equals("" + dataBean.getStatus())) {
            StrUtil.setText(holderStatus.status, "已处理 ");
            // When Is_comment is 1, the button opens RescueCommitActivity to submit a rating.
            // Otherwise it opens ShowRescueCommitActivity. The two screens receive the rescuer
            // name under different keys, name and Rescue_name.
            if ("1".equals(dataBean.getIs_comment())) {
                holderStatus.update.setText("评价");
                holderStatus.update.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, RescueCommitActivity.class);
                        intent.putExtra("Rescue_id", "" + dataBean.getRescue_id());
                        intent.putExtra("name", dataBean.getRescue_man());
                        context.startActivity(intent);

                    }
                });
            } else {
                holderStatus.update.setText("已评价");
                holderStatus.update.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ShowRescueCommitActivity.class);
                        intent.putExtra("Rescue_id", "" + dataBean.getRescue_id());
                        intent.putExtra("Rescue_name", "" + dataBean.getRescue_man());
                        context.startActivity(intent);
                    }
                });
            }

            holderStatus.cancel.setText("取消");
            holderStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            holderStatus.update.setVisibility(View.VISIBLE);
            // Cancel is hidden here too, and its listener is emptied for the same recycling
            // reason.
            holderStatus.cancel.setVisibility(View.GONE);
            holderStatus.cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            // For every remaining status, both buttons are hidden and their listeners emptied, so
            // nothing from a recycled row stays active.
            StrUtil.setText(holderStatus.status, "已取消 ");
            holderStatus.update.setText("评价");

            holderStatus.cancel.setText("取消");
            holderStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            holderStatus.update.setVisibility(View.GONE);
            holderStatus.cancel.setVisibility(View.GONE);

            holderStatus.update.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holderStatus.cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // Both branches build the same chips; the first one also clears chips left on a recycled
        // row. getRescue must not be null. Chips are added in list order, and the loop stops at
        // the first null item or empty title, so titles A, empty, C show only A.
        if (holderStatus.biaoqian.getChildCount() > 0) {
            holderStatus.biaoqian.removeAllViews();
            for (int i = 0; i < dataBean.getRescue().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item,
                        holderStatus.biaoqian, false);
                textView.setBackgroundResource(R.drawable.btn_radius60_stroke_f0f2f5_solid_f0f2f5_selector);
                textView.setTextColor(Color.parseColor("#848484"));
                // The chip is inflated before this check but only added after it, so a stopping
                // item leaves no chip behind.
                if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle()))
                    break;
                textView.setText(dataBean.getRescue().get(i).getTitle());
                holderStatus.biaoqian.addView(textView);
            }
        } else {
            for (int i = 0; i < dataBean.getRescue().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item,
                        holderStatus.biaoqian, false);
                textView.setBackgroundResource(R.drawable.btn_radius60_stroke_f0f2f5_solid_f0f2f5_selector);
                textView.setTextColor(Color.parseColor("#848484"));
                if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle()))
                    break;
                textView.setText(dataBean.getRescue().get(i).getTitle());
                holderStatus.biaoqian.addView(textView);
            }
        }


        return convertView;
    }

    /**
     * Sends the cancel as a POST with request code 6002 and the id under the key rescueserviceid.
     * The response arrives later, so the success handler updates the row at the position captured
     * when the dialog was confirmed.
     */
    private void cancelRescue(String rescue_id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("rescueserviceid", rescue_id);
        CallServer.getInstance().request(
                context,
                6002,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.USERCANCERESCUESERVICE, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {

                        ((Rescue.DataBean) mDatas.get(position)).setStatus("5");

                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onSuccess("已取消");
                        }
                        notifyDataSetChanged();


                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onAdapterToastListener != null) {
                            // The failure text is taken from the parsed BaseModel's error message.
                            onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                        }


                    }
                }
                , true, true, BaseModel.class);

    }


    /**
     * Holds one row's views, looked up once per inflated row and reused through the view tag.
     */
    class ViewHolderStatus {
        TextView time;
        TextView carname;
        TextView username;
        TextView address;
        FlowLayout biaoqian;
        Button status;
        Button update;
        Button cancel;
        TextView server_phone;

        public ViewHolderStatus(View itemView) {
            time = (TextView) itemView.findViewById(R.id.time);
            carname = (TextView) itemView.findViewById(R.id.carname);
            username = (TextView) itemView.findViewById(R.id.username);
            address = (TextView) itemView.findViewById(R.id.address);
            biaoqian = (FlowLayout) itemView.findViewById(R.id.biaoqian);
            update = (Button) itemView.findViewById(R.id.update);
            status = (Button) itemView.findViewById(R.id.status);
            cancel = (Button) itemView.findViewById(R.id.cancel);
            server_phone = (TextView) itemView.findViewById(R.id.server_phone);
        }
    }


    /**
     * The click handlers read this field when clicked, not when bound, so setting it later still
     * applies to rows already on screen.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
