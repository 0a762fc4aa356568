/*
 * Shows which of three social accounts (WeChat, QQ, Weibo) are bound to the logged-in user, and
 * binds or unbinds them. Tapping a row checks that the client app is installed. If the account is
 * unbound, it runs the sharing SDK's authorization, and the shared listener sends the returned
 * openid to the server through thridLogin. If it is bound, a confirm dialog leads to nubuind. Both
 * server calls, on success, update the flags on the shared AppConfig.loginUserinfo object, rewrite
 * the cached user row and redraw the labels. This keeps the screen, memory and database in step.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.shareutil.LoginUtil;
import com.mireren.shareutil.login.LoginListener;
import com.mireren.shareutil.login.LoginResult;
import com.mireren.shareutil.login.result.BaseToken;
import com.mireren.shareutil.login.result.QQToken;
import com.mireren.shareutil.login.result.WeiboToken;
import com.mireren.shareutil.login.result.WxToken;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.IsAppAvailableUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class OtherLoginActivity extends ActivitySupport {
    @InjectView(R.id.isBind_WeChat)
    TextView isBindWeChat;
    @InjectView(R.id.Btn_WeChat)
    RelativeLayout BtnWeChat;
    @InjectView(R.id.isBind_TencentQQ)
    TextView isBindTencentQQ;
    @InjectView(R.id.Btn_TencentQQ)
    RelativeLayout BtnTencentQQ;
    @InjectView(R.id.isBind_WeiBo)
    TextView isBindWeiBo;
    @InjectView(R.id.Btn_WeiBo)
    RelativeLayout BtnWeiBo;

    /**
     * Used only to replace the cached LoginUserinfo row after a successful bind or unbind, so the
     * stored copy matches AppConfig.loginUserinfo.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        ButterKnife.inject(this);
        setCtenterTitle(mString(R.string.other_login));
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        initView();
    }

    /**
     * Each flag is compared with the literal "0". Only "0" shows the unbound label; any other
     * value, including null (since "0".equals(null) is false), shows bound. It is called again
     * after every successful server change to redraw the labels.
     */
    private void initView() {
        if("0".equals(AppConfig.loginUserinfo.getWeixin()))
            isBindWeChat.setText("未绑定");
        else
            isBindWeChat.setText("已绑定");
        if("0".equals(AppConfig.loginUserinfo.getQq()))
            isBindTencentQQ.setText("未绑定");
        else
            isBindTencentQQ.setText("已绑定");
        if("0".equals(AppConfig.loginUserinfo.getWeibo()))
            isBindWeiBo.setText("未绑定");
        else
            isBindWeiBo.setText("已绑定");
    }

    /**
     * Nothing happens beyond a toast when WeChat is missing. If the weixin flag is "0",
     * authorization starts with SDK platform code 3. Otherwise the unbind dialog opens, where the
     * first button does nothing and the second calls nubuind("1").
     */
    public void onWeiXinLoginClick(View v){
        if (!IsAppAvailableUtils.isWeixinAvilible(context)) {
            ToastUtil.showShort(context, "未安装微信客户端");
        } else {
            if("0".equals(AppConfig.loginUserinfo.getWeixin())) {
                // 3: 微信
                LoginUtil.getInstance().login(this, 3, listener);
            }else {
                RyDialogUtils.getInstaces(context).showDialogInfo("微信账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("1");
                    } });
            }
        }

    }
    /**
     * Same flow for QQ, using SDK platform code 1 to authorize and server type "2" to unbind.
     */
    public void onQQLoginClick(View v){
        if (!IsAppAvailableUtils.isQQClientAvailable(context)) {
            ToastUtil.showShort(context, "未安装QQ客户端");
        } else {
            if("0".equals(AppConfig.loginUserinfo.getQq())) {
                // 1: QQ
                LoginUtil.getInstance().login(this, 1, listener);
            }else {
                RyDialogUtils.getInstaces(context).showDialogInfo("QQ账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("2");
                    } });
            }
        }
    }
    /**
     * Same flow for Weibo, using SDK platform code 5 to authorize and server type "3" to unbind.
     */
    public void onWeboLoginClick(View v){
        if (!IsAppAvailableUtils.isWeiBoAvailable(context)) {
            ToastUtil.showShort(context, "未安装微博客户端");
        } else {
            if("0".equals(AppConfig.loginUserinfo.getWeibo())) {
                // 5: 微博
                LoginUtil.getInstance().login(this, 5, listener);
            }else {
                RyDialogUtils.getInstaces(context).showDialogInfo("微博账号是否解绑", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        nubuind("3");
                    } });
            }
        }
    }


    /**
     * 授权监听
     */
    final LoginListener listener = new LoginListener() {

        @Override
        public void beforeFetchUserInfo(
                BaseToken token) {
            super.beforeFetchUserInfo(token);
        }

        // Maps the SDK platform code to the server's type code: 3 to "1", 1 to "2", 5 to "3". The
        // token is cast to the matching class first, so the cast depends on that pairing. Other
        // codes are ignored and nothing is sent.
        @Override
        public void loginSuccess(LoginResult loginResult) {
            switch (loginResult.getPlatform()) {
                case 3:
                    WxToken wxInfo = (WxToken) loginResult
                            .getToken();
                    thridLogin("1",wxInfo.getOpenid());
                    break;
                case 1:
                    QQToken qqInfo = (QQToken) loginResult
                            .getToken();
                    L.e("openid:"+qqInfo.getOpenid());
                    thridLogin("2",qqInfo.getOpenid());
                    break;
                case 5:
                    WeiboToken weiboInfo = (WeiboToken) loginResult
                            .getToken();
                    L.e("openid:"+weiboInfo.getOpenid());
                    thridLogin("3",weiboInfo.getOpenid());
                    break;
                default:
                    break;
            }
        }

        // The failure message is only logged; the user sees a generic toast and no flag changes.
        @Override
        public void loginFailure(Throwable arg0) {
            Log.i("TAG", "登录失败" + arg0.getMessage());
            ToastUtil.showShort(context, "登录失败");
        }

        @Override
        public void loginCancel() {
            Log.i("TAG", "登录取消");
            ToastUtil.showShort(context, "登录取消");
        }
    };
    /**
     * 绑定第三方登录
     */
    private void thridLogin(final String type,String openid){
        // For example, a WeChat authorization sends type "1" with its openid. On success the
        // weixin flag becomes "1", the cached row is replaced, and initView turns that label to
        // bound.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type",type);
        params.put("openid",openid);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // Any value other than "0" is enough for initView to show the account as bound.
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
                // The old row is deleted before the updated object is saved, so the cache holds
                // one current copy. A SQLException is caught and ignored, and initView still runs,
                // so the screen can change even when the database write fails.
                try {
                    loginUserInfoDao.delete("tb_user_info");
                    loginUserInfoDao.save(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                initView();
            }

            // On error only the base handling runs. The local flags and labels stay as they were.
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userBindOpenByUserId(subscriber,params,context);
    }

    /**
     * 解绑
     */
    private void nubuind(final String type){
        // Only the type code is sent, not an openid, so the server works out the account from the
        // logged-in user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type",type);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // Writing "0" back is what makes initView show the row as unbound and lets the
                // next tap start authorization again.
                switch (type){
                    case "1" :
                        AppConfig.loginUserinfo.setWeixin("0");
                            break;
                    case "2" :
                        AppConfig.loginUserinfo.setQq("0");
                            break;
                    case "3" :
                        AppConfig.loginUserinfo.setWeibo("0");
                            break;
                }
                try {
                    loginUserInfoDao.delete("tb_user_info");
                    loginUserInfoDao.save(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                initView();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userUnBindOpenByUserId(subscriber,params,context);
    }
    /**
     * Every activity result is passed on to UMShareAPI, which handles the results of authorization
     * screens it launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
