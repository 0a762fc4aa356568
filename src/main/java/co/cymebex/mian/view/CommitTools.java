/*
 * A comment input bar that inflates layotu_committools into itself: an EditText, a send button and
 * a hideable emoji panel. The panel is a ViewPager of seven-column emoji grids with an empty
 * spacer page at each end and a row of dots below it. Landing on a spacer page jumps back to the
 * nearest grid. Tapping an emoji either fires the delete callback or turns the emoji into a
 * SpannableString for the OnClick callback, which openFace installs to insert the emoji at the
 * cursor. Focus changes on the EditText switch the send button on or off and close the panel.
 */
package co.cymebex.mian.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.adapter.FaceAdapter;
import co.cymebex.mian.adapter.ViewPagerAdapter;
import co.cymebex.mian.bean.ChatEmoji;
import co.cymebex.mian.utils.FaceConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class CommitTools extends FrameLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Emoji lists from FaceConversionUtil; list i backs the grid on page i + 1.
     */
    private List<List<ChatEmoji>> emojis;
    private List<FaceAdapter> faceAdapters;
    LinearLayout ivImage;
    BadgeView badgeView;
    ViewPager vpContains;
    private InputMethodManager mInputMethodManager;
    private ArrayList<View> pageViews;
    private ArrayList<ImageView> pointViews;
    EditText commit_edit;
    RelativeLayout llFacechoose;
    public OnDeleteClick onDeleteClick;
    public OnClick onclick;
    private Context context;
    /**
     * Index into faceAdapters for the visible grid, kept as page index minus 1 because page 0 is a
     * spacer.
     */
    private int current = 0;
    Handler handler = new Handler();
    boolean isFrist = false;
    private OnEditFocusChangeListener onEditFocusChangeListener;
    private OnSendListener onSendListener;
    private RelativeLayout tools_re;
    private Activity activity;
    private OnShowChangeListener onShowChangeListener;
    View inflate;
    Button send;


    public CommitTools(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommitTools(Context context) {
        super(context);
        init(context);
    }


    private void init(Context cont) {
        context = cont;
        this.mInputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inflate = View.inflate(context, R.layout.layotu_committools, null);
        this.commit_edit = (EditText) $(R.id.commit_edit);
        this.tools_re = (RelativeLayout) $(R.id.tools_re);
        this.vpContains = (ViewPager) $(R.id.vp_contains);
        this.ivImage = (LinearLayout) $(R.id.iv_image);
        this.llFacechoose = (RelativeLayout) $(R.id.facelayout);
        this.send = (Button) $(R.id.send);
        badgeView = new BadgeView(context);
        // The emoji file must be loaded before emojiLists is read, and the lists must exist before
        // Init_viewPager sizes the pages from them.
        FaceConversionUtil.getInstace().getFileText(context);
        emojis = FaceConversionUtil.getInstace().emojiLists;

        // Order matters: Init_Point makes one dot per page in pageViews, and Init_Data hands
        // pageViews to the adapter.
        Init_viewPager();
        Init_Point();
        Init_Data();
        addView(inflate);
        commit_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field hides the emoji panel.
                closeFace();
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendListener != null) {
                    onSendListener.onSend();
                }
            }
        });
        commit_edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The external listener runs first, and then the bar's own send button and badge
                // switching runs.
                if (onEditFocusChangeListener != null) {
                    onEditFocusChangeListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    setFocusT();
                } else {
                    setFocusF();
                }

            }
        });
    }

    /**
     * Called on focus gain: closes the panel, hides the badge and shows send. setFocusF does the
     * reverse, but it also closes the panel.
     */
    public void setFocusT() {
        closeFace();
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        send.setVisibility(View.VISIBLE);
    }

    public void setFocusF() {
        if (badgeView != null) {
            badgeView.setVisibility(View.VISIBLE);
        }
        send.setVisibility(View.GONE);
        closeFace();
    }

    public void setOnEditFocusChangeListener(OnEditFocusChangeListener onEditFocusChangeListener) {
        this.onEditFocusChangeListener = onEditFocusChangeListener;
    }

    public void setOnDelete() {
        setOnDeleteClick(new OnDeleteClick() {
            @Override
            public void onDelete() {
                // The commit_edit field is read each time the callback fires, so a field replaced
                // by setEditText is the one that gets edited.
                deleteFace(commit_edit);
            }
        });
    }

    public void deleteFace(EditText editText) {
        // Both ends come from the selection start. An emoji tag is removed as a whole only when
        // the cursor is at the very end and the text ends in "]". For "hi[smile]" with the cursor
        // at 9, the last "[" is at 2, so 2 to 9 is deleted, leaving "hi". With the cursor
        // mid-text, the substring is longer than "]", so one character is removed. At cursor 0
        // nothing changes.
        int iCursorEnd = editText.getSelectionStart();
        int iCursorStart = editText.getSelectionStart();
        String strEditText = editText.getText().toString();
        if (iCursorEnd > 0) {
            String strLast = strEditText.substring(iCursorStart - 1);

            if ("]".equals(strLast)) {
                int str_start = strEditText.lastIndexOf("[");
                if (str_start < 0) {
                    str_start = iCursorStart - 1;
                }
                editText.getText().delete(str_start, iCursorStart);
            } else {
                editText.getText().delete(iCursorStart - 1, iCursorStart);
            }
        }
    }


    public void setToolsVisibility(int visibility) {
        tools_re.setVisibility(visibility);
    }

    public void setMediaActionsVisibility(int visibility) {
    }

    /**
     * Hides or shows the whole inflated layout, whereas setToolsVisibility affects only tools_re.
     */
    public void setAllToolsVisibility(int visibility) {
        inflate.setVisibility(visibility);
    }

    public void setOnHuatiClickListener(View.OnClickListener onClickListener) {
    }


    public void setOnMediaActionsClickListener(OnClickListener onClickListener) {
    }

    public void setOnShareClickListener(View.OnClickListener onClickListener) {
    }

    /**
     * Looks views up in the inflated layout, not in this FrameLayout. A wrong target type fails
     * with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) inflate.findViewById(id);
    }


    /**
     * 初始化viewPager
     */
    public void Init_viewPager() {
        // Pages are laid out as spacer, one grid per emoji list except the last, spacer. With 4
        // lists that gives spacer, 3 grids and spacer, 5 pages in all, and faceAdapters.get(i)
        // matches page i + 1.
        pageViews = new ArrayList<View>();
        pageViews.clear();
        View nullView1 = new View(context);
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);
        faceAdapters = new ArrayList<FaceAdapter>();
        faceAdapters.clear();
        for (int i = 0; i < emojis.size() - 1; i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojis.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(this);
            view.requestFocus();
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }

        View nullView2 = new View(context);
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    /**
     * 初始化显示小白点
     */
    public void Init_Point() {
        // One dot per page, each set to 8 by 8 px with 10 px side margins. The spacer dots are
        // hidden, and dot 1 starts highlighted to match the first grid shown.
        pointViews = new ArrayList<ImageView>();
        pointViews.clear();
        ivImage.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(context);
            // 加载默认图片
            imageView.setBackgroundResource(R.mipmap.d1);
            ViewGroup.LayoutParams vlp;
            vlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vlp;
            linearParams.leftMargin = 10;
            linearParams.rightMargin = 10;
            linearParams.width = 8;
            linearParams.height = 8;

            ivImage.addView(imageView, linearParams);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.mipmap.d2);
            }
            pointViews.add(imageView);
        }
    }

    /**
     * 填充viewPager里面的内容
     */
    private void Init_Data() {
        vpContains.setAdapter(new ViewPagerAdapter(pageViews));
        // Starts on page 1, the first grid, which is why current starts at 0.
        vpContains.setCurrentItem(1);
        current = 0;
        vpContains.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // At an edge, setCurrentItem fires this listener again for the neighbouring page.
                // With 5 pages, landing on 4 sets current to 3, then jumps to 3, which resets
                // current to 2 and redraws the dots.
                current = arg0 - 1;
                // 描绘分页点
                draw_Point(arg0);
                // 设置图片滚动循环
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    if (arg0 == 0) {
                        vpContains.setCurrentItem(arg0 + 1);
                        pointViews.get(1).setBackgroundResource(R.mipmap.d2);
                    } else {
                        vpContains.setCurrentItem(arg0 - 1);
                        pointViews.get(arg0 - 1).setBackgroundResource(
                                R.mipmap.d2);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 绘制底部点的变化
     */
    public void draw_Point(int index) {
        // Dot 0 is never touched because its page is a spacer. When index is the last spacer, only
        // that hidden dot lights up until the jump redraws.
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.mipmap.d2);
            } else {
                pointViews.get(i).setBackgroundResource(R.mipmap.d1);
            }
        }
    }

    /**
     * 当点击表情之后触发 ,call出去
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter is chosen by current, so this relies on current matching the visible grid.
        // Position is the cell within that grid.
        ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(
                position);
        // The delete icon is recognized by its drawable id. Independently of that, any emoji with
        // a non-empty character is converted and passed to onclick.
        if (emoji.getId() == R.drawable.face_del_icon) {
            if (onDeleteClick != null) {
                onDeleteClick.onDelete();
            }
        }
        if (!TextUtils.isEmpty(emoji.getCharacter())) {
            SpannableString spannableString = FaceConversionUtil.getInstace()
                    .addFace(getContext(), emoji.getId(), emoji.getCharacter());
            if (onclick != null) onclick.callBack(spannableString);
        }
    }


    public void setOnclick(OnClick onclick) {
        this.onclick = onclick;
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void closeFace() {
        // The listener gets false on every call, even when the panel is already hidden.
        if (onShowChangeListener != null) {
            onShowChangeListener.onChange(false);
        }
        llFacechoose.setVisibility(View.GONE);
    }

    public int isShowingFace() {
        // Returns a View visibility constant, not a boolean, so callers compare it with
        // View.VISIBLE.
        return llFacechoose.getVisibility();
    }


    public void openFace(final EditText editText) {
        // If the input method manager is active, the panel is shown in place of the keyboard.
        // Otherwise openInput runs, which also closes the panel. Each call replaces any earlier
        // OnClick.
        if (mInputMethodManager.isActive()) {
            llFacechoose.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
            if (onShowChangeListener != null) {
                onShowChangeListener.onChange(true);
            }
            // 点击表情返回监听器
            setOnclick(new OnClick() {
                // 表情是字符串 string
                @Override
                public void callBack(SpannableString string) {
                    if (editText.isFocused()) {
                        // Every branch does the same thing: insert at the cursor if it lies inside
                        // the text, otherwise append. For "ab" with the cursor at 1 the emoji
                        // lands between the letters. With the cursor at 2, or at -1 when there is
                        // no selection, it is appended.
                        int selectionStart = editText.getSelectionStart();// 获取光标的位置
                        Editable edit = editText.getEditableText();// 获取EditText的文字
                        if (selectionStart >= 0 && selectionStart < edit.length()) {
                            edit.insert(selectionStart, string);// 光标所在位置插入文字
                        } else {
                            edit.append(string);
                        }
                    } else if (editText.isFocused()) {
                        int selectionStart = editText.getSelectionStart();// 获取光标的位置
                        Editable edit = editText.getEditableText();// 获取EditText的文字
                        if (selectionStart >= 0 && selectionStart < edit.length()) {
                            edit.insert(selectionStart, string);// 光标所在位置插入文字
                        } else {
                            edit.append(string);
                        }
                    } else {
                        int selectionStart = editText.getSelectionStart();// 获取光标的位置
                        Editable edit = editText.getEditableText();// 获取EditText的文字
                        if (selectionStart >= 0 && selectionStart < edit.length()) {
                            edit.insert(selectionStart, string);// 光标所在位置插入文字
                        } else {
                            edit.append(string);
                        }
                    }
                }
            });
        } else {
            openInput();
        }
    }

    public String insertStringInParticularPosition(String source, String inStr,
                                                   int start) {
        StringBuffer result = new StringBuffer(source);
        // A start outside 0 to source length throws StringIndexOutOfBoundsException. For example,
        // ("abc", "X", 1) gives "aXbc".
        result.insert(start, inStr);
        return result.toString();
    }

    public void openInput() {

        closeFace();
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so this
        // does not always open it.
        mInputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void closeInput() {
        // Uses the current commit_edit's window token, which may be an edit passed to setEditText.
        mInputMethodManager.hideSoftInputFromWindow(
                commit_edit.getWindowToken(), 0);
    }


    public void setOnShowChangeListener(OnShowChangeListener onShowChangeListener) {
        this.onShowChangeListener = onShowChangeListener;
    }

    public interface OnDeleteClick {
        public void onDelete();
    }

    public interface OnClick {
        public void callBack(SpannableString string);
    }

    public interface OnEditFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public interface OnShowChangeListener {
        /**
         * True when openFace shows the panel, false on each closeFace.
         */
        void onChange(boolean isF);
    }

    public interface OnSendListener {
        void onSend();
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setEditText(EditText editText) {
        // The edit is replaced only while tools_re is not GONE. The click and focus listeners set
        // in init stay on the inflated edit, not on the new one.
        if (tools_re.getVisibility() == View.GONE) {

        } else {
            this.commit_edit = editText;
        }

    }

    public EditText getEditText() {
        return commit_edit;
    }

    public void setNumber(String num) {
    }

    public void setIsFollow(String isFollow) {
    }

}
