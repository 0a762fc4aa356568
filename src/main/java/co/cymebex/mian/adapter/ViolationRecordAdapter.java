/*
 * Shows one traffic violation record per row, with each field prefixed by a Chinese label and
 * written with TextView.setText.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.violation.bean.ViolationInquiryModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class ViolationRecordAdapter extends CommonAdapter {

    public ViolationRecordAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every list item must be this nested ListBean type, because it is cast without a check.
        ViolationInquiryModel.DataBean.ListBeanX.ListBean recommendBean = (ViolationInquiryModel.DataBean.ListBeanX.ListBean) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_violation_record, null);
        }
        TextView tv_order_number = ViewHolder.get(convertView, R.id.tv_order_number);
        TextView tv_user_fine = ViewHolder.get(convertView, R.id.tv_user_fine);
        TextView tv_user_score = ViewHolder.get(convertView, R.id.tv_user_score);
        TextView tv_violation_date = ViewHolder.get(convertView, R.id.tv_date);
        TextView tv_violation_behavior = ViewHolder.get(convertView, R.id.tv_violation_behavior);
        TextView tv_violation_location = ViewHolder.get(convertView, R.id.tv_violation_location);
        TextView tv_now_city = ViewHolder.get(convertView, R.id.tv_now_city);

        tv_violation_behavior.setText("违章行为：" + recommendBean.getContent());
        tv_violation_date.setText("时间：" + recommendBean.getTime());
        tv_violation_location.setText("违章地点：" + recommendBean.getAddress());
        // Province and city are separated by three spaces.
        tv_now_city.setText("所在城市：" + recommendBean.getProvince() + "   " + recommendBean.getCity());
        // Concatenation turns score and price into text whatever their types; these values are set
        // with TextView.setText directly, not through StrUtil.setText.
        tv_user_score.setText("扣分：" + recommendBean.getScore());
        tv_user_fine.setText("罚款：" + recommendBean.getPrice());

        return convertView;
    }

}
