/*
 * Rating screen for a maintenance order. The user gives a star score, toggles tag labels in two
 * rows, writes up to 150 characters of text, sets an anonymity checkbox, and rates individual
 * items through CommitChildMaintainAdapter. onCreate binds the views, wires the listeners, then
 * calls netLoad to read the order from the intent and build the adapter. Tapping the right title
 * checks the inputs and copies them into instance fields. It then calls submit, which posts those
 * fields as a string map and shows a dialog on success.
 */
package co.cymebex.mian.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.CommitChildMaintainAdapter;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainCommitActivity extends ActivitySupport {
    @InjectView(R.id.shop_icon)
    ImageView shopIcon;
    @InjectView(R.id.rank)
    CostomRatingBar rank;
    @InjectView(R.id.flowlayoutd)
    LinearLayout flowlayoutd;
    @InjectView(R.id.flowlayout)
    LinearLayout flowlayout;
    @InjectView(R.id.commit)
    EditTextMultiLine commit;
    @InjectView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    @InjectView(R.id.noscrolllist)
    NoScrollListView noscrolllist;

    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;

    CommitChildMaintainAdapter commitChildMaintainAdapter;

    ChildMaintain.DataEntity dataEntity;
    /**
     * Text of each currently selected tag view, in the order it was tapped. Both tag rows add to
     * and remove from this one list, and the publish handler turns it into ids.
     */
    List<String> stringList = new ArrayList<>();

    /**
     * storeid through sign are only filled in by the publish handler just before it calls submit,
     * which reads them into the request map.
     */
    private String storeid;
    /**
     * Starts at "0" and only changes when the rating bar reports a click, so publishing without
     * tapping a star sends "0".
     */
    private String score = "0";
    private String content;
    private String orderitemid;
    private String is_anon;
    private String goods;
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintaincommit);
        ButterKnife.inject(this);
        setCtenterTitle("评价");
        setRightTitle("发表");
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stays null until netLoad runs, so this guard stops a publish attempt
                // before the item data exists.
                if (commitChildMaintainAdapter == null) {
                    ToastUtil.showShort(context, "评价信息不能为空");
                    return;
                }
                closeInput();
                // Cleared on every attempt so a value from an earlier tap is not reused.
                sign = "";
                goods = commitChildMaintainAdapter.getDataJSON();
                if (TextUtils.isEmpty(goods)) {
                    ToastUtil.showShort(context, "评价信息不能为空");
                    return;
                }
                // At least one tag from either row must be selected before publishing.
                if (stringList.size() <= 0) {
                    ToastUtil.showShort(context, "请选择标签");
                    return;
                }
                // map the selected tag labels to their comma-separated ids
                StringBuffer stringBuffer = new StringBuffer();
                // Each selected label that matches one of the eight texts appends its id followed
                // by a comma; any other text adds nothing. For example, selecting 干净卫生 and then
                // 停车方便 builds "2,8,".
                for (int i = 0; i < stringList.size(); i++) {
                    if (stringList.get(i).equals("服务热情"))
                        stringBuffer.append("1").append(",");
                    if (stringList.get(i).equals("干净卫生"))
                        stringBuffer.append("2").append(",");
                    if (stringList.get(i).equals("性价比高"))
                        stringBuffer.append("3").append(",");
                    if (stringList.get(i).equals("高大上"))
                        stringBuffer.append("4").append(",");
                    if (stringList.get(i).equals("价格实惠"))
                        stringBuffer.append("5").append(",");
                    if (stringList.get(i).equals("没有异味"))
                        stringBuffer.append("6").append(",");
                    if (stringList.get(i).equals("交通便利"))
                        stringBuffer.append("7").append(",");
                    if (stringList.get(i).equals("停车方便"))
                        stringBuffer.append("8").append(",");
                }

                // Drops the trailing comma, turning "2,8," into "2,8".
                sign = stringBuffer.substring(0, stringBuffer.length() - 1);
                // The server field isanon gets "1" when the checkbox is ticked and "0" otherwise.
                if (tvIsAuth.isChecked())
                    is_anon = "1";
                else
                    is_anon = "0";
                // The order comes from the intent in netLoad; this check runs only after the tags
                // have been converted.
                if (dataEntity == null) {
                    ToastUtil.showShort(context, "评价商品不能为空");
                    return;
                }
                // Concatenating with an empty string converts the numeric ids into the strings the
                // request map needs.
                storeid = dataEntity.getStore_id() + "";
                content = commit.getText();
                orderitemid = dataEntity.getUse_maintain_id() + "";
                submit();
            }
        });
        // Keeps the last tapped rank as a string for submit.
        rank.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int rank) {
                score = rank + "";
            }
        });
        commit.setMaxLength(150);
        // Each child of the row is cast to TextView, so every child must be a TextView. A tap
        // toggles that label. If its text is already in stringList, the text is removed and the
        // unselected blue-on-transparent look returns. Otherwise the label gets the selected style
        // and its text is added.
        for (int i = 0; i < flowlayout.getChildCount(); i++) {
            flowlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    boolean isNo = false;
                    // The loop breaks right after a removal, so only the first matching entry is
                    // removed. isNo ends true only when a match caused the break.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (textView.getText().equals(stringList.get(i))) {
                            isNo = true;
                            stringList.remove(i);
                            break;
                        } else {
                            isNo = false;
                        }
                    }
                    if (isNo) {
                        textView.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                        textView.setTextColor(Color.parseColor("#3B9FF7"));
                    } else {
                        textView.setBackgroundResource(R.drawable.login_btn_regist_selector);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        stringList.add(textView.getText().toString());
                    }
                }
            });
        }
        // Same toggle as the first row, writing to the same stringList, so a selection in either
        // row meets the tag requirement.
        for (int i = 0; i < flowlayoutd.getChildCount(); i++) {
            flowlayoutd.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    boolean isNo = false;
                    for (int i = 0; i < stringList.size(); i++) {
                        if (textView.getText().equals(stringList.get(i))) {
                            isNo = true;
                            stringList.remove(i);
                            break;
                        } else {
                            isNo = false;
                        }
                    }
                    if (isNo) {
                        textView.setBackgroundResource(R.drawable.btn_radius_w_transparent);
                        textView.setTextColor(Color.parseColor("#3B9FF7"));
                    } else {
                        textView.setBackgroundResource(R.drawable.login_btn_regist_selector);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        stringList.add(textView.getText().toString());
                    }
                }
            });
        }
        commit.setHinitText("您对本次服务还满意吗？您的反馈很重要哦~");
        // Runs after ButterKnife.inject because it writes into tvStoreName and noscrolllist.
        netLoad("");
    }

    /**
     * Flips the anonymity checkbox, whose state the publish handler reads into is_anon.
     */
    public void onCheckClick(View view) {
        tvIsAuth.setChecked(!tvIsAuth.isChecked());
    }

    /**
     * Sends the values prepared by the publish handler under the parameter names
     * carMaintainComment expects. Score and sign go as plain strings, and goods as the adapter's
     * JSON text.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        map.put("content", content);
        map.put("sign", sign);
        map.put("score", score);
        map.put("isanon", is_anon);
        map.put("orderitemid", orderitemid);
        map.put("goods", goods);

        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel response) {
                super.onSuccess(response);
                // On success, the activity is passed along with the success text to the dialog
                // helper.
                RyDialogUtils.getInstaces(MaintainCommitActivity.this.context).showDialogSleepAuto("发表成功", MaintainCommitActivity.this);
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Errors get no handling here beyond ProgressSubscriber's own.
                super.onError(baseModel);
            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().carMaintainComment(subscriber, map, context);
    }

    private void netLoad(String jsonResult) {
        // Needs the launching intent to carry a serialized ChildMaintain.DataEntity under the key
        // "DataEntity"; its store name is read straight away.
        dataEntity = (ChildMaintain.DataEntity) getIntent().getSerializableExtra("DataEntity");
        StrUtil.setText(tvStoreName, dataEntity.getStore_name());
        // The adapter is built from the order's use_maintain_item_id. Once it is set, the publish
        // handler's null check passes and getDataJSON can be called.
        commitChildMaintainAdapter = new CommitChildMaintainAdapter(context, dataEntity.getUse_maintain_item_id());
        noscrolllist.setAdapter(commitChildMaintainAdapter);
    }
}
