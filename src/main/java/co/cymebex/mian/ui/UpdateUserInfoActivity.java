/*
 * Shows and edits the logged-in user's profile: avatar, display name, sex and birthday. onCreate
 * fills the views from the shared AppConfig.loginUserinfo object, then fetches fresh data from the
 * server and refreshes them. Each edit starts from a click handler that opens a dialog or picker
 * and sends one field to the server. Only on success is the value written into
 * AppConfig.loginUserinfo, saved through loginUserInfoDao and shown. Avatar changes arrive through
 * onActivityResult, which hands a file path to the upload.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.GetUserInfo;
import co.cymebex.mian.bean.UploadUserHead;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.InputDialog;
import co.cymebex.mian.view.SelectDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 1、修改个人信息Activity
 * </p>
 */
public class UpdateUserInfoActivity extends ActivitySupport {

    /**
     * These views are bound by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.user_icon)
    ImageView userIcon;
    @InjectView(R.id.coupon_right)
    ImageView couponRight;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.sex)
    TextView sex;
    @InjectView(R.id.age)
    TextView age;
    /**
     * Local store for the user record. It is created in onCreate before getUserInfo is called, and
     * every success callback below relies on it to persist AppConfig.loginUserinfo.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateuserinfo);
        // Must run after setContentView so the bound ids exist in the layout, and before any view
        // is touched below.
        ButterKnife.inject(this);
        setCtenterTitle("个人中心");
        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo, Integer>(this, LoginUserinfo.class);
        PImageLoaderUtils.getInstance().setImageHead(userIcon, AppConfig.loginUserinfo.getUserpic(),
                context);
        // Sex is kept as a string code: "1" shows 男, "0" shows 女, and anything else, including
        // null, shows 未设置, because equals is called on the literal. updateSex and getUserInfo
        // repeat the same mapping.
        if("1".equals(AppConfig.loginUserinfo.getSex()))
        {
            sex.setText("男");
        }
        else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
            sex.setText("女");
        }
        else
        {
            sex.setText("未设置");
        }

        try
        {
            // A null or empty birthday shows 未设置; otherwise the stored yyyy-MM-dd text is shown as
            // is. Any exception is swallowed so the screen still opens.
            age.setText(TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday()) ? "未设置" : AppConfig.loginUserinfo.getBirthday());
        }
        catch (Exception ignored){}
        // The display name falls back to the mobile number when no username is set. updateUserName
        // and getUserInfo use the same rule.
        if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
            StrUtil.setText(username,
                    AppConfig.loginUserinfo.getUsername());
        } else {
            StrUtil.setText(username,
                    AppConfig.loginUserinfo.getMobile());
        }
        // The views above show cached values at once, and this request replaces them with server
        // data when it succeeds.
        getUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Request codes 1002 and 1003 are handled the same way. A true isSuccess extra passes the
        // url extra on to cropPictureResult; otherwise a cancel toast is shown. Any other code is
        // ignored.
        switch (requestCode) {
            case 1002:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
            case 1003:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
        }
    }


    /**
     * 文件存在时上传
     */
    private void cropPictureResult(String filepath) {
        // Only an existing file is uploaded. For a missing path, a toast is shown and nothing is
        // sent.
        File file = new File(filepath);
        if (file.exists()) {
            uploading(filepath);
        } else {
            ToastUtil.showShort(context, "文件不存在！");
        }
    }

    /**
     * 上传头像
     */
    public void uploading(String filePath) {
        // No extra form fields go with the upload; the map stays empty.
        HashMap<String, String> map = new HashMap<>();
        // The loading dialog opened here is closed in both onSuccess and onError, so each callback
        // path must keep its stopDialogLoading call.
        DialogUtil.startDialogLoading(context, false);
        ProgressSubscriber<UploadUserHead> uploadUserHeadProgressSubscriber = new ProgressSubscriber<UploadUserHead>(context) {
            @Override
            public void onSuccess(UploadUserHead uploadUserHead) {
                super.onSuccess(uploadUserHead);
                DialogUtil.stopDialogLoading(UpdateUserInfoActivity.this.context);
                // A response can reach onSuccess and still report failure. Only errorCode "0"
                // updates the avatar view, the shared user record and the database; any other code
                // just shows the server's error message.
                if ("0".equals(uploadUserHead.getErrorCode())) {
                    PImageLoaderUtils.getInstance().setImageHead(
                            userIcon,
                            uploadUserHead.getData().getUserpic(),
                            UpdateUserInfoActivity.this.context);
                    AppConfig.loginUserinfo.setUserpic(uploadUserHead.getData().getUserpic());
                    // If the local save fails, the in-memory record keeps the new picture, and the
                    // user is told the upload worked but saving locally failed.
                    try {
                        loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                    } catch (SQLException e) {
                        ToastUtil.showShort(UpdateUserInfoActivity.this.context, "网络上传成功，本地保存失败");
                    }
                } else {
                    ToastUtil.showShort(UpdateUserInfoActivity.this.context, uploadUserHead.getErrorMessage());
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                DialogUtil.stopDialogLoading(UpdateUserInfoActivity.this.context);
                ToastUtil.showShort(UpdateUserInfoActivity.this.context, "上传失败！");
            }
        };
        // The file is sent by its absolute path under the form field name "userpic".
        HttpMethods.getInstance().uploadHead(uploadUserHeadProgressSubscriber, map, new File(filePath).getAbsolutePath(), "userpic", context);

    }
    public void onUpdateUserIcon(View view){
        // Opens the media chooser. The chosen image comes back later through onActivityResult.
        RyDialogUtils.getInstaces(context).openMediaDialog(this);
    }

    public void onUpdateUsername(View view){
        // The dialog is prefilled using the same name-or-mobile fallback that the screen shows.
        String s="";
        if(!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())){
            s = AppConfig.loginUserinfo.getUsername();
        }else{
            s = AppConfig.loginUserinfo.getMobile();
        }
        RyDialogUtils.getInstaces(context).showEditDialog(this,"修改昵称", s, "确认", new InputDialog.IDialogInputListener() {
            @Override
            public String onInputConfirm(String input) {
                // Length is checked on the untrimmed input, and trimming happens only when the
                // name is sent. So " abcdef " (8 characters) is rejected even though its trimmed
                // form has 6.
                if(TextUtils.isEmpty(input)){
                    ToastUtil.showShort(context,"修改姓名不能为空！");
                }else if(input.length()>6){
                    ToastUtil.showShort(context,"不能超过六个字符！");
                }else{
                    updateUserName(input.trim());
                }
                // The listener always returns null; what the dialog does with that is decided in
                // InputDialog.
                return null;
            }
        });
    }

    public void onUpdateUserSex(View view){
        // The first option sends sex code "1" and the second sends "0", matching the labels used
        // in onCreate.
        RyDialogUtils.getInstaces(context).openChooseDialog(this,"修改性别", R.mipmap.man, "男", R.mipmap.woman, "女", new SelectDialog.IDialogSelectListener() {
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

    public void onUpdateUserAge(View view){
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The picker range runs from 1 January 1900 to the current moment; Calendar months are
        // zero-based, so 0 is January. The initial selection is now unless a birthday is stored.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        if(!TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday()))
        {
            // Parses the stored birthday with the same yyyy-MM-dd pattern that updateAge uses when
            // saving it.
            selectedDate.setTime(DateUtil.getDateByFormat(AppConfig.loginUserinfo.getBirthday(),"yyyy-MM-dd"));
        }
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is only sent to the server here. Nothing is stored locally until
                // that request succeeds.
                updateAge(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF3B9FF7)//标题文字颜色
                .setSubmitColor(0xFF3B9FF7)//确定按钮文字颜色
                .setCancelColor(0xFF3B9FF7)//取消按钮文字颜色
                .setTitleBgColor(0xFFF9F9F9)
                .setBgColor(0xFFECEFF3)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Shows the picker built above. Its type flags enable only the year, month and day wheels,
        // so the user never picks the time part of the Date.
        pvCustomTime.show();
    }

    /**
     * 修改姓名
     */
    private void updateUserName(final String name){
        // The server field is "nickname", while the local record keeps the value as username.
        Map<String,String> map = new HashMap<>();
        map.put("nickname",name);
        ProgressSubscriber<BaseModel> userinfoSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // The local record changes only after the server accepts the name, so a failed
                // request leaves the old name both in memory and on screen.
                AppConfig.loginUserinfo.setUsername(name);
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    ToastUtil.showShort(UpdateUserInfoActivity.this.context, "网络上传成功，本地保存失败");
                }
                if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
                    StrUtil.setText(username,
                            AppConfig.loginUserinfo.getUsername());
                } else {
                    StrUtil.setText(username,
                            AppConfig.loginUserinfo.getMobile());
                }
                // closeInput runs on both success and error, so the keyboard is dismissed whatever
                // the outcome.
                closeInput();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                closeInput();
            }
        };
        HttpMethods.getInstance().userUpdateName(userinfoSubscriber, map, context);
    }

    /**
     * 修改性别
     */
    private void updateSex(final String sexs)
    {
        // Only the sex code, "1" or "0" from onUpdateUserSex, is sent.
        Map<String,String> map = new HashMap<>();
        map.put("sex", sexs);
        ProgressSubscriber<BaseModel> userinfoSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // On success the code is stored, saved and then mapped to a label as in onCreate.
                // On error the view keeps its old text.
                AppConfig.loginUserinfo.setSex(sexs);
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    ToastUtil.showShort(UpdateUserInfoActivity.this.context, "网络上传成功，本地保存失败");
                }
                if("1".equals(AppConfig.loginUserinfo.getSex()))
                {
                    sex.setText("男");
                }
                else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("女");
                }
                else
                {
                    sex.setText("未设置");
                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userUpdateName(userinfoSubscriber, map, context);
    }

    /**
     * 修改年龄
     */
    private void updateAge(final Date ageData){
        Map<String,String> map = new HashMap<>();
        // The date is formatted with the same pattern for the request, the stored record and the
        // view, so all three hold identical yyyy-MM-dd text.
        map.put("birthday", DateUtil.getStringByFormat(ageData,"yyyy-MM-dd"));
        ProgressSubscriber<BaseModel> userinfoSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                AppConfig.loginUserinfo.setBirthday(DateUtil.getStringByFormat(ageData,"yyyy-MM-dd"));
                try
                {
                    // A failure while setting the text is swallowed so the database save below
                    // still runs.
                    age.setText(DateUtil.getStringByFormat(ageData,"yyyy-MM-dd"));
                }
                catch (Exception e)
                {}
                try {
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    ToastUtil.showShort(UpdateUserInfoActivity.this.context, "网络上传成功，本地保存失败");
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userUpdateName(userinfoSubscriber, map, context);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The profile request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber<GetUserInfo> progressSubscriber = new ProgressSubscriber<GetUserInfo>(context){
            @Override
            public void onSuccess(GetUserInfo getUserInfo) {
                super.onSuccess(getUserInfo);
                // The fetched record's token is overwritten with the current one first. The later
                // setToken calls therefore copy the existing token back rather than the one in the
                // response.
                LoginUserinfo loginUserinfo = getUserInfo.getData();
                loginUserinfo.setToken(AppConfig.loginUserinfo.getToken());
                // Fields are copied one by one into the existing shared object instead of
                // replacing it, so the same AppConfig.loginUserinfo instance stays in use.
                AppConfig.loginUserinfo.setAdddate(loginUserinfo.getAdddate());
                AppConfig.loginUserinfo.setBirthday(loginUserinfo.getBirthday());
                AppConfig.loginUserinfo.setUserid(loginUserinfo.getUserid());
                AppConfig.loginUserinfo.setUsername(loginUserinfo.getUsername());
                AppConfig.loginUserinfo.setUserpic(loginUserinfo.getUserpic());
                AppConfig.loginUserinfo.setToken(loginUserinfo.getToken());
                AppConfig.loginUserinfo.setRealname(loginUserinfo.getRealname());
                AppConfig.loginUserinfo.setSex(loginUserinfo.getSex());
                // Is_security is turned into its string form by appending an empty string before
                // it is set.
                AppConfig.loginUserinfo.setIs_security(loginUserinfo.getIs_security() + "");
                AppConfig.loginUserinfo.setMobile(loginUserinfo.getMobile());
                AppConfig.loginUserinfo.setAdddate(loginUserinfo.getAdddate());
                AppConfig.loginUserinfo.setIs_paypwd(loginUserinfo.getIs_paypwd());
                AppConfig.loginUserinfo.setIs_pwd(loginUserinfo.getIs_pwd());
                AppConfig.loginUserinfo.setQq(loginUserinfo.getQq());
                AppConfig.loginUserinfo.setWeibo(loginUserinfo.getWeibo());
                AppConfig.loginUserinfo.setWeixin(loginUserinfo.getWeixin());
                AppConfig.loginUserinfo.setToken(loginUserinfo.getToken());
                AppConfig.loginUserinfo.setPhone(loginUserinfo.getPhone());
                // Refreshes the avatar, sex, birthday and name views using the same rules as
                // onCreate.
                PImageLoaderUtils.getInstance().setImageHead(userIcon, AppConfig.loginUserinfo.getUserpic(),
                        UpdateUserInfoActivity.this.context);
                if("1".equals(AppConfig.loginUserinfo.getSex()))
                {
                    sex.setText("男");
                }
                else if ("0".equals(AppConfig.loginUserinfo.getSex())) {
                    sex.setText("女");
                }
                else
                {
                    sex.setText("未设置");
                }

                try
                {
                    age.setText(TextUtils.isEmpty(AppConfig.loginUserinfo.getBirthday()) ? "未设置" : AppConfig.loginUserinfo.getBirthday());
                }
                catch (Exception e){}

                //用户姓名，如果没有姓名显示手机号
                if (!TextUtils.isEmpty(AppConfig.loginUserinfo.getUsername())) {
                    StrUtil.setText(username,
                            AppConfig.loginUserinfo.getUsername());
                } else {
                    StrUtil.setText(username,
                            AppConfig.loginUserinfo.getMobile());
                }
                try {
                    // A failed local save here is only printed to the stack trace and not shown to
                    // the user.
                    loginUserInfoDao.saveOrUpdate(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        // setNeddProgress is called with false before this request; the edit requests above never
        // make this call.
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().userInfo(progressSubscriber, map, context);
    }
}
