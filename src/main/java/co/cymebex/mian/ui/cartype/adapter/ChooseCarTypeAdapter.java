/*
 * Backs an alphabetically grouped car type list with a letter index. Each ChooseCarTypeBean
 * supplies a name, sort letters and a type flag, and getView shows a letter header above a row
 * only when that flag is the string "true". getSectionForPosition and getPositionForSection map
 * between rows and first-letter char codes so a side index can jump to a letter. updateListView
 * swaps in a new list and refreshes the view.
 */
package co.cymebex.mian.ui.cartype.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.cartype.bean.ChooseCarTypeBean;

import java.util.List;

public class ChooseCarTypeAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * This must not be null, because getCount calls size() on it; an empty list gives zero rows.
     */
    private List<ChooseCarTypeBean> list = null;
    private Context mContext;

    public ChooseCarTypeAdapter(Context mContext, List<ChooseCarTypeBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<ChooseCarTypeBean> list) {
        // The new list replaces the old reference, and notifyDataSetChanged makes the ListView
        // call getCount and getView again.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final ChooseCarTypeBean mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_choosecartype_item, null);
            viewHolder.tvTitle = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view
                    .findViewById(R.id.catalog);
            viewHolder.topView = view
                    .findViewById(R.id.top_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Visibility is set in both branches because a recycled view may still show the header
        // from an earlier row.
        if ("true".equals(mContent.getType())) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
            viewHolder.topView.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.topView.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        View topView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter as stored; for example, "B" gives 66. An
        // empty sort string throws StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // This is a linear scan from the top: the first row whose upper-cased first sort letter
        // equals the section code wins. Section 66 therefore finds the first row starting with b
        // or B, and -1 means no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }

    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
