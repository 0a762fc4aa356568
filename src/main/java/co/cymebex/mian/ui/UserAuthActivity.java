/*
 * Runs a real-name verification screen. It asks the server for the user's status and shapes the
 * layout around the returned is_auth code. For a user who can still apply, it collects a name, an
 * ID number and two card photos. Submission is a chain of callbacks: netLod checks the input and
 * uploads the front photo, userIdCardByImage sends that photo's URL for checking, netLodNegative
 * uploads the back photo, and submit posts every field and then closes the screen. isPositiveEmity
 * and isNegativeEmity mark which photo slot is waiting for a picker result, and onActivityResult
 * writes the returned URL into positiveUri or negativeUri.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.bean.CheckUserAuthModel;
import co.cymebex.mian.bean.UserAuthModel;
import co.cymebex.mian.ui.user.bean.UserIdCardByImageModel;
import co.cymebex.mian.model.OnDialogDissmissListener;
import co.cymebex.mian.picture.Bimp;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;

import com.mireren.adapter.PMyAdapter;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */
public class UserAuthActivity extends ActivitySupport {
    /**
     * Views below are bound by ButterKnife.bind in onCreate; each id must exist in
     * activity_user_auth or binding fails.
     */
    @BindView(R.id.realname)
    ClearEditText realname;
    @BindView(R.id.showtongguo)
    RelativeLayout showtongguo;
    @BindView(R.id.tv_true_name)
    TextView tvTrueName;
    @BindView(R.id.showrealname)
    LinearLayout showrealname;
    @BindView(R.id.identitycard)
    ClearEditText identitycard;
    @BindView(R.id.tv_identitycard)
    TextView tvIdentitycard;
    @BindView(R.id.photo_positive)
    ImageView photoPositive;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.photo_negative)
    ImageView photoNegative;
    @BindView(R.id.close_negative)
    ImageView closeNegative;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_identity_card_icon)
    LinearLayout llIdentityCardIcon;
    @BindView(R.id.authed)
    LinearLayout authed;
    /**
     * Status record from the latest check response. It is replaced on each successful check and
     * read only inside that callback.
     */
    private CheckUserAuthModel.DataBean dataBean;
    /**
     * Set when the front slot opens the media picker and cleared when a result arrives. Together
     * with isNegativeEmity it routes a picker result in onActivityResult to a single slot.
     */
    private boolean isPositiveEmity = false;
    /**
     * URL of the chosen front photo. While it is empty, a click on the slot opens the picker and
     * netLod refuses to submit.
     */
    private String positiveUri = "";
    private boolean isNegativeEmity = false;
    private String negativeUri = "";
    /**
     * Stays false until the sample-card dialog has been shown once for the front slot, so the
     * first click only shows that dialog.
     */
    private boolean isShowImgDialog_photoPositive = false;
    private boolean isShowImgDialog_photoNegative = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound ids cannot be found.
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);
        setCtenterTitle("实名认证");
        // Both inputs get the same setup: one line, at most 20 characters, plain text, no hint,
        // and the extra icons hidden.
        realname.setMaxLines(1);
        realname.setMaxLength(20);
        realname.setInputType(InputType.TYPE_CLASS_TEXT);
        realname.setHinit("");
        realname.setLookVisibility(View.GONE);
        realname.setInputIconVisibility(View.GONE);
        identitycard.setMaxLines(1);
        identitycard.setMaxLength(20);
        identitycard.setInputType(InputType.TYPE_CLASS_TEXT);
        identitycard.setHinit("");
        identitycard.setLookVisibility(View.GONE);
        identitycard.setInputIconVisibility(View.GONE);
        // The server status decides the layout, so the screen keeps its layout defaults until this
        // answer arrives.
        CheckUserAuth();
    }

    /**
     * Requests the status with an empty parameter map. All view changes and photo click handlers
     * are set up only in the success callback, so a failed request leaves the photo slots without
     * listeners.
     */
    private void CheckUserAuth() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<CheckUserAuthModel>(context) {

            @Override
            public void onSuccess(CheckUserAuthModel bean) {
                super.onSuccess(bean);

                dataBean = bean.getData();
                // is_auth 2 keeps the form editable and adds a submit action to the title bar.
                // Codes 3 and 1 both hide the upload slots, disable the inputs and show the stored
                // name, ID number and card images; code 3 also hides showtongguo and shows a
                // pending label in the title bar. Any other value leaves the layout unchanged.
                if (dataBean.getIs_auth() == 2) {
                    showrealname.setVisibility(View.GONE);
                    setRightTitle("提交");
                    setRightTitleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Submission runs only from this confirmation dialog. The first button
                            // does nothing and the second starts netLod.
                            RyDialogUtils.getInstaces(context).showDialogInfo("提交身份验证信息后不可修改，请确定所填信息的准确性！", "我再看看", "没有问题", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    netLod();
                                }
                            });

                        }
                    });
                } else if (dataBean.getIs_auth() == 3) {
                    showrealname.setVisibility(View.VISIBLE);
                    showtongguo.setVisibility(View.GONE);
                    setRightTitle("审核中");
                    llIdentityCardIcon.setVisibility(View.VISIBLE);
                    photoPositive.setVisibility(View.GONE);
                    photoNegative.setVisibility(View.GONE);
                    authed.setVisibility(View.GONE);
                    realname.getEditText().setEnabled(false);
                    identitycard.getEditText().setEnabled(false);
                    // Joining with an empty string accepts any value type and shows a null value
                    // as the text null.
                    tvTrueName.setText("" + dataBean.getRealname());
                    tvIdentitycard.setText("" + dataBean.getIdentity_card());
                    PImageLoaderUtils.getInstance().displayIMG(dataBean.getBack(), ivBack, context);
                    PImageLoaderUtils.getInstance().displayIMG(dataBean.getFront(), ivFront, context);
                } else if (dataBean.getIs_auth() == 1) {
                    showrealname.setVisibility(View.VISIBLE);
                    llIdentityCardIcon.setVisibility(View.VISIBLE);
                    photoPositive.setVisibility(View.GONE);
                    photoNegative.setVisibility(View.GONE);
                    authed.setVisibility(View.GONE);
                    realname.getEditText().setEnabled(false);
                    identitycard.getEditText().setEnabled(false);
                    tvTrueName.setText("" + dataBean.getRealname());
                    tvIdentitycard.setText("" + dataBean.getIdentity_card());
                    PImageLoaderUtils.getInstance().displayIMG(dataBean.getBack(), ivBack, context);
                    PImageLoaderUtils.getInstance().displayIMG(dataBean.getFront(), ivFront, context);
                }
                // These handlers are attached for every is_auth value, even though the slots are
                // hidden in states 1 and 3.
                photoPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks work in two steps. The first click sets the flag and shows the
                        // sample front image, and dismissing that dialog calls performClick, which
                        // runs this handler again on the second branch. With no photo yet, that
                        // branch opens the picker; otherwise it shows the current photo full
                        // screen.
                        if (isShowImgDialog_photoPositive) {
                            if (TextUtils.isEmpty(positiveUri)) {
                                // Clearing the shared selection and setting only this slot's flag
                                // makes the next picker result land in the front slot alone.
                                PMyAdapter.mSelectedImage.clear();
                                isPositiveEmity = true;
                                isNegativeEmity = false;
                                RyDialogUtils.getInstaces(context).openMediaDialogNormal(UserAuthActivity.this, null);
                            } else {
                                Intent intent = new Intent(context, ShowImageActivity.class);
                                List<String> photolist = new ArrayList<>();
                                photolist.add(positiveUri);
                                // ShowImageActivity receives a one-item list and index 0, so it
                                // opens on this photo.
                                intent.putStringArrayListExtra("photos", (ArrayList<String>) photolist);// 传递的集合
                                intent.putExtra("index", 0);//当前图片的位置
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        } else {
                            isShowImgDialog_photoPositive = true;

                            RyDialogUtils.getInstaces(context).showDialogPhotoInfo(R.mipmap.id_crdd1, new OnDialogDissmissListener() {

                                @Override
                                public void dismiss() {
                                    photoPositive.performClick();
                                }
                            });
                        }

                    }
                });
                // Removing the front photo restores the placeholder and empties positiveUri, so
                // the next click on the slot opens the picker again.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.photo, photoPositive, context);
                        positiveUri = "";
                        close.setVisibility(View.GONE);
                    }
                });
                // Works like the front slot but for the back photo, using negativeUri,
                // isNegativeEmity and its own sample image.
                photoNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isShowImgDialog_photoNegative) {

                            if (TextUtils.isEmpty(negativeUri)) {
                                PMyAdapter.mSelectedImage.clear();
                                isNegativeEmity = true;
                                isPositiveEmity = false;
                                RyDialogUtils.getInstaces(context).openMediaDialogNormal(UserAuthActivity.this, null);
                            } else {
                                Intent intent = new Intent(context, ShowImageActivity.class);
                                List<String> photolist = new ArrayList<>();
                                photolist.add(negativeUri);
                                intent.putStringArrayListExtra("photos", (ArrayList<String>) photolist);// 传递的集合
                                intent.putExtra("index", 0);//当前图片的位置
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        } else {
                            isShowImgDialog_photoNegative = true;

                            RyDialogUtils.getInstaces(context).showDialogPhotoInfo(R.mipmap.id_crdd2, new OnDialogDissmissListener() {

                                @Override
                                public void dismiss() {
                                    photoNegative.performClick();
                                }
                            });
                        }
                    }
                });
                // Removes the back photo: the placeholder comes back and negativeUri is emptied.
                closeNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.photo, photoNegative, context);
                        negativeUri = "";
                        closeNegative.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().checkUserAuthModel(subscriber, map, context);
    }

    /**
     * First step of submission. The checks run in order, so only the first missing item is
     * reported: name, ID number, front photo, then back photo. Only the front photo is uploaded
     * here. The back photo follows in netLodNegative, after the front image has been checked.
     */
    private void netLod() {
        String realname_bank = realname.getText().toString().trim();
        String identitycard_bank = identitycard.getText().toString().trim();

        if (TextUtils.isEmpty(realname_bank)) {
            ToastUtil.showShort(context, "请输入真实姓名");
        } else if (TextUtils.isEmpty(identitycard_bank)) {
            ToastUtil.showShort(context, "请输入身份证号码");
        } else if (TextUtils.isEmpty(positiveUri)) {
            ToastUtil.showShort(context, "请上传身份证正反面照片");
        } else if (TextUtils.isEmpty(negativeUri)) {
            ToastUtil.showShort(context, "请上传身份证正反面照片");
        } else {

            // The label starts at 0/1 for the one-file list, and uploadChange replaces it with the
            // reported counts, such as 1/1.
            DialogUtil.startDialogLoadingText(context, false, "0/1");
            List<String> mlos = new ArrayList<>();
            mlos.add(positiveUri);
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(mlos);
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                @Override
                public void netfinish(String urls) {
                    L.e("_____________" + urls);
                    DialogUtil.stopDialogLoading(context);
                    // The returned URL string goes to the image check with isfront set to true,
                    // and an empty value is passed as back.
                    userIdCardByImage(urls, "", "true");
                }

                @Override
                public void uploadChange(int uploaded, int total) {
                    L.e("_____________" + uploaded + "/" + total);
                    DialogUtil.startDialogLoadingText(context, false, "" + uploaded + "/" + total);
                }

                @Override
                public void neterror(String msg) {
                    L.e("_____________" + msg + "/" + msg);

                    // On upload failure the message is shown and the chain stops, so the user has
                    // to submit again.
                    ToastUtil.showShort(context, msg);
                    DialogUtil.stopDialogLoading(context);

                }
            });
        }


    }

    /**
     * Name and ID number returned by the image check. Both are emptied when the image status is
     * normal, and they are then sent as real_name and idcard.
     */
    private String realname_idCardimg;
    private String idCard_idCardimg;

    /**
     * Second upload step. It sends the back photo, then passes the front URL, the returned back
     * URL and the recognized values to submit.
     */
    private void netLodNegative(String front, final String realname_net, final String identitycard_net) {

        // The label starts at 1/2 to mark the second of the two photos, until uploadChange reports
        // counts for this one-file list.
        DialogUtil.startDialogLoadingText(context, false, "1/2");
        List<String> mlos = new ArrayList<>();
        mlos.add(negativeUri);
        UpLoadImageUtils.getUpLoadImageUtils(context).setData(mlos);
        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
            @Override
            public void netfinish(String urls) {
                L.e("_____________" + urls);
                DialogUtil.stopDialogLoading(context);

                submit(front, urls, realname_net, identitycard_net);
            }

            @Override
            public void uploadChange(int uploaded, int total) {
                L.e("_____________" + uploaded + "/" + total);
                DialogUtil.startDialogLoadingText(context, false, "" + uploaded + "/" + total);
            }

            @Override
            public void neterror(String msg) {
                L.e("_____________" + msg + "/" + msg);

                ToastUtil.showShort(context, msg);
                DialogUtil.stopDialogLoading(context);

            }
        });

    }

    /**
     * Reads the typed name and ID number again at this point, so any edits made during the uploads
     * are what gets sent. Six fields go to userAuth: the typed identitycard and realname, the two
     * image URLs, and the recognized real_name and idcard.
     */
    private void submit(String front, String back, final String realname_net, final String identitycard_net) {
        String realname_bank = realname.getText().toString().trim();
        String identitycard_bank = identitycard.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("identitycard", identitycard_bank);
        map.put("realname", realname_bank);
        map.put("cardimagejust", "" + front);
        map.put("cardimageback", "" + back);
        map.put("real_name", realname_net);
        map.put("idcard", identitycard_net);
        ProgressSubscriber subscriber = new ProgressSubscriber<UserAuthModel>(context) {

            @Override
            public void onSuccess(UserAuthModel bean) {
                super.onSuccess(bean);
                // After a successful submission the screen closes. Opening it again runs the
                // status check again in onCreate.
                ToastUtil.showShort(context, "提交成功，3个工作日内审核完毕");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userAuth(subscriber, map, context);

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Request code 0 marks a camera result, and path is the value stored in Bimp.drr for it.
     */
    private static final int TAKE_PICTURE = 0x000000; // 拍照
    private String path = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1002 and 1003 are handled the same way.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Only a RESULT_OK result is kept, and only while fewer than 9 entries are
                // stored, so the list holds at most 9.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                }
                break;
            case 1002:
                // The result intent is expected to carry isSuccess and, on success, url. If
                // isSuccess is false or absent, the user sees a cancel toast and no slot changes.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    String url = data.getStringExtra("url");
                    // Each flag is cleared as it is used, so a later result with no new picker
                    // request is ignored. A slot's click sets its own flag and clears the other,
                    // so at most one branch runs for each result.
                    if (isPositiveEmity) {
                        isPositiveEmity = false;
                        PImageLoaderUtils.getInstance().displayIMG(url, photoPositive, context);
                        positiveUri = url;
                        close.setVisibility(View.VISIBLE);
                    }
                    if (isNegativeEmity) {
                        isNegativeEmity = false;
                        PImageLoaderUtils.getInstance().displayIMG(url, photoNegative, context);
                        negativeUri = url;
                        closeNegative.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }

                break;

            case 1003:
                boolean isSuccess2 = data.getBooleanExtra("isSuccess", false);
                if (isSuccess2) {
                    String url = data.getStringExtra("url");
                    if (isPositiveEmity) {
                        isPositiveEmity = false;
                        PImageLoaderUtils.getInstance().displayIMG(url, photoPositive, context);
                        positiveUri = url;
                        close.setVisibility(View.VISIBLE);
                    }
                    if (isNegativeEmity) {
                        isNegativeEmity = false;
                        PImageLoaderUtils.getInstance().displayIMG(url, photoNegative, context);
                        negativeUri = url;
                        closeNegative.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }

                break;
        }
    }

    /**
     * Sends the uploaded front URL as img together with isfront. On success it decides which
     * recognized values to forward and then starts the back upload. On error the chain stops, with
     * only the subscriber's default handling.
     */
    private void userIdCardByImage(final String front, String back, final String isfront) {
        Map<String, String> map = new HashMap<>();
        map.put("isfront", isfront);
        map.put("img", front);
        ProgressSubscriber subscriber = new ProgressSubscriber<UserIdCardByImageModel>(context) {

            @Override
            public void onSuccess(UserIdCardByImageModel bean) {
                super.onSuccess(bean);
                // For example, an image status of normal sends real_name and idcard as empty
                // strings. Any other status, including a missing one, forwards the name and ID
                // number read from the image.
                if ("normal".equals(bean.getData().getImage_status())) {
                    realname_idCardimg = "";
                    idCard_idCardimg = "";
                } else {
                    realname_idCardimg = bean.getData().getRealname();
                    idCard_idCardimg = bean.getData().getIdcard();
                }

                netLodNegative(front, realname_idCardimg, idCard_idCardimg);

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userIdCardByImage(subscriber, map, context);
    }

}
