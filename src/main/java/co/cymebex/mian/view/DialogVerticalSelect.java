/*
 * Dialog subclass that only passes its context to the base constructor.
 */
package co.cymebex.mian.view;

import android.app.Dialog;
import android.content.Context;

public class DialogVerticalSelect extends Dialog {

    public DialogVerticalSelect(Context context) {
        super(context);
    }
}
