/*
 * Banner click listener that passes the clicked position and the listener's reusable Bundle to
 * OnClickBehaviour. It then records whichever Bundle that method returns.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;

import com.mireren.banner.listener.OnBannerListener;

public abstract class RyOnBannerClickListener extends BehavIourSave implements OnBannerListener {
    public RyOnBannerClickListener(Context context) {
        super(context);
    }

    @Override
    public void OnBannerClick(int position) {
        saveBehavIourInfo(OnClickBehaviour(position, getMyBundle()));
    }

    public abstract Bundle OnClickBehaviour(int position, Bundle bundle);
}
