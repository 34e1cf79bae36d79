/*
 * Draws a tab indicator along the bottom edge of a view group: a full-width background strip and a
 * highlighted underline one tab wide that follows a SogouTabViewPager. The page callbacks store
 * the current page index and scroll fraction and request a redraw, and dispatchDraw turns those
 * two values and the tab width into the underline's position. setTabWidth must be called with a
 * non-zero width before the underline shows, since the width starts at 0.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.sohu.inputmethod.sdk.base.R;

public class SogouTabSelectLine extends ViewGroup implements
        SogouTabViewPager.OnPageChangeListener {

    private static final String TAG = "SogouTabSelectLine";
    private Paint mBgPaint;
    private Paint mSelectedUnderlinePaint;
    private DisplayMetrics mDM;

    private int mTabItemWidth;
    private int mSelectedUnderlineThickness;
    /**
     * Height of the background strip, which the bg_line_height attribute sets; it is separate from
     * the underline thickness.
     */
    private int mSelectedThickness;

    private int mIndexForSelection;
    private float mSelectionOffset;

    /**
     * Default line height in dp; init multiplies it by the screen density and truncates, so a
     * density of 2.75 gives 8 pixels.
     */
    private final int HORIZONTAL_TAB_LINE_HEIGHT = 3;

    public SogouTabSelectLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public SogouTabSelectLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SogouTabSelectLine(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        setHorizontalScrollBarEnabled(false);

        mDM = getContext().getResources().getDisplayMetrics();
        mBgPaint = new Paint();
        mSelectedUnderlinePaint = new Paint();
        mSelectedUnderlineThickness = (int)(HORIZONTAL_TAB_LINE_HEIGHT * mDM.density);

        mSelectedThickness = (int)(HORIZONTAL_TAB_LINE_HEIGHT * mDM.density);
        int bgColor = 0xFFDEDEDE;
        int selectedUnderlineColor = 0xFF5FA8FF;

        // XML attributes override the built-in colors and both heights; the one-argument
        // constructor passes null and keeps the defaults.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SogouTabSelectLine);
            selectedUnderlineColor = a.getColor(R.styleable.SogouTabSelectLine_fg_color, 0xFF5FA8FF);
            bgColor = a.getColor(R.styleable.SogouTabSelectLine_bg_color, 0xFFDEDEDE);
            mSelectedUnderlineThickness = (int)a.getDimension(R.styleable.SogouTabSelectLine_fg_line_height, mSelectedUnderlineThickness);
            mSelectedThickness = (int)a.getDimension(R.styleable.SogouTabSelectLine_bg_line_height, mSelectedThickness);
        }
        mBgPaint.setColor(bgColor);
        mSelectedUnderlinePaint.setColor(selectedUnderlineColor);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so both lines paint on top of them.
        super.dispatchDraw(canvas);
        final int height = getHeight();

        canvas.drawRect(new Rect(0, height-mSelectedThickness, getWidth(), height), mBgPaint);

        final int index = mIndexForSelection;
        final int width = mTabItemWidth;

        // The left edge is the tab width times index plus fraction: width 100, index 2 and offset
        // 0.25 give left 225 and right 325, so the underline slides between tabs during a drag.
        final int left = (int) (width * mSelectionOffset + index * width);
        final int right = left + width;
        canvas.drawRect(
                new Rect(left, height - mSelectedUnderlineThickness, right,
                        height), mSelectedUnderlinePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndexForSelection = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position, boolean userAction) {
        mIndexForSelection = position;
        mSelectionOffset = 0;
        invalidate();
    }

    /**
     * No redraw is requested here, so the new color appears at the next draw.
     */
    public void setSelectedUnderlineColor(int mSelectedUnderlineColor) {
        if (mSelectedUnderlinePaint != null) {
            mSelectedUnderlinePaint.setColor(mSelectedUnderlineColor);
        }
    }

    public void setTabWidth(int mTabItemWidth) {
        this.mTabItemWidth = mTabItemWidth;
    }
}
