/*
 * Collects a product review for one order item and posts it to the server. onCreate reads the
 * order item from the launching intent and sets up the photo grid. It also stores each star bar
 * tap and radio group choice in an int field. Tapping the right title checks that review text
 * exists, uploads any chosen photos first, and only then calls submit with the resulting URL
 * string. onActivityResult fills the grid from the picture picker or a camera capture, and
 * onSucceedV2 ends the flow once request 1058 succeeds.
 */
package co.cymebex.mian.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.MediaDate;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppController;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.CostomRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommitGoodsActivity extends ActivitySupport {


    @BindView(R.id.commit)
    ImageView commit;
    @BindView(R.id.goods)
    RadioButton goods;
    @BindView(R.id.nice)
    RadioButton nice;
    @BindView(R.id.low)
    RadioButton low;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.returninfo)
    EditTextOnlyOne returninfo;
    @BindView(R.id.picList)
    NewPhotoGridView picList;
    @BindView(R.id.isAnon)
    CheckBox isAnon;
    @BindView(R.id.shangpin)
    CostomRatingBar shangpin;
    @BindView(R.id.songhuo)
    CostomRatingBar songhuo;
    @BindView(R.id.peisong)
    CostomRatingBar peisong;

    /**
     * Order item passed in as the "order" Serializable extra. It supplies the header image and the
     * ids, colour and size sent with the review. onCreate dereferences it at once, so the
     * launching intent must carry this extra.
     */
    private OrderAllModel.DataBean.ListBeanX.ListBean listBeanX;
    /**
     * Kept across results so that a camera capture is appended to whatever the picker last
     * returned, rather than replacing it.
     */
    private List<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitgoods);
        ButterKnife.bind(this);
        setCtenterTitle("商品评价");
        setRightTitle("发表");
        returninfo.setHint("有效评论的字数大于30字就有机会获得积分哦~");
        returninfo.setTextSize(13f);
        picList.setActivity(this);
        // The grid accepts at most six entries and offers images only, no video.
        picList.setMaxCount(6);
        picList.setPictype(PictureMimeType.ofImage());
        picList.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        listBeanX = (OrderAllModel.DataBean.ListBeanX.ListBean) getIntent().getSerializableExtra("order");
        PImageLoaderUtils.getInstance().displayIMG(listBeanX.getProduct_img(), commit, context);
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
                // Text is mandatory and photos are optional. With an empty grid the review is
                // posted at once with an empty imgs value, with no upload step.
                if (TextUtils.isEmpty(returninfo.getText().toString())) {
                    showToastFiled("评价信息不能为空");
                    return;
                } else {
                    if (picList.getData().size() <= 0) {
                        submit("");
                    } else {
                        // The dialog starts at "0/N". For example, with 3 photos it reads "0/3",
                        // and each uploadChange callback redraws it as "1/3", "2/3", and so on.
                        DialogUtil.startDialogLoadingText(context, false, "0/" + picList.getData().size());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(picList.getData());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                            @Override
                            public void netfinish(String urls) {
                                L.e("_____________" + urls);
                                DialogUtil.stopDialogLoading(context);
                                // The uploader's URL string is forwarded unchanged as the imgs
                                // parameter, so whatever format it produces is what the server
                                // receives.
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
                                showToastFiled(msg);
                                DialogUtil.stopDialogLoading(context);
                            }
                        });
                    }
                }
            }
        });

        // Each button gets its own drawable instance, because bounds and checked state live on the
        // Drawable object. Sharing one object would make all three buttons show the same state.
        // Bounds are a 22dp square converted to pixels.
        Drawable drawable = getResources().getDrawable(R.drawable.car_checkbox_selector);
        drawable.setBounds(0, 0, AppController.getInstance().dp2px(22), AppController.getInstance().dp2px(22));
        goods.setCompoundDrawables(null, null, drawable, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.car_checkbox_selector);
        drawable1.setBounds(0, 0, AppController.getInstance().dp2px(22), AppController.getInstance().dp2px(22));
        nice.setCompoundDrawables(null, null, drawable1, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.car_checkbox_selector);
        drawable2.setBounds(0, 0, AppController.getInstance().dp2px(22), AppController.getInstance().dp2px(22));
        low.setCompoundDrawables(null, null, drawable2, null);

        // Taps are only recorded here. shangpin feeds pack_evaluation, songhuo feeds
        // delivery_evaluation, and peisong feeds distribution_evaluatio in submit.
        shangpin.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int star) {
                sp = star;
            }
        });
        songhuo.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int star) {
                sh = star;
            }
        });
        peisong.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int star) {
                ps = star;
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The three buttons map to scores 5, 4 and 3. Any other id leaves pingjia at its
                // previous value.
                switch (checkedId) {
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

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags this screen with an interface name in the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_mine_shop_goods_comment");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the grid's images once the activity is destroyed, after the base teardown.
        picList.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Star scores stay 0 until the user taps a bar, and 0 is what gets posted. pingjia starts at
     * 5, which matches the top radio option.
     */
    private int sp = 0;
    private int sh = 0;
    private int ps = 0;
    private int pingjia = 5;

    //good_evaluation：商品评分
    //content：内容
    //isAnon：是否匿名
    //pack_evaluation、delivery_evaluation、distribution_evaluatio：三项星级评分
    //color:颜色
    //size:尺寸
    //imgs:图片地址
    private void submit(String json) {
        // Builds the form fields for the comment request from the order item and the current
        // screen state.
        Map<String, String> params = new HashMap<>();
        try {
            // Concatenating with "" turns a null getter result into the text "null" instead of
            // throwing.
            params.put("product_id", listBeanX.getGoods_common_id() + "");
            params.put("good_evaluation", String.valueOf(pingjia));
            params.put("content", returninfo.getText().toString());
            // The anonymous flag is sent as "2" when checked and "0" otherwise.
            if (isAnon.isChecked()) {
                params.put("isAnon", "2");
            } else {
                params.put("isAnon", "0");
            }
            params.put("pack_evaluation", "" + sp);
            params.put("delivery_evaluation", "" + sh);
            params.put("distribution_evaluatio", "" + ps);
            params.put("order_item_id", listBeanX.getOrder_item_id()+"");
            params.put("imgs",json);
            params.put("color", listBeanX.getColor_name()+"");
            params.put("size", listBeanX.getSize_name()+"");
        } catch (Exception e) {
            showToastFiled("数据异常");
            return;
        }
        // Request code 1058 is what onSucceedV2 matches to detect this post's success.
        request(1058, HttpIntent.getInstance().netPostParams(params, UrlConfig.ADD_GOODS_COMMENT, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1058:
                showToastSuccessFinish("发表成功！");
                // Disables the screen's views after success, so the review cannot be posted a
                // second time.
                allViewIsClick(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resutdata) {
        // The outer switch is on resultCode. RESULT_OK branches further by requestCode, while 101
        // is handled directly as a result code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // The picker returns the full selection each time, so the grid is cleared and
                    // rebuilt rather than appended to.
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(resutdata);
                        picList.clearData();
                        for (LocalMedia media : selectList) {
                            L.e("图片：" + media.getPath());
                            // Only entries whose MIME type contains "image" reach the grid. The
                            // complete list, including any other types, is still handed to
                            // setSelectImage.
                            if (media.getPictureType().indexOf("image") > -1) {
                                MediaDate date = new MediaDate();
                                date.setType("3");
                                date.setUrl(media.getPath());
                                picList.addDate(date);
                            }
                        }
                        picList.setSelectImage(selectList);
                        break;
                }
                break;
            // Expects the result intent to carry the captured file's path under "path".
            case 101:// 拍照
                String path = resutdata.getStringExtra("path");
                Uri uri = Uri.fromFile(new File(path));
                // Asks the media scanner to index the new file so it appears in the device
                // gallery.
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                MediaDate date = new MediaDate();
                date.setType("3");
                date.setUrl(path);
                picList.addDate(date);
                if (selectList == null) {
                    selectList = new ArrayList<LocalMedia>();
                }
                LocalMedia sia = new LocalMedia();
                sia.setChecked(true);
                sia.setPath(path);
                sia.setPictureType("image/jpeg");
                // The position is the list size before adding. With two picked images the camera
                // photo gets position 2 and becomes the third entry.
                sia.setPosition(selectList.size());
                selectList.add(sia);
                picList.setSelectImage(selectList);
                break;
        }
    }
}
