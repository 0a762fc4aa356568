/*
 * Shows the member page for a logged-in user: balances, level, progress toward the next level and
 * a grid of level benefits, all filled from one userAmount request. The layout is inflated once
 * and kept in rootView across view recreation. Its views are bound by initVipView, which also
 * starts the first load, either from onCreateView or, if the user was logged out then, from
 * onResume after login. netLoad stores the level, refills listdata for the benefit grid, then
 * hands the user record to upDateVipInfo, which writes texts and progress and ends in
 * setMemeberGradeIcon for level-based colors. Tapping a benefit that passes the is_get and cishu
 * checks either shows its dialog at once or first fetches a code through getEquityUsePwd.
 */
package co.cymebex.mian.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.VipEquityAdapter;
import co.cymebex.mian.bean.UserAmountModel;
import co.cymebex.mian.ui.uservip.bean.UserLevelinterestsModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.uservip.ui.BillingRecordActivity;
import co.cymebex.mian.ui.qrcode.MipcaActivityCapture;
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.VipEquityActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UserInfoUtils;
import co.cymebex.mian.view.CircleProgressView;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentVip extends Fragment implements View.OnClickListener {

    /**
     * Host activity, captured in onCreateView and used for every intent, request and dialog, so
     * nothing here may run before that call.
     */
    Context context;
    public View rootView;
    /**
     * Source of the ISLOGIN flag under AppConfig.SHARED_PATH; created in onCreateView and reused
     * by onResume, which runs after it.
     */
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    private TitleBar titleBar;
    private ImageView mIvBonusDoubles;
    private LinearLayout mLlNextGradeParent;
    private TextView mTvCurrentVipPrivilege;
    private TextView mTvPromotionGrade;
    private Button mBtnBounsExchange;
    private Button mBtnAccountPay;
    private TextView mTvIsAuth;
    private ImageView mIvPromotionGrade;
    private TextView mTvMemberGrade;
    private TextView mTvAccountBlanceNum;
    private TextView mTvBonusBlanceNum;
    private TextView mTvUserName;
    private ImageView mIvUserIcon;
    private CircleProgressView mCircleBar;
    private ExpanGrideView mEgvVipEquity;
    private VipEquityAdapter vipEquityAdapter;
    private LinearLayout mLlVipAccountParent;
    private ImageView mIvMemeberGradeIcon;
    /**
     * Benefit rows from the latest successful load. The adapter is built over this list and item
     * clicks index into it by grid position, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<UserAmountModel.DataBean.LevellistBean> listdata;
    private SmartRefreshLayout mVipRefreshView;
    /**
     * Level from the last successful load, 0 before any load; sent as the vip_level extra when the
     * account area is tapped.
     */
    private int levelcurrent;
    private static final int REQUECT_CAMERA = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        // Login state is read on every call, but it only matters on the call that inflates
        // rootView.
        boolean loginbeforeState = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
        if (rootView == null) {
            //获得根View,为之后view实例化作准备
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_vip, null);
            // When not logged in, the cached layout is returned without binding any views, so
            // every view field stays null. While rootView is cached, later calls skip binding here,
            // and onResume binds it once the user has logged in.
            if (!loginbeforeState) {
                return rootView;
            }
            initVipView(rootView);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            //如果有需要，先移除parent
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * Sets up the title bar: the left image becomes a scan button and a second right icon opens
     * the billing record. It must run after initVipView has bound titleBar.
     */
    public void setTitleBar() {
        titleBar.setCenterTitle(getResources().getString(R.string.zt_vip));
        titleBar.setLeftImageBg(R.mipmap.ztmember_code);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setRightSecondMenuimg(R.mipmap.ztmember_cart);
        titleBar.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BillingRecordActivity.class);
                startActivity(intent);
            }
        });
        titleBar.setOnclickBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera permission is requested on each tap; a grant opens the QR capture screen,
                // and a denial only shows a toast.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                context.startActivity(new Intent(context, MipcaActivityCapture.class));
                            } else {
                                ToastUtil.showShort(context, "授权失败！");
                            }
                        });
            }
        });
    }


    /**
     * Binds every view field, wires listeners, builds the benefit grid and starts the first load.
     * Calling it again rebinds the same views and sends another request, which is why onResume
     * guards its call.
     */
    private void initVipView(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title);
        mIvBonusDoubles = (ImageView) view.findViewById(R.id.iv_bonus_doubles);
        mLlNextGradeParent = (LinearLayout) view.findViewById(R.id.ll_next_grade_parent);
        mTvCurrentVipPrivilege = (TextView) view.findViewById(R.id.tv_current_vip_privilege);
        mTvPromotionGrade = (TextView) view.findViewById(R.id.tv_promotion_grade);
        mBtnBounsExchange = (Button) view.findViewById(R.id.btn_bonus_exchange);
        mBtnBounsExchange.setOnClickListener(FragmentVip.this);
        mBtnAccountPay = (Button) view.findViewById(R.id.btn_account_pay);
        mBtnAccountPay.setOnClickListener(FragmentVip.this);
        mTvIsAuth = (TextView) view.findViewById(R.id.tv_is_auth);
        mIvPromotionGrade = (ImageView) view.findViewById(R.id.iv_promotion_grade);
        mTvMemberGrade = (TextView) view.findViewById(R.id.tv_member_grade);
        mTvAccountBlanceNum = (TextView) view.findViewById(R.id.tv_account_balance_num);
        mTvBonusBlanceNum = (TextView) view.findViewById(R.id.tv_bonus_balance_num);
        mTvUserName = (TextView) view.findViewById(R.id.tv_vip_account_user_name);
        mIvUserIcon = (ImageView) view.findViewById(R.id.iv_vip_account_user_icon);
        mCircleBar = (CircleProgressView) view.findViewById(R.id.mCpvAccountSchedule);
        mEgvVipEquity = (ExpanGrideView) view.findViewById(R.id.egv_vip_equity);
        mLlVipAccountParent = (LinearLayout) view.findViewById(R.id.ll_vip_account_parent);
        mLlVipAccountParent.setOnClickListener(FragmentVip.this);
        mIvMemeberGradeIcon = (ImageView) view.findViewById(R.id.iv_member_grade_icon);
        mVipRefreshView = (SmartRefreshLayout) view.findViewById(R.id.vip_refresh_view);
        // Load-more has nothing to fetch, so it is finished at once as a success; only
        // pull-to-refresh reloads data.
        mVipRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mVipRefreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netLoad(true);
            }
        });
        listdata = new ArrayList<>();
        vipEquityAdapter = new VipEquityAdapter(context, listdata);
        mEgvVipEquity.setAdapter(vipEquityAdapter);
        mEgvVipEquity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row reacts only when is_get is 1 and cishu is not "-1"; other rows ignore the
                // tap. A row with is_use 1 shows its dialog straight away with an empty code,
                // while any other row asks the server for a code first.
                final UserAmountModel.DataBean.LevellistBean levellistBean = listdata.get(position);
                if (levellistBean.getIs_get() == 1 && !levellistBean.getCishu().equals("-1")) {
                    //是否使用了
                    if (levellistBean.getIs_use() == 1) {
                        //弹框：show使用密码
                        RyDialogUtils.getInstaces(context).showVipEquityIsUseDialog(true, levellistBean, "");
                    } else {
                        //获取使用密码
                        getEquityUsePwd(levellistBean.getLevelid(), levellistBean);

                    }
                }
            }
        });
        // The first request starts as soon as the views and the grid exist; setTitleBar follows.
        netLoad(true);
        setTitleBar();
    }

    /**
     * 获取权益使用密码
     */
    private void getEquityUsePwd(int items, final UserAmountModel.DataBean.LevellistBean levellistBean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", items + "");
        ProgressSubscriber subscriber = new ProgressSubscriber<UserLevelinterestsModel>(context) {

            @Override
            public void onSuccess(UserLevelinterestsModel bean) {
                super.onSuccess(bean);
                String suijipwd = bean.getData().getSuijipwd();
                //弹框：show使用密码
                RyDialogUtils.getInstaces(context).showVipEquityIsUseDialog(false, levellistBean, suijipwd);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userLevelinterests(subscriber, map, context);
    }

    /**
     * 网络请求数据
     */
    private void netLoad(final boolean blean) {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<UserAmountModel>(context) {

            @Override
            public void onSuccess(UserAmountModel bean) {
                super.onSuccess(bean);
                // Stored before the UI update, so a tap on the account area passes the level from
                // this response.
                levelcurrent = bean.getData().getUser().getLevelcurrent();
                if (blean) {
                    listdata.clear();
                    mVipRefreshView.finishRefresh(true);
                } else {
                    mVipRefreshView.finishLoadmore(true);
                }
                // Rows are appended after the optional clear, so with blean true the grid holds
                // exactly this response's levellist.
                listdata.addAll(bean.getData().getLevellist());
                vipEquityAdapter.notifyDataSetChanged();
                upDateVipInfo(bean.getData().getUser());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (blean) {
                    // Closes the indicator as failed; the grid and the texts keep their previous
                    // content.
                    mVipRefreshView.finishRefresh(false);
                } else {
                    mVipRefreshView.finishLoadmore(false);
                }
            }
        };
        HttpMethods.getInstance().userAmount(subscriber, map, context);
    }

    /**
     * 更新会员信息
     */
    private void upDateVipInfo(UserAmountModel.DataBean.UserBean userBean) {
        // The money value is shown as received, only prefixed with ¥.
        mTvAccountBlanceNum.setText("¥" + userBean.getMoney());
        // The integral amount is parsed as a double and truncated by the cast, so a parsed value
        // of 1280.75 shows as 1280.
        mTvBonusBlanceNum.setText("" + (int) StrUtil.parseDouble(userBean.getIntegral_amount()));
        mTvMemberGrade.setText("" + userBean.getLevelname());
        mTvCurrentVipPrivilege.setText(userBean.getLevelname() + "特权");

        // Only the codes 1, 2 and 3 set the label; any other value leaves the text as it was.
        if (userBean.getIs_auth() == 1) {
            StrUtil.setText(mTvIsAuth, "已认证");
        } else if (userBean.getIs_auth() == 2) {
            StrUtil.setText(mTvIsAuth, "未认证");

        } else if (userBean.getIs_auth() == 3) {
            StrUtil.setText(mTvIsAuth, "审核中");
        }
        // The badge is shown only for isdouble 1 and is hidden, not just made invisible, for every
        // other value.
        if (userBean.getIsdouble() == 1) {
            mIvBonusDoubles.setVisibility(View.VISIBLE);
        } else {
            mIvBonusDoubles.setVisibility(View.GONE);
        }
        mTvPromotionGrade.setText("距离下一等级还差" + StrUtil.parseInt(userBean.getShorts()));


        // The ring runs from 0 to the next-level threshold and is filled with the threshold minus
        // the shortfall. For example, nextintegral_amount "5000" and shorts "1200" give a max of
        // 5000 and a progress of 3800.
        mCircleBar.setMaxProgress(StrUtil.parseInt(userBean.getNextintegral_amount()));
        mCircleBar.setProgress(StrUtil.parseInt(userBean.getNextintegral_amount()) - StrUtil.parseInt(userBean.getShorts()));
        mCircleBar.setmTxtHint1("积分");
        double parseDouble = StrUtil.parseDouble(userBean.getTotal_amount());
        L.d("", "" + parseDouble);
        // The cast binds before the division, so this is integer division: 123456.7 becomes
        // 123456, then 12, shown as "12万". A value of 100000 or less shows the whole number, so
        // 99999.9 shows as "99999".
        if (parseDouble > 100000) {
            mCircleBar.setmTxtHint3((int) parseDouble / 10000 + "万");
        } else {
            mCircleBar.setmTxtHint3((int) parseDouble + "");

        }
        // At level 5 the threshold part of the ring text is left blank.
        if (userBean.getLevelcurrent() == 5) {
            mCircleBar.setmTxtHint2("");
        } else {
            double parseDouble1 = StrUtil.parseDouble(userBean.getNextintegral_amount());
            L.d(parseDouble1 + "");
            // Above 100000 the threshold is shown in units of 10000, using the one-decimal result
            // of BigDecimalUtil.div truncated to an int, so a quotient of 15.0 for 150000 shows as
            // "/15万". Up to 100000 the truncated number is shown, for example "/8000".
            if (parseDouble1 > 100000) {
                double div = BigDecimalUtil.div(parseDouble1, 10000, 1);
                mCircleBar.setmTxtHint2("/" + (int) (div) + "万");
            } else if (parseDouble1 > 1000000) {
                double div = BigDecimalUtil.div(parseDouble1, 1000000, 1);
                mCircleBar.setmTxtHint2("/" + (int) (div) + "百万");
            } else {
                mCircleBar.setmTxtHint2("/" + (int) parseDouble1);
            }
        }

        // Runs last, so the level-specific text colors apply to the texts just written.
        setMemeberGradeIcon(userBean.getLevelcurrent());
    }


    @Override
    public void onResume() {
        super.onResume();

        boolean loginAfterState = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
        // A layout cached while logged out is bound here once the user has logged in.
        if (loginAfterState && rootView != null && titleBar != rootView.findViewById(R.id.title)) {
            initVipView(rootView);
        }
        // Any exception from the cached user info lookup or from image loading is swallowed,
        // leaving the name and avatar as they were.
        try {
            if (loginAfterState) {
                PImageLoaderUtils.getInstance().setImageHead(mIvUserIcon, UserInfoUtils.getInstaces(getActivity()).getInitData().getUserpic(), context);
                // An empty username falls back to the mobile number.
                if (!TextUtils.isEmpty(UserInfoUtils.getInstaces(getActivity()).getInitData().getUsername())) {
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).
                            getInitData()
                            .getUsername());
                } else {
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).
                            getInitData()
                            .getMobile());
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lc_left_back_all://进入扫一扫界面
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                context.startActivity(new Intent(context, MipcaActivityCapture.class));
                            } else {
                                ToastUtil.showShort(context, "授权失败！");
                            }
                        });
                break;

            // Opens the benefits screen for the level from the last successful load.
            case R.id.ll_vip_account_parent:
                Intent intent = new Intent(context, VipEquityActivity.class);
                intent.putExtra("vip_level", levelcurrent);
                startActivity(intent);
                break;
            case R.id.btn_bonus_exchange:
                //红利兑换
                startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", UrlConfig.LUCKY));
                break;
            case R.id.btn_account_pay:
                //账户充值
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * 根据不同的等级，设置不同的背景图和图标等
     */
    private void setMemeberGradeIcon(int levelcurrent) {
        switch (levelcurrent) {
            case 1:
                mCircleBar.setOuterCircleColor(Color.parseColor("#66FFFFFF"));
                mCircleBar.setInnerCircleColor(Color.parseColor("#FFFFFFFF"));
                mIvMemeberGradeIcon.setImageResource(R.mipmap.vip_grade_1);
                mLlVipAccountParent.setBackgroundResource(R.mipmap.ztmember_background_beginner);
                mTvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvIsAuth.setTextColor(Color.parseColor("#FFFFFF"));
                mTvMemberGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mTvPromotionGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mIvPromotionGrade.setImageResource(R.mipmap.ztmember_enter);
                mCircleBar.setmTxtColor1(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor2(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor3(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                mCircleBar.setOuterCircleColor(Color.parseColor("#66FFFFFF"));
                mCircleBar.setInnerCircleColor(Color.parseColor("#FFFFFFFF"));
                mIvMemeberGradeIcon.setImageResource(R.mipmap.vip_grade_2);
                mLlVipAccountParent.setBackgroundResource(R.mipmap.ztmember_background_mwmber);
                mTvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvIsAuth.setTextColor(Color.parseColor("#FFFFFF"));
                mTvMemberGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mTvPromotionGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mIvPromotionGrade.setImageResource(R.mipmap.ztmember_enter);

                mCircleBar.setmTxtColor1(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor2(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor3(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                mCircleBar.setOuterCircleColor(Color.parseColor("#66FFFFFF"));
                mCircleBar.setInnerCircleColor(Color.parseColor("#FFFFFFFF"));
                mIvMemeberGradeIcon.setImageResource(R.mipmap.vip_grade_3);
                mLlVipAccountParent.setBackgroundResource(R.mipmap.ztmember_background_gold);
                mTvUserName.setTextColor(Color.parseColor("#FFFFFF"));
                mTvIsAuth.setTextColor(Color.parseColor("#FFFFFF"));
                mTvMemberGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mTvPromotionGrade.setTextColor(Color.parseColor("#FFFFFF"));
                mIvPromotionGrade.setImageResource(R.mipmap.ztmember_enter);
                mCircleBar.setmTxtColor1(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor2(Color.parseColor("#FFFFFF"));
                mCircleBar.setmTxtColor3(Color.parseColor("#FFFFFF"));
                break;
            case 4:
                mCircleBar.setOuterCircleColor(Color.parseColor("#66FFFFFF"));
                mCircleBar.setInnerCircleColor(Color.parseColor("#4D848484"));
                mIvMemeberGradeIcon.setImageResource(R.mipmap.vip_grade_4);
                mLlVipAccountParent.setBackgroundResource(R.mipmap.ztmember_background_platinun);
                mTvUserName.setTextColor(Color.parseColor("#474646"));
                mTvIsAuth.setTextColor(Color.parseColor("#474646"));
                mTvMemberGrade.setTextColor(Color.parseColor("#474646"));
                mTvPromotionGrade.setTextColor(Color.parseColor("#474646"));
                mIvPromotionGrade.setImageResource(R.mipmap.public_enter);
                mCircleBar.setmTxtColor1(Color.parseColor("#474646"));
                mCircleBar.setmTxtColor2(Color.parseColor("#474646"));
                mCircleBar.setmTxtColor3(Color.parseColor("#474646"));
                break;
            case 5:
                mCircleBar.setOuterCircleColor(Color.parseColor("#E6FFFFFF"));
                mCircleBar.setInnerCircleColor(Color.parseColor("#4D3C5C78"));
                mIvMemeberGradeIcon.setImageResource(R.mipmap.vip_grade_5);
                mLlVipAccountParent.setBackgroundResource(R.mipmap.ztmember_background_diamond);
                mTvUserName.setTextColor(Color.parseColor("#474646"));
                mTvIsAuth.setTextColor(Color.parseColor("#474646"));
                mTvMemberGrade.setTextColor(Color.parseColor("#474646"));
                mTvPromotionGrade.setTextColor(Color.parseColor("#474646"));
                mIvPromotionGrade.setImageResource(R.mipmap.public_enter);
                mCircleBar.setmTxtColor1(Color.parseColor("#474646"));
                mCircleBar.setmTxtColor2(Color.parseColor("#474646"));
                mCircleBar.setmTxtColor3(Color.parseColor("#474646"));
                // Matches the blank threshold text that upDateVipInfo sets for level 5.
                mLlNextGradeParent.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

}
