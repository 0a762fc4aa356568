/*
 * Turns a RecyclerView item click into a typed callback. The position indexes the list given to
 * setData, and that UserCar entry is passed with the dialog from setDialog to onItemClick, which
 * does nothing unless overridden. Long clicks return false and are left unconsumed.
 */
package co.cymebex.mian.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.cymebex.mian.ui.car.bean.UserCar;

import com.mireren.widget.LCDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 弹框列表使用的
 */
public class DialogOnItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    private LCDialog lcDialog;

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        onItemClick(listBeanList.get(position), lcDialog);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public void onItemClick(UserCar.DataBean.ListBean listBean, LCDialog lcDialog) {

    }

    public void setDialog(LCDialog lcDialog) {
        this.lcDialog = lcDialog;
    }

    private List<UserCar.DataBean.ListBean> listBeanList;

    public void setData(List<UserCar.DataBean.ListBean> listBeanList) {
        this.listBeanList = listBeanList;
    }
}
