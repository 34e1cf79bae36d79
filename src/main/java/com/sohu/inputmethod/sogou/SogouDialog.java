/*
 * Builds a themed dialog from one inflated layout with a title area, content text, two buttons and
 * a close icon, and exposes setters that callers use to fill in text, listeners and button styling
 * before showing it. The constructor wires the close icon to dismiss and the root view to dismiss
 * only while mIsClosedOnBlack is set. Hiding either button sets that flag, so a dialog left with
 * fewer buttons also closes when its backdrop is tapped. The three-argument constructor runs the
 * basic one first and then strips parts away, so the view fields are already looked up when it
 * hides them.
 */
package com.sohu.inputmethod.sogou;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

public class SogouDialog extends Dialog {

    protected View mDialogView = null;
    protected RelativeLayout mLayoutTitleArea;
    protected View mDevider;
    protected LinearLayout mLayoutButtons;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected Button mButtonLeft;
    protected Button mButtonRight;
    protected ImageView mButtonClose;
    /**
     * Only stored here and read back through setClickButtonOK and isClickButtonOK; the dialog
     * itself never changes it.
     */
    private boolean mFlagClickButtonOK = false;
    /**
     * When true, a click on the root dialog view dismisses the dialog. Either hide method with
     * hide true turns it on, and so does hideRightCenterLeft; only setIsClosedOnBlack can turn it
     * off again.
     */
    private boolean mIsClosedOnBlack = false;

    public SogouDialog(Context context) {
        super(context, R.style.Theme_SOGOU_DIALOG);
        mDialogView = LayoutInflater.from(context).inflate(R.layout.cu_dialog,
                null);
        // The flag is read at click time, so later changes to mIsClosedOnBlack take effect without
        // re-registering the listener.
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsClosedOnBlack) {
                    dismiss();
                }
            }
        });
        mLayoutTitleArea = (RelativeLayout) mDialogView
                .findViewById(R.id.layout_title_area);
        mDevider = (View) mDialogView.findViewById(R.id.devider);
        mLayoutButtons = (LinearLayout) mDialogView
                .findViewById(R.id.layout_buttons);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        mButtonLeft = (Button) mDialogView.findViewById(R.id.btn_left);
        mButtonRight = (Button) mDialogView.findViewById(R.id.btn_right);
        mButtonClose = (ImageView) mDialogView.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mDialogView);
        // The back key cancels, but touches outside the window do not; backdrop taps are handled
        // by the root-view listener instead.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public SogouDialog(Context context, boolean isSimple, boolean hasCloseButton) {
        this(context);

        // A simple dialog never keeps a close icon, whatever the caller passed.
        if (isSimple) {
            hasCloseButton = false;
        }

        if (isSimple) {
            mLayoutTitleArea.setVisibility(View.GONE);
            mDevider.setVisibility(View.GONE);
            mLayoutButtons.setVisibility(View.GONE);
            // Clearing the listeners means these controls do nothing even if a later call makes
            // them visible again.
            mButtonClose.setOnClickListener(null);
            mButtonLeft.setOnClickListener(null);
            mButtonRight.setOnClickListener(null);
            // Padding is in pixels, so the content gets a fixed 5 px border at any screen density.
            mTvContent.setPadding(5, 5, 5, 5);
        }
        if (!hasCloseButton) {
            mButtonClose.setVisibility(View.GONE);
            mButtonClose.setOnClickListener(null);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is caught and discarded, so it never reaches the
        // caller.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public View getDialogView() {
        return mDialogView;
    }

    public void hideButtonLeft() {
        hideButtonLeft(true);
    }

    /**
     * Hiding also enables backdrop dismissal so the dialog can still be closed with a button gone;
     * showing the button again leaves the flag set.
     */
    public void hideButtonLeft(boolean hide) {
        if (hide) {
            mButtonLeft.setVisibility(View.GONE);
            mIsClosedOnBlack = true;
        } else {
            mButtonLeft.setVisibility(View.VISIBLE);
        }
    }

    public void hideButtonRight() {
        hideButtonRight(true);
    }

    /**
     * Same rule as hideButtonLeft: hiding sets mIsClosedOnBlack, showing does not clear it.
     */
    public void hideButtonRight(boolean hide) {
        if (hide) {
            mButtonRight.setVisibility(View.GONE);
            mIsClosedOnBlack = true;
        } else {
            mButtonRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves only the left button and zeroes its margins so it is not offset by spacing meant for
     * a pair. The cast requires the button's parent to supply LinearLayout layout params.
     */
    public void hideRightCenterLeft() {
        mButtonRight.setVisibility(View.GONE);
        mIsClosedOnBlack = true;

        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) mButtonLeft.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mButtonLeft.setLayoutParams(params);
    }

    public boolean isClickButtonOK() {
        return mFlagClickButtonOK;
    }

    public void setBackgroundColor(int color) {
        mDialogView.setBackgroundColor(color);
    }

    public void setButtonLeftText(int resId) {
        mButtonLeft.setText(resId);
    }

    public void setButtonLeftText(String text) {
        mButtonLeft.setText(text);
    }

    public void setButtonRightText(int resId) {
        mButtonRight.setText(resId);
    }

    public void setButtonRightText(String text) {
        mButtonRight.setText(text);
    }

    public void setClickButtonOK(boolean mFlagClickButtonOK) {
        this.mFlagClickButtonOK = mFlagClickButtonOK;
    }

    public void setContentText(int resId) {
        mTvContent.setText(resId);
    }

    public void setContentText(String text) {
        mTvContent.setText(text);
    }

    /**
     * Only restyles backgrounds and text colours; visibility and listeners are unchanged.
     */
    public void setHomeStyle() {
        mButtonLeft.setBackgroundResource(R.drawable.button_white);
        mButtonRight.setBackgroundResource(R.drawable.button_orange);
        mButtonLeft.setTextColor(getContext().getResources().getColor(
                R.color.setting_second_title_text_color));
        mButtonRight.setTextColor(getContext().getResources().getColor(
                R.color.white));
    }

    public void setIsClosedOnBlack(boolean mIsClosedOnBlack) {
        this.mIsClosedOnBlack = mIsClosedOnBlack;
    }

    /**
     * Replaces the constructor's root-view listener, after which mIsClosedOnBlack is no longer
     * consulted.
     */
    public void setOnBlackClickListener(View.OnClickListener listener) {
        mDialogView.setOnClickListener(listener);
    }

    public void setOnClickButtonLeftListener(View.OnClickListener listener) {
        mButtonLeft.setOnClickListener(listener);
    }

    public void setOnClickButtonRightListener(View.OnClickListener listener) {
        mButtonRight.setOnClickListener(listener);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mDialogView.setPadding(left, top, right, bottom);
    }

    /**
     * Writes into the layout's own title text view rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    /**
     * Stretches the dialog window to match the parent in both dimensions, with vertical-centre
     * gravity.
     */
    public void setWindowParam() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_VERTICAL;
        win.setAttributes(params);
    }
}
