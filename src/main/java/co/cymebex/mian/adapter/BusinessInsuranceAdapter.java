/*
 * Shows one row per commercial insurance item, with its name and three money amounts taken from
 * getPone, getPtwo and getPthree. Each amount string is parsed to a double, formatted by
 * BigDecimalUtil and prefixed with "¥ "; an empty or null amount is not parsed and shows the fixed
 * text "¥ 0.00" instead.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.InsuranceDetailByIdModel;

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
    public View getView(int position, View convertView, ViewGroup parent) {

        InsuranceDetailByIdModel.DataBean.ItemBean item = (InsuranceDetailByIdModel.DataBean.ItemBean) this.mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_businessinsurance, (ViewGroup) null);
        }
        //商业险保费项目名称
        TextView typeName = ViewHolder.get(convertView, R.id.typename);
        //保额金额：
        TextView money = ViewHolder.get(convertView, R.id.money);
        //保费金额：
        TextView baofei = ViewHolder.get(convertView, R.id.baofei_money);
        //不计免赔金额：
        TextView bujimianpei = ViewHolder.get(convertView, R.id.bujimianpei_money);

        //名称
        StrUtil.setText(typeName, item.getName());

        //保额金额
        if (!TextUtils.isEmpty(item.getPone())) {


            // TextUtils.isEmpty covers both null and "", so parseDouble only ever receives a
            // non-empty string; a value such as "1200" is parsed, formatted, and then shown after
            // the currency sign.
            StrUtil.setText(money, "¥ " + BigDecimalUtil.format(StrUtil.parseDouble(item.getPone())));
        } else {
            // The zero fallback is literal text, so it does not pass through BigDecimalUtil and
            // will not follow any change to that formatter's output.
            StrUtil.setText(money, "¥ 0.00");
        }

        //保费金额
        if (!TextUtils.isEmpty(item.getPtwo())) {

            StrUtil.setText(baofei, "¥ " + BigDecimalUtil.format(StrUtil.parseDouble(item.getPtwo())));
        } else {
            StrUtil.setText(baofei, "¥ 0.00");
        }

        //不计免赔金额：
        if (!TextUtils.isEmpty(item.getPthree())) {

            StrUtil.setText(bujimianpei, "¥ " + BigDecimalUtil.format(StrUtil.parseDouble(item.getPthree())));
        } else {
            StrUtil.setText(bujimianpei, "¥ 0.00");
        }

        return convertView;
    }
}
