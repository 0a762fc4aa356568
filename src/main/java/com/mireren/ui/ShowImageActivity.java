/*
 * onCreate builds the whole screen in code: a black FrameLayout holding a ViewPager and a counter
 * text at the bottom centre. The pager's adapter creates one ImageView per page when asked, loads
 * it with Glide and removes it when the pager drops the page. Page changes update the counter
 * through showIndicator. The result is set before any page is shown, so leaving by tap or by back
 * returns the same list.
 */
package com.mireren.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows pictures full screen on black, one per page: the "photos" extra (web addresses or file
 * paths) starting at "index", with "n/total" at the bottom. A tap closes the screen. Started for a
 * result, it hands the photos back under "photos" with RESULT_OK.
 */
public class ShowImageActivity extends Activity {

    private ArrayList<String> photos;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra("photos");
        // A missing extra becomes an empty list, so the pager has no pages and the counter stays
        // blank.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        int index = getIntent().getIntExtra("index", 0);
        // An out-of-range start index falls back to the first photo. For example, index 5 with 3
        // photos opens photo 1.
        if (index < 0 || index >= photos.size()) {
            index = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShowImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String photo = photos.get(position);
                // A string starting with '/' is loaded as a file URI. Anything else, including
                // null, goes to Glide unchanged.
                if (photo != null && photo.startsWith("/")) {
                    Glide.with(ShowImageActivity.this).load(Uri.fromFile(new File(photo))).into(image);
                } else {
                    Glide.with(ShowImageActivity.this).load(photo).into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here and returned as the page's key,
                // since isViewFromObject compares the view with that key.
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 32 dp is converted to pixels; at density 2 this gives 64 px.
        params.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        setContentView(root);

        // Passing false skips the scroll animation. For index 0 the pager is already on that page
        // and onPageSelected does not arrive, so showIndicator is called directly.
        pager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        // Positions count from 1 on screen: position 0 of 3 photos shows "1/3".
        indicator.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
