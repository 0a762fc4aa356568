/*
 * Binds sell-assessment records to one of two row layouts, chosen by transaction status. Status 0
 * rows offer cancellation, and all other statuses show the quote, trade method, final price and a
 * report button. getItemViewType and getViewTypeCount declare the two layouts, so the list hands
 * getView only a recycled row built for the same status group, which the tag casts depend on.
 * Cancelling goes through a confirm dialog into netLoad, which posts the assess id. On success it
 * removes the matching record from the shared mDatas list and refreshes the list.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.SellAssessment;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.WebLoadingActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellAssessmentAdapter extends CommonAdapter {

    /**
     * mDatas must hold SellAssessment.DataBean items, because getItemViewType and getView both
     * cast each element to that type.
     */
    public SellAssessmentAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 pairs with the adapter_sellassessment layout and type 1 with
        // adapter_sellassessment_look. The status is compared as text, so status 0 gives "0" and
        // type 0, while status 3 gives "3" and type 1.
        int type;
        if ("0".equals(((SellAssessment.DataBean) mDatas.get(position)).getTransaction_status() + ""))
            type = 0;
        else
            type = 1;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1). A smaller count would let
        // the list reuse a row across groups, and the tag cast in getView would then fail.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SellAssessment.DataBean data = (SellAssessment.DataBean) mDatas.get(position);
        // This test must agree with getItemViewType. Otherwise a recycled row of the other layout
        // would arrive here and the holder cast would throw ClassCastException.
        if (data.getTransaction_status() == 0) {
            ViewHolderStatusPinggu stausPinggu;
            if (convertView == null) {
                // Inflated without a parent, so the root's layout_ attributes are not resolved
                // against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sellassessment, null);
                stausPinggu = new ViewHolderStatusPinggu(convertView);
                convertView.setTag(stausPinggu);
            } else {
                stausPinggu = (ViewHolderStatusPinggu) convertView.getTag();
            }
            StrUtil.setText(stausPinggu.carname, data.getCarname());
            StrUtil.setText(stausPinggu.username, "车主姓名：" + data.getUsername());
            StrUtil.setText(stausPinggu.time, "发起时间：" + data.getCreate_at() + "");
            StrUtil.setText(stausPinggu.address, "检测地址：" + data.getAddress());
            // A new listener replaces the old one on each bind, so a recycled row always acts on
            // the record it currently shows.
            stausPinggu.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button's listener does nothing of its own. Only the second button
                    // sends the cancel request.
                    RyDialogUtils.getInstaces(context).showDialogInfo("是否取消订单？", "再考虑一下", "我已决定", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                        }

                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is the one captured when this row was bound. netLoad
                            // removes the item with this assess id on success.
                            netLoad(data.getAssess_id() + "", position);
                        }
                    });
                }
            });
            // Every status 0 row reads as awaiting communication, with the highlighted background.
            StrUtil.setText(stausPinggu.status, "待沟通");
            stausPinggu.status.setBackgroundResource(R.mipmap.mine_sell_select);

        } else {
            ViewHolderOtherStatus otherStatus;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sellassessment_look, null);
                otherStatus = new ViewHolderOtherStatus(convertView);
                convertView.setTag(otherStatus);
            } else {
                otherStatus = (ViewHolderOtherStatus) convertView.getTag();
            }
            StrUtil.setText(otherStatus.carname, data.getCarname());
            StrUtil.setText(otherStatus.username, "车主姓名：" + data.getUsername() + "");
            StrUtil.setText(otherStatus.time, "发起时间：" + data.getCreate_at() + "");
            // The &nbsp; entities pad the label to line up with the other rows. Concatenating the
            // Spanned with "万" turns it back into a plain String.
            Spanned price;
            // The FROM_HTML_MODE_LEGACY overload exists from API 24 on; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                price = Html.fromHtml("报&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;价：" + data.getPrice_assess(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                price = Html.fromHtml("报&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;价：" + data.getPrice_assess());
            }
            // The check uses the raw price, so an empty price shows the no-quote text even though
            // the Spanned was already built. For a price of "12.5" the row shows the padded label,
            // then 12.5, then 万.
            if (!TextUtils.isEmpty(data.getPrice_assess())) {
                StrUtil.setText(otherStatus.money, price + "万");
            } else {
                StrUtil.setText(otherStatus.money, "暂无报价");
            }

            // Trade type codes 1, 2 and 3 map to buy-out, auction and consignment. With no known
            // code, status 1 gets the think-again label, and any other case hides the view.
            // Visibility is set on every path because the row may be recycled from another record.
            if ("1".equals(data.getTransaction_type())) {
                otherStatus.type.setVisibility(View.VISIBLE);
                StrUtil.setText(otherStatus.type, "交易方式：收购 ");
            } else if ("2".equals(data.getTransaction_type())) {
                otherStatus.type.setVisibility(View.VISIBLE);
                StrUtil.setText(otherStatus.type, "交易方式：拍卖  ");
            } else if ("3".equals(data.getTransaction_type())) {
                otherStatus.type.setVisibility(View.VISIBLE);
                StrUtil.setText(otherStatus.type, "交易方式：寄卖  ");
            } else if (1 == data.getTransaction_status()) {
                otherStatus.type.setVisibility(View.VISIBLE);
                StrUtil.setText(otherStatus.type, "交易方式：再考虑一下");
            } else {
                otherStatus.type.setVisibility(View.GONE);
            }
            // An empty or null final price shows 无; otherwise the price gets the 万 suffix, so "8"
            // reads 最终成交价：8万.
            if (TextUtils.isEmpty(data.getPrice())) {
                StrUtil.setText(otherStatus.results, "最终成交价：无");
            } else {
                StrUtil.setText(otherStatus.results, "最终成交价：" + data.getPrice() + "万");
            }
            otherStatus.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records whose status string is "2" have a report. The URL appends the
                    // assess id as reportid, so id 7 gives MYREPORT followed by &reportid=7, and
                    // it is handed to WebLoadingActivity under the url extra.
                    if (!TextUtils.isEmpty(data.getStatus()) && "2".equals(data.getStatus())) {
                        Intent intent = new Intent(context, WebLoadingActivity.class);
                        String url = UrlConfig.MYREPORT + "&reportid=" + data.getAssess_id();
                        intent.putExtra("url", url);
                        context.startActivity(intent);

                    } else {
                        ToastUtil.showShort(context, "暂无报告！");
                    }


                }
            });
            // Status 0 never reaches this branch. Status 1 is expired, 2, 5 and 6 are in progress,
            // 3 and 4 are done, and any other value, such as 7, is closed. Expired and closed rows
            // use the plain background; the rest use the highlighted one.
            if (data.getTransaction_status() == 1) {
                StrUtil.setText(otherStatus.status, "已过期");
                otherStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            } else if (data.getTransaction_status() == 2 || data.getTransaction_status() == 5 || data.getTransaction_status() == 6) {
                StrUtil.setText(otherStatus.status, "交易中");
                otherStatus.status.setBackgroundResource(R.mipmap.mine_sell_select);
            } else if (data.getTransaction_status() == 3 || data.getTransaction_status() == 4) {
                StrUtil.setText(otherStatus.status, "交易完成");
                otherStatus.status.setBackgroundResource(R.mipmap.mine_sell_select);
            } else {
                StrUtil.setText(otherStatus.status, "已关闭");
                otherStatus.status.setBackgroundResource(R.mipmap.mine_sell);
            }
        }
        return convertView;


    }

    //取消订单
    public void netLoad(final String id, final int position) {
        // Sends the cancel request for one assess id through HttpMethods.assessCancel. The
        // ProgressSubscriber built here carries the list update that runs on success.
        Map<String, String> params = new HashMap<>();
        params.put("assess_id", id);
        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // The record is found by id rather than by position, so the right row is removed
                // even if the list changed since binding. For id "12", the first record whose
                // assess id reads "12" is removed and the loop stops; if none matches, nothing is
                // removed.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (id.equals(((SellAssessment.DataBean) mDatas.get(i)).getAssess_id() + "")) {
                        mDatas.remove(i);
                        break;
                    }
                }
                // Runs after every success, so the list redraws from mDatas even when no record
                // matched.
                notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // On error the list is left unchanged and only the base class handling runs.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().assessCancel(progressSubscriber, params, context);
    }

    /**
     * Holds the views of the status 0 layout. It is built once per inflated row and kept in that
     * row's tag.
     */
    class ViewHolderStatusPinggu {
        TextView carname;
        TextView username;
        TextView time;
        TextView address;
        Button cancel;
        Button status;

        public ViewHolderStatusPinggu(View convertView) {
            carname = (TextView) convertView.findViewById(R.id.carname);
            username = (TextView) convertView.findViewById(R.id.username);
            time = (TextView) convertView.findViewById(R.id.time);
            address = (TextView) convertView.findViewById(R.id.address);
            cancel = (Button) convertView.findViewById(R.id.cancel);
            status = (Button) convertView.findViewById(R.id.status);

        }
    }

    /**
     * Holds the views of the other-status layout. Here the cancel button serves as the report
     * button.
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

        public ViewHolderOtherStatus(View convertView) {
            carname = (TextView) convertView.findViewById(R.id.carname);
            username = (TextView) convertView.findViewById(R.id.username);
            time = (TextView) convertView.findViewById(R.id.time);
            money = (TextView) convertView.findViewById(R.id.money);
            type = (TextView) convertView.findViewById(R.id.type);
            results = (TextView) convertView.findViewById(R.id.results);
            cancel = (Button) convertView.findViewById(R.id.cancel);
            status = (Button) convertView.findViewById(R.id.status);

        }
    }


}
