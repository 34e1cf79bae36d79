/*
 * Hosts a pager of dictionary tabs under a row of three tab labels and a sliding underline. Tabs
 * are created lazily by getTabView, kept only through soft references in mHomeTabsArray, and
 * fetched again by index through getTab, which returns null for a tab never created or already
 * reclaimed. Label clicks and onResume go through setPagerCurrentItem, and page selections arrive
 * at mPageChangeLisener, which stops the old tab, moves the highlight, records mCurTabIndex and
 * resumes the new tab. Pause, resume and stop go to the current tab; destroy and leave-hint go to
 * every tab still reachable.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sohu.inputmethod.sdk.base.R;

import java.lang.ref.SoftReference;

public class SogouDictActivity extends Activity {

    public static final int TAB_INDEX_HOME_CELLDICT = 0;
    /** LBS词库 */
    public static final int TAB_INDEX_HOME_LBSDICT = 1;
    public static final int TAB_INDEX_HOME_DOWNLOADED = 2;
    /**
     * The pager shows only TAB_COUNT pages, indexes 0 to 2; this index has no label and no
     * createTab case, so getTab for it returns null unless something else stores a tab there.
     */
    public static final int TAB_INDEX_HOME_SPHRASES = 3;
    private Context mContext;
    private EntranceHomeVpAdapter mHomeAdapter;
    /**
     * Soft references let idle tabs be reclaimed under memory pressure, so every reader must
     * handle a null from getTab.
     */
    private SparseArray<SoftReference<EntranceBaseTab>> mHomeTabsArray;
    private View mRootView;
    private SogouTabSelectLine mTabSelectLine;
    private TextView mDownloadedTabTv;
    private TextView mCellDictTabTv;
    private TextView mLBSDictTabTv;
    private SogouTabViewPager mViewPager;
    private Intent mIntent;
    /**
     * True until the first onResume completes, so that first pass skips the direct resume() call.
     */
    private boolean isFirstIn = true;

    private int mCurTabIndex = 0;

    /**
     * Number of pages and labels; it also divides the screen width for the underline.
     */
    private static final int TAB_COUNT = 3;

    /**
     * Unknown ids fall through to index 0, the cell-dict tab.
     */
    private int getIndexById(int id) {
        int index = 0;
        if (id == R.id.tv_tab_dict_downloaded) {
            index = TAB_INDEX_HOME_DOWNLOADED;
        } else if (id == R.id.tv_tab_celldict) {
            index = TAB_INDEX_HOME_CELLDICT;
        } else if (id == R.id.tv_tab_lbsdict) {
            index = TAB_INDEX_HOME_LBSDICT;
        }
        return index;
    }

    private void initViewPager() {
        // Reset here so a freshly built pager gets the same first-resume handling.
        isFirstIn = true;
        mViewPager.removeAllViews();

        mHomeAdapter = new EntranceHomeVpAdapter();
        mViewPager.setAdapter(mHomeAdapter);
        mViewPager.setOnPageChangeListener(mPageChangeLisener);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Each label gets an equal share of the screen width, e.g. 1080 px / 3 = 360 px; integer
        // division drops any remainder.
        mTabSelectLine.setTabWidth(dm.widthPixels / TAB_COUNT);
    }

    private void initViews() {
        mDownloadedTabTv = (TextView)findViewById(R.id.tv_tab_dict_downloaded);
        mCellDictTabTv = (TextView)findViewById(R.id.tv_tab_celldict);
        mLBSDictTabTv = (TextView)findViewById(R.id.tv_tab_lbsdict);

        mDownloadedTabTv.setOnClickListener(mTabClickListener);
        mCellDictTabTv.setOnClickListener(mTabClickListener);
        mLBSDictTabTv.setOnClickListener(mTabClickListener);

        mTabSelectLine = (SogouTabSelectLine)findViewById(R.id.tab_line_hotdict);
        mViewPager = (SogouTabViewPager)findViewById(R.id.container_tabviews_hotdict);
    }

    private void resume() {
        EntranceBaseTab baseTab = getTab(mCurTabIndex);
        if (baseTab != null) {
            baseTab.onResume();
        }
    }

    /**
     * Moves the underline and marks exactly one label selected; for TAB_INDEX_HOME_SPHRASES all
     * three labels are cleared, and any other value leaves the labels unchanged.
     */
    private void setSelect(int index) {
        if (mTabSelectLine != null) {
            mTabSelectLine.onPageSelected(index, true);
        }
        if (mDownloadedTabTv != null &&
                mCellDictTabTv != null &&
                mLBSDictTabTv != null) {
            switch (index) {
                case TAB_INDEX_HOME_CELLDICT:
                    mDownloadedTabTv.setSelected(false);
                    mCellDictTabTv.setSelected(true);
                    mLBSDictTabTv.setSelected(false);
                    break;
                case TAB_INDEX_HOME_LBSDICT:
                    mDownloadedTabTv.setSelected(false);
                    mCellDictTabTv.setSelected(false);
                    mLBSDictTabTv.setSelected(true);
                    break;
                case TAB_INDEX_HOME_DOWNLOADED:
                    mDownloadedTabTv.setSelected(true);
                    mCellDictTabTv.setSelected(false);
                    mLBSDictTabTv.setSelected(false);
                    break;
                case TAB_INDEX_HOME_SPHRASES:
                    mDownloadedTabTv.setSelected(false);
                    mCellDictTabTv.setSelected(false);
                    mLBSDictTabTv.setSelected(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes isPause through to the tab: true from onStop, false from a page switch.
     */
    private void stop(boolean isPause) {
        EntranceBaseTab baseTab = getTab(mCurTabIndex);
        if (baseTab != null) {
            baseTab.onStop(isPause);
        }
    }

    private SogouTabViewPager.OnPageChangeListener mPageChangeLisener = new SogouTabViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mTabSelectLine != null) {
                mTabSelectLine.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position, boolean isResume) {
            // Only a real change stops the previous tab; reselecting the same page just re-runs
            // highlight and resume. stop() reads mCurTabIndex, so it has to run before the index
            // is updated.
            if (mCurTabIndex != position) {
                stop(false);
            }
            setSelect(position);
            mCurTabIndex = position;
            resume();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the label of the page already shown does nothing.
            int index = getIndexById(v.getId());
            if (mViewPager != null) {
                if (index == mViewPager.getCurrentItem()) {
                    return;
                }
            }
            setPagerCurrentItem(index);
        }
    };

    /**
     * Returns null for indexes without a tab class, including TAB_INDEX_HOME_SPHRASES.
     */
    public EntranceBaseTab createTab(int index) {
        switch (index) {
            case TAB_INDEX_HOME_CELLDICT:
                return new HomeCellDictTab(this, mIntent);
            case TAB_INDEX_HOME_LBSDICT:
                return new HomeLBSDictTab(this, mIntent);
            case TAB_INDEX_HOME_DOWNLOADED:
                return new HomeDownloadedDictTab(this, mIntent);
            default:
                break;
        }
        return null;
    }

    public EntranceBaseTab getTab(int index) {
        // Null when the index was never stored or its soft reference has been cleared.
        return mHomeTabsArray.get(index) != null ? mHomeTabsArray.get(index).get() : null;
    }

    /**
     * Creates and caches the tab on a miss, then asks it for its view with the launch intent;
     * returns null when no tab exists for the index.
     */
    public View getTabView(int index) {
        EntranceBaseTab baseTab = getTab(index);
        if (baseTab == null) {
            baseTab = createTab(index);
            mHomeTabsArray.put(index, new SoftReference<EntranceBaseTab>(baseTab));
        }
        return baseTab != null ? baseTab.getTabView(mIntent) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        setContentView(R.layout.entrance_dict);
        mCurTabIndex = TAB_INDEX_HOME_CELLDICT;
        // Must exist before any getTab or getTabView call, including those made by the adapter.
        mHomeTabsArray = new SparseArray<SoftReference<EntranceBaseTab>>(1);

        mContext = this;
        // Kept so each tab is built and asked for its view with the launching intent.
        mIntent = getIntent();
        // initViews must come first, because initViewPager uses mViewPager and mTabSelectLine.
        initViews();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroys each tab still reachable, including the unlabelled index 3, then drops the
        // cache; reclaimed tabs are skipped.
        EntranceBaseTab baseTab = getTab(TAB_INDEX_HOME_DOWNLOADED);
        if (baseTab != null) {
            baseTab.onDestroy(true);
        }
        baseTab = getTab(TAB_INDEX_HOME_CELLDICT);
        if (baseTab != null) {
            baseTab.onDestroy(true);
        }
        baseTab = getTab(TAB_INDEX_HOME_LBSDICT);
        if (baseTab != null) {
            baseTab.onDestroy(true);
        }
        baseTab = getTab(TAB_INDEX_HOME_SPHRASES);
        if (baseTab != null) {
            baseTab.onDestroy(true);
        }
        if (mHomeTabsArray != null) {
            mHomeTabsArray.clear();
            mHomeTabsArray = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EntranceBaseTab baseTab = getTab(mCurTabIndex);
        if (baseTab != null) {
            baseTab.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            // isSelected is true when the pager is not yet on mCurTabIndex, so setPagerCurrentItem
            // below changes the page. resume() is called directly only after the first onResume
            // and only when the page did not change; e.g. returning with the pager already on tab
            // 1 resumes tab 1 here.
            boolean isSelected = mCurTabIndex != mViewPager.getCurrentItem();
            setPagerCurrentItem(mCurTabIndex);
            if (!isFirstIn && !isSelected) {
                resume();
            }
        }
        isFirstIn = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // true marks this stop as coming from the activity lifecycle rather than a page switch.
        stop(true);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Forwarded to all four indexes; tabs that were never created or were reclaimed are
        // skipped.
        EntranceBaseTab baseTab = getTab(TAB_INDEX_HOME_DOWNLOADED);
        if (baseTab != null) {
            baseTab.onUserLeaveHint();
        }
        baseTab = getTab(TAB_INDEX_HOME_CELLDICT);
        if (baseTab != null) {
            baseTab.onUserLeaveHint();
        }
        baseTab = getTab(TAB_INDEX_HOME_LBSDICT);
        if (baseTab != null) {
            baseTab.onUserLeaveHint();
        }
        baseTab = getTab(TAB_INDEX_HOME_SPHRASES);
        if (baseTab != null) {
            baseTab.onUserLeaveHint();
        }
    }

    public void setPagerCurrentItem(int index) {
        // Runs first so the tab is created and cached before the pager moves and the selection
        // callback looks it up by index.
        getTabView(index);
        mViewPager.setCurrentItem(index, false);
    }

    public class EntranceHomeVpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Folds the position into the tab range, e.g. 4 % 3 = 1 maps to the LBS tab.
            final int pos = position % TAB_COUNT;
            View tabView = getTabView(pos);
            if (container != null) {
                try {
                    // Removing first avoids adding a cached view that is still attached; any
                    // exception from either call is dropped and the view is still returned.
                    container.removeView(tabView);
                    container.addView(tabView);
                } catch (Exception e) {
                }
            }
            return tabView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, since instantiateItem returns the view itself.
            return view == object;
        }
    }
}
