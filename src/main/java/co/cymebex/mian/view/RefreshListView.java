/*
 * A ListView with a pull-down header and a load-more footer, each hidden by a negative top padding
 * equal to its measured height. onTouchEvent moves the header padding with the finger and steps
 * current_state from pull to release to refreshing, with changeState swapping arrow, spinner and
 * text. The scroll listener reveals the footer when the footer row is visible while idle or
 * flinging. Both paths call the one OnRefreshingListener, and the caller ends them with
 * onRefreshFinished or onLoadMoreFinished.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import co.cymebex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支持下拉刷新和上拉加载更多的ListView
 */
public class RefreshListView extends ListView {
	
	private static final int PULLDOWN_REFRESH = 0;//下拉刷新
	private static final int RELEASE_REFRESH = 1;//松开刷新
	private static final int REFRESHING_REFRESH = 2;//正在刷新
	/**
	 * Starts in the pull state, matching the hidden header.
	 */
	private int current_state =PULLDOWN_REFRESH;
	private View header;
	private ImageView iv_header_arrow;
	private ProgressBar pb_header_progress;
	private TextView tv_header_state;
	private TextView tv_header_time;
	/**
	 * Header height, used both to hide the header and as the drag distance that reaches release.
	 */
	private int measuredHeight;
	private RotateAnimation up;
	private RotateAnimation down;
	/**
	 * -1 means no down position has been recorded for the current gesture.
	 */
	private int downY =-1;	
	private Handler handler =new Handler();
	private View footer;
	private int footerHeight;
	/**
	 * Stays true from the trigger until onLoadMoreFinished, so repeated scroll events do not call
	 * onLodingMore again.
	 */
	private boolean isLoadingMore;
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
		initFooter();
		initAnimation();
	}
	/**
	 * measure(0, 0) passes unspecified specs, so the footer reports its natural height before
	 * layout.
	 */
	private void initFooter() {
		//1.初始化布局
		footer = View.inflate(getContext(), R.layout.refresh_footer, null);
		//2.测量高度
		footer.measure(0, 0);
		//3.获取高度
		footerHeight = footer.getMeasuredHeight();
		//4.设置内边距
		footer.setPadding(0, -footerHeight, 0, 0);
		//5.添加给ListView脚
		setOnScrollListener(new MyOnScrollListener());
		addFooterView(footer);
	}
	
	/**
	 * getCount includes header and footer, so a last visible position of getCount() - 1 means the
	 * footer row is on screen.
	 */
	class MyOnScrollListener implements OnScrollListener{
		
		//当滚动状态发生变化
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//如果是静止或飞速移动状态 且当前位置是最后一条数据
			/**
			 * SCROLL_STATE_IDLE  静止
			 * SCROLL_STATE_FLING  飞速移动
			 * SCROLL_STATE_TOUCH_SCROLL 触摸滚动
			 */
			
			if((scrollState ==OnScrollListener.SCROLL_STATE_IDLE ||OnScrollListener.SCROLL_STATE_FLING ==scrollState) && getLastVisiblePosition() == getCount() -1 && !isLoadingMore){
				//显示加载更多
				isLoadingMore = true;
				// The footer is shown with zero padding, and setSelection(getCount()) scrolls to
				// the end so it comes into view.
				System.out.println("加载更多中");
				//让脚显示出来
				footer.setPadding(0, 0, 0, 0);
				//上一界面的顶部对齐
				setSelection(getCount());
				//调用接口中的方法
				if(mListener !=null){
					mListener.onLodingMore();	
				}
				
			}
		}
		//当滚动的时候回调此方法
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
	};
	
	private void test() {
		setOnRefreshingListener(new OnRefreshingListener()  {
			
			@Override
			public void onRefreshing() {

				//开启子线程睡三秒模拟数据
				new Thread(){
					public void run() {
						try {
							System.out.println("开始访问网络");
							//睡三秒
							Thread.sleep(3000);
							System.out.println("开始访问网络结束");
							//收起下拉刷新控件
							handler.post(new Runnable() {
								
								public void run() {
									//处理是否刷新成功的标记
									onRefreshFinished(false);
								}
							});
							
						} catch (InterruptedException e) {
						}
					}
					
				}.start();
				
			}

			@Override
			public void onLodingMore() {
				new Thread(){
					public void run() {
						try {
							System.out.println("开始加载更多");
							//睡三秒
							Thread.sleep(3000);
							System.out.println("开始加载更多结束");
							//收起加载更多控件
							handler.post(new Runnable() {
								
								public void run() {
									onLoadMoreFinished();
								}
							});
							
						} catch (InterruptedException e) {
						}
					}
					
				}.start();
			}
		});
	}
	
	
	
	private void initAnimation(){
		
		// The arrow turns to -180 on up and continues from -180 to -360 on down, always rotating
		// one way; fillAfter keeps the end angle.
		up = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		up.setDuration(500);
		up.setFillAfter(true);//保持最终状态
		
		down = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		down.setDuration(500);
		down.setFillAfter(true);
	}
	
	
	/**
	 * Measured the same way as the footer and hidden before being added as the first row.
	 */
	private void initHeader() {
		//初始化头布局
		header = View.inflate(getContext(), R.layout.refresh_header, null);
		iv_header_arrow = (ImageView) header.findViewById(R.id.iv_header_arrow);
		pb_header_progress = (ProgressBar) header.findViewById(R.id.pb_header_progress);
		tv_header_state = (TextView) header.findViewById(R.id.tv_header_state);
		tv_header_time = (TextView) header.findViewById(R.id.tv_header_time);
		
		//手动测量刷新头的高度
		header.measure(0, 0);
		//得到头布局的测量高度
		measuredHeight = header.getMeasuredHeight();
		//把头布局隐藏
		header.setPadding(0, -measuredHeight, 0, 0);
		//往listview顶部添加头布局
		addHeaderView(header);
	}
	
	

	
	/**
	 * Example with measuredHeight 100: a 60 px drag gives padding -40 and the pull state, while
	 * 130 px gives padding 30 and release. Move events that pull the header return true so the
	 * list itself does not scroll.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			downY = (int) ev.getY();
			
			break;
		case MotionEvent.ACTION_MOVE:
			// While refreshing, moves skip the header logic and reach the normal list scrolling.
			if(current_state == REFRESHING_REFRESH){
				break;
			}
			//没有收到按下事件时以当前位置为起点
			if(downY == -1){
				downY = (int) ev.getY();
			}
			
					
			
			int moveY = (int) ev.getY();
			int offset = moveY - downY;
			//当当前手指移动的偏移大于0并且当前显示的条目到第一个条目
			if(offset>0 && getFirstVisiblePosition() ==0){
				// Padding reaches 0 exactly when the drag equals the header height, the point
				// where releasing triggers a refresh.
				int paddingTop = offset - measuredHeight;
				
				//如果是负数，变成了下拉==》下拉刷新
				if(paddingTop <0 && current_state != PULLDOWN_REFRESH){
					
					//改变状态
					current_state = PULLDOWN_REFRESH;
					System.out.println("切换到下拉刷新状态");
					changeState(current_state);
				}else if(paddingTop>=0 && current_state != RELEASE_REFRESH){
					current_state = RELEASE_REFRESH;
					System.out.println("切换到松开刷新状态");
					changeState(current_state);
				}
				header.setPadding(0, paddingTop, 0, 0);
				return true;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			// Clears the start point so the next gesture records a fresh one.
			downY = -1;
			
			if(current_state == PULLDOWN_REFRESH){
				//完全隐藏
				header.setPadding(0, -measuredHeight, 0, 0);
			}else if(current_state == RELEASE_REFRESH){
				// Zero padding keeps the whole header showing until onRefreshFinished hides it
				// again.
				current_state = REFRESHING_REFRESH;
				header.setPadding(0, 0, 0, 0);
				System.out.println("切换为正在刷新状态");
				changeState(current_state);
				//下拉和松开状态切成完的方法中，执行刷新操作
				if(mListener !=null){
					mListener.onRefreshing();
				}
				
			}
			
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	private void changeState(int state) {
		switch (state) {
		case PULLDOWN_REFRESH:
			iv_header_arrow.setVisibility(View.VISIBLE);
			pb_header_progress.setVisibility(View.INVISIBLE);
			tv_header_state.setText("下拉刷新");
			iv_header_arrow.startAnimation(down);
			break;
		case RELEASE_REFRESH:
			tv_header_state.setText("松开刷新");
			iv_header_arrow.startAnimation(up);
			break;
		case REFRESHING_REFRESH:
			iv_header_arrow.clearAnimation();
			iv_header_arrow.setVisibility(View.INVISIBLE);
			pb_header_progress.setVisibility(View.VISIBLE);
			tv_header_state.setText("正在刷新");
			break;

		default:
			break;
		}
	}
	private OnRefreshingListener mListener;
	/**
	 * 设置下拉刷新监听
	 * @param listener
	 */
	public void setOnRefreshingListener(OnRefreshingListener listener){
		this.mListener = listener;
	}
	/**
	 * 刷新和加载更多的回调接口
	 */
	public interface OnRefreshingListener{
		//当正在刷新的时候回调此方法
		public void onRefreshing();
		//当加载更多回调
		public void onLodingMore();
	}
	
	/**
	 * 当调用者准备完数据
	 * 调用此方法
	 * 收起下拉刷新控件
	 * @param success  判断是否成功
	 */
	public void onRefreshFinished(boolean success){
		
		//显示箭头
		iv_header_arrow.setVisibility(View.VISIBLE);
		//隐藏圆圈
		pb_header_progress.setVisibility(View.INVISIBLE);
		//设置下拉刷新文本
		tv_header_state.setText("下拉刷新");
		
		//重置状态
		current_state = PULLDOWN_REFRESH;
		//往顶部移动
		header.setPadding(0, -measuredHeight, 0, 0);
		//刷新数据时间
		if(success){
			// On success the time line is updated; on failure a toast is shown and the old time
			// stays.
			String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			tv_header_time.setText("最后刷新时间："+currentTime);
		}else{
			Toast.makeText(getContext()	, "亲，网络出问题了", Toast.LENGTH_SHORT).show();
		}
		
		
	}
	/**
	 * 加载更多数据完成时
	 * 调用此方法隐藏脚布局
	 */
	public void onLoadMoreFinished(){
		//脚隐藏起来
		footer.setPadding(0, -footerHeight, 0, 0);
		// Clearing the flag lets the next scroll to the footer trigger loading again.
		isLoadingMore = false;
	}
	
}
