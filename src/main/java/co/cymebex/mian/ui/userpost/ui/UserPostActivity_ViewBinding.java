/*
 * Binds an image view, a relative layout and a text view of a UserPostActivity into its fields by
 * resource id, and clears them again on unbind. Each lookup requires its id to exist with the
 * expected class, or construction throws. Unbind may run only once: the target reference is
 * dropped first, so a repeat call throws.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class UserPostActivity_ViewBinding implements Unbinder {
    private UserPostActivity target;

    @UiThread
    public UserPostActivity_ViewBinding(UserPostActivity target) {
        // With no source view given, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPostActivity_ViewBinding(UserPostActivity target, View source) {
        this.target = target;

        target.activityinfo = Utils.findRequiredViewAsType(source, R.id.activityinfo, "field 'activityinfo'", ImageView.class);
        target.toipicname = Utils.findRequiredViewAsType(source, R.id.toipicname, "field 'toipicname'", RelativeLayout.class);
        target.userPostSelectTopic = Utils.findRequiredViewAsType(source, R.id.user_post_select_topic, "field 'userPostSelectTopic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityinfo = null;
        target.toipicname = null;
        target.userPostSelectTopic = null;
    }
}
