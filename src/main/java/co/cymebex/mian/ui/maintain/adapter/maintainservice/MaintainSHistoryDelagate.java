/*
 * Renders a finished maintenance order row in a multi-type RecyclerView list and claims the rows
 * whose status is 2 or 6. convert fills in the date, the store, the status label and the first
 * entry of maintain_item, then wires three click paths. The again-order button hands a request to
 * the net listener, the service row starts UpKeepActivity, and the package arrow shows or hides
 * the remaining package items. Both order clicks are blocked with a toast when is_change is "1".
 * The expanded state is kept in the first item's isShow field, so every bind of a recycled holder
 * applies it again.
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

public class MaintainSHistoryDelagate implements ItemViewDelegate<ChildMaintainDate> {

    /**
     * Used to load the service image, to inflate the package rows and to start UpKeepActivity.
     */
    private Context mContext;
    /**
     * Both listeners stay null until setOnAdapterListener is called, and while null the
     * again-order request and the mismatch toast are skipped silently.
     */
    private OnAdapterNetListener onAdapterNetListener;
    private OnAdapterToastListener onAdapterToastListener;

    public MaintainSHistoryDelagate(Context context) {
        mContext = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_history;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        // The adapter uses this delegate only for statuses 2 and 6; the sibling delegates claim 8,
        // 9 and 10.
        return item.getStatus() == 6 || item.getStatus() == 2;
    }

    @Override
    public void convert(final ViewHolder holder, final ChildMaintainDate listBean, final int positions) {
        TextView tvDate=holder.getView(R.id.tv_date);
        TextView tvType=holder.getView(R.id.tv_type);
        TextView tvStoreName=holder.getView(R.id.tv_store_name);
        TextView tvStoreAddress=holder.getView(R.id.tv_store_address);
        TextView tvAgainOrder=holder.getView(R.id.tv_again_order);
        TextView tvStatus=holder.getView(R.id.tv_status);

        StrUtil.setText(tvDate,"保养时间："+listBean.getCreate_at());
        StrUtil.setText(tvStoreName,listBean.getStore_name());
        StrUtil.setText(tvStoreAddress,listBean.getAddress());
        // Only statuses 2 and 6 pass isForViewType, so one of these branches always sets the
        // label.
        if(listBean.getStatus()==2)
            StrUtil.setText(tvStatus,"已退款");
        else if(listBean.getStatus()==6)
            StrUtil.setText(tvStatus,"已使用");


        /**
         * 再来一单
         */
        tvAgainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_change is dereferenced with equals, so it must be non-null; "1" means the
                // vehicle no longer matches the original service.
                if(listBean.getIs_change().equals("1")){
                    if (onAdapterToastListener != null)
                        onAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                }else {
                    //再来一单
                    Map<String,String> map=new HashMap<>();
                    // Concatenating with "" turns the order id into a string, for example 42
                    // becomes "42".
                    map.put("order_id",""+listBean.getOrder_id());
                    // Request code 6138 and the row position go to the listener with the endpoint
                    // and the response class, so its result can be routed back to this row.
                    if(onAdapterNetListener!=null)
                        onAdapterNetListener.onNet(6138,UrlConfig.ZAILAI_YIDAN,map,ZaiLaiYiDanModel.class,positions);
                }
            }
        });

        RelativeLayout relativeLayout=holder.getView(R.id.rl_service_one);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mismatch guard as the again-order button; with an empty maintain_item list
                // the click does nothing, because extras come from item 0.
                if(listBean.getIs_change().equals("1")){
                    if (onAdapterToastListener != null)
                        onAdapterToastListener.onFiled("车辆信息与原始服务信息不符");
                }else if (!listBean.getMaintain_item().isEmpty()) {
                    Intent intent=new Intent(mContext, UpKeepActivity.class);
                    intent.putExtra("goods_id", "" + listBean.getMaintain_item().get(0).getGoods_id());
                    intent.putExtra("model_id",listBean.getModel_id());
                    intent.putExtra("model_name",listBean.getModel_name());
                    intent.putExtra("plate_number",listBean.getPlate_number());
                    intent.putExtra("id",listBean.getUser_cart_id());
                    mContext.startActivity(intent);
                }

            }
        });

        MLImageViewR serviceIcon = holder.getView(R.id.service_icon);
        TextView serviceName = holder.getView(R.id.service_name);
        TextView servicePrice = holder.getView(R.id.service_price);
        TextView serviceOriginPrice = holder.getView(R.id.service_origin_price);
        TextView childName = holder.getView(R.id.child_name);
        TextView childNum = holder.getView(R.id.child_num);
        RelativeLayout rlChildArrowStateParent = holder.getView(R.id.rl_child_arrow_state_parent);
        final ImageView childArrowState = holder.getView(R.id.child_arrow_state);
        final LinearLayout llChildParent = holder.getView(R.id.ll_child_parent);

        //设置中划线
        serviceOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //保养类型(4s店保养，通用保/养)
        if(listBean.getType()==1)
            StrUtil.setText(tvType,"4s店铺");
        else
            StrUtil.setText(tvType,"通用");

        // With an empty maintain_item list, the service views are cleared and the package controls hidden.
        if (listBean.getMaintain_item().size() >= 1) {
            // Declared final so the arrow listener can capture it; the listener reads the list
            // when it is clicked, not when it is bound.
            final List<ChildMaintainDate.MaintainItemBean> maintainItems=listBean.getMaintain_item();
            PImageLoaderUtils.getInstance().displayIMG(maintainItems.get(0).getImg(), serviceIcon, mContext);
            StrUtil.setText(serviceName,maintainItems.get(0).getGoods_name());
            StrUtil.setText(servicePrice,"¥"+maintainItems.get(0).getPrice());
            StrUtil.setText(serviceOriginPrice,"¥"+maintainItems.get(0).getOriginal_price());

            //保养类型(1为套餐，其余为单项)
            if("1".equals(maintainItems.get(0).getMaintain_class())) {
                childNum.setVisibility(View.VISIBLE);
                rlChildArrowStateParent.setVisibility(View.VISIBLE);

                //保养名称
                StrUtil.setText(childName,maintainItems.get(0).getPackage_item().get(0).getGoods_name());
                // The first package item fills the header, so a package item must have at least
                // one entry in package_item.
                StrUtil.setText(childNum,maintainItems.get(0).getPackage_item().get(0).getUse_num()+"次");

                if ("true".equals(maintainItems.get(0).getIsShow())) {
                    childArrowState.setImageResource(R.mipmap.up);
                    llChildParent.setVisibility(View.VISIBLE);
                    // The holder may be recycled with rows already added, so the container is
                    // emptied before rows are added again, which prevents duplicates.
                    llChildParent.removeAllViews();
                    //动态添加view
                    for (int i = 1; i < maintainItems.get(0).getPackage_item().size(); i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);
                        TextView tvName=(TextView) view.findViewById(R.id.tv_name);
                        TextView tvNum=(TextView) view.findViewById(R.id.tv_num);
                        StrUtil.setText(tvName,maintainItems.get(0).getPackage_item().get(i).getGoods_name());
                        StrUtil.setText(tvNum,maintainItems.get(0).getPackage_item().get(i).getUse_num()+"次");
                        llChildParent.addView(view);
                    }
                } else {
                    childArrowState.setImageResource(R.mipmap.down);
                    llChildParent.setVisibility(View.GONE);
                    llChildParent.removeAllViews();
                }
                // Set again on every bind so the listener captures this row's items and views, not
                // those of a row bound earlier to this holder.
                rlChildArrowStateParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("true".equals(maintainItems.get(0).getIsShow())) {
                            // Writing the state back to the model keeps it when the row scrolls
                            // away and is bound again.
                            maintainItems.get(0).setIsShow("false");
                            childArrowState.setImageResource(R.mipmap.down);
                            llChildParent.setVisibility(View.GONE);
                            llChildParent.removeAllViews();
                        } else {
                            // The container is not cleared here because the collapsed bind path
                            // and the collapse click both leave it empty.
                            maintainItems.get(0).setIsShow("true");
                            childArrowState.setImageResource(R.mipmap.up);
                            llChildParent.setVisibility(View.VISIBLE);
                            //动态添加view
                            for (int i = 1; i < maintainItems.get(0).getPackage_item().size(); i++) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.item_maintain_num, null);
                                TextView tvName=(TextView) view.findViewById(R.id.tv_name);
                                TextView tvNum=(TextView) view.findViewById(R.id.tv_num);
                                StrUtil.setText(tvName,maintainItems.get(0).getPackage_item().get(i).getGoods_name());
                                StrUtil.setText(tvNum,maintainItems.get(0).getPackage_item().get(i).getUse_num()+"次");
                                llChildParent.addView(view);
                            }
                        }
                    }
                });
            } else {//单项
                // A single item has no package rows, so controls and rows left behind by a
                // recycled package row are hidden and removed.
                childNum.setVisibility(View.GONE);
                rlChildArrowStateParent.setVisibility(View.GONE);
                llChildParent.setVisibility(View.GONE);
                llChildParent.removeAllViews();
                //使用次数
                StrUtil.setText(childName,maintainItems.get(0).getUse_number()+"次");
            }
        } else {
            // The holder may still show data and a click listener from an earlier row; removing
            // the listener stops a stale click from toggling another row's model.
            serviceIcon.setImageDrawable(null);
            serviceName.setText("");
            servicePrice.setText("");
            serviceOriginPrice.setText("");
            childName.setText("");
            childNum.setText("");
            childNum.setVisibility(View.GONE);
            rlChildArrowStateParent.setOnClickListener(null);
            rlChildArrowStateParent.setVisibility(View.GONE);
            llChildParent.setVisibility(View.GONE);
            llChildParent.removeAllViews();
        }

    }

    /**
     * 设置网络请求与提示回调
     * @param onAdapterNetListener
     * @param onAdapterToastListener
     */
    public void setOnAdapterListener(OnAdapterNetListener onAdapterNetListener,OnAdapterToastListener onAdapterToastListener){
        // Both listeners are replaced together; passing null turns off the matching click effect.
        this.onAdapterNetListener=onAdapterNetListener;
        this.onAdapterToastListener=onAdapterToastListener;
    }

}
