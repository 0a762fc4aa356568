/*
 * AdapterView form of the recording listeners. OnClickBehaviour receives the parent, view,
 * position, id and the reusable Bundle, and its returned Bundle is saved when it holds
 * interfacename and incidentname.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public abstract class RyOnItemClickListener extends BehavIourSave implements AdapterView.OnItemClickListener {

    public RyOnItemClickListener(Context context) {
        super(context);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        saveBehavIourInfo(OnClickBehaviour(parent, view, position, id, getMyBundle()));
    }

    public abstract Bundle OnClickBehaviour(AdapterView<?> parent, View view, int position, long id, Bundle bundle);
}
