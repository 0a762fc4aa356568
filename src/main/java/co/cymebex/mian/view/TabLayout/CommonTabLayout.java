/*
 * setTabData builds one child LinearLayout per ThemeIndex, with an icon at index 0 and a title at
 * index 1, and gives every tab an equal share of the width. updateTabSelection reads those fixed
 * indexes to set each tab's icon, text color and selected state from currentTab. Every setter that
 * changes the selection or the colors calls it.
 */
package co.cymebex.mian.view.TabLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mireren.bean.ThemeIndex;

import java.util.ArrayList;

/**
 * The main screen's bottom tab bar. Each tab shows its entity's icon over its title; the current
 * tab shows the selected icon and the select text color, the others the unselected icon and
 * color. A tap on another tab selects it and calls onTabSelect, a tap on the current tab calls
 * onTabReselect. setCurrentTab only changes what is shown and calls no listener.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * A copy of the caller's list, so later adds or removals on that list do not reach the tabs.
     */
    private final ArrayList<ThemeIndex> tabEntitys = new ArrayList<>();
    private int currentTab;
    private int textSelectColor = Color.parseColor("#ffffff");
    private int textUnselectColor = Color.parseColor("#AAffffff");
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<ThemeIndex> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            // A null or empty list is rejected before anything is cleared, so the existing tabs
            // stay.
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntitys.clear();
        this.tabEntitys.addAll(tabEntitys);
        // Example: currentTab 4 with three new tabs falls back to 0; an index that still fits is
        // kept.
        if (currentTab >= this.tabEntitys.size()) {
            currentTab = 0;
        }
        // Removing the old tabs makes a second call rebuild the bar rather than append to it.
        removeAllViews();
        int iconSize = dp2px(24);
        for (int i = 0; i < this.tabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setText(this.tabEntitys.get(i).getTitle());
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp2px(2);
            tab.addView(title, titleParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection() {
        // Stopping at the shorter of the two counts covers colors being set before setTabData has
        // created any tab.
        for (int i = 0; i < getChildCount() && i < tabEntitys.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            ThemeIndex entity = tabEntitys.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 1.75 is 3.5, and adding 0.5 gives 4.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
