/*
 * Shows recharge amount options and tracks which one the user picked in the static select index.
 * Each tap stores the tapped position and refreshes the list, which redraws the chosen row
 * disabled and the others enabled. getRecharge then returns the id of the chosen option.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.AmountOfMoneyModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class RechargeAdapter extends CommonAdapter {
    public RechargeAdapter(Context context, List mDatas) {
        super(context, mDatas);
        // A null list skips the reset and leaves select as it was.
        if (mDatas != null && select >= mDatas.size()) {
            select = 0;
        }
    }

    /**
     * The selection is static, so all instances share it. It defaults to the first option and goes
     * back there when a new adapter's list is too short for it.
     */
    public static int select = 0;
    public String getRecharge(){
        // Reads the option at the shared index, so the list must be non-empty when this is called.
        AmountOfMoneyModel.DataBean.ListBean bean= (AmountOfMoneyModel.DataBean.ListBean) mDatas.get(select);
        return bean.getId();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AmountOfMoneyModel.DataBean.ListBean bean= (AmountOfMoneyModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recharge, null);
        }
        TextView money=ViewHolder.get(convertView,R.id.money);
        TextView returnmoney=ViewHolder.get(convertView, R.id.returnmoney);
        RelativeLayout one_row_left=ViewHolder.get(convertView,R.id.one_row_left);
      StrUtil.setText(money,bean.getAmount()+"元");
        // The reward text shows points when jifen is neither empty nor "0", so jifen 50 gives
        // "将获得50积分". With jifen 0 and money 10 it shows "将获得10元".
        if (!"".equals(bean.getJifen()+"")&&!"0".equals(bean.getJifen()+"")){
           StrUtil.setText(returnmoney,"将获得"+bean.getJifen()+"积分");
        }else {
            StrUtil.setText(returnmoney,"将获得"+bean.getMoney()+"元");
        }
        if (select==position){
            // The selected row is disabled, and Android does not call the click listener of a
            // disabled view, so tapping the already chosen option does nothing.
            one_row_left.setEnabled(false);
        }else {
            one_row_left.setEnabled(true);
        }
        one_row_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select=position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
