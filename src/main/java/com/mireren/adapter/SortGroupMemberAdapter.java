/*
 * Binds a list of GroupMemberBean rows, owned by the caller, to recycled row views. A row's letter
 * comes from sectionOf. getView shows the letter header only on the first row in the list with
 * that letter, so rows that share a letter need to sit next to each other.
 */
package com.mireren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.bean.GroupMemberBean;
import com.mireren.paysdk.R;
import com.mireren.utils.PImageLoaderUtils;

import java.util.List;

/**
 * An A-Z list of brands: each row shows the brand's logo and name, and the first row of each
 * letter also shows the letter above it.
 */
public class SortGroupMemberAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as the reference passed in, not a copy, so the caller's later changes show once the
     * list view refreshes.
     */
    private final List<GroupMemberBean> list;

    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupMemberBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static char sectionOf(GroupMemberBean bean) {
        String letters = bean.getSortLetters();
        // Null or empty sortLetters give '#'; otherwise the first character is uppercased, so
        // "beta" goes under 'B'.
        return letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    /** The first position whose letter is section, or -1 if there is none. */
    public int getPositionForSection(int section) {
        // A linear scan, and getView runs it once for every row it binds.
        for (int i = 0; i < list.size(); i++) {
            // The int is cast to char and uppercased, so 'b' and 'B' find the same position.
            if (sectionOf(list.get(i)) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_sort_group_member_item, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.sgm_catalog);
        ImageView icon = (ImageView) convertView.findViewById(R.id.sgm_icon);
        TextView name = (TextView) convertView.findViewById(R.id.sgm_name);
        GroupMemberBean bean = list.get(position);
        char section = sectionOf(bean);
        // With letters A, A, B: position 1 finds the first A at 0 and hides its header, while
        // position 2 is the first B and shows it.
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf(section));
        } else {
            // A recycled view may still show a header from another row, so the header is hidden
            // explicitly.
            catalog.setVisibility(View.GONE);
        }
        name.setText(bean.getName());
        PImageLoaderUtils.getInstance().displayIMG(bean.getImg(), icon, context);
        return convertView;
    }
}
