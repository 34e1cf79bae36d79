/*
 * A ViewPager whose single page listener also learns whether a selection came from the user.
 * setOnPageChangeListener replaces every registered listener with one adapter that forwards all
 * three callbacks. mUserAction is updated from scroll-state changes: it is set when dragging
 * starts, kept through settling and cleared at idle. A drag that settles on a new page therefore
 * reports true, and setCurrentItem called from idle reports false.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The dictionary screen's tab pager. Its listener also hears whether a selection came from the
 * user (true) or from code such as setCurrentItem (false).
 */
public class SogouTabViewPager extends ViewPager {

    /**
     * Mirrors ViewPager's listener, except that onPageSelected carries the user-action flag.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position, boolean userAction);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Written only in onPageScrollStateChanged, so it stays false until the first drag.
     */
    private boolean mUserAction;

    public SogouTabViewPager(Context context) {
        super(context);
    }

    public SogouTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // All earlier listeners are removed, including ones added with addOnPageChangeListener, so
        // only the wrapper below stays registered.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the flag as it stands now: true from the start of a drag until the pager
                // returns to idle.
                listener.onPageSelected(position, mUserAction);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // a drag is the user's; a settle without one comes from code
                mUserAction = state == SCROLL_STATE_DRAGGING || (mUserAction && state != SCROLL_STATE_IDLE);
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
