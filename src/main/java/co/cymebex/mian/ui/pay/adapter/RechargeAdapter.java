/*
 * Shows the recharge options, each with its amount in yuan and any growth-value or points gift,
 * and keeps one of them chosen. Tapping a row writes its position into the shared select index and
 * calls notifyDataSetChanged, so getView redraws the visible rows and gives only the chosen one
 * its disabled, white-text look. A caller reads getRecharge after the user has picked to get the
 * chosen item's id.
 */
package co.cymebex.mian.ui.pay.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
    public RechargeAdapter(Context context, List list) {
        super(context, list);
        // Clears an index left over from an earlier adapter that would point past this list:
        // select 4 with a 3-item list becomes 0. A null list leaves it as it was.
        if (list != null && select >= list.size()) {
            select = 0;
        }
    }

    /**
     * Static, so the chosen index is shared by every instance. It starts at the first item and goes
     * back there when a new adapter's list is too short for it.
     */
    static public int select = 0;

    /**
     * Uses the shared index, so the result is the row last tapped in any instance, or the
     * constructor's reset value.
     */
    public String getRecharge() {
        return ((AmountOfMoneyModel.DataBean.ListBean) mDatas.get(select)).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AmountOfMoneyModel.DataBean.ListBean model = (AmountOfMoneyModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // Inflates only when no recycled row is passed in. Reused rows are filled in again
            // below, so no text or color from an earlier item stays on them.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_recharge, null);
        }
        TextView money = ViewHolder.get(convertView, R.id.money);
        TextView returnmoney = ViewHolder.get(convertView, R.id.returnmoney);
        RelativeLayout onerow1 = ViewHolder.get(convertView, R.id.one_row_left);
        StrUtil.setText(money, model.getAmount() + " 元");
        // Picks the fullest gift text: growth "10" and points "5" give "赠送10成长值+5积分". With both
        // empty the gift text is cleared.
        if (!TextUtils.isEmpty(model.getGrowth_value()) && !TextUtils.isEmpty(model.getJifen())) {
            StrUtil.setText(returnmoney, "赠送" + model.getGrowth_value() + "成长值+" + model.getJifen() + "积分");
        } else if (!TextUtils.isEmpty(model.getGrowth_value())) {
            StrUtil.setText(returnmoney, "赠送" + model.getGrowth_value() + "成长值");
        } else if (!TextUtils.isEmpty(model.getJifen())) {
            StrUtil.setText(returnmoney, "赠送" + model.getJifen() + "积分");
        } else {
            returnmoney.setText("");
        }
        // Android does not call click listeners on disabled views, so a second tap on the chosen
        // row does nothing. The else branch re-enables the row and restores the dark colors, which
        // also undoes the chosen look on a recycled view.
        if (select == position) {
            onerow1.setEnabled(false);
            money.setTextColor(ContextCompat.getColor(context, R.color.white));
            returnmoney.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            onerow1.setEnabled(true);
            money.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            returnmoney.setTextColor(ContextCompat.getColor(context, R.color.color999999));
        }
        // The final position is captured, so each listener stores its own row's index.
        // notifyDataSetChanged then redraws the rows, and the previously chosen row loses its
        // white text.
        onerow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
