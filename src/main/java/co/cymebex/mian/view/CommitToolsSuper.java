/*
 * A comment input bar built as a FrameLayout: it inflates one layout holding the text field, an
 * emoji toggle, an image button, a send button, an attached-image preview and a paged emoji panel.
 * Emoji pages are grids fed from the lists in FaceConversionUtil, wrapped in a ViewPager that has
 * a blank page at each end and a row of dots that tracks the page. Tapping an emoji maps the pager
 * position to an adapter, turns the emoji into a SpannableString and hands it to the OnClick
 * callback, which openFace installs to insert text at the cursor. The keyboard and the emoji panel
 * are switched so one replaces the other, and send, delete and image-removal events go out through
 * listener interfaces.
 */
package co.cymebex.mian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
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

import com.mireren.glideimageview.GlideImageView;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the item click listener of every emoji grid, so one onItemClick serves all pages.
 */
public class CommitToolsSuper extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Receives each tapped emoji as a SpannableString; until openFace or setOnclick assigns it, an
     * emoji tap reaches only the delete check.
     */
    public OnClick onclick;
    /**
     * Called when the tapped emoji has the delete icon id; setOnDelete wires it to deleteFace.
     */
    public OnDeleteClick onDeleteClick;
    /**
     * Target of keyboard, emoji and delete actions; these read the field when they run, so an
     * EditText swapped in by setEditText is used by later calls.
     */
    EditText commit_edit;
    private RelativeLayout tools_re;
    private RelativeLayout imgview;
    private GlideImageView commitimg;
    private RelativeLayout close;
    private OnSendListener onSendListener;
    private Button face;
    private Button tupian;
    /**
     * Pager pages in order: a blank view, one grid per emoji page, then another blank view.
     */
    private ArrayList<View> pageViews;
    /**
     * One dot per entry of pageViews, in the same order; the first and last dots are hidden.
     */
    private ArrayList<ImageView> pointViews;
    private List<List<ChatEmoji>> emojis;
    /**
     * Index i holds the adapter of the grid shown at pager position i + 1.
     */
    private List<FaceAdapter> faceAdapters;
    /**
     * Index into faceAdapters for the visible page, kept as pager position minus one.
     */
    private int current = 0;
    private Context context;
    private Activity activity;
    private OnMovePicListener onMovePicListener;
    private OnShowChangeListener onShowChangeListener;
    private InputMethodManager mInputMethodManager;
    private OnEditFocusChangeListener onEditFocusChangeListener;
    boolean isFrist = false;
    /**
     * Root of the inflated layout; every $ lookup searches this tree.
     */
    View inflate;
    ViewPager vpContains;// 表情控件
    LinearLayout ivImage;// 表情下的点点
    RelativeLayout llFacechoose;
    Button send;

    /**
     * Both constructors run init, so the bar works whether it is built in code or from XML.
     */
    public CommitToolsSuper(Context context) {
        super(context);
        init(context);
    }

    public CommitToolsSuper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setNumber(String number) {
    }

    public void setFocusT() {
    }

    public void setFocusF() {
    }

    public void setIsFollow(String isFollow) {
    }

    public void setTupianClickListener(View.OnClickListener onClickListener) {
        tupian.setOnClickListener(onClickListener);

    }

    /**
     * Hiding uses GONE, so the image button also gives up its space in the layout.
     */
    public void setEnableOnClickTupian(boolean click) {
        if (click)
            tupian.setVisibility(View.VISIBLE);
        else
            tupian.setVisibility(View.GONE);
    }

    //评论图片显示
    public void setImgview(final String urls) {
        // Shows the preview box; the close button hides it again and notifies onMovePicListener.
        imgview.setVisibility(View.VISIBLE);
        commitimg.setCornerRadius(3);
        commitimg.setBorderWidth(0);
        commitimg.setBorderColor(ContextCompat.getColor(context, R.color.blue));
        commitimg.setPressedModeEnabled(true);
        commitimg.setPressedBorderWidth(0);
        commitimg.setPressedBorderColor(ContextCompat.getColor(context, R.color.blue));
        commitimg.setPressedMaskColor(ContextCompat.getColor(context, R.color.none_color));
        // The placeholder color is shown while the image at urls loads.
        commitimg.loadImage(urls, R.color.placeholder);
        commitimg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full image viewer with a one-element photo list and start index 0.
                Intent intent = new Intent(context, ShowImageActivity.class);
                //查看大图片
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add(urls);
                intent.putStringArrayListExtra("photos", arrayList);
                intent.putExtra("index", 0);
                // The new-task flag lets context start an activity even when it is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    public void setOnMovePicListener(OnMovePicListener onMovePicListener) {
        this.onMovePicListener = onMovePicListener;
    }

    public void setOnEditFocusChangeListener(OnEditFocusChangeListener onEditFocusChangeListener) {
        this.onEditFocusChangeListener = onEditFocusChangeListener;
    }

    private void init(Context context) {
        this.context = context;
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated without a parent and attached later by addView, so $ lookups work on this tree
        // before it joins the FrameLayout.
        inflate = View.inflate(context, R.layout.layotu_committools, null);
        commit_edit = $(R.id.commit_edit);
        tools_re = $(R.id.tools_re);
        face = $(R.id.face);

        vpContains = $(R.id.vp_contains);
        ivImage = $(R.id.iv_image);
        llFacechoose = $(R.id.facelayout);
        imgview = $(R.id.imgview);
        commitimg = $(R.id.img);
        close = $(R.id.close);

        // Toggles between emoji panel and keyboard: hiding the panel shows the keyboard, while
        // showing it hides the keyboard and installs the insert callback through openFace; the
        // button icon changes each way.
        face.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                L.e(">>>>>>>>>>>>>>>>");
                if (llFacechoose.getVisibility() == View.VISIBLE) {
                    llFacechoose.setVisibility(View.GONE);
                    openInput();
                    face.setBackgroundResource(R.mipmap.baiqing);

                } else {
                    llFacechoose.setVisibility(View.VISIBLE);
                    closeInput();
                    face.setBackgroundResource(R.mipmap.keybord);
                    openFace(commit_edit);
                }
            }
        });

        // Tapping the text field returns to typing mode by showing the keyboard and hiding the
        // emoji panel.
        commit_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openInput();
                llFacechoose.setVisibility(View.GONE);
            }
        });
        send = $(R.id.send);
        tupian = $(R.id.tupian);
        // emojiLists is read right after getFileText runs, and Init_viewPager sizes its pages from
        // it.
        FaceConversionUtil.getInstace().getFileText(context);
        emojis = FaceConversionUtil.getInstace().emojiLists;
        // Order matters: pages first, then one dot per page, then the pager adapter and page
        // listener that read both lists.
        Init_viewPager();
        Init_Point();
        Init_Data();
        addView(inflate);
        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Send hides the keyboard before notifying; the listener receives no arguments.
        send.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭输入
                closeInput();
                if (onSendListener != null) {
                    onSendListener.onSend();
                }
            }
        });
        // Removing the attached image hides the preview and then notifies onMovePicListener if one
        // is set.
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                imgview.setVisibility(View.GONE);
                if (onMovePicListener != null) {

                    onMovePicListener.onMovePicListener();
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE; setEditText swaps the field only while
     * this row is not GONE.
     */
    public void setToolsVisibility(int iscollect) {
        tools_re.setVisibility(iscollect);
    }

    public void setMediaActionsVisibility(int visibility) {
    }

    /**
     * Applies a visibility constant to the whole inflated layout, so GONE hides the entire bar.
     */
    public void setAllToolsVisibility(int showFaceAndTupianIconNew) {
        inflate.setVisibility(showFaceAndTupianIconNew);
    }

    public void setOnHuatiClickListener(View.OnClickListener onClickListener) {
    }

    public void setOnMediaActionsClickListener(View.OnClickListener onClickListener) {
    }

    public void setOnShareClickListener(View.OnClickListener onClickListener) {
    }

    /**
     * Unchecked cast to the type the caller expects; a mismatched view fails with
     * ClassCastException at the call site, and lookups need inflate to be set first.
     */
    protected <T extends View> T $(int id) {
        return (T) inflate.findViewById(id);
    }


    /**
     * 初始化表情
     */
    public void Init_viewPager() {
        // With n emoji lists the loop below makes n - 1 grids, so pageViews ends with n + 1
        // entries; for n = 4 that is 3 grids and 5 pages.
        pageViews = new ArrayList<View>();
        pageViews.clear();

        // 首尾各加一个空白页，中间添加表情页
        View view = new View(context);
        view.setBackgroundColor(0);
        pageViews.add(view);
        //初始化表情的FaceAdapter
        faceAdapters = new ArrayList<FaceAdapter>();
        faceAdapters.clear();
        // Each grid gets its own FaceAdapter, stored in faceAdapters at the grid's page position
        // minus one, which onItemClick relies on.
        for (int i = 0; i < emojis.size() - 1; i++) {
            GridView view2 = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojis.get(i));
            view2.setAdapter(adapter);
            faceAdapters.add(adapter);
            view2.setOnItemClickListener(this);
            view2.requestFocus();
            view2.setNumColumns(7);
            view2.setBackgroundColor(0);
            view2.setHorizontalSpacing(1);
            view2.setVerticalSpacing(1);
            view2.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view2.setCacheColorHint(0);
            view2.setPadding(5, 0, 5, 0);
            view2.setSelector(new ColorDrawable(0));
            view2.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            view2.setGravity(Gravity.CENTER);
            pageViews.add(view2);
        }
        View view3 = new View(context);
        view3.setBackgroundColor(0);
        pageViews.add(view3);
    }

    /*初始化表情下的小圆点*/
    @SuppressWarnings("deprecation")
    public void Init_Point() {
        // Builds the dots from pageViews, so it must run after Init_viewPager; removeAllViews
        // clears dots left by an earlier call.
        pointViews = new ArrayList<ImageView>();
        pointViews.clear();
        ivImage.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView1 = new ImageView(context);
            imageView1.setBackgroundResource(R.mipmap.d1);
            LinearLayout.LayoutParams layoutParams_img = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams_img.leftMargin = 10;
            layoutParams_img.rightMargin = 10;
            // Layout params are in pixels, so each dot is 8 by 8 pixels with 10 pixels of margin
            // on each side.
            layoutParams_img.width = 8;
            layoutParams_img.height = 8;
            ivImage.addView(imageView1, layoutParams_img);
            // Dots for the blank end pages are hidden, so only emoji pages show a dot.
            if (i == 0 || i == pageViews.size() - 1) {
                imageView1.setVisibility(View.GONE);
            }
            // Dot 1 starts highlighted to match the pager opening at position 1.
            if (i == 1) {
                imageView1.setBackgroundResource(R.mipmap.d2);
            }
            pointViews.add(imageView1);
        }
    }

    /**
     * 初始化数据
     */
    private void Init_Data() {
        // The pager opens at position 1, the first emoji page, rather than the leading blank.
        vpContains.setAdapter(new ViewPagerAdapter(pageViews));

        vpContains.setCurrentItem(1);
        // Set here because setCurrentItem ran before the listener was added, so onPageSelected did
        // not fire for the first page.
        current = 0;
        vpContains.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Position 1 maps to adapter 0, position 2 to adapter 1, and so on.
                current = arg0 - 1;
                draw_Point(arg0);
                // 判断是否是首尾的空白页，若是则切回相邻的表情页
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    // With five pages, landing on 0 jumps to 1 and landing on 4 jumps to 3; the
                    // jump fires onPageSelected again, which sets current to match the emoji page.
                    if (arg0 == 0) {
                        vpContains.setCurrentItem(arg0 + 1);// 切换到第一个显示的ViewPager
                        pointViews.get(1).setBackgroundResource(R.mipmap.d2);
                    } else {
                        vpContains.setCurrentItem(arg0 - 1);// 切换到最后一个显示的ViewPager
                        pointViews.get(arg0 - 1).setBackgroundResource(R.mipmap.d2);
                    }
                }
            }
        });
    }

    /**
     * Highlights the dot at index and dims the others, starting at 1 because dot 0 belongs to the
     * hidden blank page; an index past the last dot highlights none.
     */
    public void draw_Point(int index) {
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.mipmap.d2);
            } else {
                pointViews.get(i).setBackgroundResource(R.mipmap.d1);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the cell position in the grid of the current page, and the lookup relies on
        // current having been kept in step by onPageSelected.
        ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(arg2);
        // A tap on the delete icon calls onDeleteClick, then execution carries on to the character
        // check below.
        if (emoji.getId() == R.drawable.face_del_icon) {
            if (onDeleteClick != null) {
                onDeleteClick.onDelete();
            }

        }
        // A cell whose character text is null or empty stops here without inserting anything.
        if (TextUtils.isEmpty(emoji.getCharacter())) {
            return;
        }

        // The emoji id and its character text become one span; it reaches the text field only
        // through the onclick callback.
        SpannableString addFace = FaceConversionUtil.getInstace().addFace(getContext(), emoji.getId(), emoji.getCharacter());

        if (onclick != null) {
            onclick.callBack(addFace);
        }
    }

    public void setOnclick(OnClick onclick) {
        this.onclick = onclick;
    }

    /**
     * The delete key of the emoji panel removes the face or character before the cursor.
     */
    public void setOnDelete() {
        setOnDeleteClick(new OnDeleteClick() {
            @Override
            public void onDelete() {
                deleteFace(commit_edit);
            }
        });
    }

    public void setOnDeleteClick(OnDeleteClick ondeleteclick) {
        this.onDeleteClick = ondeleteclick;
    }

    /**
     * Hides the emoji panel and resets the icon without touching the keyboard;
     * CommitUserPostWindow calls it when it sees the keyboard open.
     */
    public void closeFace() {
        llFacechoose.setVisibility(View.GONE);
        face.setBackgroundResource(R.mipmap.post_details_smile);
    }

    /**
     * Returns the panel's visibility constant, View.VISIBLE or View.GONE as set in this class, not
     * a boolean.
     */
    public int isShowingFace() {
        return llFacechoose.getVisibility();
    }

    public interface OnClick {
        public void callBack(SpannableString edittext);

    }

    public interface OnDeleteClick {
        public void onDelete();
    }

    /**
     * Installs an OnClick that inserts emoji spans into editText; that EditText is captured, so
     * later taps go to it even if commit_edit is swapped afterwards.
     */
    public void openFace(final EditText editText) {
        L.e("打开表情框");
        setOnclick(new OnClick() {

            @Override
            public void callBack(SpannableString edittext) {
                if (editText.isFocused()) {
                    //得到焦点添加
                    Editable et = editText.getEditableText();
                    int start = editText.getSelectionStart();
                    // Inserts at the cursor when it lies inside the text and appends otherwise:
                    // for "abc", a cursor at 1 inserts after "a", while a cursor at 3 or -1
                    // appends.
                    if (start >= 0 && start < et.length()) {
                        et.insert(start, edittext);
                    } else {
                        et.append(edittext);
                    }
                } else if (editText.isFocused()) {
                    Editable et = editText.getEditableText();
                    int start = editText.getSelectionStart();
                    if (start >= 0 && start < et.length()) {
                        et.insert(start, edittext);
                    } else {
                        et.append(edittext);
                    }
                } else {
                    Editable et = editText.getEditableText();
                    int start = editText.getSelectionStart();
                    if (start >= 0 && start < et.length()) {
                        et.insert(start, edittext);
                    } else {
                        et.append(edittext);
                    }
                }
            }
        });
    }

    /**
     * Returns from with to inserted at index p, so ("abc", "X", 1) gives "aXbc"; a p outside
     * 0..from.length() throws StringIndexOutOfBoundsException.
     */
    public String insertStringInParticularPosition(String from,
                                                   String to, int p) {
        StringBuffer sb = new StringBuffer(from);
        sb.insert(p, to);
        return sb.toString();
    }

    /**
     * Deletes the character before the cursor, or a whole bracketed token when that character is
     * ']'; nothing is deleted when the cursor is at 0 or there is no selection.
     */
    public void deleteFace(EditText editText) {
        int start = editText.getSelectionStart();
        String container = editText.getText().toString();
        if (start > 0) {
            // Example: in "ab[x]" with the cursor at 5, the last '[' at or before index 4 is at 2,
            // so range 2..5 is deleted and "ab" remains.
            if ("]".equals(container.substring(start - 1, start))) {
                int end = start;
                start = container.lastIndexOf("[", end - 1);
                // With no '[' before it, only the ']' itself is removed.
                if (start < 0) {
                    start = end - 1;
                }
                editText.getText().delete(start, end);
            } else {
                editText.getText().delete(start - 1, start);
            }

        }
    }


    /**
     * 打开软键盘
     */
    public void openInput() {
        mInputMethodManager.showSoftInput(commit_edit, 0);
    }

    /**
     * 关闭键盘
     */
    public void closeInput() {
        // Uses the edit field's window token, which is only present while the field is attached to
        // a window.
        mInputMethodManager.hideSoftInputFromWindow(commit_edit.getWindowToken(), 0);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public interface OnMovePicListener {
        public void onMovePicListener();
    }

    public void setOnShowChangeListener(OnShowChangeListener onShowChangeListener) {
        this.onShowChangeListener = onShowChangeListener;
    }

    public interface OnShowChangeListener {
        public void onChange(boolean isShow);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * openInput, closeInput and the delete callback read the field when they run, so they follow
     * the new EditText, while the click listener set in init stays on the original field.
     */
    public void setEditText(EditText commit_edit) {
        //如果显示的，就换，不显示不换
        if (tools_re.getVisibility() != View.GONE) {

            this.commit_edit = commit_edit;
        }
    }

    public EditText getEditText() {
        return commit_edit;
    }

    public interface OnSendListener {
        public void onSend();
    }

    public interface OnEditFocusChangeListener {
        public void onFocusChange(View view, boolean hasFocus);
    }
}
