/*
 * Builds and shows the app's modal dialogs, a bottom pop-up grid and two-option chooser sheets,
 * and runs the network requests that some of them depend on, all from one shared instance.
 * getInstaces saves the latest Context in a static field, and the show methods inflate their
 * layouts against it. Each show method wires its buttons either to plain dismiss handlers or to
 * DialogClick wrappers that pass taps on to caller listeners, then shows the dialog and usually
 * registers it with DialogManger. The two payment flows first fetch the balance, then choose
 * between a pay-by-balance dialog, a recharge dialog and a third-party dialog, and report the
 * user's choice through OnPayClickListener, OnHtmlToAppPayListener or OnToPayThridDialogListener.
 * Those listeners, OnCheckListener and several dialog references are fields on the single
 * instance, so a caller must set its listener before opening the dialog that fires it, and the
 * most recent setter wins for every screen.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.BtnPopGridAdapter;
import co.cymebex.mian.adapter.CarListAdapter;
import co.cymebex.mian.adapter.GiftListAdapter;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.DialogClick;
import co.cymebex.mian.model.OnDialogDissmissListener;
import co.cymebex.mian.model.OnDialogEdittextListener;
import co.cymebex.mian.model.OnEditInputListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.model.OnUserCarClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.home.bean.UserGifNotice;
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;
import co.cymebex.mian.ui.media.OpenMediaActivity;
import co.cymebex.mian.ui.park.activity.ParkOrderInfoActivity;
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.ui.usedcar.bean.SellInfo;
import co.cymebex.mian.ui.user.adapter.UserNoticeInfoAdapter;
import co.cymebex.mian.ui.user.bean.UserNoticeInfoModel;
import co.cymebex.mian.ui.user.ui.InputPhoneCodeActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.view.ExpandListView;
import co.cymebex.mian.view.SelectDialog;
import co.cymebex.mian.view.monindicator.MonIndicator;

import com.mireren.bean.BaseModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.model.MOnItemClickListener;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.MyOnItemClickListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DialogManger;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.MLImageViewR;
import com.mireren.widget.NoScrollGridView;
import com.mireren.widget.PayPwdEditText;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import co.cymebex.mian.bean.WZcar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is shared by every caller. Its fields hold dialog references that click handlers
 * read back, plus the listeners that the payment and password dialogs fire. Anything stored here
 * stays in place between calls and between screens until another call overwrites it.
 */
public class RyDialogUtils {
    /**
     * Rewritten by every getInstaces call, so a dialog built later uses whichever Context was
     * passed last, not the one current when the instance was created.
     */
    static Context context;
    /**
     * Created lazily on the first getInstaces call and never reset afterwards.
     */
    public static RyDialogUtils ryDialogUtils;
    /**
     * The dialogs kept in fields here are each stored by the method that builds them and then
     * dismissed through the field by that dialog's own click handlers, which read the field at tap
     * time.
     */
    LCDialog giftDialog;
    LCDialog lcDialogNoBalance;
    LCDialog lcDialogBalance;
    LCDialog lcDialogOtherPay;
    /**
     * Left null until showGetCoupon runs; that method builds a new helper on each call before
     * reading the login flag from it.
     */
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
    LCDialog lcDialogPaypassWord;
    private LCDialog paydialog;
    private LCDialog couponNewCarUser;

    /**
     * The argument is ignored. Dialogs get their Context only from the static field, which
     * getInstaces fills.
     */
    public RyDialogUtils(Context context) {
    }

    /**
     * Saves contexts into the static field on every call, including when the instance already
     * exists, and then returns the single instance. Call it with the current screen's Context
     * right before showing a dialog, so the new dialog attaches to that screen.
     */
    public static RyDialogUtils getInstaces(Context contexts) {
        context = contexts;
        // The instance is built only once; later calls update just the Context.
        if (ryDialogUtils == null) {
            ryDialogUtils = new RyDialogUtils(contexts);

        }
        return ryDialogUtils;
    }

    //抢券次数上线
    public void qiangQuanCiShuShangXian(final MyOnCliclListener listener) {
        // The layout is inflated with no parent, so its root view becomes the whole dialog
        // content, and each child view is looked up in that root.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qiangquan_cishu_shangxian, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        // Outside taps do not close this dialog, so the close icon and the button are the only
        // ways out.
        lcDialog.setCanceledOnTouchOutside(false);
        ImageView titleBg = (ImageView) view.findViewById(R.id.title_bg);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView des = (TextView) view.findViewById(R.id.des);
        Button button = (Button) view.findViewById(R.id.btn);

        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.cishushangxian, titleBg, context);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        // Fixed two-line text; the newline separates the limit notice from the request to leave
        // the chance to other users.
        StrUtil.setText(des, "您的抢券次数已达上限\n请把机会留给其他车友");
        // The button tap reaches the caller through a DialogClick that is given both this dialog
        // and the listener. The close icon uses its own handler, which only dismisses.
        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(listener);
        button.setOnClickListener(click);
        lcDialog.show();
        // Each dialog is handed to DialogManger.addDialogs after show. Methods below that skip
        // this step are noted where they appear.
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    //新用户
    public void showNewUser(List<UserGifNotice> lists) {
        // Lists the vouchers granted to a new user and offers a shortcut to the coupon screen.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_newuser, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);
        ImageView top_view = (ImageView) view.findViewById(R.id.top_view);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        // The RecyclerView shows every voucher; its row layout is dialog_newuser_listview.
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView);
        TextView look = (TextView) view.findViewById(R.id.look);

        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.tanchuang4, top_view, context);
        // A RecyclerView lays out nothing without a layout manager, so this must be set before any
        // rows can appear.
        listView.setLayoutManager(new LinearLayoutManager(context));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // Logs each voucher before binding. lists must not be null, because size() is called on it
        // directly.
        for (int i = 0; i < lists.size(); i++) {
            L.e(lists.get(i).toString());
        }

        // CommonAdapter inflates one row per UserGifNotice, and convert fills that row's price and
        // title views for each position.
        CommonAdapter<UserGifNotice> lcAdapter = new CommonAdapter<UserGifNotice>(context, R.layout.dialog_newuser_listview, lists) {
            @Override
            protected void convert(ViewHolder holder, UserGifNotice userGifNotice, int position) {
                L.e("适配器中的数据：" + userGifNotice.toString());
                TextView price = holder.getView(R.id.price);
                TextView title = holder.getView(R.id.title);
                // StrUtil.setText receives the raw price string; no currency formatting is applied
                // here.
                StrUtil.setText(price, userGifNotice.getVoucher_price());
                StrUtil.setText(title, userGifNotice.getVoucher_title());
            }
        };
        listView.setAdapter(lcAdapter);

        // The look link leaves the dialog and opens the user's coupon list.
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                // Dismisses first and then starts MineCouponActivity from the shared Context, so
                // the dialog is gone when the new screen appears.
                context.startActivity(new Intent(context, MineCouponActivity.class));
            }
        });

        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    //没有wiFi提示框
    public void showNoWiFiDialog(String s, MyOnCliclListener listener) {
        // Two-button prompt shown when there is no WiFi; the caller supplies the whole message
        // text.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_nowifi, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);
        TextView des = (TextView) view.findViewById(R.id.des);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        Button btn_right = (Button) view.findViewById(R.id.btn_right);

        // s is shown exactly as passed, so the caller builds the full prompt.
        StrUtil.setText(des, s);

        // The left button only closes the dialog; the right button carries the caller's action.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // The right button goes through DialogClick, which receives this dialog together with the
        // caller's listener.
        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(listener);
        btn_right.setOnClickListener(click);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    //手机管家
    public void showCallPhoneManager(String phone, String headUrl,String content, final OnAdapterToastListener onAdapterToastListener) {
        // Shows a contact card with an avatar, a formatted phone number and a note, and can call
        // that number.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_callpphonemanager, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        ImageView hand = (ImageView) view.findViewById(R.id.hand);
        TextView phoneV = (TextView) view.findViewById(R.id.phone);
        TextView contentV = (TextView) view.findViewById(R.id.content);
        TextView callphone = (TextView) view.findViewById(R.id.callphone);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        // One handler serves both cancel and close, because both of them only dismiss.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        };
        cancel.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);

        // The avatar is loaded from headUrl, not from a local resource.
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(headUrl, hand, context);
        // FormatCheckUtils formats the phone number for display only; the call button below dials
        // the unformatted phone value.
        StrUtil.setText(phoneV, FormatCheckUtils.getFormatPhoneNumberLine(phone));
        StrUtil.setText(contentV,content);
        //确认呼叫
        callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls through AppTools.noViewCall with the raw number and passes the toast
                // listener on. This handler does not dismiss, so the dialog stays open after the
                // call starts.
                AppTools.noViewCall(context, phone, onAdapterToastListener);
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Shows the result of a coupon grab. A status of "1" or "3" counts as success and shows the
     * success image with the check-coupon and confirm buttons. Any other value, including null,
     * shows the failure image and only the top confirm button.
     */
    public void showQiangQuan(String status, String hint) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_vip_qiangquan, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView hintT = (TextView) view.findViewById(R.id.hint);

        Button affirm_top = (Button) view.findViewById(R.id.affirm_top);
        Button affirm = (Button) view.findViewById(R.id.affirm);
        Button check_coupon = (Button) view.findViewById(R.id.check_coupon);

        // equals is called on the constant, so a null status safely falls into the failure branch.
        if ("1".equals(status) || "3".equals(status)) {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success_img, icon, context);

            check_coupon.setVisibility(View.VISIBLE);
            affirm.setVisibility(View.VISIBLE);
            affirm_top.setVisibility(View.GONE);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.fail_img, icon, context);

            check_coupon.setVisibility(View.GONE);
            affirm.setVisibility(View.GONE);
            affirm_top.setVisibility(View.VISIBLE);
        }

        // Opens the coupon list first and then closes the dialog.
        check_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MineCouponActivity.class));
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        // affirm and affirm_top both only dismiss; which one the user can see depends on the
        // status branch above.
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        // The single confirm button for the failure case.
        affirm_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        StrUtil.setText(hintT, hint);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Shows one membership coupon benefit. state selects the button's label and background: "1"
     * claim, "2" grab, "3" go complete birthday info, and any other value, including null, a grey
     * not-yet-available button.
     */
    public void showVipBenefits(String title, String couponName, String num, String des, String state, final MyOnCliclListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_vip_benefits, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);

        ImageView titleBg = (ImageView) view.findViewById(R.id.title_bg);
        TextView titleT = (TextView) view.findViewById(R.id.title);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        TextView couponNameT = (TextView) view.findViewById(R.id.coupon_name);
        TextView couponNum = (TextView) view.findViewById(R.id.coupon_num);
        TextView desT = (TextView) view.findViewById(R.id.des);
        Button btn = (Button) view.findViewById(R.id.btn);

        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.tanchuanglan, titleBg, context);
        StrUtil.setText(titleT, title);

        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.tanchuangquan, icon, context);
        StrUtil.setText(couponNameT, couponName);
        StrUtil.setText(couponNum, num);
        StrUtil.setText(desT, des);
        //立即领取：领取,疯狂抢劵:抢券,待激活：去完善生日信息
        if ("1".equals(state)) {//领取
            btn.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector);
            StrUtil.setText(btn, "领取");
        } else if ("2".equals(state)) {//抢券
            btn.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector);
            StrUtil.setText(btn, "抢券");
        } else if ("3".equals(state)) {//激活
            btn.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector);
            StrUtil.setText(btn, "去完善生日信息");
        } else {//未到领取时间
            btn.setBackgroundResource(R.drawable.btn_radius100_stroke_dcdcdc_solid_dcdcdc);
            StrUtil.setText(btn, "未到领取时间");
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // The caller's listener gets taps in every state, including the grey not-yet-available
        // one, so the listener has to check state itself before acting.
        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(listener);
        btn.setOnClickListener(click);

        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Information dialog with a title and a body; the confirm button and the close icon both only
     * dismiss.
     */
    public void showJinChangNumSay(String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_jinchang_num_say, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);
        ImageView bg = (ImageView) view.findViewById(R.id.bg);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        Button affirm = (Button) view.findViewById(R.id.affirm);

        TextView titleT = (TextView) view.findViewById(R.id.title_des);
        TextView contentT = (TextView) view.findViewById(R.id.content);

        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.tanchuanglan, bg, context);

        StrUtil.setText(contentT, content);
        StrUtil.setText(titleT, title);

        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Opens the coupon-code entry dialog, but only for a logged-in user.
     */
    public void showGetCoupon(final OnDialogEdittextListener onDialogEdittextListener) {
        // A new helper is built on every call from AppConfig.SHARED_PATH and kept in the field.
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        // Unless the stored ISLOGIN flag reads true, the user is sent to LoginActivity with type
        // "home" and no dialog is built or shown.
        if (!sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_getcoupon, null);
            final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
            lcDialog.setCanceledOnTouchOutside(false);
            View close = view.findViewById(R.id.close);
            final EditText getquan = (EditText) view.findViewById(R.id.getquan);
            Button affirm = (Button) view.findViewById(R.id.affirm);
            Button go_store = (Button) view.findViewById(R.id.go_store);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lcDialog.isShowing()) {
                        lcDialog.dismiss();
                    }
                }
            });
            // The confirm button does not dismiss by itself. It passes the EditText and the dialog
            // to the listener, which reads the code and decides when to close.
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the listener is null, tapping confirm does nothing and the dialog stays
                    // open.
                    if (onDialogEdittextListener != null) {
                        onDialogEdittextListener.onGetEdittext(getquan, lcDialog);
                    }
                }
            });
            // go_store calls the listener's onDismiss before closing the dialog, so the caller can
            // navigate away first.
            go_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogEdittextListener != null) {
                        // A null listener still lets the dialog close below; only the callback is
                        // skipped.
                        onDialogEdittextListener.onDismiss();
                    }
                    if (lcDialog.isShowing()) {
                        lcDialog.dismiss();
                    }

                }
            });
            lcDialog.show();
            DialogManger.getInstance().addDialogs(lcDialog);
        }

    }

    /**
     * Shows the user's cars as swipeable cards, with an add-car card at the end while the list
     * holds fewer than six cars. type "7" shows every card unselected and lets any card be picked.
     * position, when above zero, sets the starting page. The list in userCar is changed in place
     * when a card is picked.
     */
    public void showViewPagerDialog(final UserCar userCar, final OnUserCarClickListener onUserCarClickListener, final String type, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_viewpager, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
        // The anonymous adapter reads userCar's list on every call, so it always reflects the
        // current list, including default flags changed by a tap.
        vp.setAdapter(new PagerAdapter() {
            // Page count is the list size plus one add-car page, except at exactly six cars, where
            // no add page is offered. For example, three cars give four pages and six cars give
            // six.
            @Override
            public int getCount() {
                //需要增加一辆车
                return userCar.getData().getList().size() == 6 ? userCar.getData().getList().size() : userCar.getData().getList().size() + 1;
            }

            // Each page object is the inflated child view itself, so comparing identities is
            // enough.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Builds one page on demand; ViewPager calls this for each position as it comes into
            // range.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View child;
                // The position equal to the list size is the add-car page. With six cars that
                // position is never requested, because getCount stops at six.
                if (position == userCar.getData().getList().size()) {//最后一页为添加车辆
                    child = LayoutInflater.from(context).inflate(R.layout.layout_car_info_add_dialog, null);
                    ImageView iv_add_car = (ImageView) child.findViewById(R.id.iv_add_car);
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.add_car, iv_add_car, context);
                    // Tapping the add page opens the license photo screen with the same type,
                    // closes the dialog and then calls onfinish on the listener.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // type is passed on as an extra, so the license screen can tell which
                            // flow it came from.
                            context.startActivity(new Intent(context, PicLicenseActivity.class).putExtra("type", type));
                            lcDialog.dismiss();
                            onUserCarClickListener.onfinish();
                        }
                    });
                } else {
                    child = LayoutInflater.from(context).inflate(R.layout.layout_car_info_dialog, null);
                    GlideImageView brand_icon = (GlideImageView) child.findViewById(R.id.brand_icon);
                    TextView tv_plate_number = (TextView) child.findViewById(R.id.tv_plate_number);
                    TextView tv_brand_name = (TextView) child.findViewById(R.id.tv_brand_name);
                    TextView tv_car_type = (TextView) child.findViewById(R.id.tv_car_type);
                    TextView tv_upkeep_last_time = (TextView) child.findViewById(R.id.tv_upkeep_last_time);

                    ImageView state = (ImageView) child.findViewById(R.id.state);
                    // Fetched once per page. The click handler below keeps this reference and
                    // changes its default flag.
                    final UserCar.DataBean.ListBean listBean = userCar.getData().getList().get(position);
                    // With type "7" every card shows the unselected icon. Otherwise the card whose
                    // is_default is "1" shows the selected icon.
                    if ("7".equals(type)) {
                        state.setImageResource(R.mipmap.car_no_select);
                    } else {
                        if ("1".equals(listBean.getIs_default())) {//默认显示
                            state.setImageResource(R.mipmap.car_select);
                        } else {
                            state.setImageResource(R.mipmap.car_no_select);
                        }
                    }
                    // setCircle is called before loadImage, so the brand icon is cropped to a
                    // circle; the gray drawable is the placeholder.
                    brand_icon.setCircle(true);
                    brand_icon.loadImage(listBean.getBrand_img(), R.drawable.gray);
                    // Puts a space after the first and after the second character, so "XY12345"
                    // becomes "X Y 12345". A plate shorter than two characters throws on substring
                    // and a null plate throws on the first call; in both cases the catch shows the
                    // value unchanged.
                    try {
                        String plate_number = listBean.getPlate_number();
                        StrUtil.setText(tv_plate_number, plate_number.substring(0, 1) + " " + plate_number.substring(1, 2) + " " + plate_number.substring(2, plate_number.length()));
                    } catch (Exception e) {
                        StrUtil.setText(tv_plate_number, listBean.getPlate_number());
                    }
                    StrUtil.setText(tv_brand_name, listBean.getBrand_name());
                    StrUtil.setText(tv_car_type, listBean.getCart_serise());

                    // TextUtils.isEmpty already covers null. Both empty cases show the fixed label
                    // followed by a no-information placeholder.
                    if (listBean.getService_time() == null || TextUtils.isEmpty(listBean.getService_time())) {
                        StrUtil.setText(tv_upkeep_last_time, "上次保养时间：" + "暂无信息");
                    } else {
                        StrUtil.setText(tv_upkeep_last_time, "上次保养时间：" + listBean.getService_time());
                    }
                    // The handler reads the default flag when tapped, not when the page was built.
                    // So after another card becomes default, tapping this card picks it again.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the car that is already default does nothing and leaves the
                            // dialog open, except for type "7", where any tapped car is chosen.
                            if ("7".equals(type) || !"1".equals(listBean.getIs_default())) {
                                //清除全部的默认状态
                                for (int i = 0; i < userCar.getData().getList().size(); i++) {
                                    userCar.getData().getList().get(i).setIs_default("0");
                                }
                                // The tapped car is marked only after every flag is cleared, so
                                // exactly one car is default. The listener then gets the car and
                                // the already updated list, and the dialog closes last.
                                listBean.setIs_default("1");
                                onUserCarClickListener.onCarClick(listBean);
                                lcDialog.dismiss();
                            }
                        }
                    });
                }
                // Pages are added to the container here and removed in destroyItem; ViewPager
                // calls both as pages enter and leave its cached range.
                container.addView(child);
                return child;
            }

            // Removes the same view object that instantiateItem returned for this position.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Page widths are fractions of the pager width: 0.42 for the add-car page and 0.85 for
            // car cards, so the next card shows at the edge.
            @Override
            public float getPageWidth(int position) {
                return position == userCar.getData().getList().size() ? 0.42f : 0.85f;
            }
        });
        // Page zero is already the default, so only positive positions call setCurrentItem;
        // ViewPager clamps a position past the last page to the last page.
        if (position > 0) {
            vp.setCurrentItem(position);//跳转到指定位置
        }
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
        // The window is adjusted after show so the dialog spans the full screen width with no
        // decor padding; the fractional page widths are measured against that width.
        Window window = lcDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width with content height makes the pager as wide as the screen and only as tall as
        // its cards.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);
    }

    //重要消息通知
    public void showDialogNotifyMessage(MyOnCliclListener listener, DialogInterface.OnDismissListener onDismissListener) {
        // Asks the user to turn on push notifications; the title and the three lines of benefits
        // are fixed text.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_notify_message, null);
        LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);

        ImageView iv_title_icon = (ImageView) view.findViewById(R.id.iv_title_icon);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.dialog_notify_message_icon, iv_title_icon, context);

        Button btnToOpen = (Button) view.findViewById(R.id.btn_to_open);
        ImageView iv_exit = (ImageView) view.findViewById(R.id.iv_exit);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        StrUtil.setText(tv_title, "开启消息推送通知");
        StrUtil.setText(tv_content, "优惠活动推送\n掌握订单状态\n违章、保养、保险及时提醒");

        // The open button goes to the caller's listener through DialogClick, and the exit icon
        // only dismisses.
        DialogClick click = new DialogClick(dialog);
        click.setMyOnCliclListener(listener);
        btnToOpen.setOnClickListener(click);
        // The dialog is captured as an effectively final local, so this inner class can close it.
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The caller's dismiss listener runs however the dialog closes, including through the open
        // button. This dialog is shown without being registered with DialogManger.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    /**
     * Shows one line of text that is itself the action. Tapping the text goes to the listener,
     * while cancel only dismisses.
     */
    public void showBlueCenterText(String content, final MyOnCliclListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_blue_center_text, null);
        LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);

        TextView tv_content = (TextView) view.findViewById(R.id.content);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);


        StrUtil.setText(tv_content, content);
        DialogClick click = new DialogClick(dialog);
        click.setMyOnCliclListener(listener);
        // The click target is the content view, not a separate button, so the whole message area
        // reacts to taps.
        tv_content.setOnClickListener(click);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * Confirms cancelling a maintenance reservation. The left button carries the caller's action
     * and the right button only closes.
     */
    public void showUpkeepReservationCancel(MyOnCliclListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_unkeep_reservation_cancel, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        Button btn_right = (Button) view.findViewById(R.id.btn_right);

        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(listener);
        // The cancel action is on btn_left; swapping the buttons in the layout would swap which
        // one acts.
        btn_left.setOnClickListener(click);

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Requests the user's cars and, on success, opens showViewPagerDialog in type "7" mode on the
     * first page. On failure only the toast listener is told.
     */
    public void getExistCarInfo(final OnUserCarClickListener onUserCarClickListener, final OnAdapterToastListener onAdapterToastListener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // Posts type "1" to USER_CAR_INFO under request code 1040; UserCar.class, the last
        // argument, is the type the reply model is expected to have.
        CallServer.getInstance().request(context, 1040, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_CAR_INFO, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The model is cast to the class that was requested, so a different model type
                // would throw here.
                UserCar userCar = (UserCar) model;
                // Type "7" makes every card start unselected, and position 0 skips setCurrentItem.
                showViewPagerDialog(userCar, onUserCarClickListener, "7", 0);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // A null toast listener means a failed request leaves no trace on screen.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, true, UserCar.class);
    }

    /**
     * Message dialog without a title. The caller supplies the confirm label, the exit area only
     * dismisses, and the confirm text goes to the listener.
     */
    public void showDialogNoTitle(String notifyMsg, String affirmContent, final MyOnCliclListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_notitle, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView content = (TextView) view.findViewById(R.id.content);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        StrUtil.setText(content, notifyMsg);
        StrUtil.setText(affirm, affirmContent);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // The variable named path is a DialogClick like the others; it links the confirm text to
        // the caller's listener.
        DialogClick path = new DialogClick(lcDialog);
        path.setMyOnCliclListener(listener);
        affirm.setOnClickListener(path);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Shows the reminder settings for one category: userType "1" maintenance, "2" insurance, "3"
     * violations. Any other value keeps the layout's own title. The rows are drawn by
     * UserNoticeInfoAdapter, which also gets the type and the toast listener.
     */
    public void showUserNoticeInfo(String userType, final List<UserNoticeInfoModel.DataBean> list, final OnAdapterToastListener onAdapterToastListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_user_notice_info, null);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView titleT = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // equals on the constant lets a null userType fall through without throwing.
        if ("1".equals(userType)) {
            StrUtil.setText(titleT, "保养提醒设置");
        } else if ("2".equals(userType)) {
            StrUtil.setText(titleT, "保险提醒设置");
        } else if ("3".equals(userType)) {
            StrUtil.setText(titleT, "违章提醒设置");
        }

        listView.setLayoutManager(new LinearLayoutManager(context));
        // setHasFixedSize and disabling nested scrolling keep the list from resizing the dialog
        // with its content and from competing with a parent for scroll gestures.
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);

        UserNoticeInfoAdapter lcAdapter = new UserNoticeInfoAdapter(context, R.layout.item_dialog_user_notice_info, list, userType, onAdapterToastListener);
        // LoadMoreWrapper wraps the adapter, and the RecyclerView is given the wrapper, not the
        // inner adapter.
        LoadMoreWrapper<UserNoticeInfoModel.DataBean> wrapper = new LoadMoreWrapper<>(lcAdapter);
        listView.setAdapter(wrapper);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Maintenance reminder for one plate with two caller actions: go_maintain and later_remind.
     * The exit area and cancel only dismiss.
     */
    public void showInfoMaintian(String plateNumber, String day, String mail, MyOnCliclListener listener, MyOnCliclListener laterListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_maintain, null);
        TextView titleT = (TextView) view.findViewById(R.id.title);
        TextView plateNumberT = (TextView) view.findViewById(R.id.plate_number);
        TextView cyCle_d = (TextView) view.findViewById(R.id.cycle_mileage);

        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button go_maintain = (Button) view.findViewById(R.id.go_maintain);

        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView later_remind = (TextView) view.findViewById(R.id.later_remind);

        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // go_maintain and later_remind each get their own DialogClick, because a DialogClick holds
        // a single listener.
        DialogClick path = new DialogClick(lcDialog);
        path.setMyOnCliclListener(listener);
        go_maintain.setOnClickListener(path);

        // The remind-later tap goes to laterListener, so the caller can schedule the next
        // reminder.
        DialogClick laterPath = new DialogClick(lcDialog);
        laterPath.setMyOnCliclListener(laterListener);

        later_remind.setOnClickListener(laterPath);

        StrUtil.setText(titleT, "您的爱车该保养了~");
        StrUtil.setText(plateNumberT, plateNumber);
        // Built from the raw strings: day "30" and mail "5000" give "上次保养30 天前，保养里程5000公里". Nulls
        // would appear as the text "null".
        StrUtil.setText(cyCle_d, "上次保养" + day + " 天前，保养里程" + mail + "公里");

        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Insurance renewal prompt with an advertisement image. The renew button and the image area
     * each go to their own listener, and the exit area only dismisses.
     */
    public void showInfoInsurance(Activity activity, String title, String subhead, String content, String imgUrl, final MyOnCliclListener listener, MyOnCliclListener adsListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_insurance, null);
        TextView titleT = (TextView) view.findViewById(R.id.title);
        TextView subheadT = (TextView) view.findViewById(R.id.subhead);
        TextView contentT = (TextView) view.findViewById(R.id.content);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        Button xubao = (Button) view.findViewById(R.id.xubao);
        MLImageViewR ads_img = (MLImageViewR) view.findViewById(R.id.ads_img);
        RelativeLayout ads_re = (RelativeLayout) view.findViewById(R.id.ads_re);

        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        // xubao is the renew button and goes to listener; the advert area goes to adsListener.
        DialogClick path = new DialogClick(lcDialog);
        path.setMyOnCliclListener(listener);
        xubao.setOnClickListener(path);

        // The whole ads_re container is clickable, not just the image inside it.
        DialogClick ads_path = new DialogClick(lcDialog);
        ads_path.setMyOnCliclListener(adsListener);
        ads_re.setOnClickListener(ads_path);

        StrUtil.setText(titleT, title);
        StrUtil.setText(subheadT, subhead);
        StrUtil.setText(contentT, content);

        // The advert image is loaded from imgUrl with center crop, so it fills its frame and may
        // be cut off at the edges.
        PImageLoaderUtils.getInstance().displaycenterCrop(imgUrl, ads_img, context);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Uses the same layout as showInfoClose but keeps the layout's own button labels; only the
     * three text lines come from the caller.
     */
    public void showInfoReminder(String title, String subhead, String content, MyOnCliclListener listener, MyOnCliclListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_close, null);
        TextView titleT = (TextView) view.findViewById(R.id.title);
        TextView subheadT = (TextView) view.findViewById(R.id.subhead);
        TextView contentT = (TextView) view.findViewById(R.id.content);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        StrUtil.setText(titleT, title);
        StrUtil.setText(subheadT, subhead);
        StrUtil.setText(contentT, content);

        // Confirm and cancel each go to their own listener through separate DialogClick objects.
        DialogClick path = new DialogClick(lcDialog);
        path.setMyOnCliclListener(listener);
        affirm.setOnClickListener(path);

        // cancelListener is called for the cancel text; the exit area only dismisses and calls
        // neither listener.
        DialogClick cancelPath = new DialogClick(lcDialog);
        cancelPath.setMyOnCliclListener(cancelListener);
        cancel.setOnClickListener(cancelPath);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Two-choice dialog whose button labels come from affirms and cancels. listener handles the
     * view labelled affirms, and cancelListener the view labelled cancels.
     */
    public void showInfoClose(String title, String subhead, String content, MyOnCliclListener listener, MyOnCliclListener cancelListener, String affirms, String cancels) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_close, null);
        TextView titleT = (TextView) view.findViewById(R.id.title);
        TextView subheadT = (TextView) view.findViewById(R.id.subhead);
        TextView contentT = (TextView) view.findViewById(R.id.content);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        StrUtil.setText(titleT, title);
        StrUtil.setText(subheadT, subhead);
        StrUtil.setText(contentT, content);
        // Labels are set on the views by position, so whatever text is passed as affirms appears
        // on the affirm view, whatever its meaning.
        StrUtil.setText(affirm, affirms);
        StrUtil.setText(cancel, cancels);

        DialogClick path = new DialogClick(lcDialog);
        path.setMyOnCliclListener(listener);
        affirm.setOnClickListener(path);

        DialogClick cancelPath = new DialogClick(lcDialog);
        cancelPath.setMyOnCliclListener(cancelListener);
        cancel.setOnClickListener(cancelPath);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Notice that a parking order payment failed. The exit area and confirm both only dismiss, and
     * outside taps are ignored.
     */
    public void showParkOrderFailure() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_park_order_failure, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        DialogManger.getInstance().addDialogs(lcDialog);
        lcDialog.setCanceledOnTouchOutside(false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        Button confirm = (Button) view.findViewById(R.id.confirm);

        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.park_order_pay_failure, img, context);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Holds the loading dialog opened by showParkOrderIsInvalid(true), so a later call with false
     * can close it.
     */
    private LCDialog parkOrderInvalidDialog;

    /**
     * With isShow true, a new loading dialog is shown, remembered in the field and registered.
     * With false, the remembered dialog is dismissed if it is showing and the field is cleared;
     * the dialog built during that call is neither shown nor registered.
     */
    public void showParkOrderIsInvalid(boolean isShow) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_park_order_is_invalid, null);
        LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);
        dialog.setCanceledOnTouchOutside(false);
        MonIndicator monIndicator = (MonIndicator) view.findViewById(R.id.monIndicator);
        // The indicator receives three color values, one per dot.
        monIndicator.setColors(new int[]{R.color.black_4a4a4a, R.color.black_4a4a4a, R.color.black_4a4a4a});
        // The view and dialog are built before this check, whichever branch follows.
        if (isShow) {
            dialog.show();
            parkOrderInvalidDialog = dialog;
        } else {
            // Guarded so a false call with nothing remembered, or with a dialog already closed,
            // does nothing but clear the field.
            if (parkOrderInvalidDialog != null && parkOrderInvalidDialog.isShowing()) {
                parkOrderInvalidDialog.dismiss();
            }
            parkOrderInvalidDialog = null;
            return;
        }
        DialogManger.getInstance().addDialogs(dialog);
    }

    //显示停车订单进行中的车牌号
    public void showUnfinishedOrderPlatenumber(String platenumbers, final String store_id) {
        // Lists the plates with parking orders still in progress at a store, each linking to its
        // order details.
        View view = LayoutInflater.from(context).inflate(R.layout.unfinished_order_platen_number, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        lcDialog.setCanceledOnTouchOutside(false);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView order_num = (TextView) view.findViewById(R.id.order_num);
        TextView single_order = (TextView) view.findViewById(R.id.single_order);
        TextView single_check = (TextView) view.findViewById(R.id.single_check);
        ExpandListView expandListView = (ExpandListView) view.findViewById(R.id.listview);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // A null or empty string returns before show, so no dialog appears and nothing is
        // registered.
        if (platenumbers == null || platenumbers.isEmpty()) {
            return;
        }
        // Plates arrive comma-separated: "A,B,C" gives three entries. String.split drops trailing
        // empty parts, so "A," gives one entry and takes the single-plate layout.
        final String[] platenumber = platenumbers.split(",");
        // Exactly one plate uses the single text with its own check link; more than one plate uses
        // the list.
        if (platenumber.length == 1) {//显示单个车牌号
            single_order.setVisibility(View.VISIBLE);
            single_check.setVisibility(View.VISIBLE);
            expandListView.setVisibility(View.GONE);
            StrUtil.setText(single_order, platenumber[0]);
            single_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order details for that plate with the store id, then closes the
                    // dialog.
                    context.startActivity(new Intent(context, ParkOrderInfoActivity.class).putExtra("plate_numbers", platenumber[0]).putExtra("store_id", store_id));
                    lcDialog.dismiss();
                }
            });

        } else if (platenumber.length > 1) {//显示多个车牌号
            single_order.setVisibility(View.GONE);
            single_check.setVisibility(View.GONE);
            expandListView.setVisibility(View.VISIBLE);
            // An ArrayAdapter shows each plate as one row of the item_textview_3b9ff7 layout, in
            // the order they were split.
            expandListView.setAdapter(new ArrayAdapter(context, R.layout.item_textview_3b9ff7, platenumber));
            // The row position indexes straight into the split array, because the adapter was
            // built from that same array.
            expandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    context.startActivity(new Intent(context, ParkOrderInfoActivity.class).putExtra("plate_numbers", platenumber[position]).putExtra("store_id", store_id));
                    lcDialog.dismiss();
                }
            });
        }

        // The count is the split length, so three plates give "您有3个停车订单进行中~".
        StrUtil.setText(order_num, "您有" + platenumber.length + "个停车订单进行中~");
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Edit dialog prefilled with content. Confirm passes the trimmed text to onEditInputListener
     * and then closes; the exit area and cancel only dismiss.
     */
    public void showInputDialog(String title, String content, final OnEditInputListener onEditInputListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input_name, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        Button btn_cancal = (Button) view.findViewById(R.id.btn_cancal);
        Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);

        final EditText mEtInput = (EditText) view.findViewById(R.id.et_input);

        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);

        StrUtil.setText(tv_title, title);
        mEtInput.setText(content);

        btn_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before delivery: "  abc " is sent as "abc", and blank input is sent as
                // an empty string, not blocked. onEditInputListener must not be null.
                String inputContent = mEtInput.getText().toString().trim();
                onEditInputListener.onInputContent(inputContent);
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        btn_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Update-style dialog with only a title; both buttons just dismiss.
     */
    public void showDialogInfo(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView titleV = (TextView) view.findViewById(R.id.title);
        StrUtil.setText(titleV, title);

        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * 说明
     *
     * @param title
     * @param finish 是否关闭当前页面是关闭
     */
    public void showDialogAuto(String title, final Activity activity, final boolean finish) {
        // Inflated against the shared Context, while finish acts on the activity passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sleepaauto, null);
        final LCDialog lcDialog_auto = new LCDialog(context, R.style.PgDialog, view);

        // Outside taps are ignored, so the cancel text is the only way out.
        lcDialog_auto.setCanceledOnTouchOutside(false);

        StrUtil.setText((TextView) view.findViewById(R.id.title), title);

        ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog_auto.isShowing()) {
                    lcDialog_auto.dismiss();
                }

                // activity.finish runs after the dismiss, so the dialog is already closed when the
                // screen starts finishing.
                if (finish) {
                    activity.finish();
                }

            }
        });
        lcDialog_auto.show();
        DialogManger.getInstance().addDialogs(lcDialog_auto);

    }

    /**
     * Shows a notice that closes itself and finishes the activity after a countdown. The button
     * label counts down 3, 2, 1, 0 about a second apart, and at 0 the dialog closes and
     * activity.finish runs. Tapping earlier does the same at once.
     */
    public void showDialogSleepAuto(String title, final Activity activity) {
        // Inflated and created with the given activity rather than the shared Context, so the
        // dialog belongs to that activity's window.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_sleepaauto, null);
        final LCDialog lcDialog_auto = new LCDialog(activity, R.style.PgDialog, view);

        lcDialog_auto.setCanceledOnTouchOutside(false);

        StrUtil.setText((TextView) view.findViewById(R.id.title), title);

        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // An early tap closes the dialog and finishes the activity; the countdown task keeps
        // posting messages after that.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog_auto.isShowing()) {
                    lcDialog_auto.dismiss();
                }
                activity.finish();
            }
        });
        lcDialog_auto.show();

        // A Handler built without a Looper binds to the calling thread's Looper, so this method
        // must run on a thread that has one, normally the main thread, for the label updates to
        // run there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 100 carries the remaining count as a boxed Integer in obj; the (int)
                    // casts unbox it.
                    case 100: {
                        try {
                            cancel.setText("知道了（" + (int) msg.obj + ")");
                            // The count of 0 is the last message sent, and it triggers the close
                            // and the finish.
                            if ((int) msg.obj == 0) {
                                if (lcDialog_auto.isShowing()) {
                                    lcDialog_auto.dismiss();
                                }
                                activity.finish();
                            }
                        } catch (Exception e) {
                            // Any exception while updating the label or closing is logged and
                            // swallowed, so a failed update does not stop the later messages.
                            L.e("这是个正常的错误");
                        }
                    }
                    break;

                }
            }
        };
        // The countdown runs on MyThreadPool. That thread only builds and sends messages and
        // sleeps; every view change happens in the handler.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Starting at 4 and decrementing before each send gives 3, 2, 1, 0. The loop then
                // sleeps one more second before the task ends.
                int num = 4;
                while (num > 0) {
                    num--;
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = num;
                    // sendMessage queues the message to the handler's Looper, so the label changes
                    // run there, not on this worker thread.
                    handler.sendMessage(msg);
                    try {
                        // A one-second sleep after every message sets the pace of the count. An
                        // interruption is only logged, and the loop goes on at once.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        L.e("线程异常");
                    }
                }

            }
        });
        DialogManger.getInstance().addDialogs(lcDialog_auto);

    }

    /**
     * Shows a title, a remote image and a body, closed by the exit icon.
     */
    public void showSellCarInfo(String title, String content, String img) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sellcarinfo, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView titleV = (TextView) view.findViewById(R.id.title);
        ImageView titleimg = (ImageView) view.findViewById(R.id.titleimg);
        ImageView exit = (ImageView) view.findViewById(R.id.exit);
        TextView contentV = (TextView) view.findViewById(R.id.content);

        // The image comes from the img URL string, not from a resource id.
        PImageLoaderUtils.getInstance().displayIMG(img, titleimg, context);
        StrUtil.setText(contentV, content);
        StrUtil.setText(titleV, title);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });

        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Update-style dialog whose two buttons go to listener and cancelListener. The dismiss
     * listener installed after show has an empty body.
     */
    public void showDialogInfo(String title, MyOnCliclListener listener, final MyOnCliclListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update, null);
        final LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);

        TextView titleV = (TextView) view.findViewById(R.id.title);
        StrUtil.setText(titleV, title);

        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        DialogClick click = new DialogClick(dialog);
        click.setMyOnCliclListener(listener);
        affirm.setOnClickListener(click);
        DialogClick cancelClick = new DialogClick(dialog);
        cancelClick.setMyOnCliclListener(cancelListener);
        cancel.setOnClickListener(cancelClick);
        dialog.show();
        // This empty listener replaces any dismiss listener set on the dialog earlier.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * Same as the previous overload except that the caller's dismiss listener is installed after
     * show.
     */
    public void showDialogInfo(String title, MyOnCliclListener listener, final MyOnCliclListener cancelListener, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update, null);
        final LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);
        TextView titleV = (TextView) view.findViewById(R.id.title);
        StrUtil.setText(titleV, title);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        DialogClick click = new DialogClick(dialog);
        click.setMyOnCliclListener(listener);
        affirm.setOnClickListener(click);
        DialogClick cancelClick = new DialogClick(dialog);
        cancelClick.setMyOnCliclListener(cancelListener);
        cancel.setOnClickListener(cancelClick);
        dialog.show();
        // It runs on every close, including closes caused by the two buttons' DialogClick
        // handling.
        dialog.setOnDismissListener(onDismissListener);
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * Car-info layout with caller-supplied labels for both buttons. This dialog is not registered
     * with DialogManger.
     */
    public void showDialogInfo(String title, String affirmContent, String cancelContent, MyOnCliclListener listener, final MyOnCliclListener cancelListener) {
        // Any exception while inflating, binding or showing is caught and ignored, so the caller
        // gets no dialog and no error.
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_carinfo, null);
            final LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);

            TextView titleV = (TextView) view.findViewById(R.id.title);
            StrUtil.setText(titleV, title);
            TextView affirm = (TextView) view.findViewById(R.id.affirm);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            StrUtil.setText(affirm, affirmContent);
            StrUtil.setText(cancel, cancelContent);
            DialogClick click = new DialogClick(dialog);
            click.setMyOnCliclListener(listener);
            affirm.setOnClickListener(click);
            DialogClick cancelClick = new DialogClick(dialog);
            cancelClick.setMyOnCliclListener(cancelListener);
            cancel.setOnClickListener(cancelClick);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Option dialog with a title, a body and two labelled buttons; listener serves affirm and
     * cancelListener serves cancel.
     */
    public void showDialogInfo(String title, String content, String affirmContent, String cancelContent, MyOnCliclListener listener, final MyOnCliclListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogoption, null);
        final LCDialog dialog = new LCDialog(context, R.style.PgDialog, view);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        TextView titleV = (TextView) view.findViewById(R.id.tv_title);
        TextView contentV = (TextView) view.findViewById(R.id.tv_content);
        StrUtil.setText(titleV, title);
        StrUtil.setText(contentV, content);

        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        StrUtil.setText(affirm, affirmContent);
        StrUtil.setText(cancel, cancelContent);
        // The exit area gets a DialogClick with no listener set, so a tap there does only
        // DialogClick's own handling.
        layout.setOnClickListener(new DialogClick(dialog));
        DialogClick click = new DialogClick(dialog);
        click.setMyOnCliclListener(listener);
        affirm.setOnClickListener(click);
        DialogClick cancelClick = new DialogClick(dialog);
        cancelClick.setMyOnCliclListener(cancelListener);
        cancel.setOnClickListener(cancelClick);
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * Shows one image in a plain Dialog with the dialog_img_single_style style; outside taps close
     * it.
     */
    public void showImgSingleDialog(int img) {
        Dialog dialog = new Dialog(context, R.style.dialog_img_single_style);
        dialog.setContentView(R.layout.dialog_img_single);
        ImageView iv_start_img = (ImageView) dialog.findViewById(R.id.iv_start_img);
        PImageLoaderUtils.getInstance().displayIMG(img, iv_start_img, context);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        Window w = dialog.getWindow();
        // lp is the window's own attribute object, so editing it changes the window's settings
        // directly.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 40;//设置y坐标
        // x and y are offsets in pixels from the window's gravity position, so the image sits 40
        // pixels lower than the style's default placement.
        dialog.onWindowAttributesChanged(lp);
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * Shows one image with an acknowledge button, then notifies the caller that it was closed.
     */
    public void showDialogPhotoInfo(int photo, final OnDialogDissmissListener onDialogDissmissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_showdialognphotoinfo, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        ImageView carinfo = (ImageView) view.findViewById(R.id.carinfo);
        Button iknow = (Button) view.findViewById(R.id.iknow);

        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                // Called on every tap after the dismiss, with no null check, so
                // onDialogDissmissListener must not be null.
                onDialogDissmissListener.dismiss();
            }
        });

        PImageLoaderUtils.getInstance().displayIMG(photo, carinfo, context);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * The same image dialog as above, but without a callback.
     */
    public void showDialogPhotoInfo(int photo) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_showdialognphotoinfo, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        ImageView carinfo = (ImageView) view.findViewById(R.id.carinfo);
        Button iknow = (Button) view.findViewById(R.id.iknow);

        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        PImageLoaderUtils.getInstance().displayIMG(photo, carinfo, context);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
    }

    /**
     * Car-list picker in which the cancel view acts as submit. A selected car with is_full "1" is
     * sent for valuation through getSellCarInfo, an incomplete car leads to a prompt to edit it,
     * and no selection sends a toast. The affirm view goes to the license photo screen.
     */
    @Deprecated
    public void showDialogCar(UserCar userCar, final OnAdapterToastListener onAdapterToastListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_carlist, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        ListView listView = (ListView) view.findViewById(R.id.list_item);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        // Closes the list and starts PicLicenseActivity without a type extra.
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                // No type extra is put here, unlike the add-car page in showViewPagerDialog.
                context.startActivity(new Intent(context, PicLicenseActivity.class));
            }
        });
        // CarListAdapter tracks the selected row; getCarId and getBean are read only when the
        // submit view is tapped.
        final CarListAdapter carListAdapter = new CarListAdapter(context, userCar.getData().getList());
        listView.setAdapter(carListAdapter);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // The dialog closes before the selection is checked, so even the no-selection toast
        // appears after it has closed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                // Both an id and a bean are needed; a missing one is treated as no selection.
                if (!TextUtils.isEmpty(carListAdapter.getCarId()) && carListAdapter.getBean() != null) {
                    String carId = carListAdapter.getCarId();
                    final UserCar.DataBean.ListBean carinfo = carListAdapter.getBean();
                    // is_full "1" marks a car with complete information, which can go straight to
                    // valuation.
                    if ("1".equals(carinfo.getIs_full())) {
                        getSellCarInfo(carListAdapter.getCarId(), onAdapterToastListener);
                    } else {
                        // The labels are passed to showInfoClose in reverse: "取消" lands on the
                        // affirm view with an empty listener, and "去完善信息" on the cancel view,
                        // whose listener opens EditCarInfoActivity with the car, isupdate true and
                        // type "6".
                        RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                //去完善数据
                                context.startActivity(new Intent(context, EditCarInfoActivity.class).putExtra("picdata", carinfo).putExtra("isupdate", true).putExtra("type", "6"));

                            }
                        }, "取消", "去完善信息");
                    }
                } else {
                    // Sends the select-car message only when a toast listener was given.
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("请选择车辆");
                    }
                }
            }
        });
    }

    /**
     * Submits a car for valuation. An empty or null carId sends the select-car toast and makes no
     * request.
     */
    public void getSellCarInfo(String carId, final OnAdapterToastListener onAdapterToastListener) {
        // TextUtils.isEmpty covers both null and "", so neither ever reaches the request.
        if (TextUtils.isEmpty(carId)) {
            if (onAdapterToastListener != null) {
                onAdapterToastListener.onFiled("请选择车辆");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", carId);
        // storeId is fixed at "1" for every request.
        map.put("storeId", "1");
        // Request code 1041, posted to CAR_ASSESS_SAVE, with a SellInfo reply; the reply content
        // is not read, only success or failure.
        CallServer.getInstance().request(context, 1041, HttpIntent.getInstance().netPostParams(map, UrlConfig.CAR_ASSESS_SAVE, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The fixed success text says that customer service will call back within 24
                // hours.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("提交成功，客服会在24小时之内联系您，请保持电话通畅～");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, true, SellInfo.class);
    }

    /**
     * Three payment rows, each linked through DialogClick to a different caller listener. The row
     * ids and listener names pair up as zhifubao with listener, weixin with zhifubaoListener, and
     * yue with weixinListener. Only the yue row also gets the Context, setIsPay(false) and
     * yueListener.
     */
    public void showPayDialog(final MyOnCliclListener listener, MyOnCliclListener zhifubaoListener, MyOnCliclListener weixinListener, final OnAdapterToastListener yueListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_paydialog, null);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) view.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        RelativeLayout yue = (RelativeLayout) view.findViewById(R.id.yue);
        // Stored in the paydialog field, which the exit handler reads when tapped.
        paydialog = new LCDialog(context, R.style.PgDialog, view);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paydialog.isShowing()) {
                    paydialog.dismiss();
                }
            }
        });
        // The zhifubao row's DialogClick is named path and carries the first listener.
        DialogClick path = new DialogClick(paydialog);
        path.setMyOnCliclListener(listener);
        zhifubao.setOnClickListener(path);

        // The weixin row is linked to zhifubaoListener.
        DialogClick zhifubaoPath = new DialogClick(paydialog);
        zhifubaoPath.setMyOnCliclListener(zhifubaoListener);
        weixin.setOnClickListener(zhifubaoPath);

        // The yue row is linked to weixinListener and gets the extra settings that the other rows
        // do not.
        DialogClick weixinPath = new DialogClick(paydialog);
        weixinPath.setContexts(context);
        weixinPath.setIsPay(false);
        weixinPath.setOnAdapterToastListener(yueListener);
        weixinPath.setMyOnCliclListener(weixinListener);
        yue.setOnClickListener(weixinPath);
        paydialog.show();
        DialogManger.getInstance().addDialogs(paydialog);
    }

    /**
     * Receives the result of userCheckPassword. Set it with setOnCheckListener before the password
     * dialog is used; it is shared by every caller of the single instance.
     */
    private OnCheckListener onCheckListener;

    /**
     * Shows the payment password entry. Finishing the input hides affirm and sends the password to
     * userCheckPassword, which reports to onCheckListener.
     */
    public void setPaypassWord(final OnAdapterToastListener onAdapterToastListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogpaypassword, null);
        lcDialogPaypassWord = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        // PayPwdEditText fires onFinish once its input is complete, and the check starts only
        // then.
        final PayPwdEditText ppe_pwd = (PayPwdEditText) view.findViewById(R.id.ppe_pwd);
        final TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // affirm starts hidden; userCheckPassword shows it only after a wrong-password reply.
        affirm.setVisibility(View.GONE);
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.color999999, R.color.color999999, 20);
        // The listener may fire again after clearText and a new entry, and each finish sends a new
        // check request.
        ppe_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {
                affirm.setVisibility(View.GONE);
                // ppe_pwd and affirm are passed along so the reply handler can clear the boxes and
                // show the hint on this same dialog.
                userCheckPassword(ppe_pwd, str, affirm, onAdapterToastListener);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogPaypassWord.isShowing()) {
                    lcDialogPaypassWord.dismiss();
                }
            }
        });
        // The cancel view opens password recovery, not a plain close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the dialog is showing. It starts InputPhoneCodeActivity with
                // action "2004", type 107 and the logged-in mobile number, both raw and formatted,
                // and then dismisses.
                if (lcDialogPaypassWord.isShowing()) {
                    //找回密码
                    Intent intent = new Intent(context, InputPhoneCodeActivity.class);
                    intent.putExtra("action", "2004");
                    intent.putExtra("type", 107);
                    // AppConfig.loginUserinfo must be set, because getMobile is called on it
                    // twice.
                    intent.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                    intent.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                    context.startActivity(intent);
                    lcDialogPaypassWord.dismiss();
                }
            }
        });
        lcDialogPaypassWord.show();
        DialogManger.getInstance().addDialogs(lcDialogPaypassWord);
    }


    /**
     * Checks the entered payment password with the server and reports the result through
     * onCheckListener and, on some failures, the toast listener.
     */
    public void userCheckPassword(final PayPwdEditText pas_test, final String pw, final TextView affirm, final OnAdapterToastListener onAdapterToastListener) {
        //验证支付密码是否正确
        Map<String, String> map = new HashMap<>();
        map.put("paypwd", pw);
        // Request code 1051, posted to USER_CHECK_PAY_PWD and parsed as BaseModel.
        CallServer.getInstance().request(context, 1051, HttpIntent.getInstance().netPostParams(map,
                UrlConfig.USER_CHECK_PAY_PWD, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                BaseModel baseModel = (BaseModel) model;
                // Even a success reply is checked: error code "0" passes pw to
                // onCheckListener.success, and any other code passes the message to filed.
                if ("0".equals(baseModel.getErrorCode())) {
                    affirm.setVisibility(View.GONE);
                    if (onCheckListener != null) {
                        onCheckListener.success(pw);
                    }
                } else {
                    if (onCheckListener != null) {
                        onCheckListener.filed(baseModel.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // A failure whose message is exactly "支付密码不正确" keeps the same dialog, shows affirm
                // and clears the boxes for another try.
                if ("支付密码不正确".equals(baseModel.getErrorMessage())) {
                    affirm.setVisibility(View.VISIBLE);
                    //设置密码输入框清空
                    pas_test.clearText();
                } else {
                    // Any other failure opens a new password dialog through setPaypassWord, which
                    // overwrites lcDialogPaypassWord, and then passes the message to both
                    // listeners when they are set.
                    setPaypassWord(onAdapterToastListener);
                    if (onCheckListener != null) {
                        onCheckListener.filed(baseModel.getErrorMessage());
                    }
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                    }
                }

            }
        }, true, true, BaseModel.class);
    }

    /**
     * Replaces the single shared check listener; passing null stops results from being delivered.
     */
    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * Car picker that publishes the chosen car on RxBus. An empty car list goes straight to the
     * license photo screen instead. hide is a View visibility constant for the add-car view, and
     * cancel is the label of the submit view.
     */
    public void showDialogCar(final UserCar userCar, String cancel, int hide, final OnAdapterToastListener onAdapterToastListener) {
        //如果获取不到车辆信息，说明没有添加车辆
        if (userCar.getData().getList().size() == 0) {
            //没有车辆信息
            context.startActivity(new Intent(context, PicLicenseActivity.class));
            return;
        }
        // Reached only with at least one car, because the empty case returned above.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_carlist, null);
        final LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);

        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancelV = (TextView) view.findViewById(R.id.cancel);
        ListView listView = (ListView) view.findViewById(R.id.list_item);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        StrUtil.setText(cancelV, cancel);
        // When the add-car view is gone, the submit view switches to the
        // bg_balance_bottom_right_left background.
        if (hide == View.GONE) {//这个不需要添加车辆
            cancelV.setBackgroundResource(R.drawable.bg_balance_bottom_right_left);
        }
        // hide is passed straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        affirm.setVisibility(hide);
        // The add-car view closes the list and opens the license photo screen.
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                //没有车辆信息
                context.startActivity(new Intent(context, PicLicenseActivity.class));
            }
        });
        // Selection state lives in CarListAdapter and is read back when the submit view is tapped.
        final CarListAdapter carListAdapter = new CarListAdapter(context, userCar.getData().getList());
        listView.setAdapter(carListAdapter);
        lcDialog.show();
        DialogManger.getInstance().addDialogs(lcDialog);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        // The submit view always closes the dialog first, whatever the selection.
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
                // The adapter's selected id is matched against each car's id as text.
                String carId = carListAdapter.getCarId();
                if (!TextUtils.isEmpty(carId)) {
                    for (int i = 0; i < userCar.getData().getList().size(); i++) {
                        // Concatenating with "" turns the id into text, so id 12 matches carId
                        // "12".
                        if (carId.equals(userCar.getData().getList().get(i).getId() + "")) {
                            Message message = new Message();
                            message.obj = userCar.getData().getList().get(i);
                            message.what = BusConfig.CAR_LIST;
                            // The first matching car is posted as the obj of a Message whose what
                            // is BusConfig.CAR_LIST; listeners on RxBus pick it up from there.
                            RxBus.getDefault().post(message);
                            return;
                        }
                    }
                    // A selected id that matches no car returns without posting or showing a
                    // toast.
                    return;
                } else {
                    // The select-car toast is only for the case where nothing was selected.
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("请选择车辆");
                    }
                }
            }
        });
    }

    /**
     * 选择车辆（carId 为当前选中的车辆），确认后回传所选车辆的 id，未选时为空
     */
    public void showDialogCarList(WZcar wZcar, String affirm, String carId, final OnCallBackByID onCallBackByID) {
        // wZcar must hold data and a list; an empty list opens a dialog with no items.
        final List<WZcar.DataBean.ListBean> cars = wZcar.getData().getList();
        String[] plates = new String[cars.size()];
        // A one-element array, so the click lambdas can change the choice. -1 means nothing is
        // selected, and the dialog then shows no item checked.
        final int[] checked = {-1};
        for (int i = 0; i < cars.size(); i++) {
            plates[i] = cars.get(i).getPlate_number();
            // Ids are compared as text, so id 12 matches carId "12". If several cars match, the
            // last one is the one preselected.
            if (("" + cars.get(i).getId()).equals(carId)) {
                checked[0] = i;
            }
        }
        // A platform AlertDialog, not an LCDialog, and not registered with DialogManger. Tapping
        // an item only records it, and the id is sent only when the positive button is pressed.
        new android.app.AlertDialog.Builder(context)
                .setSingleChoiceItems(plates, checked[0], (dialog, which) -> checked[0] = which)
                .setPositiveButton(affirm, (dialog, which) -> onCallBackByID.success(checked[0] < 0 ? "" : "" + cars.get(checked[0]).getId()))
                .show();
    }

    /**
     * Gets the chosen car id as text, or an empty string when nothing was picked.
     */
    public interface OnCallBackByID {
        void success(String id);
    }

    /**
     * Bottom PopupWindow with a grid of choices. A grid tap reaches the caller through
     * MyOnItemClickListener, which is given the popup; re_all and cancel only dismiss.
     */
    public void showAddress(View view, List<String> list, MOnItemClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_carid, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gridview);
        Button cancel = (Button) contentView.findViewById(R.id.cancel);
        RelativeLayout re_all = (RelativeLayout) contentView.findViewById(R.id.re_all);
        // BtnPopGridAdapter renders the strings in list, one cell each, in list order.
        gridView.setAdapter(new BtnPopGridAdapter(context, list));
        // These handlers read popWindow when tapped, so it is already set even though it is
        // assigned further down.
        re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        // The popup is as wide as the screen and as tall as its content; the final true makes it
        // focusable from creation.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // MyOnItemClickListener is given the popup so it can act on it when a cell is tapped, as
        // well as forward the tap.
        MyOnItemClickListener clickListener = new MyOnItemClickListener(popWindow);
        clickListener.setMOnItemClickListener(listener);
        gridView.setOnItemClickListener(clickListener);
        // Focusable lets the popup take key events, including back, while it is showing.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // An empty LevelListDrawable draws nothing; it gives the popup a non-null background
        // without any visible colour.
        popWindow.setBackgroundDrawable(new LevelListDrawable());
        // ADJUST_RESIZE lets the popup's window resize when the soft keyboard opens.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Placed at the bottom of the window that holds view, shifted 4 pixels along x.
        popWindow.showAtLocation(view, Gravity.BOTTOM, 4, 0);

        // The dismiss listener has an empty body, so closing the popup has no further effect.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Returning false leaves every touch to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * The current popup from showAddress; its handlers read this field when tapped.
     */
    private PopupWindow popWindow;

    /**
     * Camera or album chooser with cropping on. Results come back to activity.onActivityResult
     * with request code 1002 for the camera and 1003 for the album.
     */
    public void openMediaDialog(final Activity activity, final OnAdapterToastListener onAdapterToastListener) {
        // SelectDialog is built with the shared Context, while the screens it opens are started
        // from activity.
        SelectDialog dialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
            @Override
            public void onClickSelectEnterOne(View v) {
                //相机
                Intent intent = new Intent(activity, GetPermissons.class);
                intent.putExtra("type", 1233);
                activity.startActivity(intent);
                // GetPermissons keeps this listener in a static setter, so the most recent caller
                // replaces it. Success opens the camera screen; failure sends "授权失败！" to the toast
                // listener when there is one.
                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                    @Override
                    public void success(int requestCode) {
                        Intent intent = new Intent(activity, OpenMediaActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("crop", true);
                        // startActivityForResult sends the result back to this activity, so the
                        // activity has to handle request code 1002.
                        activity.startActivityForResult(intent, 1002);
                    }

                    @Override
                    public void fild(int requestCode) {
                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onFiled("授权失败！");
                        }
                    }
                });
            }

            @Override
            public void onClickSelectEnterTwo(View v) {
                //相册
                Intent intent = new Intent(activity, OpenMediaActivity.class);
                intent.putExtra("type", "2");//type="2"是从相册中选择
                intent.putExtra("crop", true);
                // Album results come back to the same activity under request code 1003.
                activity.startActivityForResult(intent, 1003);
            }
        });

        dialog.setTitle("请选择多媒体");
        dialog.setSelectOne("相机");
        dialog.setSelectTwo("相册");
        dialog.setmIvSelectIconOne(R.mipmap.camera);
        dialog.setmIvSelectIconTwo(R.mipmap.album);
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * The same chooser as openMediaDialog with cropping off; the request codes and the permission
     * step are unchanged.
     */
    public void openMediaDialogNormal(final Activity activity, final OnAdapterToastListener onAdapterToastListener) {
        SelectDialog dialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
            @Override
            public void onClickSelectEnterOne(View v) {
                //相机
                Intent intent = new Intent(activity, GetPermissons.class);
                intent.putExtra("type", 1233);
                activity.startActivity(intent);
                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                    @Override
                    public void success(int requestCode) {
                        Intent intent = new Intent(activity, OpenMediaActivity.class);
                        intent.putExtra("type", "1");//type="1"是从相机拍照
                        // crop false returns the picture without a cropping step.
                        intent.putExtra("crop", false);
                        activity.startActivityForResult(intent, 1002);
                    }

                    @Override
                    public void fild(int requestCode) {
                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onFiled("授权失败！");
                        }
                    }
                });
            }

            @Override
            public void onClickSelectEnterTwo(View v) {
                //相册
                Intent intent = new Intent(activity, OpenMediaActivity.class);
                intent.putExtra("type", "2");//type="2"是从相册中选择
                intent.putExtra("crop", false);
                activity.startActivityForResult(intent, 1003);
            }
        });

        dialog.setTitle("请选择多媒体");
        dialog.setSelectOne("相机");
        dialog.setSelectTwo("相册");
        dialog.setmIvSelectIconOne(R.mipmap.camera);
        dialog.setmIvSelectIconTwo(R.mipmap.album);
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }

    /**
     * 图片网格的“添加”按钮：选择相机或相册，结果回到网格所在页面的 onActivityResult
     * （相机 1002，相册 1003，不裁剪）
     */
    public void showMediaChoose(NoScrollGridView gridView, Context context) {
        // The parameter context hides the static field here. The given context is used if it is an
        // Activity, otherwise the grid's own context.
        Context owner = context instanceof Activity ? context : gridView.getContext();
        // If neither context is an Activity, nothing is shown, because startActivityForResult
        // needs an Activity. The toast listener is null, so a permission failure goes unreported.
        if (owner instanceof Activity) {
            openMediaDialogNormal((Activity) owner, null);
        }
    }

    /**
     * 事件需要自己控制
     *
     * @param activity
     * @param title
     * @param iconOne
     * @param textOne
     * @param iconTwo
     * @param textTwo
     */
    public void openChooseDialog(final Activity activity, String title, int iconOne, String textOne, int iconTwo, String textTwo, SelectDialog.IDialogSelectListener listener) {
        // The listener goes straight to SelectDialog, so both options behave however the caller
        // defines them; the title, labels and icons are set before show.
        SelectDialog dialog = new SelectDialog(context, listener);
        dialog.setTitle(title);
        dialog.setSelectOne(textOne);
        dialog.setSelectTwo(textTwo);
        dialog.setmIvSelectIconOne(iconOne);
        dialog.setmIvSelectIconTwo(iconTwo);
        dialog.show();
        DialogManger.getInstance().addDialogs(dialog);
    }


    /**
     * 发起支付
     *
     * @param price      支付的价格
     * @param jifen      在当前商店获得的积分
     * @param ordernumber
     * @param activity
     * @param isCloseDialog
     */
    public void showStartPayDialog(final String price, final String jifen, final String ordernumber, final Activity activity, final boolean isCloseDialog, final int fromto, final OnAdapterToastListener onAdapterToastListener) {
        //获取用户的余额
        HashMap<String, String> map = new HashMap<>();
        // Gets the balance and the point ratios under request code 1026, with an empty parameter
        // map, as a TallyOrder.
        CallServer.getInstance().request(context, 1026, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_USER_AMOUNT, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The model is cast to the class named in the request, TallyOrder.
                TallyOrder tallyOrder = (TallyOrder) model;
                //积分获得比例
                String tempPoint = fromto == 0 ? tallyOrder.getData().getScale_sp() : fromto == 1 ? tallyOrder.getData().getScale_bx() : fromto == 2 ? tallyOrder.getData().getScale_by() : fromto == 3 ? tallyOrder.getData().getScale_xc() : fromto == 4 ? "0" : fromto == 5 ? tallyOrder.getData().getScale_tcl() : tallyOrder.getData().getScale_sp();
                // tempPoint was chosen by fromto: 0 scale_sp, 1 scale_bx, 2 scale_by, 3 scale_xc,
                // 4 the literal "0" so no points are earned, 5 scale_tcl, and any other value
                // scale_sp.
                double tempPrice = StrUtil.parseDouble(tempPoint);
                // price is parsed as a float and then widened to double, so its value carries
                // float precision, not the exact decimal.
                double tempprice = StrUtil.parseFloat(price);

                // The points are ratio times price from BigDecimalUtil.mul with scale 2, cut down
                // to an int by the cast. For example, a product of 49.95 becomes 49.
                int tempInt = (int) BigDecimalUtil.mul(tempPrice, tempprice, 2);

                // A price not above the balance opens the pay-by-balance dialog, setNoBalance; a
                // higher price, such as 120 against 100, opens the recharge dialog, setBalance.
                // Note that setNoBalance takes points before the balance, while setBalance takes
                // the balance before points.
                if (StrUtil.parseFloat(price) <= StrUtil.parseFloat(tallyOrder.getData().getMoney())) {
                    //余额支付
                    setNoBalance(price, "" + tempInt, tallyOrder.getData().getMoney(), ordernumber, activity, isCloseDialog, onAdapterToastListener);
                } else if (StrUtil.parseFloat(price) > StrUtil.parseFloat(tallyOrder.getData().getMoney())) {
                    //充值
                    setBalance(price, tallyOrder.getData().getMoney(), "" + tempInt, ordernumber, activity, isCloseDialog);
                } else {
                    //其他方式支付
                    setOtherPay(price, ordernumber, activity, isCloseDialog);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // A failed balance request only reaches the toast listener; no dialog is shown.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, true, TallyOrder.class);


    }

    /**
     * 充值
     *
     * @param pricesAll  总支付的价格
     * @param balanceText 余额
     * @param points      可获得的积分
     * @param orderid
     * @param activity
     * @param isCloseDialog
     */
    private void setBalance(final String pricesAll, final String balanceText, final String points, final String orderid, final Activity activity, final boolean isCloseDialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialognobalance, null);
        // Stored in the lcDialogNoBalance field, which this dialog's own handlers read when
        // tapped.
        lcDialogNoBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        TextView tv_y_money = (TextView) view.findViewById(R.id.y_money);
        TextView tv_f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // The price is formatted by BigDecimalUtil, while the balance line below shows balanceText
        // as received.
        StrUtil.setText(tv_money, "" + BigDecimalUtil.format(StrUtil.parseDouble(pricesAll)));
        // The balance is shown as the server's text, not reformatted.
        StrUtil.setText(tv_y_money, "当前可用余额：¥" + balanceText);
        StrUtil.setText(tv_f_jifen, "赠" + points + "积分");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                // When isCloseDialog is true, leaving this dialog also finishes the paying
                // activity.
                if (isCloseDialog) {
                    activity.finish();
                }
            }
        });
        //去支付
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                // Moves on to the third-party dialog for the full price and passes isCloseDialog
                // on.
                setOtherPay(pricesAll, orderid, activity, isCloseDialog);
            }
        });
        //去充值
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                // Opens the recharge screen; this code does not reopen the payment afterwards.
                context.startActivity(new Intent(context, RechargeActivity.class));
            }
        });
        lcDialogNoBalance.show();
        DialogManger.getInstance().addDialogs(lcDialogNoBalance);
    }

    /**
     * 余额足够时的支付
     *
     * @param price
     * @param points
     * @param balanceText
     * @param orderid
     * @param activity
     * @param isCloseDialog
     * @param listener
     */
    private void setNoBalance(final String price, final String points, final String balanceText, final String orderid, final Activity activity, final boolean isCloseDialog, OnAdapterToastListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogbalance, null);
        // Stored in the lcDialogBalance field, which its handlers read when tapped.
        lcDialogBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        TextView tv_y_money = (TextView) view.findViewById(R.id.y_money);
        TextView tv_f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView recharge = (TextView) view.findViewById(R.id.recharge);

        // Price and balance are both formatted by BigDecimalUtil here.
        StrUtil.setText(tv_money, BigDecimalUtil.format(StrUtil.parseDouble(price)));
        StrUtil.setText(tv_y_money, "当前可用余额：¥" + BigDecimalUtil.format(StrUtil.parseDouble(balanceText)));
        // points arrives as integer text. Parsing it as a float and casting drops any fraction, so
        // "49.0" shows 49.
        StrUtil.setText(tv_f_jifen, "赠" + (int) StrUtil.parseFloat(points) + "积分");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                if (isCloseDialog) {
                    activity.finish();
                }
            }
        });
        //去支付
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                setOtherPay(price, orderid, activity, isCloseDialog);
            }
        });
        //余额支付
        DialogClick path = new DialogClick(lcDialogBalance);
        // The balance-pay view gets the Context, setIsPay(false) and the toast listener, along
        // with a callback that passes orderid to onPayClickListener.yue.
        path.setContexts(context);
        path.setIsPay(false);
        path.setOnAdapterToastListener(listener);
        path.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                // If no OnPayClickListener is set, the tap does only DialogClick's own handling.
                if (onPayClickListener != null) {
                    onPayClickListener.yue(orderid);
                }
            }
        });
        // The view with id cancel is the balance-pay action in this layout.
        cancel.setOnClickListener(path);
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // Opens the recharge screen after closing the dialog.
                context.startActivity(new Intent(context, RechargeActivity.class));
            }
        });
        lcDialogBalance.show();
        DialogManger.getInstance().addDialogs(lcDialogBalance);

    }

    /**
     * 其他方式支付
     *
     * @param price
     * @param orderid
     * @param activity
     * @param isCloseDialog
     */
    private void setOtherPay(String price, final String orderid, final Activity activity, final boolean isCloseDialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogotherpay, null);
        // Stored in the lcDialogOtherPay field, which the exit handler reads when tapped.
        lcDialogOtherPay = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) view.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        // The amount is formatted by BigDecimalUtil and follows the fixed amount-to-pay prefix.
        StrUtil.setText(tv_money, "需要支付金额¥" + BigDecimalUtil.format(StrUtil.parseDouble(price)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
                // When isCloseDialog is true, closing this dialog finishes the paying activity,
                // just as in the earlier dialogs of the flow.
                if (isCloseDialog) {
                    activity.finish();
                }

            }
        });
        //微信支付
        DialogClick weixinpath = new DialogClick(lcDialogOtherPay);
        // Both rows pass on only the order id; the payment itself is started by the
        // OnPayClickListener implementation, and nothing is started when it is unset.
        weixinpath.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.wechat(orderid);
                }
            }
        });
        // The weixin row calls onPayClickListener.wechat.
        weixin.setOnClickListener(weixinpath);
        //支付宝支付
        weixinpath = new DialogClick(lcDialogOtherPay);
        // The same variable is reused for the zhifubao row, which calls alipay; the weixin row
        // still holds its own DialogClick.
        weixinpath.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.alipay(orderid);
                }
            }
        });
        zhifubao.setOnClickListener(weixinpath);
        // Here the dialog is registered with DialogManger before show.
        DialogManger.getInstance().addDialogs(lcDialogOtherPay);
        lcDialogOtherPay.show();

    }

    /**
     * Receives the alipay, wechat and yue choices from the payment dialogs of both flows. Set it
     * with setOnPayClickListener before starting either flow.
     */
    private OnPayClickListener onPayClickListener;

    /**
     * Replaces the shared payment listener; this affects every caller of the single instance.
     */
    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    /**
     * Lists gift items with their end date in a dialog kept in giftDialog, which the cancel
     * handler reads.
     */
    public void showGift(List<MaintainServiceInfo.DataBean.GoodsBean.GiftEntity> list, String endTime) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift, null);
        giftDialog = new LCDialog(context, R.style.PgDialog, view);
        // Views are found through com.mireren.utils.ViewHolder.get, not findViewById, but the
        // result is used the same way.
        TextView cancel = (TextView) com.mireren.utils.ViewHolder.get(view, R.id.cancel);
        LinearLayout add_re = (LinearLayout) com.mireren.utils.ViewHolder.get(view, R.id.add_re);
        ListView mylistview = (ListView) com.mireren.utils.ViewHolder.get(view, R.id.mylistview);
        // The end time is added after a fixed label; a null endTime shows as "null".
        StrUtil.setText((TextView) com.mireren.utils.ViewHolder.get(view, R.id.time), "截止时间：" + endTime);

        // GiftListAdapter renders the gifts in list order.
        mylistview.setAdapter(new GiftListAdapter(context, list));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftDialog.isShowing()) {
                    giftDialog.dismiss();
                }
            }
        });
        giftDialog.show();
        DialogManger.getInstance().addDialogs(giftDialog);
    }


    /**
     * Message dialog with one acknowledge button, kept in couponNewCarUser;
     * showVipEquityIsUseDialog uses it as well.
     */
    public void showCouponNewCarUseDialog(String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_coupon_newcaruse, null);
        // The field is overwritten on each call, and the button handler reads it when tapped.
        couponNewCarUser = new LCDialog(context, R.style.PgDialog, view);
        TextView tvUsePwd = (TextView) view.findViewById(R.id.tv_use_pwd);
        Button btnIKnow = (Button) view.findViewById(R.id.btn_i_konw);

        // content is shown as given; for unused benefits this is the password text.
        StrUtil.setText(tvUsePwd, content);
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponNewCarUser.isShowing()) {
                    couponNewCarUser.dismiss();
                }
            }
        });

        couponNewCarUser.show();
        DialogManger.getInstance().addDialogs(couponNewCarUser);
    }

    /**
     * 会员权益：已使用的显示使用时间，未使用的显示取到的使用密码
     */
    public void showVipEquityIsUseDialog(boolean isUse, co.cymebex.mian.bean.UserAmountModel.DataBean.LevellistBean levellistBean, String pwd) {
        // A used benefit shows its use time inside a fixed sentence, and an unused one shows pwd
        // as given. levellistBean is read only when isUse is true.
        showCouponNewCarUseDialog(isUse ? "该权益已于" + levellistBean.getUse_time() + "使用" : pwd);
    }

    /**
     * 点击支付
     *
     * @param s4 需要支付的总价格
     */
    public void htmlToAPPPay(final String s4, String fan_jifen, final String ordernumber, final OnAdapterToastListener onAdapterToastListener) {
        //1026 获取用户总余额
        HashMap<String, String> map = new HashMap<>();
        // The same balance request as showStartPayDialog, code 1026, but the points arrive
        // ready-made in fan_jifen and are not computed from a ratio.
        CallServer.getInstance().request(context, 1026, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_USER_AMOUNT, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The model is cast to TallyOrder, the class named in the request.
                TallyOrder tallyOrder = (TallyOrder) model;
                // Both amounts are parsed as float and widened. For example, s4 "50" with a
                // balance of "80" opens the no-recharge dialog.
                double userAmount = StrUtil.parseFloat(tallyOrder.getData().getMoney());//可用的余额
                double needAmount = StrUtil.parseFloat(s4);
                //支付方式选择
                if (needAmount <= userAmount) {//可用的大于等于需要支付的
                    // fan_jifen is passed on as text; toPayNoRechargeDialog parses it and casts it
                    // to an int for display.
                    toPayNoRechargeDialog(s4, "" + fan_jifen, tallyOrder.getData().getMoney(), ordernumber, onAdapterToastListener);
                } else if (needAmount > userAmount) {//充值选择
                    // Open when the amount due is larger than the balance; the user can then
                    // recharge or pay a third party.
                    toPayRechargeDialog(s4, "" + fan_jifen, tallyOrder.getData().getMoney(), ordernumber);
                } else {
                    //其他类型支付
                    toPayThridDialog(s4, ordernumber);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // A failed balance request tells both the flow listener and the toast listener,
                // each only when it is set.
                if (onHtmlToAppPayListener != null) {
                    onHtmlToAppPayListener.onFiled();
                }
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, true, TallyOrder.class);
    }

    /**
     * Notified when the user leaves any dialog of the htmlToAPPPay flow through its exit area, or
     * when the balance request fails.
     */
    private OnHtmlToAppPayListener onHtmlToAppPayListener;

    /**
     * Replaces the shared flow listener used by htmlToAPPPay and the dialogs it opens.
     */
    public void setOnHtmlToAppPayListener(OnHtmlToAppPayListener onHtmlToAppPayListener) {
        this.onHtmlToAppPayListener = onHtmlToAppPayListener;
    }

    /**
     * 其他支付方式
     *
     * @param price
     * @param ordernumber
     */
    private void toPayThridDialog(String price, final String ordernumber) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogotherpay, null);
        // Stored in the same lcDialogOtherPay field as setOtherPay uses.
        lcDialogOtherPay = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) view.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        // Shows the amount due, formatted by BigDecimalUtil, after the fixed prefix.
        StrUtil.setText(tv_money, "需要支付金额¥" + BigDecimalUtil.format(StrUtil.parseDouble(price)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
                // Exit here reports onFiled, whereas setOtherPay finishes an activity.
                if (onHtmlToAppPayListener != null) {
                    onHtmlToAppPayListener.onFiled();
                }

            }
        });
        //微信支付
        DialogClick weixinpath = new DialogClick(lcDialogOtherPay);
        weixinpath.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                // Only the order number is passed on; the OnPayClickListener implementation starts
                // the payment.
                if (onPayClickListener != null) {
                    onPayClickListener.wechat(ordernumber);
                }
            }
        });
        weixin.setOnClickListener(weixinpath);
        //支付宝支付
        weixinpath = new DialogClick(lcDialogOtherPay);
        // The weixinpath variable is reused for the zhifubao row, which calls alipay.
        weixinpath.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.alipay(ordernumber);
                }
            }
        });
        zhifubao.setOnClickListener(weixinpath);
        // Registered with DialogManger before show.
        DialogManger.getInstance().addDialogs(lcDialogOtherPay);
        lcDialogOtherPay.show();
    }

    /**
     * 不用充值的情况
     *
     * @param price
     * @param points
     * @param balanceText
     * @param orderid
     * @param listener
     */
    private void toPayNoRechargeDialog(final String price, final String points, final String balanceText, final String orderid, OnAdapterToastListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogbalance, null);
        // A local variable hides the lcDialogBalance field, so this flow leaves the field as it
        // was.
        final LCDialog lcDialogBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        TextView tv_y_money = (TextView) view.findViewById(R.id.y_money);
        TextView tv_f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView recharge = (TextView) view.findViewById(R.id.recharge);
        StrUtil.setText(tv_money, "" + BigDecimalUtil.format(StrUtil.parseDouble(price)));
        StrUtil.setText(tv_y_money, "当前可用余额：¥" + BigDecimalUtil.format(StrUtil.parseDouble(balanceText)));
        // points comes from fan_jifen as text; the float parse and int cast drop any fraction
        // before it is shown.
        StrUtil.setText(tv_f_jifen, "赠" + (int) StrUtil.parseFloat(points) + "积分");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // Leaving this dialog through the exit area ends the flow, and
                // onHtmlToAppPayListener is told.
                if (onHtmlToAppPayListener != null) {
                    onHtmlToAppPayListener.onFiled();
                }
            }
        });
        //去支付
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // The affirm view moves on to the third-party dialog for the same price and order.
                toPayThridDialog(price, orderid);
            }
        });
        //余额支付
        DialogClick path = new DialogClick(lcDialogBalance);
        // The balance-pay view is set up exactly as in setNoBalance and calls
        // onPayClickListener.yue with the order id.
        path.setContexts(context);
        path.setIsPay(false);
        path.setOnAdapterToastListener(listener);
        path.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.yue(orderid);
                }
            }
        });
        cancel.setOnClickListener(path);
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                context.startActivity(new Intent(context, RechargeActivity.class));
            }
        });
        lcDialogBalance.show();
        DialogManger.getInstance().addDialogs(lcDialogBalance);
    }

    /**
     * 余额不足的情况，可先充值或直接跳转到第三方支付
     *
     * @param pricesAll
     * @param points
     * @param balanceText
     * @param orderid
     */
    private void toPayRechargeDialog(final String pricesAll, final String points, final String balanceText, final String orderid) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialognobalance, null);
        // Unlike the no-recharge dialog, this one is stored in the lcDialogNoBalance field, which
        // its handlers read when tapped.
        lcDialogNoBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        TextView tv_money = (TextView) view.findViewById(R.id.money);
        TextView tv_y_money = (TextView) view.findViewById(R.id.y_money);
        TextView tv_f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        StrUtil.setText(tv_money, "" + BigDecimalUtil.format(StrUtil.parseDouble(pricesAll)));
        StrUtil.setText(tv_y_money, "当前可用余额：¥" + balanceText);
        // points is shown as received here, without the parse and cast used in the no-recharge
        // dialog.
        StrUtil.setText(tv_f_jifen, "赠" + points + "积分");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                // Closing through the exit area tells onHtmlToAppPayListener that the flow ended.
                if (onHtmlToAppPayListener != null) {
                    onHtmlToAppPayListener.onFiled();
                }
            }
        });
        //去支付
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                //跳转支付页面
                toPayThridDialog(pricesAll, orderid);

            }
        });
        //去充值
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                // The recharge screen opens after the dialog closes; the payment is not resumed
                // here.
                context.startActivity(new Intent(context, RechargeActivity.class));
            }
        });
        lcDialogNoBalance.show();
        DialogManger.getInstance().addDialogs(lcDialogNoBalance);
    }

    /**
     * 仅第三方支付的弹框
     *
     * @param s4 需要支付的金额
     * @param type
     */
    public void onlyToPayThridDialog(final String s4, final String type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogotherpay, null);
        // The local variable hides the field. Taps report to onToPayThridDialogListener, not to
        // OnPayClickListener, and carry no order id.
        final LCDialog lcDialogOtherPay = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) view.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        TextView pay_content = (TextView) view.findViewById(R.id.money);
        // Registered with DialogManger before the amount is set and before show.
        DialogManger.getInstance().addDialogs(lcDialogOtherPay);
        StrUtil.setText(pay_content, "需要支付金额¥" + BigDecimalUtil.format(StrUtil.parseDouble(s4)));

        //退出
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
                // Exit reports onFiled, so the caller can treat leaving as a cancelled payment.
                if (onToPayThridDialogListener != null) {
                    onToPayThridDialogListener.onFiled();
                }
            }
        });
        //微信支付
        DialogClick path = new DialogClick(lcDialogOtherPay);
        // The weixin row calls onWeChatPay when a listener is set.
        path.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onToPayThridDialogListener != null) {
                    onToPayThridDialogListener.onWeChatPay();
                }
            }
        });
        weixin.setOnClickListener(path);
        //支付宝支付
        DialogClick zfbPath = new DialogClick(lcDialogOtherPay);
        // The zhifubao row calls onALiPay when a listener is set.
        zfbPath.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                if (onToPayThridDialogListener != null) {
                    onToPayThridDialogListener.onALiPay();
                }
            }
        });
        zhifubao.setOnClickListener(zfbPath);
        lcDialogOtherPay.show();
    }

    /**
     * Receives the three outcomes of onlyToPayThridDialog; shared by every caller of the single
     * instance.
     */
    private OnToPayThridDialogListener onToPayThridDialogListener;

    /**
     * Replaces the shared listener; set it before calling onlyToPayThridDialog.
     */
    public void setOnToPayThridDialogListener(OnToPayThridDialogListener onToPayThridDialogListener) {
        this.onToPayThridDialogListener = onToPayThridDialogListener;
    }

    /**
     * onFiled fires on exit, onWeChatPay on the weixin row, and onALiPay on the zhifubao row.
     */
    public interface OnToPayThridDialogListener {
        /**
         * 退出
         */
        void onFiled();

        /**
         * 微信支付
         */
        void onWeChatPay();

        /**
         * 支付宝支付
         */
        void onALiPay();

    }

    /**
     * 验证码接收不到
     *
     * @param enableText
     * @param disenableText
     */
    public void unResciviceCode(MyOnCliclListener enableText, final MyOnCliclListener disenableText) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unrevices_phonecode, null);
        // Not registered with DialogManger. Each of the two options goes through its own
        // DialogClick to the matching listener.
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        TextView unResvices = (TextView) view.findViewById(R.id.unResvices);
        TextView disenablePhone = (TextView) view.findViewById(R.id.disenablePhone);

        //接收不到
        DialogClick click = new DialogClick(lcDialog);
        // The first option goes to enableText, and the second, below, to disenableText.
        click.setMyOnCliclListener(enableText);
        unResvices.setOnClickListener(click);
        //旧号码解绑
        DialogClick click1 = new DialogClick(lcDialog);
        click1.setMyOnCliclListener(disenableText);
        disenablePhone.setOnClickListener(click1);
        // Shown without DialogManger registration.
        lcDialog.show();
    }

    /**
     * 验证码接收不到
     */
    public void unRescivice() {
        // A single option whose listener has an empty body, so a tap does only what DialogClick
        // does by itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unrevices_phonecode_info, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        TextView disenablePhone = (TextView) view.findViewById(R.id.disenablePhone);

        //旧号码解绑
        DialogClick click1 = new DialogClick(lcDialog);
        // The empty listener is still set, so DialogClick has a non-null listener to call.
        click1.setMyOnCliclListener(new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                //空的
            }
        });
        disenablePhone.setOnClickListener(click1);
        // Shown without DialogManger registration.
        lcDialog.show();
    }

    /**
     * 找回支付密码的弹框
     *
     * @param enableText
     * @param disenableText
     */
    public void payPassWordSelect(MyOnCliclListener enableText, final MyOnCliclListener disenableText) {
        // Reuses the two-option layout from unResciviceCode with payment-password texts;
        // enableText gets the first option and disenableText the second.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unrevices_phonecode, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        TextView unResvices = (TextView) view.findViewById(R.id.unResvices);
        TextView disenablePhone = (TextView) view.findViewById(R.id.disenablePhone);
        SpannableString ss1 = new SpannableString("我记得原支付密码");
        // The span runs from index 1 up to but not including 3, so the second and third characters
        // are coloured; the exclusive flags keep text added at either end uncoloured.
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3B9FF7)), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色
        unResvices.setText(ss1);

        SpannableString ss10 = new SpannableString("我不记得原支付密码");
        // Indexes 1 to 4 cover three characters here, one more than above, because the text has
        // one extra character in that position.
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3B9FF7)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色
        disenablePhone.setText(ss10);
        //接收不到
        DialogClick click = new DialogClick(lcDialog);
        // The remembered-password option goes to enableText.
        click.setMyOnCliclListener(enableText);
        unResvices.setOnClickListener(click);
        //旧号码解绑
        DialogClick click1 = new DialogClick(lcDialog);
        click1.setMyOnCliclListener(disenableText);
        disenablePhone.setOnClickListener(click1);
        // Shown without DialogManger registration.
        lcDialog.show();
    }

    /**
     * 更换手机号第一步选择
     *
     * @param enableText
     * @param disenableText
     */
    public void changePhoneSelect(MyOnCliclListener enableText, final MyOnCliclListener disenableText) {
        // Reuses the same layout to ask whether the old phone number can still receive codes.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unrevices_phonecode, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        TextView unResvices = (TextView) view.findViewById(R.id.unResvices);
        TextView disenablePhone = (TextView) view.findViewById(R.id.disenablePhone);

        SpannableString ss1 = new SpannableString("原手机号可以收到验证码");
        // Indexes 4 to 6 colour the fifth and sixth characters.
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3B9FF7)), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色
        unResvices.setText(ss1);

        SpannableString ss12 = new SpannableString("原手机号不可以收到验证码");
        // Indexes 4 to 7 cover one more character than the positive text, matching its longer
        // wording.
        ss12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3B9FF7)), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色
        disenablePhone.setText(ss12);

        //接收不到
        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(enableText);
        unResvices.setOnClickListener(click);
        //旧号码解绑
        DialogClick click1 = new DialogClick(lcDialog);
        click1.setMyOnCliclListener(disenableText);
        disenablePhone.setOnClickListener(click1);
        lcDialog.show();
    }

    /**
     * 更换手机号验证方式选择
     *
     * @param enableText
     * @param disenableText
     */
    public void changePhoneCheckSelect(MyOnCliclListener enableText, final MyOnCliclListener disenableText) {
        // Same layout again, used to pick between payment-password and identity checks.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unrevices_phonecode, null);
        LCDialog lcDialog = new LCDialog(context, R.style.PgDialog, view);
        TextView unResvices = (TextView) view.findViewById(R.id.unResvices);
        TextView disenablePhone = (TextView) view.findViewById(R.id.disenablePhone);

        // Plain labels without spans: the first option maps to enableText, the second to
        // disenableText.
        unResvices.setText("支付密码验证");
        disenablePhone.setText("实名身份验证");
        //接收不到
        DialogClick click = new DialogClick(lcDialog);
        click.setMyOnCliclListener(enableText);
        unResvices.setOnClickListener(click);
        //旧号码解绑
        DialogClick click1 = new DialogClick(lcDialog);
        click1.setMyOnCliclListener(disenableText);
        disenablePhone.setOnClickListener(click1);
        // Shown without DialogManger registration.
        lcDialog.show();
    }

    /**
     * Each method receives the order id from the dialog that fired it; yue is the balance option.
     */
    public interface OnPayClickListener {
        void alipay(String orderid);

        void wechat(String orderid);

        void yue(String orderid);
    }

    /**
     * onFiled fires when the htmlToAPPPay flow ends without a payment choice: the balance request
     * failed, or the user left one of its dialogs through the exit area.
     */
    public interface OnHtmlToAppPayListener {
        void onFiled();
    }
}
