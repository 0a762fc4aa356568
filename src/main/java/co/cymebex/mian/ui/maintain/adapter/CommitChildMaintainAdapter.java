/*
 * Backs a review form in which each row shows one maintenance item's name, three rating buttons
 * and a comment box. Taps and typing write straight into the row's data entity held in mDatas, and
 * rating taps redraw the list so exactly one button looks selected. getDataJSON later reads those
 * same entities and turns them into the JSON payload, filling defaults for rows the user left
 * untouched.
 */
package co.cymebex.mian.ui.maintain.adapter;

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
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.bean.CommitItem;
import co.cymebex.mian.view.EditTextOnlyOne;

import com.alibaba.fastjson.JSON;
import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交维护评论
 */
public class CommitChildMaintainAdapter extends CommonAdapter {
    /**
     * Each element of datas must be a ChildMaintainDate.Use_maintain_item_idEntity, because both
     * getView and getDataJSON cast every element to that type.
     */
    public CommitChildMaintainAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners and the text watcher created below can write the user's
        // choices back into this row's entity.
        final ChildMaintainDate.Use_maintain_item_idEntity dataEntity = (ChildMaintainDate.Use_maintain_item_idEntity) mDatas.get(position);
        if (convertView == null) {
            // A recycled convertView keeps the previous row's styles and listeners, which is why
            // every bind below restyles all three buttons and re-registers every listener.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commitchildmaintain, null);
        }
        TextView name_view = ViewHolder.get(convertView, R.id.name);
        TextView good = ViewHolder.get(convertView, R.id.good);
        TextView commonly = ViewHolder.get(convertView, R.id.commonly);
        TextView dissatisfied = ViewHolder.get(convertView, R.id.dissatisfied);

        EditTextOnlyOne editText = ViewHolder.get(convertView, R.id.commit_txt);
        StrUtil.setText(name_view, dataEntity.getGood_name());

        //满意度选择
        if (!TextUtils.isEmpty(dataEntity.getStatus())) {
            // Status "5" highlights the good button, "4" the commonly button and "3" the
            // dissatisfied button; each case also resets the other two to the unselected style.
            switch (dataEntity.getStatus()) {
                case "5":
                    good.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    good.setTextColor(Color.parseColor("#FFFFFF"));
                    commonly.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    commonly.setTextColor(Color.parseColor("#3B9FF7"));
                    dissatisfied.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    dissatisfied.setTextColor(Color.parseColor("#3B9FF7"));
                    break;
                case "4":
                    commonly.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    commonly.setTextColor(Color.parseColor("#FFFFFF"));
                    good.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    good.setTextColor(Color.parseColor("#3B9FF7"));
                    dissatisfied.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    dissatisfied.setTextColor(Color.parseColor("#3B9FF7"));
                    break;
                case "3":
                    dissatisfied.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    dissatisfied.setTextColor(Color.parseColor("#FFFFFF"));
                    good.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    good.setTextColor(Color.parseColor("#3B9FF7"));
                    commonly.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
                    commonly.setTextColor(Color.parseColor("#3B9FF7"));
                    break;
            }
        } else {
            // With no status yet, all three buttons look unselected, even though getDataJSON will
            // still submit this row with score "5".
            good.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
            good.setTextColor(Color.parseColor("#3B9FF7"));
            commonly.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
            commonly.setTextColor(Color.parseColor("#3B9FF7"));
            dissatisfied.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);
            dissatisfied.setTextColor(Color.parseColor("#3B9FF7"));
        }
        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the entity changes here; notifyDataSetChanged redraws every row, so the
                // switch above repaints this row with the new choice and the old highlight
                // disappears.
                dataEntity.setStatus("5");
                notifyDataSetChanged();
            }
        });
        commonly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataEntity.setStatus("4");
                notifyDataSetChanged();
            }
        });
        dissatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataEntity.setStatus("3");
                notifyDataSetChanged();
            }
        });
        // The previous watcher is kept as a view tag; removing it before setText matters, because
        // otherwise loading this row's comment into a recycled box would fire the old watcher and
        // write the text into another row's entity.
        Object oldWatcher = editText.getEditText().getTag(R.id.commit_txt);
        if (oldWatcher instanceof TextWatcher) {
            editText.getEditText().removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Runs while no watcher is attached, so showing the stored comment does not trigger a
        // write back.
        editText.getEditText().setText(dataEntity.getCommit());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit overwrites the entity's comment with the full current text, so the
                // entity always matches the box.
                dataEntity.setCommit(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editText.getEditText().addTextChangedListener(watcher);
        // Stored under the same tag key so the next bind of this view can find and detach it.
        editText.getEditText().setTag(R.id.commit_txt, watcher);
        return convertView;
    }

    /**
     * Builds one CommitItem per row in list order and serialises the list with fastjson into a
     * JSON array string; an empty list gives an empty array.
     */
    public String getDataJSON(){
        List<CommitItem> commitItems=new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            ChildMaintainDate.Use_maintain_item_idEntity itemEntity= (ChildMaintainDate.Use_maintain_item_idEntity)mDatas.get(i);
            CommitItem commitItem=new CommitItem();
            // An empty or null comment is submitted as the fixed text 很满意, so every item carries
            // content.
            if(!TextUtils.isEmpty(itemEntity.getCommit())){
                commitItem.setContent(itemEntity.getCommit());
            }else {
                commitItem.setContent("很满意");
            }

            // String concatenation turns both ids into their text form for the CommitItem fields.
            commitItem.setItemid(itemEntity.getUse_item_id()+"");
            commitItem.setProductId(itemEntity.getGood_id()+"");

            // A row never rated defaults to score "5"; for example a row with no status and no
            // comment is sent as content 很满意 with score "5".
            if(!TextUtils.isEmpty(itemEntity.getStatus())){
                commitItem.setScore(itemEntity.getStatus());
            }else {
                commitItem.setScore("5");
            }
            commitItems.add(commitItem);
        }

        return JSON.toJSONString(commitItems);
    }
}
