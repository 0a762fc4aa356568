/*
 * Screen where a user rates a finished maintenance order. onCreate wires the publish button, the
 * rating bar, both tag rows and the text box, then netLoad reads the order passed in the intent
 * and fills in the store name and the per-item adapter. Tag taps in either row add or remove their
 * text in the shared stringList, and the rating bar stores its value in score. The publish handler
 * turns these, plus the adapter's JSON, the anonymity box and the typed text, into string fields,
 * and submit posts them. Request code 6001 links submit to onSucceedV2, which confirms success.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.CommitChildMaintainAdapter;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.utils.StrUtil;
import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养商品评价
 */

public class MaintainCommitActivity extends ActivitySupport {

    @BindView(R.id.shop_icon)
    ImageView shopIcon;
    @BindView(R.id.rank)
    CostomRatingBar rank;
    @BindView(R.id.flowlayoutd)
    LinearLayout flowlayoutd;
    @BindView(R.id.flowlayout)
    LinearLayout flowlayout;
    @BindView(R.id.commit)
    EditTextMultiLine commit;
    @BindView(R.id.tv_is_auth)
    CheckBox tvIsAuth; //是否匿名
    @BindView(R.id.noscrolllist)
    NoScrollListView noscrolllist; //商品列表
    @BindView(R.id.tv_store_name)
    TextView tvStoreName; //门店名称

    /**
     * Texts of the currently selected tags from both rows, in the order they were picked; each
     * text appears at most once because a second tap removes it.
     */
    List<String> stringList = new ArrayList<String>();
    /**
     * Assigned only in netLoad; the publish handler checks it for null and asks it for the
     * per-item JSON that is sent as goods.
     */
    CommitChildMaintainAdapter commitChildMaintainAdapter;
    /**
     * Order passed in through the intent; it supplies the store id, the use_maintain_id and the
     * item ids the adapter is built from.
     */
    ChildMaintainDate dataEntity;

    private String sign; //标签
    private String goods; //商品
    private String is_anon; //是否匿名
    /**
     * Holds the last value reported by the rating bar as a string; stays "0" if the bar is never
     * tapped.
     */
    private String score = "0"; //评价
    private String orderitemid;
    private String storeid;
    private String content;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maintaincommit);
        ButterKnife.bind(this);
        setCtenterTitle("评价");
        setRightTitle("发表");
        // Publish checks run in this order: adapter present, goods JSON not empty, at least one
        // tag, then dataEntity present; the first failure shows a toast and nothing is sent.
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitChildMaintainAdapter == null) {
                    showToastFiled("评价信息不能为空");
                    return;
                }
                closeInput(); //收起键盘
                // Reset so each publish rebuilds the tag string from the current selection only.
                sign = "";
                goods = commitChildMaintainAdapter.getDataJSON(); //商品
                if (TextUtils.isEmpty(goods)) {
                    showToastFiled("评价信息不能为空");
                    return;
                }
                if (stringList.size() <= 0) {
                    showToastFiled("请选择标签");
                    return;
                }
                StringBuffer sb = new StringBuffer();
                // Each known tag text maps to a code from 1 to 8 followed by a comma, in selection
                // order; for example, picking the second listed tag and then the first builds
                // "2,1,".
                for (int i = 0; i < stringList.size(); i++) {
                    if (stringList.get(i).equals("服务热情")) {
                        sb.append("1");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("干净卫生")) {
                        sb.append("2");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("性价比高")) {
                        sb.append("3");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("高大上")) {
                        sb.append("4");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("价格实惠")) {
                        sb.append("5");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("没有异味")) {
                        sb.append("6");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("交通便利")) {
                        sb.append("7");
                        sb.append(",");
                    }
                    if (stringList.get(i).equals("停车方便")) {
                        sb.append("8");
                        sb.append(",");
                    }
                }
                // Drops the trailing comma, so "2,1," becomes "2,1".
                sign = sb.substring(0, sb.length() - 1);
                // The checkbox maps to "1" for anonymous and "0" otherwise.
                if (tvIsAuth.isChecked()) {
                    is_anon = "1";
                } else {
                    is_anon = "0";
                }
                if (dataEntity == null) {
                    showToastFiled("评价商品不能为空");
                    return;
                } else {
                    // Numeric ids are turned into strings by concatenation, because the request
                    // map holds only strings.
                    storeid = dataEntity.getStore_id() + "";
                }
                content = commit.getText();
                orderitemid = dataEntity.getUse_maintain_id() + "";
                submit();
            }
        });
        rank.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int i) {
                score = i + "";
            }
        });

        // Caps the feedback text at 150 characters.
        commit.setMaxLength(150);
        // Each child of the row is cast to TextView in its click handler, so the row must hold
        // only TextViews.
        for (int i = 0; i < flowlayout.getChildCount(); i++) {
            flowlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    boolean isadd = false;
                    // A match means the tag was already selected: it is removed, the loop stops,
                    // and isadd becomes true, which here means the tag is now off.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (tv.getText().equals(stringList.get(i))) {
                            stringList.remove(i);
                            isadd = true;
                            break;
                        }
                    }
                    // Deselected tags go back to the outlined blue style; newly selected ones get
                    // the filled style with white text and are added to the list.
                    if (isadd) {
                        tv.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);  //登录注册背景关闭选择色
                        tv.setTextColor(Color.parseColor("#3B9FF7"));
                    } else {
                        tv.setBackgroundResource(R.drawable.login_btn_regist_selector);  //登录注册背景
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        stringList.add(tv.getText().toString());
                    }
                }
            });
        }
        // Same toggle as the row above, writing to the same stringList, so selections from both
        // rows are merged into one tag string.
        for (int i = 0; i < flowlayoutd.getChildCount(); i++) {
            flowlayoutd.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    boolean isadd = false;
                    for (int i = 0; i < stringList.size(); i++) {
                        if (tv.getText().equals(stringList.get(i))) {
                            stringList.remove(i);
                            isadd = true;
                            break;
                        }
                    }
                    if (isadd) {
                        tv.setBackgroundResource(R.drawable.btn_radius3_stroke_2a8bd7_solid_transparent_selector);  //登录注册背景关闭选择色
                        tv.setTextColor(Color.parseColor("#3B9FF7"));
                    } else {
                        tv.setBackgroundResource(R.drawable.login_btn_regist_selector);  //登录注册背景
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        stringList.add(tv.getText().toString());
                    }
                }
            });
        }
        commit.setHinitText("您对本次服务还满意吗？您的反馈很重要哦~");
        // Runs after all listeners are in place and loads the order data passed to this screen.
        netLoad("");
    }

    /**
     * Inverts the anonymity checkbox; its state is read only when the publish handler builds
     * is_anon.
     */
    public void onCheckClick(View v) {
        tvIsAuth.setChecked(!tvIsAuth.isChecked());
    }

    /**
     * Posts every field gathered by the publish handler as one form map; request code 6001 lets
     * onSucceedV2 recognise the reply.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("content", content);
        params.put("sign", sign);
        params.put("score", score);
        params.put("isanon", is_anon);
        params.put("orderitemid", orderitemid);
        params.put("goods", goods);
        request(6001, HttpIntent.getInstance().netPostParams(params, UrlConfig.CAR_MAINTAIN_COMMENT, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6001:
                // Confirms success through RyDialogUtils, passing this activity to it.
                RyDialogUtils.getInstaces(context).showDialogSleepAuto("发表成功", this);
                break;
        }
    }


    private void netLoad(String tag) {
        // The order comes from the "DataEntity" intent extra; it fills in the store name and gives
        // the item ids the adapter is built from.
        dataEntity = (ChildMaintainDate) getIntent().getSerializableExtra("DataEntity");
        StrUtil.setText(tvStoreName, dataEntity.getStore_name());
        commitChildMaintainAdapter = new CommitChildMaintainAdapter(context, dataEntity.getUse_maintain_item_id());
        noscrolllist.setAdapter(commitChildMaintainAdapter);
    }
}
