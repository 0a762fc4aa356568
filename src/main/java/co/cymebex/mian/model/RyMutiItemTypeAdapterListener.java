/*
 * RecyclerView item-click listener that records each click. The subclass's onItemClick receives
 * the reusable Bundle from getMyBundle and returns a Bundle, which is then saved as a behaviour
 * row. The row is saved only when that Bundle holds interfacename and incidentname.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class RyMutiItemTypeAdapterListener extends BehavIourSave implements MultiItemTypeAdapter.OnItemClickListener {

    public RyMutiItemTypeAdapterListener(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        saveBehavIourInfo(onItemClick(view, holder, position, getMyBundle()));

    }

    protected abstract Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle);
}
