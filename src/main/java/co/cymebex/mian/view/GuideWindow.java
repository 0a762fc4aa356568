/*
 * Shows a list of image addresses as swipeable pages in an LCDialog, with a page counter and a
 * cancel button. The constructor inflates the layout, wraps it in the dialog and wires up the
 * views. MyPagerAdapter builds one ImageView per address, and MyPagerChangeListener updates the
 * counter and shows the cancel button only on the last page. show and dismiss forward to the
 * dialog, and both the close icon and the cancel button dismiss it.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.LCDialog;

import java.util.ArrayList;
import java.util.List;

public class GuideWindow {

    ViewPager commodity_viewpager_icon;
    LCDialog dialog;
    ImageView close;
    Button cancel;
    private Context context;
    // 图片地址
    List<String> mSelectedImage = new ArrayList<>();
    private TextView textcount;

    public GuideWindow(Context context,
                       List<String> selectedImage) {
        this.context = context;
        this.mSelectedImage = selectedImage;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guidewindow, null);
       dialog = new LCDialog(context,R.style.PgDialogs,view,R.style.popwindow_animation);
       initViews(view);

    }

    private void initViews(View view) {
        commodity_viewpager_icon = (ViewPager) view.findViewById(R.id.commodity_viewpager_icon);
        close = (ImageView) view.findViewById(R.id.close);
        cancel = (Button) view.findViewById(R.id.cancel);
        textcount = (TextView) view.findViewById(R.id.textcount);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commodity_viewpager_icon.setAdapter(new MyPagerAdapter());
        commodity_viewpager_icon.addOnPageChangeListener(new MyPagerChangeListener());
        // The counter starts on the first page; with one image or none, the cancel button is
        // visible at once because there is no later page to reach.
        textcount.setText("1/" + mSelectedImage.size());
        if (mSelectedImage.size() <= 1) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.INVISIBLE);
        }
    }

    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // arg0 is the zero-based page index: with 3 images, index 2 shows 3/3 and makes cancel
            // visible, while any earlier page hides it.
            if (arg0 == mSelectedImage.size() - 1) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.INVISIBLE);
            }
            textcount.setText((arg0 + 1) + "/" + mSelectedImage.size());
        }

    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return mSelectedImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own ImageView, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            System.out.println("instantiateItem ::position::" + position);
            // A fresh ImageView is created for each instantiated page and removed again in
            // destroyItem.
            ImageView imageView = new ImageView(context);
            PImageLoaderUtils.getInstance().displayIMG(mSelectedImage.get(position), imageView, context);
            container.addView(imageView);

            return imageView;
        }
    }

    /**
     * Lets the caller override the cancel button's visibility; the next page change sets it again.
     */
    public void setVisible(int visible) {


        cancel.setVisibility(visible);

    }

    /**
     * Only dismisses a dialog that is showing, so repeated calls from close and cancel do nothing
     * after the first.
     */
    public void dismiss () {
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void show(View view) {
        if (dialog!=null){
            dialog.show();
        }

    }
}
