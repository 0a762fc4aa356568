package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

public abstract class RyOnTabSelectedListener extends BehavIourSave implements TabLayout.c_2 {

    public RyOnTabSelectedListener(Context context) {
        super(context);
    }

    @Override
    public void onTabSelected(TabLayout.f tab) {
        // Only tab selection is logged as an event.
        saveBehavIourInfo(OnClickBehaviour(tab, getMyBundle()));
    }

    protected abstract Bundle OnClickBehaviour(TabLayout.f tab, Bundle bundle);

}
