/*
 * Binds each wash project of a store to a list row and starts payment for it. getView casts each
 * item in mDatas to a WashStoreDetailModel.DataBean.ProjectBean, then fills the icon, name, price
 * and description, and sets the buy button to open ServePayActivity. The store id is not part of
 * the items; it lives in the storeId field, which setStoreId must fill before a buy click so that
 * the payment screen gets a real id.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.WashStoreDetailModel;
import co.cymebex.mian.ui.ServePayActivity;
import co.cymebex.mian.utils.RandomCreateUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 洗车项目服务
 */
public class CarWashServeProjectAdapter extends CommonAdapter
{
    public CarWashServeProjectAdapter(Context context, List mDatas)
    {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Every element of mDatas must be a ProjectBean; an element of any other type fails this
        // cast with a ClassCastException.
        final WashStoreDetailModel.DataBean.ProjectBean projectBean = (WashStoreDetailModel.DataBean.ProjectBean) mDatas.get(position);
        if (null == convertView)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_carwashservice, null);
        }

        ImageView imgView = ViewHolder.get(convertView, R.id.icon);
        TextView tvName = ViewHolder.get(convertView, R.id.name);
        TextView tvAddress = ViewHolder.get(convertView, R.id.address);
        TextView tvPrice = ViewHolder.get(convertView, R.id.price);
        TextView tvBuy = ViewHolder.get(convertView, R.id.buy);
        View myLine = ViewHolder.get(convertView, R.id.myline);

        // getName() must not be null here, because equals is called on it. Only the exact name
        // 标准洗车 gets the fixed category icon; every other project takes the icon that
        // RandomCreateUtils.getRandomIcon() returns on each bind.
        if (projectBean.getName().equals("标准洗车"))
        {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1, imgView, context);
        } else
        {
            PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), imgView, context);
        }
        StrUtil.setText(tvName, projectBean.getName() + "");
        StrUtil.setText(tvPrice, projectBean.getPrice() + "");
        StrUtil.setText(tvAddress, projectBean.getDescribe());
        // A new listener is set on each bind, so a recycled row opens payment for the project it
        // now shows. Each value is turned into a String with + "", so a null becomes the text
        // "null".
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, ServePayActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("name", projectBean.getName() + "");
                bundles.putString("price", projectBean.getPrice() + "");
                bundles.putString("describe", projectBean.getDescribe() + "");
                bundles.putString("projectId", projectBean.getProject_id() + "");
                bundles.putString("storeId", getStoreId() + "");
                intent.putExtras(bundles);
                context.startActivity(intent);
            }
        });
        if (null != mDatas)
        {
            // The divider is hidden only under the last row. With three projects, position 2 hides
            // it and positions 0 and 1 show it. Both branches set visibility because recycled rows
            // keep their last state.
            if (mDatas.size() - 1 == position)
            {
                myLine.setVisibility(View.GONE);
            } else
            {
                myLine.setVisibility(View.VISIBLE);
            }
        } else
        {
            myLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private String storeId;

    public String getStoreId()
    {
        return storeId;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }
}
