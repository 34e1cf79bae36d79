/*
 * Runs queued work requests off the calling thread. Each posted Request is routed by its numeric
 * type to a list, and is then run either by a worker thread kept in a per-index slot of
 * mWorkThread or by a lazily created fixed thread pool. Posting sets the status to waiting and
 * appends the request, and starts a slot worker only when that slot is empty. Workers then call
 * the request's work object through onPrepare, onWork and onFinish, or through onCancel or
 * onError, mark the request finished and remove it. Posters, workers and lookups share the mStatus
 * bits: 1 cancelled, 4 running, 8 finished and 0x10 paused. Paused requests are kept in
 * mPauseQueue, and smart search requests also get a per-request timeout with a window that can
 * hold back new posts.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.CommonUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BackgroundService {

    /**
     * Lower bound of the slot indices. BaseThread.run and every lookup that takes a thread index
     * reject values below it.
     */
    public final int MIN_THREAD_INDEX = 0;

    /**
     * Each index is a position in mWorkThread, and it is also the switch key that the lookup and
     * cancel methods use to choose a queue. Some indices, such as HOTDICT_AD_INDEX or
     * UPGRADE_THREAD_INDEX, only select a queue that a thread pool serves, and never get a slot
     * worker.
     */
    public static final int DICT_THREAD_INDEX = 0;

    public static final int LARGE_THREAD_INDEX = 1;

    public static final int LARGE_DOWNLOAD_THREAD_INDEX = 2;

    public static final int LARGE_UPLOAD_THREAD_INDEX = 3;

    public static final int CLOUDINPUT_THREAD_INDEX = 4;

    public static final int TESTMOBILENET_THREAD_INDEX = 5;

    public static final int BIGRAM_THREAD_INDEX = 6;

    public static final int EXPRESSION_THREAD_INDEX = 7;

    public static final int LBSDICT_THREAD_INDEX = 8;

    public static final int CHECK_PROVINCE_LBS_INDEX = 9;

    public static final int CHECK_SOFTWARE_UPDATE_INDEX = 10;

    public static final int QQ_EXPRESSION_THREAD_INDEX = 11;

    public static final int COMMIT_SEARCH_THREAD_INDEX = 12;// commit search

    public static final int CELLDICT_THREAD_INDEX = 13;// cell dict

    public static final int OCR_THREAD_INDEX = 14;// OCR

    public static final int SHORTCUTPHRASES_THREAD_INDEX = 15;// short cut phrases request

    public static final int OBSTACLE_FREE_THREAD_INDEX = 16;// OBSTACLE FREE THREAD_INDEX

    public static final int HOTDICT_AD_INDEX = 17;// hot dict ad cushion list  index

    public static final int QUICK_TYPE_INDEX = 18; // quick type  index

    public static final int UPGRADE_THREAD_INDEX = 19; // upgrade thread

    /**
     * Upper bound is UPGRADE_THREAD_INDEX, which is 19, so THREAD_TOTAL_COUNT is 20 and the valid
     * indices are 0 through 19. A new index above 19 also needs this bound raised, or the range
     * checks reject it and mWorkThread is too short.
     */
    public final int MAX_THREAD_INDEX = UPGRADE_THREAD_INDEX;

    private final int THREAD_TOTAL_COUNT = MAX_THREAD_INDEX + 1;

    /**
     * Sizes passed to Executors.newFixedThreadPool when each pool is first needed. The smart
     * search pool allows 64 concurrent requests, and the commit search pool runs one at a time.
     */
    public static final int THREAD_NUM_COMMITSEARCH = 1;// 静默上屏线程池中线程数量

    public static final int THREAD_NUM_HOTDICTAD = 2;// 热词搜索提词线程池中线程数量

    public static final int THREAD_NUM_UPGRADE = 2;// 闲时更新线程池中线程数量

    public static final int THREAD_NUM_SHORTCUTPHRASES = 3;// 快捷短语中的线程数量

    public static final int THREAD_NUM_SSCONFIG = 3;// 在线词库中的线程数量

    public static final int THREAD_NUM_EXPRESSION = 2;// 表情符号长按弹出符号中的线程数量

    public static final int THREAD_NUM_CELL_DICT = 2;// 小区下载词库中的线程数量

    public static final int THREAD_NUM_SMARTSEARCH = 64;// 智能搜索中的线程数量

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static BackgroundService gBackgroundService = null;

    /**
     * Shared by most types in 1..199 and all of 221..249. The request at index 0 is the one the
     * dict worker is running or about to run, and getRunningRequestType, RequestIsRunning and
     * cancelRequest all depend on that.
     */
    private ArrayList<Request> mDictQueue = new ArrayList<Request>();

    private ArrayList<Request> mLargeQueue = new ArrayList<Request>();

    private ArrayList<Request> mDownloadMultiQueue = new ArrayList<Request>();

    private ArrayList<Request> mUploadMultiQueue = new ArrayList<Request>();

    private ArrayList<Request> mCloudInputQueue = new ArrayList<Request>();

    /**
     * Plain list of URL strings written by saveDownloadURL and read by findDownloadURL. It is
     * never locked and never pruned.
     */
    private ArrayList<String> mDownloadURLQueue = new ArrayList<String>();

    private ArrayList<Request> mTestMobileNetQueue = new ArrayList<Request>();

    /**
     * Receives requests whose 0x10 bit was set when their run ended. An entry of a type is dropped
     * by removePauseRequest whenever a new request of that type is posted on the paths that call
     * it.
     */
    private ArrayList<Request> mPauseQueue = new ArrayList<Request>();

    private ArrayList<Request> mBigramQueue = new ArrayList<Request>();

    private ArrayList<Request> mExpressionQueue = new ArrayList<Request>();

    private ArrayList<Request> mHotdictAdQueue = new ArrayList<Request>();

    private ArrayList<Request> mQQExpressionQueue = new ArrayList<Request>();

    private ArrayList<Request> mSmartSearchQueue = new ArrayList<Request>();// 智能搜索

    /**
     * Created on the first post of the matching type and null until then. findRequest,
     * findLBSRequest and cancelAllRequest treat a null list as "not found".
     */
    private ArrayList<Request> mLBSDictQueue = null;

    private ArrayList<Request> mLBSCheckProvincequeue = null;

    private ArrayList<Request> mCheckSoftwareUpdateQueue = null;

    private ArrayList<Request> mObstacleReuesetQueue = null;

    private ArrayList<Request> mSmartSearchConfigQueue = new ArrayList<Request>();// 在线词库

    private ArrayList<Request> mCommitSearchQueue = new ArrayList<Request>();

    private ArrayList<Request> mCellDictQueue = new ArrayList<Request>();

    private ArrayList<Request> mOCRQueue = new ArrayList<Request>();

    private ArrayList<Request> mShortcutPhrsesQueue = new ArrayList<Request>();

    private ArrayList<Request> mQuickTypeQueue = new ArrayList<Request>();

    private ArrayList<Request> mUpgradeQueue = new ArrayList<Request>();

    private ExecutorService mExpressionExecutorService = null;// 表情符号等线程池

    private ExecutorService mSmartSearchExecutorService = null;// 智能搜索线程池

    private ExecutorService mSSConfigExecutorService = null;// 在线词库线程池

    private ExecutorService mCellDictExecutorService = null;// 小区词库线程池

    private ExecutorService mShortctuPhrasesExecutorService = null;// 快捷短语线程池

    private ExecutorService mCommitSearchExecutorService = null;// 自动上屏线程池

    private ExecutorService mUpgradeExecutorService = null;// 闲时更新线程池

    /**
     * Holding list drained by cancelWaitingRequest, which discards entries, and by
     * repostWaitingRequest, which hands them back to realPostRequest.
     */
    private ArrayList<Request> mWaitingQueue = new ArrayList<Request>(); // 网络切换时的请求等待队列

    /**
     * Logging switches. LOGD has an empty body, so the debug strings built by callers have no
     * effect.
     */
    private static final boolean DEBUG = false;

    private static final boolean DEBUG_DICT_QUEUE = false;

    private static final String TAG = "BackgroundService";

    private static final boolean ENABLE_MULTI_THREAD_UPLOAD = true;

    /**
     * Head request id of the smart search timeout window.
     */
    private int mCurHeadSmartSearchTimeOutRequestIndex = 0;

    /**
     * Request id of the latest smart search request that timed out.
     */
    private int mCurTailSmartSearchTimeOutRequestIndex = 0;

    /**
     * Smart search request timeout
     */
    private int mAsyncRequestTimeOut = 500;

    /**
     * Smart search request timeout limiting queue size
     */
    private int mAsyncTimeOutRequestQueueSize = 20;

    /**
     * Flag to indicate whether it needs to wait the last socket read timeout then
     * to post the next smart search request
     */
    private boolean mNeedWaitSocketTimeOutPost = false;

    /**
     * Slot table. An entry holds the live worker for that index or null. Posters start a worker
     * only when the entry is null, and workers clear only the entry that still holds themselves.
     * Every access except the one in cancelOCRAllRequest locks the array itself.
     */
    private Thread mWorkThread[] = new Thread[THREAD_TOTAL_COUNT];

    /**
     * Context from the first getInstance call. The smart search timeout path uses it for
     * StatisticsData and NetWorkSettingInfoManager.
     */
    private Context mContext = null;

    /**
     * Called when a slot worker exits and after every request a pool task runs. It is not called
     * only once, when everything is done.
     */
    private BackgroundTraceListener mBackgroundTraceListener = null;

    /**
     * Hot dictionary ads thread pool.
     */
    private ExecutorService mExecutorServiceHotdictAd = null;

    /**
     * Special tips like software need to be updated.
     */
    private SpecialTips mSpecialTips = new SpecialTips();

    /**
     * Holder for the software-update tip, filled by setHasSpecialTipsSoftware.
     */
    public static class SpecialTips {
        boolean hasSoftwareNeedUpdated;

        String softwareNeedUpdateTips;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private BackgroundService(Context context) {
        mContext = context;
    }

    /**
     * Adds nothing to BaseThread. Most queue slots, including the dict, cloud input and commit
     * search slots, run on this class.
     */
    public final class DictThread extends BaseThread {
        public DictThread(ArrayList<Request> queue, int index) {
            super(queue, index);
        }
    }

    /**
     * Same loop as BaseThread. realPostRequest uses it for the LARGE_DOWNLOAD_THREAD_INDEX slot
     * and types 276..299.
     */
    public final class LargeDownloadThread extends BaseThread {
        public LargeDownloadThread(ArrayList<Request> queue, int index) {
            super(queue, index);
        }
    }

    /**
     * Same loop as BaseThread, bound to whatever queue and index it is given.
     */
    public final class LargeUploadThread extends BaseThread {
        public LargeUploadThread(ArrayList<Request> queue, int index) {
            super(queue, index);
        }
    }

    /**
     * Runs one request directly on its own thread, without a queue or a slot in mWorkThread, so
     * none of the lookup methods can see it.
     */
    public class DownloadAPKThread extends Thread {

        Request mRequest;

        public DownloadAPKThread(Request rq) {
            mRequest = rq;
        }

        @Override
        public void run() {
            // A null request or work object makes the thread exit at once. A request cancelled
            // before start gets no callbacks at all.
            if (mRequest != null && mRequest.mWork != null) {
                // status bit 1 marks a cancelled request
                if ((mRequest.mStatus & 1) != 0) {
                    return;
                }

                // Marked running before onPrepare, so status checks made during preparation
                // already see it as started.
                mRequest.mStatus |= 4;

                try {
                    mRequest.mWork.onPrepare(null, mRequest);

                    // Cancellation is checked again after onPrepare because a cancel can arrive
                    // while preparing. A cancelled request then gets onCancel in place of onWork
                    // and onFinish.
                    if ((mRequest.mStatus & 1) == 0) {
                        mRequest.mWork.onWork(null, mRequest);
                        mRequest.mWork.onFinish(null, mRequest);
                        if (mRequest.modifyDict && mRequest.mWork.isOK()) {
                            boolean isBackGround = mRequest.mIsBackground;
                        }

                    } else {
                        mRequest.mWork.onCancel(null, mRequest);
                        return;
                    }

                } catch (Exception e) {
                    // An exception from any of the three stages goes to onError. The finally block
                    // still sets the finished bit, including on the early return after onCancel.
                    e.printStackTrace();
                    mRequest.mWork.onError(null, mRequest);

                } finally {
                    // Bit 8 marks the request finished.
                    mRequest.mStatus |= 8;
                }

                if (mRequest != null && mRequest.isBackground() && mRequest.mWork.isOK()) {
                    Request.NotifyListener listener = mRequest.mNotifyListener;
                }
            }
        }
    }

    /**
     * realPostRequest starts one of these per request of types 251..274. Each request runs on a
     * fresh thread with no queue, so posting several runs them all at once.
     */
    public class UploadMultiMediaThread extends Thread {

        Request mRequest;

        public UploadMultiMediaThread(Request rq) {
            mRequest = rq;
        }

        @Override
        public void run() {
            if (mRequest != null && mRequest.mWork != null) {
                if ((mRequest.mStatus & 1) != 0) {
                    return;
                }

                // Bit 4 marks the request running. It is set before onPrepare, so a request that
                // is mid-preparation already reads as started.
                mRequest.mStatus |= 4;

                try {
                    mRequest.mWork.onPrepare(null, mRequest);

                    // The cancel bit may have been set while onPrepare ran, so it is tested again
                    // before doing the work.
                    if ((mRequest.mStatus & 1) == 0) {
                        mRequest.mWork.onWork(null, mRequest);
                        mRequest.mWork.onFinish(null, mRequest);
                        // Successful background requests that modify a dictionary are recorded in
                        // the ModifyDictWork singleton for a later doModifyProcess. That singleton
                        // keeps one per type.
                        if (mRequest.modifyDict && mRequest.mWork.isOK()) {
                            boolean isBackGround = mRequest.mIsBackground;
                            if (isBackGround) {
                                ModifyDictWork.getInstance().addFinishWork(mRequest);
                            }
                        }

                    } else {
                        mRequest.mWork.onCancel(null, mRequest);
                        return;
                    }

                } catch (Exception e) {
                    // Any failure in prepare, work or finish is reported through onError, and the
                    // finally block below still marks the request finished.
                    e.printStackTrace();
                    mRequest.mWork.onError(null, mRequest);

                } finally {
                    mRequest.mStatus |= 8;
                }

                // Only background requests whose work reports isOK notify their listener. Failed,
                // cancelled-early and foreground requests do not.
                if (mRequest != null && mRequest.isBackground() && mRequest.mWork.isOK()) {
                    Request.NotifyListener listener = mRequest.mNotifyListener;
                    if (listener != null) {
                        listener.notifyRequestFinish(mRequest);
                    }
                }
            }
        }

    }

    /**
     * Worker bound to one queue and one slot index. It keeps running the head of its queue until
     * the queue is empty, then frees its slot so that the next post starts a new worker.
     */
    public class BaseThread extends Thread {
        ArrayList<Request> mRequestQueue;

        int mThreadIndex = -1;

        public BaseThread(ArrayList<Request> rrl, int index) {
            mRequestQueue = rrl;
            mThreadIndex = index;
        }

        @Override
        public void run() {
            // A null queue or an out-of-range index makes the thread return at once, without
            // touching the slot or calling the trace listener.
            if (mRequestQueue == null || mThreadIndex < MIN_THREAD_INDEX
                    || mThreadIndex > MAX_THREAD_INDEX)
                return;

            // The loop continues while requests remain. When the queue looks empty,
            // releaseSlotIfIdle checks again under the queue lock and frees the slot in the same
            // critical section. Posters take the same two locks in the same order, so a post
            // either lands before the check and keeps this loop alive, or finds the slot null and
            // starts a fresh worker.
            while (!mRequestQueue.isEmpty() || !releaseSlotIfIdle()) {
                Request mRequest = null;

                // Cancelled requests are removed by rebuilding the list, without any onCancel
                // call. The new head is marked running but stays in the list until startUpRequest
                // removes it, which is why head-of-queue queries see it at index 0.
                synchronized (mRequestQueue) {
                    // drop cancelled requests, then mark the head one as running
                    ArrayList<Request> mArrayList = new ArrayList<Request>();
                    for (Request _request : mRequestQueue) {
                        if ((_request.mStatus & 1) == 0) {
                            mArrayList.add(_request);
                        }
                    }
                    mRequestQueue.clear();
                    mRequestQueue.addAll(mArrayList);

                    if (!mRequestQueue.isEmpty()) {
                        mRequest = mRequestQueue.get(0);
                        mRequest.mStatus |= 4;
                    }
                }

                if (mRequest != null && mRequest.mWork != null) {
                    // this is for real-time commit search pass http link.
                    if (mRequest.mType == 356) {
                        mRequest.mWork.onPrepare(null, mRequest);
                        startUpCommitSearchRequest(mRequest, null);
                    } else {
                        startUpRequest(mRequest, null);
                    }
                }

                // The head is removed by the time this runs. Notification happens only for
                // background requests whose work reports isOK.
                if (mRequest != null && mRequest.isBackground() && mRequest.mWork != null
                        && mRequest.mWork.isOK()) {
                    Request.NotifyListener listener = mRequest.mNotifyListener;
                    if (listener != null) {
                        listener.notifyRequestFinish(mRequest);
                    }
                }

            }

            // Exit path. The identity check keeps a worker that another thread has already placed
            // in this slot from being cleared. Exceptions here are swallowed.
            try {
                synchronized (mWorkThread) {
                    if (mWorkThread[mThreadIndex] == this) {
                        mWorkThread[mThreadIndex] = null;
                    }
                }
            } catch (Exception e) {
            }

            // Fires every time a slot worker drains its queue and exits, so with several busy
            // slots it can fire more than once.
            if (mBackgroundTraceListener != null) {
                mBackgroundTraceListener.onBackgroundAllDone();
            }
        }

        /**
         * Returns true and frees the slot when the queue is empty. Returns false, leaving the slot
         * alone, when a request arrived after the loop's first emptiness test.
         */
        private boolean releaseSlotIfIdle() {
            synchronized (mRequestQueue) {
                if (!mRequestQueue.isEmpty()) {
                    return false;
                }
                synchronized (mWorkThread) {
                    if (mWorkThread[mThreadIndex] == this) {
                        mWorkThread[mThreadIndex] = null;
                    }
                }
                return true;
            }
        }

        /**
         * Runs startUpRequest on the one-thread commit search pool and waits at most 1500 ms. A
         * wait that ends in a timeout, interruption or execution failure calls onTimeOut, and a
         * completed run calls onTimeIn. Either way the request is marked finished and removed.
         * mWork must be a BaseWorkProcessController, or the cast throws a ClassCastException out
         * of this method and ends the worker loop.
         */
        public void startUpCommitSearchRequest(final Request request,
                final HttpURLConnection connection) {

            Future<String> future = null;
            boolean timedOut = false;
            try {
                if (mCommitSearchExecutorService == null) {
                    mCommitSearchExecutorService = Executors
                            .newFixedThreadPool(THREAD_NUM_COMMITSEARCH);
                }

                future = mCommitSearchExecutorService.submit(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        startUpRequest(request, connection);
                        return null;
                    }
                });

                // Throws TimeoutException after 1500 ms. An ExecutionException or
                // InterruptedException is handled the same way as a timeout.
                future.get(1500, TimeUnit.MILLISECONDS);

            } catch (Exception e) {
                // timedOut stops the finally block from also calling onTimeIn, since that block
                // runs even after the return in this catch.
                timedOut = true;
                // add onTimeOut function
                ((BaseWorkProcessController) request.mWork).onTimeOut(request);
                request.mStatus |= 8;

                if (future != null) {
                    // cancel(true) interrupts the pool thread if the work is still running. The
                    // request is removed from the queue right away, so the worker loop moves on
                    // without waiting for it.
                    future.cancel(true);
                }

                synchronized (mRequestQueue) {
                    mRequestQueue.remove(request);
                }

                return;
            } finally {
                // Normal completion path. startUpRequest has already removed the request and set
                // bit 8, so repeating both here changes nothing. Cancelling a finished future has
                // no effect.
                if (!timedOut) {
                    // add onTimeIn function
                    ((BaseWorkProcessController) request.mWork).onTimeIn(request);
                    request.mStatus |= 8;

                    if (future != null) {
                        future.cancel(true);
                    }
                    synchronized (mRequestQueue) {
                        mRequestQueue.remove(request);
                    }
                }
            }
        }

        /**
         * Runs one request's lifecycle on the calling thread. The finally block always marks the
         * request finished and removes it from this worker's queue, which lets the loop advance to
         * the next head.
         */
        public void startUpRequest(Request request, HttpURLConnection connection) {

            try {
                boolean isBackGround = request.mIsBackground;
                int requestType = request.mType;
                // type 14 gets onPrepare when it is queued, commit search before this call
                if (requestType != 14
                        && requestType != 356) {
                    request.mWork.onPrepare(connection, request);
                }
                // A cancel that arrived during onPrepare is honoured here, and the request gets
                // onCancel in place of onWork and onFinish.
                if ((request.mStatus & 1) == 0) {
                    request.mWork.onWork(connection, request);
                    request.mWork.onFinish(connection, request);
                    // Only successful background dictionary-modifying requests are recorded for
                    // the later ModifyDictWork pass.
                    if (request.modifyDict && request.mWork.isOK()) {
                        if (request.mIsBackground) {
                            ModifyDictWork.getInstance().addFinishWork(request);
                        }
                    }
                } else {
                    request.mWork.onCancel(connection, request);
                }

            } catch (Exception e) {
                // Failures in any stage are reported through onError. The finally block still
                // removes the request, so one failing request does not stall the queue.
                e.printStackTrace();
                request.mWork.onError(connection, request);

            } finally {
                // Paused requests are copied to mPauseQueue before removal, so findPauseRequest
                // and getPauseRequest can find them later. That list is written here under this
                // queue's lock, not its own.
                synchronized (mRequestQueue) {
                    // status bit 0x10 marks a paused request
                    if ((request.mStatus & 0x10) != 0) {
                        mPauseQueue.add(request);
                    }

                    request.mStatus |= 8;
                    mRequestQueue.remove(request);
                }
            }
        }
    }

    /**
     * Only seven indices map to a queue, and every other valid index reports 0. The size is read
     * without locking the queue.
     */
    public int getQuqueSize(int thread_index) {
        ArrayList<Request> mRequestQueue = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return 0;
        }
        switch (thread_index) {
            case DICT_THREAD_INDEX:
                mRequestQueue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                mRequestQueue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                mRequestQueue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                mRequestQueue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                mRequestQueue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                mRequestQueue = mTestMobileNetQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                mRequestQueue = mQQExpressionQueue;
                break;

            default:
                break;
        }

        if (mRequestQueue == null) {
            return 0;
        }

        return mRequestQueue.size();
    }

    /**
     * Sets every request in the dict queue to background, whatever its status, under the queue
     * lock.
     */
    public void setAllRequestBackground() {
        synchronized (mDictQueue) {
            for (Request r : mDictQueue) {
                r.setBackgroud(true);
            }
        }
    }

    /**
     * Returns the type of the dict queue head whatever its status bits, or -1 when the queue is
     * empty.
     */
    public int getRunningRequestType() {
        synchronized (mDictQueue) {
            if (mDictQueue.size() > 0) {
                Request rq = mDictQueue.get(0);
                return rq.mType;
            }

        }
        return -1;

    }

    /**
     * Returns the head's type only when the head is in the background and its bits show it running
     * but neither cancelled nor finished. For example, a head with status 2|4 and mIsBackground
     * true returns its type, while 2|4|8 returns -1.
     */
    public int getBackgroundRunningRequestType() {
        synchronized (mDictQueue) {
            if (mDictQueue.size() > 0) {
                Request rq = mDictQueue.get(0);
                LOGD("[[getBackgroundRunningRequestType]] rq index 0 type = "
                        + Request.getTypeString(rq));
                // background, not cancelled, running and not finished
                if (rq.mIsBackground && (rq.mStatus & 1) == 0
                        && (rq.mStatus & 4) != 0
                        && (rq.mStatus & 8) == 0) {
                    LOGD("[[getBackgroundRunningRequestType]] return the type = "
                            + Request.getTypeString(rq));
                    return rq.mType;
                }
            }
        }
        LOGD("[[getBackgroundRunningRequestType]] return -1");
        return -1;
    }

    /**
     * Only forwards to the work object. Queue position and status are left alone, and a null
     * request is ignored.
     */
    public void updateBackgroundStatus(final Request request) {
        if (request != null) {
            request.mWork.onSwitchToBackground(request);
        }
    }

    /**
     * A request that has not started is moved to index 1, so it runs right after the current head.
     * For example, [A running, B, C] with C becomes [A, C, B]. If removing C left the list empty,
     * it goes to index 0. A running request keeps its place, and onSwitchToForeground is called in
     * both cases.
     */
    public void updateForegroundStatus(final Request request) {
        if (request != null) {
            synchronized (mDictQueue) {
                if ((request.mStatus & 4) == 0) {
                    // move it right behind the request at the head of the queue
                    mDictQueue.remove(request);
                    if (mDictQueue.size() >= 1) {
                        mDictQueue.add(1, request);
                    } else {
                        mDictQueue.add(0, request);
                    }
                }
                request.mWork.onSwitchToForeground(request);
            }
        }
    }

    /**
     * Maps ten thread indices to queues, with other indices giving -1. It then returns the
     * position of the first non-cancelled request with the same type, so the match is by type and
     * not by identity.
     */
    public int findRequest(Request request, int threadIndex) {
        ArrayList<Request> mRequestQueue = null;
        if (threadIndex < MIN_THREAD_INDEX || threadIndex > MAX_THREAD_INDEX) {
            return -1;
        }

        switch (threadIndex) {
            case DICT_THREAD_INDEX:
                mRequestQueue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                mRequestQueue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                mRequestQueue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                mRequestQueue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                mRequestQueue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                mRequestQueue = mTestMobileNetQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                mRequestQueue = mQQExpressionQueue;
                break;

            case CHECK_SOFTWARE_UPDATE_INDEX:
                mRequestQueue = mCheckSoftwareUpdateQueue;
                break;

            case OCR_THREAD_INDEX:
                mRequestQueue = mOCRQueue;
                break;

            case CHECK_PROVINCE_LBS_INDEX:
                mRequestQueue = mLBSCheckProvincequeue;
                break;

            default:
                break;
        }

        if (request == null || mRequestQueue == null) {
            return -1;
        }

        return findRequest(request, mRequestQueue);
    }

    /**
     * Matches type and equal mName and skips cancelled entries. A request without a name always
     * gives -1. postMultiRequest uses it to drop duplicate type-60 posts.
     */
    public int findRequestByName(Request request, ArrayList<Request> queue) {
        int index = -1;
        if (request == null || queue == null) {
            return index;
        }
        if (request.mName == null) {
            return index;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }
            for (Request rq : queue) {
                if (rq.mType == request.mType
                        && (request.mName.equals(rq.mName))
                        && ((rq.mStatus & 1) == 0)) {
                    index = queue.indexOf(rq);
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Position of the first paused request of the given type that is not cancelled, or -1.
     */
    public int findPauseRequest(int type) {
        int index = -1;
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0)
                return -1;

            for (Request rq : mPauseQueue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0) {
                    index = mPauseQueue.indexOf(rq);
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Matches with plain String.equals on mUrl, unlike the lookups that use
     * CommonUtil.urlEqualsIngoreParams.
     */
    public int findPauseRequestWithSpecificUrl(int type, String url) {
        int index = -1;
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0)
                return -1;

            for (Request rq : mPauseQueue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0
                        && rq.mUrl.equals(url)) {
                    index = mPauseQueue.indexOf(rq);
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Removes only the first paused request of the type, even a cancelled one. Returning straight
     * after remove also ends the for-each loop, which would otherwise throw on the changed list.
     */
    public boolean removePauseRequest(int type) {
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0)
                return false;

            for (Request rq : mPauseQueue) {
                if (rq.mType == type) {
                    return mPauseQueue.remove(rq);
                }
            }
        }

        return false;
    }

    /**
     * True when the dict queue head has the same type as the argument. Identity and status bits
     * are ignored, so a different request of that type also counts.
     */
    public boolean RequestIsRunning(Request request) {
        if (request == null) {
            return false;
        }

        synchronized (mDictQueue) {
            if (mDictQueue.size() == 0) {
                return false;
            }

            if (mDictQueue.get(0).mType == request.mType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first dict queue request of the type and clears its cancel bit. A request
     * cancelled but not yet dropped by the worker's purge becomes live again.
     */
    public Request getRequest(int type) {
        synchronized (mDictQueue) {
            for (Request rq : mDictQueue) {
                if (rq.mType == type) {
                    rq.mStatus &= ~1;
                    return rq;
                }
            }
        }
        return null;
    }

    /**
     * Sizes are read without taking the queue locks.
     */
    public int getExpressionQueueSize() {
        return mExpressionQueue.size();
    }

    public int getBigramQueueSize() {
        return mBigramQueue.size();
    }

    /**
     * Synchronized on the service, so posts from different threads are routed one at a time. The
     * result is -1 on every path, whether or not the request was queued.
     */
    public synchronized int postRequest(Request request) {
        if (request == null) {
            return -1;
        }
        return realPostRequest(request);
    }

    /**
     * Accepts only type 15 and ignores all other types. Each accepted request is added to the hot
     * dict ad list and submitted as its own task to a two-thread pool, and the task runs that
     * exact request rather than the list head.
     */
    public synchronized int postHotdictAdRequest(Request request) {
        if (request == null) {
            return -1;
        }
        if (request.mType == 15) {
            request.mStatus = 2;
            request.mBgService = this;
            synchronized (mHotdictAdQueue) {
                mHotdictAdQueue.add(request);
                removePauseRequest(request.mType);
                if (mExecutorServiceHotdictAd == null) {
                    mExecutorServiceHotdictAd = Executors.newFixedThreadPool(THREAD_NUM_HOTDICTAD);
                }
                BaseMultiThread baseMultiThread = new BaseMultiThread(mHotdictAdQueue, request);
                mExecutorServiceHotdictAd.submit(baseMultiThread);
            }
            return -1;
        }
        return -1;
    }

    /**
     * Routes by type range. The bounds are exclusive, so 200..220, 250, 275, 300, 325, 350..355,
     * 357 and above, and values of 0 or below are silently ignored. For example, type 250 matches
     * neither 221..249 nor 251..274 and is dropped. Every path returns -1.
     */
    public synchronized int realPostRequest(Request request) {
        if (request == null) {
            return -1;
        }

        if (request.mType > 0 && request.mType < 200) {
            // status 2: waiting
            request.mStatus = 2;
            request.mBgService = this;

            // Clearing before the add keeps only the newest expression request in the list, so
            // earlier waiting ones are discarded without callbacks.
            if (request.mType == 37) {
                synchronized (mExpressionQueue) {
                    mExpressionQueue.clear();
                    mExpressionQueue.add(request);
                    removePauseRequest(request.mType);
                    synchronized (mWorkThread) {
                        if (mWorkThread[EXPRESSION_THREAD_INDEX] == null) {
                            mWorkThread[EXPRESSION_THREAD_INDEX] = new DictThread(mExpressionQueue,
                                    EXPRESSION_THREAD_INDEX);
                            mWorkThread[EXPRESSION_THREAD_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 51) {
                // The check and the creation run inside this synchronized method, so two posters
                // cannot create separate lists.
                if (mLBSDictQueue == null) {
                    mLBSDictQueue = new ArrayList<Request>();
                }
                synchronized (mLBSDictQueue) {
                    mLBSDictQueue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[LBSDICT_THREAD_INDEX] == null) {
                            mWorkThread[LBSDICT_THREAD_INDEX] = new DictThread(mLBSDictQueue,
                                    LBSDICT_THREAD_INDEX);
                            mWorkThread[LBSDICT_THREAD_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 65) {
                if (mQQExpressionQueue == null) {
                    mQQExpressionQueue = new ArrayList<Request>();
                }
                synchronized (mQQExpressionQueue) {
                    mQQExpressionQueue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[QQ_EXPRESSION_THREAD_INDEX] == null) {
                            mWorkThread[QQ_EXPRESSION_THREAD_INDEX] = new DictThread(
                                    mQQExpressionQueue, QQ_EXPRESSION_THREAD_INDEX);
                            mWorkThread[QQ_EXPRESSION_THREAD_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 53) {
                // Like the expression queue, this list holds only the latest request. The same
                // clear-then-add pattern is repeated for the software update, OCR and quick type
                // queues.
                if (mLBSCheckProvincequeue == null) {
                    mLBSCheckProvincequeue = new ArrayList<Request>();
                }
                synchronized (mLBSCheckProvincequeue) {
                    mLBSCheckProvincequeue.clear();
                    mLBSCheckProvincequeue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[CHECK_PROVINCE_LBS_INDEX] == null) {
                            mWorkThread[CHECK_PROVINCE_LBS_INDEX] = new DictThread(
                                    mLBSCheckProvincequeue, CHECK_PROVINCE_LBS_INDEX);
                            mWorkThread[CHECK_PROVINCE_LBS_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 54
                    || request.mType == 113
                    || request.mType == 114) {
                // Types 54, 113 and 114 share one list, so a newer request of any of the three
                // replaces whichever one was waiting.
                if (mCheckSoftwareUpdateQueue == null) {
                    mCheckSoftwareUpdateQueue = new ArrayList<Request>();
                }
                synchronized (mCheckSoftwareUpdateQueue) {
                    mCheckSoftwareUpdateQueue.clear();
                    mCheckSoftwareUpdateQueue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX] == null) {
                            mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX] = new DictThread(
                                    mCheckSoftwareUpdateQueue, CHECK_SOFTWARE_UPDATE_INDEX);
                            mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 101) {
                if (mOCRQueue == null) {
                    mOCRQueue = new ArrayList<Request>();
                }
                synchronized (mOCRQueue) {
                    mOCRQueue.clear();
                    mOCRQueue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[OCR_THREAD_INDEX] == null) {
                            mWorkThread[OCR_THREAD_INDEX] = new DictThread(mOCRQueue,
                                    OCR_THREAD_INDEX);
                            mWorkThread[OCR_THREAD_INDEX].start();
                        }
                    }
                }
                return -1;
            } else if (request.mType == 125) {
                if (mQuickTypeQueue == null) {
                    mQuickTypeQueue = new ArrayList<Request>();
                }
                synchronized (mQuickTypeQueue) {
                    mQuickTypeQueue.clear();
                    mQuickTypeQueue.add(request);
                    synchronized (mWorkThread) {
                        if (mWorkThread[QUICK_TYPE_INDEX] == null) {
                            mWorkThread[QUICK_TYPE_INDEX] = new DictThread(mQuickTypeQueue,
                                    QUICK_TYPE_INDEX);
                            mWorkThread[QUICK_TYPE_INDEX].start();
                        }
                    }
                }
                return -1;
            }

            // All other types in 1..199 are appended to the dict queue. Type 14 has onPrepare
            // called here, on the posting thread and while the dict queue lock is held, which is
            // why startUpRequest skips it later.
            synchronized (mDictQueue) {
                mDictQueue.add(request);
                removePauseRequest(request.mType);
                if (request.mType == 14) {
                    request.mWork.onPrepare(null, request);
                }
                synchronized (mWorkThread) {
                    if (mWorkThread[DICT_THREAD_INDEX] == null) {
                        mWorkThread[DICT_THREAD_INDEX] = new DictThread(mDictQueue,
                                DICT_THREAD_INDEX);
                        mWorkThread[DICT_THREAD_INDEX].start();
                    }
                }
            }
        } else if (request.mType > 220 && request.mType < 250) {
            request.mStatus = 2;
            request.mBgService = this;

            synchronized (mDictQueue) {
                mDictQueue.add(request);
                synchronized (mWorkThread) {
                    if (mWorkThread[DICT_THREAD_INDEX] == null) {
                        mWorkThread[DICT_THREAD_INDEX] = new DictThread(mDictQueue,
                                DICT_THREAD_INDEX);
                        mWorkThread[DICT_THREAD_INDEX].start();
                    }
                }
            }

        } else if (request.mType > 250 && request.mType < 275) {
            request.mStatus = 2;
            request.mBgService = this;
            new UploadMultiMediaThread(request).start();

        } else if (request.mType > 275 && request.mType < 300) {
            request.mStatus = 2;
            request.mBgService = this;
            synchronized (mDownloadMultiQueue) {
                mDownloadMultiQueue.add(request);
                synchronized (mWorkThread) {
                    if (mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX] == null) {
                        mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX] = new LargeDownloadThread(
                                mDownloadMultiQueue, LARGE_DOWNLOAD_THREAD_INDEX);
                        mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX].start();
                    }
                }
            }
        } else if (request.mType > 300 && request.mType < 325) {
            // cloud input
            request.mStatus = 2;
            request.mBgService = this;
            synchronized (mCloudInputQueue) {
                mCloudInputQueue.add(request);
                synchronized (mWorkThread) {
                    if (mWorkThread[CLOUDINPUT_THREAD_INDEX] == null) {
                        mWorkThread[CLOUDINPUT_THREAD_INDEX] = new DictThread(mCloudInputQueue,
                                CLOUDINPUT_THREAD_INDEX);
                        mWorkThread[CLOUDINPUT_THREAD_INDEX].start();
                    }
                }
            }
        } else if (request.mType > 325 && request.mType < 350) {
            request.mStatus = 2;
            request.mBgService = this;
            synchronized (mTestMobileNetQueue) {
                mTestMobileNetQueue.add(request);
                synchronized (mWorkThread) {
                    if (mWorkThread[TESTMOBILENET_THREAD_INDEX] == null) {
                        mWorkThread[TESTMOBILENET_THREAD_INDEX] = new DictThread(mTestMobileNetQueue,
                                TESTMOBILENET_THREAD_INDEX);
                        mWorkThread[TESTMOBILENET_THREAD_INDEX].start();
                    }
                }
            }
        }else if (request.mType > 355 && request.mType < 357) { // commit search
            request.mStatus = 2;
            request.mBgService = this;
            synchronized (mCommitSearchQueue) {
                mCommitSearchQueue.add(request);
                synchronized (mWorkThread) {
                    if (mWorkThread[COMMIT_SEARCH_THREAD_INDEX] == null) {
                        mWorkThread[COMMIT_SEARCH_THREAD_INDEX] = new DictThread(mCommitSearchQueue,
                                COMMIT_SEARCH_THREAD_INDEX);
                        mWorkThread[COMMIT_SEARCH_THREAD_INDEX].start();
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Obtain the request object base on type and thread index in the queue.
     *
     * @param type Refers to the request type
     *
     * @param thread_index Refers to local thread index public static variable of
     *        BackgroundService
     *
     * @return return the target request, if it is not existed, return null
     */
    public Request getRequest(int type, int thread_index) {
        ArrayList<Request> mRequestQueue = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return null;
        }

        switch (thread_index) {
            case DICT_THREAD_INDEX:
                mRequestQueue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                mRequestQueue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                mRequestQueue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                mRequestQueue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                mRequestQueue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                mRequestQueue = mTestMobileNetQueue;
                break;
            case BIGRAM_THREAD_INDEX:
                mRequestQueue = mBigramQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                mRequestQueue = mQQExpressionQueue;
                break;
            default:
                break;
        }
        if (mRequestQueue == null) {
            return null;
        }
        return getRequest(type, mRequestQueue);
    }

    /**
     * Obtain the request according type and queue.
     *
     * @param type The request type.
     *
     * @param queue The queue where the retrieved request is located.
     *
     * @return If the related request is existed, return it, otherwise return null.
     */
    public Request getRequest(int type, ArrayList<Request> queue) {
        // Returns the first entry of the type whatever its status. Clearing bit 1 revives a
        // request whose cancel has not yet been applied by a purge.
        synchronized (queue) {
            for (Request rq : queue) {
                if (rq.mType == type) {
                    rq.mStatus &= ~1;
                    return rq;
                }
            }
        }
        return null;
    }

    /**
     * Obtain the request base on type and thread index in the specific queue.
     *
     * @param type The request type.
     *
     * @param thread_index Indicate which thread.
     *
     * @param url The specific url related to this queue.
     *
     * @return If specific URL related request is existed, return it, otherwise return
     *         null.
     */
    public Request getRequestWithSpecificUrl(int type, int thread_index, String url) {
        ArrayList<Request> mRequestQueue = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return null;
        }
        switch (thread_index) {
            case EXPRESSION_THREAD_INDEX:
                mRequestQueue = mExpressionQueue;
                break;
            case CELLDICT_THREAD_INDEX:
                mRequestQueue = mCellDictQueue;
                break;
            case UPGRADE_THREAD_INDEX:
                mRequestQueue = mUpgradeQueue;
                break;
            case SHORTCUTPHRASES_THREAD_INDEX:
                return getRequestWithCompleteSpecificUrl(type, mShortcutPhrsesQueue, url);
            case HOTDICT_AD_INDEX:// hot dict ad cushion
                return getRequestWithCompleteSpecificUrl(type, mHotdictAdQueue, url);
            default:
                break;
        }

        if (null == mRequestQueue) {
            return null;
        }
        return getRequestWithSpecificUrl(type, mRequestQueue, url);
    }

    /**
     * Obtain the request with the specific url in the queue.
     *
     * @param type The request type.
     *
     * @param queue The queue where the retrieved request is located.
     *
     * @param url The specific url related to this request.
     *
     * @return If specific URL related request is existed, return it, otherwise return
     *         null.
     */
    public Request getRequestWithSpecificUrl(int type, ArrayList<Request> queue, String url) {
        // The first entry of the type whose URL satisfies CommonUtil.urlEqualsIngoreParams is
        // returned, with its cancel bit cleared.
        synchronized (queue) {
            for (Request rq : queue) {
                if (rq.mType == type) {
                    if (CommonUtil.urlEqualsIngoreParams(rq.mUrl, url)) {
                        rq.mStatus &= ~1;
                        return rq;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Obtain the request with the complete same specific URL.
     *
     * @param type The request type.
     *
     * @param queue The queue where the retrieved request is located.
     *
     * @param url The specific url related to this request.
     *
     * @return If specific URL related request is existed, return it, otherwise return
     *         null.
     */
    public Request getRequestWithCompleteSpecificUrl(int type, ArrayList<Request> queue, String url) {
        // A null URL never matches, and entries whose mUrl is null are skipped, so String.equals
        // is never called on null.
        if (null == url) {
            return null;
        }
        synchronized (queue) {
            for (Request rq : queue) {
                if (rq.mType == type) {
                    if (null != rq.mUrl && rq.mUrl.equals(url)) {
                        rq.mStatus &= ~1;
                        return rq;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Obtain pause request base on the request type.
     *
     * @param type The request type.
     */
    public Request getPauseRequest(int type) {
        // Only reads the pause list. The cancel bit is neither checked nor changed.
        synchronized (mPauseQueue) {
            for (Request rq : mPauseQueue) {
                if (rq.mType == type) {
                    return rq;
                }
            }
        }
        return null;
    }

    /**
     * Obtain pause request base on the request type and specific URL.
     *
     * @param type The request type.
     *
     * @param url The specific URL related to the target request.
     */
    public Request getPauseRequestWithSpecificUrl(int type, String url) {

        // Same as getPauseRequest, but also requires CommonUtil.urlEqualsIngoreParams to accept
        // the stored URL.
        synchronized (mPauseQueue) {
            for (Request rq : mPauseQueue) {
                if (rq.mType == type) {
                    if (CommonUtil.urlEqualsIngoreParams(rq.mUrl, url)) {
                        return rq;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Obtain pause request base on the request type and complete specific URL.
     *
     * @param type The request type.
     *
     * @param url The specific URL related to the target request.
     *
     * @return If the related pause request can be found, return it, otherwise return
     *         null.
     */
    public Request getPauseRequestWithCompleteSpecificUrl(int type, String url) {
        // A null URL never matches, and paused entries without a URL are skipped.
        if (null == url) {
            return null;
        }

        synchronized (mPauseQueue) {
            for (Request rq : mPauseQueue) {
                if (rq.mType == type) {
                    if (null != rq.mUrl && rq.mUrl.equals(url)) {
                        return rq;
                    }

                }
            }
        }
        return null;
    }

    /**
     * This method is used to find if specific request exits in the controller queue.
     *
     * @param type The target request type.
     *
     * @param thread_index If the thread index is given, then get the related request
     *        from the relevant thread.
     *
     * @return If this request exits in the queue, return its index in the queue,
     *         otherwise return -1;
     */
    public int findRequest(int type, int thread_index) {
        ArrayList<Request> mRequestQueue = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return -1;
        }

        switch (thread_index) {
            case DICT_THREAD_INDEX:
                mRequestQueue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                mRequestQueue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                mRequestQueue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                mRequestQueue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                mRequestQueue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                mRequestQueue = mTestMobileNetQueue;
                break;

            case BIGRAM_THREAD_INDEX:
                mRequestQueue = mBigramQueue;
                break;
            case CELLDICT_THREAD_INDEX:
                mRequestQueue = mCellDictQueue;
                break;

            case EXPRESSION_THREAD_INDEX:
                mRequestQueue = mExpressionQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                mRequestQueue = mQQExpressionQueue;
                break;

            case CHECK_SOFTWARE_UPDATE_INDEX:
                mRequestQueue = mCheckSoftwareUpdateQueue;
                break;

            case OCR_THREAD_INDEX:
                mRequestQueue = mOCRQueue;
                break;

            case OBSTACLE_FREE_THREAD_INDEX:
                mRequestQueue = mObstacleReuesetQueue;
                break;
            case SHORTCUTPHRASES_THREAD_INDEX:
                mRequestQueue = mShortcutPhrsesQueue;
                break;

            case HOTDICT_AD_INDEX:// hot dict ad cushion index
                mRequestQueue = mHotdictAdQueue;
                break;
            case UPGRADE_THREAD_INDEX:
                mRequestQueue = mUpgradeQueue;
                break;

            default:
                break;
        }

        if (mRequestQueue == null) {
            return -1;
        }

        return findRequest(type, mRequestQueue);
    }

    /**
     * This method is used to find if specific request exits in the specific queue.
     *
     * @param type The target request type.
     *
     * @param queue This instance need to be sure to exist.
     *
     * @return If this request exits in the queue, return its index in the queue,
     *         otherwise return -1;
     */
    public int findRequest(int type, ArrayList<Request> queue) {
        // Gives the position of the first non-cancelled request of the type, so a cancelled entry
        // at index 0 and a live one at 2 give 2.
        int index = -1;
        if (queue == null) {
            return index;
        }
        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }
            for (Request rq : queue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0) {
                    index = queue.indexOf(rq);
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Dict queue only. Cancelled entries are skipped, and -1 means no live request of the type.
     */
    public int findRequest(int type) {
        synchronized (mDictQueue) {
            if (mDictQueue.size() == 0) {
                return -1;
            }
            for (Request rq : mDictQueue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0) {
                    return mDictQueue.indexOf(rq);
                }
            }
            return -1;
        }
    }

    /**
     * Type 14 always gives -1, whatever the queue holds. Other types match by type alone, skipping
     * cancelled entries.
     */
    public int findRequest(Request request) {
        int index = -1;
        if (request == null) {
            return index;
        }

        synchronized (mDictQueue) {
            if (request.mType == 14) {
                return index;
            }
            if (mDictQueue.size() == 0) {
                return -1;
            }
            for (Request rq : mDictQueue) {
                if (rq.mType == request.mType && (rq.mStatus & 1) == 0) {
                    index = mDictQueue.indexOf(rq);
                    break;
                }
            }
        }

        return index;
    }

    /**
     * This method is used to find if specific request exits in the specific queue.
     *
     * @param request The target request instance.
     *
     * @param queue This instance need to be sure to exist.
     *
     * @return If this request exits in the queue, return its index in the queue,
     *         otherwise return -1;
     */
    public int findRequest(Request request, ArrayList<Request> queue) {
        int index = -1;
        if (request == null || queue == null) {
            return index;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }
            for (Request rq : queue) {
                if (rq.mType == request.mType && (rq.mStatus & 1) == 0) {
                    index = queue.indexOf(rq);
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Use this method to find if the specific request related url is existed.
     *
     * @param type Specific request type used to refine the found result.
     *
     * @param queue The related queue where to find request.
     *
     * @param url Specific request related url.
     *
     * @return If this kind of request is existed, return the its index in the queue,
     *         otherwise return -1.
     */
    public int findRequestWithSpecificUrl(int type, ArrayList<Request> queue, String url) {
        if (queue == null)
            return -1;
        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }
            for (Request rq : queue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0
                        && CommonUtil.urlEqualsIngoreParams(rq.mUrl, url)) {
                    return queue.indexOf(rq);
                }
            }
        }
        return -1;
    }

    /**
     * Use this method to find if the specific request related url is existed.
     *
     * @param type Specific request type used to refine the found result.
     *
     * @param thread_index The related queue where to find request.
     *
     * @param url Specific request related url.
     *
     * @return If this kind of request is existed, return the its index in the queue,
     *         otherwise return -1.
     */
    public int findRequestWithSpecificUrl(int type, int thread_index, String url) {
        ArrayList<Request> mRequestQueue = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return -1;
        }

        switch (thread_index) {
            case EXPRESSION_THREAD_INDEX:
                mRequestQueue = mExpressionQueue;
                break;
            case CELLDICT_THREAD_INDEX:
                mRequestQueue = mCellDictQueue;
                break;
            case UPGRADE_THREAD_INDEX:
                mRequestQueue = mUpgradeQueue;
                break;
            case SHORTCUTPHRASES_THREAD_INDEX:
                return findRequestWithCompleteSpecificUrl(type, mShortcutPhrsesQueue, url);
            case HOTDICT_AD_INDEX:// hot dict ad cushion
                return findRequestWithCompleteSpecificUrl(type, mHotdictAdQueue, url);
            default:
                break;
        }
        if (mRequestQueue == null) {
            return -1;
        }
        return findRequestWithSpecificUrl(type, mRequestQueue, url);
    }

    /**
     * Use this method to find if the request with the complete same url is existed.
     *
     * @param type Specific request type used to refine the found result.
     *
     * @param queue The related queue where to find request.
     *
     * @param url Specific request related url.
     *
     * @return If this kind of request is existed, return the its index in the queue,
     *         otherwise return -1.
     */
    public int findRequestWithCompleteSpecificUrl(int type, ArrayList<Request> queue, String url) {
        if (queue == null || null == url)
            return -1;
        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }
            for (Request rq : queue) {
                if (rq.mType == type && (rq.mStatus & 1) == 0) {
                    if (null != rq.mUrl && rq.mUrl.equals(url)) {
                        return queue.indexOf(rq);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Cancels by type in the dict queue. If the head has the type, only the head is flagged.
     * Otherwise every later entry of the type is flagged. For example, [5, 7, 5] with type 5 flags
     * only index 0, while type 7 flags index 1. Each match gets setFlags(1).
     */
    public synchronized void cancelRequest(Request request) {
        if (request == null) {
            return;
        }

        synchronized (mDictQueue) {
            if (mDictQueue.size() != 0) {
                LOGD("[[cancelRequest]] mDictQueue 0 type = "
                        + Request.getTypeString(mDictQueue.get(0).mType)
                        + " input request type = " + Request.getTypeString(request.mType));
            }
            if (mDictQueue.size() == 0 || mDictQueue.get(0).mType != request.mType) {
                for (int i = 1; i < mDictQueue.size(); i++) {
                    if (mDictQueue.get(i).mType == request.mType) {
                        mDictQueue.get(i).setFlags(1);
                    }
                }
            } else if (mDictQueue.get(0).mType == request.mType) {
                mDictQueue.get(0).setFlags(1);
            }
        }

    }

    /**
     * Cancels every foreground request in the dict queue except types 5, 14, 19 and 23, setting
     * bit 1 and calling onCancel right away under the queue lock. Background requests and those
     * four types are set to background instead.
     */
    public void cancelForeground() {
        synchronized (mDictQueue) {
            for (Request request : mDictQueue) {
                if (!request.isBackground() && request.mType != 5
                        && request.mType != 14 && request.mType != 19
                        && request.mType != 23) {
                    request.mStatus |= 1;
                    request.mWork.onCancel(null, request);
                } else {
                    request.setBackgroud(true);
                }
            }
        }
    }

    /**
     * Single-request form. Only type 5 is exempt here, and the request does not have to be in the
     * dict queue.
     */
    public void cancelForeground(Request request) {
        synchronized (mDictQueue) {
            if (!request.isBackground() && request.mType != 5) {
                request.mStatus |= 1;
                request.mWork.onCancel(null, request);
            } else {
                request.setBackgroud(true);
            }
        }
    }

    /**
     * Supports nine thread indices, and the others do nothing. The request argument only has to be
     * non-null, because every entry in the chosen queue is flagged whatever its type.
     */
    public synchronized void cancelAllRequest(Request request, int thread_index) {
        ArrayList<Request> requestArrayList = null;
        if (thread_index < MIN_THREAD_INDEX || thread_index > MAX_THREAD_INDEX) {
            return;
        }

        switch (thread_index) {
            case DICT_THREAD_INDEX:
                requestArrayList = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                requestArrayList = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                requestArrayList = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                requestArrayList = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                requestArrayList = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                requestArrayList = mTestMobileNetQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                requestArrayList = mQQExpressionQueue;
                break;

            case OCR_THREAD_INDEX:
                requestArrayList = mOCRQueue;
                break;
            case COMMIT_SEARCH_THREAD_INDEX:
                requestArrayList = mCommitSearchQueue;
                break;
            default:
                break;

        }

        if (requestArrayList == null || request == null) {
            return;
        }
        cancelAllRequest(request, requestArrayList);
    }

    /**
     * Calls setFlags(1) on every entry, including a head that may already be running. Entries not
     * yet started are dropped by the worker's next purge.
     */
    public synchronized void cancelAllRequest(Request request, ArrayList<Request> requestArrayList) {
        if (request != null && requestArrayList != null) {
            synchronized (requestArrayList) {
                for (int i = 0; i < requestArrayList.size(); i++) {
                    LOGD("Job is queue, make the running flag to cancel index=" + i);
                    requestArrayList.get(i).setFlags(1);
                }
            }
        }

    }

    /**
     * Flags every OCR request, interrupts a live OCR worker, and empties its slot so that the next
     * OCR post starts a new worker. The old worker's own slot clearing is identity-checked, so it
     * leaves the new one in place.
     */
    public synchronized void cancelOCRAllRequest() {
        if (mOCRQueue == null) {
            return;
        }
        synchronized (mOCRQueue) {
            for (int i = 0; i < mOCRQueue.size(); i++) {
                LOGD("Job is queue, make the running ocr flag to cancel index=" + i);
                mOCRQueue.get(i).setFlags(1);
            }
            try {
                if (mWorkThread[OCR_THREAD_INDEX] != null
                        && mWorkThread[OCR_THREAD_INDEX].isAlive()) {
                    mWorkThread[OCR_THREAD_INDEX].interrupt();
                }
                mWorkThread[OCR_THREAD_INDEX] = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Remember a download url.
     *
     * @param url The specific download url.
     */
    public void saveDownloadURL(String url) {
        // Appends without a duplicate check and without locking.
        mDownloadURLQueue.add(url);
    }

    /**
     * Find if there is the same download url in the queue.
     *
     * @param url
     *
     * @return If the same one is found, return true, otherwise return false.
     */
    public boolean findDownloadURL(String url) {
        // Linear scan with String.equals on each stored URL.
        for (String u : mDownloadURLQueue) {
            if (u.equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other find methods, this matches the exact object, not the type, so an
     * equal-typed different request gives -1.
     */
    public int findLBSRequest(Request request) {
        if (request == null || mLBSDictQueue == null) {
            return -1;
        }
        synchronized (mLBSDictQueue) {
            if (mLBSDictQueue.size() == 0) {
                return -1;
            }
            for (Request rq : mLBSDictQueue) {
                if (rq == request) {
                    return mLBSDictQueue.indexOf(rq);
                }
            }
        }
        return -1;
    }

    public void bindRuningRequest(Request request) {
    }

    /**
     * Set the smart search request settings; non-positive values are ignored.
     *
     * @param missLimit Smart search request timeout limiting queue size.
     *
     * @param timeOut Smart search request timeout in millisecond.
     */
    public void setSmartSearchRequestSettings(int missLimit, int timeOut) {
        // Read each time a smart search wait starts, so new values apply to requests posted
        // afterwards.
        if (timeOut > 0) {
            mAsyncRequestTimeOut = timeOut;
        }
        if (missLimit > 0) {
            mAsyncTimeOutRequestQueueSize = missLimit;
        }
    }

    /**
     * Get the timeout of the smart search request timeout.
     *
     * @return value in millisecond
     */
    public int getSmartSearchRequestTimeOut() {
        return mAsyncRequestTimeOut;
    }

    public int getSmartSearchRequestMissLimit() {
        return mAsyncTimeOutRequestQueueSize;
    }

    /**
     * Move the time out request from the head. All the following current index are
     * larger than this request index.
     *
     * @param request A Valid request instance
     */
    public void moveAsyncRequestTimeOutWindow(Request request) {
        // The head only moves forward. With head 10, request id 15 sets head to 16, while request
        // id 8 leaves it at 10. A higher head shrinks the tail-minus-head count that the timeout
        // handler compares with the limit.
        if (request.getRequestID() >= mCurHeadSmartSearchTimeOutRequestIndex) {
            mCurHeadSmartSearchTimeOutRequestIndex = request.getRequestID() + 1;
        }
    }

    /**
     * Restore the default smart search request settings.
     *
     */
    public void resetSmartSearchRequestSettings() {
        // Restores 500 ms and a limit of 20 and zeroes both window ends.
        // mNeedWaitSocketTimeOutPost is left as it is.
        mAsyncRequestTimeOut = 500;
        mAsyncTimeOutRequestQueueSize = 20;
        mCurTailSmartSearchTimeOutRequestIndex = 0;
        mCurHeadSmartSearchTimeOutRequestIndex = 0;
    }

    /**
     * Collects successful background requests that modify a dictionary, keeping at most one per
     * type, until doModifyProcess runs their operators and clears the list. Neither the lazy
     * getInstance nor the list uses any locking.
     */
    public static class ModifyDictWork {
        private ArrayList<Request> modifyDictWorkList;

        private static ModifyDictWork gModifyDictWork;

        private ModifyDictWork() {
            modifyDictWorkList = new ArrayList<Request>();
        }

        public static ModifyDictWork getInstance() {
            if (gModifyDictWork == null) {
                gModifyDictWork = new ModifyDictWork();
            }
            return gModifyDictWork;
        }

        /**
         * Keeps the first request recorded for each type. Later ones of that type are ignored
         * until the list is cleared.
         */
        public void addFinishWork(Request request) {
            for (Request r : modifyDictWorkList) {
                if (r.mType == request.mType)
                    return;
            }
            modifyDictWorkList.add(request);
        }

        /**
         * Runs each stored request's mDictOperator in insertion order, skipping null operators,
         * then clears the whole list. It always returns true.
         */
        public boolean doModifyProcess() {
            for (Request r : modifyDictWorkList) {
                if (r.mDictOperator != null) {
                    r.mDictOperator.doWork(r);
                }
            }
            modifyDictWorkList.clear();
            return true;
        }

        public int getModifyDictWorkSize() {
            return modifyDictWorkList.size();
        }

        /**
         * Returns the internal list itself, so callers see later additions and the clear done by
         * doModifyProcess.
         */
        public ArrayList<Request> getFinishWork() {
            return modifyDictWorkList;
        }
    }

    private void LOGD(String log) {
    }

    /**
     * 丢弃等待队列中的所有请求
     */
    public void cancelWaitingRequest() {
        // Discards every waiting request without any callback or status change.
        synchronized (mWaitingQueue) {
            while (!mWaitingQueue.isEmpty()) {
                Request request = mWaitingQueue.remove(0);
            }
        }
    }

    /**
     * 重新提交等待队列中的所有请求
     */
    public void repostWaitingRequest() {
        // Reposts in list order, oldest first. The mWaitingQueue lock is held while each call
        // takes the service monitor through realPostRequest.
        synchronized (mWaitingQueue) {
            while (!mWaitingQueue.isEmpty()) {
                Request request = mWaitingQueue.remove(0);
                realPostRequest(request);
            }
        }
    }

    /**
     * Double-checked locking on the class. Only the first caller's context is kept, and contexts
     * passed later are ignored.
     */
    public static BackgroundService getInstance(Context context) {
        if (gBackgroundService == null) {
            synchronized (BackgroundService.class) {
                if (gBackgroundService == null)
                    gBackgroundService = new BackgroundService(context);
            }
        }
        return gBackgroundService;
    }

    /**
     * Only drops the reference. The next getInstance builds a new instance with empty queues and
     * slots, while threads and pools started by the old one keep their own references.
     */
    public static void releaseInstance() {
        gBackgroundService = null;
    }

    /**
     * Implemented by callers of setBackgroundTraceListener to be told when a slot worker exits or
     * a pool task finishes.
     */
    public interface BackgroundTraceListener {
        public void onBackgroundAllDone();
    }

    public void setBackgroundTraceListener(BackgroundTraceListener listener) {
        mBackgroundTraceListener = listener;
    }

    /**
     * Pool-based posting for types 1..199. It handles 37, 116, 100, 108, 121, 60, 64 and 138. Any
     * other type in range is marked waiting and bound to the service but queued nowhere. Every
     * path returns -1.
     */
    public synchronized int postMultiRequest(Request request) {
        if (request == null) {
            return -1;
        }

        if (request.mType > 0 && request.mType < 200) {
            request.mStatus = 2;
            request.mBgService = this;

            // Here type 37 is appended and run on the expression pool, with up to two at once.
            // realPostRequest instead keeps only the newest type-37 request on a slot thread.
            if (request.mType == 37
                    || request.mType == 116) {
                synchronized (mExpressionQueue) {
                    mExpressionQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mExpressionExecutorService == null) {
                        mExpressionExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_EXPRESSION);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(mExpressionQueue, request);
                    mExpressionExecutorService.submit(baseMultiThread);
                }
            } else if (request.mType == 100) {
                // 小区词库入口有特殊处理
                synchronized (mCellDictQueue) {
                    mCellDictQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mCellDictExecutorService == null) {
                        mCellDictExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_CELL_DICT);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(mCellDictQueue, request);
                    mCellDictExecutorService.submit(baseMultiThread);
                }
            } else if (request.mType == 108) {
                // Type 108 shares the cell dict list and its two-thread pool with type 100.
                synchronized (mCellDictQueue) {
                    mCellDictQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mCellDictExecutorService == null) {
                        mCellDictExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_CELL_DICT);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(mCellDictQueue, request);
                    mCellDictExecutorService.submit(baseMultiThread);
                }
            } else if (request.mType == 121) {
                // Shortcut phrase requests run on a three-thread pool, and each task runs its own
                // request.
                synchronized (mShortcutPhrsesQueue) {
                    mShortcutPhrsesQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mShortctuPhrasesExecutorService == null) {
                        mShortctuPhrasesExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_SHORTCUTPHRASES);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(mShortcutPhrsesQueue,
                            request);
                    mShortctuPhrasesExecutorService.submit(baseMultiThread);
                }
            } else if (request.mType == 60) {
                // A non-cancelled request with the same type and name already in the list causes
                // the new post to be dropped without being queued.
                synchronized (mSmartSearchConfigQueue) {
                    if (findRequestByName(request, mSmartSearchConfigQueue) == -1) {
                        mSmartSearchConfigQueue.add(request);
                    } else {
                        return -1;
                    }
                    removePauseRequest(request.mType);
                    if (mSSConfigExecutorService == null) {
                        mSSConfigExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_SSCONFIG);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(
                            mSmartSearchConfigQueue, request);
                    mSSConfigExecutorService.submit(baseMultiThread);
                }
            } else if (request.mType == 64) {
                // StatisticsData.requestID is 0 only before the first smart search post, so the
                // hold-back flag is forced off at the start of a new sequence.
                if (StatisticsData.requestID == 0) {
                    mNeedWaitSocketTimeOutPost = false;
                }
                // While the flag is set, new smart search posts are dropped. They are left marked
                // waiting but are never queued or run.
                if (mNeedWaitSocketTimeOutPost) {
                    return -1;
                }
                // 智能搜索入口有特殊处理
                synchronized (mSmartSearchQueue) {
                    mSmartSearchQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mSmartSearchExecutorService == null) {
                        mSmartSearchExecutorService = Executors
                                .newFixedThreadPool(THREAD_NUM_SMARTSEARCH);
                    }
                    // Pre-increment, so the first request gets id 1. The ids feed the timeout
                    // window.
                    request.setRequestID(++StatisticsData.requestID);
                    // A separate plain thread per request waits on the future, so the posting
                    // thread is never blocked by the timeout.
                    new Thread(new Runnable() {
                        public void run() {
                            final Request rq = request;
                            // BaseMultiThread is used only as a Runnable. Its run is called inside
                            // the pool task, and the thread is never started.
                            Thread baseMultiThread = new BaseMultiThread(mSmartSearchQueue, rq);

                            Future<Request> future = mSmartSearchExecutorService
                                    .submit(new Callable<Request>() {
                                        public Request call() throws Exception {
                                            baseMultiThread.run();
                                            return rq;
                                        }
                                    });

                            // The wait is bounded by mAsyncRequestTimeOut, 500 ms by default.
                            // Interruption and execution failures are ignored.
                            try {
                                // set the timeout value.
                                future.get(mAsyncRequestTimeOut, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e) {

                            } catch (ExecutionException e) {

                            } catch (TimeoutException e) {
                                // The timed-out request is flagged and its pool task interrupted.
                                // Its id becomes the tail of the timeout window.
                                rq.setFlags(1);
                                future.cancel(true);
                                mCurTailSmartSearchTimeOutRequestIndex = rq.getRequestID();
                                // Tail minus head counts timed-out ids since the window start.
                                // With head 0 and limit 20, a timeout of id 19 gives 19, which is
                                // at least 19, so the head jumps to 20, posts are held back, and
                                // counter entry 822 is incremented.
                                int interval = mCurTailSmartSearchTimeOutRequestIndex
                                        - mCurHeadSmartSearchTimeOutRequestIndex;
                                // too many timeouts in the window: hold new requests back
                                if (interval >= (mAsyncTimeOutRequestQueueSize - 1)) {
                                    mCurHeadSmartSearchTimeOutRequestIndex = mCurTailSmartSearchTimeOutRequestIndex + 1;
                                    mNeedWaitSocketTimeOutPost = true;
                                    StatisticsData.getInstance(mContext).pingbackB[822]++;
                                    // Start the socket timeout thread
                                    new Thread(new TimerTask() {

                                        public void run() {
                                            try {
                                                Thread.sleep(NetWorkSettingInfoManager.getInstance(
                                                        mContext).getTimeOut());
                                            } catch (InterruptedException e) {
                                            }
                                            mNeedWaitSocketTimeOutPost = false;
                                        }

                                    }).start();
                                }
                                e.printStackTrace();
                            } finally {
                                // Also runs after success, where cancelling a completed future has
                                // no effect.
                                future.cancel(true);
                            }
                        }
                    }).start();

                }
            } else if (request.mType == 138) {
                synchronized (mUpgradeQueue) {
                    mUpgradeQueue.add(request);
                    removePauseRequest(request.mType);
                    if (mUpgradeExecutorService == null) {
                        mUpgradeExecutorService = Executors.newFixedThreadPool(THREAD_NUM_UPGRADE);
                    }
                    BaseMultiThread baseMultiThread = new BaseMultiThread(mUpgradeQueue, request);
                    mUpgradeExecutorService.submit(baseMultiThread);
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Runs one given request, not the list head, so several pool tasks can work on the same list
     * at once. The list is used for purging, removal and lookups.
     */
    public class BaseMultiThread extends Thread {

        ArrayList<Request> mRequestQueue;

        Request mRequest;

        public BaseMultiThread(ArrayList<Request> rrl, Request request) {
            this.mRequestQueue = rrl;
            this.mRequest = request;
        }

        @Override
        public void run() {
            if (mRequest == null || mRequestQueue == null) {
                return;
            }

            Request rq = mRequest;

            // Purges every cancelled entry from the shared list, including other tasks' requests
            // and this one. A cancelled request is still run below and goes through onCancel.
            synchronized (mRequestQueue) {
                // drop cancelled requests
                ArrayList<Request> mArrayList = new ArrayList<Request>();
                for (Request _request : mRequestQueue) {
                    if ((_request.mStatus & 1) == 0) {
                        mArrayList.add(_request);
                    }
                }
                mRequestQueue.clear();
                mRequestQueue.addAll(mArrayList);
            }

            if (rq != null) {
                rq.mStatus |= 4;
                if (rq.mWork != null) {

                    try {
                        boolean isBackGround = rq.mIsBackground;
                        int requestType = rq.mType;
                        // type 14 gets onPrepare when it is queued
                        if (requestType != 14) {
                            rq.mWork.onPrepare(null, rq);
                        }
                        // Unlike startUpRequest, onFinish is called after onCancel as well as
                        // after onWork.
                        if ((rq.mStatus & 1) == 0) {
                            rq.mWork.onWork(null, rq);
                        } else {
                            rq.mWork.onCancel(null, rq);
                        }
                        rq.mWork.onFinish(null, rq);
                        if (rq.modifyDict && rq.mWork.isOK()) {
                            if (rq.mIsBackground) {
                                ModifyDictWork.getInstance().addFinishWork(rq);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        rq.mWork.onError(null, rq);

                    } finally {
                        // Paused requests are copied to mPauseQueue. Setting bit 8 and removing
                        // the request happen under the list lock, so lookups never see a finished
                        // request still listed.
                        synchronized (mRequestQueue) {
                            if ((rq.mStatus & 0x10) != 0) {
                                mPauseQueue.add(rq);
                            }

                            rq.mStatus |= 8;
                            mRequestQueue.remove(rq);
                        }
                    }
                }
            }

            // Background successful requests notify their listener. The trace listener then fires
            // after every pool task, even while other requests in the list are still pending.
            if (rq != null && rq.isBackground() && rq.mWork != null && rq.mWork.isOK()
                    && rq.mNotifyListener != null) {
                rq.mNotifyListener.notifyRequestFinish(rq);
            }
            if (mBackgroundTraceListener != null) {
                mBackgroundTraceListener.onBackgroundAllDone();

            }
        }
    }

    /**
     * Writes both tip fields one after the other, without a lock.
     */
    public void setHasSpecialTipsSoftware(boolean hasSoftwareNeedUpdated,
            String softwareNeedUpdateTips) {
        mSpecialTips.hasSoftwareNeedUpdated = hasSoftwareNeedUpdated;
        mSpecialTips.softwareNeedUpdateTips = softwareNeedUpdateTips;
    }
}
