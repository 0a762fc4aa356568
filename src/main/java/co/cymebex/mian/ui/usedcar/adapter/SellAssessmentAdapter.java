/*
 * Binds each sell-assessment record to a list row showing car name, owner, creation day, estimated
 * and final price, transaction type, and a status button plus an action button whose role depends
 * on the record's transaction status. For a pending record the action button cancels: a
 * confirmation dialog leads to netLoad, which posts the assessment id to the cancel endpoint and,
 * on success, posts a SELL_CAR_REFARESH message on the default RxBus. For the other known statuses
 * the button opens the report page in WebLoadingActivity when the record has one. Outcomes reach
 * an optional OnAdapterToastListener that callers supply through setOnAdapterToastListener.
 */
package co.cymebex.mian.ui.usedcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellAssessmentAdapter extends CommonAdapter {
    /**
     * Optional receiver for success and failure messages; every use checks it for null, so leaving
     * it unset only silences the feedback.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public SellAssessmentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are cast to SellAssessment.DataBean, so the list given to the constructor must hold
        // only that type; this final reference is captured by the click listeners created below.
        final SellAssessment.DataBean dataBean = (SellAssessment.DataBean) mDatas.get(position);
        final ViewHolderOtherStatus viewHolderOtherStatus;
        // View-holder reuse: a new row is inflated and its views looked up once, while a recycled
        // row gets its holder back from the tag. Because rows are reused, every branch below sets
        // text, color, visibility and listener again, or values from the previously shown record
        // would carry over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sellassessment_look, null);
            viewHolderOtherStatus = new ViewHolderOtherStatus(convertView);
            convertView.setTag(viewHolderOtherStatus);
        } else {
            viewHolderOtherStatus = (ViewHolderOtherStatus) convertView.getTag();
        }

        StrUtil.setText(viewHolderOtherStatus.carname, dataBean.getCarname());
        StrUtil.setText(viewHolderOtherStatus.username, "车主姓名：" + dataBean.getUsername() + "   ");

        // The creation time is parsed with the full date-time pattern and reformatted with the
        // date-only pattern, so only the day is shown; an empty value clears the field instead of
        // being parsed.
        if (!TextUtils.isEmpty(dataBean.getCreate_at())) {
            long aLong = DateUtil.date2TimeStampLong(dataBean.getCreate_at(), "yyyy-MM-dd HH:mm:ss");
            StrUtil.setText(viewHolderOtherStatus.time, DateUtil.getDateToString(aLong, "yyyy-MM-dd"));
        } else {
            StrUtil.setText(viewHolderOtherStatus.time, "");
        }

        // A non-empty estimate gets the 万 suffix and the blue color; otherwise a no-quote
        // placeholder is shown in grey. Both branches set the color because a recycled row may
        // still carry the other one.
        if (!TextUtils.isEmpty(dataBean.getPrice_assess())) {
            String str = dataBean.getPrice_assess() + "万";
            StrUtil.setText(viewHolderOtherStatus.money, str);
            viewHolderOtherStatus.money.setTextColor(ContextCompat.getColor(context, R.color.color_3B9FF7));
        } else {
            StrUtil.setText(viewHolderOtherStatus.money, "暂无报价");
            viewHolderOtherStatus.money.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
        }

        // Transaction type codes "1", "2" and "3" map to three labelled modes; any other value,
        // including null, falls through to the undecided label, since equals is called on the
        // literal.
        if ("1".equals(dataBean.getTransaction_type())) {
            StrUtil.setText(viewHolderOtherStatus.type, "交易方式：收购 ");
        } else if ("2".equals(dataBean.getTransaction_type())) {
            StrUtil.setText(viewHolderOtherStatus.type, "交易方式：拍卖  ");
        } else if ("3".equals(dataBean.getTransaction_type())) {
            StrUtil.setText(viewHolderOtherStatus.type, "交易方式：寄卖  ");
        } else {
            StrUtil.setText(viewHolderOtherStatus.type, "交易方式：再考虑一下");
        }

        // The final price follows the same pattern as the estimate: empty shows a "none" label in
        // grey, otherwise the value with the 万 suffix in red.
        if (TextUtils.isEmpty(dataBean.getPrice())) {
            StrUtil.setText(viewHolderOtherStatus.results, "无");
            viewHolderOtherStatus.results.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
        } else {
            StrUtil.setText(viewHolderOtherStatus.results, dataBean.getPrice() + "万");
            viewHolderOtherStatus.results.setTextColor(ContextCompat.getColor(context, R.color.color_f23030));
        }

        // Status "0" is the only state in which the action button cancels the application, and in
        // this state the button is always visible.
        if ("0".equals(dataBean.getTransaction_status_new())) {
            StrUtil.setText(viewHolderOtherStatus.status, "待沟通");
            viewHolderOtherStatus.status.setBackgroundResource(R.mipmap.mine_sell_select);
            StrUtil.setText(viewHolderOtherStatus.cancel, "取消");
            viewHolderOtherStatus.cancel.setVisibility(View.VISIBLE);
            viewHolderOtherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel is confirmed first; only the positive choice calls netLoad with
                    // the assessment id, and the negative listener does nothing, so that choice
                    // just closes the dialog.
                    RyDialogUtils.getInstaces(context).showInfoClose("", "取消后将不可恢复申请，是否取消？",
                            "", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    netLoad(dataBean.getAssess_id() + "", position);
                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, "是", "否");
                }
            });
        } else if ("3".equals(dataBean.getTransaction_status_new())) {
            StrUtil.setText(viewHolderOtherStatus.status, "已取消");
            viewHolderOtherStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            StrUtil.setText(viewHolderOtherStatus.cancel, "详情");
            // For statuses "3", "1" and "2" the button becomes a details button, visible only when
            // the record's status field equals "2".
            if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                viewHolderOtherStatus.cancel.setVisibility(View.VISIBLE);
            } else {
                viewHolderOtherStatus.cancel.setVisibility(View.GONE);
            }
            viewHolderOtherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is checked again at click time; with "2" the report page is
                    // opened by appending the assessment id as reportid to the MYREPORT URL,
                    // otherwise the listener receives a no-report message.
                    if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                        Intent intent = new Intent(context, WebLoadingActivity.class);
                        intent.putExtra("url", UrlConfig.MYREPORT + "&reportid=" + dataBean.getAssess_id());
                        context.startActivity(intent);
                    } else if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("暂无报告！");
                    }
                }
            });
        } else if ("1".equals(dataBean.getTransaction_status_new())) {
            // Same details-button behaviour as the cancelled state above; only the status label
            // and background differ.
            StrUtil.setText(viewHolderOtherStatus.status, "评估中");
            viewHolderOtherStatus.status.setBackgroundResource(R.mipmap.mine_insu);
            StrUtil.setText(viewHolderOtherStatus.cancel, "详情");
            if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                viewHolderOtherStatus.cancel.setVisibility(View.VISIBLE);
            } else {
                viewHolderOtherStatus.cancel.setVisibility(View.GONE);
            }
            viewHolderOtherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                        Intent intent = new Intent(context, WebLoadingActivity.class);
                        intent.putExtra("url", UrlConfig.MYREPORT + "&reportid=" + dataBean.getAssess_id());
                        context.startActivity(intent);
                    } else if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("暂无报告！");
                    }
                }
            });
        } else if ("2".equals(dataBean.getTransaction_status_new())) {
            // Again the same details-button behaviour, with the completed label and the same
            // background as the cancelled state.
            StrUtil.setText(viewHolderOtherStatus.status, "已完成");
            viewHolderOtherStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            StrUtil.setText(viewHolderOtherStatus.cancel, "详情");
            if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                viewHolderOtherStatus.cancel.setVisibility(View.VISIBLE);
            } else {
                viewHolderOtherStatus.cancel.setVisibility(View.GONE);
            }
            viewHolderOtherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dataBean.getStatus()) && "2".equals(dataBean.getStatus())) {
                        Intent intent = new Intent(context, WebLoadingActivity.class);
                        intent.putExtra("url", UrlConfig.MYREPORT + "&reportid=" + dataBean.getAssess_id());
                        context.startActivity(intent);
                    } else if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("暂无报告！");
                    }
                }
            });
        } else {
            // Any unrecognised status is shown as cancelled with the button hidden; the empty
            // listener replaces whatever listener a recycled row still carried.
            StrUtil.setText(viewHolderOtherStatus.status, "已取消");
            viewHolderOtherStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            StrUtil.setText(viewHolderOtherStatus.cancel, "详情");
            viewHolderOtherStatus.cancel.setVisibility(View.GONE);
            viewHolderOtherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return convertView;
    }

    /**
     * Holds a row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolderOtherStatus {
        TextView carname;
        TextView username;
        TextView time;
        TextView money;
        TextView type;
        TextView results;
        Button cancel;
        Button status;

        public ViewHolderOtherStatus(View view) {
            this.carname = (TextView) view.findViewById(R.id.carname);
            this.username = (TextView) view.findViewById(R.id.username);
            // This id is taken from the com.mireren.paysdk R class rather than the app's own R, so
            // the inflated layout has to contain a view with that id for the field to be set.
            this.time = (TextView) view.findViewById(com.mireren.paysdk.R.id.time);
            this.money = (TextView) view.findViewById(R.id.money);
            this.type = (TextView) view.findViewById(R.id.type);
            this.results = (TextView) view.findViewById(R.id.results);
            this.cancel = (Button) view.findViewById(R.id.cancel);
            this.status = (Button) view.findViewById(R.id.status);
        }
    }

    /**
     * Sends the cancel request for one assessment: the id travels as the assess_id POST parameter
     * to ASSESS_CANCEL, and the call is tagged with request code 1066.
     */
    public void netLoad(String id, final int position) {
        Map<String, String> map = new HashMap();
        map.put("assess_id", id);
        CallServer.getInstance().request(
                this.context,
                1066,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.ASSESS_CANCEL, this.context),
                (HttpListener) new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        // On success a new Message with what set to SELL_CAR_REFARESH and an empty
                        // obj is posted on the default RxBus before the success toast; the adapter
                        // does not change its own data, so any list update depends on subscribers
                        // to that code.
                        Message message = new Message();
                        message.what = BusConfig.SELL_CAR_REFARESH;
                        message.obj = "";
                        RxBus.getDefault().post(message);
                        if (SellAssessmentAdapter.this.onAdapterToastListener != null) {
                            SellAssessmentAdapter.this.onAdapterToastListener.onSuccess("已取消");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        // On failure the error text from the parsed BaseModel is handed to the
                        // listener.
                        if (SellAssessmentAdapter.this.onAdapterToastListener != null) {
                            SellAssessmentAdapter.this.onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                        }
                    }
                }, true, true, BaseModel.class);

    }

    /**
     * Can be called at any time; the listeners read the field when clicked or when the response
     * arrives, so a later assignment also applies to rows already shown.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
