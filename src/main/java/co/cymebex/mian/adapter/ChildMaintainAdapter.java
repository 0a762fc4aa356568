/*
 * Lists maintenance service orders in three row layouts, chosen by order status. getItemViewType
 * maps a status to a layout type, getViewTypeCount tells the list there are three types, and
 * getView inflates or reuses the matching layout. getView keeps an inner holder class in the
 * view's tag and fills it from a ChildMaintain.DataEntity. Tapping a row opens
 * MaintainServiceInfoActivity with the order id, type and status; in the to-be-rated layout, the
 * status button opens MaintainCommitActivity instead.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.ui.maintain.ui.MaintainCommitActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainServiceInfoActivity;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

/**
 * 保养项目 服务
 */
public class ChildMaintainAdapter extends CommonAdapter {
    public ChildMaintainAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    //获取ViewType的方法
    @Override
    public int getItemViewType(int position) {
        // Statuses 1, 3 and 5, and any status not listed, use type 0
        // (adapter_childmaintain_portion). Status 4 uses type 1 (uncomment), and statuses 2 and 6
        // use type 2 (refund). Each item in mDatas must be a ChildMaintain.DataEntity.
        ChildMaintain.DataEntity dataEntity = (ChildMaintain.DataEntity) mDatas.get(position);
        if (dataEntity.getStatus() == 5 || dataEntity.getStatus() == 1 || dataEntity.getStatus() == 3) {
            //   ViewType为0
            return 0;
        } else if (dataEntity.getStatus() == 4) {
            //   ViewType为1
            return 1;
        } else if (dataEntity.getStatus() == 6 || dataEntity.getStatus() == 2) {
            //   ViewType为2
            return 2;
        } else {
            //   ViewType为0
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        //说明有3种view
        return 3;
    }

    // viewType决定真正的view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The branches test getItemViewType first and then the raw status, but both follow the
        // same mapping. Status 4 reaches the second branch, 2 or 6 reaches the third, and no
        // status falls through all three.
        final ChildMaintain.DataEntity dataEntity = (ChildMaintain.DataEntity) mDatas.get(position);
        if (getItemViewType(position) == 0) {
            ViewHolderStatus holder_1;
            // A null convertView means a fresh row, so the layout is inflated and the new holder
            // is stored in the tag. Otherwise the tag already holds a ViewHolderStatus, because
            // only type 0 views come back to this branch.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_childmaintain_portion, null);
                holder_1 = new ViewHolderStatus(convertView);
                convertView.setTag(holder_1);
            } else {
                holder_1 = (ViewHolderStatus) convertView.getTag();
            }

            // Statuses other than 5, 3 or 1 also reach this branch and show no status text.
            switch (dataEntity.getStatus()) {
                case 5:
                    holder_1.status.setText("部分使用");
                    break;
                case 3:
                    holder_1.status.setText("退款中");

                    break;
                case 1:
                    holder_1.status.setText("待使用");
                    break;
                default:
                    holder_1.status.setText("");
                    break;
            }
            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getLogo(), holder_1.goodsimg, context);
            StrUtil.setText(holder_1.goodsName, dataEntity.getStore_name());
            StrUtil.setText(holder_1.goodsAddress, dataEntity.getAddress());

            // Only this layout formats the creation time, using DateUtil with yyyy-MM-dd; the
            // other two layouts print getCreate_at() as it is. The price gets a ￥ prefix, so 88
            // shows as ￥88.
            StrUtil.setText(holder_1.goodsTime, "下单时间：" + DateUtil.getStringByFormat(dataEntity.getCreate_at(), "yyyy-MM-dd"));
            StrUtil.setText(holder_1.goodsMoney, "￥" + dataEntity.getPrice());
            // Type 1 shows 4s and type 2 shows 通用; any other type leaves the source view
            // untouched.
            switch (dataEntity.getType()) {
                case 1:
                    StrUtil.setText(holder_1.source, "4s");
                    break;
                case 2:
                    StrUtil.setText(holder_1.source, "通用");
                    break;
                default:
                    break;
            }
            // The listener is replaced on each bind, so a reused row opens the order it now shows.
            // Order id, type and status are passed as Strings made with + "".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MaintainServiceInfoActivity.class).putExtra("orderid", dataEntity.getOrder_id() + "")
                            .putExtra("type", dataEntity.getType() + "").putExtra("status", dataEntity.getStatus() + ""));
                }
            });
        } else if (dataEntity.getStatus() == 4) {
            ViewHolderCommit holder_2;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_childmaintain_uncomment, null);
                holder_2 = new ViewHolderCommit(convertView);
                convertView.setTag(holder_2);
            } else {
                holder_2 = (ViewHolderCommit) convertView.getTag();
            }
            // Layout type 1 is used only for status 4, so the label is fixed. This holder has no
            // price view, so no price is shown.
            holder_2.status.setText("待评价");

            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getLogo(), holder_2.goodsimg, context);
            StrUtil.setText(holder_2.goodsName, dataEntity.getStore_name());
            StrUtil.setText(holder_2.goodsAddress, dataEntity.getAddress());

            StrUtil.setText(holder_2.goodsTime, "保养时间：" + dataEntity.getCreate_at());
            switch (dataEntity.getType()) {
                case 1:
                    StrUtil.setText(holder_2.source, "4s");
                    break;
                case 2:
                    StrUtil.setText(holder_2.source, "通用");
                    break;
                default:
                    break;
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike type 0, this intent also carries the whole DataEntity, which putExtra
                    // accepts only if the class is Serializable or Parcelable.
                    context.startActivity(new Intent(context, MaintainServiceInfoActivity.class).putExtra("orderid", dataEntity.getOrder_id() + "")
                            .putExtra("type", dataEntity.getType() + "").putExtra("status", dataEntity.getStatus() + "").putExtra("DataEntity", dataEntity));
                }
            });
            // The status button has its own listener. A tap on it opens MaintainCommitActivity
            // with the order id, type and entity, instead of the detail screen.
            holder_2.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MaintainCommitActivity.class).putExtra("orderid", dataEntity.getOrder_id() + "")
                            .putExtra("type", dataEntity.getType() + "").putExtra("DataEntity", dataEntity));

                }
            });
        } else if (dataEntity.getStatus() == 6 || dataEntity.getStatus() == 2) {
            ViewHoldered holder;
            if (convertView == null) {
                // This is the refund layout for statuses 6 and 2. Its holder reads the status as a
                // plain TextView rather than a Button.
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_childmaintain_refund, null);
                holder = new ViewHoldered(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldered) convertView.getTag();
            }

            // Only statuses 6 and 2 reach this switch, so the default branch is not taken: 6 shows
            // 已使用 and 2 shows 已退款.
            switch (dataEntity.getStatus()) {
                case 6:
                    holder.status.setText("已使用");
                    break;
                case 2:
                    holder.status.setText("已退款");
                    break;
                default:
                    break;
            }
            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getLogo(), holder.goodsimg, context);
            StrUtil.setText(holder.goodsName, dataEntity.getStore_name());
            StrUtil.setText(holder.goodsAddress, dataEntity.getAddress());
            StrUtil.setText(holder.goodsTime, "保养时间：" + dataEntity.getCreate_at());

            switch (dataEntity.getType()) {
                case 1:
                    StrUtil.setText(holder.source, "4s");
                    break;
                case 2:
                    StrUtil.setText(holder.source, "通用");
                    break;
                default:
                    break;
            }
            StrUtil.setText(holder.goodsMoney, "￥" + dataEntity.getPrice());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MaintainServiceInfoActivity.class).putExtra("orderid", dataEntity.getOrder_id() + "")
                            .putExtra("type", dataEntity.getType() + "").putExtra("status", dataEntity.getStatus() + "").putExtra("DataEntity", dataEntity));
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the views of adapter_childmaintain_portion. They are found once per inflated row and
     * kept in its tag, so later binds skip findViewById.
     */
    class ViewHolderStatus {
        ImageView goodsimg;
        TextView goodsName;
        TextView goodsAddress;
        TextView goodsTime;
        TextView goodsPall;
        TextView goodsMoney;
        TextView source;
        Button status;

        public ViewHolderStatus(View view) {
            goodsimg = (ImageView) view.findViewById(R.id.goodsimg);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsAddress = (TextView) view.findViewById(R.id.goods_address);
            goodsTime = (TextView) view.findViewById(R.id.goods_time);
            goodsPall = (TextView) view.findViewById(R.id.goods_pall);
            goodsMoney = (TextView) view.findViewById(R.id.goods_money);
            source = (TextView) view.findViewById(R.id.source);
            status = (Button) view.findViewById(R.id.status);
        }
    }

    /**
     * Holds the views of adapter_childmaintain_uncomment. It uses the same ids as the portion
     * holder, minus goods_pall and goods_money.
     */
    class ViewHolderCommit {
        ImageView goodsimg;
        TextView goodsName;
        TextView goodsAddress;
        TextView goodsTime;
        TextView source;
        Button status;

        public ViewHolderCommit(View view) {
            goodsimg = (ImageView) view.findViewById(R.id.goodsimg);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsAddress = (TextView) view.findViewById(R.id.goods_address);
            goodsTime = (TextView) view.findViewById(R.id.goods_time);
            source = (TextView) view.findViewById(R.id.source);
            status = (Button) view.findViewById(R.id.status);
        }
    }

    /**
     * Holds the views of adapter_childmaintain_refund. Unlike the other two holders, it reads
     * status as a TextView.
     */
    class ViewHoldered {
        ImageView goodsimg;
        TextView goodsName;
        TextView goodsAddress;
        TextView goodsTime;
        TextView source;
        TextView status;
        TextView goodsMoney;

        public ViewHoldered(View view) {
            goodsimg = (ImageView) view.findViewById(R.id.goodsimg);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsAddress = (TextView) view.findViewById(R.id.goods_address);
            goodsTime = (TextView) view.findViewById(R.id.goods_time);
            source = (TextView) view.findViewById(R.id.source);
            status = (TextView) view.findViewById(R.id.status);
            goodsMoney = (TextView) view.findViewById(R.id.goods_money);
        }
    }

}
