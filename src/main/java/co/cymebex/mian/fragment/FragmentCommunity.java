/*
 * Shows the community home screen: an auto-advancing ad banner with indicator dots, then
 * recommended topics, question posts, followed topics and recommended posts, each opening a list
 * or detail screen when tapped. Loading is chained, because initView calls loadBrander and both
 * its success and error callbacks call getUserCommunity, so community data is requested only after
 * the ad request ends; pull-to-refresh runs the same chain. The lists fetched by getUserCommunity
 * sit in fields that the click listeners index by position, while findAdsList is shared by the
 * pager adapter, the dot row and the page listener. A Handler built in createPoint advances the
 * banner, and isRunning and isFrist decide when it is started and whether it reposts itself.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.HorizontalScrollViewAdapter;
import co.cymebex.mian.adapter.MyIndustryMovementAdapter;
import co.cymebex.mian.adapter.MyInteractiveAdapter;
import co.cymebex.mian.adapter.MyReleventPostAdapter;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.bean.UserCommunityModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.userpost.ui.InterlocutionActivity;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityFollewActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.PostListActivity;
import co.cymebex.mian.ui.SearchTopicActivity;
import co.cymebex.mian.ui.userpost.ui.SreachActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.ExpandListView;
import com.mireren.widget.MyHorizontalScrollView;

import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区页面
 */
public class FragmentCommunity extends Fragment implements View.OnClickListener {

	/**
	 * Set from getActivity on every onCreateView and used for intents, adapters, image loading and
	 * network calls.
	 */
	Context context;
	// 推荐话题
	List<UserCommunityModel.DataBean.RecommendtopicBean.ListBeanX> topicBean;
	// 推荐帖子
	List<UserCommunityModel.DataBean.RecommendBean.ListBean> recommendBean;
	// 推荐互动（问答贴）
	List<UserCommunityModel.DataBean.AnswerBean.ListBeanXX> answerBean;
	// 行业动态（你关注的话题）
	List<UserCommunityModel.DataBean.GuanzhuBean.ListBeanXXX> guanZhuBean;
	private MyHorizontalScrollView mHorizontalScrollView, mInteractiveHorizontalScrollView;// 推荐话标签
	private LinearLayout mLlpointGroup, mGuanZhuParent;
	private SmartRefreshLayout refresh_view;
	private ViewPager mVpCircumBanner;// 发现轮播图
	private ExpandListView mElvIndustryMovement;
	private ExpanGrideView mEgvRelevandPost;
	private TextView mAnswerMore, imageDesc, mIbInteractiveMore, mBtnRecommentTopicMore;
	private TitleBar titleBar;
	public View rootView;
	/********
	 * 轮播图
	 *******************/
	private List<FindAdsModel.DataBean.ListBean> findAdsList;
	/**
	 * Replaced on every banner load in createPoint; the banner images' touch listener removes its
	 * pending messages on press and posts a new one after release.
	 */
	private Handler handler;
	private int lastPointIdex = 0;
	/**
	 * Last page reported by onPageSelected, read by onPageScrollStateChanged to decide whether an
	 * overscrolled drag wraps around.
	 */
	int currentPosition = 0;// 当前位置
	/**
	 * Ensures the first auto-advance message is posted only on the first successful banner load,
	 * not on every refresh.
	 */
	private boolean isFrist = true;
	/**
	 * Checked by the Handler before it reschedules itself; createPoint clears it while rebuilding
	 * and sets it afterwards, and onDestroy clears it so the next handled message ends the cycle.
	 */
	private boolean isRunning = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		// rootView outlives the fragment's view, so the layout is inflated and initialized only
		// once, and a recreated view reuses the existing banner and lists.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.fragment_community, null);
			initView(rootView);
		}
		// A reused rootView may still be attached to the container of an earlier view, and Android
		// refuses to add a view that already has a parent, so it is detached before being
		// returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Looks up the views, sizes the banner, installs every listener and then starts the first
	 * load; it returns the same view it was given.
	 */
	public View initView(View contentView) {
		titleBar = (TitleBar) contentView.findViewById(R.id.title);
		mVpCircumBanner = (ViewPager) contentView.findViewById(R.id.vp_banner);
		mLlpointGroup = (LinearLayout) contentView.findViewById(R.id.ll_point_group);
		imageDesc = (TextView) contentView.findViewById(R.id.tv_image_desc);
		mInteractiveHorizontalScrollView = (MyHorizontalScrollView) contentView.findViewById(R.id.interactive_horizontalScrollView);

		mBtnRecommentTopicMore = (TextView) contentView.findViewById(R.id.recommend_topic_more);
		mBtnRecommentTopicMore.setOnClickListener(this);
		mHorizontalScrollView = (MyHorizontalScrollView) contentView.findViewById(R.id.recommend_topic_horizontalScrollView);
		mElvIndustryMovement = (ExpandListView) contentView.findViewById(R.id.elv_industry_movement);
		mIbInteractiveMore = (TextView) contentView.findViewById(R.id.recommend_interactive_more);
		mIbInteractiveMore.setOnClickListener(this);
		mAnswerMore = (TextView) contentView.findViewById(R.id.answer_interactive_more);
		mAnswerMore.setOnClickListener(this);
		mEgvRelevandPost = (ExpanGrideView) contentView.findViewById(R.id.egv_relevand_post);
		refresh_view = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_view);
		mGuanZhuParent = (LinearLayout) contentView.findViewById(R.id.guanzhu_parent);
		RelativeLayout mainLayout = (RelativeLayout) contentView.findViewById(R.id.layout_re);// 高等比例

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;// 屏幕宽度（像素）
		int height = dm.heightPixels;// 屏幕高度（像素）
		float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
		int screenWidth = (int) (width / density); // 屏幕宽度(dp)
		int screenHeight = (int) (height / density);// 屏幕高度(dp)
		// The banner height keeps a 375:194 ratio to the screen width in pixels; for a
		// 1080-pixel-wide screen, 1080 / 375 = 2.88 and 2.88 × 194 = 558.72, truncated to about
		// 558 pixels.
		ViewGroup.LayoutParams layoutPrams = mainLayout.getLayoutParams();
		layoutPrams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutPrams.height = (int) (BigDecimalUtil.mul(BigDecimalUtil.div(width, 375.00d), 194));
		mainLayout.setLayoutParams(layoutPrams);

		// Load-more is ended at once, so pulling up loads nothing further; pull-to-refresh reruns
		// the banner request, which in turn reloads the community data.
		refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				refresh_view.finishLoadmore(true);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				loadBrander();
			}
		});
		// Position indexes topicBean, filled by the latest getUserCommunity response; the post
		// list receives the topic id as a string plus a share model built from the topic's name,
		// image and list URL.
		mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

			@Override
			public void onClick(View view, int position) {
				Intent intent = new Intent(context, PostListActivity.class);
				intent.putExtra("topicid", topicBean.get(position).getId() + "");
				ShareModel sharemodel = new ShareModel();
				sharemodel.setTitle("#" + topicBean.get(position).getName() + "#");
				sharemodel.setContent("每一天都有数不尽的帖子更新");
				sharemodel.setImgurl(topicBean.get(position).getImg());
				sharemodel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + topicBean.get(position).getId());
				intent.putExtra("huati", sharemodel);
				intent.putExtra("type", "community");
				startActivity(intent);
			}

		});
		// Opens the question detail screen, passing the id of the tapped entry in answerBean as a
		// string.
		mInteractiveHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

			@Override
			public void onClick(View view, int position) {
				Intent intent = new Intent(context, InterlocutionDesActivity.class);
				intent.putExtra("postid", answerBean.get(position).getId() + "");
				startActivity(intent);
			}
		});

		/** 话题 **/
		mElvIndustryMovement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same extras as a recommended-topic tap, but taken from the followed-topic list
				// guanZhuBean.
				Intent intent = new Intent(context, PostListActivity.class);
				intent.putExtra("topicid", guanZhuBean.get(position).getId() + "");
				ShareModel sharemodel = new ShareModel();
				sharemodel.setTitle("#" + guanZhuBean.get(position).getName() + "#");
				sharemodel.setContent("每一天都有数不尽的帖子更新");
				sharemodel.setImgurl(guanZhuBean.get(position).getImg());
				sharemodel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + guanZhuBean.get(position).getId());
				intent.putExtra("huati", sharemodel);
				intent.putExtra("type", "community");
				startActivity(intent);
			}
		});
		mEgvRelevandPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Both the post id and its topic id are passed as strings, under the keys post_id
				// and topicid.
				int cardid = recommendBean.get(position).getId();
				int topicid = recommendBean.get(position).getTopicid();
				Intent intent = new Intent(context, PostDesActivity.class);
				intent.putExtra("post_id", cardid + "");
				intent.putExtra("topicid", topicid + "");
				intent.putExtra("type", "community");
				startActivity(intent);
			}
		});
		// The title bar is configured before the first load so it shows while the requests are
		// pending.
		setTitleBar();
		loadBrander();
		return contentView;
	}

	public void setTitleBar() {
		titleBar.setCenterTitle("");
		titleBar.isLeftVisibility(false);
		titleBar.isSearchTitleBarVisibility(true);
		titleBar.searchTitleBarBackground(R.mipmap.search_bar_bk);
		titleBar.mIvSearchBackGround(R.mipmap.mallpage_searchs);
		// 右侧图标
		titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
		titleBar.setRightSecondMenuimg(R.mipmap.edit);
		titleBar.setRightSecondMenuimgListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored ISLOGIN flag chooses the screen: the post editor when true, otherwise
				// the login screen with type community and isUnLogin true.
				LCSharedPreferencesHelper sp = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
				if (sp.getBoolean("ISLOGIN")) {
					startActivity(new Intent(context, UserPostActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
				}

			}
		});
		// 搜索
		titleBar.setOnSearchBar(new OnClickListener() {// 搜索
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, SreachActivity.class);
						startActivity(intent);
					}
				});
		titleBar.mEtSearchBarHint("请输入帖子或话题名称");
		titleBar.mIvSearchClick(new OnClickListener() {// 搜索

			@Override
			public void onClick(View arg0) {
			}
		});
	}

	/**
	 * 社区首页接口
	 */
	private void getUserCommunity() {
		// The community request is sent with an empty parameter map.
		HashMap<String, String> map = new HashMap<String, String>();
		ProgressSubscriber<UserCommunityModel> usSubscriber = new ProgressSubscriber<UserCommunityModel>(context) {
			@Override

			public void onSuccess(UserCommunityModel info) {
				super.onSuccess(info);
				// Ends the refresh spinner a second time, since loadBrander already ended it
				// before calling this request.
				refresh_view.finishRefresh(true);
				UserCommunityModel.DataBean data = info.getData();

				// Each response replaces all four lists, so the click listeners always index the
				// data behind the adapters built below.
				topicBean = data.getRecommendtopic().getList();// 推荐话题
				recommendBean = data.getRecommend().getList();

				answerBean = data.getAnswer().getList();
				guanZhuBean = data.getGuanzhu().getList();
				// The followed-topic section is shown only when that list has at least one entry.
				if (guanZhuBean.size() >= 1) {
					mGuanZhuParent.setVisibility(View.VISIBLE);
				} else {
					mGuanZhuParent.setVisibility(View.GONE);
				}
				//绑定数据显示数据
				mHorizontalScrollView.initDatas(new HorizontalScrollViewAdapter(context, topicBean));
				mInteractiveHorizontalScrollView.initDatas(new MyInteractiveAdapter(context, answerBean));

				// New adapters are created on every load rather than updating the old ones with
				// the new lists.
				mElvIndustryMovement.setAdapter(new MyIndustryMovementAdapter(context, guanZhuBean));
				mEgvRelevandPost.setAdapter(new MyReleventPostAdapter(context, recommendBean));
			}

			@Override
			public void onError(BaseModel baseModel) {
				super.onError(baseModel);
			}
		};
		HttpMethods.getInstance().userCommunity(usSubscriber, map, context);
	}

	@Override
	public void onClick(View v) {
		// Handles the three "more" buttons registered in initView; any other view id is ignored.
		switch (v.getId()) {
			case R.id.recommend_interactive_more:// 更多互动
				startActivity(new Intent(context, MineCommunityFollewActivity.class));
				break;
			case R.id.answer_interactive_more:// 问答互动
				Intent intent = new Intent(context, InterlocutionActivity.class);// 问答
				startActivity(intent);
				break;
			case R.id.recommend_topic_more:// 跟多话题
				startActivity(new Intent(context, SearchTopicActivity.class));
				break;
			default:
				break;
		}

	}

	/**********
	 * 广告轮播图
	 ***************/
	private void loadBrander() {
		Map<String, String> mapTwo = new HashMap<String, String>();
		mapTwo.put("type", "2");
		// On success the pager adapter is set before createPoint, because createPoint reads
		// findAdsList and moves the pager to its middle page; getUserCommunity then follows on
		// success and on error alike.
		ProgressSubscriber ImageSubscriber = new ProgressSubscriber<FindAdsModel>(context) {
			@Override
			public void onSuccess(FindAdsModel info) {
				super.onSuccess(info);
				refresh_view.finishRefresh(true);
				findAdsList = info.getData().getList();
				mVpCircumBanner.setAdapter(new MyPagerAdapter());
				createPoint();
				getUserCommunity();
			}

			@Override
			public void onError(BaseModel baseModel) {
				// On error the previous banner, if any, stays as it was and only the community
				// data is requested.
				refresh_view.finishRefresh(true);
				super.onError(baseModel);
				getUserCommunity();
			}
		};
		HttpMethods.getInstance().findAds(ImageSubscriber, mapTwo, context);
	}

	/**
	 * Shows exactly one page per ad, with no extra pages for wrapping; wrapping is done by the
	 * Handler and the scroll-state listener instead.
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return findAdsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView returned by instantiateItem, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page is a new ImageView whose image is loaded from the ad's media URL and
			// center-cropped.
			ImageView iv = new ImageView(context);
			PImageLoaderUtils.getInstance().displayIMG(findAdsList.get(position).getMedia_url(), iv, context);
			iv.setScaleType(ScaleType.CENTER_CROP);
			// Pressing or moving cancels any pending auto-advance; lifting opens the ad and
			// restarts the cycle after 2000 ms. When the pager takes over a drag the image
			// receives ACTION_CANCEL instead of ACTION_UP, so a swipe restarts the timer without
			// opening the ad.
			iv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent motionEvent) {
					switch (motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN: // 按下到屏幕上
							handler.removeCallbacksAndMessages(null);
							break;
						case MotionEvent.ACTION_MOVE:// 在屏幕上移动
							handler.removeCallbacksAndMessages(null);
							break;
						case MotionEvent.ACTION_UP:// 抬起手指
							AdvertisingUtils.getInstaces(getActivity()).advIntent(findAdsList.get(position));
							handler.sendEmptyMessageDelayed(0, 2000);
							break;
						case MotionEvent.ACTION_CANCEL:// 触摸事件被取消
							handler.sendEmptyMessageDelayed(0, 2000);
							break;
					}
					// Returning true consumes the whole gesture so the image keeps receiving its
					// move, up and cancel events.
					return true;
				}
			});
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added.
			container.removeView((View) object);
		}
	}

	/**
	 * 创建轮播图底部小红点
	 */
	private void createPoint() {
		// Clears the dots of any earlier load and builds a new Handler for the auto-advance cycle.
		mLlpointGroup.removeAllViews();
		handler = null;
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The dot count equals the ad count, so this wraps from the last page to the
				// first: with 3 ads, item 2 goes to 0 and item 0 goes to 1, both without
				// animation.
				if (mVpCircumBanner.getCurrentItem() == mLlpointGroup.getChildCount() - 1) {//设置当前位置
					mVpCircumBanner.setCurrentItem(0, false);
				} else {
					mVpCircumBanner.setCurrentItem(mVpCircumBanner.getCurrentItem() + 1, false);
				}
				// Reposts through the handler field rather than this instance, so a message still
				// queued on a replaced Handler continues the cycle on the new one; each step waits
				// 4000 ms.
				if (isRunning) {
					handler.sendEmptyMessageDelayed(0, 4000);
				}
			}
		};
		isRunning = false;

		// One dot per ad, each with a 15-pixel left margin, with only the first shown as focused.
		for (int i = 0; i < findAdsList.size(); i++) {
			ImageView point = new ImageView(context);
			point.setScaleType(ScaleType.CENTER);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 15;
			point.setLayoutParams(params);
			point.setBackgroundResource(R.drawable.point_nomal);// 设置默认的背景
			// 把小红点添加到线性布局里面
			mLlpointGroup.addView(point);

			if (i == 0) {
				// 点亮
				point.setBackgroundResource(R.drawable.point_focused);
			} else {
				// 点灭
				point.setBackgroundResource(R.drawable.point_nomal);
			}

		}
		// The banner starts on the middle ad: 5 ads give item 2, 4 ads give item 2, and 1 ad gives
		// item 0.
		int item = findAdsList.size() / 2;
		// Listeners from earlier loads are removed so a refresh does not stack duplicates.
		mVpCircumBanner.clearOnPageChangeListeners();
		mVpCircumBanner.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Because the adapter has one page per ad, the position modulo the ad count is the
				// position itself; the dot at that index is focused and the rest are reset.
				int pointIndex = position % findAdsList.size();
				try {
					int count = mLlpointGroup.getChildCount();
					for (int i = 0; i < count; i++) {
						if (pointIndex == i) {
							mLlpointGroup.getChildAt(i).setBackgroundResource(R.drawable.point_focused);

						} else {
							mLlpointGroup.getChildAt(i).setBackgroundResource(R.drawable.point_nomal);

						}
					}
				} catch (Exception e) {
				}
				// Stored for onPageScrollStateChanged, which needs the page the user was on when a
				// drag ends.
				currentPosition = position;
			}

			// The scroll state reported last: 0 idle, 1 dragging, 2 settling.
			private int lastState = 0;

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is the idle state. A drag that turns idle without settling was pulled
				// past an end: past the first page the banner jumps to the last, and past the
				// last it jumps to the first, both without animation. A swipe that settles on
				// the first or last page stays there.
				if (state == 0 && lastState == 1) {
					try {
						if (currentPosition == 0) {
							mVpCircumBanner.setCurrentItem(findAdsList.size() - 1, false);
						} else if (currentPosition == findAdsList.size() - 1) {
							mVpCircumBanner.setCurrentItem(0, false);
						}
					} catch (Exception e) {
					}
				}
				// Remembered so the next state change can tell whether the pager went straight
				// from dragging to idle.
				lastState = state;
			}
		});

		// If this changes the item, the listener added just above moves the highlight to the
		// matching dot; otherwise dot 0 is already focused.
		mVpCircumBanner.setCurrentItem(item, false);
		isRunning = true;
		// Later loads post no starting message of their own and rely on a message already queued
		// on the earlier Handler.
		if (isFrist) {
			isFrist = false;
			handler.sendEmptyMessageDelayed(0, 4000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isRunning = false;
		ActivityPageManager.unbindReferences(rootView);
		rootView = null;
	}

}
