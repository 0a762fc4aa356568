/*
 * Binds rows for rating maintenance items: each row shows an item's name, three rating buttons and
 * a comment box, and writes the user's choices straight back into that row's
 * Use_maintain_item_idEntity in mDatas. A button click stores a score string and redraws the list,
 * so getView restyles all three buttons from the stored status. getDataJSON later reads the same
 * entities and turns them into a JSON array of CommitItem, with defaults for rows the user left
 * untouched.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.bean.CommitItem;
import co.cymebex.mian.view.EditTextOnlyOne;

import com.alibaba.fastjson.JSON;
import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价商品
 *
 */

public class CommitChildMaintainAdapter extends CommonAdapter {

    public CommitChildMaintainAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public View getView(int position, View view, ViewGroup view1) {
        // Final so the click listeners and text watcher below can capture it; they are replaced on
        // every bind, so they always write to the item this row now shows.
        final ChildMaintain.DataEntity.Use_maintain_item_idEntity useMaintainItemIdEntity = (ChildMaintain.DataEntity.Use_maintain_item_idEntity) mDatas.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commitchildmaintain, null);
        }
        TextView item_nam = ViewHolder.get(view, R.id.name);
        TextView very_satisfied = ViewHolder.get(view, R.id.good);
        TextView satisfied = ViewHolder.get(view, R.id.commonly);
        TextView unsatisfied = ViewHolder.get(view, R.id.dissatisfied);
        EditTextOnlyOne comment = ViewHolder.get(view, R.id.commit_txt);

        StrUtil.setText(item_nam, useMaintainItemIdEntity.getGood_name());
        //初始化设置
        if (TextUtils.isEmpty(useMaintainItemIdEntity.getStatus())) {
            // A null or empty status means no rating yet, so all three buttons get the unselected
            // look.
            very_satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
            very_satisfied.setTextColor(Color.parseColor("#3B9FF7"));

            satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
            satisfied.setTextColor(Color.parseColor("#3B9FF7"));

            unsatisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
            unsatisfied.setTextColor(Color.parseColor("#3B9FF7"));

        } else {
            // Status is compared as a string: "5" highlights the good button, "4" the commonly
            // button and "3" the dissatisfied one. Each case also resets the other two, because a
            // recycled row may still carry another item's highlight; for example "4" gives the
            // commonly button white text on the selector background and the other two #3B9FF7 text
            // on the transparent one.
            switch (useMaintainItemIdEntity.getStatus()) {
                case "5":

                    very_satisfied.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    very_satisfied.setTextColor(Color.parseColor("#FFFFFF"));

                    satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    satisfied.setTextColor(Color.parseColor("#3B9FF7"));

                    unsatisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    unsatisfied.setTextColor(Color.parseColor("#3B9FF7"));
                    break;
                case "4":
                    satisfied.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    satisfied.setTextColor(Color.parseColor("#FFFFFF"));

                    very_satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    very_satisfied.setTextColor(Color.parseColor("#3B9FF7"));

                    unsatisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    unsatisfied.setTextColor(Color.parseColor("#3B9FF7"));
                    break;
                case "3":
                    unsatisfied.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    unsatisfied.setTextColor(Color.parseColor("#FFFFFF"));

                    very_satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    very_satisfied.setTextColor(Color.parseColor("#3B9FF7"));

                    satisfied.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                    satisfied.setTextColor(Color.parseColor("#3B9FF7"));
                default:
                    break;
            }

        }
        //点击效果
        very_satisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the entity changes here; notifyDataSetChanged makes the list call getView
                // again, and that pass draws the highlight.
                useMaintainItemIdEntity.setStatus("5");
                notifyDataSetChanged();
            }
        });
        satisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useMaintainItemIdEntity.setStatus("4");
                notifyDataSetChanged();
            }
        });
        unsatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useMaintainItemIdEntity.setStatus("3");
                notifyDataSetChanged();
            }
        });

        // The watcher from this view's previous binding is kept under the R.id.commit_txt tag and
        // removed first. Otherwise the setText below would fire it and copy this item's comment
        // into the earlier item, and watchers would pile up as the view is recycled.
        Object oldWatcher = comment.getEditText().getTag(R.id.commit_txt);
        if (oldWatcher instanceof TextWatcher) {
            comment.getEditText().removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Done before the new watcher is attached, so loading the stored comment writes nothing
        // back.
        comment.getEditText().setText(useMaintainItemIdEntity.getCommit());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change copies the whole current text into the entity, so mDatas holds the
                // latest comment when getDataJSON runs.
                useMaintainItemIdEntity.setCommit(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        comment.getEditText().addTextChangedListener(watcher);
        comment.getEditText().setTag(R.id.commit_txt, watcher);
        return view;
    }

    /**
     * Builds one CommitItem per entry in mDatas, in list order, and serializes the list with
     * fastjson. An empty comment becomes 很满意 and an empty status becomes score "5"; for example an
     * untouched row with use_item_id 12 and good_id 7 yields content 很满意, itemid "12", productId
     * "7", score "5".
     */
    public String getDataJSON() {
        List<CommitItem> items = new ArrayList<CommitItem>();

        for (int i = 0; i < mDatas.size(); i++) {
            ChildMaintain.DataEntity.Use_maintain_item_idEntity obj = (ChildMaintain.DataEntity.Use_maintain_item_idEntity) mDatas.get(i);
            CommitItem commitItem = new CommitItem();
            if (!TextUtils.isEmpty(obj.getCommit()))
                commitItem.setContent(obj.getCommit());
            else
                commitItem.setContent("很满意");
            commitItem.setItemid("" + obj.getUse_item_id());
            commitItem.setProductId("" + obj.getGood_id());
            if (!TextUtils.isEmpty(obj.getStatus()))
                commitItem.setScore(obj.getStatus());
            else
                commitItem.setScore("5");
            items.add(commitItem);
        }
        return JSON.toJSONString(items);
    }

}
