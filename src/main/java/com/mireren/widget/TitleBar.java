/*
 * Inflates one layout into itself, binds its parts and exposes setters for their text, images,
 * visibility and click listeners. Tapping the back image finishes the hosting activity by default.
 * The search box is the one part wired internally. Text changes toggle the clear button and call
 * the clear or auto-search listener, and the keyboard search action or Enter sends non-empty text
 * to the search listener. Each search form swaps visibility with the centre title but not with the
 * other search form.
 */
package com.mireren.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.paysdk.R;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;

/**
 * The title bar of every screen: a back button that finishes the activity, a centre title with an
 * optional line below it, right texts and images with their listeners, and two search forms (an
 * editable search box and a tappable search bar).
 */
public class TitleBar extends RelativeLayout {

    /**
     * Views from the inflated layout, bound once in the constructor and reused by every setter.
     */
    private View content;
    private ImageView back;
    private TextView title;
    private TextView belowTitle;
    private TextView rightTitle;
    private TextView rightSecondTitle;
    private ImageView firstMenu;
    private BGABadgeRelativeLayout secondMenuRe;
    private ImageView secondMenu;
    private View search;
    private TextView leftInSearch;
    private EditText searchEdit;
    private ImageView searchClear;
    private View searchTitleBar;
    private ImageView searchBarIcon;
    private TextView searchBarHint;
    private View line;

    /**
     * All four are optional; a null one is skipped when its event happens.
     */
    private OnSreachListener onSreachListener;
    private OnClearListener onClearListener;
    private OnDeleteListener onDeleteListener;
    private OnAutoSreachListener onAutoSreachListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML is applied by the super constructor and kept; white is used
        // only when none is given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Attaching to this view puts the layout's views under the bar, so the lookups below find
        // them. Each id is expected in that layout; a missing one leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        content = findViewById(R.id.tb_content);
        back = (ImageView) findViewById(R.id.tb_back);
        title = (TextView) findViewById(R.id.tb_title);
        belowTitle = (TextView) findViewById(R.id.tb_below_title);
        rightTitle = (TextView) findViewById(R.id.tb_right_title);
        rightSecondTitle = (TextView) findViewById(R.id.tb_right_second_title);
        firstMenu = (ImageView) findViewById(R.id.tb_first_menu);
        secondMenuRe = (BGABadgeRelativeLayout) findViewById(R.id.tb_second_menu_re);
        secondMenu = (ImageView) findViewById(R.id.tb_second_menu);
        search = findViewById(R.id.tb_search);
        leftInSearch = (TextView) findViewById(R.id.tb_left_in_search);
        searchEdit = (EditText) findViewById(R.id.tb_search_edit);
        searchClear = (ImageView) findViewById(R.id.tb_search_clear);
        searchTitleBar = findViewById(R.id.tb_search_title_bar);
        searchBarIcon = (ImageView) findViewById(R.id.tb_search_bar_icon);
        searchBarHint = (TextView) findViewById(R.id.tb_search_bar_hint);
        line = findViewById(R.id.tb_line);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the context isn't an Activity instance.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        searchClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is reported before the text is emptied, so it runs before the clear
                // listener that the empty text then triggers through the watcher.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and reports a clear; any other text is an
                // automatic search.
                if (s.length() == 0) {
                    searchClear.setVisibility(GONE);
                    if (onClearListener != null) {
                        onClearListener.onClear();
                    }
                } else {
                    searchClear.setVisibility(VISIBLE);
                    if (onAutoSreachListener != null) {
                        // Runs on every change, so each typed character, and setEditText with
                        // non-empty text, starts an automatic search.
                        onAutoSreachListener.onAuto(s.toString());
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard search action or a hardware Enter; only Enter's key-down
                // counts, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyword = getEditText();
                    // Empty text or a missing listener skips the search, but the action is still
                    // consumed.
                    if (!TextUtils.isEmpty(keyword) && onSreachListener != null) {
                        onSreachListener.onSreach(keyword);
                    }
                    return true;
                }
                // Other actions are left to the default editor handling.
                return false;
            }
        });
    }

    /** Replaces the default back action (finishing the activity). */
    public void setOnclickBackListener(OnClickListener listener) {
        // Set on the same view, so finishing no longer happens unless the new listener does it
        // itself.
        back.setOnClickListener(listener);
    }

    public void setLeftImageBg(int resId) {
        back.setImageResource(resId);
    }

    public void isLeftVisibility(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    public void isLineViewVisibility(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    public void isCenterVisibility(boolean visible) {
        title.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleContentBackGb(int color) {
        content.setBackgroundColor(color);
    }

    public void setCenterTitle(String text) {
        title.setText(text);
    }

    public void setCenterBelowTitle(String text) {
        belowTitle.setText(text);
        // Empty or null text also hides the line below the title, and any other text shows it.
        belowTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setCenterBelowTitleColor(String color) {
        // Expects a color string such as "#RRGGBB"; Color.parseColor throws
        // IllegalArgumentException on one it can't parse.
        belowTitle.setTextColor(Color.parseColor(color));
    }

    public void setRightTitle(String text) {
        rightTitle.setText(text);
        // Setting text always shows the right title; only setRightTitleVisibility hides it again.
        rightTitle.setVisibility(VISIBLE);
    }

    public void setRightTitleListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    public void setRightTitleVisibility(int visibility) {
        rightTitle.setVisibility(visibility);
    }

    public void setRightSecondTitle(String text) {
        rightSecondTitle.setText(text);
        // Like setRightTitle, setting text makes the second right title visible.
        rightSecondTitle.setVisibility(VISIBLE);
    }

    public void setRightSecondTitleListener(OnClickListener listener) {
        rightSecondTitle.setOnClickListener(listener);
    }

    public void setRightFristMenuimg(int resId) {
        firstMenu.setImageResource(resId);
    }

    public void setFristMenuimgIsVisbility(int visibility) {
        firstMenu.setVisibility(visibility);
    }

    public void setRightFristMenuimgListener(OnClickListener listener) {
        firstMenu.setOnClickListener(listener);
    }

    public void setRightSecondMenuimg(int resId) {
        secondMenu.setImageResource(resId);
    }

    public void setSecondMenuimgIsVisbility(int visibility) {
        // Visibility acts on the badge holder, while the image is set on the inner view inside it.
        secondMenuRe.setVisibility(visibility);
    }

    public void setRightSecondMenuimgListener(OnClickListener listener) {
        // The listener goes on the badge holder, so taps anywhere in it count.
        secondMenuRe.setOnClickListener(listener);
    }

    /** The badge holder around the second right image. */
    public BGABadgeRelativeLayout getSecond_menu_re() {
        return secondMenuRe;
    }

    /** Shows the editable search box in place of the centre title. */
    public void setSreachVisbility(int visibility) {
        search.setVisibility(visibility);
        // Hides the title only for VISIBLE; both INVISIBLE and GONE bring the title back.
        title.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
    }

    public void setLeftInSreachText(String text) {
        leftInSearch.setText(text);
    }

    public void setOnLeftMenuClickListener(OnClickListener listener) {
        leftInSearch.setOnClickListener(listener);
    }

    /**
     * Never null; empty when nothing is typed.
     */
    public String getEditText() {
        return searchEdit.getText().toString();
    }

    public void setEditText(String text) {
        searchEdit.setText(text);
        if (text != null) {
            // Moves the cursor to the end of the new text, and is skipped for null.
            searchEdit.setSelection(searchEdit.getText().length());
        }
    }

    public void setOnSreachListener(OnSreachListener listener) {
        this.onSreachListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public void setOnAutoSreachListener(OnAutoSreachListener listener) {
        this.onAutoSreachListener = listener;
    }

    /** Shows the tappable search bar (not editable) in place of the centre title. */
    public void isSearchTitleBarVisibility(boolean visible) {
        searchTitleBar.setVisibility(visible ? VISIBLE : GONE);
        // Only the title is swapped; the editable search box keeps its own visibility.
        title.setVisibility(visible ? GONE : VISIBLE);
    }

    public void searchTitleBarBackground(int resId) {
        searchTitleBar.setBackgroundResource(resId);
    }

    public void mIvSearchBackGround(int resId) {
        searchBarIcon.setImageResource(resId);
    }

    public void mEtSearchBarHint(String hint) {
        searchBarHint.setText(hint);
    }

    /**
     * The icon's own listener handles taps on the icon itself, apart from setOnSearchBar's
     * listener on the whole bar.
     */
    public void mIvSearchClick(OnClickListener listener) {
        searchBarIcon.setOnClickListener(listener);
    }

    public void setOnSearchBar(OnClickListener listener) {
        searchTitleBar.setOnClickListener(listener);
    }

    /**
     * Called with non-empty text on the keyboard search action or Enter.
     */
    public interface OnSreachListener {
        void onSreach(String text);
    }

    /**
     * Called whenever the text becomes empty, whether by typing, the clear button or setEditText.
     */
    public interface OnClearListener {
        void onClear();
    }

    /**
     * Called only from the clear button, before the text is emptied.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Called with the full text after each change that leaves it non-empty.
     */
    public interface OnAutoSreachListener {
        void onAuto(String text);
    }
}
