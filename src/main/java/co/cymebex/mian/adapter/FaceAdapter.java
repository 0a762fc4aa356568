/*
 * Builds each grid cell as a bare ImageView in code rather than from a layout, and reuses any
 * recycled ImageView. Entries whose id is 0 get their image cleared, so a reused cell shows
 * nothing.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import co.cymebex.mian.bean.ChatEmoji;

import java.util.List;

/**
 * One page of the emoji panel: a grid cell per face, showing the face's drawable.
 */
public class FaceAdapter extends BaseAdapter {

    private Context context;
    private List<ChatEmoji> data;

    public FaceAdapter(Context context, List<ChatEmoji> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still assume a non-null list, since the
        // grid asks only for positions below this count.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // Converts 32 dp to pixels: at density 2.0 that is 64 px, at 1.5 it is 48 px. The cast
            // drops any fraction.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ChatEmoji emoji = data.get(position);
        // Id 0 is never a valid resource id, so such entries draw empty. Clearing the image also
        // removes the face a recycled view last showed.
        if (emoji.getId() != 0) {
            imageView.setImageResource(emoji.getId());
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
