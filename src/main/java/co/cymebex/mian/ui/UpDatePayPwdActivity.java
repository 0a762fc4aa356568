/*
 * Lets the user set or change a numeric payment password of up to six digits, with the mode chosen
 * by the UpDatePwd boolean extra. onCreate binds and configures the three inputs. It then installs
 * one submit handler on the title bar's right button, which validates the trimmed text and calls
 * either userPayPasswordSave or updatePaymentPassword. Both request methods send the values as a
 * string map through HttpMethods and close the screen on success, leaving errors to
 * ProgressSubscriber's default.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.bean.UpdatePaymentPasswordModel;
import co.cymebex.mian.ui.user.bean.UserPayPasswordSaveModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class UpDatePayPwdActivity extends ActivitySupport {

    @BindView(R.id.original_pay_pwd)
    ClearEditText  originalPayPwd;
    @BindView(R.id.pay_pwd)
    ClearEditText  payPwd;
    @BindView(R.id.confirm_pay_pwd)
    ClearEditText  confirmPayPwd;
    @BindView(R.id.original_pay_pwd_re)
    LinearLayout   originalPayPwdRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.update_pay_pwd));
        // All three inputs get the same setup: one line, at most six characters, numeric keyboard,
        // empty hint, setHidden, and no input icon.
        originalPayPwd.setMaxLines(1);
        originalPayPwd.setMaxLength(6);
        originalPayPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        originalPayPwd.setHinit("");
        originalPayPwd.setHidden();
        originalPayPwd.setInputIconVisibility(View.GONE);

        payPwd.setMaxLines(1);
        payPwd.setMaxLength(6);
        payPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        payPwd.setHinit("");
        payPwd.setHidden();
        payPwd.setInputIconVisibility(View.GONE);

        confirmPayPwd.setMaxLines(1);
        confirmPayPwd.setMaxLength(6);
        confirmPayPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPayPwd.setHinit("");
        confirmPayPwd.setHidden();
        confirmPayPwd.setInputIconVisibility(View.GONE);

        // An absent extra defaults to false, which selects the change mode that also needs the
        // original password.
        boolean bool = getIntent().getBooleanExtra("UpDatePwd", false);
        if (bool) {
            //设置支付密码
            originalPayPwdRe.setVisibility(View.GONE);
            setRightTitle(mString(R.string.commit));
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text is trimmed before the checks, so input of only spaces counts as empty.
                    final String pwd = payPwd.getText().toString().trim();
                    final String confirmpaypwd = confirmPayPwd.getText().toString().trim();
                    // Checks run in order and stop at the first failure with a toast. For example,
                    // "123456" against "123465" passes both empty checks, fails on the mismatch,
                    // and sends nothing.
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.showShort(context, "支付密码不能为空");
                    } else if (TextUtils.isEmpty(confirmpaypwd)) {
                        ToastUtil.showShort(context, "确认支付密码不能为空");
                    } else if (!pwd.equals(confirmpaypwd)) {
                        ToastUtil.showShort(context, "支付密码与确认支付密码不同！");
                    } else {
                        // Both arguments are equal here, since unequal values take the branch
                        // above.
                        userPayPasswordSave(pwd, confirmpaypwd);
                    }
                }
            });
        } else {
            //修改密码
            setRightTitle(mString(R.string.commit));
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String original = originalPayPwd.getText().toString().trim();
                    final String pwd = payPwd.getText().toString().trim();
                    final String confirmpaypwd = confirmPayPwd.getText().toString().trim();
                    // Same order as set mode, with the original password checked first.
                    if (TextUtils.isEmpty(original)) {
                        ToastUtil.showShort(context, "请输入原支付密码");
                    } else if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.showShort(context, "请输入支付密码");
                    } else if (TextUtils.isEmpty(confirmpaypwd)) {
                        ToastUtil.showShort(context, "请输入确认支付密码");
                    } else if (!pwd.equals(confirmpaypwd)) {
                        ToastUtil.showShort(context, "支付密码与确认支付密码不同！");
                    } else {
                        updatePaymentPassword(original, pwd, confirmpaypwd);
                    }
                }
            });
        }
    }

    /**
     * Posts old_pwd, pwd and again_pwd; on success it shows a toast and finishes the activity,
     * returning to the screen below it.
     */
    @SuppressWarnings("unchecked")
    private void updatePaymentPassword(final String original, String pwd, String confirmpaypwd) {
        Map<String, String> map = new HashMap<>();
        map.put("old_pwd", original);
        map.put("pwd", pwd);
        map.put("again_pwd", confirmpaypwd);
        // Declared with the raw ProgressSubscriber type, which is why the method suppresses
        // unchecked warnings.
        ProgressSubscriber subscriber = new ProgressSubscriber<UpdatePaymentPasswordModel>(context) {
            @Override
            public void onSuccess(final UpdatePaymentPasswordModel r) {
                super.onSuccess(r);
                ToastUtil.showShort(context, "修改支付密码成功");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Delegates entirely to ProgressSubscriber's own error handling.
                super.onError(baseModel);
            }

        };
        HttpMethods.getInstance().updatePaymentPassword(subscriber, map, context);
    }

    /**
     * Posts paypwd and confirmpaypwd for set mode; on success it shows a toast and finishes the
     * activity, like the change path.
     */
    @SuppressWarnings("unchecked")
    private void userPayPasswordSave(String pwd, String confirmpaypwd) {
        Map<String, String> map = new HashMap<>();
        map.put("paypwd", pwd);
        map.put("confirmpaypwd", confirmpaypwd);
        ProgressSubscriber subscriber = new ProgressSubscriber<UserPayPasswordSaveModel>(context) {
            @Override
            public void onSuccess(final UserPayPasswordSaveModel r) {
                super.onSuccess(r);
                ToastUtil.showShort(context, "修改成功");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }

        };
        HttpMethods.getInstance().userPayPasswordSave(subscriber, map, context);

    }
}
