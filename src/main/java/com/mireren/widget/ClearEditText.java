package com.mireren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mireren.model.OnTextChangeListener;
import com.mireren.paysdk.R;

/**
 * An input row: an optional icon, the edit field, a clear button and a show/hide ("look") button.
 * The clear button shows while the field holds text and empties it when tapped.
 */
public class ClearEditText extends LinearLayout {

    private static final String ID_CARD_DIGITS = "0123456789xX";

    private ImageView inputIcon;
    private EditText editText;
    private ImageView delete;
    private ImageView look;

    private boolean deleteEnabled = true;
    private boolean hidden;
    private int maxLength;
    private boolean listener;
    private OnTextChangeListener onTextChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_clear_edit_text, this, true);
        inputIcon = (ImageView) findViewById(R.id.cet_icon);
        editText = (EditText) findViewById(R.id.cet_edit);
        delete = (ImageView) findViewById(R.id.cet_delete);
        look = (ImageView) findViewById(R.id.cet_look);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        look.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidden) {
                    showText();
                } else {
                    setHidden();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelete();
                // With the listener on, a complete entry (the maximum length, when one is set) is
                // handed on.
                if (listener && onTextChangeListener != null
                        && (maxLength <= 0 || s.length() == maxLength)) {
                    onTextChangeListener.onChange(s.toString());
                }
            }
        });
    }

    private void updateDelete() {
        delete.setVisibility(deleteEnabled && editText.length() > 0 ? VISIBLE : GONE);
    }

    private void showText() {
        hidden = false;
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.length());
    }

    public EditText getEditText() {
        return editText;
    }

    /** The text without the spaces that group a phone number for display. */
    public String getText() {
        return editText.getText().toString().replace(" ", "");
    }

    /** The text as shown, spaces included ("138 0000 0000"). */
    public String getTextV2() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setClearText() {
        editText.setText("");
    }

    public void setHinit(String hint) {
        editText.setHint(hint);
    }

    /** Masks the text; the look button shows it again. */
    public void setHidden() {
        hidden = true;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
    }

    public void setInputType(int type) {
        // A bare variation (no class bits) is a text variation.
        if ((type & InputType.TYPE_MASK_CLASS) == 0) {
            type |= InputType.TYPE_CLASS_TEXT;
        }
        editText.setInputType(type);
        if (hidden) {
            setHidden();
        }
    }

    /** With onlyDigits, only the digits 0-9 can be typed. */
    public void setInputType(int type, boolean onlyDigits) {
        setInputType(type);
        if (onlyDigits) {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }

    /** An ID card number: digits and the check letter X. */
    public void setInputIdCardType(int type, boolean onlyDigits) {
        setInputType(type);
        if (onlyDigits) {
            editText.setKeyListener(DigitsKeyListener.getInstance(ID_CARD_DIGITS));
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public void setInputIconSrc(int resId) {
        inputIcon.setImageResource(resId);
    }

    public void setInputIconVisibility(int visibility) {
        inputIcon.setVisibility(visibility);
    }

    public void setLookVisibility(int visibility) {
        look.setVisibility(visibility);
    }

    /** GONE keeps the clear button hidden whatever the text; VISIBLE restores the rule. */
    public void setDeleteVisibility(int visibility) {
        deleteEnabled = visibility == VISIBLE;
        updateDelete();
    }

    /** Turns the OnTextChangeListener on or off. */
    public void isListener(boolean listener) {
        this.listener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
