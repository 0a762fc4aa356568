/*
 * Shows one weekly issue as a swipeable series of images, with a page counter and a text
 * description. On create it wires the close button, forwards touches on the description panel to
 * the ViewPager, and requests the issue by its "id" extra using request code 6132. When the reply
 * arrives, onSucceedV2 fills in the counter and the first description. It then installs a
 * PagerAdapter that creates one ImageView per image, and a page listener that updates the counter
 * and the description. Pages leaving the pager are stripped of their drawables by unbindDrawables
 * before removal, and tapping an image toggles the description panel with an animation.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.WeeklyDetailsModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 周刊详情
 */
public class WeeklyDetailsActivity extends ActivitySupport {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.current_pager)
    TextView currentPager;

    @BindView(R.id.all_pager)
    TextView allPager;

    @BindView(R.id.number)
    LinearLayout number;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.rl_left_back)
    RelativeLayout rlLeftBack;

    /**
     * The description panel: image taps show and hide it, and its touch events are passed on to
     * the pager.
     */
    @BindView(R.id.flag)
    LinearLayout flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_details);
        ButterKnife.bind(this);
        setRemoveTitle();//隐藏标题栏
        rlLeftBack.setOnClickListener(new View.OnClickListener() {    //左上角关闭按钮
            @Override
            public void onClick(View v) {
                WeeklyDetailsActivity.this.finish();
            }
        });
        flag.setOnTouchListener(new View.OnTouchListener() {    //描述区域的手势事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the pager's result lets a swipe that starts on the description still
                // turn pages. The panel counts as consuming the event only when the pager does.
                return viewpager.dispatchTouchEvent(event); // 将描述区域的触摸事件分发给 ViewPager
            }
        });
        // The request starts only after the views are bound and the listeners are set, because
        // every response handler uses these fields.
        netLod();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {  //设置接口名
        bundle.putString("interfacename", "zt_community_weekly_des");
        return super.getBehaviour(bundle);
    }

    private void netLod() {
        Map<String, String> params = new HashMap<>();
        // The id comes from the "id" string extra, which WeeklyListActivity supplies. If the extra
        // is missing, null is put into the map.
        params.put("id", getIntent().getStringExtra("id"));  //参数都传ID
        // Request code 6132 routes the reply to the matching case in onSucceedV2 and onFailedV2.
        request(6132, HttpIntent.getInstance().netPostParams(params, UrlConfig.WEEKLY_DETAILS,getContext()), true, true, WeeklyDetailsModel.class);
    }


    // 递归释放每一个控件的Drawable资源
    private void unbindDrawables(View view) {
        // A null view ends this branch of the recursion.
        if (view == null)
            return;// 判断view(或者是其子类)背景不为空的时候才执行
        if (view.getBackground() != null) {
            // 解除背景Drawable对View的回调引用
            view.getBackground().setCallback(null);
        }
        // 如果是ImageView，则解除ImageView对ImageDrawable的引用
        if (view instanceof ImageView) {
            // Each ImageView in the tree also has its image and background cleared.
            releaseImageView((ImageView) view);
        }
        // 判断view(或者是其子类)是一种容器，并且里面存在多个子view的时候，递归调用
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // All children are visited depth-first, and the group is emptied only after the loop,
            // so indexes do not shift while it runs.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Drops the image drawable's callback, then clears both the image and the background so the
     * view holds neither drawable. unbindDrawables calls this for every ImageView it reaches.
     */
    public void releaseImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6132:

                WeeklyDetailsModel weeklyDetailsModel = (WeeklyDetailsModel) model;

                // A successful reply hides the network-error view, and that view's retry listener
                // reloads the issue.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLod();
                    }
                });
                // The counter starts at page one; for example, 5 images show "1" and "/5".
                StrUtil.setText(allPager, "/" + weeklyDetailsModel.getData().getImg().size());   //显示总个数
                StrUtil.setText(currentPager, "1");   //第一个显示的数据
                try {
                    // The first character is wrapped in a font color and two big tags, and the
                    // rest stays plain; for example, "Hello" becomes a large "H" followed by
                    // "ello". An empty image list, or content that is null or empty, throws here,
                    // and the catch leaves the description blank.
                    String oneIMG = weeklyDetailsModel.getData().getImg().get(0).getContent(); //第一个描述
                    StrUtil.setText(content, Html.fromHtml("<font color='#ffffff'><big><big>" + oneIMG.substring(0, 1) + "</big></big></font>" + oneIMG.substring(1, oneIMG.length())));
                } catch (Exception e) {
                    StrUtil.setText(content, "");
                }
                // The adapter is built inside the response so it can read weeklyDetailsModel, and
                // its page count is the size of the image list.
                viewpager.setAdapter(new PagerAdapter() { //页面适配器
                    @Override
                    public int getCount() {
                        return weeklyDetailsModel.getData().getImg().size();
                    }

                    @Override
                    public boolean isViewFromObject(View arg0, Object arg1) {
                        // Each page's key object is the ImageView itself, so comparing identity is
                        // enough.
                        return arg0 == arg1;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {    //填充View的方法
                        // A new ImageView is created for each page and filled by PImageLoaderUtils
                        // from that page's img value.
                        ImageView item = new ImageView(context);
                        PImageLoaderUtils.getInstance().displayIMG(weeklyDetailsModel.getData()
                                .getImg().get(position).getImg(), item, context);   //加载当前页的图片
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {   //点击图片切换描述区域的显示
                                // A hidden panel slides in with the enter animation, and a visible
                                // one leaves with the exit animation and becomes GONE. Both
                                // durations are set to 400 ms, which overrides whatever the
                                // animation resource defines.
                                if (flag.getVisibility() == View.GONE) {
                                    Animation shang = AnimationUtils.loadAnimation(context, R.anim.popwindow_enter_anim);
                                    shang.setDuration(400);
                                    flag.setAnimation(shang);
                                    flag.setVisibility(View.VISIBLE);
                                } else {
                                    //隐藏描述区域
                                    Animation xia2 = AnimationUtils.loadAnimation(context, R.anim.popwindow_out_anim);
                                    xia2.setDuration(400);
                                    flag.setAnimation(xia2);
                                    flag.setVisibility(View.GONE);

                                }
                            }
                        });
                        // The page must be attached to the container before it is returned,
                        // because the pager displays what instantiateItem adds.
                        container.addView(item);
                        return item;

                    }

                    // 该界面即将消失时会调用该方法，用于释放viewpager资源
                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Drawables are released first, and then the page is removed from the
                        // container.
                        View view = (View) object;
                        unbindDrawables(view);
                        container.removeView(view);
                    }
                });

                // Page numbers shown are 1-based, so position 2 shows "3". The description gets
                // the same first-character formatting, and if that throws, the raw content is
                // shown instead.
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { //翻页时更新页码和描述
                    @Override
                    public void onPageSelected(int position) {  //当前页的描述
                        StrUtil.setText(currentPager, "" + (position + 1));
                        String img = weeklyDetailsModel.getData().getImg().get(position).getContent();
                        try {
                            StrUtil.setText(content, Html.fromHtml("<font color='#ffffff'><big><big>" + img.substring(0, 1) + "</big></big></font>" + img.substring(1, img.length())));
                        } catch (Exception e) {
                            StrUtil.setText(content, img);
                        }
                    }

                    // These two callbacks are left empty because only page selection changes what
                    // is shown.
                    @Override    //实现ViewPager.OnPageChangeListener接口后需要实现的3个方法
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }


                });

                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6132:
                // Only error code "404" shows the network-error view with a retry; other codes get
                // no handling in this method.
                BaseModel baseModel = (BaseModel) model;

                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLod();
                        }
                    });
                }


                break;
        }
    }
}
