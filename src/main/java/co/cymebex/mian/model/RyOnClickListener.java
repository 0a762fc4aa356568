/*
 * View click listener whose subclass handles the click in OnClickBehaviour and returns the Bundle
 * to record. That Bundle must hold interfacename and incidentname for a row to be saved.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class RyOnClickListener extends BehavIourSave implements View.OnClickListener {
    public RyOnClickListener(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        saveBehavIourInfo(OnClickBehaviour(view, getMyBundle()));
    }

    public abstract Bundle OnClickBehaviour(final View view, Bundle bundle);
}
