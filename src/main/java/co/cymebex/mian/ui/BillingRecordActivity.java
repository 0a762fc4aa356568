/*
 * Shows three billing record pages in a view pager, each a FragmentBillingRecordFragment given its
 * index, and switches pages from the tab views in the title menu. Tapping a tab enables every tab,
 * disables the tapped one to mark it selected, and moves the pager there. Fragment events reach
 * onEvent and are posted to a main-thread handler; type 100 flags page 0 for replacement and
 * refreshes the adapter, so instantiateItem swaps that fragment.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.fragment.FragmentBillingRecordFragment;
import co.cymebex.mian.global.UrlConfig;

import com.mireren.base.ActivitySupport;
import com.mireren.model.FragmentEvent;
import com.mireren.widget.IndexViewPager;

public class BillingRecordActivity extends ActivitySupport implements ViewPager.OnPageChangeListener, FragmentEvent.OnEventListener

{

	@InjectView(R.id.title_menu)
	LinearLayout titleMenu;
	
	@InjectView(R.id.id_viewpager)
	IndexViewPager 	 idViewpager;
	private FragmentPagerAdapter adapter;
	/**
	 * Created in onCreate on the main thread, so messages sent from onEvent are handled on the
	 * main looper whichever thread calls it.
	 */
	Handler mainHandler;
	private static final int INTO_05=100;
	private Fragment fragments[];	
	/**
	 * One flag per page; a true flag makes instantiateItem replace that page's fragment once,
	 * after which the flag is cleared.
	 */
	private boolean fragmentsUpdateFlag[] = {false, false, false};	
	
	class MyFragmentPagerAdapter extends FragmentPagerAdapter

	{

		FragmentManager fm;

		
		MyFragmentPagerAdapter(FragmentManager fragmentManager)

		{
			
			super(fragmentManager);
			fm=fragmentManager;
			
		}

		
		public int getCount()

		{

			return fragments.length;

		}

		
		public Fragment getItem(int i)

		{
			
			// getCount is fragments.length, so i runs 0 to 2 and the modulo leaves it unchanged.
			Fragment fragment = fragments[i % fragments.length];
			
			return fragments[i % fragments.length];

		}

		
		public int getItemPosition(Object obj)

		{

			// POSITION_NONE: pages are re-created on notifyDataSetChanged
			return -2;

		}

		
		/**
		 * Left empty, so fragments of pages leaving the pager are not detached as the base adapter
		 * would do.
		 */
		public void destroyItem(ViewGroup viewgroup, int i, Object obj)

		{

		}

		
		public Object instantiateItem(ViewGroup container, int position)

		{

			// The base adapter returns the fragment already held under this page's tag, or adds
			// one from getItem; the tag is kept so the replacement is found under it later.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			String tag = fragment.getTag();

			if (fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]) {
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.remove(fragment);
				fragment = fragments[position % fragments.length];
				transaction.add(container.getId(), fragment, tag);
				transaction.attach(fragment);
				transaction.commit();
				// Cleared after the swap so the page is replaced only once per raised flag.
				fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
			}

			return fragment;

		}

	}



	@Override
	protected void onCreate(android.os.Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_billingrecord);

		// Injection must run before titleMenu or idViewpager are used below.
		ButterKnife.inject(this);
		
		
		setCtenterTitle("账单记录");
		setRightTitle("规则");
		setRightTitleListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, WebLoadingActivity.class)
						.putExtra("url", UrlConfig.INTEGRAL_RULE));
			}
		});
		// The fragments must exist before the adapter is set, since getCount reads this array.
		fragments = new Fragment[3];
		
		for (int i = 0; i < 3; i++) {
			FragmentBillingRecordFragment fragment = new FragmentBillingRecordFragment();
			fragment.setIndex(i);
			fragments[i] = fragment;
		}

		mainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what)
				{
					case INTO_05:
						// 3 % 3 is 0, so both lines address page 0: its slot is set from
						// fragments[0], its flag is raised, and the refresh makes instantiateItem
						// swap it.
						fragments[3 % fragments.length] = fragments[0];
						fragmentsUpdateFlag[3 % fragmentsUpdateFlag.length] = true;
						adapter.notifyDataSetChanged();
						break;
				}
			}

		};
		
		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		idViewpager.setAdapter(adapter);
		idViewpager.addOnPageChangeListener(this);
		
		for (int i = 0; i < titleMenu.getChildCount(); i++) 
		{
			titleMenu.getChildAt(i).setOnClickListener(new MyOnClickListener(i));
		}
		// Tab 0 starts disabled to match the pager's first page.
		titleMenu.getChildAt(0).setEnabled(false);
	}


	@Override
	public void onEvent(int type,Bundle bundle, Object obj) {
		mainHandler.sendEmptyMessage(type);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}
	@Override
	public void onPageSelected(int position)
	{
		
	}


	class MyOnClickListener implements View.OnClickListener
	{
		private int index = 0;

		
		public MyOnClickListener(int i)
		{
			index = i;
		}
		
		
		@Override
		public void onClick(View v)
		{
			for (int i = 0; i < titleMenu.getChildCount(); i++) 
			{
				titleMenu.getChildAt(i).setEnabled(true);
			}
			((TextView)v).setEnabled(false);
			idViewpager.setCurrentItem(index);
		}
	}
}
