/*
 * Shows a list of rescue requests, each bound from a Rescue.DataBean, using one of three row
 * layouts chosen by the request's status code. getItemViewType and getView share the same status
 * test, so a recycled row passed back as convertView always comes from the layout getView is about
 * to fill, and casting its tag to the matching holder is valid. Each row gets a time label, car,
 * applicant, address, status text and a FlowLayout of tag labels from getRescue(). The row's
 * buttons start RescueActivity, RescueCommitActivity or ShowRescueCommitActivity, or place a call,
 * using the bean captured when the row was bound.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.Rescue;
import co.cymebex.mian.ui.RescueActivity;
import co.cymebex.mian.ui.RescueCommitActivity;
import co.cymebex.mian.ui.ShowRescueCommitActivity;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;

import java.util.List;

public class RescueAdapter extends CommonAdapter {

    public RescueAdapter(Context context, List arrays) {
        super(context, arrays);
    }

    /**
     * Maps status "1" to type 0, "2" to 1 and "3" to 2. Any other value, including a null status
     * that turns into "null", falls back to 0, the same pending layout that getView uses for such
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        Rescue.DataBean rescue = (Rescue.DataBean) mDatas.get(position);
        if ("1".equals("" + rescue.getStatus())) {
            return 0;
        } else if ("2".equals("" + rescue.getStatus())) {
            return 1;
        } else if ("3".equals("" + rescue.getStatus())) {
            return 2;
        }
        return 0;
    }

    /**
     * Must cover every value getItemViewType can return (0 to 2), or the list could hand back a
     * recycled row of the wrong layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Builds the item view for the rescue's status: pending, in progress or handled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The status is joined to "" before each comparison, so the same text tests work whether
        // getStatus() returns a number or a string.
        final Rescue.DataBean dataBean = (Rescue.DataBean) mDatas.get(position);
        String s = "" + dataBean.getStatus();
        View view = convertView;
        // Any status other than "2" or "3" takes this branch, so unknown codes get the pending
        // layout and match view type 0.
        if (!"2".equals(s) && !"3".equals(s)) {
            view = convertView;
            ViewHolderStatus holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_rescue, null);
                holder = new ViewHolderStatus(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderStatus) view.getTag();
            }
            // The listener is set again on every bind so a recycled row opens the bean at its
            // current position, not the one it first showed.
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RescueActivity.class).putExtra("Rescue", dataBean));
                }
            });

            // The time label covers four cases. With both times empty it is the bare label. With
            // only one time it shows that time as month-day hour:minute. With both, it shows the
            // start in that form, a dash, and then only the end's hour:minute.
            if (TextUtils.isEmpty(dataBean.getRescue_begin_time()) && TextUtils.isEmpty(dataBean.getRescue_end_time())){
                StrUtil.setText(holder.time,"救援时间：" );
            }else if (TextUtils.isEmpty(dataBean.getRescue_end_time())){
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm"));
            }else if (TextUtils.isEmpty(dataBean.getRescue_begin_time())){
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm"));
            }
            else {
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm") + "-" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
            }
            StrUtil.setText(holder.carname, dataBean.getCar_name());
            StrUtil.setText(holder.username, "申请人：" + dataBean.getContact_name());
            StrUtil.setText(holder.address, "救援地址：" + dataBean.getAddress());
            if ("1".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "待处理");
            } else if ("2".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "救援中");
            } else if ("3".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "已处理 ");
            } else {
                StrUtil.setText(holder.status, "");
            }
            // A recycled row still holds the previous item's tags, so they are cleared before new
            // ones are added. Both loops are otherwise the same.
            if (holder.biaoqian.getChildCount() > 0) {
                holder.biaoqian.removeAllViews();
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    // In this layout a null entry or an empty title returns the finished row at
                    // once, so later tags are not added. Fields set above are already filled by
                    // then.
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        return view;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            } else {
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        return view;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            }
            return view;
        } else if ("2".equals("" + dataBean.getStatus())) {
            view = convertView;
            ViewHolderJiuYuan holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_rescueing, null);
                holder = new ViewHolderJiuYuan(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderJiuYuan) view.getTag();
            }
            // The four checks run in order and later ones overwrite earlier ones. With both times
            // empty, the last check leaves the bare label; otherwise the result matches the four
            // cases of the pending layout.
            if (!TextUtils.isEmpty(dataBean.getRescue_begin_time()) && !TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                L.e(dataBean.getRescue_begin_time()+"____________"+dataBean.getRescue_end_time());
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm") + "-" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
            }
            if (TextUtils.isEmpty(dataBean.getRescue_end_time())){
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm"));
            }
            if (TextUtils.isEmpty(dataBean.getRescue_begin_time())){
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm"));
            }
            if (TextUtils.isEmpty(dataBean.getRescue_begin_time())&&TextUtils.isEmpty(dataBean.getRescue_end_time())
                    ){
                StrUtil.setText(holder.time,"救援时间：");
            }
            StrUtil.setText(holder.carname, dataBean.getCar_name());
            StrUtil.setText(holder.username, "申请人：" + dataBean.getContact_name());
            StrUtil.setText(holder.address, "救援地址：" + dataBean.getAddress());
            // Same tag rebuild as the pending layout, except that a null or untitled entry only
            // breaks the loop. That still skips the remaining tags, but the row goes on to set the
            // status, call button and phone.
            if (holder.biaoqian.getChildCount() > 0) {
                holder.biaoqian.removeAllViews();
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        break;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            } else {
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        break;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            }
            if ("1".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "待处理");
            } else if ("2".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "救援中");
            } else if ("3".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "已处理");
            }
            // Tapping the call icon hands the bean's service phone number to AppTools.call.
            holder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppTools.call(context, dataBean.getService_tel());
                }
            });
            StrUtil.setText(holder.fromPhone, "联系方式：" + dataBean.getService_tel());

        } else if ("3".equals("" + dataBean.getStatus())) {
            view = convertView;
            ViewHolderCommit holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_rescuied, null);
                holder = new ViewHolderCommit(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderCommit) view.getTag();
            }
            // When getIs_comment() is "1", the button reads as a prompt to rate and opens
            // RescueCommitActivity. Any other value, including null, marks the request as already
            // rated and opens ShowRescueCommitActivity. Both pass the rescue id as a string extra
            // named "Rescue_id".
            if ("1".equals(dataBean.getIs_comment())) {
                holder.commit.setText("评价");
                holder.commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RescueCommitActivity.class);
                        intent.putExtra("Rescue_id", "" + dataBean.getRescue_id());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.commit.setText("已评价");
                holder.commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShowRescueCommitActivity.class);
                        intent.putExtra("Rescue_id", "" + dataBean.getRescue_id());
                        context.startActivity(intent);
                    }
                });
            }
            if (TextUtils.isEmpty(dataBean.getRescue_begin_time()) && TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                StrUtil.setText(holder.time,"救援时间：");
            } else if (TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm"));
            } else if (TextUtils.isEmpty(dataBean.getRescue_begin_time())) {
                StrUtil.setText(holder.time,"救援时间："+DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm"));
            } else {
                StrUtil.setText(holder.time,"救援时间：" + DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm") + "-" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
            }
            StrUtil.setText(holder.carname, dataBean.getCar_name());
            StrUtil.setText(holder.username, "申请人：" + dataBean.getContact_name());
            StrUtil.setText(holder.address, "救援地址：" + dataBean.getAddress());
            // Clears leftover tags on a recycled row, then adds one gray label per titled entry,
            // stopping at the first null or untitled one.
            if (holder.biaoqian.getChildCount() > 0) {
                holder.biaoqian.removeAllViews();
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        break;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            } else {
                for (int i = 0; i < dataBean.getRescue().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, holder.biaoqian, false);
                    textView.setBackgroundResource(R.drawable.btn_radius_selector_gray2);
                    textView.setTextColor(Color.parseColor("#848484"));
                    if (dataBean.getRescue().get(i) == null || TextUtils.isEmpty(dataBean.getRescue().get(i).getTitle())) {
                        break;
                    } else {
                        textView.setText(dataBean.getRescue().get(i).getTitle());
                        holder.biaoqian.addView(textView);
                    }
                }
            }
            // Only the "3" case can match here, because this branch is entered only for status
            // "3".
            if ("1".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "待处理");
            } else if ("2".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "救援中");
            } else if ("3".equals("" + dataBean.getStatus())) {
                StrUtil.setText(holder.status, "已处理");
            }
            StrUtil.setText(holder.fromPhone, "联系方式：" + dataBean.getService_tel());
        }
        return view;
    }

    /**
     * Holds the pending layout's views, found once when the row is inflated and kept as the row's
     * tag.
     */
    class ViewHolderStatus {
        TextView time, carname, username, address;
        FlowLayout biaoqian;
        Button update, status;

        public ViewHolderStatus(View view) {
            time = (TextView) view.findViewById(R.id.time);
            carname = (TextView) view.findViewById(R.id.carname);
            username = (TextView) view.findViewById(R.id.username);
            address = (TextView) view.findViewById(R.id.address);
            biaoqian = (FlowLayout) view.findViewById(R.id.biaoqian);
            update = (Button) view.findViewById(R.id.update);
            status = (Button) view.findViewById(R.id.status);
        }
    }

    /**
     * Holds the in-progress layout's views, adding the service phone text and a call icon.
     */
    class ViewHolderJiuYuan {
        TextView time, carname, username, address;
        FlowLayout biaoqian;
        TextView fromPhone;
        Button status;
        ImageView call;

        public ViewHolderJiuYuan(View view) {
            time = (TextView) view.findViewById(R.id.time);
            carname = (TextView) view.findViewById(R.id.carname);
            username = (TextView) view.findViewById(R.id.username);
            address = (TextView) view.findViewById(R.id.address);
            biaoqian = (FlowLayout) view.findViewById(R.id.biaoqian);
            fromPhone = (TextView) view.findViewById(R.id.from_phone);
            status = (Button) view.findViewById(R.id.status);
            call = (ImageView) view.findViewById(R.id.call);

        }
    }

    /**
     * Holds the handled layout's views, adding the service phone text and the rating button.
     */
    class ViewHolderCommit {
        TextView time, carname, username, address;
        FlowLayout biaoqian;
        TextView fromPhone;
        Button status, commit;

        public ViewHolderCommit(View view) {
            time = (TextView) view.findViewById(R.id.time);
            carname = (TextView) view.findViewById(R.id.carname);
            username = (TextView) view.findViewById(R.id.username);
            address = (TextView) view.findViewById(R.id.address);
            biaoqian = (FlowLayout) view.findViewById(R.id.biaoqian);
            fromPhone = (TextView) view.findViewById(R.id.from_phone);
            status = (Button) view.findViewById(R.id.status);
            commit = (Button) view.findViewById(R.id.commit);
        }
    }
}
