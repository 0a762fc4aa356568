/*
 * Lets the user rate and review a completed car-wash service for the store passed in under
 * "carservice". The user sets a score on the rating bar, picks at least one preset label from
 * AppConfig.strings, types text, optionally attaches up to six images, and taps the right-hand
 * title to post. Attached images are uploaded first and their URLs passed to submit, which sends
 * request 1064. On success, a confirmation dialog shows and an RxBus message announces that the
 * comment is finished. Label selection state lives in clickedItem and is toggled through the
 * handler.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.MediaDate;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.washcar.bean.WashCar;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.CostomRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//类描述：评论
public class CommitWashActivity extends ActivitySupport {
    @BindView(R.id.start_bar)
    CostomRatingBar startBar;
    @BindView(R.id.etml_content_layout)
    EditTextOnlyOne etmlContentLayout;
    @BindView(R.id.pop_product_color)
    FlowLayout popProductColor;
    @BindView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    @BindView(R.id.selectpic)
    NewPhotoGridView selectpic;
    @BindView(R.id.shopname)
    TextView shopname;

    /**
     * Starts empty, so posting is refused until the bar is tapped.
     */
    String score = "";
    /**
     * Picker result list mirrored in the photo grid. Camera results in onActivityResult append to
     * it, creating it if no picker result has arrived yet.
     */
    private List<LocalMedia> selectList;
    String content_text;
    /**
     * Store row from the launching intent. It supplies the shop name and the store, project and
     * wash-use ids sent with the comment, and must be present because its name is read straight
     * away.
     */
    WashCar.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitwash);
        ButterKnife.bind(this);
        setRightTitle("发表");
        setCtenterTitle("评价服务");
        selectpic.setActivity(this);
        // The grid accepts at most six items, of image type only.
        selectpic.setMaxCount(6);
        selectpic.setPictype(PictureMimeType.ofImage());
        selectpic.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String s) {
                showToastSuccess(s);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });

        etmlContentLayout.setHint("有效评论的字数大于100字就有机会获得积分哦！");
        etmlContentLayout.setTextSize(13);
        // Checks run in order: empty text, then missing score, each stopping with a toast. With
        // images, the loading dialog starts at "0/N" and is updated per upload. It closes either
        // when all uploads finish, after which the returned URL string goes to submit, or on an
        // error. Without images, submit gets an empty string.
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etmlContentLayout.getText().toString())) {
                    showToastFiled("评论内容不能为空");
                } else if (TextUtils.isEmpty(score)) {
                    showToastFiled("评级不能为空");
                } else {
                    if (selectpic.getData().size() > 0) {
                        DialogUtil.startDialogLoadingText(context, false, "0/" + selectpic.getData().size());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(selectpic.getData());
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
                                DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                            }

                            @Override
                            public void neterror(String msg) {
                                L.e("_____________" + msg + "/" + msg);
                                showToastFiled(msg);
                                DialogUtil.stopDialogLoading(context);
                            }
                        });
                    } else {
                        submit("");
                    }
                }

            }
        });
        // Labels are built before the intent is read, so their ids depend only on their order in
        // AppConfig.strings.
        AddLable(AppConfig.strings);
        listBean = (WashCar.DataBean.ListBean) getIntent().getSerializableExtra("carservice");
        StrUtil.setText(shopname, listBean.getStore_name());
        startBar.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int position) {
                // The position is stored as text, so any tap, even one reporting 0, makes score
                // non-empty ("0") and unlocks posting.
                score = "" + position;
            }
        });
    }


    /**
     * 添加标签
     */
    private void AddLable(String[] s) {
        popProductColor.removeAllViews();
        if (s != null) {
            for (int i = 0; i < s.length; i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_big, popProductColor, false);
                textView.setText(s[i]);
                textView.setId(i + 1);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textview = (TextView) v;
                        // The membership check runs on the main thread and the handler applies
                        // it at once, so each tap sees the list the one before left.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Membership is decided by view id: a found id means the tap
                                // deselects (what 100), an absent one means it selects (what 200).
                                boolean isClick = false;
                                for (int j = 0; j < clickedItem.size(); j++) {
                                    if (clickedItem.get(j) == textview.getId()) {
                                        isClick = true;
                                    }
                                }
                                Message message = new Message();
                                if (isClick) {
                                    message.what = 100;
                                } else {
                                    message.what = 200;
                                }
                                message.obj = textview;
                                handler.handleMessage(message);
                            }
                        });
                    }
                });
                popProductColor.addView(textView);
            }
        }
    }

    /**
     * Ids of the selected labels in tap order, which is also their order in the sent "sign" value.
     */
    List<Integer> clickedItem = new ArrayList<>();
    /**
     * Code 100 restores the unselected style and drops the id; code 200 applies the selected style
     * and appends the id. It is created as a field, so it exists before AddLable wires the labels.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    TextView mytextview = (TextView) msg.obj;
                    mytextview.setBackgroundResource(R.drawable.topic_label_normal);
                    mytextview.setTextColor(Color.parseColor("#3B9FF7"));
                    for (int j = 0; j < clickedItem.size(); j++) {
                        if (clickedItem.get(j) == mytextview.getId()) {
                            // j is an int, so this removes by index: the slot where the matching
                            // id was found.
                            clickedItem.remove(j);
                        }
                    }
                    break;
                case 200:
                    TextView ff = (TextView) msg.obj;
                    ff.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    ff.setTextColor(Color.parseColor("#FFFFFF"));
                    clickedItem.add(ff.getId());
                    break;
            }
        }
    };


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the photo grid when the screen is destroyed.
        selectpic.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Re-checks the score, then requires at least one selected label; otherwise a toast appears
     * and nothing is sent. Labels are joined with commas and no trailing comma: clickedItem [3, 1]
     * gives "3,1", and a single [2] gives "2". is_anon is "1" when the checkbox is ticked, else
     * "0". images is the uploaded URL string or "".
     */
    private void submit(String images) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(score)) {
            showToastFiled("评级不能为空");
        } else {
            if (clickedItem.size() > 0) {
                String lable = "";
                for (int i = 0; i < clickedItem.size(); i++) {
                    if (i < clickedItem.size() - 1) {
                        if (!TextUtils.isEmpty("" + String.valueOf(clickedItem.get(i)))) {
                            lable += String.valueOf(clickedItem.get(i)) + ",";
                        }
                    } else {
                        if (!TextUtils.isEmpty("" + String.valueOf(clickedItem.get(i)))) {
                            lable += String.valueOf(clickedItem.get(i));
                        }
                    }
                }
                map.put("store_id", "" + listBean.getStore_id());
                map.put("project_id", "" + listBean.getProject_id());
                map.put("score", "" + score);
                map.put("sign", "" + lable);
                map.put("content", "" + etmlContentLayout.getText().toString());
                if (tvIsAuth.isChecked()) {
                    map.put("is_anon", "1");
                } else {
                    map.put("is_anon", "0");
                }
                map.put("images", "" + images);
                map.put("wash_use_id", "" + listBean.getWash_use_id());
                // Request code 1064 routes the reply to onSucceedV2.
                request(1064,
                        HttpIntent.getInstance().netPostParams(map, UrlConfig.ADD_WASH_COMMENT, getContext()), true, true, BaseModel.class);
            } else {
                showToastFiled("请选择评价");
            }
        }
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1064: {
                // Shows the success dialog with this activity passed in, then broadcasts
                // MY_WASH_COMMENT_FINISH on RxBus with an empty payload for any listener.
                RyDialogUtils.getInstaces(context).showDialogSleepAuto("发表成功", this);
                Message message = new Message();
                message.what = BusConfig.MY_WASH_COMMENT_FINISH;
                message.obj = "";
                RxBus.getDefault().post(message);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is on resultCode first. RESULT_OK with request 188 is a picker result; a
        // resultCode of 101, whatever the request, carries a captured photo path in the "path"
        // extra.
        switch (resultCode) {
            // 结果
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // The grid is cleared and rebuilt from the picker list. Only entries whose
                        // type contains "image" are added, each as media type "3".
                        selectpic.clearData();
                        for (LocalMedia localMedia : selectList) {
                            //localMedia对象包含了图片相关的很多信息，根据自己的需要获取相应的信息；
                            L.e("图片：" + localMedia.getPath());
                            if (localMedia.getPictureType().indexOf("image") > -1) {
                                MediaDate mediaDate = new MediaDate();
                                mediaDate.setType("3");
                                mediaDate.setUrl(localMedia.getPath());
                                selectpic.addDate(mediaDate);
                            }
                        }
                        selectpic.setSelectImage(selectList);
                        break;
                }
                break;
            case 101:
                String file = data.getStringExtra("path");
                Uri fileUri = Uri.fromFile(new File(file));
                // 通知图库更新
                Intent scannerIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                // Broadcasting the media-scan intent asks the system to index the new file for the
                // gallery.
                context.sendBroadcast(scannerIntent);

                MediaDate mediaDate = new MediaDate();
                mediaDate.setType("3");
                mediaDate.setUrl(file);
                selectpic.addDate(mediaDate);
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                // The new file is appended with a position equal to the list's size before the
                // add: with two picked images it gets position 2. It is marked checked, with type
                // "image/jpeg".
                LocalMedia localMedia = new LocalMedia();
                localMedia.setChecked(true);
                localMedia.setPath(file);
                localMedia.setPictureType("image/jpeg");
                localMedia.setPosition(selectList.size());
                selectList.add(localMedia);
                selectpic.setSelectImage(selectList);
                break;
        }
    }
}
