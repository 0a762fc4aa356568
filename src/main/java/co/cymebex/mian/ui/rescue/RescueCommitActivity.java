/*
 * Collects a review of a rescue service and posts it: the text, a star score, the selected tags,
 * an anonymous flag and up to six images. Tapping the right title checks the text and the tags,
 * turns the tag labels into numeric codes, uploads any images first and then calls submit with the
 * string the uploader returns. Listeners set up in onCreate keep score, is_anon and stringList
 * current as the user works, so submit sends whatever those fields hold at that moment.
 * onActivityResult feeds gallery picks and camera shots into the photo grid. A successful response
 * to request 1082 broadcasts a refresh over RxBus.
 */
package co.cymebex.mian.ui.rescue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.MediaDate;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.EditTextMultiLine;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.CostomRatingClickListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.CostomRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RescueCommitActivity extends ActivitySupport {

    @BindView(R.id.rescue_usericon)
    ImageView rescueUsericon;
    @BindView(R.id.rescue_name)
    TextView rescueName;
    @BindView(R.id.rank)
    CostomRatingBar rank;
    @BindView(R.id.flowlayout)
    LinearLayout flowlayout;
    @BindView(R.id.commit)
    EditTextMultiLine commit;
    /**
     * Labels of the highlighted tags, in click order. The tag click listeners add and remove
     * entries, and the publish handler turns them into codes.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * 图片选择控件
     */
    @BindView(R.id.photoGridView)
    NewPhotoGridView photoGridView;
    @BindView(R.id.tv_is_auth)
    CheckBox tvIsAuth;

    /**
     * Media list mirrored to the grid's selection. Gallery results replace it and camera shots are
     * appended to it.
     */
    private List<LocalMedia> selectList;

    /**
     * Sent as rescue_id. It is read from the "Rescue_id" intent extra.
     */
    private String Rescue_id;


    /**
     * Comma-joined tag codes. It is reset to empty on each publish tap and then rebuilt.
     */
    private String sign;
    /**
     * Star score as text. It stays "0" if the rating bar is never tapped.
     */
    private String score = "0";
    private String content;
    /**
     * 1 while the checkbox is ticked and 0 otherwise; it is sent as is_anon.
     */
    private int is_anon = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescuecommit);
        ButterKnife.bind(this);
        setCtenterTitle("评价");
        setRightTitle("发表");

        photoGridView.setActivity(this);

        // Limits the grid to six items and to image picks only.
        photoGridView.setMaxCount(6);
        photoGridView.setPictype(PictureMimeType.ofImage());

        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
                sign = "";
                content = commit.getText().toString();

                // An empty text stops the handler before the tags are checked, so the user sees
                // one error at a time.
                if (TextUtils.isEmpty(content)) {
                    showToastFiled("评价信息不能为空");
                    return;
                }


                if (stringList.size() <= 0) {
                    showToastFiled("请选择标签");
                    return;
                }


                // Each recognised label becomes a two-digit code followed by a comma, and a label
                // with no match adds nothing. For example, selecting 细心 and then 态度好 builds
                // "12,11,".
                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < stringList.size(); i++) {
                    if (stringList.get(i).equals("态度好")) {
                        sb.append("11");
                        sb.append(",");
                    } else if (stringList.get(i).equals("细心")) {
                        sb.append("12");
                        sb.append(",");
                    } else if (stringList.get(i).equals("亲力亲为")) {
                        sb.append("13");
                        sb.append(",");
                    } else if (stringList.get(i).equals("服务到位")) {
                        sb.append("14");
                        sb.append(",");
                    }

                }

                // Drops the trailing comma, so "12,11," becomes "12,11".
                sign = sb.substring(0, sb.length() - 1);


                // With no images the review is posted at once with an empty images value.
                // Otherwise submit waits until the upload reaches netfinish.
                if (photoGridView.getData().size() <= 0) {
                    submit("");
                } else {
                    // The dialog starts at "0/N", where N is the grid size (for example "0/3").
                    // uploadChange then replaces it with the running count, such as "1/3".
                    DialogUtil.startDialogLoadingText(context, false, "0/" + photoGridView.getData().size());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                    UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                        @Override
                        public void netfinish(String urls) {
                            L.e("_____________" + urls);
                            DialogUtil.stopDialogLoading(context);
                            // The uploader's URL string is passed unchanged as the images
                            // parameter.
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
        });

        tvIsAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_anon = 1;
                }else{
                    is_anon = 0;
                }
            }
        });

        rank.setCostomRatingClickListener(new CostomRatingClickListener() {
            @Override
            public void onClick(int num) {
                score = num + "";
            }
        });


        // Every child of flowlayout gets a toggle listener. The cast below requires each child to
        // be a TextView.
        for (int i = 0; i < flowlayout.getChildCount(); i++) {
            flowlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    boolean flag = false;
                    // Compares the tag's text with the stored labels. A match means the tag was
                    // already selected, so the label is removed and the tag returns to its normal
                    // style. With no match, the label is appended and the tag is highlighted with
                    // white text.
                    for (int x = 0; x < stringList.size(); x++) {
                        if (textView.getText().equals(stringList.get(x))) {
                            flag = true;
                            stringList.remove(x);
                            break;
                        }
                    }
                    if (flag) {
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


        // The caller supplies the "Rescue_id" and "name" extras. The name is used only for the
        // header text.
        Rescue_id = getIntent().getStringExtra("Rescue_id");
        String name = getIntent().getStringExtra("name");
        StrUtil.setText(rescueName, name);

        // Toasts raised by the photo grid are shown through the activity.
        photoGridView.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String url) {
                showToastSuccess(url);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });




    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the photo grid's data when the screen is destroyed.
        photoGridView.clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }





    /**
     * Builds the form from the fields set by the listeners and the publish handler, and posts it
     * to RESCUE_COMMENT under request code 1082, the code onSucceedV2 matches. image is "" when no
     * pictures were chosen.
     */
    private void submit(String image) {
        Map<String, String> params = new HashMap<>();
        params.put("rescue_id", Rescue_id);
        params.put("score", score);
        params.put("sign", sign);
        params.put("content", content);
        params.put("is_anon", is_anon+"");

        params.put("images", image);
        request(1082, HttpIntent.getInstance().netPostParams(params
                , UrlConfig.RESCUE_COMMENT, getContext()), true, true, BaseModel.class);

    }


    @Override
    public void onSucceedV2(int requestCode, Object model) {
        super.onSucceedV2(requestCode, model);
        switch (requestCode) {
            // Only request 1082 is handled here. On success, a REFRESH message with an empty
            // payload goes out on the default RxBus for any subscriber, and false is passed to
            // allViewIsClick.
            case 1082:
                showToastSuccessFinish("发表成功");
                Message message = new Message();
                message.what = BusConfig.REFRESH;
                message.obj = "";
                RxBus.getDefault().post(message);
                this.allViewIsClick(false);
                break;
            default:
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outer switch is on the result code, and a camera shot is recognised by result code
        // 101 whatever the request code.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Gallery picks replace the grid's contents. The grid is cleared, only entries
                    // whose picture type contains "image" are added back as type "3" items, and
                    // the full picked list becomes the grid's selection.
                    case 188:// 图片
                        selectList = PictureSelector.obtainMultipleResult(data);
                        photoGridView.clearData();
                        for (LocalMedia i : selectList) {
                            L.e("图片：" + i.getPath());
                            if (i.getPictureType().indexOf("image") > -1) {
                                MediaDate dataHolder = new MediaDate();
                                dataHolder.setType("3");
                                dataHolder.setUrl(i.getPath());
                                photoGridView.addDate(dataHolder);
                            }
                        }
                        photoGridView.setSelectImage(selectList);
                        break;
                    default:
                        break;
                }
                break;
            case 101:// 照相
                // The camera shot is announced to the media scanner and then appended to both the
                // grid and selectList. Its position is the list size before the add; for example,
                // it is 2 when two images are already chosen.
                String path = data.getStringExtra("path");
                File file = new File(path);
                Uri photo_uri = Uri.fromFile(file);
                // 刷新媒体库，使系统包括新拍照的图片
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photo_uri));

                MediaDate dataHolder = new MediaDate();
                dataHolder.setType("3");
                dataHolder.setUrl(path);
                photoGridView.addDate(dataHolder);
                // selectList is still null if no gallery result has arrived, so it is created here
                // before the camera shot is added.
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                LocalMedia localMedia = new LocalMedia();
                localMedia.setChecked(true);
                localMedia.setPath(path);
                localMedia.setPictureType("image/jpeg");
                localMedia.setPosition(selectList.size());
                selectList.add(localMedia);
                photoGridView.setSelectImage(selectList);
                break;
            default:
                break;
        }
    }
}
