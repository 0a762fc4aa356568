/*
 * Binds search results of the answer kind into list rows. Each row reuses a recycled view or
 * inflates the answer layout, then casts the item at its position to a search list entry. It shows
 * the entry's title and content as HTML, and shows a comment counter only when the count parses
 * above zero.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.SreachModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class SreachAnswerAdapter extends CommonAdapter {

    public SreachAnswerAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        View v = converView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.adapter_sreachanswer, null);
        }
        // Items in the list passed to the constructor must be SreachModel list entries, or this
        // cast throws ClassCastException.
        SreachModel.DataEntity.ListEntity sreachAnswer = (SreachModel.DataEntity.ListEntity) mDatas.get(position);

        TextView title = ViewHolder.get(v, R.id.title);
        TextView content = ViewHolder.get(v, R.id.content);
        TextView countnumber = ViewHolder.get(v, R.id.countnumber);
        RelativeLayout count = ViewHolder.get(v, R.id.count);

        StrUtil.setTextHtml(title, sreachAnswer.getTitle());
        StrUtil.setTextHtml(content, sreachAnswer.getContent());

        // The counter box is hidden when the parsed count is not above zero; for "3" it shows with
        // the text "3个回答". Both branches set visibility because a recycled row keeps its previous
        // state.
        if (StrUtil.parseInt(sreachAnswer.getComment_num()) > 0) {
            count.setVisibility(View.VISIBLE);
            StrUtil.setText(countnumber, sreachAnswer.getComment_num() + "个回答");
        } else {
            count.setVisibility(View.GONE);
        }

        return v;
    }
}
