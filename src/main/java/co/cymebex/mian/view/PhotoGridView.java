/*
 * Shows a non-scrolling grid of image paths inside a RelativeLayout, where the literal string
 * "Add" in the list marks the tile that opens the media chooser. The list mSelectedImage is handed
 * to the nested GridAdapter at setup, and the methods that change it call notifyDataSetChanged
 * afterwards. Paths come in through addData, which copies them from the static
 * PMyAdapter.mSelectedImage list. They go out through a tile's close button or clearData, and
 * getData reads them back without the marker. Tapping a photo tile opens ShowImageActivity on the
 * photo list.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.utils.RyDialogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.adapter.PMyAdapter;
import com.mireren.base.CommonAdapter;
import com.mireren.model.OnPhotoGridViewListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridView extends RelativeLayout {
    private Context context;
    /**
     * Upper bound on entries, used when a tile is deleted to decide whether the "Add" marker comes
     * back; addData overwrites it.
     */
    private int maxSize=1;
    private boolean isEnableAddImgClick = true;
    public NoScrollGridView noScrollGridView;
    /**
     * Image paths in display order plus the "Add" marker entry, which addData keeps last by
     * inserting new paths at index 0.
     */
    public ArrayList<String> mSelectedImage = new ArrayList<>();
    private GridAdapter adapter;

    /**
     * Result list reused by getData and emptied by clearData, so a list a caller got earlier
     * changes with later calls.
     */
    List<String> mlist = new ArrayList<>();

    public PhotoGridView(Context context) {
        super(context);
        initView(context,null);

    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(final Context context, AttributeSet attrs){
        this.context = context;
        // Inflated without a root and attached by addView at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noscrollgridview,null);
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.goodslist);
        // The marker starts as the only entry, so a new grid shows just the add tile.
        mSelectedImage.add("Add");
        adapter = new GridAdapter(context, mSelectedImage);
        adapter.isShowClose(true);
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Marker tiles are told apart by value, not by position.
                if ("Add".equals(mSelectedImage.get(position))) {
                    if (isEnableAddImgClick) {
                        // Tapping the add tile opens the media chooser only while
                        // isEnableAddImgClick is true.
                        RyDialogUtils.getInstaces(context).showMediaChoose(noScrollGridView, context);
                    }
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> mShowlist = new ArrayList<String>();
                    // The marker is dropped from a copy, so the grid's own list keeps it; while
                    // the marker is last, the grid position is also the photo's index in the copy.
                    mShowlist.addAll(mSelectedImage);
                    mShowlist.remove("Add");
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) mShowlist);
                    intent.putExtra("index", position);
                    // Needed because the context here comes from a view and need not be an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        adapter.setOnDeleteClickListener(new GridAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // position is the index bound to the tile when GridAdapter rendered it.
                mSelectedImage.remove(position);
                try {
                    // Brings the marker back when room remains, e.g. maxSize 3 and [a,b,c] minus b
                    // gives [a,c], and since 2 < 3 and c is not "Add" the list becomes [a,c,Add].
                    // If the list is now empty, get(-1) throws and the catch adds the marker
                    // instead.
                    if (mSelectedImage.size() < maxSize&&!"Add".equals(mSelectedImage.get(mSelectedImage.size() - 1))) {
                        mSelectedImage.add("Add");
                    }
                }catch (Exception e){
                    mSelectedImage.add("Add");
                }

                adapter.notifyDataSetChanged();
                // Runs after the list is final, since setSize reads its last entry.
                setSize();
            }
        });
       addView(view);
    }



    /**
     * 去拍摄
     */
    public void openMedia(){
        // Same chooser as the add tile, but shown whatever isEnableAddImgClick says.
        RyDialogUtils.getInstaces(context).showMediaChoose(noScrollGridView, context);
    }

    /**
     * 设置添加照片按钮是否可点击
     * @param isEnableAddImgClick
     */
    public void setIsEnableAddImgClick(boolean isEnableAddImgClick){
        this.isEnableAddImgClick = isEnableAddImgClick;
    }

    /**
     * 设置添加照片的占位符号
     * @param addDefault
     */
    public void setAddDefault(int addDefault){
        adapter.setAddDefault(addDefault);
    }

    public NoScrollGridView getNoScrollGridView(){
        return noScrollGridView;
    }
    /**
     * Each source path is inserted at index 0, which reverses their order and keeps any marker
     * last. Example: grid [Add], source [p1,p2], num 2 gives [p2,p1,Add]; since 2 < 3 the last
     * entry, here the marker, is removed, leaving [p2,p1]. Nothing changes when the source list is
     * empty.
     */
    public void addData(boolean isSingle,int num) {
        maxSize = num;
        if (PMyAdapter.mSelectedImage.size()>0){
            if (isSingle){
                maxSize = 1;
                // Single mode drops everything, marker included, so only the first source path
                // remains and no add tile is shown.
                mSelectedImage.clear();
                mSelectedImage.add(0, PMyAdapter.mSelectedImage.get(0));
                adapter.notifyDataSetChanged();
            }else {
                for (int i = 0; i < PMyAdapter.mSelectedImage.size(); i++) {
                    mSelectedImage.add(0, PMyAdapter.mSelectedImage.get(i));
                }
                if (num<mSelectedImage.size()){
                    mSelectedImage.remove(mSelectedImage.size()-1);
                }
                adapter.notifyDataSetChanged();
            }
            setSize();
        }
    }
    /**
     * Same result as the single branch of addData(boolean, int), with maxSize set to 1.
     */
    public void addData() {
        if (PMyAdapter.mSelectedImage.size()>0){
                maxSize = 1;
                mSelectedImage.clear();
                mSelectedImage.add(0, PMyAdapter.mSelectedImage.get(0));
                adapter.notifyDataSetChanged();
            setSize();
        }
    }
    /**
     * Also empties the shared PMyAdapter list, which other users of it see. Leaves the grid with
     * only the marker and notifies the adapter.
     */
    public void clearData(){
        try {
            if (PMyAdapter.mSelectedImage.size()>0){
                PMyAdapter.mSelectedImage.clear();
            }
        }catch (Exception e){

        }
        try {
            if (mSelectedImage.size()>0){
                mSelectedImage.clear();
            }
        }catch (Exception e){

        }
        // Also empties any list a caller got from getData.
        try {
            if (mlist.size()>0){
                mlist.clear();
            }

        }catch (Exception e){

        }
        // Restores the marker after the clears, so the grid shows the add tile again.
        mSelectedImage.add("Add");
        adapter.notifyDataSetChanged();
    }
    /**
     * Empties only the static source list; the grid and its list stay as they are.
     */
    public void clearPMyAdapterData(){
        if (PMyAdapter.mSelectedImage.size()>0){
            PMyAdapter.mSelectedImage.clear();
        }
    }

    /**
     * Reports the count of real images, e.g. [p1,p2,Add] gives 2 and [p1,p2] gives 2. It reads the
     * last entry, so the list must not be empty.
     */
    private void setSize() {
        if ("Add".equals(mSelectedImage.get(mSelectedImage.size() - 1))) {
            if(onPhotoGridViewListener!=null){
                onPhotoGridViewListener.onChange(mSelectedImage.size() - 1);
            }
        } else {
            if(onPhotoGridViewListener!=null){
                onPhotoGridViewListener.onChange( mSelectedImage.size());
            }
        }
    }

    private OnPhotoGridViewListener onPhotoGridViewListener;

    private void setOnPhotoGridViewListener(OnPhotoGridViewListener onPhotoGridViewListener){
        this.onPhotoGridViewListener = onPhotoGridViewListener;
    }
    /**
     * Every "Add" entry is skipped, not only the last one, and the same mlist object is returned
     * each time.
     */
    public List<String> getData(){
        mlist.clear();
        for (int i = 0; i < mSelectedImage.size(); i++) {
            if (!"Add".equals(mSelectedImage.get(i))){
                mlist.add(mSelectedImage.get(i));
            }
        }
        return mlist;
    }

    /**
     * Draws the marker entry with the addDefault resource through Glide and other entries through
     * PImageLoaderUtils, with a close button whose clicks go to OnDeleteClickListener.
     */
    public static class GridAdapter extends CommonAdapter {
        private OnDeleteClickListener onDeleteClickListener;
        /**
         * When false, close buttons stay hidden on every tile.
         */
        private boolean isShowClose = false;
        /**
         * 添加按钮的占位图，必须给初始值
         */
        int addDefault=R.mipmap.photo;

        public GridAdapter(Context context, List datas) {
            super(context, datas);
        }
        public void isShowClose(boolean flag) {
            isShowClose = flag;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is, so every branch below sets the close button's
            // visibility again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
            }
            ImageView imageView = ViewHolder.get(convertView, R.id.item_grida_image);
            ImageView close = ViewHolder.get(convertView, R.id.close);
            if ("Add".equals(mDatas.get(position))) {
                Glide.with(context)
                        .load(addDefault)
                        .apply(new RequestOptions().placeholder(R.drawable.gray_f0f2f5)//设置 占位图
                        .error(R.drawable.gray_f0f2f5))//设置 加载失败显示图
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
                // The add tile never shows a close button.
                close.setVisibility(View.GONE);
            } else {
                PImageLoaderUtils.getInstance()
                        .displayIMG(mDatas.get(position),imageView, context);
                if (isShowClose){
                    close.setVisibility(View.VISIBLE);
                }else {
                    close.setVisibility(View.GONE);
                }
            }
            // Set on every bind, so a recycled view reports the position of its current entry, not
            // an earlier one.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        // The position is the entry's index in the adapter's list.
                        onDeleteClickListener.onDelete(position);
                    }
                }
            });
            return convertView;
        }

        /**
         * Takes effect the next time the add tile is drawn.
         */
        public void setAddDefault(int addDefault){
                this.addDefault = addDefault;
        }

        public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
            this.onDeleteClickListener = onDeleteClickListener;
        }

        public interface OnDeleteClickListener {
            void onDelete(int position);
        }
    }

}
