/*
 * Shows a modal choice between two labelled options with icons, plus an exit row, and reports
 * which option was tapped through IDialogSelectListener. The constructor inflates the layout and
 * binds every view, so the setters can fill in the title, labels and icons at any time after
 * construction. A tap on either option calls the listener with the tapped row and then dismisses;
 * the exit row only dismisses.
 */
package co.cymebex.mian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;

public class SelectDialog extends Dialog implements View.OnClickListener{

    private TextView title;
    private RelativeLayout mRlSelectEnterOne;
    private RelativeLayout mRlSelectEnterTwo;
    private LinearLayout mLlDialogSelectExit;
    private TextView mTvSelectOne;
    private TextView mTvSelectTwo;
    private ImageView mIvSelectIconOne;
    private ImageView mIvSelectIconTwo;
    private IDialogSelectListener listener;

    public SelectDialog(Context context, IDialogSelectListener listener) {
        super(context, R.style.CustomProgressDialog);
        //设置布局
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_select,null);
        this.listener = listener;
        setContentView(view);
        // Taps outside the dialog do not close it; the exit row and the two options close it from
        // inside.
        setCanceledOnTouchOutside(false);
        //控件事件获取
        title= (TextView) view.findViewById(R.id.tv_dialog_select_title);
        title.setCompoundDrawablePadding(4);
        mIvSelectIconOne = (ImageView) view.findViewById(R.id.iv_select_icon_one);
        mIvSelectIconTwo = (ImageView) view.findViewById(R.id.iv_select_icon_two);
        mRlSelectEnterOne = (RelativeLayout) view.findViewById(R.id.rl_select_enter_one);
        mRlSelectEnterOne.setOnClickListener(this);
        mRlSelectEnterTwo = (RelativeLayout) view.findViewById(R.id.rl_select_enter_two);
        mRlSelectEnterTwo.setOnClickListener(this);
        mLlDialogSelectExit = (LinearLayout) view.findViewById(R.id.ll_dialog_select_exit);
        mLlDialogSelectExit.setOnClickListener(this);
        mTvSelectOne = (TextView) view.findViewById(R.id.tv_select_one);
        mTvSelectTwo = (TextView) view.findViewById(R.id.tv_select_two);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_dialog_select_exit:
                dismiss();
                break;
            case R.id.rl_select_enter_one:
                // The listener runs before dismiss, and it is required here: it is called with no
                // null check.
                listener.onClickSelectEnterOne(v);
                dismiss();
                break;
            case R.id.rl_select_enter_two:
                listener.onClickSelectEnterTwo(v);
                dismiss();
                break;
            default:
                break;

        }
    }
    /**
     * This String overload is picked over Dialog's setTitle(CharSequence) only when the argument's
     * static type is String. It writes the custom title view, not the window title.
     */
    public void  setTitle(String listString){
    title.setText(listString);
}	public void  setSelectOne(String listString){
    mTvSelectOne.setText(listString);
}
    public void  setSelectTwo(String listString){
        mTvSelectTwo.setText(listString);
    }

    public void setmIvSelectIconOne(int iconOne) {
        this.mIvSelectIconOne.setImageResource(iconOne);
    }

    public void setmIvSelectIconTwo(int iconTwo) {
        this.mIvSelectIconTwo.setImageResource(iconTwo);
    }

    public interface IDialogSelectListener{
        /**
         * 选项点击事件
         */
        void onClickSelectEnterOne(View v);

        void onClickSelectEnterTwo(View v);

    }
}
