/*
 * Shows a list of cell-dictionary categories as one tab, switching between loading, error,
 * no-SD-card and list pages. getTabView inflates the layout once and, if the SD card is usable,
 * shows the loading page and queues a background request. The download controller reports back
 * through onWindowStop, which parses the downloaded JSON file and posts the result to mHandler;
 * only the handler changes which page is visible. onResume and onStop together add time spent in
 * the tab to a statistics counter, and recycle tears everything down, after which late callbacks
 * are ignored.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictCateDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCellDictTab extends EntranceBaseTab implements ForegroundWindowListener
{
	private static String TAG = HomeCellDictTab.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	private LayoutInflater mInflater = null;
	/**
	 * Created once in the constructor and never replaced: the handler clears and refills it in
	 * place, and the same instance is handed to the adapter, so the adapter always sees the latest
	 * contents.
	 */
	private ArrayList<HomeDictAdapter.DictBriefInfo> mCellDictBriefList;	//列表展示的数据
	private HomeDictAdapter mAdapter;
	private ListView mCellCateListView;
	private Request mRequest;
	private CellDictCateDownloadController mCellDictCateDownloadController;
	private View mCateTabView;
	private SogouErrorPage mErrorPage = null;
	private RelativeLayout mLoadingPage = null;
	private RelativeLayout mNormalLayout;
	/**
	 * Set by onResume and reset to 0 by onStop; 0 means no visit is being timed.
	 */
	private long mEnterTabTime;
	
	private static final int MSG_SHOW_LOADING_PAGE = 1;
    private static final int MSG_SHOW_ERROR_PAGE = 2;
    private static final int MSG_SHOW_NORMAL_PAGE = 3;
    
    /**
     * Every page switch goes through this handler, so view changes run on the looper of the thread
     * that created the tab, whichever thread posts the message.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
        	switch(msg.what)
        	{
            	case MSG_SHOW_LOADING_PAGE:
            		showLoadingPage();
            		break;
            		
            	case MSG_SHOW_ERROR_PAGE:
            		showErrorPage(msg.arg1);
            		break;
            		
            	case MSG_SHOW_NORMAL_PAGE:
            		// A null obj still clears the list, so the page shows with no rows rather than
            		// the previous data.
            		ArrayList<HomeDictAdapter.DictBriefInfo> dictBriefs = msg.obj != null ? (ArrayList<HomeDictAdapter.DictBriefInfo>)msg.obj : null;
            		if(mCellDictBriefList != null)
                    {
                    	mCellDictBriefList.clear();
	            		if(dictBriefs != null)
	            		{
	            			mCellDictBriefList.addAll(dictBriefs);
	            		}
	            		showNormalPage();
                    }
            		break;
        	}
        }
    };

	public HomeCellDictTab(Activity context, Intent intent) 
	{
		super(context, intent);
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCellDictBriefList = new ArrayList<HomeDictAdapter.DictBriefInfo>();
	}
	
	@Override
	public View getTabView(Intent intent) 
	{
		// Only the first call inflates and starts a load; later calls return the cached view
		// without reloading.
		if(mCateTabView == null)
		{
			mCateTabView = mInflater.inflate(R.layout.entrance_hotdict_celldict, null);
			mCellCateListView = (ListView)mCateTabView.findViewById(R.id.expression_list);
			mNormalLayout = (RelativeLayout)mCateTabView.findViewById(R.id.exp_repo_list_ly);
			mErrorPage = (SogouErrorPage)(mCateTabView.findViewById(R.id.error_page));
	        mLoadingPage = (RelativeLayout)mCateTabView.findViewById(R.id.loading_page);
	        // Without a usable SD card no request is posted and the no-SD-card page is shown
	        // instead.
	        if(Environment.isCanUseSdCard())
	        {
	        	mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
				loadCellInfoFromInternet();
	        }
	        else
	        {
	        	showNoSdcardPage();
	        }
		}
		return mCateTabView;
	}
	
	@Override
    public void onDestroy(boolean isChangeTheme)
    {
        super.onDestroy(isChangeTheme);
        recycle();
    }
	
	/**
	 * The handler is cleared first, so queued page messages cannot touch views that are released
	 * below. mHandler becomes null, which makes onWindowStop return early for a download that
	 * finishes afterwards.
	 */
	public void recycle()
	{
		if(mHandler != null)
		{
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		
		if(mCellDictCateDownloadController != null)
		{
			mCellDictCateDownloadController.cancel();
			mCellDictCateDownloadController = null;
		}
		
		if(mCellCateListView != null)
		{
			mCellCateListView.setOnItemClickListener(null);
			mCellCateListView.setAdapter(null);
			Environment.unbindDrawablesAndRecyle(mCellCateListView);
		}
		
		mContext = null;
    	mInflater = null;
    	mAdapter = null;
    	mActivity = null;
    	mNormalLayout = null;
    	mErrorPage = null;
    	mLoadingPage = null;
    	Environment.unbindDrawablesAndRecyle(mCateTabView);
    	mCateTabView = null;
	}
	
	@Override
	public void onResume()
	{
		mEnterTabTime = System.currentTimeMillis();
		// Counts one visit per resume in a fixed statistics slot.
		StatisticsData.getInstance(mContext).pingbackB[1648] ++;
	}
	
	/*
	 * 加载细胞词库分类信息
	 */
	private void loadCellInfoFromInternet()
	{
		// findRequest returning -1 means no request with this id is queued. Otherwise nothing is
		// posted, so repeated retries during a download do not queue a second request, and this
		// tab then creates no controller of its own.
		int result = BackgroundService.getInstance(mContext).findRequest(104);
		if(result == -1)
        {
    		mCellDictCateDownloadController = new CellDictCateDownloadController(mContext);
    		mCellDictCateDownloadController.setForegroundWindowListener(this);
    		mRequest = Request.Builder.build(104, null, null, null,
    				mCellDictCateDownloadController, false);
    		mCellDictCateDownloadController.bindRequest(mRequest);
    		BackgroundService.getInstance(mContext).postRequest(mRequest);
        }
		else
		{
			LOGD("has this request,ignore!! ");
    	}
	}
	
	/*
	 * 解析文件细胞词库分类信息,并转换为List
	 */
    private ArrayList<HomeDictAdapter.DictBriefInfo> parseCellInfoFromJSON()
	{
    	BufferedReader bReader = null;
    	try
    	{
    		File fileCatInfo = new File(Environment.CELL_CATE_MESSAGE_FILE_PATH);
    		if(!fileCatInfo.exists())
    		{
    			return null;
    		}
    		
    		bReader = new BufferedReader(new FileReader(fileCatInfo));
    		String data = "" , info = "";
    		while(((info = bReader.readLine()) != null))
        	{
    			data += info;
        	}
    		
    		JSONArray jsonArrayDicts = new JSONArray(data);
    		
    		ArrayList<HomeDictAdapter.DictBriefInfo> dictList = new ArrayList<HomeDictAdapter.DictBriefInfo>();
    		for(int i = 0; i < jsonArrayDicts.length();i++)
    		{
    			try
    			{
    				JSONObject jobj = jsonArrayDicts.getJSONObject(i);
    				
    				int hasChild = jobj.optInt("has_subcate", -1);
    				if(hasChild != 1)
    				{
    					HomeDictAdapter.DictBriefInfo dictInfo = new HomeDictAdapter.DictBriefInfo();
        				dictInfo.cateId = jobj.getString("cate_id");
        				dictInfo.showName = jobj.getString("cate_name");
        				dictInfo.cnt = jobj.getString("cnt");
        				dictList.add(dictInfo);
    				}
    			}
    			catch(Exception e)
    			{
    			}
    			
    			
    		}
    		return dictList;
    	}
    	catch (JSONException e)
    	{
    		return null;
    	}
    	catch (Exception e)
        {
            e.printStackTrace();
        }
    	finally
    	{
    		StreamUtil.closeStream(bReader);
    	}
    	return null;
	}

	@Override
	public void onStop(boolean isAnimaOver) 
	{
		if(mEnterTabTime > 0)
		{
			// Integer division drops partial seconds: 2500 ms adds 2, and anything under 1000 ms
			// adds nothing.
			int nEnterTabSeconds = (int)((System.currentTimeMillis() - mEnterTabTime)/1000);
			if(nEnterTabSeconds > 0)
			{
				StatisticsData.getInstance(mContext).pingbackB[1652] 
					+= nEnterTabSeconds;
			}
		}
		// Reset so a second onStop without a new onResume adds no time.
		mEnterTabTime = 0;
	}

	@Override
	public void onWindowStop(int nCmdID) 
	{
		if(mHandler == null)
			return;
		// Only command id 60 leads to parsing. Every other id shows the error page with that id as
		// arg1. Parsing runs on the calling thread, and only the result is posted.
		if(nCmdID != 60)
		{
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SHOW_ERROR_PAGE;
			msg.arg1 = nCmdID;
			mHandler.sendMessageDelayed(msg, 0);
		}
		else
		{
			ArrayList<HomeDictAdapter.DictBriefInfo> dictBriefList = parseCellInfoFromJSON();
			if(dictBriefList != null)
			{
				Message.obtain(mHandler, MSG_SHOW_NORMAL_PAGE, dictBriefList).sendToTarget();
			}
			else
			{
				// An empty but valid array still counts as success; only a null result from
				// parsing reaches this error path, with code 38.
				Message.obtain(mHandler, MSG_SHOW_ERROR_PAGE, 38, 0).sendToTarget();
			}
		}
		
	}
	
	@Override
	public void onWindowStart() {}

	@Override
	public void onWindowCreate() {}

	@Override
	public void onWindowHide() {}

	@Override
	public void onWindowDestory() {}

	@Override
	public void onWindowResume() {}

	/*
	 * 重试按钮点击响应
	 */
	private View.OnClickListener mRefreshClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			// Retry does nothing unless isAutoUpdateAlive returns true; the page then stays as it
			// is.
			if(!SettingManager.getInstance(mContext).isAutoUpdateAlive())
			{
				return;
			}
			
			mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
			loadCellInfoFromInternet();
		}
	};
	
	/*
	 * 显示错误页面
	 */
	private void showErrorPage(int errorCode)
	{
		if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null)
			return;
		mNormalLayout.setVisibility(View.GONE);
    	mLoadingPage.setVisibility(View.GONE);
    	mErrorPage.setVisibility(View.VISIBLE);
        // errorCode is not consulted, so every code shows the same network error page, with retry
        // wired to mRefreshClickListener.
        mErrorPage.showNetworkErrorPage(mRefreshClickListener);
	}
	
	/*
	 * 显示加载页面
	 */
	private void showLoadingPage()
	{
		if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null)
			return;
    	mNormalLayout.setVisibility(View.GONE);
    	mLoadingPage.setVisibility(View.VISIBLE);
    	mErrorPage.setVisibility(View.GONE);
    	ImageView imageView = (ImageView)mLoadingPage.findViewById(R.id.sogou_loading_image);
    	// The loading image's drawable is expected to be an AnimationDrawable; it is restarted
    	// each time the loading page is shown.
    	AnimationDrawable anim = (AnimationDrawable)imageView.getDrawable();
    	anim.start();
	}
	
	/*
	 * 显示没有sd卡页面
	 */
	private void showNoSdcardPage()
	{
		if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null)
			return;
    	mNormalLayout.setVisibility(View.GONE);
    	mLoadingPage.setVisibility(View.GONE);
    	mErrorPage.setVisibility(View.VISIBLE);
    	mErrorPage.showNoSdCardPage();
	}
	
	/*
	 * 显示正常页面
	 */
	private void showNormalPage()
	{
		// When all views exist, each call builds a new adapter and click listener. After recycle
		// this block is skipped, and mAdapter is then null, so nothing is bound.
		if(mNormalLayout != null && mLoadingPage != null && mErrorPage != null
				&& mCellCateListView != null)
		{
	    	mNormalLayout.setVisibility(View.VISIBLE);
	    	mLoadingPage.setVisibility(View.GONE);
	    	mErrorPage.setVisibility(View.GONE);
	    	mAdapter = new HomeDictAdapter(mContext);
	    	mAdapter.setOnItemClickListener(new HomeDictAdapter.OnItemClickListener()
	    	{
				
				@Override
				public void onItemClick(int position) 
				{
					// Checks the position against the adapter's current list, because that list
					// can change between binding and clicking.
					if(mAdapter.getDictList() == null || mAdapter.getDictList().size() <= position)
	                    return;
					HomeDictAdapter.DictBriefInfo dictInfo = mAdapter.getDictList().get(position);
	            	if(dictInfo == null)
	            	{
	            	    return;
	            	}
	                
	            	// 开始跳转页面
	            	StatisticsData.getInstance(mContext).pingbackB[1655]++;
					Intent intent = new Intent();
					intent.setClass(mContext, CellDictCateListActivity.class);
		    		intent.putExtra(HomeDictAdapter.ID, dictInfo.cateId);
		    		intent.putExtra(HomeDictAdapter.NAME, dictInfo.showName);
		    		// Starts the category list activity for the clicked entry, passing its cateId
		    		// and showName under the adapter's ID and NAME keys.
		    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mActivity.startActivity(intent);
				}
			});
	    	mCellCateListView.setAdapter(mAdapter);
	    	mCellCateListView.setDivider(null);
		}
		if(mAdapter != null)
		{
			// Passes the shared list itself, so the refill done in the handler is what the list
			// shows.
			mAdapter.setDictList(mCellDictBriefList);
		}
	}
	
	private void LOGD(String msg)
    {
    }

}
