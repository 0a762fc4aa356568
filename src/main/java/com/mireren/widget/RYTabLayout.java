/*
 * A horizontally scrolling tab strip. setAdapter builds one tab row per string on a pool thread
 * and sends each row to the handler, which adds it to llParent and colours its title. Until the
 * number of children equals the list size, setSelect, setShowRed and setHideRed only queue
 * positions. Once the sizes match, IS_INIT becomes true and the queues are replayed in the order
 * hide, show, select. Tapping a tab first notifies the listener, then selects that tab.
 */
package com.mireren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.paysdk.R;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeTextView;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  class RYTabLayout extends FrameLayout {
	private MyHorizontalScrollView mHorizontalScrollView;
	private LinearLayout llParent;
	private Context context;
	/**
	 * Message codes for the handler below; OVER does nothing when handled.
	 */
	private final int OVER = 100, SELECT = 101, UN_SELECT = 102;
	private int itemWidth;
	private boolean IS_INIT = false;
	private List<String> stringList;
	private final int ADDVIEW = 103;
	/**
	 * The Handler is built without a Looper, so it is tied to the thread that constructs this
	 * view. The worker in setAdapter sends every view change here so that it runs on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case OVER:
				break;
			case SELECT:
				TextView select = (TextView) msg.obj;
				select.setTextColor(ContextCompat.getColor(context, R.color.color_3A9BF1));
				break;
			case UN_SELECT:
				TextView unSelect = (TextView) msg.obj;
				unSelect.setTextColor(ContextCompat.getColor(context, R.color.black_4));
				break;
			case ADDVIEW:
				LinearLayout view = (LinearLayout) msg.obj;
				// The title colour was already set by an earlier SELECT or UN_SELECT message. The
				// worker sends that message before this one, and the handler processes messages in
				// order.
				llParent.addView(view);
				// once every tab is added, apply the calls queued before initialization
				if (stringList.size() == llParent.getChildCount()) {
					L.e("布局中的view的个数：" + llParent.getChildCount());
					IS_INIT = true;
					for (int i = 0; i < listHideRed.size(); i++) {
						setHideRed(listHideRed.get(i));
					}
					for (int i = 0; i < listShowRed.size(); i++) {
						setShowRed(listShowRed.get(i));
					}
					for (int i = 0; i < listSelect.size(); i++) {
						setSelect(listSelect.get(i));
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	public RYTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RYTabLayout(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Blocking descendant focus lets the scroll view take focus ahead of the tab rows inside it.
	 */
	private void init(Context context) {
		this.context = context;
		View view = View.inflate(context, R.layout.layout_rytablayout, null);
		mHorizontalScrollView = (MyHorizontalScrollView) view
				.findViewById(R.id.recommend_topic_horizontalScrollView);
		mHorizontalScrollView
				.setDescendantFocusability(HorizontalScrollView.FOCUS_BLOCK_DESCENDANTS);
		llParent = (LinearLayout) view
				.findViewById(R.id.recommend_topic_gallery);
		addView(view);
	}

	/**
	 * width becomes both each row's layout width and the scroll step used by setSelect. stringList
	 * must not change size while tabs are still being added, or the readiness check never matches.
	 */
	public void setAdapter(final List<String> stringList, int width) {
		itemWidth = width;
		this.stringList = stringList;
		
		MyThreadPool.getInstance().submit(new Runnable() {
			
			@Override
			public void run() {
				for (int i = 0; i < stringList.size(); i++) {
					RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
							context).inflate(R.layout.tab_item, null);
					LinearLayout layout_root = (LinearLayout) layout.findViewById(R.id.layout_re_p);
					BGABadgeTextView bgaTitle = (BGABadgeTextView) layout.findViewById(R.id.titleItem);
					
					bgaTitle.getBadgeViewHelper().setBadgeBgColorInt(Color.parseColor("#EA1725"));
					bgaTitle.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
					bgaTitle.getBadgeViewHelper().setBadgeVerticalMarginDp(10);
					layout_root.setLayoutParams(new LinearLayout.LayoutParams(width,
							LinearLayout.LayoutParams.MATCH_PARENT));
					StrUtil.setText(bgaTitle,stringList.get(i));
					// Detaching layout_root from its inflated parent is required: a view that
					// still has a parent cannot be added to llParent.
					layout.removeAllViews();
					layout_root.setOnClickListener(new OnClickSuperListener(bgaTitle, i));
					Message msg = new Message();
					msg.obj = layout_root;
					msg.what = ADDVIEW;
					// defaultSelect is read here, as each tab is built, so a later
					// setDefaultSelect does not recolour tabs that were already built.
					if (i == defaultSelect) {
						Message message = new Message();
						message.what = SELECT;
						message.obj = bgaTitle;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = UN_SELECT;
						message.obj = bgaTitle;
						handler.sendMessage(message);
					}
					handler.sendMessage(msg);
				}
				Message message = new Message();
				message.what = OVER;
				message.obj = "";
				handler.sendMessage(message);
			}
		});
		
	

	}

	/**
	 * Set it to null to receive no callbacks; clicks still change the selection.
	 */
	private	OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		public void onItem(int position);
	}
	private boolean isHideRed;
	public void setIsHideRed(boolean isHideRed) {
		this.isHideRed = isHideRed;
	}
	
	
/**
 * Remembers its tab's index, so positions follow list order.
 */
class	OnClickSuperListener implements OnClickListener {
		BGABadgeTextView title;
		int position;

		public OnClickSuperListener(BGABadgeTextView bgaTitle, int position) {
			this.position = position;
			this.title = bgaTitle;
		}

		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				onItemClickListener.onItem(position);
			}
			setSelect(position);
		}
	}
	private int defaultSelect = 0;
     public void setDefaultSelect(int position) {
		defaultSelect =position;
	}
    List<Integer> listSelect = new ArrayList<Integer>();
    /**
     * Before the tabs are ready, each call is queued, and duplicates are replayed in turn.
     * Afterwards, positions above 3 scroll to itemWidth times position; for example, a width of
     * 200 and position 5 scroll to x=1000. Positions 0 to 3 scroll back to the start. Every title
     * is then recoloured, which assumes each row's first child is its badge title.
     */
    public void  setSelect(int position) {
    	if (!IS_INIT) {
    		listSelect.add(position);
		}else {
			int startX = 0;
        	if (position > 3) {
        		startX =itemWidth *position;
        		mHorizontalScrollView.smoothScrollTo(startX, 0);
    		}else {
    			mHorizontalScrollView.smoothScrollTo(0, 0);
    		}
        	for (int i = 0; i < llParent.getChildCount(); i++) {
    			LinearLayout view = (LinearLayout) llParent.getChildAt(i);
    			 BGABadgeTextView bgaTitle = (BGABadgeTextView) view.getChildAt(0);
    				if (position == i) {
    					bgaTitle.setTextColor(ContextCompat.getColor(context, R.color.color_3A9BF1));
    				}else {
    					bgaTitle.setTextColor(ContextCompat.getColor(context, R.color.black_4));
    				}
    			
    		}	
		}
		
	}
    List<Integer> listShowRed = new ArrayList<Integer>();
     /**
      * While queued, a show cancels any pending hide of the same position, so the last call wins.
      * Once ready, a position with no child leaves a null view; the resulting exception is caught
      * and only logged.
      */
     public void  setShowRed (int position) {
    	   if (IS_INIT) {
    		   try {
    			   LinearLayout view = (LinearLayout) llParent.getChildAt(position);
    			   BGABadgeTextView bgaTitle = (BGABadgeTextView) view.getChildAt(0);
    			   bgaTitle.showTextBadge("");
			} catch (Exception e) {
				L.e("发生异常");
			}
		}else {
			// Collections.singletonList removes every matching Integer; remove(position) would
			// instead treat the int as an index.
			listHideRed.removeAll(Collections.singletonList(position));
			listShowRed.add(position);
		}
	}  
     List<Integer> listHideRed = new ArrayList<Integer>();
 	/**
 	 * Mirrors setShowRed: a queued hide cancels pending shows of that position, and a live call
 	 * hides the badge.
 	 */
 	public void setHideRed(int position) {
 		 if (IS_INIT) {
 			 try {
 				LinearLayout view = (LinearLayout) llParent.getChildAt(position);
 				BGABadgeTextView bgaTitle = (BGABadgeTextView) view.getChildAt(0);
 				bgaTitle.hiddenBadge();
 			} catch (Exception e) {
 				L.e("发生异常");
 			}
		}else {
			listShowRed.removeAll(Collections.singletonList(position));
			listHideRed.add(position);
		}
	}

	   
}
