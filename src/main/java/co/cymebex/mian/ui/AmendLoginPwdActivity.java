/*
 * Lets a logged-in user change the login password. onCreate sets up the three ClearEditText fields
 * identically and puts a "完成" action in the title bar. Tapping it checks the trimmed fields for
 * emptiness in order and sends the old, new and repeated password to the server. On success the
 * callback posts a message to mHandler, which shows a toast and calls AppControllerTwo.relogin().
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.application.AppControllerTwo;
import co.cymebex.mian.bean.UserUpdatePasswordModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class AmendLoginPwdActivity extends ActivitySupport {
    @BindView(R.id.original_pwd) ClearEditText originalPwd;
    @BindView(R.id.new_password) ClearEditText newPassword;
    @BindView(R.id.confirm_password) ClearEditText confirmPassword;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * The 'what' value of the only message mHandler acts on.
     */
    private static final int AMEND_LOGIN_PWD_SUCCED = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amendloginpwd);
        // Must come after setContentView so the @BindView fields find their views; everything
        // below relies on them.
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.amend_log_pwd));
        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo, Integer>(this, LoginUserinfo.class);
        // All three fields get the same settings: one line, at most 12 characters, empty hint,
        // hidden text and no input icon.
        originalPwd.setMaxLines(1);
        originalPwd.setMaxLength(12);
        originalPwd.setInputType(16);
        originalPwd.setHinit("");
        originalPwd.setHidden();
        originalPwd.setInputIconVisibility(View.GONE);
        newPassword.setMaxLines(1);
        newPassword.setMaxLength(12);
        newPassword.setInputType(16);
        newPassword.setHinit("");
        newPassword.setHidden();
        newPassword.setInputIconVisibility(View.GONE);
        confirmPassword.setMaxLines(1);
        confirmPassword.setMaxLength(12);
        confirmPassword.setInputType(16);
        confirmPassword.setHinit("");
        confirmPassword.setHidden();
        confirmPassword.setInputIconVisibility(View.GONE);
        setRightTitle("完成");
        setRightTitleListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               // Trimmed, so input made only of spaces counts as empty and surrounding spaces are
               // never sent.
               String strOriginialPwd = originalPwd.getText().toString().trim();
               String strNewPassword = newPassword.getText().toString().trim();
               String strConfirmPassword = confirmPassword.getText().toString().trim();
                // Only the first empty field is reported; new and confirmation passwords are not
                // compared here, both are sent as password and again_password.
                if (TextUtils.isEmpty(strOriginialPwd)) {
                    ToastUtil.showShort(context, "请输入原密码");
                } else if (TextUtils.isEmpty(strNewPassword)) {
                    ToastUtil.showShort(context, "请输入新密码");
                } else if (TextUtils.isEmpty(strConfirmPassword)) {
                    ToastUtil.showShort(context, "请输入确认密码");
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("old_password", strOriginialPwd);
                    map.put("password", strNewPassword);
                    map.put("again_password",strConfirmPassword);
                    ProgressSubscriber<UserUpdatePasswordModel> passwordSubscriber = new ProgressSubscriber<UserUpdatePasswordModel>(context){
                        @Override
                        public void onSuccess(UserUpdatePasswordModel userUpdatePasswordModel) {
                            super.onSuccess(userUpdatePasswordModel);
                            // Message.obtain reuses a pooled message rather than allocating a new
                            // one.
                            Message msg = Message.obtain();
                            msg.what = AMEND_LOGIN_PWD_SUCCED;
                            mHandler.sendMessage(msg);
                        }
                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);

                        }
                    };
                    HttpMethods.getInstance().userUpdatePassword(passwordSubscriber,map,context);
                }
            }
        });
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * activity, normally the main thread, where the toast and relogin then happen.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other 'what' value are ignored.
            switch (msg.what) {
                case AMEND_LOGIN_PWD_SUCCED:
                    ToastUtil.showShort(context, "登录密码修改成功");
                    AppControllerTwo.getInstance().relogin();
                    break;
            }
        }
    };
}
