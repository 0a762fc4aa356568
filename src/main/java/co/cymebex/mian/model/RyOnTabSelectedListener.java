/*
 * Records an entry only when a tab becomes selected, using the Bundle that OnClickBehaviour
 * returns. Unselect and reselect callbacks are left for subclasses to implement.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

public abstract class RyOnTabSelectedListener extends BehavIourSave implements TabLayout.OnTabSelectedListener {

    public RyOnTabSelectedListener(Context context) {
        super(context);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        saveBehavIourInfo(OnClickBehaviour(tab, getMyBundle()));
    }

    protected abstract Bundle OnClickBehaviour(TabLayout.Tab tab, Bundle bundle);

}
