/*
 * Lets a user apply to return or exchange goods from one order: it loads the order's goods into a
 * selectable grid, takes a reason from a picker, a description and photos, uploads the photos,
 * then submits the request. The intent supplies order_id, type ("1" means return, any other value
 * exchange) and pagestatus. Control runs from onCreate to netLoad, which creates the goods
 * adapter, then from the button through validation and the image upload listener into submit. On
 * success, submit posts a bus message, opens ExchangedFlowActivity and finishes.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.GoodsSelectAdapter;
import co.cymebex.mian.bean.OrderInfo;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.PhotoGridView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsActivity extends ActivitySupport {

    @InjectView(R.id.orderid)
    TextView orderid;
    @InjectView(R.id.goodslist)
    NoScrollGridView goodslist;
    @InjectView(R.id.pic_count)
    TextView picCount;
    @InjectView(R.id.photoGridView)
    PhotoGridView photoGridView;
    @InjectView(R.id.returninfo)
    EditText returninfo;
    @InjectView(R.id.button)
    Button button;
    @InjectView(R.id.tv_question_des)
    TextView tvQuestionDes;
    @InjectView(R.id.lc_feedback_residueIdea)
    TextView lcFeedbackResidueIdea;
    @InjectView(R.id.lc_feedback_goodIdea)
    RelativeLayout lcFeedbackGoodIdea;
    @InjectView(R.id.reson_li)
    LinearLayout resonLi;
    /**
     * Stays null until netLoad succeeds, which is why the button handler checks it before use.
     */
    GoodsSelectAdapter goodsSelectAdapter;

    /**
     * Read once from the intent and passed back unchanged as the obj of the bus message sent after
     * a successful submit.
     */
    String pagestatus;

    /**
     * Reason texts for the picker's middle column; the left and right lists only hold blank
     * entries of equal length.
     */
    private List<String> complaintItem = new ArrayList<String>();
    private List<String> complaintLeft = new ArrayList<String>();
    private List<String> complaintRight = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returngoods);
        ButterKnife.inject(this);
        // Only the exact string "1" selects the return title; a missing or any other type gets the
        // exchange title.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setCtenterTitle("申请退货");
        } else {
            setCtenterTitle("申请换货");
        }
        pagestatus=getIntent().getStringExtra("pagestatus");
        netLoad();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (reason, selected goods, description, photos) and
                // only the first failing one is reported, so the upload starts only when all four
                // are present.
                if (TextUtils.isEmpty(tvQuestionDes.getText().toString())) {
                    ToastUtil.showShort(context, "请选择退货理由");
                } else if (goodsSelectAdapter == null || TextUtils.isEmpty(goodsSelectAdapter.getDataSelect())) {
                    ToastUtil.showShort(context, "请勾选退货商品");
                } else if (TextUtils.isEmpty(returninfo.getText().toString()))  {
                    ToastUtil.showShort(context, "请填写问题描述");
                } else if (photoGridView.getData().size() <= 0) {
                    ToastUtil.showShort(context, "请上传问题图片");
                } else {
                    // Shows the counter at "0/N" before any upload progress, e.g. "0/3" for three
                    // photos; uploadChange then redraws it as "1/3", "2/3" and so on.
                    DialogUtil.startDialogLoadingText(context, false, 0 + "/" + photoGridView.getData().size());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                        @Override
                        public void netfinish(String urls) {
                            L.e("_____________" + urls);
                            DialogUtil.stopDialogLoading(context);
                            // The loading dialog is closed before submit, which opens its own
                            // progress through ProgressSubscriber; the uploaded image addresses
                            // arrive as one string and are sent as-is.
                            submit(urls);
                        }

                        @Override
                        public void uploadChange(int uploaded, int total) {
                            L.e("_____________" + uploaded + "/" + total);
                            DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                        }

                        @Override
                        public void neterror(String msg) {
                            L.e("_____________" + msg + "/" + msg);
                            // On upload failure nothing is submitted; the user sees the message
                            // and can press the button again.
                            ToastUtil.showShort(context, msg);
                            DialogUtil.stopDialogLoading(context);
                        }
                    });

                }
            }
        });
        returninfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 150, e.g. 12 characters gives "12/150"; this only
                // displays the count and does not limit input.
                lcFeedbackResidueIdea.setText(s.length() + "/150");
            }
        });

        resonLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplaintShowClick();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the activity returns after being stopped, after onStop has cleared the
        // grid's adapter data.
        photoGridView.addData(false, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoGridView.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        photoGridView.clearPMyAdapterData();
    }

    private void netLoad() {
        Map<String, String> map = new HashMap<>();
        // The same order_id extra is sent again in submit and passed to ExchangedFlowActivity, so
        // all three requests refer to one order.
        map.put("order_id", getIntent().getStringExtra("order_id"));
        ProgressSubscriber subscriber = new ProgressSubscriber<OrderInfo>(context) {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                super.onSuccess(orderInfo);
                // Creating the adapter here is what makes the goods selectable; until this
                // succeeds the button's goods check fails.
                goodsSelectAdapter = new GoodsSelectAdapter(context, orderInfo.getData().getList());
                goodslist.setAdapter(goodsSelectAdapter);
                StrUtil.setText(orderid,"订单号："+orderInfo.getData().getOrder_number());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().orderUserDetail(subscriber, map, context);
    }

    /**
     * Called only from netfinish after validation passed, so goodsSelectAdapter is non-null here
     * and at least one product is selected.
     */
    public void submit(String images) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        // The status sent to the server is the raw type extra, the same value that chose the
        // title.
        map.put("status", getIntent().getStringExtra("type"));
        map.put("reason", tvQuestionDes.getText().toString());
        map.put("describe", returninfo.getText().toString());
        try {
            map.put("images", images);
        } catch (Exception e) {
            map.put("images", "");
        }
        map.put("product_id", goodsSelectAdapter.getDataSelect());
        ProgressSubscriber subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel orderInfo) {
                super.onSuccess(orderInfo);
                ToastUtil.showShort(context, "提交成功");
                String title ;
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    title="申请退货";
                } else {
                    title="申请换货";
                }
                Message msg = new Message();
                msg.what = BusConfig.MY_SERVICE;
                // Subscribers listening for MY_SERVICE receive the pagestatus this screen was
                // opened with.
                msg.obj = pagestatus;
                RxBus.getDefault().post(msg);
                // The selected product ids are read again from the adapter and forwarded, and
                // finish follows so back navigation skips this form.
                startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id",""+getIntent().getStringExtra("order_id")).putExtra("title_name",title).putExtra("productid",goodsSelectAdapter.getDataSelect()));
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().returnOrder(subscriber, map, context);

    }

    public void onComplaintShowClick() {
        // All three lists are cleared first so that opening the picker again does not append the
        // reasons twice.
        complaintItem.clear();
        complaintLeft.clear();
        complaintRight.clear();
        complaintItem.add("质量问题");
        complaintItem.add("商品描述不符");
        complaintItem.add("卖家发错货");
        complaintItem.add("收到商品少件或破损");
        complaintItem.add("拍错／多拍／不喜欢");
        complaintItem.add("其他");
        // The background colour is an ARGB int with full alpha.
        OptionsPickerView complaintView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvQuestionDes.setText(complaintItem.get(option2));
            }
        }).setBgColor(0xff888888).build();

        // Pads the side columns to the same length as complaintItem, six blank entries each, so
        // all three columns have matching rows.
        for (int i = 0; i < complaintItem.size(); i++) {
            complaintLeft.add("");
            complaintRight.add("");
        }
        complaintView.setNPicker(complaintLeft, complaintItem, complaintRight);
        complaintView.show();
    }
}
