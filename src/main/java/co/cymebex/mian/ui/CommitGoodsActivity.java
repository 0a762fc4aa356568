/*
 * Lets the user review one purchased order item with an overall grade from three radio buttons,
 * three star bars, text, an anonymity box and optional photos, then posts the review. onCreate
 * reads the item from the intent's "order" extra, shows its product image, and wires listeners
 * that copy each choice into pingjia, sp, sh and ps. The right-title action checks the text, then
 * uploads any photos through UpLoadImageUtils behind a progress dialog and passes the resulting
 * URL string to submit. With no photos it passes an empty string. submit builds the form from
 * those fields and the item and finishes the activity once the server accepts it.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.OrderAllModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.CostomRatingBar;

import java.util.HashMap;
import java.util.Map;

public class CommitGoodsActivity extends ActivitySupport {
    @InjectView(R.id.commit)
    ImageView commit;
    @InjectView(R.id.goods)
    RadioButton goods;
    @InjectView(R.id.nice)
    RadioButton nice;
    @InjectView(R.id.low)
    RadioButton low;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;
    @InjectView(R.id.returninfo)
    EditTextOnlyOne returninfo;
    @InjectView(R.id.picList)
    PhotoGridView picList;
    @InjectView(R.id.isAnon)
    CheckBox isAnon;
    @InjectView(R.id.shangpin)
    CostomRatingBar shangpin;
    @InjectView(R.id.songhuo)
    CostomRatingBar songhuo;
    @InjectView(R.id.peisong)
    CostomRatingBar peisong;
    /**
     * Star values from the three rating bars, kept as the index each bar reports. Each stays 0 and
     * is sent as "0" if its bar is never tapped.
     */
    private int sp = 0;
    private int sh = 0;
    private int ps = 0;
    /**
     * Overall grade sent as good_evaluation. It starts at 5, the goods button's value, so it is 5
     * if the radio group never reports a change.
     */
    private int pingjia = 5;
    /**
     * Order item handed in by the caller. It supplies the image shown on screen, and the ids,
     * color and size sent by submit.
     */
    private OrderAllModel.DataBean.ListBeanX.ListBean listBeanX;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitgoods);
        ButterKnife.inject(this);
        setCtenterTitle("商品评价");
        setRightTitle("发表");
        returninfo.setHint("有效评论的字数大于30字就有机会获得积分哦~");
        returninfo.setTextSize(13);
        // Read before any listener can fire, because both the image line below and submit rely on
        // it.
        listBeanX = (OrderAllModel.DataBean.ListBeanX.ListBean) getIntent().getSerializableExtra("order");
        PImageLoaderUtils.getInstance().displayIMG(listBeanX.getProduct_img(), commit, context);
        setRightTitleListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                closeInput();
                // Only the text is validated. The grade and stars may stay at their defaults.
                if (TextUtils.isEmpty(returninfo.getText().toString())) {
                    ToastUtil.showShort(context, "评价信息不能为空");
                } else {
                    // With photos, the dialog starts at "0/n", so three photos show "0/3". The
                    // uploader receives the list before its listener is set.
                    if (picList.getData().size() > 0) {
                        DialogUtil.startDialogLoadingText(context, false, "0/" + picList.getData().size());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(picList.getData());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                            // Reached after the uploads finish: it closes the dialog and submits
                            // with the URL string the uploader reports.
                            @Override public void netfinish(String urls) {
                                L.e("_____________" + urls);
                                DialogUtil.stopDialogLoading(context);
                                submit(urls);
                            }

                            // Redraws the dialog text with the progress, for example "2/3" once
                            // two of three photos are done.
                            @Override public void uploadChange(int uploaded, int total) {
                                L.e("_____________" + uploaded + "/" + total);
                                DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                            }

                            // On failure the message is toasted and the dialog closed. Nothing is
                            // submitted, so the user can tap the action again.
                            @Override public void neterror(String msg) {
                                L.e("_____________" + msg + "/" + msg);
                                ToastUtil.showShort(context, msg);
                                DialogUtil.stopDialogLoading(context);
                            }
                        });
                    } else {
                        // No photos selected: no upload, and imgs is sent empty.
                        submit("");
                    }
                }
            }
        });
        // Each bar callback stores the raw index it receives. Its range is whatever the bar passes
        // in.
        shangpin.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override public void onClick(int index) {
                sp = index;
            }
        });
        songhuo.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override public void onClick(int index) {
                sh = index;
            }
        });
        peisong.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override public void onClick(int index) {
                ps = index;
            }
        });
        // Maps the checked button to the grade: goods 5, nice 4, low 3. Any other id leaves
        // pingjia unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(final RadioGroup group, @IdRes final int id) {
                switch (id) {
                    case R.id.goods:
                        pingjia = 5;
                        break;
                    case R.id.nice:
                        pingjia = 4;
                        break;
                    case R.id.low:
                        pingjia = 3;
                        break;
                }
            }
        });
    }

    /**
     * Runs when the screen returns after onStop cleared the grid adapter's data. It re-adds grid
     * data with addData(false, 6).
     */
    @Override protected void onRestart() {
        super.onRestart();
        picList.addData(false, 6);
    }

    /**
     * Clears the grid's data as the activity is torn down.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        picList.clearData();
    }

    @Override protected void onStop() {
        super.onStop();
        picList.clearPMyAdapterData();
    }

    /**
     * Builds the review form and posts it with addGoodsComment. url is the uploaded image string,
     * or empty when no photos were chosen.
     */
    private void submit(String url) {
        Map<String, String> params = new HashMap<>();
        // Any exception while reading the order item, such as a null listBeanX, shows a toast and
        // returns before a request is made.
        try {
            params.put("product_id", listBeanX.getGoods_common_id() + "");
            params.put("good_evaluation", String.valueOf(pingjia));
            params.put("content", returninfo.getText().toString());
            // Anonymous is sent as "2"; otherwise "0".
            if (isAnon.isChecked()) {
                params.put("isAnon", "2");
            } else {
                params.put("isAnon", "0");
            }
            params.put("pack_evaluation", sp + "");
            params.put("delivery_evaluation", sh + "");
            params.put("distribution_evaluatio", ps + "");
            params.put("order_item_id", listBeanX.getOrder_item_id() + "");
            params.put("imgs", url);
            // The + "" form turns each value into text, so a null color or size is sent as the
            // text "null".
            params.put("color", listBeanX.getColor_name() + "");
            params.put("size", listBeanX.getSize_name() + "");
        } catch (Exception e) {
            ToastUtil.showShort(context, "数据异常");
            return;
        }
        // On success it toasts and finishes the activity. Errors go only to ProgressSubscriber's
        // own onError handling.
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override public void onSuccess(final BaseModel model) {
                super.onSuccess(model);
                ToastUtil.showShort(CommitGoodsActivity.this.context, "发表成功！");
                CommitGoodsActivity.this.finish();
            }

            @Override public void onError(final BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addGoodsComment(subscriber, params, context);
    }
}
