/*
 * Records an entry on every check-state change, both checking and unchecking. OnClickBehaviour
 * gets the button, the new state and the reusable Bundle, and the Bundle it returns is saved.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

public abstract class RyOnCheckedChageListener extends BehavIourSave implements CompoundButton.OnCheckedChangeListener {

    public RyOnCheckedChageListener(Context context) {
        super(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        saveBehavIourInfo(OnClickBehaviour(compoundButton, b, getMyBundle()));
    }

    public abstract Bundle OnClickBehaviour(CompoundButton compoundButton, boolean b, Bundle bundle);
}
