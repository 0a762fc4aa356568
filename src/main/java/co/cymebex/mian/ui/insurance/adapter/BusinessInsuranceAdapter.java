/*
 * Fills each row of a list with one insurance item, taken from the adapter's data as an
 * InsuranceDetailByIdModel.DataBean.ItemBean. A row shows the item's name and three price fields,
 * each as "¥ " plus the parsed and formatted number. A missing price shows as "¥ 0.00".
 */
package co.cymebex.mian.ui.insurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.insurance.bean.InsuranceDetailByIdModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class BusinessInsuranceAdapter extends CommonAdapter {

    public BusinessInsuranceAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // Every element of mDatas must be an ItemBean, or this cast throws ClassCastException.
        InsuranceDetailByIdModel.DataBean.ItemBean dataBean = (InsuranceDetailByIdModel.DataBean.ItemBean) mDatas.get(position);
        // Rows are reused when the list passes one back. A new row is inflated only when
        // convertView is null, and with a null parent the root's layout params from the XML are
        // not applied.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.adapter_businessinsurance, null);
        }
        TextView type_name = ViewHolder.get(convertView, R.id.typename);
        TextView price = ViewHolder.get(convertView, R.id.money);
        TextView price1 = ViewHolder.get(convertView, R.id.baofei_money);
        TextView price2 = ViewHolder.get(convertView, R.id.bujimianpei_money);
        StrUtil.setText(type_name, dataBean.getName());
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed "¥ 0.00"
        // and skips parsing. The two blocks below treat ptwo and pthree the same way.
        if(!TextUtils.isEmpty(dataBean.getPone())){
         StrUtil.setText(price,"¥ "+ BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getPone())));
        }else{
            StrUtil.setText(price,"¥ 0.00");
        }
        if(!TextUtils.isEmpty(dataBean.getPtwo())){
            StrUtil.setText(price1,"¥ "+BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getPtwo())));
        }else{
            StrUtil.setText(price1,"¥ 0.00");
        }
        if(!TextUtils.isEmpty(dataBean.getPthree())){
            StrUtil.setText(price2,"¥ "+BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getPthree())));
        }else{
            StrUtil.setText(price2,"¥ 0.00");
        }


        return convertView;
    }
}
