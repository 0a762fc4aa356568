/*
 * A full-screen popup that hosts a CommitToolsSuper bar for writing a reply and keeps a reply
 * draft per post and user in a local database. showAtLocation loads the newest draft matching the
 * cid and pid and the logged-in user, and restores its text and image. dismiss writes the current
 * text back, or deletes the draft when the field is empty. setInitId must run before the popup is
 * shown, since both paths key the draft on cid and pid. A layout listener on the root view watches
 * its bottom edge to tell when the soft keyboard opens or closes, and hides the emoji panel when
 * it opens.
 */
package co.cymebex.mian.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import co.cymebex.R;

import com.mireren.bean.RepliesDraft;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.L;

import java.sql.SQLException;
import java.util.List;

public class CommitUserPostWindow extends PopupWindow implements View.OnLayoutChangeListener {
    View mView;
    CommitToolsSuper commitmsg;
    RelativeLayout content;
    private Context context;
    private Activity activity;
    private int screenHeight = 0;
    /**
     * Smallest change in the root's bottom edge that counts as the keyboard opening or closing: a
     * third of the screen height.
     */
    private int keyHeight = 0;
    /**
     * Image attached to the reply and saved with the draft; the empty string means no image.
     */
    private String imgurl = "";
    /**
     * Set true when the keyboard is seen opening and false when it is seen closing.
     */
    boolean isOpen = false;
    private String cid;
    private String pid;
    private View activityRootView;
    BaseDaoImpl<RepliesDraft, Integer> repliesDb;

    @SuppressLint("WrongConstant")
    public CommitUserPostWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        repliesDb = new BaseDaoImpl<RepliesDraft, Integer>(context, RepliesDraft.class);
        // Inflated before the popup settings, so initView can find the bar and the root layout.
        mView = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_commituserpostwindow, null);
        initView(mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the mode, leaving ADJUST_RESIZE in effect; the root
        // layout then shrinks when the keyboard shows, which drives onLayoutChange.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Translucent black backdrop: alpha 0x80 over black.
        setBackgroundDrawable(new ColorDrawable(0x80000000));

    }

    private void initView(View view) {
        commitmsg = (CommitToolsSuper) view.findViewById(R.id.commitmsg);
        activityRootView = view.findViewById(R.id.root_layout);
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a 1920-pixel screen gives a 640-pixel threshold.
        keyHeight = screenHeight / 3;//弹起高度阈值为屏幕高度的1/3
        activityRootView.addOnLayoutChangeListener(this);//获取根布局监听
        content = (RelativeLayout) view.findViewById(R.id.content);
        commitmsg.setActivity(activity);
        // Shows the tools row, which also lets setEditText accept a replacement field, wires the
        // delete key and asks for the keyboard as soon as the popup is built.
        commitmsg.setToolsVisibility(View.VISIBLE);
        commitmsg.setAllToolsVisibility(View.VISIBLE);
        commitmsg.setOnDelete();
        commitmsg.getEditText().setFocusable(true);
        commitmsg.setFocusT();
        commitmsg.openInput();

        // Tapping the dimmed area around the bar hides the keyboard and dismisses the popup, which
        // saves the draft.
        content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭输入框
                commitmsg.closeInput();
                if (isShowing()) {
                    dismiss();
                }


            }
        });

    }

    @Override
    public void dismiss() {
        // The base dismiss runs first; the draft is then built from the bar, whose views keep
        // their text after the window closes.
        super.dismiss();
        //执行草稿箱的操作
        RepliesDraft repliesdraft = new RepliesDraft();
        repliesdraft.setCid(cid);
        repliesdraft.setPid(pid);
        repliesdraft.setImage(imgurl);
        repliesdraft.setUserid(AppConfig.loginUserinfo.getUserid());
        // Non-empty text is stored with saveOrUpdate, while an empty field deletes the matching
        // draft instead; database errors are only logged.
        if (!TextUtils.isEmpty(commitmsg.getEditText().getText())) {
            repliesdraft.setContent(commitmsg.getEditText().getText().toString());
            //存储到数据库里
            try {
                L.e(repliesdraft.toString());
                repliesDb.saveOrUpdate(repliesdraft);
            } catch (SQLException e) {
                L.e("保存数据失败：" + e.getMessage());
            }
        } else {
            try {
                repliesDb.delete(repliesdraft);
            } catch (SQLException e) {
                L.e("删除数据失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void showAtLocation(View arg0, int arg1, int arg2, int arg3) {
        try {

            // The lookup keys on cid, pid and the logged-in user id, so setInitId must have been
            // called first.
            List<RepliesDraft> data = repliesDb.query(new String[]{"cid", "pid", "userid"}, new String[]{cid, pid, AppConfig.loginUserinfo.getUserid()});
            // The last row is taken; an empty result makes get(-1) throw, which the catch logs,
            // and the popup then opens without a restored draft.
            RepliesDraft repliesdraft = data.get(data.size() - 1);
            commitmsg.getEditText().setText(repliesdraft.getContent());
            if (!TextUtils.isEmpty(repliesdraft.getImage())) {
                commitmsg.setImgview(repliesdraft.getImage());
                imgurl = repliesdraft.getImage();
            }
        } catch (Exception e) {
            L.e("查询数据失败：" + e.getMessage());
        }
        // The popup is shown whether or not a draft was found.
        super.showAtLocation(arg0, arg1, arg2, arg3);
    }

    /**
     * Must be called before showAtLocation and dismiss, since both key the draft on these ids.
     */
    public void setInitId(String circleid, String postid) {
        this.cid = circleid;
        this.pid = postid;

    }


    /**
     * Stored with the draft when the popup is dismissed.
     */
    public void setImgUrl(String imgurlpath) {
        this.imgurl = imgurlpath;
    }

    public String getImgUrl() {
        return imgurl;
    }

    public void setHint(String msg) {
        commitmsg.getEditText().setHint(msg);
    }

    public CommitToolsSuper getCommitToolsSuper() {
        return commitmsg;
    }

    public void setOnSendListener(CommitToolsSuper.OnSendListener onsendlistener) {
        commitmsg.setOnSendListener(onsendlistener);
    }

    public void setText(String text) {
        commitmsg.getEditText().setText(text);
    }

    public EditText getEditText() {
        return commitmsg.getEditText();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Zero bottoms, as on a first layout, are skipped; a bottom moving up by more than
        // keyHeight means the keyboard opened, e.g. 1920 to 1100 against a 640 threshold, and the
        // emoji panel is closed so only the keyboard shows.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            isOpen = true;
            commitmsg.closeFace();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // Reached when the bottom moves down by more than keyHeight, read as the keyboard
            // closing.
            isOpen = false;
        }
    }


}
