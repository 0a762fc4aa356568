/*
 * Binds WebLoadingActivity's videoFullView field to the video_fullView view, using the window's
 * decor view as the root when no source is given. findRequiredViewAsType makes binding fail if
 * that view is missing or has another type. unbind clears the field and this binder's target, and
 * a second call throws IllegalStateException.
 */
package co.cymebex.mian.ui.webview;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class WebLoadingActivity_ViewBinding implements Unbinder {
	private WebLoadingActivity target;

	@UiThread
	public WebLoadingActivity_ViewBinding(WebLoadingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebLoadingActivity_ViewBinding(WebLoadingActivity target,
			View source) {
		this.target = target;

		target.videoFullView = Utils.findRequiredViewAsType(source,
				R.id.video_fullView, "field 'videoFullView'",
				LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebLoadingActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoFullView = null;
	}
}
