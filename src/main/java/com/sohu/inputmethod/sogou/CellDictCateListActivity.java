/*
 * Shows one category of downloadable cell dictionaries as a paged list, lets the user download or
 * cancel each entry, and tracks which entries are already installed locally. A page is requested
 * through BackgroundService with a CellDictCateListDownloadController. The controller reports back
 * through onWindowStop, parseResult reads the saved JSON file and posts MSG_LOAD_SUCCESS or
 * MSG_LOAD_FAIL, and mHandler merges the page into mCellDictInfos on the main thread. Download
 * buttons go through mHandler to startDownload or cancelDownload, and DictFileDownloadController
 * callbacks update each row's status and progress. After a download finishes, submitCell sends
 * BUILD_CELL_BIN, which saves the installed id list and pushes a core job whose reply rebuilds
 * mLocalCellDictMap.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictCateListDownloadController;
import com.sohu.inputmethod.internet.DictFileDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.DictInfoDialog.DictShowInfo;
import com.sohu.inputmethod.sogou.DictInfoDialog.OnButtonClickListener;
import com.sohu.inputmethod.util.CommonUtil;
import com.sohu.inputmethod.util.FingerTracker;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ForegroundWindowListener so the list download controller can report the end of a page
 * request through onWindowStop; the other window callbacks are empty.
 */
public class CellDictCateListActivity extends Activity implements ForegroundWindowListener
{
    private static final boolean DEBUG = false;
    private static String TAG = "CellDictCateListActivity";
    private ListView mCateListView;
    private RelativeLayout mNormalLayout;
    private RelativeLayout mErrorPage;
    private RelativeLayout mLoadingPage;
    private LinearLayout mRefreshLayout;
    private TextView mRefreshTextView;
    private LinearLayout mSettingLayout;
    private TextView mSettingTextView;
    private TextView mErrorTipTextView;

    /**
     * mStartIndex and mEndIndex bound the inclusive window of entries requested from the server.
     * Each load sets start to the previous end plus one, and end to start plus mNumberRefresh
     * minus one. With a page size of 12 the windows run 1-12, then 13-24, and so on.
     */
    private int mStartIndex = 0;
    private int mEndIndex = 0;
    /**
     * Page size; handleLoadSuccess also compares a page's length against it to decide whether a
     * further page may exist.
     */
    private int mNumberRefresh = 12;
    /**
     * Set while a load-more is pending so repeated scroll events do not queue another one; it is
     * cleared in onWindowStop and on the no-network path.
     */
    private boolean mLoadingMore = false;
    private ExecutorService mThreadPool;
    private LayoutInflater mInflater = null;
    /**
     * Category id sent with every page request; it stays 0 when the intent carries no "id" extra.
     */
    private int cateId;
    private String cateName;
    private CellDictCateListAdapter mAdapter;
    /**
     * Every row shown by the adapter, in server order. Pages are appended and never replaced, and
     * the adapter, the download callbacks and refreshListItemStatus all address rows by their
     * index in this list.
     */
    private ArrayList<CellDictInfo> mCellDictInfos;
    private Intent mSourceIntent;
    private Request mRequest;
    private CellDictCateListDownloadController mCellDictProDownloadController;
    private Toast mToast;
    /**
     * Installed dictionaries known to this screen, keyed by cell id or file name, with the same
     * string as the value. Together with mLocalLBSDictCount it counts toward the limit of 20, and
     * it decides which rows show as already downloaded.
     */
    private HashMap<String, String> mLocalCellDictMap;
    private int mLocalLBSDictCount;
    /**
     * Set when a download finishes; submitCell only rebuilds the installed list while this flag is
     * true.
     */
    boolean isCheckChange;

    /**
     * Lets onResume skip the local reload right after onCreate, since onCreate already starts the
     * first load.
     */
    private boolean onResumeFirst = false;

    /**
     * Limit on installed cell dictionaries plus LBS dictionaries, checked by submitCell;
     * startDownload checks a literal 20 on its own.
     */
    private static final int MAX_CELL_NUMBER = 20;

    // Message
    private static final int MSG_SHOW_LOADING_PAGE = 1;
    private static final int MSG_SHOW_ERROR_PAGE = 2;
    private static final int MSG_SHOW_NORMAL_PAGE = 3;
    private static final int MSG_DOWNLOAD_BUTTON_CLICK = 4;
    private static final int MSG_REFRESH_DOWNLOAD_STATUS = 5;
    private static final int BUILD_CELL_BIN = 6;
    private static final int MSG_CELL_STORAGE_NOT_ENOUGH = 7;
    private static final int MSG_CELL_SDCARD_NOT_FOUND = 8;
    private static final int MSG_CELL_STATUS_ERROR_NETWORK = 9;
    private static final int MSG_CELL_STATUS_ERROR_UNKNOWN = 10;
    private static final int MSG_CELL_ADD_TIP = 11;
    private static final int MSG_CELL_UNINSTALL = 12;
    private static final int MSG_CELL_INSTALL = 13;
    private static final int SHOW_MAX_NUM_TIP_DIALOG = 14;
    private static final int MSG_ON_LOADMORE = 15;
    private static final int MSG_DO_REPLY = 16;
    private static final int MSG_LOAD_FAIL = 17;
    private static final int MSG_LOAD_SUCCESS = 18;
    /**
     * Delay in milliseconds before a scroll-triggered load-more runs.
     */
    private static final int REFRESH_DELAY = 500;

    /**
     * Created on the first row tap and reused for every row after that; onDestroy dismisses and
     * releases it.
     */
    private DictInfoDialog mDictInfoDialog;

    /**
     * Download controllers keyed by download URL, filled by startDownload and checkCellDictsStatus
     * so that cancelDownload can reach a running download. Entries are removed when a download
     * ends, fails or is cancelled.
     */
    private HashMap<String, DictFileDownloadController> mControllerMap;

    /**
     * Every UI change runs here on the main thread. Background paths such as parseResult, the
     * download listener and the core-job reply only post messages to this handler.
     */
    public Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case MSG_LOAD_FAIL:
                    // Drops any other queued message of the same kind, so a burst of identical
                    // results is handled once.
                    removeMessages(MSG_LOAD_FAIL);
                    handleLoadFail();
                    break;
                case MSG_LOAD_SUCCESS:
                    removeMessages(MSG_LOAD_SUCCESS);
                    // A null payload is passed on as null, and handleLoadSuccess turns it into a
                    // failure.
                    ArrayList<CellDictInfo> cateList = null;
                    if (msg.obj != null)
                    {
                        cateList = (ArrayList<CellDictInfo>)msg.obj;
                    }
                    handleLoadSuccess(cateList);
                    break;
                case MSG_SHOW_LOADING_PAGE:
                    showLoadingPage();
                    break;
                case MSG_SHOW_ERROR_PAGE:
                    showErrorPage(msg.arg1);
                    break;
                case MSG_SHOW_NORMAL_PAGE:
                    showNormalPage();
                    break;
                case MSG_DOWNLOAD_BUTTON_CLICK:
                    int status = msg.arg1;
                    int index = msg.arg2;
                    String mUrl = (String)msg.obj;
                    // The row status in arg1 picks the action: 2 (downloading or waiting) cancels,
                    // 1 (not downloaded) starts, and 3 (already local) does nothing. arg2 carries
                    // the row position and obj the URL.
                    if (status == 2)
                    {
                        cancelDownload(index, mUrl);
                    }
                    else if (status == 1)
                    {
                        startDownload(index, mUrl);
                    }
                    break;
                case MSG_REFRESH_DOWNLOAD_STATUS:
                    int progress = msg.arg1;
                    refreshListItemStatus(progress);
                    break;
                case BUILD_CELL_BIN:
                    // Joins every installed key followed by a semicolon, so keys "a" and "b" give
                    // "a;b;" in the map's iteration order; an empty map gives an empty string.
                    StringBuilder builder = new StringBuilder();
                    if (mLocalCellDictMap != null && mLocalCellDictMap.size() > 0)
                    {
                        Set<String> dictIdSet = mLocalCellDictMap.keySet();
                        Iterator<String> iterator = dictIdSet.iterator();
                        while (iterator.hasNext())
                        {
                            String dictId = iterator.next();
                            builder.append(dictId).append(";");
                        }
                    }

                    // Stores the joined key list in settings before the engine job is pushed.
                    SettingManager.getInstance(CellDictCateListActivity.this).setCellInstalledItem(builder.toString(),
                            false, true);
                    // The core engine calls back after the job. A sequence id of -1 is ignored;
                    // otherwise the id and output bytes are moved to the main thread as
                    // MSG_DO_REPLY so doReplyForeground changes mLocalCellDictMap there.
                    IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet()
                    {
                        public void onWorkFinishCallBack(int sequenceId, byte[] outBuf, Context context)
                        {
                            if (sequenceId != -1)
                            {
                                Bundle bundle = new Bundle();
                                bundle.putInt("ret", sequenceId);
                                bundle.putByteArray("outBuf", outBuf);
                                android.os.Message msg = mHandler.obtainMessage(MSG_DO_REPLY);
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                            }
                        }
                    };

                    ArrayList<String> dataList = new ArrayList<String>();
                    if (mLocalCellDictMap != null && mLocalCellDictMap.size() > 0)
                    {
                        Set<String> dictIdSet = mLocalCellDictMap.keySet();
                        dataList.addAll(dictIdSet);
                    }
                    // Job type 1 carries the same installed keys as the saved string; the engine's
                    // reply lists the resulting dictionary files, which doReplyForeground decodes.
                    Job job = new Job(1, replySheet, dataList);
                    IMEInterface.getInstance(CellDictCateListActivity.this).pushACoreJob(job);
                    break;
                case MSG_CELL_STORAGE_NOT_ENOUGH:
                    showWarningToast(MSG_CELL_STORAGE_NOT_ENOUGH, null);
                    break;
                case SHOW_MAX_NUM_TIP_DIALOG:
                    Toast.makeText(CellDictCateListActivity.this, R.string.txt_max_celldict_selected, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_CELL_SDCARD_NOT_FOUND:
                    showWarningToast(MSG_CELL_SDCARD_NOT_FOUND, null);
                    break;
                case MSG_CELL_STATUS_ERROR_NETWORK:
                    showWarningToast(MSG_CELL_STATUS_ERROR_NETWORK, null);
                    break;
                case MSG_CELL_STATUS_ERROR_UNKNOWN:
                    showWarningToast(MSG_CELL_STATUS_ERROR_UNKNOWN, null);
                    break;
                case MSG_CELL_ADD_TIP:
                    String name = (String)msg.obj;
                    showWarningToast(MSG_CELL_ADD_TIP, name);
                    break;
                case MSG_CELL_UNINSTALL:
                    showWarningToast(MSG_CELL_UNINSTALL, null);
                    break;
                case MSG_CELL_INSTALL:
                    showWarningToast(MSG_CELL_INSTALL, null);
                    break;
                case MSG_ON_LOADMORE:
                    if (mCateListView != null && mAdapter != null)
                    {
                        // Clearing the fail flag and redrawing before the load switches the footer
                        // from the retry button back to the progress row.
                        mAdapter.mLoadMoreFail = false;
                        mAdapter.notifyDataSetChanged();
                    }
                    // loadMore advances the window and queues the request on the worker thread.
                    loadMore();
                    break;
                case MSG_DO_REPLY:
                    Bundle bundle = msg.getData();
                    if (bundle != null)
                    {
                        byte[] outBuf = bundle.getByteArray("outBuf");
                        int ret = bundle.getInt("ret");
                        doReplyForeground(ret, outBuf);
                    }
                    break;
            }
        };
    };

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void onClickBack(View view)
    {
        this.finish();
    }

    /**
     * Resets paging and cache state, binds views and listeners, then starts the first page only
     * when Environment reports the SD card usable. Otherwise the no-SD-card page is shown and
     * nothing is requested.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pro_list_tab);

        mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // New collections and zeroed paging on every create, so a recreated activity starts again
        // from the first window.
        mCellDictInfos = new ArrayList<CellDictInfo>();
        mControllerMap = new HashMap<String, DictFileDownloadController>();
        isCheckChange = false;
        mAdapter = new CellDictCateListAdapter();
        mStartIndex = 0;
        mEndIndex = 0;
        mNumberRefresh = 12;
        mLoadingMore = false;
        mLocalCellDictMap = new HashMap<String, String>();
        mLocalLBSDictCount = 0;
        onResumeFirst = true;
        mSourceIntent = getIntent();
        if (null != mSourceIntent)
        {
            // The "id" extra must be a decimal integer string, because Integer.parseInt throws on
            // anything else; "name" is only used as the title.
            String id = getIntent().getStringExtra("id");
            if (id != null)
            {
                cateId = Integer.parseInt(id);
            }

            String cateNameTmp = getIntent().getStringExtra("name");
            if (cateNameTmp != null)
            {
                cateName = cateNameTmp;
            }
        }

        findViewById(R.id.layout_top_bar).setVisibility(View.VISIBLE);
        if (cateName != null)
        {
            ((TextView)findViewById(R.id.tv_title)).setText(cateName);
        }
        else
        {
            ((TextView)findViewById(R.id.tv_title)).setText(this.getString(R.string.celldict_tab));
        }

        // 绑定视图
        mCateListView = (ListView)findViewById(R.id.cell_list);
        mNormalLayout = (RelativeLayout)findViewById(R.id.cell_repo_list_ly);
        mErrorPage = (RelativeLayout)findViewById(R.id.network_error_page);
        mLoadingPage = (RelativeLayout)findViewById(R.id.loading_page);
        mErrorTipTextView = (TextView)findViewById(R.id.error_tip);
        mRefreshLayout = (LinearLayout)findViewById(R.id.error_button_refresh_ly);
        mRefreshTextView = (TextView)findViewById(R.id.error_button_refresh_text);
        mSettingTextView = (TextView)findViewById(R.id.error_button_setting_text);
        mSettingLayout = (LinearLayout)findViewById(R.id.error_button_setting_ly);

        // 设置按钮的监听器
        mRefreshLayout.setOnClickListener(mRefreshClickListener);
        mSettingLayout.setOnClickListener(mSettingClickListener);
        // The list gets the scroll listener directly and also a touch listener built around it.
        mCateListView.setOnScrollListener(mOnScrollListener);
        mCateListView.setOnTouchListener(mOnTouchListener);
        mCateListView.setAdapter(mAdapter);
        mCateListView.setDivider(null);

        if (Environment.isCanUseSdCard())
        {
            // The loading page is queued first so it shows until the result arrives. With
            // mEndIndex at 0, the first window starts at 1.
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            mStartIndex = mEndIndex + 1;
            loadProInfoFromInternet();
        }
        else
        {
            showNoSdcardPage();
        }

    }

    /** 刷新按钮点击监听器 */
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            }
            // The retry button continues from the window after the last one that loaded, so a
            // failed window is requested again.
            mStartIndex = mEndIndex + 1;
            loadProInfoFromInternet();
        }
    };

    /**
     * Load-more trigger. Once scrolling stops with the last row (the footer) visible, it pushes
     * any pending install change and schedules MSG_ON_LOADMORE after REFRESH_DELAY.
     */
    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener()
    {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            if (scrollState == SCROLL_STATE_IDLE && mCateListView != null && mAdapter != null)
            {
                if (mAdapter.mHasMoreInfo && !mLoadingMore)
                {
                    int lastPos = mCateListView.getLastVisiblePosition();
                    // mRowCount includes the footer. With 12 items and more to come, the rows are
                    // 0-12 and the load fires when position 12 is visible.
                    if (lastPos >= mAdapter.mRowCount - 1)
                    {
                        mAdapter.mLoadMoreFail = false;
                        mLoadingMore = true;
                        if (isCheckChange)
                        {
                            // Submits completed downloads before fetching more, using the same
                            // rule as onPause.
                            submitCell();
                            isCheckChange = false;
                        }
                        // Removing first means only one delayed load-more is pending at a time.
                        mHandler.removeMessages(MSG_ON_LOADMORE);
                        mHandler.sendEmptyMessageDelayed(MSG_ON_LOADMORE, REFRESH_DELAY);
                    }
                }
            }
        }

    };

    /**
     * Touch events are handed to a FingerTracker built around the same scroll listener.
     */
    OnTouchListener mOnTouchListener = new FingerTracker(mOnScrollListener);

    private OnClickListener mSettingClickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Opens the system settings screen, with the new-task flag set on the intent.
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    /**
     * Clearing all handler messages first keeps queued work from touching the views that are
     * nulled below. The show methods also return early once these fields are null. The list
     * request is cancelled and the info dialog is released.
     */
    public void onDestroy()
    {
        super.onDestroy();
        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
        }
        mCateListView = null;
        mNormalLayout = null;
        mErrorPage = null;
        mLoadingPage = null;
        mRefreshLayout = null;
        mSettingLayout = null;
        mRefreshTextView = null;
        mSettingTextView = null;
        mErrorTipTextView = null;
        if (mCellDictProDownloadController != null)
        {
            mCellDictProDownloadController.cancel();
            mCellDictProDownloadController = null;
        }

        Environment.unbindPopupWindowAndRecyle(mDictInfoDialog);
        if (mDictInfoDialog != null)
        {
            if (mDictInfoDialog.isShowing())
            {
                mDictInfoDialog.dismiss();
            }
            mDictInfoDialog = null;
        }

    };

    /**
     * Every pause pushes install changes, so dictionaries downloaded here are submitted when the
     * user leaves the screen.
     */
    public void onPause()
    {
        super.onPause();
        submitCell();
    }

    /**
     * On every resume except the first, reloads installed dictionaries off the main thread and
     * then shows the normal page, whose status check marks rows installed elsewhere. The executor
     * is recreated here because onStop shuts it down.
     */
    public void onResume()
    {
        super.onResume();
        if (!onResumeFirst)
        {
            // The Thread object is only used as a Runnable; the executor runs it, and it is never
            // started on its own.
            Runnable r = new Thread()
            {
                public void run()
                {
                    loadLocalDict();
                    mHandler.sendEmptyMessage(MSG_SHOW_NORMAL_PAGE);
                }
            };

            if (mThreadPool == null)
                mThreadPool = Executors.newSingleThreadExecutor();
            if (mThreadPool != null)
            {
                mThreadPool.execute(r);
            }
        }
        onResumeFirst = false;
    }

    /**
     * Stops the single worker, interrupting any running task, and drops it so that onResume or
     * loadMore creates a new one.
     */
    public void onStop()
    {
        super.onStop();
        if (mThreadPool != null && !mThreadPool.isShutdown())
        {
            mThreadPool.shutdownNow();
        }
        mThreadPool = null;
    }

    /**
     * 显示警告信息
     * 
     * @param msg 提示类型
     * @param name 词库名称
     */
    public void showWarningToast(int msg, String name)
    {
        // Maps a message code to its string and shows it through the shared toast. name fills the
        // placeholder only for MSG_CELL_ADD_TIP, and an unknown code shows an empty string.
        String str = "";
        switch (msg)
        {
            case MSG_CELL_STORAGE_NOT_ENOUGH:
                str = getString(R.string.cell_storage_not_enough_warning);
                break;
            case MSG_CELL_SDCARD_NOT_FOUND:
                str = getString(R.string.cell_no_sdcard_warning);
                break;
            case MSG_CELL_STATUS_ERROR_NETWORK:
                str = getString(R.string.cell_toast_error_network);
                break;
            case MSG_CELL_STATUS_ERROR_UNKNOWN:
                str = getString(R.string.cell_toast_error_unknown);
                break;
            case MSG_CELL_ADD_TIP:
                str = getString(R.string.cell_toast_added, name);
                break;
            case MSG_CELL_UNINSTALL:
                str = getString(R.string.cell_excuted_uninstall);
                break;
            case MSG_CELL_INSTALL:
                str = getString(R.string.cell_excuted_install);
                break;
        }
        showTips(str);
    }
    
    private void LOGD(String msg)
    {
        ;
    }

    /**
     * Requests the next window, or reports that there is no network. Without network, an empty
     * list gets the full error page with code 61. A list that already has rows keeps them, shows a
     * toast and turns the footer into a retry button. With network, it fixes mEndIndex and posts a
     * type-106 request unless one is already queued; the result arrives through onWindowStop.
     */
    private void loadProInfoFromInternet()
    {
        if (!Environment.isNetworkAvailable(this))
        {
            // An empty list here means no page has been shown yet, so the whole screen becomes the
            // error page.
            if (mCellDictInfos == null || mCellDictInfos.size() <= 0)
            {
                android.os.Message msg = mHandler.obtainMessage();
                msg.what = MSG_SHOW_ERROR_PAGE;
                msg.arg1 = 61;
                mHandler.sendMessageDelayed(msg, 0);
            }
            else
            {
                // 弹出Toast
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
                mAdapter.mLoadMoreFail = true;
                mLoadingMore = false;
                mHandler.sendEmptyMessage(MSG_SHOW_NORMAL_PAGE);
            }
        }
        else
        {
            // The caller must already have set mStartIndex. With a start of 13 and a page size of
            // 12, the window is 13-24.
            mEndIndex = mStartIndex + mNumberRefresh - 1;
            int requestIndex = BackgroundService.getInstance(CellDictCateListActivity.this).findRequest(106);
            if (requestIndex == -1)
            {
                mCellDictProDownloadController = new CellDictCateListDownloadController(this, cateId, mStartIndex,
                        mEndIndex);
                // Registers this activity to receive onWindowStop when the request ends.
                mCellDictProDownloadController.setForegroundWindow(this);
                // 网络请求对象
                mRequest = Request.Builder.build(106, null, null, null,
                        mCellDictProDownloadController, null, false);
                mCellDictProDownloadController.bindRequest(mRequest);

                // 发起请求
                int index = BackgroundService.getInstance(this).postRequest(mRequest);
                if (index > 0)
                {
                    BackgroundService.getInstance(CellDictCateListActivity.this).getBackgroundRunningRequestType();
                }
            }
            else
            {
                // A request of the same type is already queued, so this call posts nothing.
                LOGD("has this request,ignore!! ");
            }
        }
    }

    /**
     * Moves to the window after the last loaded one and requests it on the worker thread. When the
     * executor has been shut down, nothing is queued.
     */
    private void loadMore()
    {
        Runnable r = new Thread()
        {
            public void run()
            {
                mStartIndex = mEndIndex + 1;
                loadProInfoFromInternet();
            }
        };
        if (mThreadPool == null)
            mThreadPool = Executors.newSingleThreadExecutor();
        if (mThreadPool != null && !mThreadPool.isShutdown())
        {
            mThreadPool.execute(r);
        }
    }

    /**
     * 处理后台请求的结果
     * 
     * @param sequenceId
     */
    public void onWindowStop(int sequenceId)
    {
        // Called when the page request ends. Sequence id 60 is the only value that leads to
        // parseResult; any other value takes the failure paths. With no rows yet, a failure shows
        // the full error page with that id, and a missing SD card shows the no-SD-card page. With
        // rows already present, a failure shows a toast.
        mLoadingMore = false;
        if (sequenceId != 60)
        {
            // The failed window is requested again on the next load.
            mEndIndex = mStartIndex - 1;
        }
        // An empty list means this result belongs to the first page.
        if (mCellDictInfos.size() == 0)
        {
            if (!Environment.isCanUseSdCard())
            {
                this.showNoSdcardPage();
                return;
            }
            if (sequenceId != 60)
            {
                // 第一页加载失败
                android.os.Message msg = mHandler.obtainMessage();
                msg.what = MSG_SHOW_ERROR_PAGE;
                msg.arg1 = sequenceId;
                mHandler.sendMessageDelayed(msg, 0);
            }
            else
            {
                // The first page arrived; parse the saved result.
                this.parseResult();
            }
        }
        else
        {
            // With rows already shown, a missing SD card only produces a toast, and handling
            // continues below.
            if (!Environment.isCanUseSdCard())
            {
                mHandler.sendEmptyMessage(MSG_CELL_SDCARD_NOT_FOUND);
            }
            // 第一页以后的页面加载失败
            if (sequenceId != 60)
            {
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
            }
            else
            {
                this.parseResult();
            }
        }
    }

    public void onWindowHide()
    {

    }

    public void onWindowResume()
    {

    }

    public void onWindowStart()
    {

    }

    public void onWindowDestory()
    {

    }

    public void onWindowCreate()
    {

    }

    /**
     * 显示刷新中的载入页面
     */
    private void showLoadingPage()
    {
        // Hides the list and error page and starts the loading animation; the image's drawable
        // must be an AnimationDrawable or the cast fails.
        if ((mNormalLayout == null) || (mLoadingPage == null) || (mErrorPage == null))
        {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.VISIBLE);
        ImageView view = (ImageView)mLoadingPage.findViewById(R.id.sogou_loading_image);
        AnimationDrawable drawable = (AnimationDrawable)view.getDrawable();
        drawable.start();
        mErrorPage.setVisibility(View.GONE);
    }

    /**
     * 显示正常的数据浏览界面
     */
    private void showNormalPage()
    {
        // Besides switching pages, recomputes every row's status against running downloads and
        // installed dictionaries before redrawing.
        if ((mNormalLayout == null) || (mLoadingPage == null) || (mErrorPage == null) || (mAdapter == null))
        {
            return;
        }
        mNormalLayout.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        checkCellDictsStatus();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示错误的页面，比如无网络连接或服务器错误 根据errorCode判断选项是刷新还是设置
     * 
     * @param errorCode 错误代码，如网络连接失败、服务器返回错误页面等代码
     */
    private void showErrorPage(int errorCode)
    {
        // Codes 32 and 33 get the timeout text with refresh highlighted. Code 61 gets the
        // interrupted-network text with settings highlighted. Code 38 gets the no-result text with
        // settings selected and neither button highlighted. Any other code gets the no-result text
        // with refresh highlighted. The page becomes visible even when the text views are missing.
        if ((mNormalLayout == null) || (mLoadingPage == null) || (mErrorPage == null))
        {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        if ((mErrorTipTextView == null) || (mRefreshLayout == null) || (mSettingLayout == null)
                || (mRefreshTextView == null) || (mSettingTextView == null))
        {
            return;
        }
        switch (errorCode)
        {
            case 32:
            case 33:
            {
                mErrorTipTextView.setText(getString(R.string.error_msg_network_timeout_cell));
                mRefreshLayout.setSelected(true);
                mSettingLayout.setSelected(false);
                mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
                mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
                break;
            }
            case 38:
            {
                mErrorTipTextView.setText(getString(R.string.error_msg_no_result_cell));
                mRefreshLayout.setSelected(false);
                mSettingLayout.setSelected(true);
                mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
                mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
                break;
            }
            case 61:
            {
                mErrorTipTextView.setText(getString(R.string.error_msg_network_interrupt_cell));
                mRefreshLayout.setSelected(false);
                mSettingLayout.setSelected(true);
                mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
                mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
                break;
            }
            default:
            {
                mErrorTipTextView.setText(getString(R.string.error_msg_no_result_cell));
                mRefreshLayout.setSelected(true);
                mSettingLayout.setSelected(false);
                mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
                mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
                break;
            }
        }
    }

    /**
     * Redraws one row in place instead of notifying the whole adapter, which keeps frequent
     * progress updates cheap. The argument is a list position, and nothing happens when that row
     * is off screen. Visible children are indexed from the first visible position, so with rows
     * 5-11 on screen, position 8 is child 3.
     */
    private void refreshListItemStatus(int mIndex)
    {
        if (null != mCateListView && null != mCellDictInfos)
        {
            int firstVisibleIndex = mCateListView.getFirstVisiblePosition();
            int lastVisibleIndex = mCateListView.getLastVisiblePosition();

            if (mIndex >= firstVisibleIndex && mIndex <= lastVisibleIndex)
            {
                int listIndex = mIndex - firstVisibleIndex;
                View view = mCateListView.getChildAt(listIndex);
                ViewHolder mHolder = (ViewHolder)view.getTag();

                if (mHolder != null)
                {
                    // Uses the same three-state rendering as the adapter's getView, so the two
                    // must change together.
                    switch (mCellDictInfos.get(mIndex).status)
                    {
                        // 下载状态
                        case 1:
                            mHolder.cellDownloadingText.setClickable(true);
                            mHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                            mHolder.cellDownloadingText.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.exp_download_btn));
                            mHolder.cellDownloadingText.setText(getString(R.string.cu_download));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(
                                    R.color.home_tab_select));
                            break;
                        // 已在下载列表中
                        case 3:
                            mHolder.cellDownloadingText.setClickable(false);
                            mHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                            mHolder.cellDownloadingText.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.button_disable));
                            mHolder.cellDownloadingText.setText(getString(R.string.mycenter_expression_downloaded));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(
                                    R.color.button_text_disabled));
                            break;
                        // 下载中、下载等待
                        case 2:
                            mHolder.cellDownloadingText.setClickable(true);
                            mHolder.celldownloadingProgressBar.setVisibility(View.VISIBLE);
                            mHolder.celldownloadingProgressBar.setProgress(mCellDictInfos.get(mIndex).progress);
                            mHolder.cellDownloadingText.setBackgroundColor(getResources().getColor(R.color.transparent));
                            mHolder.cellDownloadingText.setText(getString(R.string.btn_discard));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(R.color.white));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Backs the list with mCellDictInfos plus an optional footer row. The footer shows loading
     * progress or, after a failure, a retry button.
     */
    public class CellDictCateListAdapter extends BaseAdapter
    {
        private final int TYPE_NORMAL = 1;
        private final int TYPE_LOAD_MORE = 2;

        /**
         * mHasMoreInfo decides whether the footer exists; mLoadMoreFail decides which face of the
         * footer is drawn.
         */
        public boolean mHasMoreInfo = false;
        public boolean mLoadMoreFail = false;
        private int mRowCount = 0;
        private int mTotalCount = 0;

        final CellDictCateListActivity getActivity()
        {
            return CellDictCateListActivity.this;
        }

        /**
         * Recomputes mRowCount on every call, and getItemViewType and the scroll listener then
         * read it. The footer is added only when there is at least one item, so an empty list
         * shows no footer even with mHasMoreInfo set.
         */
        @Override
        public int getCount()
        {
            mRowCount = 0;
            if (mCellDictInfos != null)
            {
                mTotalCount = mCellDictInfos.size();
                if (mTotalCount != 0)
                {
                    mRowCount = mTotalCount;
                }
            }

            if (mRowCount > 0 && mHasMoreInfo)
            {
                mRowCount++;
            }
            return mRowCount;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
            // Item rows carry a ViewHolder tag and footers carry none, so the tag check keeps a
            // recycled footer from being reused as an item row. Click listeners are bound again on
            // each call because they capture this row's info and position.
            int type = getItemViewType(pos);
            switch (type)
            {
                case TYPE_NORMAL:
                {
                    ViewHolder mHolder;
                    if (convertView != null && convertView.getTag() != null)
                    {
                        mHolder = (ViewHolder)convertView.getTag();
                    }
                    else
                    {
                        convertView = mInflater.inflate(R.layout.cell_dict_list_item, null);
                        mHolder = new ViewHolder();
                        mHolder.rootRl = (RelativeLayout)convertView.findViewById(R.id.rl_dict_item);
                        mHolder.cellName = (TextView)convertView.findViewById(R.id.cell_name);
                        mHolder.cellDesc = (TextView)convertView.findViewById(R.id.cell_decription);
                        mHolder.cellItemCount = (TextView)convertView.findViewById(R.id.cell_count_decription);
                        mHolder.celldownloadingProgressBar = (ProgressBar)convertView
                                .findViewById(R.id.cell_downloading_progress_bar);
                        mHolder.cellDownloadingText = (TextView)convertView.findViewById(R.id.cell_download_btn);
                        convertView.setTag(mHolder);
                    }

                    // 将数据设置到报表中
                    final CellDictInfo cellDictInfo = mCellDictInfos.get(pos);
                    final int position = pos;
                    // The download button sends its current status, position and URL to mHandler,
                    // which chooses start or cancel; it also increments two usage counters.
                    mHolder.cellDownloadingText.setOnClickListener(new OnClickListener()
                    {
                        public void onClick(View arg0)
                        {
                            StatisticsData.getInstance(CellDictCateListActivity.this);
                            StatisticsData.pingbackB[1660]++;
                            StatisticsData.getInstance(CellDictCateListActivity.this);
                            StatisticsData.pingbackB[1662]++;
                            android.os.Message msg = mHandler.obtainMessage();
                            msg.what = MSG_DOWNLOAD_BUTTON_CLICK;
                            msg.arg1 = cellDictInfo.status;
                            msg.arg2 = position;
                            msg.obj = cellDictInfo.downloadUrl;
                            mHandler.sendMessage(msg);
                        }
                    });
                    
                    // Tapping the row opens the shared info dialog with the entry's details.
                    mHolder.rootRl.setOnClickListener(new OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            StatisticsData.getInstance(CellDictCateListActivity.this);
                            StatisticsData.pingbackB[1657]++;
                            if (mDictInfoDialog == null)
                            {
                                mDictInfoDialog = new DictInfoDialog(CellDictCateListActivity.this);
                            }
                            // Only status 1 rows, which are not yet downloaded, get download and
                            // cancel buttons; other rows get a single acknowledge button.
                            if (cellDictInfo.status == 1)
                            {
                                mDictInfoDialog.setButtonRightText(R.string.cu_download, new OnButtonClickListener()
                                {
                                    @Override
                                    public void onClick(DictShowInfo dictInfo)
                                    {
                                        StatisticsData.getInstance(CellDictCateListActivity.this);
                                        StatisticsData.pingbackB[1661]++;
                                        StatisticsData.getInstance(CellDictCateListActivity.this);
                                        StatisticsData.pingbackB[1662]++;
                                        startDownload(position, cellDictInfo.downloadUrl);
                                        mDictInfoDialog.dismiss();
                                    }
                                });
                                mDictInfoDialog.setButtonLeftText(R.string.cancel, new OnButtonClickListener()
                                {

                                    @Override
                                    public void onClick(DictShowInfo dictInfo)
                                    {
                                        mDictInfoDialog.dismiss();
                                    }
                                });
                                mDictInfoDialog.hideButtonLeft(false);
                                mDictInfoDialog.setIsClosedOnBlack(false);
                                StatisticsData.getInstance(CellDictCateListActivity.this);
                                StatisticsData.pingbackB[1658]++;
                            }
                            else
                            {
                                mDictInfoDialog.setButtonRightText(R.string.cu_iknew, new OnButtonClickListener()
                                {
                                    @Override
                                    public void onClick(DictShowInfo dictInfo)
                                    {
                                        mDictInfoDialog.dismiss();
                                    }
                                });
                                mDictInfoDialog.hideButtonLeft(true);
                                mDictInfoDialog.setIsClosedOnBlack(true);
                                StatisticsData.getInstance(CellDictCateListActivity.this);
                                StatisticsData.pingbackB[1659]++;
                            }
                            DictShowInfo dictInfo = new DictShowInfo();
                            dictInfo.name = cellDictInfo.name;
                            dictInfo.category = cellDictInfo.cateName;
                            dictInfo.count = cellDictInfo.count;
                            // Size is shown in whole kilobytes: "20480" becomes "20K", "1500"
                            // becomes "1K", and a size that cannot be parsed falls back to "0K".
                            dictInfo.size = (getLong(cellDictInfo.size, (long)0) / 1024) + "K";
                            dictInfo.example = cellDictInfo.example;
                            dictInfo.position = position;
                            // The dialog is keyed by this row's position.
                            mDictInfoDialog.showDictInfo(position, dictInfo);
                        }
                    });
                    mHolder.cellName.setText(cellDictInfo.name);
                    mHolder.cellDesc.setText(cellDictInfo.example);
                    mHolder.cellItemCount.setText(cellDictInfo.count + getString(R.string.cell_count_fix));
                    switch (cellDictInfo.status)
                    {
                        // 下载状态
                        case 1:
                            mHolder.cellDownloadingText.setClickable(true);
                            mHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                            mHolder.cellDownloadingText.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.exp_download_btn));
                            mHolder.cellDownloadingText.setText(getString(R.string.cu_download));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(
                                    R.color.home_tab_select));
                            break;
                        // 已在下载列表中
                        case 3:
                            mHolder.cellDownloadingText.setClickable(false);
                            mHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                            mHolder.cellDownloadingText.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.button_disable));
                            mHolder.cellDownloadingText.setText(getString(R.string.mycenter_expression_downloaded));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(
                                    R.color.button_text_disabled));
                            break;
                        // 下载中、下载等待
                        case 2:
                            mHolder.cellDownloadingText.setClickable(true);
                            mHolder.celldownloadingProgressBar.setVisibility(View.VISIBLE);
                            mHolder.celldownloadingProgressBar.setProgress(mCellDictInfos.get(pos).progress);
                            mHolder.cellDownloadingText.setBackgroundColor(getResources().getColor(R.color.transparent));
                            mHolder.cellDownloadingText.setText(getString(R.string.btn_discard));
                            mHolder.cellDownloadingText.setTextColor(getResources().getColor(R.color.white));
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case TYPE_LOAD_MORE:
                {
                    // The footer is inflated anew on every call rather than recycled.
                    convertView = (RelativeLayout)mInflater.inflate(R.layout.cell_search_list_footer, null);
                    RelativeLayout progressLayout = (RelativeLayout)convertView
                            .findViewById(R.id.cell_search_list_footer_progress_ly);
                    Button moreButton = (Button)convertView.findViewById(R.id.cell_search_list_footer_more_btn);
                    // After a failed load the footer offers the retry button; otherwise it shows
                    // the progress bar with the loading text.
                    if (mLoadMoreFail)
                    {
                        progressLayout.setVisibility(View.GONE);
                        moreButton.setVisibility(View.VISIBLE);
                        moreButton.setOnClickListener(mMoreButtOnClickListener);
                    }
                    else
                    {
                        progressLayout.setVisibility(View.VISIBLE);
                        moreButton.setVisibility(View.GONE);
                        ProgressBar progressBar = (ProgressBar)convertView
                                .findViewById(R.id.cell_search_list_footer_progressbar);
                        progressBar.setVisibility(View.VISIBLE);
                        TextView textView = (TextView)convertView.findViewById(R.id.cell_search_list_footer_textview);
                        textView.setText(getString(R.string.cu_loading));
                    }
                    break;
                }
                default:
                    break;
            }
            return convertView;
        }

        /**
         * Retry button. It resets the fail flag and marks loading before posting MSG_ON_LOADMORE
         * with no delay; that message redraws the footer and loads the next window.
         */
        OnClickListener mMoreButtOnClickListener = new View.OnClickListener()
        {
            public void onClick(View view)
            {
                mLoadMoreFail = false;
                getActivity().mLoadingMore = true;
                mHandler.removeMessages(MSG_ON_LOADMORE);
                mHandler.sendEmptyMessageDelayed(MSG_ON_LOADMORE, 0);
            }
        };

        /**
         * Only the last row is the footer, and only while mHasMoreInfo is set; this relies on
         * mRowCount from the latest getCount.
         */
        public int getItemViewType(int position)
        {
            if (mHasMoreInfo && position == mRowCount - 1)
            {
                return TYPE_LOAD_MORE;
            }
            else
            {
                return TYPE_NORMAL;
            }
        }

        public void setHasMoreInfo(boolean mHasMoreInfo)
        {
            this.mHasMoreInfo = mHasMoreInfo;
        }

        public boolean getHasMoreInfo()
        {
            return mHasMoreInfo;
        }

        /**
         * Returns defaultValue when source is null or not a valid long, since every parse
         * exception is swallowed.
         */
        private Long getLong(String source, Long defaultValue)
        {
            Long result = defaultValue;
            try
            {
                result = Long.parseLong(source);
            }
            catch (Exception e)
            {

            }
            return result;
        }
    }

    /**
     * Caches a row's child views. Stored as the view tag, it also marks a view as an item row.
     */
    public class ViewHolder
    {
        public TextView cellDesc;
        public TextView cellDownloadingText;
        public ProgressBar celldownloadingProgressBar;
        public TextView cellItemCount;
        public TextView cellName;
        public RelativeLayout rootRl;
    }

    /**
     * 下载前先校验联网状态,然后开始下载.
     */
    private void startDownload(int position, String mUrl)
    {
        // Checks the network, then the dictionary limit. It then marks the row as downloading at
        // 0, redraws it, starts the file download into the cell dictionary folder and keeps the
        // controller under its URL.
        if (!Environment.isNetworkAvailable(this))
        {
            this.showToastShort(this.getString(R.string.cu_network_unavailable));
            return;
        }

        // Ignores the click when the installed map, the list or the handler is gone.
        if (mLocalCellDictMap == null || mCellDictInfos == null || mHandler == null)
        {
            return;
        }
        // Refuses a new download when installed cell dictionaries plus LBS dictionaries already
        // reach 20 and the row is not installed under either its file name or its id. For example,
        // 18 plus 2 blocks it, while 18 plus 1 lets it through.
        if (mLocalCellDictMap.size() + mLocalLBSDictCount >= 20
                && !mLocalCellDictMap.containsKey(mCellDictInfos.get(position).fileName)
                && !mLocalCellDictMap.containsKey(mCellDictInfos.get(position).cellId))
        {
            mHandler.sendEmptyMessage(SHOW_MAX_NUM_TIP_DIALOG);
            return;
        }
        if (position >= 0 && position < mCellDictInfos.size())
        {
            CellDictInfo info = mCellDictInfos.get(position);
            if (info == null)
            {
                return;
            }
            // The row switches to downloading before the controller exists, so its button turns
            // into discard at once.
            info.status = 2;
            info.progress = 0;
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
            msg.arg1 = position;
            mHandler.sendMessage(msg);

            String downloadUrl = info.downloadUrl;
            String fileName;
            // The saved file is named after the cell id when there is one, for example "123.scel";
            // otherwise it uses the name taken from the URL.
            if (info.cellId != null)
            {
                fileName = info.cellId + ".scel";
            }
            else
            {
                fileName = info.fileName + ".scel";
            }
            // The listener passed here receives every progress and result callback for this file.
            DictFileDownloadController controller = DictUtil.downloadDictFile(this, downloadUrl, fileName,
                    Environment.CELL_DICT_PATH, 1, mDictFileDownloadListener);
            if (mControllerMap == null)
            {
                mControllerMap = new HashMap<String, DictFileDownloadController>();
            }
            // A second download of the same URL replaces the stored controller.
            mControllerMap.put(downloadUrl, controller);
        }
    }

    /**
     * 停止下载
     */
    private void cancelDownload(int progress, String mUrl)
    {
        // The int argument is used as a list position. Resets the row to downloadable, redraws it
        // and cancels the stored controller for this URL; when no controller is stored, only the
        // row changes.
        if (mUrl == null || mCellDictInfos == null || mHandler == null)
        {
            return;
        }
        if (progress >= 0 && progress < mCellDictInfos.size())
        {
            CellDictInfo info = mCellDictInfos.get(progress);
            if (info == null)
            {
                return;
            }
            info.status = 1;
            info.progress = 0;
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
            msg.arg1 = progress;
            mHandler.sendMessage(msg);
            if (mControllerMap != null)
            {
                if (mControllerMap.containsKey(mUrl))
                {
                    mControllerMap.get(mUrl).cancelDownload();
                }
            }
        }
    }

    /**
     * Reads the page the controller saved, parses it and posts the result to mHandler. Local
     * dictionaries are reloaded first when the LBS count is 0 or the installed map is empty, so
     * statuses can be computed. A missing file, a read error or unparsable JSON posts
     * MSG_LOAD_FAIL. An entry with a missing field, or with a URL not ending in ".scel", is
     * skipped, so a page can hold fewer items than requested.
     */
    private void parseResult()
    {
        if (mLocalLBSDictCount == 0 || mLocalCellDictMap == null || mLocalCellDictMap.size() == 0)
        {
            loadLocalDict();
        }
        ArrayList<CellDictInfo> cateList = new ArrayList<CellDictInfo>();
        FileReader fileReader = null;
        BufferedReader reader = null;
        String content = "";
        try
        {
            File file = new File(Environment.CELL_CATE_LIST_MESSAGE_FILE_PATH);

            if (!file.exists())
            {
                if (mHandler != null)
                {
                    mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
                }
                return;
            }
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line = "";
            // Lines are joined without separators before parsing.
            while ((line = reader.readLine()) != null)
            {
                content += line;
            }
        }
        catch (Exception e)
        {
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
            }
            return;
        }
        finally
        {
            StreamUtil.closeStream(reader);
            StreamUtil.closeStream(fileReader);
        }
        JSONArray arrays = null;
        try
        {
            String jsonDatas = content;
            JSONObject obj = new JSONObject(jsonDatas);
            // getJSONArray throws when "info" is missing, and that reaches the outer catch as a
            // load failure.
            arrays = obj.getJSONArray("info");
            if (arrays == null)
            {
                if (mHandler != null)
                {
                    mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
                }
                return;
            }

            // A bad entry is skipped by the inner catch without failing the whole page.
            for (int i = 0; i < arrays.length(); i++)
            {
                try
                {
                    JSONObject jsonObject = arrays.getJSONObject(i);
                    CellDictInfo cellDictInfo = new CellDictInfo();
                    cellDictInfo.cellId = jsonObject.getString("id");
                    cellDictInfo.name = jsonObject.getString("name");
                    cellDictInfo.count = jsonObject.getString("word_count");
                    cellDictInfo.cateId = jsonObject.getString("cate_id");
                    cellDictInfo.cateName = jsonObject.getString("cate_name");
                    cellDictInfo.downloadUrl = jsonObject.getString("fileAdd");

                    // The file name is the last path segment without its 5-character ".scel"
                    // suffix, so a URL ending in SYSTEM_PATH_SPLIT + "abc.scel" gives "abc". Size,
                    // author and example are read only for accepted entries.
                    int index = cellDictInfo.downloadUrl.lastIndexOf(Environment.SYSTEM_PATH_SPLIT);
                    if (cellDictInfo.downloadUrl.endsWith(".scel") && index > -1)
                    {
                        cellDictInfo.fileName = cellDictInfo.downloadUrl.substring(index + 1);
                        cellDictInfo.fileName = cellDictInfo.fileName.substring(0, cellDictInfo.fileName.length() - 5);
                        cellDictInfo.size = jsonObject.getString("size");
                        cellDictInfo.author = jsonObject.getString("author");
                        cellDictInfo.example = jsonObject.getString("example");
                        cateList.add(cellDictInfo);
                    }
                    else
                    {
                        continue;
                    }
                }
                catch (Exception e)
                {
                    // JSONException
                    continue;
                }
            }
        }
        catch (Exception e)
        {
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
            }
            return;
        }
        if (mHandler != null)
        {
            // The parsed list travels as the message object, and handleLoadSuccess merges it on
            // the main thread.
            android.os.Message msg = android.os.Message.obtain(mHandler, MSG_LOAD_SUCCESS);
            msg.obj = cateList;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Rebuilds every row's status from scratch. The default is 1. A row becomes 2, with the
     * controller's progress, when BackgroundService holds a download request for its URL.
     * Otherwise it becomes 3 when the installed map has its file name or id. A running download
     * wins over an installed match.
     */
    private void checkCellDictsStatus()
    {
        if (mCellDictInfos == null || mLocalCellDictMap == null)
        {
            return;
        }
        int len = mCellDictInfos.size();
        for (int i = 0; i < len; i++)
        {
            mCellDictInfos.get(i).status = 1;
            String url = mCellDictInfos.get(i).downloadUrl;
            // 查看状态是downloading
            int index = BackgroundService.getInstance(this).findRequestWithSpecificUrl(100, 13, url);
            DictFileDownloadController controller = null;
            if (index != -1)
            {
                Request request = BackgroundService.getInstance(this).getRequestWithSpecificUrl(100, 13, url);
                if (request != null && request.getWorkProcess() != null)
                {
                    controller = (DictFileDownloadController)request.getWorkProcess();
                }
            }
            if (controller != null)
            {
                mCellDictInfos.get(i).status = 2;
                mCellDictInfos.get(i).progress = controller.getCurrentProgress();
                // Points the running download at this screen's listener, so a download started
                // earlier keeps updating these rows.
                controller.setDownloadListener(mDictFileDownloadListener);
                if (mControllerMap == null)
                {
                    mControllerMap = new HashMap<String, DictFileDownloadController>();
                }
                mControllerMap.put(url, controller);
            }
            else
            {
                String fileName = mCellDictInfos.get(i).fileName;
                String dictId = mCellDictInfos.get(i).cellId;
                if (mLocalCellDictMap.containsKey(fileName) || mLocalCellDictMap.containsKey(dictId))
                {
                    mCellDictInfos.get(i).status = 3;
                }
            }
        }
    }

    /**
     * Replaces the installed map with a new one from DictUtil and refreshes the LBS count; the
     * limit checks read both together.
     */
    private void loadLocalDict()
    {
        mLocalCellDictMap = DictUtil.getUsefulCellDictMap(this);
        mLocalLBSDictCount = DictUtil.getUsefulLBSDictMap(this).size();
    }

    /**
     * Decodes the engine reply into the installed map. Each entry is one length byte followed by
     * that many bytes, and a zero or negative length ends the list: bytes 3,'a','b','c',2,'d','e'
     * give "abc" and "de". A sequence of -1 leaves the map unchanged.
     */
    private void doReplyForeground(int sequenceId, byte[] outBuf)
    {
        if (sequenceId != -1)
        {
            String idListStr = new String(outBuf);
            ArrayList<String> idList = new ArrayList<String>();
            int startIndex = 0;
            // i and startIndex both advance by 1 + len per entry, so after a 3-byte entry the next
            // length byte is at index 4.
            for (int i = 0; i < idListStr.length();)
            {
                // 第一位保存字符串的长度
                int len = outBuf[i];
                if (len <= 0)
                {
                    break;
                }
                byte[] temp = new byte[len];
                for (int j = 0; j < len; j++)
                {
                    temp[j] = 0;
                }
                // 存放字符串
                for (int k = 0; k < len; k++)
                {
                    temp[k] = outBuf[startIndex + 1 + k];
                }
                startIndex += 1 + len;
                idList.add(new String(temp));
                // 遍历下一个串
                i = i + len + 1;
            }
            // The reply replaces the previous installed set rather than merging with it. Dropping
            // the CELL_DICT_PATH prefix and the ".scel" suffix leaves the key, so CELL_DICT_PATH +
            // "123.scel" becomes "123".
            mLocalCellDictMap.clear();
            for (String fileNameStr : idList)
            {
                String fileNameTmp = fileNameStr.substring(Environment.CELL_DICT_PATH.length(),
                        fileNameStr.length() - 5);
                mLocalCellDictMap.put(fileNameTmp, fileNameTmp);
            }
        }
    }

    // 文件下载的回调接口
    public DictFileDownloadController.DictFileDownloadListener mDictFileDownloadListener = new DictFileDownloadController.DictFileDownloadListener()
    {
        // The listener receives events from every DictFileDownloadController started or reattached
        // here. Each callback finds all rows whose URL matches with parameters ignored, updates
        // their status and progress, and posts one MSG_REFRESH_DOWNLOAD_STATUS per row, so rows
        // sharing a URL stay in step. Starting always returns 1.
        public int onStartDownload(int fileSize, String mUrl)
        {
            return 1;
        }

        public void onDownloading(int currentSize, int totalSize, String mUrl)
        {
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null || mCellDictInfos == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        return;
                    }
                    // 正在下载中
                    info.status = 2;
                    // Progress is a whole percentage, so 512 of 2048 bytes gives 25.
                    info.progress = (int)((currentSize * 100.0f) / totalSize);
                    if (mHandler != null)
                    {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1 = listIndexs.get(i);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }

        // 下载完成
        public void onFinishDownload(int fileType, int fileSize, String mUrl)
        {
            // Marks the installed set as changed, posts the added toast for the first matching row
            // and records that row under its cell id, or under its file name when the id is null.
            // If it was already installed, every match goes back to status 1; otherwise every
            // match becomes status 3. In both cases the controller is dropped from mControllerMap.
            isCheckChange = true;
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null)
            {
                return;
            }
            boolean installed = false;
            // Only the first matching row decides whether the dictionary is new.
            if (listIndexs.size() > 0 && listIndexs.get(0) >= 0 && listIndexs.get(0) < mCellDictInfos.size())
            {
                CellDictInfo info = mCellDictInfos.get(listIndexs.get(0));
                if (info == null)
                {
                    return;
                }
                
                if (mHandler != null)
                {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_CELL_ADD_TIP;
                    msg.obj = info.name;
                    mHandler.sendMessage(msg);
                }
                
                // A dictionary already present under either key is not added again, and installed
                // stays false.
                if (!mLocalCellDictMap.containsKey(info.fileName) && !mLocalCellDictMap.containsKey(info.cellId))
                {
                    // 已安装的词库只保存到内存中
                    if (info.cellId != null)
                    {
                        if (!mLocalCellDictMap.containsKey(info.cellId))
                        {
                            mLocalCellDictMap.put(info.cellId, info.cellId);
                        }
                    }
                    else
                    {
                        if (!mLocalCellDictMap.containsKey(info.fileName))
                        {
                            mLocalCellDictMap.put(info.fileName, info.fileName);
                        }
                    }
                    installed = true;
                }
            }

            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        continue;
                    }
                    if (!installed)
                    {
                        
                        info.status = 1;
                        info.progress = 0;
                        if (mHandler != null)
                        {
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                            msg.arg1 = listIndexs.get(i);
                            mHandler.sendMessage(msg);
                        }
                        if (mControllerMap != null)
                        {
                            if (mControllerMap.containsKey(mUrl))
                            {
                                mControllerMap.remove(mUrl);
                            }
                        }
                    }
                    else
                    {
                        StatisticsData.getInstance(CellDictCateListActivity.this);
                        StatisticsData.pingbackB[1091]++;
                        // 新增到本地词库，标记为已下载
                        info.status = 3;
                        info.progress = 0;
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1 = listIndexs.get(i);
                        mHandler.sendMessage(msg);
                        if (mControllerMap != null)
                        {
                            if (mControllerMap.containsKey(mUrl))
                            {
                                mControllerMap.remove(mUrl);
                            }
                        }
                    }
                }
            }
        }

        // 暂停下载
        public void onPauseDownload(int currentSize, int totalSize, String mUrl)
        {
            // A pause keeps status 2 and the current percentage, so the row still offers the
            // discard button.
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        return;
                    }
                    info.status = 2;
                    info.progress = (int)((currentSize * 100.0f) / totalSize);
                    if (mHandler != null)
                    {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1 = listIndexs.get(i);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }

        // 取消下载
        public void onCancelDownload(String mUrl)
        {
            // Every matching row returns to status 1 at 0 percent.
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null || mCellDictInfos == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    info.status = 1;
                    info.progress = 0;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1 = listIndexs.get(i);
                    mHandler.sendMessage(msg);
                    if (mControllerMap != null)
                    {
                        if (mControllerMap.containsKey(mUrl))
                        {
                            mControllerMap.remove(mUrl);
                        }
                    }
                }
            }
        }

        // Resets matching rows as a cancel does, then always shows the unknown-error toast.
        @Override
        public void onDownloadError(String mUrl, int errorCode)
        {
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null || mCellDictInfos == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        return;
                    }
                    info.status = 1;
                    info.progress = 0;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1 = listIndexs.get(i);
                    mHandler.sendMessage(msg);
                    if (mControllerMap != null)
                    {
                        if (mControllerMap.containsKey(mUrl))
                        {
                            mControllerMap.remove(mUrl);
                        }
                    }
                }
            }
            mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_UNKNOWN);
        }

        // Resets matching rows. Error code 0 then gives the network toast, and any other code
        // gives the unknown-error toast.
        @Override
        public void onDownloadError(int errorCode, int currentSize, String mUrl)
        {
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null || mCellDictInfos == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        return;
                    }
                    info.status = 1;
                    info.progress = 0;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1 = listIndexs.get(i);
                    mHandler.sendMessage(msg);
                    if (mControllerMap != null)
                    {
                        if (mControllerMap.containsKey(mUrl))
                        {
                            mControllerMap.remove(mUrl);
                        }
                    }
                }
            }
            if (errorCode == 0)
            {
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
            }
            else
            {
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_UNKNOWN);
            }
        }

        // Marks matching rows as waiting at 0 percent before any bytes arrive.
        public void onPrepareDownload(String mUrl)
        {
            LOGD("onPrepareDownload");
            ArrayList<Integer> listIndexs = getListDataIndexByDownloadUrl(mUrl, mCellDictInfos);
            if (listIndexs == null)
            {
                return;
            }
            for (int i = 0; i < listIndexs.size(); i++)
            {
                if (listIndexs.get(i) >= 0 && listIndexs.get(i) < mCellDictInfos.size())
                {
                    CellDictInfo info = mCellDictInfos.get(listIndexs.get(i));
                    if (info == null)
                    {
                        return;
                    }
                    // 等待下载
                    info.status = 2;
                    info.progress = 0;
                    if (mHandler != null)
                    {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1 = listIndexs.get(i);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * Appends a parsed page and decides whether a footer follows. Only a full page keeps the
     * footer: with a page size of 12, 12 items leave room for another load, while 7 items or 0
     * items end the list. An exception while merging becomes a load failure with the retry footer.
     */
    private void handleLoadSuccess(ArrayList<CellDictInfo> listData)
    {
        if (listData == null)
        {
            handleLoadFail();
            return;
        }
        try
        {

            // Equivalent to size == mNumberRefresh && size > 0.
            boolean hasFooter = !(listData.size() != mNumberRefresh || listData.size() == 0);

            if (listData.size() == 0)
            {
                if (mCateListView != null)
                {
                    if (hasFooter)
                    {
                        mAdapter.setHasMoreInfo(true);
                    }
                    else
                    {
                        mAdapter.setHasMoreInfo(false);
                    }
                }
            }
            else
            {
                if (mCellDictInfos == null)
                {
                    mAdapter.mLoadMoreFail = true;
                    mAdapter.setHasMoreInfo(true);
                    handleLoadFail();
                    return;
                }
                // Pages are added after the existing rows, so earlier rows keep their positions
                // and running download callbacks still find them.
                mCellDictInfos.addAll(listData);
                if (mCateListView != null)
                {
                    if (hasFooter)
                    {
                        mAdapter.setHasMoreInfo(true);
                    }
                    else
                    {
                        mAdapter.setHasMoreInfo(false);
                    }
                }
            }
            showNormalPage();
        }
        catch (Exception e)
        {
            mAdapter.mLoadMoreFail = true;
            mAdapter.setHasMoreInfo(true);
            handleLoadFail();
        }
    }

    /**
     * With no rows yet, shows the full error page. Otherwise it keeps the rows, turns the footer
     * into the retry button and shows the unknown-error toast.
     */
    private void handleLoadFail()
    {
        // The failed window is requested again on the next load.
        mEndIndex = mStartIndex - 1;
        if (mCellDictInfos == null || mCellDictInfos.size() == 0)
        {
            // Code 38 shows the no-result text with settings selected.
            this.showErrorPage(38);
        }
        else
        {
            mAdapter.mLoadMoreFail = true;
            mAdapter.setHasMoreInfo(true);
            showWarningToast(MSG_CELL_STATUS_ERROR_UNKNOWN, null);
        }
    }

    /**
     * 根据下载链接,获取 listData 中当前下载项的索引的集合
     * 
     * @param downloadUrl
     * @return ArrayList<Integer>
     */
    private ArrayList<Integer> getListDataIndexByDownloadUrl(String downloadUrl, List<CellDictInfo> listData)
    {
        // Compares URLs with CommonUtil.urlEqualsIngoreParams. Returns an empty list, never null,
        // when nothing matches or an argument is null.
        ArrayList<Integer> listIndexs = new ArrayList<Integer>();
        if (downloadUrl != null && listData != null)
        {
            int len = listData.size();
            for (int i = 0; i < len; i++)
            {
                CellDictInfo info = listData.get(i);
                if (info != null)
                {
                    if (CommonUtil.urlEqualsIngoreParams(downloadUrl, info.downloadUrl))
                    {
                        listIndexs.add(i);
                    }
                }
            }
        }
        return listIndexs;
    }

    /**
     * 显示无SD卡情况下的错误页面
     */
    private void showNoSdcardPage()
    {
        // Unlike showErrorPage, it hides both action buttons, so the page offers no retry or
        // settings action.
        if (mNormalLayout == null || mLoadingPage == null || mErrorPage == null || mErrorTipTextView == null
                || mRefreshLayout == null || mSettingLayout == null )
        {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorTipTextView.setText(getString(R.string.cell_no_sdcard));
        mRefreshLayout.setVisibility(View.GONE);
        mSettingLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only after a finished download has set isCheckChange. The flag is not cleared here; the
     * scroll listener clears it after calling.
     */
    public void submitCell()
    {
        if (isCheckChange)
        {
            if (mLocalCellDictMap != null && mHandler != null)
            {
                // More than 20 in total shows the limit toast and submits nothing; exactly 20
                // still posts BUILD_CELL_BIN.
                if (mLocalCellDictMap.size() + mLocalLBSDictCount > MAX_CELL_NUMBER)
                {
                    // 超过词库数量上限
                    Toast.makeText(this, R.string.txt_max_celldict_selected, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mHandler.sendEmptyMessage(BUILD_CELL_BIN);
                }
            }
        }
    }

    /**
     * Reuses one Toast, updating its text and duration, so a new tip replaces the one on screen
     * instead of queuing behind it.
     */
    private void showTips(CharSequence msg, int duration)
    {
        if (mToast != null)
        {
            mToast.setDuration(duration);
            mToast.setText(msg);
            mToast.show();
        }
        else
        {
            mToast = Toast.makeText(this, msg, duration);
            mToast.show();
        }
    }

    private void showTips(CharSequence msg)
    {
        showTips(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows a new short toast, separate from the shared one used by showTips.
     */
    private void showToastShort(String string)
    {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }
}
