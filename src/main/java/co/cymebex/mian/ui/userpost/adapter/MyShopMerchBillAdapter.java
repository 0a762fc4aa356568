/*
 * Shows the goods lines of a shop order as rows with image, name, description, total price, a
 * spec-and-quantity label and an optional gift line. The label joins color and size only when each
 * is present. Empty text and the literal text "null" both count as absent. The gift line is hidden
 * when there is no gift.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 商品商品详情
 */
public class MyShopMerchBillAdapter extends CommonAdapter {
    public MyShopMerchBillAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be MaintainGoodsShopCar.
        MaintainGoodsShopCar goodsShopCar= (MaintainGoodsShopCar) mDatas.get(position);
        if(convertView==null){
            // A recycled row is reused as is, so every view below, including the gift visibility,
            // is set on each bind.
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_shopmerchbill_child,null);
        }

        ImageView img=(ImageView)ViewHolder.get(convertView,R.id.goodsimg);
        TextView name=(TextView)ViewHolder.get(convertView,R.id.goods_name);
        TextView des=(TextView)ViewHolder.get(convertView,R.id.goods_des);
        TextView price=(TextView)ViewHolder.get(convertView,R.id.goods_money);
        TextView num=(TextView)ViewHolder.get(convertView,R.id.count);
        TextView gift=(TextView)ViewHolder.get(convertView,R.id.zengsong);
        PImageLoaderUtils.getInstance().displayIMG(goodsShopCar.getImg(),img,context);
        StrUtil.setText(name,goodsShopCar.getGoods_name());
        StrUtil.setText(des,goodsShopCar.getDescribe());
        // A space follows the currency sign, for example "¥ 30".
        StrUtil.setText(price,"¥ "+goodsShopCar.getTotal_price());

        // Four cases come from color and size. Color "Red", size "L" and count 2 give "Red,L X2".
        // Color only gives "Red X2". Size only gives "L X2". Neither gives " X2", with a leading
        // space.
        if(!TextUtils.isEmpty(goodsShopCar.getColor())&&!"null".equals(goodsShopCar.getColor())){//判断颜色
            if(!TextUtils.isEmpty(goodsShopCar.getSize())&&!"null".equals(goodsShopCar.getSize())){//判断尺寸
                StrUtil.setText(num,goodsShopCar.getColor()+","+goodsShopCar.getSize()+" X"+goodsShopCar.getCount());
            }else {
                StrUtil.setText(num,goodsShopCar.getColor()+" X"+goodsShopCar.getCount());
            }
        }else {  //判断尺寸
            if(!TextUtils.isEmpty(goodsShopCar.getSize())&&!"null".equals(goodsShopCar.getSize())){
                StrUtil.setText(num,goodsShopCar.getSize()+" X"+goodsShopCar.getCount());
            }else {
                StrUtil.setText(num," X"+goodsShopCar.getCount());
            }
        }

        // The gift line is shown with its prefix only when the text is non-empty. It is hidden
        // otherwise, which also clears a gift left over from a recycled row.
        if(!TextUtils.isEmpty(goodsShopCar.getGift())){
            StrUtil.setText(gift,"赠："+goodsShopCar.getGift());
            gift.setVisibility(View.VISIBLE);
        }else {
            gift.setVisibility(View.GONE);
        }
        return convertView;
    }
}
