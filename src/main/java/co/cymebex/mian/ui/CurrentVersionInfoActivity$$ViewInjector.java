/*
 * Binds tvVersionUpdateInfo of CurrentVersionInfoActivity to the required view
 * tv_version_update_info in the source. reset sets that field back to null.
 */
package co.cymebex.mian.ui;

import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class CurrentVersionInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CurrentVersionInfoActivity target, Object source) {
        target.tvVersionUpdateInfo = (TextView) finder.findRequiredView(source, R.id.tv_version_update_info, "field 'tvVersionUpdateInfo'");
    }

    public static void reset(CurrentVersionInfoActivity target) {
        target.tvVersionUpdateInfo = null;
    }
}
