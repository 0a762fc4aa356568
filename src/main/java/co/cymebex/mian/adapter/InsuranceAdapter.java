/*
 * Lists the user's insurance applications and uses a different row layout for each of four
 * application statuses. getItemViewType returns the item's status, so the recycled view handed to
 * getView was built for the same status and its tag can be cast to the matching holder class. Each
 * branch fills in the date, plate number, insured number and insured name, and every branch except
 * status 0 also fills in the price. setMyOnclickListener then wires the three buttons again on
 * every bind: two of them open BusinessInsuranceActivity, and the cancel button asks for
 * confirmation before passing the insurance id to the listener supplied in the constructor.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyInsuranceListModel;
import co.cymebex.mian.ui.BusinessInsuranceActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.List;

public class InsuranceAdapter extends CommonAdapter {


    /**
     * This listener receives the insurance_id after the user confirms a cancellation. It is called
     * without a null check, so callers must pass a non-null listener.
     */
    private OnInsuranceCancelListener onInsuranceCancelListener;

    public InsuranceAdapter(Context context, List mDatas, OnInsuranceCancelListener onInsuranceCancelListener) {
        super(context, mDatas);
        this.onInsuranceCancelListener = onInsuranceCancelListener;
    }

    /**
     * The status value doubles as the view type. Android requires view types to lie between 0 and
     * getViewTypeCount() - 1, so statuses must be 0 to 3 for recycling to hand back a matching
     * view.
     */
    @Override
    public int getItemViewType(int position) {
        return ((MyInsuranceListModel.DataBean.ListBean) mDatas.get(position)).getStatus();
    }

    /**
     * The count of 4 matches the four status branches in getView (0, 1, 2 and 3).
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyInsuranceListModel.DataBean.ListBean listBean = (MyInsuranceListModel.DataBean.ListBean) mDatas.get(position);
        // The status is read once and chooses both the layout and the holder class. A status
        // outside 0 to 3 matches no branch, and convertView is returned as it arrived.
        final int status = listBean.getStatus();

        if (status == 0) {
            final ViewHolderDaiGouTong viewHolderDaiGouTong;
            // A fresh view gets a new holder stored as its tag. A recycled view of the same type
            // already carries one, which avoids repeating the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_type_call, null);
                viewHolderDaiGouTong = new ViewHolderDaiGouTong(convertView);
                convertView.setTag(viewHolderDaiGouTong);
            } else {
                viewHolderDaiGouTong = (ViewHolderDaiGouTong) convertView.getTag();
            }
            //适配数据
            StrUtil.setText(viewHolderDaiGouTong.mTvTime, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd"));
            // Labels are added in front of the values, for example a plate number "A123" is shown
            // as "车牌号：A123".
            StrUtil.setText(viewHolderDaiGouTong.mTvUserName, "车牌号：" + listBean.getPlate_number());
            StrUtil.setText(viewHolderDaiGouTong.mTvInsuredNumber, listBean.getInsured_number());
            StrUtil.setText(viewHolderDaiGouTong.mTvInsured, "被保险人：" + listBean.getInsured());
            //添加监听
            setMyOnclickListener(viewHolderDaiGouTong.mBtnXiangMu, viewHolderDaiGouTong.mBtnCancel, viewHolderDaiGouTong.mBtnPay,
                    String.valueOf(listBean.getInsurance_id()), listBean.getInsurance_type(), status, position);

        } else if (status == 1) {
            // Status 1 uses the pay layout, whose holder has an extra money field.
            final ViewHolderDaizhifu viewHolderDaizhifu;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_type_pay, null);
                viewHolderDaizhifu = new ViewHolderDaizhifu(convertView);
                convertView.setTag(viewHolderDaizhifu);
            } else {
                viewHolderDaizhifu = (ViewHolderDaizhifu) convertView.getTag();
            }
            //适配数据
            StrUtil.setText(viewHolderDaizhifu.mTvTime, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd"));
            StrUtil.setText(viewHolderDaizhifu.mTvUserName, "车牌号：" + listBean.getPlate_number());
            StrUtil.setText(viewHolderDaizhifu.mTvInsuredNumber, listBean.getInsured_number());
            StrUtil.setText(viewHolderDaizhifu.mTvInsured, "被保险人：" + listBean.getInsured());
            // The price is shown with a yuan sign in front, so a price of 200 is shown as "¥200".
            StrUtil.setText(viewHolderDaizhifu.mTvMoney, "¥" + listBean.getPrice());
            //添加监听
            setMyOnclickListener(viewHolderDaizhifu.mBtnXiangMu, viewHolderDaizhifu.mBtnCancel, viewHolderDaizhifu.mBtnPay,
                    String.valueOf(listBean.getInsurance_id()), listBean.getInsurance_type(), status, position);

        } else if (status == 2) {
            // Status 2 uses the paid layout. Its setup matches status 1 apart from the layout
            // resource and holder class.
            final ViewHolderDaiChuDan viewHolderDaiChuDan;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_type_payed, null);
                viewHolderDaiChuDan = new ViewHolderDaiChuDan(convertView);
                convertView.setTag(viewHolderDaiChuDan);
            } else {
                viewHolderDaiChuDan = (ViewHolderDaiChuDan) convertView.getTag();
            }
            //适配数据
            StrUtil.setText(viewHolderDaiChuDan.mTvUserName, "车牌号：" + listBean.getPlate_number());
            StrUtil.setText(viewHolderDaiChuDan.mTvInsuredNumber, listBean.getInsured_number());
            StrUtil.setText(viewHolderDaiChuDan.mTvInsured, "被保险人：" + listBean.getInsured());
            StrUtil.setText(viewHolderDaiChuDan.mTvMoney, "¥" + listBean.getPrice());
            StrUtil.setText(viewHolderDaiChuDan.mTvTime, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd"));
            //添加监听
            setMyOnclickListener(viewHolderDaiChuDan.mBtnXiangMu, viewHolderDaiChuDan.mBtnCancel,viewHolderDaiChuDan.mBtnPay,
                    String.valueOf(listBean.getInsurance_id()), listBean.getInsurance_type(), status, position);

        } else if (status == 3) {
            // Status 3 uses the finished layout. The button handlers pass its state to the
            // activity as read-only.
            final ViewHoldered viewHoldered;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_type_finished, null);
                viewHoldered = new ViewHoldered(convertView);
                convertView.setTag(viewHoldered);
            } else {
                viewHoldered = (ViewHoldered) convertView.getTag();
            }
            //适配数据
            StrUtil.setText(viewHoldered.mTvTime, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd"));
            StrUtil.setText(viewHoldered.mTvUserName, "车牌号：" + listBean.getPlate_number());
            StrUtil.setText(viewHoldered.mTvInsuredNumber, listBean.getInsured_number());
            StrUtil.setText(viewHoldered.mTvInsured, "被保险人：" + listBean.getInsured());
            StrUtil.setText(viewHoldered.mTvMoney, "¥" + listBean.getPrice());
            //添加监听
            setMyOnclickListener(viewHoldered.mBtnXiangMu, viewHoldered.mBtnCancel,viewHoldered.mBtnPay,
                    String.valueOf(listBean.getInsurance_id()), listBean.getInsurance_type(), status, position);
        }
        // Every handled status returns a view with its listeners replaced, so a recycled row never
        // keeps the previous item's click targets.
        return convertView;
    }

    /**
     * The values are captured as finals at bind time, so each click acts on the item that was
     * bound to the row when it was last shown. position is the adapter index, not an id.
     */
    private void setMyOnclickListener(Button btnXiangMu, Button btnCancel, Button btnPay, final String insurance_id, final int insurance_type, final int status, final int position) {
        btnXiangMu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An insurance_type of 0 only shows a toast. Any other type opens the detail
                // activity.
                if (insurance_type == 0) {
                    ToastUtil.showShort(InsuranceAdapter.this.context, "暂时没有保险项目，静静的等待客服联系您哦！");
                } else {
                    Intent intent = new Intent(InsuranceAdapter.this.context, BusinessInsuranceActivity.class);
                    // status and position are sent as strings under the keys "status" and
                    // "postition", while insurance_type is sent as an int. The receiving activity
                    // must read them under the same keys and types.
                    intent.putExtra("status", "" + status);
                    intent.putExtra("postition", "" + position);
                    intent.putExtra("insurance_id", insurance_id);
                    intent.putExtra("insurance_type", insurance_type);
                    // Statuses 2 and 3 send insurance_isclick false and a state label. Statuses 0
                    // and 1 send insurance_isclick true and no label.
                    if (status == 2) {
                        intent.putExtra("insurance_isclick", false);
                        intent.putExtra("insurance_state", "已支付");
                    } else if (status == 3) {
                        intent.putExtra("insurance_isclick", false);
                        intent.putExtra("insurance_state", "已完成");
                    } else {
                        intent.putExtra("insurance_isclick", true);
                    }
                    InsuranceAdapter.this.context.startActivity(intent);
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first callback passed to the dialog does nothing. Only the second one acts
                // on the cancellation.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否取消投保申请", "再考虑一下", "我已决定", new MyOnCliclListener() {

                    @Override
                    public void onClick(View view) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is a string made from getInsurance_id with String.valueOf in
                        // getView.
                        onInsuranceCancelListener.onInsuranceCancel(insurance_id);
                    }
                });
            }
        });


        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This builds the same intent as the project button, with the branches in reverse
                // order. Both buttons behave the same for every status and type.
                if (insurance_type != 0){
                    Intent intent = new Intent(InsuranceAdapter.this.context, BusinessInsuranceActivity.class);
                    intent.putExtra("status", "" + status);
                    intent.putExtra("postition", "" + position);
                    intent.putExtra("insurance_id", insurance_id);
                    intent.putExtra("insurance_type", insurance_type);
                    if (status == 2) {
                        intent.putExtra("insurance_isclick", false);
                        intent.putExtra("insurance_state", "已支付");
                    } else if (status == 3) {
                        intent.putExtra("insurance_isclick", false);
                        intent.putExtra("insurance_state", "已完成");
                    } else {
                        intent.putExtra("insurance_isclick", true);
                    }
                    InsuranceAdapter.this.context.startActivity(intent);
                }else {
                    ToastUtil.showShort(InsuranceAdapter.this.context,"暂时没有保险项目，静静的等待客服联系您哦！");
                }
            }
        });
    }

    // 取消投保回调
    public interface OnInsuranceCancelListener {
        /**
         * The host implements this callback to carry out the cancellation for the given
         * insurance_id.
         */
        void onInsuranceCancel(String insurance_id);
    }


    /**
     * This holder is for the status 0 layout. It has no money view, because that branch shows no
     * price.
     */
    class ViewHolderDaiGouTong {
        TextView mTvTime;
        TextView mTvUserName;
        TextView mTvInsuredNumber;
        TextView mTvInsured;
        Button mBtnXiangMu;
        Button mBtnPay;
        Button mBtnCancel;

        public ViewHolderDaiGouTong(View convertView) {
            mTvTime = (TextView) convertView.findViewById(R.id.time);
            mTvUserName = (TextView) convertView.findViewById(R.id.username);
            mTvInsuredNumber = (TextView) convertView.findViewById(R.id.number);
            mTvInsured = (TextView) convertView.findViewById(R.id.name);
            mBtnXiangMu = (Button) convertView.findViewById(R.id.xiangmu);
            mBtnPay = (Button) convertView.findViewById(R.id.pay);
            mBtnCancel = (Button) convertView.findViewById(R.id.cancel);
        }
    }


    /**
     * This holder is for the status 1 layout. It looks up the same ids as the others, plus money.
     */
    class ViewHolderDaizhifu {
        TextView mTvTime;
        TextView mTvUserName;
        TextView mTvInsuredNumber;
        TextView mTvInsured;
        TextView mTvMoney;
        Button mBtnXiangMu;
        Button mBtnPay;
        Button mBtnCancel;

        public ViewHolderDaizhifu(View convertView) {
            mTvMoney = (TextView) convertView.findViewById(R.id.money);
            mTvTime = (TextView) convertView.findViewById(R.id.time);
            mTvUserName = (TextView) convertView.findViewById(R.id.username);
            mTvInsuredNumber = (TextView) convertView.findViewById(R.id.number);
            mTvInsured = (TextView) convertView.findViewById(R.id.name);
            mBtnXiangMu = (Button) convertView.findViewById(R.id.xiangmu);
            mBtnPay = (Button) convertView.findViewById(R.id.pay);
            mBtnCancel = (Button) convertView.findViewById(R.id.cancel);
        }
    }

    /**
     * This holder is for the status 2 layout and has the same view ids as the status 1 holder.
     */
    class ViewHolderDaiChuDan {
        TextView mTvMoney;
        TextView mTvTime;
        TextView mTvUserName;
        TextView mTvInsuredNumber;
        TextView mTvInsured;
        Button mBtnXiangMu;
        Button mBtnPay;
        Button mBtnCancel;


        public ViewHolderDaiChuDan(View convertView) {
            mTvMoney = (TextView) convertView.findViewById(R.id.money);
            mTvTime = (TextView) convertView.findViewById(R.id.time);
            mTvUserName = (TextView) convertView.findViewById(R.id.username);
            mTvInsuredNumber = (TextView) convertView.findViewById(R.id.number);
            mTvInsured = (TextView) convertView.findViewById(R.id.name);
            mBtnXiangMu = (Button) convertView.findViewById(R.id.xiangmu);
            mBtnPay = (Button) convertView.findViewById(R.id.pay);
            mBtnCancel = (Button) convertView.findViewById(R.id.cancel);
        }
    }


    /**
     * This holder is for the status 3 layout. Every layout must define the xiangmu, pay and cancel
     * buttons, because setMyOnclickListener sets listeners on all three.
     */
    class ViewHoldered {
        TextView mTvMoney;
        TextView mTvTime;
        TextView mTvUserName;
        TextView mTvInsuredNumber;
        TextView mTvInsured;
        Button mBtnXiangMu;
        Button mBtnPay;
        Button mBtnCancel;

        public ViewHoldered(View convertView) {
            mTvMoney = (TextView) convertView.findViewById(R.id.money);
            mTvTime = (TextView) convertView.findViewById(R.id.time);
            mTvUserName = (TextView) convertView.findViewById(R.id.username);
            mTvInsuredNumber = (TextView) convertView.findViewById(R.id.number);
            mTvInsured = (TextView) convertView.findViewById(R.id.name);
            mBtnXiangMu = (Button) convertView.findViewById(R.id.xiangmu);
            mBtnPay = (Button) convertView.findViewById(R.id.pay);
            mBtnCancel = (Button) convertView.findViewById(R.id.cancel);
        }
    }


}
