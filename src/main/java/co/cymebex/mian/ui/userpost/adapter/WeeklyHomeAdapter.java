/*
 * Pages weekly issues in a recycling pager. Each page shows an issue's date and image, and tapping
 * the image opens the weekly details screen with that issue's id as the "id" extra. A Handler
 * hides a given TextView when it receives IS_HIDE, which hideNewestWeekly sends after a
 * three-second wait on a pool thread.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.WeeklyTitleListModel;
import co.cymebex.mian.ui.userpost.ui.WeeklyDetailsActivity;
import co.cymebex.mian.view.tubatu.RecyclingPagerAdapter;

import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

public class WeeklyHomeAdapter extends RecyclingPagerAdapter {
    private final Context mContext;
    private final List<WeeklyTitleListModel.DataBean.ListBean> mList;
    private final int IS_HIDE=1221;
    /**
     * The Handler is bound to the thread that creates the adapter, so that thread needs a Looper.
     * handleMessage runs on that thread and changes the view there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IS_HIDE:
                    TextView textView = (TextView) msg.obj;
                    textView.setVisibility(View.GONE);
                    break;
            }
        }
    };
    public WeeklyHomeAdapter(Context mContext, List<WeeklyTitleListModel.DataBean.ListBean> mList){
        this.mList=mList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        // The page count is the size of the list passed in, read at the time of each call.
        return mList.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_weekly_home, null);
            viewHolder.icon=(ImageView)view.findViewById(R.id.icon);
            viewHolder.date=(TextView)view.findViewById(R.id.date);
            view.setTag(viewHolder);
            // The position tag is set only when the view is first inflated, so on a recycled view
            // it holds the position the view was first made for.
            view.setTag(R.id.tag_first, position);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        StrUtil.setText(viewHolder.date,mList.get(position).getCreate());
        PImageLoaderUtils.getInstance().displayIMG(mList.get(position).getImg(),viewHolder.icon,mContext);
        // The click listener captures the current position and is replaced on each bind, so a
        // reused page opens the issue it now shows.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeeklyDetailsActivity.class);
                // Appending "" makes the extra a String, whatever type getId returns.
                intent.putExtra("id",mList.get(position).getId()+"");
                mContext.startActivity(intent);
            }
        });
        return view;
    }
    private static class ViewHolder {
        ImageView icon;
        TextView date;
    }
    private void hideNewestWeekly(final TextView newest_weekly){
        MyThreadPool threadPool = new MyThreadPool();
        // The sleep runs off the calling thread. Sending the message through the handler moves the
        // visibility change back to the handler's thread, because Android views must be changed on
        // the thread that created them.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message =new Message();
                message.what=IS_HIDE;
                message.obj=newest_weekly;
                handler.sendMessage(message);
            }
        });
    }
}
