/*
 * Collects a rating of a rescue service: a star score, chosen tag chips, a written comment,
 * optional photos and an anonymity flag. The listeners set in `onCreate` keep the fields current.
 * The publish title click checks the input, turns the tags into codes, and either uploads the
 * photos through `UpLoadImageUtils` or goes straight to `submit`. `submit` posts the fields to
 * `rescueComment`. On success it broadcasts a refresh message over `RxBus` and closes the screen.
 */
package co.cymebex.mian.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextMultiLine;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.CostomRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:救援口碑评价界面
 */
public class RescueCommitActivity extends ActivitySupport {
    @InjectView(R.id.rescue_usericon)
    ImageView rescueUsericon;
    @InjectView(R.id.rescue_name)
    TextView rescueName;
    @InjectView(R.id.rank)
    CostomRatingBar rank;
    @InjectView(R.id.flowlayout)
    LinearLayout flowlayout;
    @InjectView(R.id.commit)
    EditTextMultiLine commit;
    @InjectView(R.id.photoGridView)
    PhotoGridView photoGridView;
    @InjectView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    /**
     * Labels of the chips currently selected, in tap order. A chip's text is added on one tap and
     * removed on the next.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Read from the intent in `onCreate` and sent as `rescue_id`.
     */
    private String Rescue_id;
    private String sign;
    /**
     * Star count as text. It stays "0" until the rating bar reports a click, so an untouched bar
     * submits a score of 0.
     */
    private String score="0";
    private String content;
    private int is_anon=0;
    //0-不匿名,1-匿名
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescuecommit);
        // Must follow `setContentView` so the ids resolve, and must precede every use of the
        // annotated fields below.
        ButterKnife.inject(this);
        setCtenterTitle("评价");
        setRightTitle("发表");
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
                // Rebuilt on every press, so tags removed since the last attempt are not carried
                // over.
                sign="";
                content=commit.getText().toString();
                // The comment is checked before the tags, so an empty comment is reported even
                // when no tag is chosen.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShort(context,"评价信息不能为空");
                    return;
                }
                if (stringList.size() <= 0) {
                    ToastUtil.showShort(context, "请选择标签");
                    return;
                }
                // Maps each selected label to a fixed code plus a comma; a label outside these
                // four adds nothing. Selecting 细心 and then 态度好 gives "12,11,".
                StringBuffer stringBuffer=new StringBuffer();
                for (int i=0;i<stringList.size();i++){
                    if (stringList.get(i).equals("态度好")){
                        stringBuffer.append("11");
                        stringBuffer.append(",");
                    }else if (stringList.get(i).equals("细心")){
                        stringBuffer.append("12");
                        stringBuffer.append(",");
                    }else if (stringList.get(i).equals("亲力亲为")){
                        stringBuffer.append("23");
                        stringBuffer.append(",");
                    }else if (stringList.get(i).equals("服务到位")){
                        stringBuffer.append("44");
                        stringBuffer.append(",");
                    }
                }
                // Drops the trailing comma, so "12,11," becomes "12,11".
                sign=stringBuffer.substring(0, stringBuffer.length() - 1);
                // With photos, the upload runs first and `submit` waits for `netfinish`. The
                // dialog starts at "0/N", for example "0/3".
                if (photoGridView.getData().size() > 0) {
                    DialogUtil.startDialogLoadingText(context, false, "0" + "/" + photoGridView.getData().size() + "");
                    UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                        @Override
                        public void netfinish(String urls) {
                            L.e("_____________" + urls);
                            DialogUtil.stopDialogLoading(context);
                            submit(urls);
                        }

                        @Override
                        public void uploadChange(int uploaded, int total) {
                            L.e("_____________" + uploaded + "/" + total);
                            // Replaces the dialog text with the running count, e.g. "2/3".
                            DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total + "");
                        }

                        @Override
                        public void neterror(String msg) {
                            L.e("_____________" + msg + "/" + msg);
                            ToastUtil.showShort(context, msg);
                            DialogUtil.stopDialogLoading(context);
                        }
                    });
                } else {
                    // Without photos the comment is sent with an empty `images` value.
                    submit("");
                }

            }
        });
        // Keeps `is_anon` in step with the checkbox; it is read only when `submit` builds its
        // request.
        tvIsAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    is_anon=1;
                }else{
                    is_anon=0;
                }
            }
        });
        rank.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int rankss) {
                // Stores the tapped star count as a string, e.g. 4 becomes "4".
                score=rankss+"";
            }
        });
        // Treats every child of the chip row as a tag; each gets its own toggle listener.
        for (int i = 0; i < flowlayout.getChildCount(); i++) {
            flowlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast assumes every child of the row is a `TextView`.
                    TextView textView = (TextView) view;
                    boolean isDel = false;
                    // If the chip's text is already selected, it is removed and the chip gets the
                    // normal style back. Otherwise the text is added and the chip is highlighted.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (textView.getText().equals(stringList.get(i))) {
                            isDel = true;
                            stringList.remove(i);
                            break;
                        }
                    }
                    if (isDel) {
                        textView.setBackgroundResource(R.drawable.topic_label_normal);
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
        // Null when the caller passes no `Rescue_id` extra; the value is only read later in
        // `submit`.
        Rescue_id = getIntent().getStringExtra("Rescue_id");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the photo grid on return from the stopped state. This pairs with `onStop`,
        // which clears the grid's adapter data.
        photoGridView.addData(false, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the grid's picked photos when the screen is destroyed.
        photoGridView.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        photoGridView.clearPMyAdapterData();
    }



    /**
     * Builds the form from the fields set earlier, so it must run after the publish click has
     * filled `sign` and `content`. `images` is either the upload result or the empty string.
     */
    private void submit(String images) {
        Map<String, String> param = new HashMap<>();
        param.put("rescue_id", this.Rescue_id);
        param.put("score", this.score);
        param.put("sign", this.sign);
        param.put("content", this.content);
        param.put("is_anon", this.is_anon + "");
        param.put("images", images);
        ProgressSubscriber<BaseModel> ratioModelSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel ratioModel) {
                super.onSuccess(ratioModel);
                ToastUtil.showShort(context, "发表成功");
                Message msg = new Message();
                // A REFRESH message with an empty payload tells bus subscribers to reload before
                // this screen finishes.
                msg.what = BusConfig.REFRESH;
                msg.obj = "";
                RxBus.getDefault().post(msg);
                finish();
            }
            @Override
            public void onError(BaseModel baseModel) {
                // Errors are left to `ProgressSubscriber`; the screen stays open so the user can
                // retry.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().rescueComment(ratioModelSubscriber, param, context);
    }

}
