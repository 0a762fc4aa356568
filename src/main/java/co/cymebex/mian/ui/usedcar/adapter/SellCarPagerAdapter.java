/*
 * Pages image strings through a recycling pager: addAll appends strings to an internal list and
 * refreshes, and getView binds each page to a GlideImageView with fixed rounded, borderless
 * styling before loading the string at that position with a placeholder color.
 */
package co.cymebex.mian.ui.usedcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cymebex.R;
import co.cymebex.mian.view.tubatu.RecyclingPagerAdapter;

import com.mireren.glideimageview.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class SellCarPagerAdapter extends RecyclingPagerAdapter {
    /**
     * Owned by the adapter and only grown through addAll; its size is the page count.
     */
    private final List<String> mList = new ArrayList<>();
    private final Context mContext;

    @Override
    public int getCount() {
        return mList.size();
    }

    public SellCarPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so calling twice with the same list doubles the pages;
     * notifyDataSetChanged makes the pager pick up the new count.
     */
    public void addAll(List<String> mDatas) {
        mList.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_sellcar, null);
            holder.icon = (GlideImageView) convertView.findViewById(R.id.ddd);
            convertView.setTag(holder);
            // The position tag is written only when the view is first inflated, so a recycled view
            // keeps the position it was created for.
            convertView.setTag(R.id.tag_first, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The styling is applied again on every bind, for new and reused views alike.
        holder.icon.setCornerRadius(6);
        holder.icon.setBorderWidth(0);
        holder.icon.setBorderColor(ContextCompat.getColor(mContext, R.color.blue));
        holder.icon.setPressedModeEnabled(true);
        holder.icon.setPressedBorderWidth(0);
        holder.icon.setPressedBorderColor(ContextCompat.getColor(mContext, R.color.blue));
        //选中蒙版
        holder.icon.setPressedMaskColor(ContextCompat.getColor(mContext, R.color.none_color));
        holder.icon.loadImage(mList.get(position), R.color.placeholder);
        return convertView;
    }

    private static class ViewHolder {
        GlideImageView icon;
    }
}
