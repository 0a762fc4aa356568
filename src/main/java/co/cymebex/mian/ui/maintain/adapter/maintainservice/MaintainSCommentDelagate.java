/*
 * Renders status-4 entries of a multi-type list as order cards. Each card shows the date, the
 * store, a service-type label and the first maintenance item with its price and struck-through
 * original price; package items also get an expandable sub-item list. Clicks either start other
 * screens directly or go back through the callbacks given to setOnAdapterListener: a toast message
 * when is_change is "1", or a reorder network request carrying the row position. The expand state
 * lives in the first item's isShow string on the model, and convert rebuilds the child rows from
 * it on every bind.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.bean.ZaiLaiYiDanModel;
import co.cymebex.mian.ui.maintain.ui.MaintainCommitActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;

import com.mireren.model.OnAdapterNetListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainSCommentDelagate implements ItemViewDelegate<ChildMaintainDate> {
    /**
     * Used to inflate the sub-item rows and to start the detail and review screens.
     */
    private Context mContext;
    /**
     * Both callbacks stay null until setOnAdapterListener runs, and every use checks for null
     * first, so clicks that need them do nothing before then.
     */
    private OnAdapterNetListener onAdapterNetListener;
    private OnAdapterToastListener onAdapterToastListener;

    public MaintainSCommentDelagate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_comment;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        // Only items whose status is 4 are drawn by this delegate.
        return item.getStatus() == 4;
    }

    @Override
    public void convert(ViewHolder holder, final ChildMaintainDate listBean, final int position) {
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        final TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_store_name = (TextView) holder.getView(R.id.tv_store_name);
        TextView tv_store_address = (TextView) holder.getView(R.id.tv_store_address);
        final TextView tv_again_order = (TextView) holder.getView(R.id.tv_again_order);

        StrUtil.setText(tv_date, "保养时间："+listBean.getCreate_at());
        StrUtil.setText(tv_store_name, listBean.getStore_name());
        StrUtil.setText(tv_store_address, listBean.getAddress());
        //点击跳转商品详情
        RelativeLayout rl_service_one = holder.getView(R.id.rl_service_one);
        rl_service_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A changed vehicle (is_change "1") only triggers the toast. Otherwise the detail
                // screen opens only if there is at least one maintenance item, and the first
                // item's goods id is used; with an empty list the click does nothing.
                if (listBean.getIs_change().equals("1")) {
                    if(onAdapterToastListener!=null){
                        onAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                    }
                } else if (!listBean.getMaintain_item().isEmpty()) {
                    Intent intent = new Intent(mContext, UpKeepActivity.class);
                    intent.putExtra("goods_id", listBean.getMaintain_item().get(0).getGoods_id() + "");
                    intent.putExtra("model_id", listBean.getModel_id());
                    intent.putExtra("model_name",listBean.getModel_name());
                    intent.putExtra("plate_number",listBean.getPlate_number());
                    intent.putExtra("id",listBean.getUser_cart_id());
                    mContext.startActivity(intent);

                }


            }
        });



        MLImageViewR service_icon = (MLImageViewR) holder.getView(R.id.service_icon);
        TextView service_name = holder.getView(R.id.service_name);
        TextView service_price = holder.getView(R.id.service_price);
        TextView service_origin_price = holder.getView(R.id.service_origin_price);
        TextView comment = holder.getView(R.id.comment);
        TextView child_name = (TextView) holder.getView(R.id.child_name);
        TextView child_num = (TextView) holder.getView(R.id.child_num);
        final ImageView child_arrow_state = (ImageView) holder.getView(R.id.child_arrow_state);
        RelativeLayout rl_child_arrow_state = (RelativeLayout) holder.getView(R.id.rl_child_arrow_state_parent);
        final LinearLayout ll_child_parent = (LinearLayout) holder.getView(R.id.ll_child_parent);


        //原价使用画笔中间划线
        service_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //服务类型
        if (listBean.getType() == 1) {
            // Type 1 gets the 4S label; every other type value shows 通用.
            StrUtil.setText(tv_type, "4s店铺");
        } else {
            StrUtil.setText(tv_type, "通用");
        }
        //再来一单
        tv_again_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("order_id", listBean.getOrder_id() + "");
                if (listBean.getIs_change().equals("1")) {
                    if(onAdapterToastListener!=null){
                        //车辆信息与原始服务信息不符，暂无法再来一单
                        onAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                    }
                } else {
                    if (onAdapterNetListener != null) {
                        // The map, the request code 6138, the response class and the row position
                        // are all handed to the listener, which performs the request.
                        onAdapterNetListener.onNet(6138, UrlConfig.ZAILAI_YIDAN, map, ZaiLaiYiDanModel.class, position);
                    }
                }

            }
        });
        //评论
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MaintainCommitActivity.class);
                intent.putExtra("orderid", listBean.getOrder_id());
                intent.putExtra("type", listBean.getType());
                // The whole row object is put into the intent as an extra, which means
                // ChildMaintainDate must be Serializable or Parcelable for this overload to apply.
                intent.putExtra("DataEntity", listBean);
                mContext.startActivity(intent);
            }
        });

        // Only the first maintenance item is shown on the card; any later items are not displayed.
        if (listBean.getMaintain_item().size() >= 1) {
           final List<ChildMaintainDate.MaintainItemBean> maintain_item = listBean.getMaintain_item();
                    PImageLoaderUtils.getInstance().displayIMG(maintain_item.get(0).getImg(), service_icon, mContext);
                    StrUtil.setText(service_name, maintain_item.get(0).getGoods_name());
                    StrUtil.setText(service_price, "¥" + maintain_item.get(0).getPrice());
                    StrUtil.setText(service_origin_price, "¥" + maintain_item.get(0).getOriginal_price());

                // Maintain class "1" marks a package. Package item 0 is shown inline, and items
                // from index 1 onward go into the expandable list. For example, a package with 3
                // items shows item 0 in child_name and child_num, and when expanded it adds two
                // rows for items 1 and 2.
                if("1".equals(maintain_item.get(0).getMaintain_class())){
                    child_num.setVisibility(View.VISIBLE);
                    rl_child_arrow_state.setVisibility(View.VISIBLE);
                    StrUtil.setText(child_name, maintain_item.get(0).getPackage_item().get(0).getGoods_name());
                    StrUtil.setText(child_num, maintain_item.get(0).getPackage_item().get(0).getUse_num()+"次");
                    // isShow "true" means expanded. The child list is cleared before it is
                    // refilled, so a recycled row does not pile up rows from earlier binds.
                    if("true".equals(maintain_item.get(0).getIsShow())){
                        child_arrow_state.setImageResource(R.mipmap.up);
                        ll_child_parent.setVisibility(View.VISIBLE);
                        ll_child_parent.removeAllViews();
                        for (int i = 1; i < maintain_item.get(0).getPackage_item().size(); i++) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);
                            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                            TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
                            StrUtil.setText(tv_name, maintain_item.get(0).getPackage_item().get(i).getGoods_name());
                            StrUtil.setText(tv_num, maintain_item.get(0).getPackage_item().get(i).getUse_num() + "次");
                            ll_child_parent.addView(v);
                        }
                    }else {
                        child_arrow_state.setImageResource(R.mipmap.down);
                        ll_child_parent.setVisibility(View.GONE);
                        ll_child_parent.removeAllViews();
                    }
                    // The toggle flips isShow on the model itself, so the choice survives
                    // rebinding. Collapsing removes the child rows, and expanding inflates them
                    // again starting from index 1.
                    rl_child_arrow_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("true".equals(maintain_item.get(0).getIsShow())) {
                                maintain_item.get(0).setIsShow("false");
                                child_arrow_state.setImageResource(R.mipmap.down);
                                ll_child_parent.setVisibility(View.GONE);
                                ll_child_parent.removeAllViews();
                            } else {
                                maintain_item.get(0).setIsShow("true");
                                child_arrow_state.setImageResource(R.mipmap.up);
                                ll_child_parent.setVisibility(View.VISIBLE);
                                for (int i = 1; i < maintain_item.get(0).getPackage_item().size(); i++) {
                                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);
                                    TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                                    TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
                                    StrUtil.setText(tv_name, maintain_item.get(0).getPackage_item().get(i).getGoods_name());
                                    StrUtil.setText(tv_num, maintain_item.get(0).getPackage_item().get(i).getUse_num() + "次");
                                    ll_child_parent.addView(itemView);
                                }
                            }
                        }
                    });

                }else{
                    // Non-package items hide the expand controls and show the item's own use count
                    // in child_name in place of a name.
                    child_num.setVisibility(View.GONE);
                    rl_child_arrow_state.setVisibility(View.GONE);
                    ll_child_parent.setVisibility(View.GONE);
                    ll_child_parent.removeAllViews();
                    StrUtil.setText(child_name, maintain_item.get(0).getUse_number()+"次");
                }
        } else {
            // With no items, every field and the toggle listener are reset, because a recycled
            // holder would otherwise keep the previous row's image, text and click handler.
            service_icon.setImageDrawable(null);
            service_name.setText("");
            service_price.setText("");
            service_origin_price.setText("");
            child_name.setText("");
            child_num.setText("");
            child_num.setVisibility(View.GONE);
            rl_child_arrow_state.setOnClickListener(null);
            rl_child_arrow_state.setVisibility(View.GONE);
            ll_child_parent.setVisibility(View.GONE);
            ll_child_parent.removeAllViews();
        }
    }

    /**
     * Sets both callbacks together; passing null for either one turns off that kind of callback,
     * since each use is null-checked.
     */
    public void setOnAdapterListener(OnAdapterNetListener onNetListener,OnAdapterToastListener onToastListener) {
        onAdapterNetListener = onNetListener;
        onAdapterToastListener=onToastListener;
    }
}
