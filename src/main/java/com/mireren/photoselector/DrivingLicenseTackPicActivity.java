/*
 * Builds its whole layout in code: the camera view filling a black frame, a hint at the top, and a
 * bottom bar with cancel, shutter and skip. The istake flag guards the shutter so a second tap is
 * ignored while a picture is pending. The wrapped take-picture listener clears it only on failure,
 * leaving the success path to the subclass. The camera is resumed and paused with the Activity,
 * and onSkip pauses it as well.
 */
package com.mireren.photoselector;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.base.ActivitySupport;
import com.mireren.photoselector.model.OnTakePicListener;
import com.mireren.photoselector.widget.DrivingLicenseCameraView;

/**
 * Photographs a driving licence: a full-screen camera preview with a licence frame, a shutter
 * button and a skip button (hidden unless a subclass shows it). The shutter takes one picture at
 * a time: istake stays true until the subclass has dealt with the photo and resets it, or until the
 * camera reports a failed picture.
 */
public class DrivingLicenseTackPicActivity extends ActivitySupport {

    protected DrivingLicenseCameraView dslMarker;
    protected View skipv;
    /**
     * True from a shutter tap until it is reset; while true, the shutter does nothing.
     */
    protected boolean istake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // The anonymous subclass intercepts whatever listener is registered, so that a failed
        // picture re-arms the shutter before the caller hears of it; successful pictures pass
        // straight through and keep istake set.
        dslMarker = new DrivingLicenseCameraView(this) {
            @Override
            public void setOnTakePicListener(final OnTakePicListener listener) {
                super.setOnTakePicListener(new OnTakePicListener() {
                    @Override
                    public void takePic(String path) {
                        listener.takePic(path);
                    }

                    @Override
                    public void filed() {
                        istake = false;
                        listener.filed();
                    }
                });
            }
        };
        root.addView(dslMarker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView hint = text("请将行驶证放入框内拍摄", 15);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hintParams.topMargin = dp(24);
        root.addView(hint, hintParams);

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(24), dp(16), dp(24), dp(24));
        TextView back = text("取消", 16);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Zero width with weight 1 lets cancel take the spare width of the bar beside the fixed 72
        // dp shutter.
        bottom.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView shutter = text("拍照", 16);
        shutter.setGravity(Gravity.CENTER);
        shutter.setBackgroundColor(Color.parseColor("#278CFC"));
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before takePicture means a quick double tap starts only one
                // capture.
                if (!istake) {
                    istake = true;
                    dslMarker.takePicture();
                }
            }
        });
        bottom.addView(shutter, new LinearLayout.LayoutParams(dp(72), dp(72)));
        TextView skip = text("跳过", 16);
        skip.setGravity(Gravity.RIGHT);
        // Hidden by default; subclasses reach it through skipv to show it.
        skip.setVisibility(View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkip(v);
            }
        });
        skipv = skip;
        bottom.addView(skip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setRemoveTitle();
    }

    /**
     * Skip photographing; the camera is let go. Subclasses go on from here.
     */
    public void onSkip(View view) {
        // Only pauses the camera; the screen stays open, and the next Activity resume starts the
        // camera again.
        dslMarker.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dslMarker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dslMarker.onPause();
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 72 dp at density 2.75 is 198, plus 0.5 gives 198.5,
        // truncated to 198 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
