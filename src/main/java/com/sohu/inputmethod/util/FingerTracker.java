/*
 * Turns the end of a touch on a list into scroll-state callbacks: when the finger lifts or the
 * gesture is cancelled, the listener hears fling, then idle.
 */
package com.sohu.inputmethod.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class FingerTracker implements View.OnTouchListener {
	//用户外部监听器，监听滚动何时结束
	private AbsListView.OnScrollListener myOnScrollListener;
	
	public FingerTracker(AbsListView.OnScrollListener l){
		myOnScrollListener=l; 
	}
	
	@Override
	public boolean onTouch(View v,MotionEvent ev){
	
		int action=ev.getAction();
		boolean fingerRelease =(action==MotionEvent.ACTION_UP)||(action==MotionEvent.ACTION_CANCEL);
		if(fingerRelease){
			// Fling is reported before idle so the listener sees a full stop; the view must be an
			// AbsListView or the cast fails.
			myOnScrollListener.onScrollStateChanged((AbsListView)v, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
			myOnScrollListener.onScrollStateChanged((AbsListView)v, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			
			
		}
		// Returning false leaves the event unconsumed, so the list still scrolls normally.
		return false;
	}
	

}
