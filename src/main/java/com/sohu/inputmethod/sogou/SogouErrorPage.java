/*
 * Shows an error state inside an existing layout: an image chosen by error type, a tip text, and
 * either no buttons, one button or a pair. The constructors only call the parent, so the child
 * views are looked up by the first show call; the page must already contain children with the
 * expected ids, and while the image view is missing every show call returns without changing
 * anything. Each show variant sets the image and tip, then shows its own button set and hides the
 * other. Preset helpers fill in string resources, and the no-network preset wires its right button
 * to open the system settings screen.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

/**
 * 通用错误页面
 * 错误图片
 * 文字提示
 * 按钮（可选）
 */
public class SogouErrorPage extends RelativeLayout{
	private ImageView mErrorImage;
	private TextView mErrorTips;
	private View mTwoButtonView;
	private TextView mLeftButton;
	private TextView mRightButton;
	private TextView mSingleButton;
	
	/**
	 * Error types passed to the show methods; any other value falls back to the blank image.
	 */
	public static final int ERROR_TYPE_BLANK = 0;
	public static final int ERROR_TYPE_NO_RESULT = 1;
	public static final int ERROR_TYPE_EXCEPTION = 2;
	public static final int ERROR_TYPE_NO_NETWORK = 3;
	
	public SogouErrorPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SogouErrorPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SogouErrorPage(Context context) {
		super(context);
	}

	/**
	 * Only fills fields; a missing id leaves its field null, and each show method checks for that.
	 */
	private void initView() {
		mErrorImage = (ImageView) findViewById(R.id.error_image);
		mErrorTips = (TextView) findViewById(R.id.error_tips);
		mTwoButtonView = findViewById(R.id.error_two_button_ly);
		mLeftButton = (TextView) findViewById(R.id.error_btn_left);
		mRightButton = (TextView) findViewById(R.id.error_btn_right);
		mSingleButton = (TextView) findViewById(R.id.error_single_button);
	}
	
	/**
	 * 展示无网络提示
	 * 可以自定义刷新按钮的事件
	 */
	public void showNetworkErrorPage(OnClickListener listener) {
		// Left button refreshes with the caller's listener, and a null listener keeps any earlier
		// one; the right button opens settings.
		showErrorTwoButtonPage(ERROR_TYPE_NO_NETWORK, 
				getResources().getString(R.string.sogou_error_no_network_tip),
				getResources().getString(R.string.sogou_error_refresh),
				listener,
				getResources().getString(R.string.sogou_error_check_network),
				mSettingClickListener);
	}
	
	/**
	 * 展示异常提示，如果需要重试按钮自行处理
	 */
	public void showExceptionPage() {
		showErrorNoButtonPage(ERROR_TYPE_EXCEPTION, 
				getResources().getString(R.string.sogou_error_exception));
	}
	
	/**
	 * 展示SD卡不存在
	 */
	public void showNoSdCardPage() {
		// Reuses the exception image with the no-SD-card text.
		showErrorNoButtonPage(ERROR_TYPE_EXCEPTION, 
				getResources().getString(R.string.msg_without_sd));
	}
	
	/**
	 * 无事件按钮的错误页
	 */
	public void showErrorNoButtonPage(int errorType, String tips) {
	    // Retries the lookup while the image view is still null, so the page works once children
	    // exist even if an earlier call found none.
	    if(mErrorImage == null) {
	        initView();
	    }
		if(mErrorImage == null) {
		    return;
		}
		
		switch (errorType) {
			case ERROR_TYPE_NO_RESULT:
				mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
				break;
			case ERROR_TYPE_EXCEPTION:
				mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
				break;
			case ERROR_TYPE_NO_NETWORK:
				mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
				break;
			case ERROR_TYPE_BLANK:
			default:
				mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
				break;
		}
		
		// A null tip keeps whatever text was shown before.
		if(tips != null && mErrorTips != null) {
			mErrorTips.setText(tips);
		}
		
		if(mSingleButton != null) {
			mSingleButton.setVisibility(GONE);
		}
		
		if(mTwoButtonView != null) {
			mTwoButtonView.setVisibility(GONE);
		}
	}
	
	/**
	 * 单事件按钮的错误页
	 */
	public void showErrorSingleButtonPage(int errorType, String tips, String buttonText, OnClickListener listener) {
	    if(mErrorImage == null) {
            initView();
        }
	    if(mErrorImage == null) {
	        return;
	    }
	    
		switch (errorType) {
    		case ERROR_TYPE_NO_RESULT:
    			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
    			break;
    		case ERROR_TYPE_EXCEPTION:
    			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
    			break;
    		case ERROR_TYPE_NO_NETWORK:
    			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
    			break;
    		case ERROR_TYPE_BLANK:
    		default:
    			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
    			break;
		}

		
		if(tips != null && mErrorTips != null) {
            mErrorTips.setText(tips);
        }
		
		// Without a single-button view the method stops after the image and tip, leaving the
		// two-button row's visibility as it was.
		if(mSingleButton == null) {
			return;
		}
		
		mSingleButton.setVisibility(VISIBLE);
		
		// Null text or a null listener keeps the previous value, so a button reused across calls
		// can keep an older handler.
		if(buttonText != null) {
			mSingleButton.setText(buttonText);
		}
		if(listener != null) {
			mSingleButton.setOnClickListener(listener);
		}
		
		if(mTwoButtonView != null) {
			mTwoButtonView.setVisibility(GONE);
		}
	}

	/**
	 * 双按钮的错误页
	 */
	public void showErrorTwoButtonPage(int errorType, String tips, String leftText, OnClickListener leftListener, String rightText, OnClickListener rightListener) {
        if(mErrorImage == null) {
            initView();
        }
        if(mErrorImage == null) {
            return;
        }
	    
		switch (errorType) {
		case ERROR_TYPE_NO_RESULT:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
			break;
		case ERROR_TYPE_EXCEPTION:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
			break;
		case ERROR_TYPE_NO_NETWORK:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
			break;
		case ERROR_TYPE_BLANK:
		default:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
			break;
		}
		
		if(tips != null && mErrorTips != null) {
			mErrorTips.setText(tips);
		}
		
		// All three views are needed; if any is missing the buttons are left as they were.
		if(mTwoButtonView == null || mLeftButton == null || mRightButton == null) {
			return;
		}
		
		mTwoButtonView.setVisibility(VISIBLE);
		
		if(leftText != null) {
			mLeftButton.setText(leftText);
		}
		if(leftListener != null) {
			mLeftButton.setOnClickListener(leftListener);
		}
		if(rightText != null) {
			mRightButton.setText(rightText);
		}
		if(rightListener != null) {
			mRightButton.setOnClickListener(rightListener);
		}
		
		if(mSingleButton != null) {
			mSingleButton.setVisibility(GONE);
		}
	}
	
	public OnClickListener mSettingClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
			    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity; a
			    // failure such as no settings activity being found is caught and ignored.
			    Intent intent = new Intent(Settings.ACTION_SETTINGS);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			} catch (Exception e) {
			}
		}
	};
}
