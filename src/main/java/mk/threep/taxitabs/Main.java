/*
 * Hosts a four-page swipe view and a row of tab views and keeps the two in step both ways. Tapping
 * child i of the tab row moves the pager to page i. Every page change repaints the row: the old
 * tab loses its background and gets its plain icon back, and the new tab gets the selected
 * background and its pressed icon. The page listener, the tab row and the adapter's getItem and
 * getPageTitle all use indexes 0 to 3, so the tab row's children must be TextViews in page order.
 */
package mk.threep.taxitabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.fragments.ContactFragment;
import mk.threep.taxitabs.fragments.HomeFragment;
import mk.threep.taxitabs.fragments.InformationFragment;
import mk.threep.taxitabs.fragments.MyBookingsFragment;

public class Main extends FragmentActivity {
	
	private LinearLayout mLinearTabContent;
	private ViewPager mViewPager;
	/**
	 * Index of the tab now drawn as selected. It starts at 0 to match the pager's first page, and
	 * onPageSelected reads it to restore the old tab before replacing it.
	 */
	private int previousTab=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TabsPagerAdapter adapter = new TabsPagerAdapter(
				getSupportFragmentManager(), this);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(adapter);
		// keep all four tabs in memory
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int currentTab) {
				// The old background is cleared before the new one is set, so reselecting the same
				// index still ends with the selected background.
				mLinearTabContent.getChildAt(previousTab).setBackgroundResource(0);
				mLinearTabContent.getChildAt(currentTab).setBackgroundResource(R.drawable.tab_selected);
				// Restores the plain icon on the tab being left. Only indexes 0 to 3 are handled;
				// any other index keeps its icon.
				TextView tempSelected=(TextView) mLinearTabContent.getChildAt(previousTab);
				switch (previousTab) {
					case 0:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_home, 0, 0);
						break;
					case 1:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_bookings, 0, 0);
						break;
					case 2:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_contact, 0, 0);
						break;
					case 3:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_info, 0, 0);
						break;
				}
				// The new index is recorded first, so the second switch puts the pressed icon on
				// the page now shown. For example, moving from page 0 to page 2 restores
				// ic_tab_home and sets ic_tab_contact_pressed.
				previousTab=currentTab;
				tempSelected=(TextView) mLinearTabContent.getChildAt(previousTab);
				switch (previousTab) {
					case 0:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_home_pressed, 0, 0);
						break;
					case 1:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_bookings_pressed, 0, 0);
						break;
					case 2:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_contact_pressed, 0, 0);
						break;
					case 3:
						tempSelected.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_info_pressed, 0, 0);
						break;
				}
			}
		});
		
		mLinearTabContent=(LinearLayout)findViewById(R.id.linear_tab_content);
		for(int i=0; i<mLinearTabContent.getChildCount(); i++){
			// Each click listener captures its own copy of the index, so child i always opens page
			// i. The row should not have more children than the adapter's four pages.
			final int pos=i;
			mLinearTabContent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(pos);
				}
			});
		}
	}
	
	/**
	 * Builds a new fragment for each page index and reads each page's title from string resources.
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs once
	 * per index while they are kept.
	 */
	private static class TabsPagerAdapter extends FragmentPagerAdapter {

		private Context mContext;

		public TabsPagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			mContext = context;
		}

		@Override
		public Fragment getItem(int index) {
			// An index outside 0 to 3 leaves the fragment null; getCount keeps the pager inside
			// that range.
			Fragment fragment = null;
			switch (index) {
				case 0:
					fragment = new HomeFragment();
					break;
				case 1:
					fragment = new MyBookingsFragment();
					break;
				case 2:
					fragment = new ContactFragment();
					break;
				case 3:
					fragment = new InformationFragment();
					break;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the four cases in getItem, in getPageTitle and in the tab row's icon
			// switches.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// An unknown position gives an empty title rather than null.
			String title = "";
			switch (position) {
				case 0:
					title = mContext.getString(R.string.tab_home);
					break;
				case 1:
					title = mContext.getString(R.string.tab_my_bookings);
					break;
				case 2:
					title = mContext.getString(R.string.tab_contact);
					break;
				case 3:
					title = mContext.getString(R.string.tab_information);
					break;
			}
			return title;
		}
	}
}
