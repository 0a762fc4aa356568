/*
 * Fills the rows of the user's insurance list, one MyInsuranceListModel ListBean per row, with a
 * date, plate number, policy number, insured name, a status badge and one action button. The
 * bean's status picks the badge and what a click does. Status 0 offers a confirmed cancel, which
 * goes through setInsuranceCancel. All other statuses go through setIntentOrder, which picks a
 * screen by insurance type. The adapter shares context and mDatas with CommonAdapter. The optional
 * toast listener hears how a cancel request turns out, and a successful cancel also posts an RxBus
 * message so the list gets reloaded elsewhere.
 */
package co.cymebex.mian.ui.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.insurance.activity.BusinessInsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.MeInsuranceUnCommunicationActivity;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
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

public class InsuranceAdapter extends CommonAdapter {
    /**
     * Optional: setInsuranceCancel null-checks it, so cancel results go unreported when it is not
     * set.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public InsuranceAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // Declared final so the click listeners below can capture this row's bean.
        final MyInsuranceListModel.DataBean.ListBean dataBean = (MyInsuranceListModel.DataBean.ListBean) mDatas.get(position);
        ViewHolderDaiGouTong viewHolder;
        // Holder pattern: the view lookups run once per inflated row, and recycled rows get their
        // holder back from the view tag.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.adapter_insurance_type_call, null);
            viewHolder = new ViewHolderDaiGouTong(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderDaiGouTong) convertView.getTag();
        }
        // create_at is turned into a "yyyy-MM-dd" date string by DateUtil.
        StrUtil.setText(viewHolder.mTvTime, DateUtil.getStringByFormat(dataBean.getCreate_at(), "yyyy-MM-dd"));
        StrUtil.setText(viewHolder.mTvUserName, "车牌号：" + dataBean.getPlate_number());
        StrUtil.setText(viewHolder.mTvInsuredNumber, dataBean.getInsured_number());
        StrUtil.setText(viewHolder.mTvInsured, "被保险人：" + dataBean.getInsured());
        // Statuses 0 to 3 each have their own case. Any other value, including 4, takes the
        // default branch.
        final int status = dataBean.getStatus();

        // Each branch sets its own listeners on both the button and the whole row. Rows are
        // recycled, so a row last used for another status would otherwise keep that status's click
        // behaviour.
        switch (status) {
            case 0:
                viewHolder.status.setBackgroundResource(R.mipmap.mine_sell_select);
                viewHolder.status.setText("待沟通");
                viewHolder.mBtnXiangMu.setVisibility(View.VISIBLE);
                viewHolder.mBtnXiangMu.setText("取消");
                viewHolder.mBtnXiangMu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first listener, for the "think again" choice, does nothing. Only the
                        // second one sends the cancel request.
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消投保申请？", "再考虑一下", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                // The numeric insurance_id becomes a String by concatenating it
                                // with "".
                                setInsuranceCancel(dataBean.getInsurance_id() + "", position);
                            }
                        });


                    }
                });
                // For status 0, tapping the row always opens MeInsuranceUnCommunicationActivity,
                // whatever the insurance type, while the button cancels. Other statuses send both
                // taps through setIntentOrder.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent helpCenterActivity = new Intent(context, MeInsuranceUnCommunicationActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
                        // an Activity.
                        helpCenterActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The bean goes whole as an extra, so ListBean must be Serializable or
                        // Parcelable.
                        helpCenterActivity.putExtra("insurance", dataBean);
                        context.startActivity(helpCenterActivity);
                    }
                });

                break;
            case 1:
                viewHolder.status.setBackgroundResource(R.mipmap.mine_insu);
                viewHolder.status.setText("待支付");
                viewHolder.mBtnXiangMu.setText("去支付");
                viewHolder.mBtnXiangMu.setVisibility(View.VISIBLE);
                // Here the button and the row run the same call, so either tap leads to the same
                // screen.
                viewHolder.mBtnXiangMu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                break;

            case 2:
                viewHolder.status.setBackgroundResource(R.mipmap.mine_sell_select);
                viewHolder.status.setText("待出单");
                viewHolder.mBtnXiangMu.setText("详情");
                viewHolder.mBtnXiangMu.setVisibility(View.VISIBLE);
                viewHolder.mBtnXiangMu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                break;

            case 3:
                viewHolder.status.setBackgroundResource(R.mipmap.mine_sell);
                viewHolder.status.setText("已完成");
                viewHolder.mBtnXiangMu.setVisibility(View.VISIBLE);
                viewHolder.mBtnXiangMu.setText("详情");
                viewHolder.mBtnXiangMu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);

                    }
                });
                break;
            // Takes status 4 and any unknown value. Unlike cases 0 to 3 it never sets the button's
            // visibility.
            default:
                viewHolder.status.setBackgroundResource(R.mipmap.mine_sell);
                viewHolder.status.setText("已取消");
                viewHolder.mBtnXiangMu.setText("详情");
                viewHolder.mBtnXiangMu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentOrder(dataBean.getInsurance_id() + "", dataBean.getInsurance_type(), status, position);
                    }
                });
        }
        return convertView;
    }

    /**
     * 设置跳转的页面 保险类型为0的跳转到详情界面 其他的跳转到业务险界面
     */
    private void setIntentOrder(String id, int type, int status, int position) {
        // Type 0 opens the detail screen with just the bean. Any other type opens
        // BusinessInsuranceActivity with separate extras. The receiving side must read the same
        // key strings, "postition" included. status and position travel as Strings and
        // insurance_type as an int.
        if (type == 0) {
            MyInsuranceListModel.DataBean.ListBean dataBean = (MyInsuranceListModel.DataBean.ListBean) mDatas.get(position);
            Intent helpCenterActivity = new Intent(context, MeInsuranceUnCommunicationActivity.class);
            helpCenterActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helpCenterActivity.putExtra("insurance", dataBean);
            context.startActivity(helpCenterActivity);
        } else {
            Intent helpCenterActivity = new Intent(context, BusinessInsuranceActivity.class);
            helpCenterActivity.putExtra("status", "" + status);
            helpCenterActivity.putExtra("postition", "" + position);
            helpCenterActivity.putExtra("insurance_id", id);
            helpCenterActivity.putExtra("insurance_type", type);
            // Statuses 2, 3 and 4 send insurance_isclick false plus a state label. Any other
            // status sends true and no insurance_state. For example, status 1 gives isclick true
            // and no state, while status 3 gives false with its completed label.
            if (status == 2) {
                helpCenterActivity.putExtra("insurance_isclick", false);
                helpCenterActivity.putExtra("insurance_state", "已支付");
            } else if (status == 3) {
                helpCenterActivity.putExtra("insurance_isclick", false);
                helpCenterActivity.putExtra("insurance_state", "已完成");
            } else if (status == 4) {
                helpCenterActivity.putExtra("insurance_isclick", false);
                helpCenterActivity.putExtra("insurance_state", "结算订单");
            } else {
                helpCenterActivity.putExtra("insurance_isclick", true);
            }
            // The bean is read again from mDatas at the captured position, so it reflects the
            // list's contents when the click happens.
            helpCenterActivity.putExtra("insurance", (MyInsuranceListModel.DataBean.ListBean) mDatas.get(position));
            context.startActivity(helpCenterActivity);
        }
    }


    /**
     * 保险取消
     */
    private void setInsuranceCancel(final String insurance_id, final int position) {
        Map mMap = new HashMap();
        mMap.put("insurance_id", insurance_id);
        // 4101 is passed as the request's what code and comes back as the what argument of both
        // callbacks.
        CallServer.getInstance().request(context, 4101, HttpIntent.getInstance().netPostParams(mMap, UrlConfig.INSURANCE_CANCEL, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The toast is optional, but the refresh message below is posted on every success.
                // The row is not removed here. Whoever subscribes to ME_BAOXIAN_REFARESH_NOW on
                // the default RxBus reloads the list.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("取消成功");
                }
                // 通知保险列表刷新
                Message mMessage = new Message();
                mMessage.what = BusConfig.ME_BAOXIAN_REFARESH_NOW;
                RxBus.getDefault().post(mMessage);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel mInfo) {
                if (onAdapterToastListener != null) {
                    // Passes the server's error message through the listener's onFiled method.
                    onAdapterToastListener.onFiled(mInfo.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);

    }

    /**
     * Holds the six row views, found once when a row is inflated and reused for every item shown
     * in that row.
     */
    class ViewHolderDaiGouTong {
        TextView mTvTime;//时间
        TextView mTvUserName;//车牌号
        TextView mTvInsuredNumber;//保单号
        TextView mTvInsured;//被保险人
        Button status;//状态
        Button mBtnXiangMu;//项目 取消

        public ViewHolderDaiGouTong(View itemView) {
            // The time view's id comes from com.mireren.paysdk.R rather than co.cymebex.R. The item
            // layout's time view must resolve to that id, or mTvTime is null.
            mTvTime = (TextView) itemView.findViewById(com.mireren.paysdk.R.id.time);
            mTvUserName = (TextView) itemView.findViewById(R.id.username);
            mTvInsuredNumber = (TextView) itemView.findViewById(R.id.number);
            mTvInsured = (TextView) itemView.findViewById(R.id.name);
            mBtnXiangMu = (Button) itemView.findViewById(R.id.xiangmu);
            status = (Button) itemView.findViewById(R.id.status);
        }
    }

    /**
     * The field is read only when a response arrives, so a listener set or replaced while a cancel
     * is in flight receives that request's result.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
