/*
 * A RelativeLayout that inflates a non-scrolling grid and uses mSelectedImage as its list of
 * MediaDate entries. In that list, type "1" is the add tile, type "2" is a video, and any other
 * type is an image. Callers add entries through addDate, reset with clearData, and read back with
 * getData or getSelectPicCount; each of these changes, and each delete, reports to
 * onSelectChangeListener. Taps come back from GridAdapter through OnDeleteClickListener: the add
 * tile opens a SelectMediaWindow built from the activity and list set earlier, a video plays, and
 * an image builds its url list on MyThreadPool before mHandler opens ShowImageActivity.
 */
package co.cymebex.mian.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.bean.MediaDate;

import com.bumptech.glide.Glide;
import com.mireren.base.CommonAdapter;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.MirerenConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择GridView
 */

public class NewPhotoGridView extends RelativeLayout {

    /**
     * Found in the inflated layout and given adapter, so it renders mSelectedImage.
     */
    public NoScrollGridView noScrollGridView;
    private Context context;
    /**
     * Only handed on to each SelectMediaWindow created when the add tile is tapped.
     */
    private OnAdapterToastListener onAdapterToastListener;
    private GridAdapter adapter;
    /**
     * Set by reference in setSelectImage, so onDelete removes entries from the caller's own list;
     * it is null until then.
     */
    List<LocalMedia> selectList;
    /**
     * Set by setActivity; the SelectMediaWindow is constructed with it.
     */
    private Activity activity;

    public NewPhotoGridView(Context context) {
        super(context);
        initView(context, null);
    }

    public NewPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * mSelectedImage, maxCount and mHandler are field initializers, so they are already set when a
     * constructor calls this. It seeds one add tile so an empty grid still has something to tap,
     * then builds the adapter over that list and wires its callbacks.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated without a root and attached with addView at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noscrollgridview, null);
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.goodslist);
        MediaDate mediaData = new MediaDate();
        mediaData.setType("1");
        mSelectedImage.add(mediaData);
        adapter = new GridAdapter(context, mSelectedImage, maxCount);
        // Turns on close buttons for image entries; videos show theirs regardless.
        adapter.isShowClose(true);
        noScrollGridView.setAdapter(adapter);
        adapter.setOnDeleteClickListener(new GridAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                //删除事件
                try {
                    // A video entry leaves selectList untouched; only an image entry is removed at
                    // the same position. A null selectList or an out-of-range position throws
                    // here, and the empty catch lets the listener below still run.
                    if (selectList.get(position).getPictureType().indexOf("video") > -1) {

                    } else {
                        //当前删除的不是视频
                        selectList.remove(position);
                    }
                } catch (Exception e) {

                }

                // The first argument is the count of non-add entries, e.g. two images plus the add
                // tile reports 2.
                if (onSelectChangeListener != null)
                    onSelectChangeListener.onChange(getSelectPicCount(), maxCount);

            }

            @Override
            public void onClickListener(int position, ViewGroup group) {
                L.e("__________", "有事件了");
                // position indexes mSelectedImage, the same order the adapter renders.
                if ("1".equals(mSelectedImage.get(position).getType())) {
                    //当等于1的时候做 选择视频 图片操作
                    SelectMediaWindow selectMediaWindow = new SelectMediaWindow(activity, onAdapterToastListener);
                    selectMediaWindow.setSelectImage(selectList);
                    selectMediaWindow.showPopupWindow(group);

                    // Left at -1 unless setPictype was called. The size check counts the add tile
                    // itself, so a size above 1 means something is already picked and only images
                    // are offered; with nothing picked, both kinds are offered.
                    if (pictype == -1) {
                        //判断可以选择视频还是图片
                        if (mSelectedImage.size() > 1) {
                            //因为这里面有一张需要点击的图片，所以要大于1
                            //当前已经选择了图片，只能继续选择图片
                            selectMediaWindow.setIsSelectVideo(PictureMimeType.ofImage());
                        } else {
                            //当前还没有选择
                            //可以选择视频或图片
                            selectMediaWindow.setIsSelectVideo(PictureMimeType.ofAll());
                        }
                    } else {
                        //不等于-1的时候 肯定有一个 对应的类型了
                        selectMediaWindow.setIsSelectVideo(pictype);
                    }
                    // Passes the grid's current limit, the same one the adapter uses, to the
                    // window.
                    selectMediaWindow.setMaxCount(maxCount);

                } else if ("2".equals(mSelectedImage.get(position).getType())) {
                    //点击播放视频
                    MirerenConfig.init(context).showPlayVideo(context, mSelectedImage.get(position).getVurl());

                } else {
                    //点击查看图片
                    final List<MediaDate> snapshot = new ArrayList<>(mSelectedImage);
                    // The copy above lets the pool thread read a fixed list while the UI thread
                    // keeps editing mSelectedImage. The url list includes the add tile's entry
                    // when the tile is last, and showImage removes that entry.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            List<String> urls = new ArrayList<>();
                            for (int i = 0; i < snapshot.size(); i++) {
                                urls.add(snapshot.get(i).getUrl());
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.arg1 = position;
                            message.obj = urls;
                            mHandler.sendMessage(message);
                        }
                    });

                }

            }

        });
        // Only this inflated view is added, so the grid is this layout's single child.
        addView(view);
    }


    /**
     * This Handler is created without a Looper, so it is bound to the thread that constructs the
     * view. Message 1000 carries the tapped position in arg1 and the url list in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1000 is handled; other messages are ignored.
            switch (msg.what) {
                case 1000:
                    int position = msg.arg1;
                    // images is cleared before refilling, so it only ever holds the list from the
                    // latest tap.
                    images.clear();
                    images.addAll((List<String>) msg.obj);
                    showImage(position, images);
                    break;
            }
        }
    };

    /**
     * This works on a copy, so images is left as built. It drops the last entry only when the grid
     * ends with the add tile, which is where it sits while the grid is below maxCount.
     */
    private void showImage(int index, List<String> urls) {
        // Example: a grid of image A, image B and the add tile yields three urls. The tile's url
        // is the last one, so it is dropped, ShowImageActivity gets A and B, and index stays the
        // tapped position.
        Intent intent = new Intent(context, ShowImageActivity.class);
        List<String> _urls = new ArrayList<>();
        _urls.addAll(urls);
        if (!_urls.isEmpty() && !mSelectedImage.isEmpty()
                && "1".equals(mSelectedImage.get(mSelectedImage.size() - 1).getType())) {
            _urls.remove(_urls.size() - 1);
        }
        intent.putStringArrayListExtra("photos", (ArrayList<String>) _urls);
        intent.putExtra("index", index);
        // Lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Default limit of nine entries, counting videos; the adapter keeps its own copy, which
     * setMaxCount updates as well.
     */
    private int maxCount = 9;
    private int pictype = -1;

    /**
     * Leaves exactly one add tile, so the listener is told 0. Problems in the try block are
     * logged, and the refresh and notification still run.
     */
    public void clearData() {
        try {
            if (mSelectedImage == null) {
                return;
            }
            if (mSelectedImage.size() > 0) {
                mSelectedImage.clear();
            }
            MediaDate mediaData = new MediaDate();
            mediaData.setType("1");
            mSelectedImage.add(mediaData);
        } catch (Exception e) {
            L.e("清空数据异常");
        }
        adapter.notifyDataSetChanged();

        if (onSelectChangeListener != null)
            onSelectChangeListener.onChange(getSelectPicCount(), maxCount);
    }

    /**
     * Latest url list built by the pool thread, kept as a field for mHandler to fill and pass on.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Where an add tile is present, addDate, clearData and the adapter's close handler all keep it
     * as the last element.
     */
    public ArrayList<MediaDate> mSelectedImage = new ArrayList<MediaDate>();

    /**
     * The list must not be empty, since its last element, expected to be the add tile, is removed
     * first. The new entry is appended, and a new tile is added only while size is below maxCount
     * and the entry is not a video. With maxCount 9, eight images plus the tile become nine images
     * and no tile; a video also leaves no tile.
     */
    public void addDate(MediaDate mediaDate) {
        mSelectedImage.remove(mSelectedImage.size() - 1);
        mSelectedImage.add(mediaDate);
        if (mSelectedImage.size() < maxCount && !"2".equals(mediaDate.getType())) {
            MediaDate mediaData = new MediaDate();
            mediaData.setType("1");
            mSelectedImage.add(mediaData);
        }

        if (onSelectChangeListener != null)
            onSelectChangeListener.onChange(getSelectPicCount(), maxCount);

        adapter.notifyDataSetChanged();
    }

    /**
     * There is a single listener; a new one replaces the old.
     */
    public OnSelectChangeListener onSelectChangeListener;

    /**
     * 设置选择变化监听
     *
     * @param onSelectChangeListener
     */
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Despite its name, the first argument receives the selected count from getSelectPicCount, not
     * a grid position.
     */
    public interface OnSelectChangeListener {
        void onChange(int position, int maxCount);
    }

    /**
     * 开放一些接口
     */
    public List<String> getData() {
        // Works in grid order and skips the add tile. A video contributes its getVurl value and
        // any other entry its getUrl value.
        List<String> imageurl = new ArrayList<>();
        for (int i = 0; i < mSelectedImage.size(); i++) {

            if (!"1".equals(mSelectedImage.get(i).getType())) {
                if ("2".equals(mSelectedImage.get(i).getType())) {
                    imageurl.add(mSelectedImage.get(i).getVurl());
                } else {
                    imageurl.add(mSelectedImage.get(i).getUrl());
                }
            }
        }
        return imageurl;

    }

    public void setSelectImage(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    /**
     * A value other than -1 fixes the media type the selection window offers, overriding the
     * grid-based choice in the click handler.
     */
    public void setPictype(int pictype) {
        this.pictype = pictype;
    }

    /**
     * The adapter's value is updated too, so its close button uses the same limit.
     */
    public void setMaxCount(int maxCount) {
        // Existing entries are not trimmed or changed; the new limit applies from the next addDate
        // or close tap.
        this.maxCount = maxCount;
        adapter.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }


    //当前选中了几张图片
    public int getSelectPicCount() {
        // Every entry except the add tile counts, so videos count as selections too.
        int size = 0;
        for (int i = 0; i < mSelectedImage.size(); i++) {
            if (!mSelectedImage.get(i).getType().equals("1")) {
                size++;
            }
        }
        return size;
    }


    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }


    /**
     * Renders each MediaDate by type and sends taps back through OnDeleteClickListener. The close
     * button edits mDatas directly and only then tells the listener.
     */
    public static class GridAdapter extends CommonAdapter {

        /**
         * Add icon used when the add tile is the only item in the grid.
         */
        int addDefault = R.mipmap.photo;
        /**
         * The constructor overwrites this with the grid's limit.
         */
        int maxCount = 1;

        public GridAdapter(Context context, List datas, int maxCount) {
            super(context, datas);
            this.maxCount = maxCount;
        }

        /**
         * Read only in the image branch; video entries always show close and the add tile never
         * does.
         */
        private boolean isShowClose = false;

        public void isShowClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Rows are recycled, so each type branch sets close and video_view visibility
            // explicitly rather than relying on the defaults.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_video_grida, parent, false);
            }

            final MediaDate item = (MediaDate) mDatas.get(position);

            GlideImageView imageView = ViewHolder.get(view, R.id.item_grida_image);
            ImageView close = ViewHolder.get(view, R.id.item_close_image);
            final RelativeLayout video_view = ViewHolder.get(view, R.id.video_view);

            // Appending "" turns a null type into the text "null", so the comparison cannot throw.
            if (("1").equals(item.getType() + "")) {

                // More than one item means at least one pick exists, and a different add icon is
                // shown.
                if (mDatas.size() > 1) {
                    Glide.with(context).load(R.mipmap.icon_addpic_unfocused).into(imageView);
                    imageView.setBackgroundResource(ContextCompat.getColor(context, R.color.color_00000000));

                } else {
                    Glide.with(context).load(addDefault).into(imageView);
                    imageView.setBackgroundResource(ContextCompat.getColor(context, R.color.color_00000000));

                }
                close.setVisibility(View.GONE);
                video_view.setVisibility(View.GONE);
                // Listeners are set again on every bind so the captured position matches the row
                // now shown.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onClickListener(position, parent);
                        }

                        L.e("__________点击事件_______________");
                    }
                });


            } else if (("2").equals(item.getType() + "")) {
                imageView.setCornerRadius(3);
                imageView.setBorderWidth(0);


                imageView.setBorderColor(ContextCompat.getColor(context, R.color.blue));
                imageView.setPressedModeEnabled(true);
                imageView.setPressedBorderWidth(0);
                imageView.setPressedBorderColor(ContextCompat.getColor(context, R.color.blue));
                imageView.setPressedMaskColor(ContextCompat.getColor(context, R.color.none_color));


                //这里是视频文件
                imageView.loadImage(item.getUrl(), R.color.placeholder);
                video_view.setVisibility(View.VISIBLE);
                // Video taps come through the overlay, which hands the position back to play the
                // video.
                video_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onClickListener(position, parent);
                        }
                    }
                });

                close.setVisibility(View.VISIBLE);

            } else {



                imageView.setCornerRadius(6);
                imageView.setBorderWidth(0);
                imageView.setBorderColor(ContextCompat.getColor(context, R.color.blue));
                imageView.setPressedModeEnabled(true);
                imageView.setPressedBorderWidth(0);
                imageView.setPressedBorderColor(ContextCompat.getColor(context, R.color.blue));
                imageView.setPressedMaskColor(ContextCompat.getColor(context, R.color.none_color));

                imageView.loadImage(item.getUrl(), R.color.placeholder);
                if (isShowClose) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
                video_view.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onClickListener(position, parent);
                        }

                        L.e("__________点击事件_______________");
                    }
                });
            }
            // Removes the row, then appends an add tile if the list is below maxCount and does not
            // already end with one. Example with maxCount 9: nine images and no tile drop to
            // eight, and a tile is added. If the list becomes empty, reading index -1 throws, and
            // the catch adds the tile, leaving just the tile.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);

                    try {
                        if (mDatas.size() < maxCount && !"1".equals(((MediaDate) mDatas.get(mDatas.size() - 1)).getType())) {
                            //添加
                            MediaDate mediaData = new MediaDate();
                            mediaData.setType("1");
                            mDatas.add(mediaData);
                        }
                    } catch (Exception e) {
                        MediaDate mediaData = new MediaDate();
                        mediaData.setType("1");
                        mDatas.add(mediaData);
                    }

                    notifyDataSetChanged();

                    if (onDeleteClickListener != null) {
                        // Called after notifyDataSetChanged, with the removed position, so the
                        // grid can drop the matching selectList entry.
                        onDeleteClickListener.onDelete(position);
                    }
                }
            });
            return view;
        }

        /**
         * One listener receives both deletes and taps.
         */
        private OnDeleteClickListener onDeleteClickListener;

        public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
            this.onDeleteClickListener = onDeleteClickListener;
        }

        //删除回调接口
        public interface OnDeleteClickListener {
            void onDelete(int position);

            void onClickListener(int position, ViewGroup group);
        }

    }


}
