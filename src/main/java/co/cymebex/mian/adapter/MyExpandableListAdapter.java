/*
 * Backs an expandable shopping-cart list. Each group is a ShopCarList store, and its children are
 * the ShopCar items in that store's goods list. Child rows let the user toggle selection and
 * change the count between 1 and 99. For items not sold out, a row can also reopen
 * GoodsSelectedPopWindow to pick another color or size, which replaces the item in the shopCarDao
 * database. Totals, the select-all check and database edits run on MyThreadPool and report back as
 * messages to mhandler, which forwards them to OnMoneyChangeListener as change, success or checked
 * calls.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.GoodShowModel;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.bean.ShopCarList;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.utils.UserInfoUtils;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Stores in display order. setList replaces it by reference, so later edits to the caller's
	 * list show up here, and the row listeners change the isTrue and count fields of its items in
	 * place.
	 */
	private List<ShopCarList> mListGoods = new ArrayList<ShopCarList>();
	private Context mContext;
	private boolean isSelectAll = false;
	BaseDaoImpl<ShopCar, Integer> shopCarDao;// 购物车数据库
	/**
	 * Message codes sent by background tasks and dispatched in mhandler: CHANGE carries the total
	 * as a Double, SUCCESS and FILED report the color/size edit, and SELECTALL means every item is
	 * selected.
	 */
	private static final int CHANGE = 1000;
	private static final int SUCCESS = 1001;
	private static final int FILED = 1002;
	private static final int SELECTALL = 1003;

	public MyExpandableListAdapter(Context mContext) {
		this.mContext = mContext;
		// One DAO per adapter, used from pool threads for updates, deletes and the color/size
		// replacement.
		this.shopCarDao = new BaseDaoImpl<ShopCar, Integer>(this.mContext, ShopCar.class);
	}

	/** 设置数据源 */
	public void setList(List<ShopCarList> mListGoods) {
		// Does not call notifyDataSetChanged, so the caller must do that after setting a new list.
		this.mListGoods = mListGoods;
	}

	@Override
	public int getGroupCount() {
		// A null list shows as zero groups.
		return mListGoods == null ? 0 : mListGoods.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A store whose goods list is null shows as zero children.
		return mListGoods.get(groupPosition).getGoodslist() == null ? 0 : mListGoods.get(groupPosition).getGoodslist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mListGoods.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mListGoods.get(groupPosition).getGoodslist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View view, ViewGroup arg3) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_elv_group_test, null);
		}
		ShopCarList sc = mListGoods.get(groupPosition);
		TextView company_ame = (TextView) ViewHolder.get(view, R.id.tvShopNameGroup);
		CheckBox ivChoose = (CheckBox) ViewHolder.get(view, R.id.ivCheckGroup);
		// The group checkbox only mirrors the store's isTrue flag, where 1 means checked. No
		// listener is set here, so this adapter does not handle taps on it.
		if (sc.getIsTrue() == 1)// 是否是选择状态
		{
			ivChoose.setChecked(true);
		} else {
			ivChoose.setChecked(false);
		}
		StrUtil.setText(company_ame, sc.getStoreName());
		// isVisible 1 shows the checkbox; any other value removes it from the layout.
		if (sc.getIsVisible() == 1) {
			ivChoose.setVisibility(View.VISIBLE);
		} else {
			ivChoose.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View view, ViewGroup parent) {
		// Captured final so the listeners created below can change this item.
		final ShopCar recommendBean = mListGoods.get(groupPosition).getGoodslist().get(childPosition);
		// Rows are recycled, so each state below is set in both branches. Otherwise a view would
		// keep visibility, colors or enablement from the item it showed before.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopcar_item, null);
		}

		RelativeLayout goods_icon_re = (RelativeLayout) ViewHolder.get(view, R.id.goods_icon_re);
		final ImageView state = (ImageView) ViewHolder.get(view, R.id.checkbox);
		final ImageView iv = (ImageView) ViewHolder.get(view, R.id.goods_icon);
		final TextView goods_name = (TextView) ViewHolder.get(view, R.id.goods_name);
		final TextView goods_money = (TextView) ViewHolder.get(view, R.id.goods_money);
		final TextView goods_size = (TextView) ViewHolder.get(view, R.id.goods_size);
		final TextView goods_jifen = (TextView) ViewHolder.get(view, R.id.goods_jifen);

		ImageView iv_count_minus = (ImageView) ViewHolder.get(view, R.id.iv_count_minus);
		final TextView et_count = (TextView) ViewHolder.get(view, R.id.et_count);
		final ImageView iv_count_add = (ImageView) ViewHolder.get(view, R.id.iv_count_add);
		 RelativeLayout is_edit_re=(RelativeLayout) ViewHolder.get(view,R.id.is_edit_re);
		 ImageView is_edit_down = (ImageView) ViewHolder.get(view, R.id.is_edit_down);
		 TextView textinfo = (TextView) ViewHolder.get(view, R.id.textinfo);
		LinearLayout edit_dd=(LinearLayout) ViewHolder.get(view,R.id.edit_dd);
		StrUtil.setText(goods_name, recommendBean.getGoodsname());
		StrUtil.setText(goods_money, "￥" + recommendBean.getMoney());
		StrUtil.setText(goods_size, "尺寸：" + recommendBean.getSize() + "  颜色：" + recommendBean.getColor());
		StrUtil.setText(goods_jifen, recommendBean.getJifen());

		PImageLoaderUtils.getInstance().displayIMG(recommendBean.getGoodsimg(), iv, mContext);
		// The checkbox is an ImageView, so selection is shown by swapping between the checked and
		// unchecked images.
		if (recommendBean.getIsTrue() == 1) {
			state.setImageResource(R.mipmap.public_check);
		} else {
			state.setImageResource(R.mipmap.public_check_not);
		}
		// isSoldOut is a string, and only exactly "1" counts as sold out; that gives a red image
		// background and shows textinfo.
		if ("1".equals(recommendBean.getIsSoldOut())) {
			goods_icon_re.setBackgroundResource(R.color.red_ff);
			textinfo.setVisibility(View.VISIBLE);
		}else {
			goods_icon_re.setBackgroundResource(R.color.white_00);
			textinfo.setVisibility(View.GONE);
		}
		// Items not sold out get the full controls: selection, count buttons and the color/size
		// editor. The else branch keeps only selection.
		if(!"1".equals(recommendBean.getIsSoldOut())){
			state.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Unselecting reports checked(false) at once, since select-all can no longer
					// hold. Selecting instead runs setCheckList, which reports checked(true) only
					// if every item is now selected. Either way, getAllMoney then recomputes the
					// total and saves this item.
					if (recommendBean.getIsTrue() == 1) {
						recommendBean.setIsTrue(0);//不选中
						if (onMoneyChangeListener != null) {
							onMoneyChangeListener.checked(false);
						}
					} else {
						recommendBean.setIsTrue(1);//选中
						setCheckList();
					}
					getAllMoney(recommendBean);
					notifyDataSetChanged();
				}
			});
			StrUtil.setText(et_count, recommendBean.getCount());
			String sss = recommendBean.getCount();

			// Minus is disabled at 1 and plus at 99: count "1" disables minus, "99" disables plus,
			// and "50" enables both. An empty count leaves both buttons as they were.
			if (!TextUtils.isEmpty(sss)) {
				if (Integer.parseInt(sss) <= 1) {
					iv_count_minus.setEnabled(false);
				} else {
					iv_count_minus.setEnabled(true);
				}
				if (Integer.parseInt(sss)>= 99) {
					iv_count_add.setEnabled(false);
				} else {
					iv_count_add.setEnabled(true);
				}
			}
			// isEdit 0 shows the color/size area as plain white and makes it unclickable.
			if (recommendBean.getIsEdit() == 0){
				is_edit_re.setBackgroundResource(R.color.white);
				is_edit_down.setVisibility(View.GONE);
				is_edit_re.setEnabled(false);
			}else {
				is_edit_re.setBackgroundResource(R.color.colorEDEFF2);
				is_edit_down.setVisibility(View.VISIBLE);
				is_edit_re.setEnabled(true);
			}
			L.e("所有id：" + recommendBean.getProduct());
			is_edit_re.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Rebuilds a product from the fields stored with the cart item so the popup
					// can offer its options. The image, color, size and price lists are kept as
					// JSON array text and parsed here with fastjson.
					final GoodShowModel.DataBean.ProductBean productBean = new GoodShowModel.DataBean.ProductBean();
					productBean.setId(Integer.parseInt(recommendBean.getGoodsid()));
					productBean.setName(recommendBean.getGoodsname());
					productBean.setPrice("" + recommendBean.getMoney());
					productBean.setIsactive(StrUtil.parseInt(recommendBean.getIsactive()));
					productBean.setActive(recommendBean.getActive());
					productBean.setService(recommendBean.getService());
					productBean.setIsinstallation(StrUtil.parseInt(recommendBean.getIsinstallation()));
					productBean.setIsfavorites(StrUtil.parseInt(recommendBean.getIsfavorites()));
					productBean.setImglist(JSON.parseArray(recommendBean.getImglist(), String.class));
					productBean.setColor(JSON.parseArray(recommendBean.getColorlist(), GoodShowModel.DataBean.ProductBean.ColorBean.class));
					productBean.setSize(JSON.parseArray(recommendBean.getSizelist(), GoodShowModel.DataBean.ProductBean.SizeBean.class));
					productBean.setPricelist(JSON.parseArray(recommendBean.getPricelist(), GoodShowModel.DataBean.ProductBean.PricelistBean.class));
					// The last three arguments preselect the item's current color id, size id and
					// count.
					new GoodsSelectedPopWindow(mContext, productBean, new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {
						@Override
						public void onGoodsSelect(final ShopCar shopCar) {
							// Database work runs off the UI thread. Its result reaches the
							// listener only through mhandler, as SUCCESS or FILED.
							MyThreadPool.getInstance().submit(new Runnable() {
								@Override
								public void run() {
									// The key goodsid_colorId_sizeId identifies a variant, and the
									// loop below compares it to merge duplicates.
									shopCar.setProduct(shopCar.getGoodsid() + "_" + shopCar.getColorId() + "_" + shopCar.getSizeId());
									//所有id：17_11_13
									boolean deleted = false;
									try {
										// The old row is removed first. deleted records that, so
										// the catch block can save the row back if a later step
										// fails.
										shopCarDao.delete(recommendBean);
										deleted = true;
										// Reads every cart row of the current user to look for a
										// row with the same variant.
										List<ShopCar> shopCars1 = shopCarDao.query("userid", "" + UserInfoUtils.getInstaces(mContext).getInitData().getUserid());//查询数据
										if (shopCars1 == null) {
											shopCarDao.save(shopCar);
											Message message = new Message();
											message.what = SUCCESS;
											message.obj = "";
											mhandler.sendMessage(message);
										} else if (shopCars1.size() > 0) {
											boolean isAdByDB = true;
											for (int i = 0; i < shopCars1.size(); i++) {
												// Counts are added, with an empty count taken as 1:
												// an existing "2" plus a chosen "3" gives "5".
												// isAdByDB then stops a second row being saved for
												// the same variant.
												if (shopCar.getProduct().equals(shopCars1.get(i).getProduct())) {//相同商品则累加数量
													String goodNum = shopCars1.get(i).getCount();
													if (TextUtils.isEmpty(goodNum)){
														goodNum = "1";
													}
													String xGoodNum =shopCar.getCount() ;
													if (TextUtils.isEmpty(xGoodNum)){
														xGoodNum = "1";
													}
													shopCar.setCount(StrUtil.parseInt(xGoodNum)+StrUtil.parseInt(goodNum) +"");
													shopCarDao.update(shopCar);
													isAdByDB = false;
												}
											}
											if (isAdByDB) {
												shopCarDao.save(shopCar);// 加入数据库
											}
											Message message = new Message();
											message.what = SUCCESS;
											message.obj = "";
											mhandler.sendMessage(message);
										} else {
											shopCarDao.save(shopCar);
											Message message = new Message();
											message.what = SUCCESS;
											message.obj = "";
											mhandler.sendMessage(message);
										}
									} catch (SQLException e) {
										L.e("修改失败！");
										if (deleted) {
											try {
												shopCarDao.save(recommendBean);
											} catch (SQLException e1) {
												L.e("数据库异常：数据库修改异常" + e1.toString());
											}
										}
										Message message = new Message();
										message.what = FILED;
										message.obj = "";
										mhandler.sendMessage(message);
									}

								}
							});
						}
					}, StrUtil.parseInt(recommendBean.getColorId()), StrUtil.parseInt(recommendBean.getSizeId()), StrUtil.parseInt(recommendBean.getCount())).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
			// Count buttons are wired only for items not sold out.
			setOnclick(recommendBean, iv_count_minus, iv_count_add, et_count);
			edit_dd.setVisibility(View.VISIBLE);
		}else{
			// Sold-out items hide the count controls and lock the color/size area, but can still
			// be selected and unselected.
			edit_dd.setVisibility(View.GONE);
			is_edit_re.setBackgroundResource(R.color.white);
			is_edit_down.setVisibility(View.GONE);
			is_edit_re.setEnabled(false);
			state.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (recommendBean.getIsTrue() == 1) {
						recommendBean.setIsTrue(0);//不选中
						if (onMoneyChangeListener != null) {
							onMoneyChangeListener.checked(false);
						}
					} else {
						recommendBean.setIsTrue(1);//选中
						setCheckList();
					}
					getAllMoney(recommendBean);
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}

	/**
	 * Both buttons read the current count from et_count; an empty text counts as 1.
	 * The 1..99 bounds match the button enabling in getChildView.
	 */
	private void setOnclick(final ShopCar recommendBean, final ImageView iv_count_minus, final ImageView iv_count_add, final TextView et_count) {
		iv_count_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String countStr = et_count.getText().toString();
				int kk = TextUtils.isEmpty(countStr) ? 1 : Integer.parseInt(countStr);
				// At 1 the count is not lowered; a toast explains the lower bound instead.
				if (kk <= 1) {
					ToastUtil.showShort(mContext, "商品最小不能小于1个");
				} else {
					// Lowering the count always re-enables plus, and disables minus once the count
					// reaches 1. getAllMoney then saves the new count and updates the total.
					--kk;
					StrUtil.setText(et_count, "" + kk);
					recommendBean.setCount("" + kk);
					iv_count_add.setEnabled(true);
					if (kk <= 1) {
						iv_count_minus.setEnabled(false);
					}
					getAllMoney(recommendBean);
					notifyDataSetChanged();
				}

			}
		});
		iv_count_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String countStr = et_count.getText().toString();
				int kk = TextUtils.isEmpty(countStr) ? 1 : Integer.parseInt(countStr);
				// At 99 the count is not raised; the toast gives the upper bound.
				if (kk >= 99) {
					ToastUtil.showShort(mContext, "商品最大不能多于99个");
				} else {
					iv_count_minus.setEnabled(true);
					++kk;
					recommendBean.setCount("" + kk);
					StrUtil.setText(et_count, "" + kk);
					if (kk >= 99) {
						iv_count_add.setEnabled(false);
					}
					getAllMoney(recommendBean);
					notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable as list items; all taps go to the row's own views.
		return false;
	}

	/**
	 * Sums money × count over selected items in all stores, e.g. 12.5 × 2 + 3.0 × 1 = 28.0. A
	 * store with a null goods list is skipped, and an item whose count is not numeric is left out
	 * of the sum.
	 */
	public void getAllMoney(final ShopCar recommendBean) {
		// With no list, the total 0.0 is posted right away from the calling thread, without the
		// thread pool.
		if (mListGoods == null) {
			Message message = new Message();
			message.what = CHANGE;
			message.obj = 0.00;
			mhandler.sendMessage(message);
		} else {
			MyThreadPool.getInstance().submit(new Runnable() {
				@Override
				public void run() {
					// Runs on a pool thread and reads the same item objects that the row listeners
					// change.
					double ss = 0;
					for (int i = 0; i < mListGoods.size(); i++) {
						if (mListGoods.get(i).getGoodslist() == null) {
							continue;
						}
						for (int j = 0; j < mListGoods.get(i).getGoodslist().size(); j++) {
							try {
								if (mListGoods.get(i).getGoodslist().get(j).getIsTrue() == 1) {
									String c = mListGoods.get(i).getGoodslist().get(j).getCount();
									double aa = BigDecimalUtil.mul(mListGoods.get(i).getGoodslist().get(j).getMoney(), Double.parseDouble(TextUtils.isEmpty(c) ? "1" : c));
									L.e(aa + "");
									ss = BigDecimalUtil.add(aa, ss);
								}
							} catch (Exception e) {
							}
						}
					}
					// The given item is saved after totalling so its new isTrue or count persists.
					// Passing null only recomputes the total.
					try {
						if (recommendBean != null) {
							shopCarDao.update(recommendBean);
						}
					} catch (SQLException e) {
						L.e("数据库异常：数据库修改异常" + e.toString());
					}

					// The total is delivered as a Double to change() on mhandler's thread.
					Message message = new Message();
					message.what = CHANGE;
					message.obj = ss;
					mhandler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * 接口，回调Money数
	 */
	public interface OnMoneyChangeListener {
		/**
		 * Receives the new total of the selected items.
		 */
		void change(double s);
		/**
		 * true after a color/size edit is stored, false when it fails.
		 */
		void success(boolean b);
		/**
		 * true when every item is selected, false when an item is unselected.
		 */
		void checked(boolean b);
	}

	private OnMoneyChangeListener onMoneyChangeListener;

	public void setOnMoneyChangeListener(OnMoneyChangeListener onMoneyChangeListener) {
		this.onMoneyChangeListener = onMoneyChangeListener;
	}

	/**
	 * Created with no Looper argument, so it delivers on the looper of the thread that builds the
	 * adapter. Callbacks reach the UI thread only if the adapter is constructed there.
	 */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes other than these four are ignored.
			switch (msg.what) {
				case CHANGE:
					if (onMoneyChangeListener != null) {
						onMoneyChangeListener.change((Double) msg.obj);
					}
					break;
				case SUCCESS:
					if (onMoneyChangeListener != null){
						onMoneyChangeListener.success(true);
					}
					break;
				case FILED:
					if (onMoneyChangeListener != null){
						onMoneyChangeListener.success(false);
					}
					break;
				case SELECTALL:
					if (onMoneyChangeListener != null){
						onMoneyChangeListener.checked(true);
					}
					break;
			}
		}
	};

	/**
	 * Counts selected items against all items across stores on a pool thread, and posts SELECTALL
	 * only when the two match. For example, two stores with 2 and 1 items and 3 selected gives 3
	 * == 3. With no items both counts are 0 and SELECTALL is still posted; in every other case
	 * nothing is sent.
	 */
	public void setCheckList() {
		MyThreadPool.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				int i = 0;//判断是否勾选完全部产品
				int sum = 0;
				try {
					for (int j = 0; j < mListGoods.size(); j++) {//循环商家
						if (mListGoods.get(j).getGoodslist() == null) {
							continue;
						}
						sum = sum + mListGoods.get(j).getGoodslist().size();//计算商品数量
						for (int k = 0; k < mListGoods.get(j).getGoodslist().size(); k++) {//循环商品
							if (mListGoods.get(j).getGoodslist().get(k).getIsTrue() == 1){
								i++;
							}
						}
					}
				} catch (Exception e) {
				}
				if (i == sum){
					Message message = new Message();
					message.what = SELECTALL;
					message.obj = "";
					mhandler.sendMessage(message);
				}
			}
		});
	}

}
