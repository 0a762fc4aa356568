/*
 * Shows the logged-in user's picture, nickname, sex and birthday, and lets the user change each
 * one while keeping the shared AppConfig.loginUserinfo object, its local database row and the
 * screen in step with the server. onCreate fills the views from the cached object and then
 * requests fresh data. Each edit stores the chosen value in a field and sends a request under its
 * own code. onSucceedV2 dispatches on that code: it copies the value into the shared object, saves
 * it through loginUserInfoDao and redraws the view. The edit handlers read AppConfig.loginUserinfo
 * without a null check, so they need a logged-in user.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.UploadUserHead;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnEditInputListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.bean.GetUserInfo;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.SelectDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.BasicBinary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息详情
 */
public class UpdateUserInfoActivity extends ActivitySupport {

    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binding class, so they
     * are null until that call.
     */
    @BindView(R.id.user_icon)
    GlideImageView userIcon;
    @BindView(R.id.coupon_right)
    ImageView couponRight;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;

    /**
     * Created in onCreate; each success branch of onSucceedV2 writes AppConfig.loginUserinfo back
     * through it with saveOrUpdate.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateuserinfo);
        // Binding searches the window's view tree, so it has to follow setContentView or the
        // required views would not be found.
        ButterKnife.bind(this);
        setCtenterTitle("个人中心");
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        // The whole initial fill, including the refresh request, runs whenever a user is logged
        // in; the picture is loaded only when a user picture path is stored.
        if (AppConfig.loginUserinfo != null) {
            // These steps repeat the rendering that the 2017 response branch performs later with
            // refreshed values.
            userIcon.setCircle(true);
            if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUserpic()))
                userIcon.loadImage(AppConfig.loginUserinfo.getUserpic(), R.drawable.default_head);
            // The sex code "1" shows 男 and "0" shows 女; any other value, including null, shows
            // 未设置. Calling equals on the literal keeps a null code from throwing.
            if ("1".equals(AppConfig.loginUserinfo.getSex())) {
                sex.setText("男");
            } else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
                sex.setText("女");
            } else {
                sex.setText("未设置");
            }
            try {
                // The stored birthday string is shown as is, for example "1990-03-15"; a null or
                // empty value shows 未设置.
                age.setText(TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday()) ? "未设置" : AppConfig.loginUserinfo.getBirthday());
            } catch (Exception e) {
            }
            // When the username is empty, the mobile number is displayed in its place.
            if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
                StrUtil.setText(username, AppConfig.loginUserinfo.getUsername());
            } else {
                StrUtil.setText(username, AppConfig.loginUserinfo.getMobile());
            }
            // The cached values shown above stay on screen only until the 2017 response replaces
            // them.
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Codes 1002 and 1003 are handled the same way: an isSuccess flag and a "url" extra with
        // the file path. data is read directly, so these results must carry an Intent.
        switch (requestCode) {

            case 1002:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    showToastFiled("用户取消！");
                }

                break;
            case 1003:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    showToastFiled("用户取消！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 程序裁剪图片返回的结果
     */
    private void cropPictureResult(String toalPath) {
        // Only a path that exists on disk is uploaded; any other path ends in a toast without a
        // request.
        if (new File(toalPath).exists()) {
            uploading(toalPath);
        } else {
            showToastFiled("文件不存在！");
        }
    }

    /**
     * Tag passed to the upload listener; the listener's callbacks ignore it.
     */
    private final int WHAT_UPLOAD_SINGLE = 1;

    /**
     * Sends a POST with no form fields and the file as the "userpic" part, under request code 6018
     * with UploadUserHead as the response model. The outcome arrives in the 6018 branches of
     * onSucceedV2 and onFailedV2.
     */
    public void uploading(String toalPath) {
        Map<String, String> params = new HashMap<>();
        DialogUtil.startDialogLoading(context, false);
        toalPath = new File(toalPath).getAbsolutePath();
        BasicBinary loBinary = new FileBinary(new File(toalPath));
        loBinary.setUploadListener(WHAT_UPLOAD_SINGLE, mOnUploadListener);
        Request request = (Request) HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_UPLOAD_AVATAR, getContext())
                .add("userpic", loBinary);
        request(6018, request, true, true, UploadUserHead.class);
    }

    /**
     * Controls only the loading dialog during the transfer: it is opened at start and closed on
     * finish, cancel or error. Progress is ignored.
     */
    private OnUploadListener mOnUploadListener = new OnUploadListener() {
        /**
         * what：被回调的标志。
         */
        @Override
        public void onStart(int what) {
            DialogUtil.startDialogLoading(context, false);

        }

        @Override
        public void onCancel(int what) {
            DialogUtil.stopDialogLoading(context);

        }

        /**
         * 进度的回调
         */
        @Override
        public void onProgress(int what, int progress) {

        }

        /**
         * 上传完成的回调。
         */
        @Override
        public void onFinish(int what) {
            DialogUtil.stopDialogLoading(context);

        }

        /**
         * 上传出错的回调。
         */
        @Override
        public void onError(int what, Exception exception) {
            DialogUtil.stopDialogLoading(context);
        }
    };

    public void onUpdateUserIcon(View view) {

        // The outcome of the media dialog is only reported as a toast, through showToastSuccess or
        // showToastFiled.
        RyDialogUtils.getInstaces(context).openMediaDialog(this, new OnAdapterToastListener() {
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

    public void onUpdateUsername(View view) {
        // The input dialog is prefilled with the current nickname, or left blank if there is none.
        String name = "";
        if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getNickname()))
            name = AppConfig.loginUserinfo.getNickname();
        RyDialogUtils.getInstaces(context).showInputDialog("修改昵称", name, new OnEditInputListener() {
            @Override
            public void onInputContent(String content) {
                // An empty entry is rejected. So is any entry longer than six chars by
                // String.length: a seven-character name such as "张三丰测试名字" fails the second check.
                if (TextUtils.isEmpty(content)) {
                    showToastFiled("修改姓名不能为空！");
                } else if (content.length() > 6) {
                    showToastFiled("不能超过六个字符！");
                } else {
                    updateUserName(content);
                }
            }
        });


    }

    public void onUpdateUserSex(View view) {
        // The first choice sends "1" and the second sends "0", the same codes the display mapping
        // turns into 男 and 女.
        RyDialogUtils.getInstaces(context).openChooseDialog(this, "修改性别", R.mipmap.man, "男", R.mipmap.woman, "女", new SelectDialog.IDialogSelectListener() {
            @Override
            public void onClickSelectEnterOne(View v) {
                updateSex("1");
            }

            @Override
            public void onClickSelectEnterTwo(View v) {
                updateSex("0");
            }
        });
    }

    public void onUpdateUserAge(View view) {
        Calendar selectedDate = Calendar.getInstance();
        // endDate stays at the current moment, so the wheel covers 1 January 1900 up to today and
        // no future birthday can be picked.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so 0 here means January. Only the date fields change; the
        // time of day is kept but the picker does not show it.
        startDate.set(1900, 0, 1);
        // With no stored birthday, the picker opens on today's date; otherwise it opens on the
        // stored "yyyy-MM-dd" value.
        if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday())) {
            selectedDate.setTime(DateUtil.getDateByFormat(AppConfig.loginUserinfo.getBirthday(), "yyyy-MM-dd"));

        }
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                updateAge(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF3B9FF7)//标题文字颜色
                .setSubmitColor(0xFF3B9FF7)//确定按钮文字颜色
                .setCancelColor(0xFF3B9FF7)//取消按钮文字颜色
                .setTitleBgColor(0xFFF9F9F9)//标题背景颜色
                .setBgColor(0xFFECEFF3)//滚轮背景颜色
                .setDate(selectedDate)// 初始选中日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build().show();

    }

    /**
     * Holds the nickname being sent until the 2022 success branch copies it into the shared user.
     */
    private String name;

    private void updateUserName(String name) {
        this.name = name;
        Map<String, String> params = new HashMap<>();
        params.put("nickname", name);
        request(2022, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_UPDATE_NAME, getContext()), true, true,
                BaseModel.class);
    }

    private String sexs;

    /**
     * Sex, birthday and nickname updates all post to USER_UPDATE_NAME and differ only in the
     * parameter key ("sex", "birthday", "nickname") and the request code.
     */
    private void updateSex(String sexs) {
        this.sexs = sexs;
        Map<String, String> params = new HashMap<>();
        params.put("sex", sexs);
        request(2020, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_UPDATE_NAME, getContext()), true, true,
                BaseModel.class);
    }

    /**
     * Holds the picked date until the 2021 success branch stores it, formatted, in the shared
     * user.
     */
    private Date ageData;

    private void updateAge(Date date) {
        this.ageData = date;
        Map<String, String> params = new HashMap<>();
        // The server receives the date as text, for example 15 March 1990 becomes "1990-03-15".
        params.put("birthday", DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
        request(2021, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_UPDATE_NAME, getContext()), true, true,
                BaseModel.class);

    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Sends no parameters; the response is parsed as GetUserInfo and handled in the 2017
        // branch.
        request(2017, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_INFO, getContext()), true, true, GetUserInfo.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        // The base class handles the response first; each case then reads the model it was given
        // as the class named in the matching request call.
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6018:
                UploadUserHead mUploadUserHead = (UploadUserHead) model;
                // An errorCode of "0" means the upload succeeded; any other value shows the
                // server's error message.
                if ("0".equals(mUploadUserHead.getErrorCode())) {
                    PImageLoaderUtils.getInstance().setImageHead(userIcon, mUploadUserHead.getData().getUserpic(), context);
                    AppConfig.loginUserinfo.setUserpic(mUploadUserHead.getData().getUserpic());
                    try {
                        loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                    } catch (SQLException e) {
                        showToastFiled("网络上传成功，本地保存失败");
                    }

                } else
                    showToastFiled(mUploadUserHead.getErrorMessage());
                break;
            case 2017:
                GetUserInfo mdata = (GetUserInfo) model;
                LoginUserinfo data1 = mdata.getData();
                // Before any field is copied, the token cached in the shared user is written into
                // the response object. The two setToken calls below therefore keep the current
                // session token instead of the one the server returned.
                data1.setToken(AppConfig.loginUserinfo.getToken());

                // Fields are copied into the existing shared object instead of replacing it, so
                // fields not listed here, such as the nickname, keep their cached values.
                AppConfig.loginUserinfo.setAdddate(data1.getAdddate());
                AppConfig.loginUserinfo.setBirthday(data1.getBirthday());
                AppConfig.loginUserinfo.setUserid(data1.getUserid());
                AppConfig.loginUserinfo.setUsername(data1.getUsername());
                AppConfig.loginUserinfo.setUserpic(data1.getUserpic());
                AppConfig.loginUserinfo.setToken(data1.getToken());
                AppConfig.loginUserinfo.setRealname(data1.getRealname());
                AppConfig.loginUserinfo.setSex(data1.getSex());

                // Is_security is stored as text; appending "" converts the response value,
                // whatever its type, to a String.
                AppConfig.loginUserinfo.setIs_security(data1.getIs_security() + "");
                AppConfig.loginUserinfo.setMobile(data1.getMobile());
                AppConfig.loginUserinfo.setAdddate(data1.getAdddate());
                AppConfig.loginUserinfo.setIs_paypwd(data1.getIs_paypwd());
                AppConfig.loginUserinfo.setIs_pwd(data1.getIs_pwd());
                AppConfig.loginUserinfo.setQq(data1.getQq());
                AppConfig.loginUserinfo.setWeibo(data1.getWeibo());
                AppConfig.loginUserinfo.setWeixin(data1.getWeixin());
                AppConfig.loginUserinfo.setToken(data1.getToken());

                AppConfig.loginUserinfo.setPhone(data1.getPhone());
                // Is_bind is assigned its own value, so it stays as cached and is not taken from
                // the response.
                AppConfig.loginUserinfo.setIs_bind(AppConfig.loginUserinfo.getIs_bind());
                PImageLoaderUtils.getInstance().setImageHead(userIcon, AppConfig.loginUserinfo.getUserpic(), context);
                if ("1".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("男");
                } else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("女");
                } else {
                    sex.setText("未设置");
                }
                try {
                    age.setText(TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday()) ? "未设置" : AppConfig.loginUserinfo.getBirthday());
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
                    StrUtil.setText(username, AppConfig.loginUserinfo.getUsername());
                } else {
                    StrUtil.setText(username, AppConfig.loginUserinfo.getMobile());
                }
                // A failed save here is only printed to the log. The edit branches below show a
                // toast in the same case.
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                break;
            case 2020:
                // Applies the code that updateSex stored, then saves it and redraws the label with
                // the same 1/0 mapping.
                AppConfig.loginUserinfo.setSex(sexs);
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    showToastFiled("网络上传成功，本地保存失败");
                }
                if ("1".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("男");
                } else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("女");
                } else {
                    sex.setText("未设置");
                }

                break;
            case 2021:
                // The birthday is stored in the same "yyyy-MM-dd" text form that onCreate shows
                // and that onUpdateUserAge parses again.
                AppConfig.loginUserinfo.setBirthday(DateUtil.getStringByFormat(ageData, "yyyy-MM-dd"));
                try {
                    age.setText(DateUtil.getStringByFormat(ageData, "yyyy-MM-dd"));
                } catch (Exception e) {
                }
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    showToastFiled("网络上传成功，本地保存失败");
                }
                break;
            case 2022:
                // The nickname goes into both username and nickname. The display prefers username,
                // so the new name shows at once.
                AppConfig.loginUserinfo.setUsername(name);
                AppConfig.loginUserinfo.setNickname(name);
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    showToastFiled("网络上传成功，本地保存失败");
                }
                if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
                    StrUtil.setText(username, AppConfig.loginUserinfo.getUsername());
                } else {
                    StrUtil.setText(username, AppConfig.loginUserinfo.getMobile());
                }
                // The input is closed both after a successful rename and when the 2022 request
                // fails.
                closeInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only the upload and rename requests get extra failure handling here; other failures get
        // only what the base class does.
        switch (what) {
            case 6018:
                showToastFiled("上传失败！");
                break;
            case 2022:
                closeInput();
                break;
            default:
                break;
        }
    }
}
