/*
 * Screen for asking to return or exchange goods from one order. The intent's "type" extra chooses
 * between the two: "1" gives return wording, anything else gives exchange wording, and the raw
 * value is sent as the status. onCreate sends request 1053 for the order, and its response builds
 * the goods-selection adapter. The submit button checks reason, selected goods, description and
 * photos in that order, then uploads the photos. When the upload finishes, submit() sends request
 * 1057 with the returned URLs. On success it posts a bus message carrying pagestatus and opens
 * ExchangedFlowActivity. Photos arrive through onActivityResult, either from the picker or as a
 * file path.
 */
package co.cymebex.mian.ui.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.MediaDate;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.GoodsSelectAdapter;
import co.cymebex.mian.ui.shop.bean.OrderInfo;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.NewPhotoGridView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货界面
 */
public class ReturnGoodsActivity extends ActivitySupport {

    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.goodslist)
    NoScrollGridView goodslist;
    @BindView(R.id.tv_question_des)
    TextView tvQuestionDes;
    @BindView(R.id.returninfo)
    EditText returninfo;
    @BindView(R.id.lc_feedback_residueIdea)
    TextView lcFeedbackResidueIdea;
    @BindView(R.id.lc_feedback_goodIdea)
    RelativeLayout lcFeedbackGoodIdea;
    /**
     * Holds the chosen photos. The submit check needs at least one, and the upload reads its data
     * list.
     */
    @BindView(R.id.photoGridView)
    NewPhotoGridView photoGridView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tuihuo_or_huanhuo_liyou)
    TextView tuihuoOrHuanhuoLiyou;
    @BindView(R.id.tuihuo_or_huanhuo_shop)
    TextView tuihuoOrHuanhuoShop;
    @BindView(R.id.pic_count)
    TextView picCount;
    @BindView(R.id.reson_li)
    LinearLayout resonLi;
    /**
     * Mirrors the grid's selection as LocalMedia so it can be passed back with setSelectImage. It
     * is replaced by each picker result and appended to when a photo path comes back.
     */
    private List<LocalMedia> selectList;
    /**
     * Refilled on every picker opening, and read by index when an option is chosen.
     */
    private List<String> complaintItem = new ArrayList<>();
    /**
     * Read once from the intent, then passed unchanged as the object of the bus message sent after
     * a successful submit.
     */
    String pagestatus;
    /**
     * This stays null until the 1053 response arrives. The submit click handler treats null as no
     * goods selected, and the 1057 handler relies on that response having come first.
     */
    GoodsSelectAdapter goodsSelectAdapter;

    @Override
    @SuppressLint("StringFormatMatches")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returngoods);
        // Must follow setContentView so the BindView fields are found, and must come before any
        // field below is used.
        ButterKnife.bind(this);
        photoGridView.setActivity(this);
        // Caps the grid at five pictures; the counter text shows this limit as its size argument.
        photoGridView.setMaxCount(5);
        photoGridView.setPictype(PictureMimeType.ofImage());
        photoGridView.setOnSelectChangeListener(new NewPhotoGridView.OnSelectChangeListener() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onChange(int count, int size) {
                // Rebuilds the counter each time the selection changes. For example, count 2 and
                // size 5 are formatted into the pleasetakepic string.
                picCount.setText(getString(R.string.pleasetakepic, count, size));
            }
        });
        // Sets the counter once at start, since the listener fires only on later changes.
        picCount.setText(getString(R.string.pleasetakepic, photoGridView.getSelectPicCount(), photoGridView.getMaxCount()));
        // Only the exact string "1" selects the return wording; a missing or other value falls
        // through to exchange.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setCtenterTitle("申请退货");
            StrUtil.setText(tuihuoOrHuanhuoLiyou, "请选择退货理由");
            StrUtil.setText(tuihuoOrHuanhuoShop, "选择退货的商品");
        } else {
            setCtenterTitle("申请换货");
            StrUtil.setText(tuihuoOrHuanhuoLiyou, "请选择换货理由");
            StrUtil.setText(tuihuoOrHuanhuoShop, "选择换货的商品");
        }
        pagestatus = getIntent().getStringExtra("pagestatus");
        // Starts the order-details request. The submit button can be pressed before the reply,
        // which is why the goods check also tests for a null adapter.
        netLoad();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked by the text shown in tvQuestionDes, which only the option
                // picker sets.
                if (TextUtils.isEmpty(tvQuestionDes.getText().toString())) {
                    if ("1".equals(getIntent().getStringExtra("type"))) {
                        showToastFiled("请选择退货理由");
                    } else {
                        showToastFiled("请选择换货理由");
                    }
                } else if (goodsSelectAdapter == null || TextUtils.isEmpty(goodsSelectAdapter.getDataSelect())) {
                    if ("1".equals(getIntent().getStringExtra("type"))) {
                        showToastFiled("请勾选退货商品");
                    } else {
                        showToastFiled("请勾选换货商品");
                    }
                } else if (TextUtils.isEmpty(returninfo.getText().toString())) {
                    showToastFiled("请填写问题描述");
                } else if (photoGridView.getData().size() <= 0) {
                    showToastFiled("请上传问题图片");
                } else {
                    // Opens a blocking loading dialog whose text starts at 0 out of the photo
                    // count; uploadChange later redraws it with the progress.
                    DialogUtil.startDialogLoadingText(context, false, "0/" + photoGridView.getData().size());
                    // Gets the upload helper for this context and gives it the grid's photos, then
                    // registers the callbacks that report progress and the final URL string.
                    UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                        @Override
                        public void netfinish(String urls) {
                            L.e("_____________" + urls);
                            DialogUtil.stopDialogLoading(context);
                            // The dialog is closed before the form is sent, and submit then starts
                            // its own request with the URL string from the upload.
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
                            // On upload failure the message is shown and the dialog closed.
                            // Nothing is submitted, so the user can press the button again.
                            showToastFiled(msg);
                            DialogUtil.stopDialogLoading(context);
                        }
                    });
                }
            }
        });
        returninfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i1, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i1, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 150. For example, 12 characters give "12/150".
                // Only the label changes here; the input itself is not limited.
                int textLength = s.length();
                lcFeedbackResidueIdea.setText(textLength + "/150");
            }
        });
        resonLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplaintShowClick();
            }
        });
        photoGridView.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds this screen's interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_mine_shop_apply_returns_goods");// 接口名称
        return super.getBehaviour(bundle);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the grid's photos after the base destroy, so its data does not outlive the
        // screen.
        photoGridView.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void netLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        // Request code 1053 tags this call. Its reply is parsed as OrderInfo and handled in the
        // 1053 branch of onSucceedV2.
        request(1053, HttpIntent.getInstance().netPostParams(map, UrlConfig.ORDER_USER_DETAIL, getContext()), true, true, OrderInfo.class);
    }

    public void submit(String img) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        // The same type extra that chose the wording is sent as the status.
        map.put("status", getIntent().getStringExtra("type"));
        map.put("reason", tvQuestionDes.getText().toString());
        map.put("describe", returninfo.getText().toString());
        try {
            map.put("images", img);
        } catch (Exception e) {
            map.put("images", "");
        }
        // Reached only from the upload callback, after the click handler has confirmed that the
        // adapter exists and has a selection.
        map.put("product_id", goodsSelectAdapter.getDataSelect());
        // Request code 1057 tags this call. Its reply is parsed as BaseModel and handled in the
        // 1057 branch below.
        request(1057, HttpIntent.getInstance().netPostParams(map, UrlConfig.RETURN_ORDER, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1057:

                // Picks the title passed to the next screen, using the same "1" test as onCreate.
                String name = "1".equals(getIntent().getStringExtra("type")) ? "申请退货" : "申请换货";
                Message message = new Message();
                message.what = BusConfig.MY_SERVICE;
                message.obj = pagestatus;
                // Broadcasts a MY_SERVICE message carrying pagestatus, so listeners on the bus can
                // respond to the new request.
                RxBus.getDefault().post(message);
                // Opens the flow screen with the order id, the title and the same product
                // selection that was submitted.
                startActivity(new Intent(context, ExchangedFlowActivity.class).putExtra("order_id", getIntent().getStringExtra("order_id") + "").putExtra("title_name", name).putExtra("productid", goodsSelectAdapter.getDataSelect()));
                showToastSuccessFinish("提交成功");
                // Disables the views once the success toast is shown, so the form cannot be sent a
                // second time.
                allViewIsClick(false);
                break;
            case 1053:
                OrderInfo orderInfo = (OrderInfo) model;
                // Builds the selection adapter from the order's goods list. The submit checks
                // depend on this assignment.
                goodsSelectAdapter = new GoodsSelectAdapter(context, orderInfo.getData().getList());
                goodslist.setAdapter(goodsSelectAdapter);
                StrUtil.setText(orderid, "订单号：" + orderInfo.getData().getOrder_number());
                break;
        }
    }

    public void onComplaintShowClick() {
        // Clearing first stops the six reasons from being added again each time the picker is
        // opened.
        complaintItem.clear();
        complaintItem.add("质量问题");
        complaintItem.add("商品描述不符");
        complaintItem.add("卖家发错货");
        complaintItem.add("收到商品少件或破损");
        complaintItem.add("拍错／多拍／不喜欢");
        complaintItem.add("其他");
        OptionsPickerView build = new OptionsPickerBuilder(ReturnGoodsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen row in complaintItem; for example, 0 gives
                // the first reason. The picked text becomes the reason that is checked and sent.
                String content = complaintItem.get(options1);
                tvQuestionDes.setText(content);
            }
        }).setBgColor(Color.GRAY).setCancelColor(getResources().getColor(R.color.black)).build();
        build.setPicker(complaintItem);
        build.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code first; request codes are examined only inside the RESULT_OK
        // branch.
        switch (resultCode) {
            // 结果回调
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Replaces the grid's photos with this picker result instead of adding to
                        // them.
                        photoGridView.clearData();
                        for (LocalMedia m : selectList) {
                            L.e("图片：" + m.getPath());
                            // Keeps only media whose picture type contains "image": "image/png" is
                            // kept and "video/mp4" is skipped.
                            if (m.getPictureType().indexOf("image") > -1) {
                                MediaDate date = new MediaDate();
                                date.setType("3");
                                date.setUrl(m.getPath());
                                photoGridView.addDate(date);
                            }
                        }
                        // Passes the full picker list back to the grid, including any entries
                        // skipped by the type filter.
                        photoGridView.setSelectImage(selectList);
                        break;
                }
                break;
            case 101:
                // A result code of 101 is treated as one photo given by its file path in the
                // "path" extra.
                String imgPath = data.getStringExtra("path");
                Uri uri = Uri.fromFile(new File(imgPath));
                // Asks the media scanner to index the new file.
                this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                MediaDate date = new MediaDate();
                date.setType("3");
                date.setUrl(imgPath);
                photoGridView.addDate(date);
                // The list is created here if no picker result has come in yet.
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                LocalMedia media = new LocalMedia();
                media.setChecked(true);
                media.setPath(imgPath);
                media.setPictureType("image/jpeg");
                // The position is the list size before the append; with two entries already
                // present, the new one gets position 2.
                media.setPosition(selectList.size());
                selectList.add(media);
                photoGridView.setSelectImage(selectList);
                break;
        }
    }
}
