/*
 * Dialog fragment that shows a loading spinner. onCreateDialog builds a title-less dialog with a
 * transparent window, finds an ImageView in the view returned by h.a and spins it endlessly.
 * onDismiss stops the rotation.
 */
package com.amap.api.col.n3;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import co.cymebex.R;

/**
 * 加载圈
 */
 public final class ll extends DialogFragment {

    /**
     * Kept as a field so that onDismiss can cancel the animation started in onCreateDialog.
     */
    private Animation rotation;
    
    
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity activity = this.getActivity();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // The transparent background means only the loading view shows, not the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View loadingView = com.amap.api.navi.utils.h.a(activity, R.mipmap.arrow_down_stork_white, null);
        ImageView loadingIconView = ((ImageView)(loadingView.findViewById(2147418154)));
        
		// The pivot is at 0.5 of the view's own width and height, so the icon turns about its
		// center.
		rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
			Animation.RELATIVE_TO_SELF, 0.5F);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
		// One full 0–360 turn every 2000 ms at constant speed, from the linear interpolator,
		// repeated without end.
		rotation.setDuration(2000);
		rotation.setRepeatCount(Animation.INFINITE);
		loadingIconView.startAnimation(rotation);
        
        dialog.setContentView(loadingView);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        
        // rotation stays null if the dialog was never created. Cancelling stops the endless rotation.
        if(rotation != null) {
        	rotation.cancel();
        }
        
    }



}
