/*
 * Binds one list row for a maintenance order whose status is 1, 3 or 5. The row shows the order's
 * date, store and type, plus up to two of its service items with usage counts. convert reads
 * everything from the ChildMaintainDate bean and fills two parallel item blocks. Click handlers
 * open UpKeepActivity for an item, MaintainServiceInfoActivity for the whole order, or a dial flow
 * that goes through GetPermissons. Messages for the user go through the optional
 * OnAdapterToastListener; while it is unset they are dropped, and the expanded or collapsed state
 * of package sub-rows is kept in each item bean's isShow flag.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.ui.MaintainServiceInfoActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: 当前订单
 */

public class MaintainSUnUseDelagate implements ItemViewDelegate<ChildMaintainDate> {

    /**
     * Used to inflate package sub-rows, load item images and start each activity launched from a
     * row.
     */
    private Context mContext;
    /**
     * Receives user-facing messages. Every call site checks it for null, so leaving it unset only
     * silences those messages.
     */
    private OnAdapterToastListener setOnAdapterToastListener;

    public MaintainSUnUseDelagate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_unuse;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        // Claims rows whose status is 1, 3 or 5; rows with any other status must be matched by
        // another delegate registered on the same adapter.
        return item.getStatus() == 5 || item.getStatus() == 1 || item.getStatus() == 3;
    }

    /**
     * Runs on every bind, including when a recycled holder is reused for another order, so each
     * row-dependent view is reset here rather than assumed fresh. The item count from
     * getMaintain_item() picks the branch: two or more fills both blocks, exactly one fills only
     * the first, zero hides both.
     */
    @Override
    public void convert(ViewHolder holder, final ChildMaintainDate listBean, int position) {

        // Views of the first item block; the second block below mirrors them with a _two suffix.
        MLImageViewR service_icon = holder.getView(R.id.service_icon);
        TextView service_name = holder.getView(R.id.service_name);
        TextView service_price = holder.getView(R.id.service_price);
        TextView service_origin_price = holder.getView(R.id.service_origin_price);
        TextView child_name = holder.getView(R.id.child_name);
        TextView child_num = holder.getView(R.id.child_num);
        RelativeLayout rl_child_arrow_state_parent = holder.getView(R.id.rl_child_arrow_state_parent);
        final ImageView child_arrow_state = holder.getView(R.id.child_arrow_state);
        final LinearLayout ll_child_parent = holder.getView(R.id.ll_child_parent);

        MLImageViewR service_icon_two = holder.getView(R.id.service_icon_two);
        TextView service_name_two = holder.getView(R.id.service_name_two);
        TextView service_price_two = holder.getView(R.id.service_price_two);
        TextView service_origin_price_two = holder.getView(R.id.service_origin_price_two);
        TextView child_name_two = holder.getView(R.id.child_name_two);
        TextView child_num_two = holder.getView(R.id.child_num_two);
        final RelativeLayout rl_child_arrow_state_parent_two = holder.getView(R.id.rl_child_arrow_state_parent_two);
        final ImageView child_arrow_state_two = holder.getView(R.id.child_arrow_state_two);
        final LinearLayout ll_child_parent_two = holder.getView(R.id.ll_child_parent_two);

        // Clickable containers for the first and second item; their visibility is set further down
        // from the item count.
        RelativeLayout rl_service_one = holder.getView(R.id.rl_service_one);
        RelativeLayout rl_service_two = holder.getView(R.id.rl_service_two);

        // A new listener is attached on each bind so it captures the current listBean, not the
        // order a recycled holder showed before.
        rl_service_one.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When is_change equals "1" only a message is raised; any other value
                        // opens UpKeepActivity for item index 0.
                        if (listBean.getIs_change().equals("1")) {
                            if (setOnAdapterToastListener != null)
                                setOnAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                        } else {

                            Intent intent = new Intent(mContext, UpKeepActivity.class);

                            // goods_id is turned into a String by prefixing an empty string, while
                            // the other extras keep whatever types the bean getters return.
                            intent.putExtra("goods_id", "" + listBean.getMaintain_item().get(0).getGoods_id());
                            intent.putExtra("model_id", listBean.getModel_id());
                            intent.putExtra("model_name", listBean.getModel_name());
                            intent.putExtra("plate_number", listBean.getPlate_number());
                            intent.putExtra("id", listBean.getUser_cart_id());

                            mContext.startActivity(intent);
                        }
                    }
                });

        // Same as the first block but sends the goods_id of item index 1; this block is visible
        // only when there are at least two items.
        rl_service_two.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listBean.getIs_change().equals("1")) {
                            if (setOnAdapterToastListener != null)
                                setOnAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                        } else {

                            Intent intent = new Intent(mContext, UpKeepActivity.class);

                            intent.putExtra("goods_id", "" + listBean.getMaintain_item().get(1).getGoods_id());
                            intent.putExtra("model_id", listBean.getModel_id());
                            intent.putExtra("model_name", listBean.getModel_name());
                            intent.putExtra("plate_number", listBean.getPlate_number());
                            intent.putExtra("id", listBean.getUser_cart_id());

                            mContext.startActivity(intent);
                        }
                    }
                });
        TextView tv_check_all_serve = holder.getView(R.id.tv_check_all_serve);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_store_name = holder.getView(R.id.tv_store_name);
        TextView tv_store_address = holder.getView(R.id.tv_store_address);
        ImageView iv_call_phone = holder.getView(R.id.iv_call_phone);

        // Order header: creation time with a fixed prefix, store name and address.
        StrUtil.setText(tv_date, "下单时间：" + listBean.getCreate_at());
        StrUtil.setText(tv_store_name, listBean.getStore_name());
        StrUtil.setText(tv_store_address, listBean.getAddress());
        // Type 1 gets the 4S-store label; every other value gets the generic one.
        if (listBean.getType() == 1)
            StrUtil.setText(tv_type, "4s店铺");
        else
            StrUtil.setText(tv_type, "通用");

        // Dialing takes three steps: the mobile number must be non-empty, the user confirms in a
        // dialog, then GetPermissons is started with type 1232 and the dialer opens from its
        // success callback.
        iv_call_phone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(listBean.getMobile())) {
                            if (setOnAdapterToastListener != null)
                                setOnAdapterToastListener.onFiled("没有获取到联系方式！");

                        } else {
                            // The first callback is bound to the "否" button and does nothing here;
                            // the second, bound to "是", starts the permission flow.
                            RyDialogUtils.getInstaces(mContext)
                                    .showDialogInfo("是否拨打号码？" + listBean.getMobile(),
                                            "否",
                                            "是",
                                            new MyOnCliclListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            },
                                            new MyOnCliclListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    mContext.startActivity(new Intent(mContext, GetPermissons.class)
                                                            .putExtra("type", 1232));

                                                    // The listener is handed to GetPermissons through a
                                                    // static setter, right after its activity is
                                                    // started. On success the dialer opens; on failure a
                                                    // message goes to the toast listener.
                                                    GetPermissons.setOnPermissonsListener(
                                                            new OnPermissonsListener() {
                                                                @Override
                                                                public void success(int type) {

                                                                    // ACTION_DIAL only fills the dialer with tel: plus
                                                                    // the stored mobile; the user still places the call.
                                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                                    intent.setData(Uri.parse("tel:" + listBean.getMobile()));
                                                                    mContext.startActivity(intent);
                                                                }

                                                                @Override
                                                                public void fild(int requestCode) {
                                                                    if (setOnAdapterToastListener != null)
                                                                        setOnAdapterToastListener.onFiled("获取权限失败！");
                                                                }
                                                            });

                                                }
                                            });
                        }
                    }
                });

        // Final so the expand toggles below can read and write the isShow flag on these same item
        // objects after convert returns.
        final List<ChildMaintainDate.MaintainItemBean> maintain_item = listBean.getMaintain_item();

        // setFlags replaces the paint's flags outright, leaving strike-through plus anti-aliasing
        // on both original-price labels.
        service_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        service_origin_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The row shows at most two items, so the label appends how many are not shown. Five items
        // give 5 - 2 = 3; with two or fewer, nothing is appended.
        if (maintain_item.size() > 2) {
            int i = maintain_item.size() - 2;
            StrUtil.setText(tv_check_all_serve, "查看全部服务 " + i);
        } else {
            StrUtil.setText(tv_check_all_serve, "查看全部服务 ");
        }


        // Opens the full order detail, passing order id, type and status as Strings.
        tv_check_all_serve.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, MaintainServiceInfoActivity.class)
                                .putExtra("orderid", "" + listBean.getOrder_id())
                                .putExtra("type", "" + listBean.getType())
                                .putExtra("status", "" + listBean.getStatus()));
                    }
                });


        // Package sub-rows are inflated and added on every bind. Clearing first stops a recycled
        // holder from stacking the previous order's sub-rows under the new ones.
        ll_child_parent.removeAllViews();
        ll_child_parent_two.removeAllViews();
        // Two or more items: both blocks are filled from indexes 0 and 1, and items past index 1
        // are reached only through the view-all link.
        if (maintain_item.size() >= 2) {

            rl_service_one.setVisibility(View.VISIBLE);
            rl_service_two.setVisibility(View.VISIBLE);

            PImageLoaderUtils.getInstance().displayIMG(maintain_item.get(0).getImg(), service_icon, mContext);
            StrUtil.setText(service_name, maintain_item.get(0).getGoods_name());
            StrUtil.setText(service_price, "¥" + maintain_item.get(0).getPrice());
            StrUtil.setText(service_origin_price, "¥" + maintain_item.get(0).getOriginal_price());
            // When maintain_class is "1", the first package entry fills the header line as its
            // name plus used/total. For example, use_num 2 and number 5 give 2/5次, and the
            // remaining entries become collapsible sub-rows. Any other value goes to the else
            // branch.
            if ("1".equals(maintain_item.get(0).getMaintain_class())) {
                child_num.setVisibility(View.VISIBLE);
                rl_child_arrow_state_parent.setVisibility(View.VISIBLE);
                StrUtil.setText(child_name, maintain_item.get(0).getPackage_item().get(0).getGoods_name());
                StrUtil.setText(child_num, maintain_item.get(0).getPackage_item().get(0).getUse_num() + "/" + maintain_item.get(0).getPackage_item().get(0).getNumber() + "次");

                // Starts at 1 because entry 0 is already in the header line, so a single entry
                // adds no sub-rows. Each sub-row shows only use_num with 次 and no total.
                for (int i = 1; i < maintain_item.get(0).getPackage_item().size(); i++) {

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);

                    TextView child_name_child = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView child_num_child = (TextView) inflate.findViewById(R.id.tv_num);

                    StrUtil.setText(child_name_child, maintain_item.get(0).getPackage_item().get(i).getGoods_name());
                    StrUtil.setText(child_num_child, maintain_item.get(0).getPackage_item().get(i).getUse_num() + "次");

                    ll_child_parent.addView(inflate);
                }
                // The starting state follows the bean's isShow string. Anything other than exactly
                // "true", including null, shows the collapsed arrow and hides the sub-rows.
                if ("true".equals(maintain_item.get(0).getIsShow())) {
                    child_arrow_state.setImageResource(R.mipmap.up);
                    ll_child_parent.setVisibility(View.VISIBLE);
                } else {
                    child_arrow_state.setImageResource(R.mipmap.down);
                    ll_child_parent.setVisibility(View.GONE);
                }
                rl_child_arrow_state_parent.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each toggle writes isShow back to the bean, so the chosen state
                                // survives rebinding when convert reads it again.
                                if ("true".equals(maintain_item.get(0).getIsShow())) {
                                    maintain_item.get(0).setIsShow("false");
                                    child_arrow_state.setImageResource(R.mipmap.down);
                                    ll_child_parent.setVisibility(View.GONE);
                                } else {
                                    maintain_item.get(0).setIsShow("true");
                                    child_arrow_state.setImageResource(R.mipmap.up);
                                    ll_child_parent.setVisibility(View.VISIBLE);

                                }
                            }
                        });
            } else {
                // Items with another maintain_class hide the counter, arrow and sub-row container.
                // child_name is reused for use_number/number: use_number 1 and number 3 give 1/3次.
                child_num.setVisibility(View.GONE);
                rl_child_arrow_state_parent.setVisibility(View.GONE);
                ll_child_parent.setVisibility(View.GONE);

                StrUtil.setText(child_name, maintain_item.get(0).getUse_number() + "/" + maintain_item.get(0).getNumber() + "次");
            }

            // Second item: the same steps as the first, using index 1 and the _two views.
            PImageLoaderUtils.getInstance().displayIMG(maintain_item.get(1).getImg(), service_icon_two, mContext);
            StrUtil.setText(service_name_two, maintain_item.get(1).getGoods_name());
            StrUtil.setText(service_price_two, "¥" + maintain_item.get(1).getPrice());
            StrUtil.setText(service_origin_price_two, "¥" + maintain_item.get(1).getOriginal_price());

            if ("1".equals(maintain_item.get(1).getMaintain_class())) {
                child_num_two.setVisibility(View.VISIBLE);
                rl_child_arrow_state_parent_two.setVisibility(View.VISIBLE);
                StrUtil.setText(child_name_two, maintain_item.get(1).getPackage_item().get(0).getGoods_name());
                StrUtil.setText(child_num_two, maintain_item.get(1).getPackage_item().get(0).getUse_num() + "/" + maintain_item.get(1).getPackage_item().get(0).getNumber() + "次");

                for (int i = 1; i < maintain_item.get(1).getPackage_item().size(); i++) {

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);

                    TextView child_name_child = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView child_num_child = (TextView) inflate.findViewById(R.id.tv_num);

                    StrUtil.setText(child_name_child, maintain_item.get(1).getPackage_item().get(i).getGoods_name());
                    StrUtil.setText(child_num_child, maintain_item.get(1).getPackage_item().get(i).getUse_num() + "次");

                    ll_child_parent_two.addView(inflate);
                }

                if ("true".equals(maintain_item.get(1).getIsShow())) {
                    child_arrow_state_two.setImageResource(R.mipmap.up);
                    ll_child_parent_two.setVisibility(View.VISIBLE);
                } else {
                    child_arrow_state_two.setImageResource(R.mipmap.down);
                    ll_child_parent_two.setVisibility(View.GONE);
                }
                rl_child_arrow_state_parent_two.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("true".equals(maintain_item.get(1).getIsShow())) {
                                    maintain_item.get(1).setIsShow("false");
                                    child_arrow_state_two.setImageResource(R.mipmap.down);
                                    ll_child_parent_two.setVisibility(View.GONE);
                                } else {
                                    maintain_item.get(1).setIsShow("true");
                                    child_arrow_state_two.setImageResource(R.mipmap.up);
                                    ll_child_parent_two.setVisibility(View.VISIBLE);

                                }
                            }
                        });
            } else {
                child_num_two.setVisibility(View.GONE);
                rl_child_arrow_state_parent_two.setVisibility(View.GONE);
                ll_child_parent_two.setVisibility(View.GONE);

                StrUtil.setText(child_name_two, maintain_item.get(1).getUse_number() + "/" + maintain_item.get(1).getNumber() + "次");
            }
        } else if (maintain_item.size() == 1) {
            // Exactly one item: the second block is hidden so a recycled holder does not keep
            // stale content visible there.
            rl_service_one.setVisibility(View.VISIBLE);
            rl_service_two.setVisibility(View.GONE);
            PImageLoaderUtils.getInstance().displayIMG(maintain_item.get(0).getImg(), service_icon, mContext);
            StrUtil.setText(service_name, maintain_item.get(0).getGoods_name());
            StrUtil.setText(service_price, "¥" + maintain_item.get(0).getPrice());
            StrUtil.setText(service_origin_price, "¥" + maintain_item.get(0).getOriginal_price());

            if ("1".equals(maintain_item.get(0).getMaintain_class())) {
                child_num.setVisibility(View.VISIBLE);
                rl_child_arrow_state_parent.setVisibility(View.VISIBLE);
                StrUtil.setText(child_name, maintain_item.get(0).getPackage_item().get(0).getGoods_name());
                StrUtil.setText(child_num, maintain_item.get(0).getPackage_item().get(0).getUse_num() + "/" + maintain_item.get(0).getPackage_item().get(0).getNumber() + "次");

                for (int i = 1; i < maintain_item.get(0).getPackage_item().size(); i++) {

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);

                    TextView child_name_child = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView child_num_child = (TextView) inflate.findViewById(R.id.tv_num);

                    StrUtil.setText(child_name_child, maintain_item.get(0).getPackage_item().get(i).getGoods_name());
                    StrUtil.setText(child_num_child, maintain_item.get(0).getPackage_item().get(i).getUse_num() + "次");

                    ll_child_parent.addView(inflate);
                }

                if ("true".equals(maintain_item.get(0).getIsShow())) {
                    child_arrow_state.setImageResource(R.mipmap.up);
                    ll_child_parent.setVisibility(View.VISIBLE);
                } else {
                    child_arrow_state.setImageResource(R.mipmap.down);
                    ll_child_parent.setVisibility(View.GONE);
                }
                rl_child_arrow_state_parent.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("true".equals(maintain_item.get(0).getIsShow())) {
                                    maintain_item.get(0).setIsShow("false");
                                    child_arrow_state.setImageResource(R.mipmap.down);
                                    ll_child_parent.setVisibility(View.GONE);
                                } else {
                                    maintain_item.get(0).setIsShow("true");
                                    child_arrow_state.setImageResource(R.mipmap.up);
                                    ll_child_parent.setVisibility(View.VISIBLE);

                                }
                            }
                        });
            } else {
                child_num.setVisibility(View.GONE);
                rl_child_arrow_state_parent.setVisibility(View.GONE);
                ll_child_parent.setVisibility(View.GONE);

                StrUtil.setText(child_name, maintain_item.get(0).getUse_number() + "/" + maintain_item.get(0).getNumber() + "次");
            }
        } else {
            // No items: both blocks are hidden, while the header, phone button and view-all link
            // are still bound above.
            rl_service_one.setVisibility(View.GONE);
            rl_service_two.setVisibility(View.GONE);
        }
    }

    /**
     * The field is read only when a click happens, so setting the listener after rows are bound
     * still takes effect.
     */
    public void setSetOnAdapterToastListener(OnAdapterToastListener setOnAdapterToastListener) {
        this.setOnAdapterToastListener = setOnAdapterToastListener;
    }
}
