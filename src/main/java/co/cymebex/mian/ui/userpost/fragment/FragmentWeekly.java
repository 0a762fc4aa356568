/*
 * Shows weekly issues as horizontal pages fetched from the server, plus a checkbox that turns
 * weekly reminders on or off for the logged-in user. A pull or auto refresh calls netLoad, which
 * records in blean whether it was a refresh or a load-more so the response handlers can finish the
 * matching gesture. Request code 6130 routes the list response and 6131 routes the reminder
 * response. The list response rebuilds the pager, selects its last page and keeps positionLast in
 * step, and the overscroll callback reads positionLast to decide when to show the end-of-list
 * hint.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.adapter.WeeklyHomeAdapter;
import co.cymebex.mian.ui.userpost.bean.WeeklyTitleListModel;
import co.cymebex.mian.ui.userpost.ui.WeeklyListActivity;
import co.cymebex.mian.view.tubatu.OverscrollContaninerListener;
import co.cymebex.mian.view.tubatu.OverscrollViewPager;
import co.cymebex.mian.view.tubatu.WeeklyScalePageTransformer;
import co.cymebex.mian.view.tubatu.WeeklyViewPager;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentWeekly extends FragmentSupport {


    View rootView;
    private WeeklyViewPager clip_viewpager;
    private OverscrollViewPager overscrollViewPager;
    private SmartRefreshLayout refresh_view;
    /**
     * True when the pending list request came from a refresh and false for a load-more; the
     * success and failure handlers read it once the response arrives.
     */
    private boolean blean;
    /**
     * Copy of the last non-empty list received; the overscroll callback uses its size to find the
     * last page index.
     */
    List<WeeklyTitleListModel.DataBean.ListBean> listBeans = new ArrayList<>();
    private RelativeLayout clip_viewpager_root;
    private ImageView iv_weekly_period;
    private CheckBox weekly_remind;
    private RelativeLayout rightandleftpadding;


    public static FragmentWeekly newInstance() {
        return new FragmentWeekly();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_weekly, null);
        weekly_remind = (CheckBox) rootView.findViewById(R.id.weekly_remind);
        clip_viewpager_root = (RelativeLayout) rootView.findViewById(R.id.clip_viewpager_root);
        overscrollViewPager = (OverscrollViewPager) rootView.findViewById(R.id.clip_viewpager);
        // clip_viewpager is the inner pager that the container wraps; all adapter and page calls
        // go to it rather than to the container.
        clip_viewpager = overscrollViewPager.getOverscrollView();
        overscrollViewPager.getOverscrollView().setPageMargin(40);
        overscrollViewPager.getOverscrollView().setPageMarginDrawable(android.R.color.white);
        overscrollViewPager.setOverscrollContaninerListener(new OverscrollContaninerListener() {
            @Override
            public void onUp() {
                if (listBeans.size() != 0) {
                    // The hint shows only when the list is non-empty and the selected page is the
                    // last index, e.g. with 4 issues only when positionLast is 3.
                    if (listBeans.size() - 1 == positionLast) {
                        showEndWeeklyHint();
                    }
                }
            }
        });
        iv_weekly_period = (ImageView) rootView.findViewById(R.id.iv_weekly_period);
        rightandleftpadding = (RelativeLayout) rootView.findViewById(R.id.rightandleftpadding);
        iv_weekly_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,WeeklyListActivity.class));
            }
        });
        weekly_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reminders are sent only when the stored login flag is true; otherwise the box is
                // forced back off and the login screen opens.
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) {
                    if (isChecked) {
                        setUserWeeklyRemind("1");

                    } else {
                        setUserWeeklyRemind("0");
                    }

                } else {
                    // Unchecking here fires this listener again with isChecked false, which lands
                    // in this branch once more, but unchecking a box that is already unchecked
                    // fires nothing further, so the chain stops.
                    weekly_remind.setChecked(false);
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                }
            }
        });
        refresh_view = (SmartRefreshLayout)rootView. findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // Load-more is turned off, so pull gestures go through onRefresh and netLoad(true).
        refresh_view.setEnableLoadmore(false);

        clip_viewpager_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把根布局的触摸事件传递给viewpager
                return clip_viewpager.dispatchTouchEvent(event);
            }
        });

        // Starts a refresh straight away, which reaches netLoad(true) through the listener above
        // and fills the pager on first display.
        refresh_view.autoRefresh();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //获取屏幕的宽、高
        int realWidth = metrics.widthPixels;

        int realHeight = metrics.heightPixels;
        //屏幕 密度比例
        float density = metrics.density;
        //屏幕 密度dpi
        int densityDpi = metrics.densityDpi;

        int lcdWidth = (int) (metrics.widthPixels / density);

        int lcdHeight = (int) (metrics.heightPixels / density);
        L.e("屏幕中的宽度："+realWidth);
        // Page width is 268 dp, so the rest of the screen width becomes side padding split
        // equally, e.g. a 1080-pixel screen where 268 dp converts to 804 pixels leaves 276, so 138
        // on each side.
        int paddingCount = realWidth- DeviceUtils.dp2px(context,268);
        L.e("两遍宽度总和："+paddingCount);
        int paddingLeft = paddingCount/2;
        rightandleftpadding.setPadding(paddingLeft,0,paddingLeft,0);
        return rootView;
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_community_weekly");
        return super.getBehaviour(bundle);
    }

    @Override
    public View setTitleBar(View v) {
        setRemoveTitle();
        return super.setTitleBar(v);
    }

    private void netLoad(boolean blean) {
        // Stored before the request so the response handlers know whether to call finishRefresh or
        // finishLoadmore.
        this.blean = blean;
        Map<String, String> map = new HashMap<>();
        map.put("is_home", "1");
        requestV2(6130, HttpIntent.getInstance().netPostParams(map, UrlConfig.WEEKLY_TITLE_LIST, getContext()), true, false, WeeklyTitleListModel.class);
    }

    /**
     * Last reminder value sent, "1" or "0"; the 6131 response reads it to set the checkbox to the
     * value the server accepted.
     */
    private String remind;

    public void setUserWeeklyRemind(String remind) {
        this.remind = remind;
        Map<String, String> map = new HashMap<>();
        map.put("remind", "" + remind);
        requestV2(6131, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_WEEKLY_REMIND, getContext()), true, false, BaseModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    Toast toast;

    private void showEndWeeklyHint() {
        // The toast and its custom view are built once and reused, so repeated releases on the
        // last page re-show the same toast.
        if (toast == null) {
            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_weekly_hint, null);
            TextView contnet = (TextView) view.findViewById(R.id.content);
            contnet.setText("已是最新周刊！");
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Index of the selected page, set when a list loads and updated on every page change.
     */
    private int positionLast = 0;

    /**
     * Kept so the listener from an earlier load can be removed before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6130:
                WeeklyTitleListModel weeklyTitleListModel = (WeeklyTitleListModel) model;
                if (blean) {
                    refresh_view.finishRefresh(true);
                } else {
                    refresh_view.finishLoadmore(true);
                }
                // A successful response hides any network error view left by an earlier failure.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });

                String remind = weeklyTitleListModel.getData().getRemind();
                // The checkbox is synced only when the server sends a non-empty remind value;
                // otherwise its current state is left as it is.
                if(!TextUtils.isEmpty(remind)){
                    if(remind.equals("1")){
                        weekly_remind.setChecked(true);
                    }else{
                        weekly_remind.setChecked(false);
                    }
                }

                if (weeklyTitleListModel.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(blean);
                        }
                    });
                    clip_viewpager.setPageTransformer(true, new WeeklyScalePageTransformer());
                    listBeans.clear();
                    // listBeans is replaced only on a non-empty list; an empty response leaves the
                    // old list and adapter in place.
                    listBeans.addAll(weeklyTitleListModel.getData().getList());
                    clip_viewpager.setAdapter(new WeeklyHomeAdapter(context, weeklyTitleListModel.getData().getList()));
                    // Keeps at most five pages alive on each side, e.g. 12 issues give a limit of
                    // 5 and 3 issues give 3.
                    clip_viewpager.setOffscreenPageLimit(Math.min(weeklyTitleListModel.getData().getList().size(), 5));
                    try {
                        clip_viewpager.setCurrentItem(weeklyTitleListModel.getData().getList().size() - 1);
                        // Set by hand because the page-change listener is attached only after this
                        // jump, so it would not record this selection.
                        positionLast = weeklyTitleListModel.getData().getList().size() - 1;
                    } catch (Exception e) {

                    }
                    // Removing the previous listener stops repeated refreshes from stacking
                    // listeners on the same pager.
                    if (pageChangeListener != null) {
                        clip_viewpager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            //记录当前位置
                            positionLast = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    clip_viewpager.addOnPageChangeListener(pageChangeListener);
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(blean);
                        }
                    });
                }
                break;

            case 6131:

                // Sets the checkbox to the value this request sent, taken from the remind field
                // stored in setUserWeeklyRemind.
                if (this.remind.equals("1")) {
                    weekly_remind.setChecked(true);
                } else {
                    weekly_remind.setChecked(false);
                }

                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object obj) {
        super.onFailedV2(what, obj);
        switch (what) {

            case 6130:
                BaseModel model = (BaseModel) obj;
                // Only a failed refresh reports an error: a 404 shows the error view with a retry,
                // anything else shows the server's message; a failed load-more just ends the
                // gesture.
                if (blean) {
                    refresh_view.finishRefresh(false);
                    if ("404".equals(model.getErrorCode()))
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    else showToastFiled(model.getErrorMessage());
                } else {
                    refresh_view.finishLoadmore(false);
                }
                break;

        }

    }
}
