/*
 * Button subclass that only supplies the context constructor.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.widget.Button;

public class ImageTextButton extends Button {
    public ImageTextButton(Context context) {
        super(context);
    }
}
