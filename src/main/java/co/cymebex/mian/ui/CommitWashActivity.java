/*
 * Lets the user review a store service visit with a star score, one label picked from a row of
 * tags, text, an anonymity box and optional photos. onCreate builds one clickable label for each
 * AppConfig.strings entry, reads the visit from the "carservice" extra, and records each star tap
 * into score. The right-title action checks the text and the score, uploads any photos behind a
 * progress dialog, and then calls submit with the URL string, or with an empty string when there
 * are none. submit checks score and sign again, then posts the form through addWashComment.
 */
package co.cymebex.mian.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.CostomRatingBar;

import java.util.HashMap;
import java.util.Map;

public class CommitWashActivity extends ActivitySupport {
    @InjectView(R.id.shopname)
    TextView shopname;
    @InjectView(R.id.start_bar)
    CostomRatingBar startBar;
    @InjectView(R.id.pop_product_color)
    FlowLayout popProductColor;
    @InjectView(R.id.selectpic)
    PhotoGridView selectpic;
    @InjectView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    @InjectView(R.id.etml_content_layout)
    EditTextOnlyOne etmlContentLayout;
    /**
     * Visit handed in by the caller. It supplies the store, project and wash_use_id values that
     * submit sends.
     */
    WashCar.DataBean.ListBean listBean;
    /**
     * Star score kept as text. It starts empty, so posting is refused until the bar is
     * tapped.
     */
    String score = "";
    String content_text;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitwash);
        ButterKnife.inject(this);
        setRightTitle("发表");
        setCtenterTitle("评价服务");
        etmlContentLayout.setHint("有效评论的字数大于100字就有机会获得积分哦！");
        etmlContentLayout.setTextSize(13);
        setRightTitleListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (TextUtils.isEmpty(etmlContentLayout.getText().toString())) {
                    ToastUtil.showShort(context, "评论内容不能为空");
                } else {
                    // The score is checked here, before any upload. The label check happens only
                    // in submit, so with photos attached it runs after the upload has finished.
                    if (TextUtils.isEmpty(score)) {
                        ToastUtil.showShort(context, "评级不能为空");
                    } else {
                        // With photos, the upload runs first and submit is called from netfinish.
                        // Progress shows as "uploaded/total", starting at "0/n".
                        if (selectpic.getData().size() > 0) {
                            DialogUtil.startDialogLoadingText(context, false, "0/" + selectpic.getData().size());
                            UpLoadImageUtils.getUpLoadImageUtils(context).setData(selectpic.getData());
                            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                                @Override public void netfinish(String urls) {
                                    L.e("_____________" + urls);
                                    DialogUtil.stopDialogLoading(context);
                                    submit(urls);
                                }

                                @Override public void uploadChange(int uploaded, int total) {
                                    L.e("_____________" + uploaded + "/" + total);
                                    DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                                }

                                // On upload failure it toasts and closes the dialog. submit is not
                                // called.
                                @Override public void neterror(String msg) {
                                    L.e("_____________" + msg + "/" + msg);
                                    ToastUtil.showShort(context, msg);
                                    DialogUtil.stopDialogLoading(context);
                                }
                            });
                        } else {
                            submit("");
                        }
                    }
                }
            }
        });
        // Creates one label per string. Each label gets i as its view id and a listener holding i,
        // so a tap knows its position.
        for (int i = 0; i < AppConfig.strings.length; i++) {
            // Inflated without attaching, so the layout params come from popProductColor. The
            // addView call below does the attaching.
            TextView labelView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_big, popProductColor, false);
            labelView.setText(AppConfig.strings[i]);
            labelView.setId(i);
            labelView.setOnClickListener(new MyOnClickListener(i));
            popProductColor.addView(labelView);
        }
        listBean = (WashCar.DataBean.ListBean) this.getIntent().getSerializableExtra("carservice");
        // Stores the index as text, so an index of 4 becomes "4". Once set, score is never empty
        // again.
        startBar.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override public void onClick(int index) {
                score = index + "";
            }
        });
    }

    /**
     * Click handler for one label. It resets every label to the unselected look, highlights the
     * tapped one, and records its position in sign.
     */
    class MyOnClickListener implements View.OnClickListener {
        int index = 0;

        public MyOnClickListener(int index) {
            super();
            this.index = index;
        }

        @Override public void onClick(View v) {
            // Casts each child to TextView, so popProductColor must hold only TextViews or this
            // loop throws.
            for (int i = 0; i < popProductColor.getChildCount(); i++) {
                TextView textView = (TextView) popProductColor.getChildAt(i);
                textView.setTextColor(Color.parseColor("#3B9FF7"));
                textView.setBackgroundResource(R.drawable.topic_label_normal);
            }
            TextView textView = (TextView) v;
            textView.setBackgroundResource(R.drawable.topic_label_select);
            textView.setTextColor(Color.parseColor("#ffffff"));
            // Stored one-based: the first label (index 0) gives "1", and the third gives "3".
            sign = (index + 1) + "";
        }
    }

    /**
     * Chosen label position as text. It stays null until a label is tapped, and submit refuses to
     * post until then.
     */
    String sign;

    /**
     * Runs when the screen returns after onStop cleared the grid adapter's data. It re-adds grid
     * data with addData(false, 6), as in the goods review screen.
     */
    @Override protected void onRestart() {
        super.onRestart();
        selectpic.addData(false, 6);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        selectpic.clearData();
    }

    @Override protected void onStop() {
        super.onStop();
        selectpic.clearPMyAdapterData();
    }

    /**
     * Checks score and sign again, builds the form, and posts it with addWashComment. url is the
     * uploaded image string, or empty.
     */
    private void submit(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(score)) {
            ToastUtil.showShort(context, "评级不能为空");
            return;
        }
        // TextUtils.isEmpty already covers null and "", so a screen where no label was tapped
        // stops here with a toast.
        if (TextUtils.isEmpty(sign) || sign.equals("") || sign == null) {
            ToastUtil.showShort(context, "请选择评价");
            return;
        }

        params.put("store_id", listBean.getStore_id() + "");
        params.put("project_id", listBean.getProject_id() + "");
        params.put("score", score + "");
        params.put("sign", sign + "");
        params.put("content", "" + etmlContentLayout.getText().toString());
        // Anonymous is sent as "1" here; otherwise "0".
        if (tvIsAuth.isChecked()) {
            params.put("is_anon", "1");
        } else {
            params.put("is_anon", "0");
        }
        params.put("images", url + "");
        params.put("wash_use_id", listBean.getWash_use_id() + "");
        // On success it shows the RyDialogUtils success dialog, passing this activity. This code
        // does not call finish itself.
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override public void onSuccess(BaseModel data) {
                super.onSuccess(data);
                RyDialogUtils.getInstaces(CommitWashActivity.this.context).showDialogSleepAuto("发表成功", CommitWashActivity.this);
            }

            @Override public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        // Turns the subscriber's progress flag off before the request is sent.
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().addWashComment(subscriber, params, context);
    }
}
