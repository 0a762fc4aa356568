/*
 * Lists whether WeChat, QQ and Weibo are bound for the user held in AppConfig.loginUserinfo, where
 * the value "0" means unbound. Each click handler first checks that the platform's client is
 * installed. If the platform is unbound, the handler starts a third-party login through LoginUtil
 * with platform code 3, 1 or 5. If it is bound, the handler asks for confirmation and then sends
 * an unbind request. A successful login sends bind request 6012 with the server type ("1" WeChat,
 * "2" QQ, "3" Weibo), and unbinding uses request 1092. The type field carries the platform from
 * request to response, and onSucceedV2 then updates the shared user info, rewrites the local
 * database record and refreshes the labels.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.utils.IsAppAvailableUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.shareutil.LoginUtil;
import com.mireren.shareutil.login.LoginListener;
import com.mireren.shareutil.login.LoginResult;
import com.mireren.shareutil.login.result.BaseToken;
import com.mireren.shareutil.login.result.QQToken;
import com.mireren.shareutil.login.result.WeiboToken;
import com.mireren.shareutil.login.result.WxToken;
import com.mireren.utils.L;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录
 *
 */

public class OtherLoginActivity extends ActivitySupport {

    @BindView(R.id.isBind_WeChat)
    TextView isBindWeChat;
    @BindView(R.id.Btn_WeChat)
    RelativeLayout BtnWeChat;
    @BindView(R.id.isBind_TencentQQ)
    TextView isBindTencentQQ;
    @BindView(R.id.Btn_TencentQQ)
    RelativeLayout BtnTencentQQ;
    @BindView(R.id.isBind_WeiBo)
    TextView isBindWeiBo;
    @BindView(R.id.Btn_WeiBo)
    RelativeLayout BtnWeiBo;
    /**
     * Used after a bind or unbind succeeds to persist the updated AppConfig.loginUserinfo.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * Turns messages into success or failure toasts; it is handed to LoginUtil with each login
     * call.
     */
    OnAdapterToastListener onAdapterToastListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        ButterKnife.bind(this);
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String content) {
                showToastSuccess(content);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        setCtenterTitle(mString(R.string.other_login));
        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo, Integer>(OtherLoginActivity.this, LoginUserinfo.class);
        initView();
    }

    /**
     * Any value other than "0", including null, is shown as bound.
     */
    private void initView() {
        if ("0".equals(AppConfig.loginUserinfo.getWeixin())) {
            //未绑定
            isBindWeChat.setText("未绑定");
        } else {
            isBindWeChat.setText("已绑定");
        }
        if ("0".equals(AppConfig.loginUserinfo.getQq())) {
            //未绑定
            isBindTencentQQ.setText("未绑定");
        } else {
            isBindTencentQQ.setText("已绑定");
        }
        if ("0".equals(AppConfig.loginUserinfo.getWeibo())) {
            //未绑定
            isBindWeiBo.setText("未绑定");
        } else {
            isBindWeiBo.setText("已绑定");
        }
    }

    final LoginListener listener = new LoginListener() {
        @Override
        public void beforeFetchUserInfo(BaseToken token) {
            super.beforeFetchUserInfo(token);
        }


        @Override
        public void loginFailure(Throwable e) {
            Log.i("TAG", "登录失败" + e.getMessage());
            showToastFiled("登录失败");
        }


        // Translates the SDK platform code into the server type: QQ 1 becomes "2", WeChat 3
        // becomes "1", and Weibo 5 becomes "3". Other platforms are ignored and send no request.
        @Override
        public void loginSuccess(LoginResult result) {
            // platform 1: QQ, 3: WeChat, 5: Weibo
            switch (result.getPlatform()) {
                case 1:
                    QQToken token = (QQToken) result.getToken();
                    L.e("openid:" + token.getOpenid());
                    thridLogin("2", token.getOpenid());
                    break;
                case 3:
                    WxToken wxtoken = (WxToken) result.getToken();
                    thridLogin("1", wxtoken.getOpenid());
                    break;

                case 5:
                    WeiboToken token1 = (WeiboToken) result.getToken();
                    L.e("openid:" + token1.getOpenid());
                    thridLogin("3", token1.getOpenid());
                    break;


                default:
                    break;
            }
        }


        @Override
        public void loginCancel() {
            Log.i("TAG", "登录取消");
            showToastFiled("登录取消");
        }

    };

    /**
     * Set by thridLogin or nubuind just before their request and read in onSucceedV2, which uses
     * whatever value was set last.
     */
    private String type;

    /**
     * If the WeChat client is missing, only a toast is shown. If the account is unbound, a WeChat
     * login starts with platform code 3. If it is bound, a dialog opens in which only the "是"
     * button unbinds, with type "1", and "否" does nothing.
     */
    public void onWeiXinLoginClick(View view) {// 微信登录
        if (!IsAppAvailableUtils.isWeixinAvilible(context)) {
            showToastFiled("未安装微信客户端");
        } else {
            if ("0".equals(AppConfig.loginUserinfo.getWeixin())) {
                LoginUtil.getInstance().login(OtherLoginActivity.this, 3, listener, onAdapterToastListener);
            } else {
                RyDialogUtils.getInstaces(context).showDialogInfo("微信账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("1");
                    }
                });
            }
        }
    }

    /**
     * Same flow for QQ: platform code 1 to bind, type "2" to unbind.
     */
    public void onQQLoginClick(View view) {// QQ 登录
        if (!IsAppAvailableUtils.isQQClientAvailable(context)) {
            showToastFiled("未安装QQ客户端");
        } else {
            if ("0".equals(AppConfig.loginUserinfo.getQq())) {
                LoginUtil.getInstance().login(OtherLoginActivity.this, 1, listener, onAdapterToastListener);
            } else {
                RyDialogUtils.getInstaces(context).showDialogInfo("QQ账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("2");
                    }
                });
            }
        }
    }

    /**
     * Same flow for Weibo: platform code 5 to bind, type "3" to unbind.
     */
    public void onWeboLoginClick(View view) {
        if (!IsAppAvailableUtils.isWeiBoAvailable(context)) {
            showToastFiled("未安装微博客户端");
        } else {
            if ("0".equals(AppConfig.loginUserinfo.getWeibo())) {
                LoginUtil.getInstance().login(OtherLoginActivity.this, 5, listener, onAdapterToastListener);
            } else {
                RyDialogUtils.getInstaces(context).showDialogInfo("微博账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("3");
                    }
                });
            }
        }
    }

    /**
     * Posts the server type and the platform openid; the 6012 response marks the platform bound.
     */
    private void thridLogin(String type, String openId) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", type);
        maps.put("openid", openId);
        this.type = type;
        request(6012, HttpIntent.getInstance().netPostParams(maps, UrlConfig.USER_BIND_OPEN_BY_USER_ID, getContext()), true, true, BaseModel.class);
    }

    /**
     * Sends only the type, with no openid; the 1092 response marks the platform unbound.
     */
    private void nubuind(String type) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", type);
        this.type = type;
        request(1092, HttpIntent.getInstance().netPostParams(maps, UrlConfig.USER_UN_BIND_OPEN_BY_USER_ID, getContext()), true, true, BaseModel.class);
    }

    /**
     * Passes the result on to the Umeng share SDK, which needs it to finish a platform
     * authorisation started from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For 6012, the matching platform field gets a non-"0" value. For 1092, it is reset to "0".
     * Example: after binding QQ, type "2" sets Qq to "2", and initView then shows 已绑定. The stored
     * record is then deleted and saved again; an SQLException is ignored, so memory and labels
     * still update when persisting fails.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6012://绑定第三方
                switch (type) {
                case "1":
                    AppConfig.loginUserinfo.setWeixin("1");
                    break;
                case "2":
                    AppConfig.loginUserinfo.setQq("2");
                    break;
                case "3":
                    AppConfig.loginUserinfo.setWeibo("3");
                    break;
                }
                // Deletes the old record before saving, so the table holds the current user info.
                try {
                    loginUserInfoDao.delete("tb_user_info");
                    loginUserInfoDao.save(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                initView();
                break;
            case 1092://解除绑定第三方
                switch (type) {
                case "1":
                    AppConfig.loginUserinfo.setWeixin("0");
                    break;
                case "2":
                    AppConfig.loginUserinfo.setQq("0");
                    break;
                case "3":
                    AppConfig.loginUserinfo.setWeibo("0");
                    break;
                }
                try {
                    loginUserInfoDao.delete("tb_user_info");
                    loginUserInfoDao.save(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                initView();
                break;
            default:
                break;
        }
    }

}
