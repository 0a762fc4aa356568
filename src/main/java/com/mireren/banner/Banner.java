/*
 * Wraps a ViewPager and a row of dots in a FrameLayout. With two or more pictures, the adapter
 * reports LOOPS copies of the list and start places the pager in the middle copy; positions map to
 * pictures by modulo, so the user can scroll a long way in either direction. Settings take effect
 * when start or update rebuilds the adapter and the dots. Auto play is a Runnable on the main
 * thread that reposts itself while it is enabled; touches pause it and detaching from the window
 * stops it.
 */
package com.mireren.banner;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mireren.banner.listener.OnBannerListener;
import com.mireren.banner.loader.ImageLoader;
import com.mireren.paysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: pages the images round in a loop, moves on by itself every delay while
 * auto play is on (paused while touched), shows a row of dots for the current picture and reports
 * taps by picture index.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator / a dot per picture. */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: dots on the left, centre or right. */
    public static final int INDICATOR_LEFT = 5;
    public static final int INDICATOR_CENTER = 6;
    public static final int INDICATOR_RIGHT = 7;

    /** Copies of the picture list laid end to end, so paging can go round in both directions. */
    private static final int LOOPS = 200;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private int delayTime = 3000;
    private boolean autoPlay = true;
    /**
     * Each run moves one page forward with animation and reposts itself after delayTime. When auto
     * play is off or there are fewer than two pictures, it neither moves nor reposts, which ends
     * the loop.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && images.size() > 1) {
                int current = viewPager.getCurrentItem();
                // Near the end of the copies, jumps without animation to the same picture in the
                // middle copy. With 3 pictures the count is 600 and the check starts at 597: at
                // 597 (picture 0) it jumps to 300 and then animates to 301.
                if (current >= images.size() * (LOOPS - 1)) {
                    viewPager.setCurrentItem(images.size() * (LOOPS / 2) + toRealPosition(current), false);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp2px(8);
        indicator.setPadding(padding, padding, padding, padding);
        // The dot row sits over the pager, bottom centre unless setIndicatorGravity moves it.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots follow the picture index, not the pager position.
                selectDot(toRealPosition(position));
            }
        });
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 gives 17 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int toRealPosition(int position) {
        // Returns 0 for an empty list, which avoids dividing by zero.
        return images.isEmpty() ? 0 : position % images.size();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    public void setImages(List<?> images) {
        // Copies into the banner's own list, and null leaves it empty; the pager sees the new list
        // only after start rebuilds the adapter.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public void setBannerAnimation(Transformer transformer) {
        // Passing true draws the pages in reverse order.
        viewPager.setPageTransformer(true, transformer);
    }

    public void setBannerStyle(int bannerStyle) {
        // buildIndicator reads this on the next start.
        this.bannerStyle = bannerStyle;
    }

    public void isAutoPlay(boolean autoPlay) {
        // With false, the next pending play step neither moves nor reposts, so the loop ends; true
        // takes effect at the next startAutoPlay.
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        // Read each time a play step is posted, so a change applies from the next step.
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Any value other than left or right, INDICATOR_CENTER included, centres the dots. The
        // params are the FrameLayout ones set in the constructor.
        switch (gravity) {
            case INDICATOR_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case INDICATOR_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(lp);
    }

    /** Rounds the banner's corners. */
    public void setEnableRaius(boolean enable) {
        if (enable) {
            // The radius is 6 dp. Turning rounding off keeps the outline provider but stops
            // clipping to it.
            final float radius = dp2px(6);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
        setClipToOutline(enable);
    }

    /** Shows the pictures given so far from the first one and starts auto play if it is on. */
    public void start() {
        // Cancels any pending step first, so calling start twice never runs two loops.
        stopAutoPlay();
        // A new adapter each time picks up the current list and page count.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        if (images.size() > 1) {
            // The first page of the middle copy, 300 with 3 pictures, shows picture 0; with one
            // picture the pager stays at page 0.
            viewPager.setCurrentItem(images.size() * (LOOPS / 2), false);
        }
        // Picture 0 is showing in either case, so its dot is lit directly.
        selectDot(0);
        startAutoPlay();
    }

    /** Replaces the pictures and starts again. */
    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public void startAutoPlay() {
        // Removing first keeps at most one play step queued.
        handler.removeCallbacks(playTask);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pauses while the banner is touched and resumes after the touch; the event still reaches
        // the pager.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the main-thread handler from running play steps on a view that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // Dots appear only with the circle style and at least two pictures.
        if (bannerStyle != STYLE_CIRCLE_INDICATOR || images.size() < 2) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = dp2px(6);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6 dp square with 3 dp on each side; selectDot gives the dots their
            // colours.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
    }

    private void selectDot(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Builds a new oval for every dot on each change, and the dot at index real gets the
            // selected colour; with no dots the loop does nothing.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(),
                    i == real ? R.color.widget_indicator_selected : R.color.widget_indicator_normal));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With n > 1 pictures there are n * LOOPS pages; with one or zero pictures the page
            // count equals the picture count and nothing loops.
            return images.size() > 1 ? images.size() * LOOPS : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The picture index is captured for the click, so with 3 pictures page 301 reports
            // picture 1.
            final int real = toRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without an image loader the page stays blank.
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(real), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(real);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused; each instantiateItem builds a new ImageView.
            container.removeView((View) object);
        }
    }
}
