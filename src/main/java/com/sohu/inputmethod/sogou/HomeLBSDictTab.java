/*
 * Shows a tab that lists provinces, each opening a city-dictionary page. On the first getTabView
 * it inflates the layout and, if the SD card is usable, shows a loading page and posts background
 * request 105. This tab is registered as the download controller's ForegroundWindowListener, and
 * only onWindowStop acts. It parses a JSON file into DictBriefInfo items and posts a message to
 * mHandler, which switches between the loading, error and list pages. onResume and onStop add
 * entry counts and time spent to the statistics counters, and onDestroy releases the views and the
 * handler.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictProDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.HomeDictAdapter.DictBriefInfo;
import com.sohu.inputmethod.sogou.HomeDictAdapter.OnItemClickListener;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市词库子Tab页
 *
 */
public class HomeLBSDictTab extends EntranceBaseTab implements ForegroundWindowListener {
    private static String TAG = "HomeLBSDictTab";

    private static final boolean DEBUG = false;

    /**
     * Message codes handled by mHandler; each one selects which of the three pages is visible.
     */
    private static final int MSG_SHOW_LOADING_PAGE = 1;

    private static final int MSG_SHOW_ERROR_PAGE = 2;

    private static final int MSG_SHOW_NORMAL_PAGE = 3;

    /**
     * Inflated once in getTabView; it is null before the first call and after recycle, and a
     * non-null value means the child views are already looked up.
     */
    private View mRootView;

    private ListView mProListView;

    private SogouErrorPage mErrorPage;

    /** loading页UI */
    private RelativeLayout mLoadingPage;

    /** 正常页面UI */
    private RelativeLayout mNormalLayout;

    /**
     * The same list object is handed to the adapter through setDictList, so the handler clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<DictBriefInfo> mLBSDictList;

    private HomeDictAdapter mAdapter;

    /**
     * Kept with mRequest for the most recent request built in loadProInfoFromInternet.
     */
    private CellDictProDownloadController mCellDictProDownloadController;

    private Request mRequest;

    private Intent mSourceIntent;

    /**
     * Wall-clock milliseconds set in onResume; 0 means the tab is not being timed, and onStop
     * relies on that.
     */
    private long mEnterTabTime;

    /**
     * Handler message上报网络错误显示界面状态。
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Page switches happen here, on the thread whose looper the handler was bound to at
            // construction, so background callbacks never change views directly.
            switch (msg.what) {
                case MSG_SHOW_LOADING_PAGE:
                    showLoadingPage();
                    break;
                case MSG_SHOW_ERROR_PAGE:
                    showErrorPage(msg.arg1);
                    break;
                case MSG_SHOW_NORMAL_PAGE:
                    //移除后续消息
                    removeMessages(MSG_SHOW_NORMAL_PAGE);
                    ArrayList<DictBriefInfo> list = null;
                    if (msg.obj != null) {
                        list = (ArrayList<DictBriefInfo>) msg.obj;
                    }
                    // mLBSDictList is null before getTabView and after recycle, so a list arriving
                    // then is dropped without touching any view.
                    if (mLBSDictList != null) {
                        mLBSDictList.clear();
                        // A message with no list still clears the old entries and shows an empty
                        // list page.
                        if (list != null) {
                            mLBSDictList.addAll(list);
                        }
                        showNormalPage();
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Used by the error page: shows loading again and re-requests, and the duplicate check in
     * loadProInfoFromInternet keeps repeated taps from stacking requests.
     */
    private OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            loadProInfoFromInternet();
        }
    };


    public HomeLBSDictTab(Activity activity, Intent intent) {
        super(activity, intent);

    }


    private void loadProInfoFromInternet() {
        // A new request is posted only when findRequest returns -1; any other value is treated as
        // a request already pending and nothing is sent.
        int ret = BackgroundService.getInstance(mContext).findRequest(105);
        if (ret == -1) {
            mCellDictProDownloadController = new CellDictProDownloadController(mContext);
            // The result of this request reaches the tab through this listener registration, in
            // onWindowStop.
            mCellDictProDownloadController.setForegroundWindowListener(this);
            mRequest = Request.Builder.build(
                    105, null, null,
                    null, mCellDictProDownloadController, false);
            // The request is built with the controller, and the controller then gets the request
            // back, so both refer to each other before posting.
            mCellDictProDownloadController.bindRequest(mRequest);
            BackgroundService.getInstance(mContext).postRequest(mRequest);
        } else {
           LOGD("has this request,ignore!! ");
        }

    }

    /**
     * Returns null when the file is missing, cannot be read, or is not a top-level JSON array, and
     * the caller then shows the error page. A valid array gives a list, possibly empty, and
     * entries lacking any of the four string keys are skipped. For example, three objects where
     * the second has no "cnt" give a list of two.
     */
    private ArrayList<DictBriefInfo> parseCellInfoFromJSON() {
        ArrayList<DictBriefInfo> resultGroup = null;
        FileReader fReader = null;
        BufferedReader br = null;
        try {
            File file = new File(Environment.CELL_PRO_MESSAGE_FILE_PATH);
            if (file.exists()) {
                fReader = new FileReader(file);
                br = new BufferedReader(fReader);
                // Lines are joined with no separator; JSON treats line breaks between tokens as
                // whitespace, so the parse is unaffected.
                String repoStr = "";
                String lineStr = "";

                while ((lineStr = br.readLine()) != null) {
                    repoStr += lineStr;
                }

                // Closed as soon as reading ends; the finally block closes them again to cover an
                // exception thrown while reading.
                StreamUtil.closeStream(br);
                StreamUtil.closeStream(fReader);

                JSONArray infoArray;
                try {
                    infoArray = new JSONArray(repoStr);
                    // Created only after the array parses, so a malformed file yields null (the
                    // error page) rather than an empty list.
                    resultGroup = new ArrayList<DictBriefInfo>();
                    DictBriefInfo info;
                    JSONObject jsonObject;
                    for (int i = 0; i < infoArray.length(); i++) {
                        try {
                            //每个json条目都解析，如果异常则忽略
                            jsonObject = infoArray.getJSONObject(i);
                            info = new HomeDictAdapter.DictBriefInfo();
                            info.cateId = jsonObject.getString("cate_id");
                            info.cnt = jsonObject.getString("cnt");
                            info.showName = jsonObject.getString("province_cn");
                            info.province = jsonObject.getString("province");
                            resultGroup.add(info);
                        } catch (Exception e) {
                        }
                    }
                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(fReader);
        }
        return resultGroup;
    }

    /**
     * Run from onDestroy: queued messages are removed and mHandler nulled so that no page switch
     * reaches the released views. Afterwards every show method returns early, and onWindowStop
     * ignores late results.
     */
    private void recycle() {
        if (mErrorPage != null) {
            Environment.unbindDrawablesAndRecyle(mErrorPage);
            mErrorPage = null;
        }
        if (mLoadingPage != null) {
            Environment.unbindDrawablesAndRecyle(mLoadingPage);
            mLoadingPage = null;
        }
        if (mNormalLayout != null) {
            Environment.unbindDrawablesAndRecyle(mNormalLayout);
            mNormalLayout = null;
        }
        if (mProListView != null) {
            Environment.unbindDrawablesAndRecyle(mProListView);
            mProListView = null;
        }
        if (mRootView != null) {
            Environment.unbindDrawablesAndRecyle(mRootView);
            mRootView = null;
        }
        if (mLBSDictList != null) {
            mLBSDictList.clear();
            mLBSDictList = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 错误页面
     *
     * @param errorCode
     *            错误码。
     */
    private void showErrorPage(int errorCode) {
        // The views are missing before getTabView and after recycle; the same guard opens each
        // page method.
        if (mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorPage.showNetworkErrorPage(mRefreshClickListener);
    }

    /**
     * Loading页面
     */
    private void showLoadingPage() {
        if (mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.VISIBLE);
        mErrorPage.setVisibility(View.GONE);

        // The loading image's drawable must be an AnimationDrawable; it is restarted each time
        // this page is shown.
        ImageView imageView = (ImageView) mLoadingPage.findViewById(R.id.sogou_loading_image);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getDrawable();
        animationDrawable.start();
    }

    /**
     * 无SD卡
     */
    private void showNoSdcardPage() {
        if (mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorPage.showNoSdCardPage();
    }

    /**
     * 正常页面
     */
    private void showNormalPage() {
        // While the views exist, every call builds a fresh adapter and listener and attaches them
        // to the list view.
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null
                && mProListView != null) {
            mNormalLayout.setVisibility(View.VISIBLE);
            mLoadingPage.setVisibility(View.GONE);
            mErrorPage.setVisibility(View.GONE);

            mAdapter = new HomeDictAdapter(mContext);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //打开新的activity展示城市列表
                    if (mAdapter.getDictList() != null &&
                        mAdapter.getDictList().size() > position) {

                        // getInstance is called, its result unused, before the static counter
                        // array is incremented.
                        StatisticsData.getInstance(mContext);
                        StatisticsData.pingbackB[1656]++;
                        DictBriefInfo info = mAdapter.getDictList().get(position);

                        Intent intent = new Intent(mContext, LBSDictProActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Only the province code is passed to the new page; the display name and
                        // count stay here.
                        intent.putExtra("province", info.province);

                        mActivity.startActivity(intent);
                    }
                }
            });
            mProListView.setAdapter(mAdapter);
            // 不要分割线
            mProListView.setDivider(null);
        }

        // Runs even after the views are gone, so an adapter from an earlier call still receives
        // the list.
        if (mAdapter != null) {
            mAdapter.setDictList(mLBSDictList);
        }
    }

    @Override
    public View getTabView(Intent intent) {
        // Inflation and the first load happen once; later calls return the same view and ignore
        // their intent.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(
                    R.layout.entrance_hotdict_lbsdict, null);
            mLBSDictList = new ArrayList<DictBriefInfo>();
            mSourceIntent = intent;

            mProListView = (ListView) mRootView
                    .findViewById(R.id.cell_list);
            mNormalLayout = (RelativeLayout) mRootView
                    .findViewById(R.id.cell_repo_list_ly);
            mErrorPage = (SogouErrorPage) mRootView.findViewById(R.id.error_page);
            mLoadingPage = (RelativeLayout) mRootView.findViewById(R.id.loading_page);

            // Without a usable SD card no request is posted, and the no-SD-card page is shown
            // directly.
            if (Environment.isCanUseSdCard()) {
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
                loadProInfoFromInternet();
            } else {
                showNoSdcardPage();
            }
        }
        return mRootView;
    }

    @Override
    public void onWindowCreate() {
    }

    @Override
    public void onWindowStart() {
    }

    @Override
    public void onWindowResume() {

    }

    @Override
    public void onWindowHide() {
    }

    @Override
    public void onWindowStop(int resultCode) {
        // A null handler means recycle has run, so a result arriving after destruction is dropped.
        if (mHandler == null) {
            return;
        }
        // Result code 60 leads to reading the saved file; a file that fails to parse shows the
        // error page with code 38, and any other result code is passed to the error page as it is.
        if (resultCode == 60) {
            ArrayList<DictBriefInfo> list = parseCellInfoFromJSON();
            if (list != null) {
                Message msg = Message.obtain(mHandler, MSG_SHOW_NORMAL_PAGE);
                msg.obj = list;
                msg.sendToTarget();
            } else {
                Message msg = Message.obtain(mHandler, MSG_SHOW_ERROR_PAGE);
                msg.arg1 = 38;
                msg.sendToTarget();
            }
        } else {
            if (DEBUG) {
                LOGD("InternetConnection.UPDATE_EXPRESSION_REPO_FAIL");
            }

            Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_ERROR_PAGE;
            msg.arg1 = resultCode;
            // A delay of 0 queues the message like sendMessage does.
            mHandler.sendMessageDelayed(msg, 0);
        }
    }

    @Override
    public void onWindowDestory() {
    }

    @Override
    public void onDestroy(boolean isQuit) {
        super.onDestroy(isQuit);
        recycle();
    }

    @Override
    public void onResume() {
        // Starts the timer that onStop reads and counts one entry into the tab.
        mEnterTabTime = System.currentTimeMillis();

        StatisticsData.getInstance(mContext);
        StatisticsData.pingbackB[1649]++;
    }

    @Override
    public void onStop(boolean isQuit) {
        // Adds whole seconds only: a tab resumed 2500 ms earlier adds 2, one under 1000 ms adds
        // nothing. The reset to 0 keeps a second onStop without onResume from counting again.
        if (mEnterTabTime > 0) {
            int timeDetla = (int)((System.currentTimeMillis() - mEnterTabTime)/1000);
            if (timeDetla > 0) {
                StatisticsData.getInstance(mContext);
                StatisticsData.pingbackB[1653] += timeDetla;
            }
        }
        mEnterTabTime = 0;

    }

    /**
     * A no-op while DEBUG is false.
     */
    private void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

}
