package com.sohu.inputmethod.sdk.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.sohu.inputmethod.engine.CellDictUtil;
import com.sohu.inputmethod.engine.ErrorTrace;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.expression.BaseExpressionInfo;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.model.CandidatesInfo;
import com.sohu.inputmethod.model.CandidatesPresenter;
import com.sohu.inputmethod.model.ComposingInfo;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.sdk.base.BaseCommons.IME_MODE;
import com.sohu.inputmethod.settings.ContactsDictionary;
import com.sohu.inputmethod.settings.NetworkProcessHandler;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sogou.BackspaceSequenceCache;
import com.sohu.inputmethod.sogou.SogouDictActivity;
import com.sohu.inputmethod.util.BitmapUtil;
import com.sohu.inputmethod.util.SDKUtil;
import com.sohu.inputmethod.util.SlideInputTracker;
import com.sohu.inputmethod.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;

/**
 * 基础接口入口类
 * It's a wrapper class for {@link com.sohu.inputmethod.engine.IMEInterface}
 * See {@link com.sohu.inputmethod.engine.IMEInterface#getInstance(Context)}
 */
public class BaseInterfaceImpl{
    private static final String TAG = "BaseInterfaceImpl";
    private static final boolean DEBUG = true;
    /**
     * Word type that learnUserWord treats as a contact word, which makes it save the user
     * dictionary under a different dump name.
     */
    private static final int CONTACT_WORD_FREQUENCY = 767;
    
    public static final String DICTS_DOWNLOAD_SCAN_PATH_SD = "/sogousdk/dict/";
    public static final String DICTS_DOWNLOAD_FILE = "db_download.zip";
    
    /**
     * Because no int is greater than Integer.MAX_VALUE, cacheBackspaceSequence always picks cache
     * type 1.
     */
    private static final int DELETE_ACCELERATE_AT = Integer.MAX_VALUE;
    
    /**
     * Listener stored by setHotDictOnResultListener; nothing in this class calls it.
     */
    public OnResultListener mOnResultListener;
    
    /**
     * Context used for every SettingManager, resource and network call here; getInstance sets it
     * once, and resetContext can replace it later.
     */
    public static Context sBaseInterfaceImplContext;
    
    /**
     * The native core; stays null until initBaseCoreInterface or LoadDictForBaseCoreInterface
     * runs, and several methods here return early or report failure while it is null.
     */
    private IMEInterface mSuggest = null;
    /**
     * Word candidates and filter codes both come from CandidatesPresenter during
     * initBaseCoreInterface and are shared with it rather than owned here.
     */
    private CandidatesInfo mCandsInfo;
    private CandidatesInfo mCodesInfo;
    private ComposingInfo mComposingInfo;

    /**
     * Emoji table keyed by the softbank code and filled by loadBaseExpressionOnCreate; it is null
     * until initBaseCoreInterface runs, so the emoji lookups return null, 0 or "" before then.
     */
    private HashMap<Integer, BaseExpressionInfo> mBaseExpressionList;

    // Current mode this implemention is in.
    private BaseCommons.IME_MODE mCurrentMode = BaseCommons.IME_MODE.PY_9_KEY;
    
    /**
     * Start index of the current sub-page inside the candidate window, set by getSuggestions: 0
     * for the first sub-page and mPageSize for the rest.
     */
    int inPageOffset = 0;
    /**
     * Copy of the last text given to setAboveContext, with null stored as "", so getAboveContext
     * can answer without asking the core.
     */
    private String mAboveContext;
    
    /**
     * Set through CN_CONTEXT_AWARE_ADJUST; BACKSPACE_ASSOC only queries the core while this is
     * true.
     */
    private boolean mSetContextAwareAdjust = false;

    // Slide input began flag, reset on MotionEvent.ACTION_DOWN
    private boolean mIsSlideInput = false;
    /**
     * Set when CN_DOUBLE_INPUT receives a scheme type from 1 to 10; it makes setIMEMode replace
     * pinyin modes with the SP variants.
     */
    private boolean mDoubleInputOn = false;
    private BaseCommons.IME_STATUS mInputStatus = BaseCommons.IME_STATUS.DEFAULT;
    /**
     * 0 for the Chinese modes and 1 for the English prediction modes; handleInput passes its low
     * four bits to the core as input flags.
     */
    private int mCurrentTempState = 0;

    /**
     * Set by the CAPSLOCK action; in the English prediction modes it upper-cases key codes and
     * adds flag bit 0x10.
     */
    private boolean mCapsLock = false;
    
    private static final int FIVE_MINUTES_UPDATE_INTERVAL = 300000;

    private SlideInputTracker mSlideInputTracker;
    
    /**
     * Touch slop already divided by 10 in initSlideInput; it is applied only when the tracker is
     * first created.
     */
    private int mSlideTouchSlop;

    /**
     * Six hours in milliseconds: the minimum time since the last successful net-switch update
     * before startOtherRequestWhenStartInput asks again.
     */
    private static final long UPDATE_NET_SWITCH_INTERVAL_ON_WIFI = 6*3600*1000L;

    private boolean sIsDevVersion = false;
    
    /**
     * Reused buffer for getMarkedPinyinOfSingleWord; it is cleared before each call, so results
     * from different calls never mix.
     */
    private StringBuilder stringBuilderForMarkedPinyin = new StringBuilder();
    
    /**
     * Double-input scheme type parsed by CN_DOUBLE_INPUT and handed to the core whenever
     * setIMEMode enters an SP mode.
     */
    private int mDoubleInputType = 0;
    
    public static final int CORE_REVISION = 1;
 
    /**
     * Static, so every caller shares one page size; getSuggestions splits the candidate list at
     * this index.
     */
    public static int mPageSize = 32;
    
    /**
     * Keeps the text removed by backspace so that getBackspaceSequenceCache and
     * getBackspaceSequenceCacheBeforeCursor can report it.
     */
    private BackspaceSequenceCache mDeletedWordCache = new BackspaceSequenceCache();

    /**
     * Filled by getRealContext on Android N and later, and read back by isUserUnlocked.
     */
    private static UserManager mUserManager;
    
    /**
     * Before Android N every user counts as unlocked; from N on, a missing UserManager counts as
     * locked, which sends getRealContext to device-protected storage.
     */
    @SuppressLint("NewApi")
	private static boolean isUserUnlocked() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || (mUserManager != null && mUserManager.isUserUnlocked());
    }
    
    /**
     * On Android N and later, while the user is still locked, returns the device-protected storage
     * context so files and preferences can be reached before the first unlock; otherwise it
     * returns the given context unchanged.
     */
    @SuppressLint({"NewApi", "ServiceCast"})
	private static Context getRealContext(Context context) {
        boolean shouldUseProtectedStorage = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        	// A failure to get UserManager is only logged; mUserManager then stays as it was, and
        	// isUserUnlocked treats null as locked.
        	try {
        		mUserManager = (UserManager) context.getSystemService(UserManager.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
            shouldUseProtectedStorage = !isUserUnlocked();
        }
        if (!shouldUseProtectedStorage || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }

        return context.createDeviceProtectedStorageContext();
    }
    
	/**
	 * Replaces the shared context directly, without the protected-storage check that
	 * initBaseCoreInterface's path gets through initBaseInterfaceImpl.
	 */
	public static void resetContext(Context context) {
		sBaseInterfaceImplContext = context;
	}

    /**
     * A null context leaves the shared context untouched.
     */
    public static void initBaseInterfaceImpl(Context context) {
        if (context != null) {
            sBaseInterfaceImplContext = getRealContext(context);
        }
    }
    
    private static BaseInterfaceImpl sBaseInterfaceImplInstance = null;

    /**
     * Lazily creates the singleton with double-checked locking; the context matters only on the
     * call that creates it, and later calls ignore their argument.
     */
    public static BaseInterfaceImpl getInstance(Context context){
        if(sBaseInterfaceImplInstance == null){
            synchronized (BaseInterfaceImpl.class) {
                if (sBaseInterfaceImplInstance == null) {
                    sBaseInterfaceImplInstance = new BaseInterfaceImpl();
                    initBaseInterfaceImpl(context);
                }
            }
        }
        return sBaseInterfaceImplInstance;
    }

    /**
     * Maps the SDK mode to a core value and switches the core to it, resetting the core first so
     * no composing state crosses modes; returns false when the core is unbound or SDKUtil returns
     * -1 for the mode.
     */
    public boolean setIMEMode(BaseCommons.IME_MODE mode){
        int mCurrentModeValue = SDKUtil.getRealIMEMode(mode);
        if(mSuggest == null || mCurrentModeValue == -1){
            return false;
        } else {
            // With double input on, a pinyin request becomes its SP variant (PY_9_KEY becomes
            // SP_9_KEY, PY_QWERTY becomes SP_QWERTY), using the fixed core values below instead of
            // the mapped one; every other mode passes through.
            if (mDoubleInputOn) {
                if (mode == IME_MODE.PY_9_KEY 
                        || mode == IME_MODE.PY_QWERTY) {
                    if (mode == IME_MODE.PY_9_KEY) {
                        mCurrentMode = BaseCommons.IME_MODE.SP_9_KEY;
                        mCurrentModeValue = 327682;
                    } else if (mode == IME_MODE.PY_QWERTY) {
                        mCurrentMode = BaseCommons.IME_MODE.SP_QWERTY;
                        mCurrentModeValue = 262146;
                    }
                } else {
                    mCurrentMode = mode;
                }
            } else  {
                mCurrentMode = mode;
            }
            
            mSuggest.reset();

            mSuggest.setMode(mCurrentModeValue);
            
            // The SP modes need the chosen double-input scheme re-sent after each setMode.
            if(mCurrentMode == BaseCommons.IME_MODE.SP_9_KEY || mCurrentMode == BaseCommons.IME_MODE.SP_QWERTY){
                mSuggest.selectDoubleInputSchemeNative(mDoubleInputType);
            }
            
            // Modes not listed here keep the previous temporary state.
            switch (mCurrentMode) {
            case PY_9_KEY:case PY_QWERTY:case BIHUA_9_KEY:case HW_HALF:case SP_9_KEY:case SP_QWERTY:case WUBI_QWERTY:
                mCurrentTempState = 0;
                break;

            case EN_PREDICTION_9_KEY:case EN_PREDICTION_QWERTY:
                mCurrentTempState = 1;
                break;
            default:
                break;
            }
            
            return true;
        }
    }
    
    /**
     * Changes the static split point for every user of this class; getSuggestions reads it on its
     * next call.
     */
    public void setSuggestionPageSize(int pageSize){
        mPageSize = pageSize;
    }

    /**
     * Splits the candidate window at mPageSize and records which half was returned. With a page
     * size of 32 and 50 candidates, the first page gives items 0 to 31 and inPageOffset 0, and any
     * other call gives items 32 to 49 and inPageOffset 32; 32 or fewer candidates come back whole
     * with offset 0. Requires initBaseCoreInterface to have bound mCandsInfo.
     */
    public List<CharSequence> getSuggestions(boolean mIsFirstPage){
        List<CharSequence> mList = mCandsInfo.getCandidatesList();
        if(mList.size() > mPageSize){
            if(mIsFirstPage){
                inPageOffset = 0;
                mList = mList.subList(0, mPageSize);
            }else{
                inPageOffset = mPageSize;
                mList = mList.subList(mPageSize, mList.size());
            }
        }else{
            inPageOffset = 0;
        }
        return mList;
    }
    
    /**
     * Absolute index of the first shown candidate: the window's global offset plus the sub-page
     * start, so a window at 64 showing its second half gives 96.
     */
    public int getPageOffset(){
        return mCandsInfo.getGlobalOffset() + inPageOffset;
    }
    
    public List<CharSequence> getFilterCodes(){
        return mCodesInfo.getCandidatesList();
    }
    
    /**
     * Returns false when the window is already at its end, or when scrolling forward added no
     * candidates and the window then reports no next page; any other scroll counts as a move.
     */
    public boolean getNextPage(){
        boolean mIsMove = true;
        if(!mCandsInfo.isNoNextPage()){
            int mPrevSize = mCandsInfo.getCandidateSize();
            mCandsInfo.getScrollCandidatesForward();
            if(mPrevSize == mCandsInfo.getCandidateSize() && mCandsInfo.isNoNextPage()){
                mIsMove = false;
            }
        }else{
            mIsMove = false;
        }
        return mIsMove;
    }

    /**
     * Scrolls back only while the window's global offset is positive, so the first window returns
     * false and stays put.
     */
    public boolean getPreviousPage(){
        if(mCandsInfo.getGlobalOffset() > 0){
            mCandsInfo.getScrollCandidatesBackward();
            return true;
        }
        return false;
    }
    
    /**
     * Treats the argument as a bit mask of RESET_TYPE values; each set bit resets its own object
     * independently, and unbound objects are skipped.
     */
    public void reset(int mList){
        if((BaseCommons.RESET_TYPE.RESET_SUGGESTION.realValue&mList) > 0){
            if(mCandsInfo != null)
                mCandsInfo.reset();
        }
        if((BaseCommons.RESET_TYPE.RESET_FILTER.realValue&mList) > 0){
            if(mCodesInfo != null)
                mCodesInfo.reset();
        }
        if((BaseCommons.RESET_TYPE.RESET_CORE.realValue&mList) > 0){
            if(mSuggest != null)
                mSuggest.reset();
        }
    }
    
    private int handleAction(int index, int arg0, int arg1) {
        return mSuggest.handleInput(index, arg0, arg1);
    }
    
    public CharSequence getComposing(){
        return mComposingInfo.composingText();
    }
    
    public int getComposingCorrectNum() {
        return mComposingInfo.getCorrectNum();
    }
    
    public ArrayList<Integer> getComposingCorrectPos() {
        return mComposingInfo.composingCorrectPos();
    }
    
    public ArrayList<Integer> getComposingCorrectType() {
        return mComposingInfo.composingCorrectType();
    }
    
    public CharSequence getCommittedText(){
        return mComposingInfo.committedText();
    }

    /**
     * Copies the current composing source into the extra info before refreshing, because
     * updateComposingInfo reads it. Result 1 maps to STATE_BEING_EMPTY, 2 to STATE_BEING_AVAIL and
     * 3 to STATE_AVAIL; any other value gives STATE_EMPTY.
     */
    public BaseCommons.COMPOSING_STATE prepareComposing(){
        ComposingModel.instance().composingInfoExtra().setComposingSource(ComposingModel.instance().composingSource());
        BaseCommons.COMPOSING_STATE state = BaseCommons.COMPOSING_STATE.STATE_EMPTY;
        switch (ComposingModel.instance().updateComposingInfo(false)) {
        case 1:
            state = BaseCommons.COMPOSING_STATE.STATE_BEING_EMPTY;
            break;
        case 2:
            state = BaseCommons.COMPOSING_STATE.STATE_BEING_AVAIL;
            break;
        case 3:
            state = BaseCommons.COMPOSING_STATE.STATE_AVAIL;
            break;
        default:
            break;
        }
        return state;
    }

    /**
     * arg1 and flags are passed on as the last two core arguments. Caps lock only affects the
     * English prediction modes: for example 'a' goes in as 'A' and temp state 1 becomes flags
     * 0x11.
     */
    public int handleInput(int arg0, int arg1, int flags) {
        if (mCapsLock && 
                (mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_QWERTY || mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_9_KEY)) {
            return _handleInput(Character.toUpperCase(arg0), 0, (mCurrentTempState & 0x0F) | 0x10, arg1, flags);
        }
        return _handleInput(arg0, 0, mCurrentTempState & 0x0F, arg1, flags);
    }
    
    /**
     * Rejects a second apostrophe in a row with IME_ERROR, comparing against the core's composing
     * info 3, so the core never sees an apostrophe directly after another.
     */
    public int handleInput(int arg0){
        if (arg0 == BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue
                && (mSuggest.getComposingInfo(3) == BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue)) {
            return BaseCommons.IME_STATUS.IME_ERROR.realValue;
        }
        return handleInput(arg0, 0, 0);
    }

    /**
     * Same duplicate-apostrophe guard as the one-argument overload, but the input state's value is
     * sent as the last core argument.
     */
    public int handleInput(int arg0, BaseCommons.INPUT_STATE state){
        if (arg0 == BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue
                && (mSuggest.getComposingInfo(3) == BaseCommons.KEYCODE_PRESERVED.KEYCODE_APOSTROPHE.realValue)) {
            return BaseCommons.IME_STATUS.IME_ERROR.realValue;
        }
        return handleInput(arg0, 0, state.realValue);
    }
    
    /**
     * Sends the whole symbol sequence to the core in one call under the fixed command code 61440.
     */
    public int handleSymbolInput(int[] symbol,BaseCommons.INPUT_STATE arg1) {
        return mSuggest.handleInput(61440, symbol, arg1.realValue);
    }
    
    /**
     * Each action expects particular extras: CAPSLOCK needs two Booleans, COMMIT, COMMIT_CLOUD and
     * the filter actions need an Integer index, ASSOCIATE needs a String and an Integer, and
     * SET_PARAM needs two Integers. Missing or mistyped extras throw. Actions that reach the final
     * break return -1; the rest return the core's result or 0.
     */
    public int handleAction(BaseCommons.ACTION_TYPE types, Object... extra) {
        switch (types) {
        case RESETINPUT:
            reset(BaseCommons.RESET_TYPE.RESET_CORE.realValue|
                    BaseCommons.RESET_TYPE.RESET_FILTER.realValue|
                    BaseCommons.RESET_TYPE.RESET_SUGGESTION.realValue);
            break;
        case CAPSLOCK:
            mCapsLock = ((Boolean)extra[0]).booleanValue();
            Boolean isLock = (Boolean)extra[1];
            // The core receives 2 for caps on and 1 for caps off, together with the lock flag.
            mSuggest.handleShiftStatus(mCapsLock?2:1, isLock);
            break;
        case COMMIT:
            // The candidate index is combined with bit 0x10000 before it goes to the core.
            return handleAction(-255, 0, 0x10000|(Integer) extra[0]);
        case COMMIT_ENTER:
            CharSequence mComposingText = getComposing();
            // The core command runs only while there is composing text, so enter on an empty
            // composition does nothing here.
            if(mComposingText != null && mComposingText.length() > 0){
                mSuggest.handleInput(-255, 0, 0);
            }
            break;
        case COMMIT_CLOUD:
            return handleAction(-251, 0, (Integer) extra[0]);
        case RE_HANDLE_INPUT:
            return handleAction(-221, 0, 0);
        case SAVE_USER_DICT:
            mSuggest.saveUserDict("sdk_save_user_dict".getBytes(), false);
            return 0;
        case SAVE_USER_DICT_FORCE_SYNC:
        	mSuggest.saveUserDict("sdk_save_user_dict".getBytes(), true);
        	return 0;
        case CLEAR_USER_DICT:
            mSuggest.setParameter(35, 1);
            break;
        case CLEAR_CONTACT_DICT:
        	mSuggest.setParameter(34, 1);
        	break;
        case BACKSPACE:
            return handleAction(-5, 0, 0);
        case BACKSPACE_ASSOC:
            // The core query runs only with context-aware adjust enabled; otherwise the action
            // returns -1.
            if (mSetContextAwareAdjust) {
                mSuggest.getCoreInfo(6);
                return 0;
            }
            break;
        case ASSOCIATE:
            mSuggest.associate(((String)extra[0]), (Integer)extra[1]);
            return 0;
        case EMAIL_ADDRESS_ASSOC:
        	mSuggest.associate("@", 1);
            return 0;
        case SET_PARAM:
            mSuggest.setParameter(((Integer)extra[0]), (Integer)extra[1]);
            return 0;
        case HANDLE_USER_INPUT:
            mSuggest.handleUserInputNative(((Integer)extra[0]), (char[])extra[1]);
            return 0;
        case SWITCH_TO_STROKE_FILTER:
            prepareFirstPageSyllableCodes(BaseCommons.FILTER_MODE.STORKE);
            break;
        case SWITCH_TO_SYLLABLE_FILTER:
            prepareFirstPageSyllableCodes(BaseCommons.FILTER_MODE.SYLLABLE);
            break;
        case STROKE_FILTER:
            // The stroke index is sent one-based, so stroke 0 becomes 1.
            return handleAction(-253, 0, ((Integer)extra[0]) + 1);
        case SYLLABLE_FILTER:
            // The syllable index is combined with bit 0x01000000 on the same command code as a
            // commit.
            return handleAction(-255, 0, ((Integer)extra[0]) | 0x01000000);
        case SINGLE_FILTER:
            return handleAction(-252, 0, 0);
        case REMOVE_SINGLE_FILTER:
            return handleAction(-221, 0, 0);
        default:
            break;
        }
        return -1;
    };
    
    private int _handleInput(int arg0, int arg1, int flag, int mPrevX, int mPrevY) {
        return mSuggest.handleInput(arg0, arg1, flag, mPrevX, mPrevY);
    }
    
    /**
     * Does nothing unless the core reports that the composing editor is open; the cursor is moved
     * to the end before the core leaves the editor.
     */
    public void exitComposingEditor(){
        if(!IMEInterface.inComposingEditor()){
            return ;
        }
        
        ComposingModel.instance().composingInfoExtra().setCursor(
                ComposingModel.instance().composingInfoExtra().getComposingLength());
        mSuggest.enterComposingEditor(false);
        ComposingEditorInfo mEditorInfo = ComposingEditorInfo.getInstance();
        mEditorInfo.postExitComposingEditor();
    }
    
    /**
     * Opens the editor, then snaps the requested cursor to a valid stop: it is clamped to the last
     * flag index and walked left to the nearest true flag, ending at 0 if none is found. For flags
     * T,F,F,T and cursor 2, it checks index 2, then 1, and stops at 0.
     */
    public void enterComposingEditor(int mCursor){
    	mSuggest.enterComposingEditor(true);
        ComposingModel.instance().composingInfoExtra().setCursor(
                ComposingModel.instance().composingInfoExtra().getComposingLength());
        ComposingEditorInfo mEditorInfo = ComposingEditorInfo.getInstance();
        mEditorInfo.preEnterComposingEditor();
        mEditorInfo.updateInfo(mComposingInfo);
        boolean [] mCursorArray = mEditorInfo.getCursorFlags();
        if(mCursor >= mCursorArray.length){
            mCursor = mCursorArray.length - 1;
        }
        while(mCursor > 0){
            if(mCursorArray[mCursor]){
                break;
            }
            mCursor --;
        }
        mEditorInfo.setCursor(mCursor);
    }
    
    /**
     * Only refreshes when both singletons exist, so calling it before setup is harmless.
     */
    public void updateComposingInfo(){
        if(ComposingEditorInfo.getInstance() != null && ComposingModel.instance() != null){
            ComposingEditorInfo.getInstance().updateInfo(ComposingModel.instance().composingInfo());
        }
    }
    
    /**
     * Clamps the new position to 0..composing length, and if that position is not a cursor stop,
     * moves one step further in the direction of travel; the new spot is not checked again.
     */
    public void moveCursor(int mOffset){
        ComposingEditorInfo mEditorInfo = ComposingEditorInfo.getInstance();
        int mPosition = mEditorInfo.getCursor() + mOffset;
        if(mPosition < 0) mPosition = 0;
        if(mPosition > mEditorInfo.getComposingLength()) mPosition = mEditorInfo.getComposingLength();
        if(!mEditorInfo.getCursorFlags()[mPosition] ){
            if(mOffset >= 0){
                mPosition ++;
            }else{
                mPosition --;
            }
        }
        mEditorInfo.setCursor(mPosition);
    }
    
    public void commitEditor(){
        SettingManager.getInstance(sBaseInterfaceImplContext).commitEditor();
    }
    
    public void applyEditor(){
        SettingManager.getInstance(sBaseInterfaceImplContext).applyEditor();
    }

    /**
     * Committed text is only inspected by checkMiji, which acts just when sIsDevVersion is set;
     * nothing is sent to the core here.
     */
    public void commitText(CharSequence text){
        checkMiji(text);
    }

    public ComposingEditorInfo getEditorInfo(){
        return ComposingEditorInfo.getInstance();
        
    }
    
    public String getBackspaceSequenceCache(){
        return mDeletedWordCache.getCache();
    }
    
    public CharSequence getBackspaceSequenceCacheBeforeCursor() {
        return mDeletedWordCache.getBeforeCursor();
    }
    
    /**
     * Only code 1 is recognised and returns the core version string; any other code gives null.
     */
    public String getInfo(int info) {
        if (info == 1) return mSuggest.getCoreVersion();
        else return null;
    }
    
    /**
     * A code missing from the table gives "". Otherwise, an editor whose extras hold the flag set
     * to 1, or any editor with a package name, gets the Unicode form of the entry. An editor that
     * is null or has no package name falls back to descOther, or "" when that is absent.
     */
    private String getEmojiCommitString(int code, EditorInfo editor) {
        BaseExpressionInfo mInfo = getBaseExpressionInfo(code);
        String mDef = "";
        if(mInfo != null){
            if (editor != null 
                    && editor.extras != null 
                    && editor.extras.getInt("SOGOU_EMOJI_EXPRESSION", 0) == 1) {
                LOGD("=================editText has SOGOU_EMOJI_EXPRESSION tag======");
                return convertUnicode(mInfo.unified);
            }
            
            //The App has interface to sogou emoji format
            if (editor != null && editor.packageName != null 
                    && editor.packageName.equals("com.tencent.mm")) {
                int weixinVersionCode = SettingManager.getInstance(sBaseInterfaceImplContext).getAppVersionCode("com.tencent.mm");
                if (weixinVersionCode >= SettingManager.BASE_EXPRESSION_SUPPORT_WEIXIN_MIN_VERSION) {
                    return convertUnicode(mInfo.unified);
                } 
            }
            
            //The App has interface to sogou emoji format
            if (editor != null && editor.packageName != null 
            		&& editor.packageName.equals("com.sina.weibo")) {
            	int weiboVersionCode = SettingManager.getInstance(sBaseInterfaceImplContext).getAppVersionCode("com.sina.weibo");
            	LOGD("weibo version code:"+weiboVersionCode);
            	if (weiboVersionCode >= SettingManager.BASE_EXPRESSION_SUPPORT_WEIBO_MIN_VERSION) {
            		return convertUnicode(mInfo.unified);
            	} 
            }
            
            //The App has interface to sogou emoji format            
            if (editor != null && editor.packageName != null 
            		&& editor.packageName.equals("com.tencent.mobileqq")) {
            	int qqVersionCode = SettingManager.getInstance(sBaseInterfaceImplContext).getAppVersionCode("com.tencent.mobileqq");
            	LOGD("qq version code:"+qqVersionCode);
            	if (qqVersionCode >= SettingManager.BASE_EXPRESSION_SUPPORT_QQ_MIN_VERSION) {
            		return convertUnicode(mInfo.unified);
            	} 
            }
            
            //The default app has interface to sogou emoji format
            if (editor != null && editor.packageName != null) {
                return convertUnicode(mInfo.unified);
            }
            if (mInfo.descOther != null) {
                mDef = mInfo.descOther;
            }
        }
        return mDef;
    }
    
    public int getEmojiCode(String code){
    	if(code.startsWith("\\u")){
    		return Integer.parseInt(code.substring(2), 16);
    	}else{
    		return 0;
    	}
    }
    
    /**
     * Replaces every \\uXXXX emoji code in the text with its commit string for the given editor.
     */
    public String assembleEmojiCommitString(String inputText,EditorInfo editor){
    	try {
    		StringBuilder mSSB = new StringBuilder();

    		if (inputText == null || !inputText.contains("\\u")) {
    			return inputText;
    		}
    		
    		String[] mEmojiList = inputText.split("\\\\u");
    		if(mEmojiList.length > 1){
    			mSSB.append(mEmojiList[0]);
    			for(int index = 1;index < mEmojiList.length;index ++){
    				if(mEmojiList[index].length() >= 4){
    					mSSB.append(getEmojiCommitString(Integer.parseInt(
    							mEmojiList[index].substring(0, 4), 16),editor));
    					mSSB.append(mEmojiList[index].substring(4));
    				}
    			}
    		}
    		return mSSB.toString();
		}
    	catch( Exception e){
		}
    	// Reached only when parsing throws, so malformed codes give back the original text rather
    	// than a partial result.
    	return inputText;
    	
    }
    
    /**
     * Returns null when the table is not loaded or the code is -1; a code with no file name falls
     * back to a fixed default emoji asset. The bitmap is decoded from the assets at the requested
     * size on every call.
     */
    public Drawable getEmojiDrawable(int code,int size) {          
        HashMap<Integer, BaseExpressionInfo> mExpressionList = mBaseExpressionList;    
        if(mExpressionList == null || code == -1  ) {
            return null;
        }
        BaseExpressionInfo mExpLoc = mExpressionList.get(code) ;
        String filename = null;
        Bitmap b = null;
        BitmapDrawable drawable = null;
        if(mExpLoc != null) {
            filename = mExpLoc.fileName;
        }
        
        if (filename != null ) {      
            String picturePath =  "emoji/" + filename + ".png" ;
            b = BitmapUtil.decodeAssetsFile(sBaseInterfaceImplContext, picturePath,size);
            drawable = new BitmapDrawable(sBaseInterfaceImplContext.getResources(),b);
        } else {
            String picturePath = "emoji/" + "emoji_3.png" ;
            b = BitmapUtil.decodeAssetsFile(sBaseInterfaceImplContext, picturePath,size);
            drawable = new BitmapDrawable(sBaseInterfaceImplContext.getResources(),b);
        }
        return drawable;
    }
    
    /**
     * Unknown codes give "" instead of throwing.
     */
    public String getEmojiGoogleUnicodeString(int code) {
        BaseExpressionInfo mInfo = getBaseExpressionInfo(code);
        if(mInfo == null) {
            return "";
        }
        return convertUnicode(mInfo.unified);
        
    }
    
    /**
     * Returns 0 both for an unknown code and when the table is not loaded.
     */
    public int getEmojiSoftBank(int code) {
        HashMap<Integer, BaseExpressionInfo> mExpressionList = mBaseExpressionList;    
        if(mExpressionList == null || code == -1  ) {
            return 0;
        }
        BaseExpressionInfo mExpLoc = mExpressionList.get(code) ;
        if(mExpLoc == null) {
            return 0;
        }
        return mExpLoc.softbank;
    }

    public boolean hasEmoji(String composingText){
    	if(composingText == null || composingText.length() <= 0){
    		return false;
    	}
    	return composingText.contains("\\u");
    };
    
    private BaseExpressionInfo getBaseExpressionInfo(int code) {
        HashMap<Integer, BaseExpressionInfo> mExpressionList = mBaseExpressionList;
        
        if(mExpressionList == null || code == -1  ) {
            return null;
        }
        return mExpressionList.get(code);
    }
    
    /**
     * A value without "_" is one hex code point. A value like "AAAA_BBBB" is read as two code
     * points, each turned into one or two UTF-16 chars and joined in order. Only the first two
     * parts are used, and non-hex input throws.
     */
    private String convertUnicode(String unifiedInfo) {
        LOGD("convert unicode :" + unifiedInfo);
        if (unifiedInfo.indexOf("_") < 0) {
            char [] mChars = Character.toChars(Integer.parseInt(unifiedInfo, 16)); 
            return new String(mChars);
        } else {
            String[] unicodes = unifiedInfo.split("_");
            char[] chars0 = Character.toChars(Integer.parseInt(unicodes[0], 16));
            char[] chars1 = Character.toChars(Integer.parseInt(unicodes[1], 16));
            char[] chars3 = new char[chars0.length + chars1.length];
            for (int i = 0; i < chars0.length; i++)
                chars3[i] = chars0[i];
            for (int j = chars0.length; j < chars3.length; j++) {
                chars3[j] = chars1[j - chars0.length];
            }
            return new String(chars3);
        }
    }
    
    public void LOGD(String str) {
        Log.d(TAG,str); 
    }
    
    /**
     * Reports only the installed-system-dict preference; the core itself is not checked.
     */
    public boolean CheckDictForBaseCoreReady(){
        if (SettingManager.getInstance(sBaseInterfaceImplContext).getInstalledSystemDict()) {
            Log.d(TAG," CheckDictForBaseCoreReady =================== system dict install, return true");
            return true;
        }
        return false;
    }
    
    /**
     * Always binds mSuggest first. When the system dictionary is already marked installed it
     * returns true without opening the core. Otherwise it unzips the archive, prepares the
     * directories, copies the hot cell dictionary, opens the core and marks the dictionary
     * installed. It returns false if the unzip fails or an IllegalStateException or IOException is
     * thrown.
     */
    public boolean LoadDictForBaseCoreInterface(String dictZipFile){
        mSuggest  = IMEInterface.getInstance(sBaseInterfaceImplContext);
        if (SettingManager.getInstance(sBaseInterfaceImplContext).getInstalledSystemDict()) {
            Log.d(TAG," DownloadDictForBaseCoreInterface =================== system dict install, return true");
            return true;
        }
        
        boolean unzipSuccess = ZipUtil.UnZipFile(dictZipFile, Environment.CELL_BIN_PATH);
        if (!unzipSuccess) {
            Log.d(TAG," DownloadDictForBaseCoreInterface ===================  UnZipFile FAILED");
            return false;
        }
        Log.d(TAG," DownloadDictForBaseCoreInterface ===================  UnZipFile SUCCESS");
        
        InputStream in = null;
        FileOutputStream out  = null;
        try {
            String dict_path = Environment.SYSTEM_USER_DICT_FOLDER;
            String bin_path = Environment.CELL_BIN_PATH;
            String log_path = ErrorTrace.CORE_LOG_SDCARD_PATH;
            String serdata_path = Environment.SER_DATA_FILE_NEW_PATH;
            
            File file = new File(log_path);
            if(!file.exists()){
                file.mkdirs();
            }
            // If the data folder already exists, leftover files with the old-serdata prefix are
            // deleted before the core opens it.
            file = new File(serdata_path);
            if(!file.exists()){
                file.mkdirs();
            } else {
                File[] oldFiles = file.listFiles(new FilenameFilter(){
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename != null && filename.startsWith("sgim_gd_old_sys_serdata.bin")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                if (oldFiles != null) {
                    for (File oldFile : oldFiles) {
                        oldFile.delete();
                    }
                }
            }
            
            // copy hotcell dict
            String hotDictFile = Environment.CELL_BIN_PATH+"huici_hotcell_dict.scel";
            String hotDictPath = Environment.HOT_CELL_DICT_PATH+"huici_hotcell_dict.scel";
            
            // A plain file sitting at the hot cell path is deleted so the directory can be created
            // in its place.
            file = new File(Environment.HOT_CELL_DICT_PATH);
            if(file.exists()&&(file.isDirectory() == false)){
                file.delete();
            }
            if(!file.exists())
                file.mkdirs();
            file = null;
            // A missing hot cell dictionary is only logged; the core is still opened without it.
            File fileToCheck = new File(hotDictFile);
            if(fileToCheck.exists()){
                in = new FileInputStream(hotDictFile);  
                out  = new FileOutputStream(hotDictPath);
                byte[] buffer = new byte[1444];  
                int len = -1;  
                while((len= in.read(buffer))!=-1){  
                    out.write(buffer, 0, len);  
                }
                out.flush();
                out.close();           
                in.close();
                out = null;
                in = null;
            }else{
                Log.d(TAG, "DownloadDictForBaseCoreInterface =================== huici_hotcell_dict.scel not exits!!!! ");
            }
            
            // The four paths go to the core as platform-default bytes with mode 2, and the
            // dictionary is marked installed only after open returns.
            mSuggest.open(dict_path.getBytes(), bin_path.getBytes(), log_path.getBytes(), serdata_path.getBytes(), 2);
            SettingManager.getInstance(sBaseInterfaceImplContext).setInstalledSystemDict(true, true, true);
            Log.d(TAG," DownloadDictForBaseCoreInterface ===================  UnZipFile huici_hotcell_dict SUCCESS");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * The core fills one entry per letter starting at 'a'; an entry of 2000 skips that letter but
     * still advances the letter index. The rate is 2000/(value+1), so a value of 3 gives 500 and 0
     * gives 2000. Results are sorted by falling rate, at most 6 are returned, and null when no
     * letter qualifies.
     */
    private AlphaRate[] getNextSuggestionKeysForEN(char [] mUnUsedKeys,byte[] mLevels){
        mSuggest.getNextSuggestKey_EN(mUnUsedKeys);
        //mKeys maybe disordered
        int mKeyIndex = 0;
        ArrayList<AlphaRate> mRateList = new ArrayList<AlphaRate>();
        for(int mIndex = 0,length = mUnUsedKeys.length;mIndex < length;mIndex ++){
            if(mUnUsedKeys[mIndex] == 2000){
                mKeyIndex ++;
                continue;
            }
            AlphaRate mRate = new AlphaRate();
            mRate.code = 'a' + mKeyIndex ++;
            mRate.rate = 2000.0/(mUnUsedKeys[mIndex] + 1);
            mRateList.add(mRate);
        }
        if(mRateList.size() > 0){
            Collections.sort(mRateList, alphaRateComparator);
            AlphaRate[] mList = new AlphaRate[Math.min(mRateList.size(), 6)];
            return mRateList.subList(0, Math.min(mRateList.size(), 6)).toArray(mList);
        }
        return null;
        
        
    }
    
    /**
     * Sorts by descending rate, so the most likely key comes first; equal rates compare as 0.
     */
    private Comparator<AlphaRate> alphaRateComparator = new Comparator<AlphaRate>() {
        
        @Override
        public int compare(AlphaRate object1, AlphaRate object2) {
            double mRate1 = object1.rate;
            double mRate2 = object2.rate;
            if(mRate1 > mRate2)
                return -1;
            else if(mRate1 == mRate2)
                return 0;
            return 1;
        }

        
    };
    
    /**
     * Acts only when sIsDevVersion is true, which nothing in this class sets; it matches the whole
     * committed text against fixed values that switch HttpClients options.
     */
    private void checkMiji(CharSequence text) {
    	if (sIsDevVersion) {
    		if ("110110110".equals(text.toString())) {
    			HttpClients.switchFanlingxiType(1);
    		} else if ("120120120".equals(text.toString())) {
    			HttpClients.switchFanlingxiType(0);
    		}  else if ("130130130".equals(text.toString())) {
    			HttpClients.useEncryptWall = true;
    		} else if ("140140140".equals(text.toString())) {
    			HttpClients.useEncryptWall = false;
    		} else if ("showmeallyourdabaigou".equals(text.toString()) || "showmenothing".equals(text.toString())) {
    		} else if ("150150150".equals(text.toString())) {
    		} else if ("160160160".equals(text.toString())) {
    		}
    	}
    }
    
    /**
     * Returns the fixed text "SDK NOT READY" instead of null when the core is unbound, so callers
     * must compare against that text.
     */
    public String getSimToTraConvertWord(String word) {
        if(mSuggest != null)
            return mSuggest.SimToTraConvertWord(word);
        else
            return "SDK NOT READY";
    }
    
    public String getTraToSimConvertWord(String word) {
        if(mSuggest != null)
            return mSuggest.TraToSimConvertWord(word);
        else
            return "SDK NOT READY";
    }
    
    /**
     * Drops every apostrophe; for example "xi'an" becomes "xian".
     */
    private CharSequence removeApostrophe(CharSequence composingText){
   
        String composingWord = new String(composingText.toString());
        StringTokenizer tokenizer = new StringTokenizer(composingWord, "'");
        String resultWord = "";
        while (tokenizer.hasMoreTokens()) {
            resultWord += tokenizer.nextToken();
        }
        return resultWord;
    }
    
    /**
     * In super modes the core supplies the text. Otherwise apostrophes are removed from the
     * composition and put back wherever the raw input had one, and SP keyboards return the text
     * without them. For input "xi'an" with nothing committed, composition "xian" gets an
     * apostrophe inserted at out=2, giving "xi'an".
     */
    public String getEnterCommiteText(){
        StringBuilder composingText;

        if (BaseCommons.IME_MODE.isSuperMode(mCurrentMode)) {
            composingText = new StringBuilder();
            mSuggest.getEnterCommittedText(composingText);
        } else {
            composingText = new StringBuilder(removeApostrophe(getComposing()));
            if (BaseCommons.IME_MODE.isSpKeyboard(mCurrentMode)) {
                return composingText.toString();
            }

            StringBuilder inputText = new StringBuilder();
            mSuggest.getInputText(inputText);

            int commitedLength = mComposingInfo.getCommittedLength();
            int in = 0;
            // After a partial commit the scan starts at the composing offset, and one apostrophe
            // right at that offset is skipped because it split the committed part from the rest.
            if (commitedLength > 0) {
                in = ComposingModel.instance().composingInfoExtra().getOffset();
                if (inputText.length() > in && inputText.charAt(in) == '\'') {
                    ++in;
                }
            }

            int out = commitedLength;
            for (; in < inputText.length(); ++in, ++out) {
                if (inputText.charAt(in) == '\'' && composingText.length() >= out) {
                    composingText.insert(out, '\'');
                }
            }

            // In stroke mode two trailing apostrophes are collapsed into one.
            if (mCurrentMode == IME_MODE.BIHUA_9_KEY && composingText.length() >= 2) {
                if (composingText.charAt(composingText.length() - 1) == '\'' && 
                        composingText.charAt(composingText.length() - 2) == '\'') {
                    composingText.deleteCharAt(composingText.length() - 1);                    
                }
            }
        }
        
        return composingText.toString();
        
    }

    private void startKeyboardAliveRequest() {
        NetworkProcessHandler.getInstance(sBaseInterfaceImplContext).sendAliveInput();
    }
    
    /**
     * Sends request 110 only when both windows have passed: over an hour since the last try and
     * over six hours since the last success.
     */
    private void startOtherRequestWhenStartInput() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - SettingManager.getInstance(sBaseInterfaceImplContext).getLastTryUpdateNetSwitchTime() > 3600*1000 
                && currentTime - SettingManager.getInstance(sBaseInterfaceImplContext).getLatestSuccessUpdateNetSwitchTime() > UPDATE_NET_SWITCH_INTERVAL_ON_WIFI) {
            NetworkProcessHandler.getInstance(sBaseInterfaceImplContext).sendRequest(110, null);
        }
    }
    
    /**
     * Also keeps a copy so that getAboveContext works without the core; null is treated as "".
     */
    public void setAboveContext(CharSequence context){
        if (context != null) {
            mSuggest.setAboveContext(context.toString());
            mAboveContext = context.toString();
        } else {
            mSuggest.setAboveContext("");
            mAboveContext = "";
        }
    }
    
    /**
     * Returns the last offset characters, so "hello" with offset 3 gives "llo"; when offset is at
     * least the length, the whole context comes back, and an unset context gives "".
     */
    public CharSequence getAboveContext(int offset){
        if (mAboveContext == null) {
            return "";
        }
        else if(mAboveContext.length() > offset){
            int length = mAboveContext.length();
            return mAboveContext.substring(length - offset);
        }
        else {
            return mAboveContext;
        }
    }
    
    public void setAfterContext(CharSequence context){
        if(context != null)
        mSuggest.setAfterContext(context.toString());
        else
            mSuggest.setAfterContext("");
    }
    
    public void clearCellDict(Context context){
        IMEInterface.getInstance(context).clearCellDict();
    }

    /**
     * An empty list returns at once and the callback is never called. Otherwise the build runs as
     * core job 12; a result of -1 reaches the callback with a null name list, and any other result
     * reaches it with names parsed from the returned data.
     */
    public void importCellDict(Context context, ArrayList<String> cellFiles, final OnImportCellBinCallback callback){
        if (cellFiles.size() == 0) {
            return;
        }
        IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet() {
            @Override
            public void onWorkFinishCallBack(int result, byte[] data, Context callbackContext) {
                ArrayList<String> cellNames;
                if (result != -1) {
                    cellNames = new ArrayList<String>();
                    CellDictUtil.parseBuildCellBinResult(data, cellNames);
                } else {
                    cellNames = null;
                }
                callback.onResult(result, cellNames);
            }
        };
        Job mImportJob = new Job(12, replySheet, cellFiles);
        IMEInterface.getInstance(context).pushACoreJob(mImportJob);
    }
    
    public boolean getBoolean(String key,boolean defValue){
        return SettingManager.getInstance(sBaseInterfaceImplContext).getBoolean(key,defValue);
    }
    
    public int getIntValue(String key,int defValue){
        return SettingManager.getInstance(sBaseInterfaceImplContext).getIntValue(key, defValue);
    }
    
    public String getStringValue(String key,String defValue){
        return SettingManager.getInstance(sBaseInterfaceImplContext).getStringValue(key, defValue);
    }
    
    public void setBoolean(String key,boolean value,boolean commit){
        SettingManager.getInstance(sBaseInterfaceImplContext).setBoolean(key, value, commit);
    }
    
    public float getFloatValue(String key, float defValue){
    	return SettingManager.getInstance(sBaseInterfaceImplContext).getFloatValue(key, defValue);
    }
    
    public void setFloatValue(String key, float value, boolean commit){
    	SettingManager.getInstance(sBaseInterfaceImplContext).setFloatValue(key, value, commit);
    }
    
    public boolean containsProperty(String key){
    	return SettingManager.getInstance(sBaseInterfaceImplContext).containsProperty(key);
    }
    
    public long getLong(String key, long defValue){
        return SettingManager.getInstance(sBaseInterfaceImplContext).getLong(key, defValue);
    }
    
    public void setLong(String key, long value, boolean commit){
        SettingManager.getInstance(sBaseInterfaceImplContext).setLong(key, value, commit);
    }
    
    public void setIntValue(String key,int value,boolean commit){
        SettingManager.getInstance(sBaseInterfaceImplContext).setIntValue(key, value, commit);
    }
    
    public void setStringValue(String key,String value,boolean commit){
        SettingManager.getInstance(sBaseInterfaceImplContext).setStringValue(key, value, commit);
    }
    
    public void clearContactDict(){
    	ContactsDictionary.getInstance(sBaseInterfaceImplContext).clear();
    }
    
    /**
     * The listener is attached before sync starts so it can receive the result.
     */
    public void syncContactDict(OnResultListener listener){
    	ContactsDictionary.getInstance(sBaseInterfaceImplContext).setOnResultListener(listener);
    	ContactsDictionary.getInstance(sBaseInterfaceImplContext).sync();
    }
    
    public boolean getSlideInputStatus(){
        return mIsSlideInput;
    }
    
    /**
     * The slop is divided by 10 (25 becomes 2) and only used when checkSlideInput first creates
     * the tracker, so it must be set before the first touch event.
     */
    public void initSlideInput(int[][] mList,boolean pauseRecognition, int touchSlop){
        mSuggest.setSlideInput(mList,pauseRecognition);
        mSlideTouchSlop = touchSlop/10;
    }
    
    /**
     * Returns true when the event was used for slide input. Once the tracker is ready, the first
     * ready event replays every tracked point, marking only the first one as the start. Later
     * events send the newest point; up or cancel sends it as the end, with a refresh, and leaves
     * slide mode.
     */
    public boolean checkSlideInput(MotionEvent event, int keyCode) {
        if (mSlideInputTracker == null) {
            mSlideInputTracker = SlideInputTracker.getInstance(sBaseInterfaceImplContext);
            mSlideInputTracker.reset();
            mSlideInputTracker.setSlideTouchSlop(mSlideTouchSlop);
        }

        int action = event.getAction();
        int intX = (int) event.getX(); 
        int intY = (int) event.getY();
        LOGD("x:" + intX +", y: "+ intY +", event type: " + action);

        // A new touch always starts outside slide mode with an empty track.
        if (action == MotionEvent.ACTION_DOWN) {
            mIsSlideInput = false;
            mSlideInputTracker.reset();
        }

        // The previous coordinates are always passed as 0.
        int prevX = 0;
        int prevY = 0;
        mSlideInputTracker.onTrackATouchPoint(event, prevX, prevY, intX, intY, keyCode);
        if (mSlideInputTracker.isReadyForSlideInput()) {
            if (mIsSlideInput) {
                // skip the point we track, since its position reflect which key will be input
                mSlideInputTracker.removeHeadTrackedTouchPoint();

                int X = mSlideInputTracker.getHeadTrackedTouchPoint_X();
                int Y = mSlideInputTracker.getHeadTrackedTouchPoint_Y();

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    addSlideInputPoint(keyCode, X, Y, false, true, true);
                    mSlideInputTracker.clearUpdateSuggestionTag();
                    mIsSlideInput = false;
                } else if (mSlideInputTracker.isReadyToUpdateSuggestion()) {
                    addSlideInputPoint(keyCode, X, Y, false, false, true);
                    mSlideInputTracker.clearUpdateSuggestionTag();
                } else {
                    addSlideInputPoint(keyCode, X, Y, false, false, false);
                    return false;
                }
                return true;
            }else {
                // add the points we tracked before ACTION_DOWN's event
                int mTrackedPointSize = mSlideInputTracker.getTrackedTouchPointSize();
                for (int i = 0; i < mTrackedPointSize; i ++) {
                    mSlideInputTracker.removeHeadTrackedTouchPoint();

                    int X = mSlideInputTracker.getHeadTrackedTouchPoint_X();
                    int Y = mSlideInputTracker.getHeadTrackedTouchPoint_Y();

                    addSlideInputPoint(mSlideInputTracker.getHeadTrackedTouchPoint_Keycode(),
                            X, Y, i == 0, false, false);
                }

                mIsSlideInput = true;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Coordinates are narrowed to short for the core, so values outside the short range wrap.
     */
    public void addSlideInputPoint(int keyValue,int x,int y,boolean isFirst,boolean isEnd,boolean isRefresh){
        mSuggest.addSlideInputPoint(keyValue, (short)x, (short)y,isFirst,isEnd,isRefresh);
    }
    /**
     * Selects the word source before preparing page 0; without it the page would be built from
     * whichever source was last applied.
     */
    public void prepareFirstPageSuggestions(){
        CandidatesPresenter.applyWordSource();
        mCandsInfo.preparePage(0);
    }
    
    /**
     * Each filter mode selects its own source and rebuilds page 0 of the code list; any other mode
     * does nothing.
     */
    public void prepareFirstPageSyllableCodes(BaseCommons.FILTER_MODE mode){
    	switch (mode) {
		case STORKE:
	        CandidatesPresenter.applyStrokeSource();
	        mCodesInfo.preparePage(0);
			break;
		case SYLLABLE:
			CandidatesPresenter.applyCodeSource();
			mCodesInfo.preparePage(0);
			break;
		default:
			break;
		}
    }
    
    public void printSuggestions(List<CharSequence> suggestion){
        if(DEBUG){
            LOGD("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
            for(int index = 0;index < suggestion.size();index ++){
                LOGD("suggestion "+index+":"+suggestion.get(index));
            }
        }
    }
    
    /**
     * Must run after getInstance has set the context: it binds the core, sends the fixed core
     * parameters, binds the shared candidate and composing models, loads the emoji table,
     * schedules request 110 after 60000 ms and queues core job 2.
     */
    public void initBaseCoreInterface(){
        mSuggest  = IMEInterface.getInstance(sBaseInterfaceImplContext);
        mSuggest.setParameter(9, 1);
        mSuggest.setParameter(24, 1);
        mSuggest.setParameter(14, 1);
        
        // Mode 1 is sent only when the passive net switch mode is above 0 and passive mode is on;
        // otherwise 0.
        int nsmode = 0;
        if(SettingManager.getInstance(sBaseInterfaceImplContext).getFanlingxiPassiveNetSwitchMode() > 0 && SettingManager.getInstance(sBaseInterfaceImplContext).isFanlingxiPassiveMode()){
        	nsmode = 1;
        }
        mSuggest.setParameter(37, nsmode);
        
        mCandsInfo = CandidatesPresenter.getWordInfo();
        mCodesInfo = CandidatesPresenter.getCodeInfo();
        mComposingInfo = ComposingModel.instance().composingInfo();
        loadBaseExpressionOnCreate();
        
        NetworkProcessHandler.getInstance(sBaseInterfaceImplContext).removeAndSendRequest(110, null, 60000);
        
        SettingManager.getInstance(sBaseInterfaceImplContext).excuteAfterOneDay();
        SettingManager.getInstance(sBaseInterfaceImplContext).setStatisticsDataFirstUse();
        
        Job mDumpDataJob = new Job(2,null,null);
        IMEInterface.getInstance(sBaseInterfaceImplContext).pushACoreJob(mDumpDataJob);
        
    }
    
    /**
     * Each exp start tag creates an entry, and the next end tag of any name stores it under its
     * softbank code, so a duplicate code replaces the earlier entry. A missing softbank or pinyin
     * attribute throws, and the catch then ends parsing with only the entries stored so far.
     */
    private void loadBaseExpressionOnCreate() {
        XmlPullParser xmlParser = sBaseInterfaceImplContext.getResources().getXml(R.xml.emoji);
        if(xmlParser == null){
            return;
        }
        mBaseExpressionList = new HashMap<Integer, BaseExpressionInfo>();
        BaseExpressionInfo info = null;
        boolean fInExp = false;
        try {
            int parserEvent = xmlParser.next();
            
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                if (parserEvent == XmlPullParser.START_TAG) {
                    if ("exp".equals(xmlParser.getName())) {
                        info = new BaseExpressionInfo();
                        info.fileName = xmlParser.getAttributeValue(null, "name");
                        info.softbank =Integer.parseInt(xmlParser.getAttributeValue(null, "softbank"));
                        info.unified = xmlParser.getAttributeValue(null, "unified");
                        info.descOther = xmlParser.getAttributeValue(null, "other");
                        String pinyins = xmlParser.getAttributeValue(null, "pinyin");
                        info.descPinyin = pinyins.split("\\|"); 
                        fInExp = true;
                    }
                } else if (parserEvent == XmlPullParser.END_TAG && fInExp == true) {
                    mBaseExpressionList.put(info.softbank, info);
                    fInExp = false;
                } 
                parserEvent = xmlParser.next();
            }
            
        } catch (Exception e) {
        }
        LOGD("base expression size:" + mBaseExpressionList.size());
    }

    /**
     * Does nothing while the core is unbound; each learned word is saved to the user dictionary
     * straight away under a name chosen by the word type.
     */
    public void learnUserWord(String word,int wordType) {
        if(mSuggest == null){
            return;
        }
        mSuggest.learnWord(word,null,wordType);
        String mDumpFileName;
        if(wordType == CONTACT_WORD_FREQUENCY){
        	mDumpFileName = "ContactsDictionary:onQueryComplete";
        }else{
        	mDumpFileName = "sdk_save_user_dict";
        }
        mSuggest.SaveUserDict(mDumpFileName, false);
    }

    public boolean predict(String arg0, String arg1) {
        return mSuggest.predict(arg0, arg1);
    }
    
    public BaseCommons.IME_STATUS getInputStatus(){
        return mInputStatus;
    }
    
    public void setFinishiInput(){
        mInputStatus = BaseCommons.IME_STATUS.FINISH_INPUT;
    }
    
    /**
     * Returns the result of core parameter 51, which is used here as a status query.
     */
    public int getCoreState(Context context){
    	return IMEInterface.getInstance(context).setParameter(51, 1);
    }
    
    /**
     * Re-sends parameter 37 only when the settings-changed flag is set, then clears that flag.
     * START_INPUT status and the network requests are applied even when the core is unbound.
     */
    public void setStartInput(String packageName){
        if(mSuggest != null) {
            mSuggest.setClientPackageName(packageName);
            if (SettingManager.getInstance(sBaseInterfaceImplContext).getSettingsChangedPref()) {
				int nsmode = 0;
				if (SettingManager.getInstance(sBaseInterfaceImplContext)
						.getFanlingxiPassiveNetSwitchMode() > 0
						&& SettingManager.getInstance(sBaseInterfaceImplContext)
								.isFanlingxiPassiveMode()) { 
					nsmode = 1;
				}
				mSuggest.setParameter(37, nsmode);
            	SettingManager.getInstance(sBaseInterfaceImplContext).setSettingsChangedPref(false, true);
            }
        }
        
        mInputStatus = BaseCommons.IME_STATUS.START_INPUT;
        startKeyboardAliveRequest();
        startOtherRequestWhenStartInput();
    }
    
    public void changeUsrDict2UUD(byte [] mUUDContent){
        if (mSuggest != null) mSuggest.changeUsrDict2UUD(mUUDContent);
    }
    
    public void changeUUDs2UsrDict(byte [] sUUDContent){
        if (mSuggest != null) mSuggest.mergeUUD2UsrDict(sUUDContent);
    }
    
    /**
     * Returns -1 when the core is unbound; otherwise the core's merge result.
     */
    public int changeBin2UsrDict(byte[] mBinContent,boolean mIsNative){
        if(mSuggest != null)
            return mSuggest.mergeBin2UsrDict(mBinContent,mIsNative);
        return -1;
    }
    
    public void setUUIDfromDevice(String mUUID){
    	SettingManager.getInstance(sBaseInterfaceImplContext)
    			.setUUIDfromDevice(mUUID);
    }
    
    public void setOAIDFromDevice(String mOaid){
    	SettingManager.getInstance(sBaseInterfaceImplContext).setOAIDFromDevice(mOaid);
    }
    
    public void setAutoHotDictUpgrade(boolean isAutoUpgrade){
        SettingManager.getInstance(sBaseInterfaceImplContext).setAutoHotDictUpgrade(isAutoUpgrade, false);
    }

    public void setBackgroudInternetSwitch(boolean isAutoUpgrade){
        SettingManager.getInstance(sBaseInterfaceImplContext).setAutoUpdateAlive(isAutoUpgrade, false);
    }
    
    /**
     * Shows a toast and returns when the background connection setting is off. The intent carries
     * FLAG_ACTIVITY_NEW_TASK so it can also start from a non-activity context.
     */
    public void startDictActivity(Activity context) {
        if (!SettingManager.getInstance(sBaseInterfaceImplContext).isAutoUpdateAlive()) {
            Toast.makeText(sBaseInterfaceImplContext, "输入法功能需要联网权限", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(sBaseInterfaceImplContext, SogouDictActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    public void setHotDictOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }
    
    /**
     * The white-list version is recorded only when the build returns more than 0 and a bundle is
     * given; a bundle without "version" records 0.
     */
    public void updateFlxAdvertisementWhiteList(Bundle data) {
        if (mSuggest != null) {
            String file = Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH + Environment.FLX_WHITE_LIST_FILE;
            int ret = mSuggest.buildFanLingxiWhiteListDict(file.getBytes());
            if (ret > 0 && data != null) {
                int version = data.getInt("version");
                SettingManager.getInstance(sBaseInterfaceImplContext).setFlxAdvertisementWhiteListVersion(
                        version, false, true);
            }
        }
    }

    /**
     * Clears any earlier cloud input first. A cloud stream sends request 101 with the listener in
     * the bundle, so the answer arrives later. Otherwise, input cloud with an alternative result
     * answers at once with the core's own candidates, and every other case answers with
     * RESPONSE_NO_SEND.
     */
    public void handleCloud(OnResultListener listener, BaseCommons.CLOUD_TYPE type) {
        IMEInterface.getInstance(sBaseInterfaceImplContext).resetCloudInput();
        boolean hasCloudStream = false;
        if (type == BaseCommons.CLOUD_TYPE.INPUT_CLOUD) {
            hasCloudStream = mSuggest.getCloudStream();
        } else if (type == BaseCommons.CLOUD_TYPE.ACTION_CLOUD) {
            hasCloudStream = mSuggest.getFreedomCloudStream();
        }
        if (hasCloudStream) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("OnResultListener", listener);
            NetworkProcessHandler.getInstance(sBaseInterfaceImplContext).sendRequest(101, bundle);
        } else if (type == BaseCommons.CLOUD_TYPE.INPUT_CLOUD && mSuggest.getCloudAlternativeResult()) {
            // no request was sent, answer with the candidates the core already has
            mSuggest.getCloudAlternativeWord();
            Bundle bundle = new Bundle();
            // Both lists come straight from the core and are cast to raw ArrayList so the Bundle
            // setters accept them.
            bundle.putCharSequenceArrayList("result", (ArrayList) mSuggest.getCloudAlternativeWord());
            bundle.putParcelableArrayList("info", (ArrayList) mSuggest.getCloudInfo());
            listener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, bundle,
                    BaseCommons.RESPONSE_CODE.RESPONSE_NATIVE_CAND);
        } else {
            listener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD, null, BaseCommons.RESPONSE_CODE.RESPONSE_NO_SEND);
        }
    }
    
    // Builds up to 6 next keys from mKeys, graded by the per-level counts the core writes into mLevels.
    public AlphaRate[] getNextSuggestionKeysForPinyin(char [] mKeys,byte[] mLevels){
        if(mSuggest == null)return null;
        if(mSuggest.getNextSuggestKey_Pinyin(mKeys, mLevels) < 0){
            return null;
        }else{
            // Only the first three level counts are used, and their total is capped at 6 keys.
            // Levels [2,3,4] give 2 keys at LEVEL3, 3 at LEVEL2 and 1 at LEVEL1. Keys are read
            // from mKeys in order, so mKeys must hold the levels back to back.
            int mLevelCount = 3;
            int length = mLevels[0] + mLevels[1] + mLevels[2];
            if(length > 6)
                length = 6;
            
            AlphaRate[] nextKeyList = new AlphaRate[length];
            int offset = 0;
            for(int mLevel = 0;mLevel < mLevelCount && offset < length;mLevel ++){
                int loops = mLevels[mLevel];
                if(loops + offset > length) loops = length - offset;
                for(int mIndex = 0;mIndex < loops;mIndex ++){
                    AlphaRate mKey = new AlphaRate();
                    mKey.code = mKeys[offset];
                    switch(mLevel){
                    case 0:
                        mKey.SUGGESTLEVEL = BaseCommons.SUGGEST_LEVEL.LEVEL3;
                        break;
                    case 1:
                        mKey.SUGGESTLEVEL = BaseCommons.SUGGEST_LEVEL.LEVEL2;
                        break;
                    case 2:
                        mKey.SUGGESTLEVEL = BaseCommons.SUGGEST_LEVEL.LEVEL1;
                        break;
                    }
                    nextKeyList[offset ++] = mKey;
                }
                
            }
            return nextKeyList;
        }
    }
    
    /**
     * Non-super modes return true and change nothing. A super mode switches between the Chinese
     * (0) and English (1) temporary state, but only within the current keyboard family. It returns
     * false when the state is already set or the request does not match the family, for example
     * EN_PREDICTION_9_KEY while in PY_QWERTY.
     */
    public boolean setTempIMEMode(BaseCommons.IME_MODE mode){
        if (!IME_MODE.isSuperMode(mode)) {
            return true;
        }
        
        int state = -1;
        switch (mode) {
        case PY_9_KEY:
            if ((mCurrentMode == BaseCommons.IME_MODE.PY_9_KEY) || (mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_9_KEY)) 
                state = 0;
            break;
        case PY_QWERTY:
            if ((mCurrentMode == BaseCommons.IME_MODE.PY_QWERTY) || (mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_QWERTY)) 
                state = 0;
            break;
        case EN_PREDICTION_9_KEY:
            if ((mCurrentMode == BaseCommons.IME_MODE.PY_9_KEY) || (mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_9_KEY)) 
                state = 1;
            break;
        case EN_PREDICTION_QWERTY:
            if ((mCurrentMode == BaseCommons.IME_MODE.PY_QWERTY) || (mCurrentMode == BaseCommons.IME_MODE.EN_PREDICTION_QWERTY)) 
                state = 1;
            break;  
        default:
            break;
        }
        
        if (mCurrentTempState == state || state == -1) 
            return false;
        mCurrentTempState = state;
        return true; 
    }
    
    public BaseCommons.IME_MODE getCurrentIMEMode(){
        return mCurrentMode;
    }
    
    /**
     * Reuses the shared builder, so the returned String is a snapshot while the builder's contents
     * change on the next call.
     */
    public String getMarkedPinyinOfSingleWord(char cand) {
        stringBuilderForMarkedPinyin.setLength(0);
        mSuggest.getHWMarkedPinyinString(cand, false, stringBuilderForMarkedPinyin);
        return stringBuilderForMarkedPinyin.toString();
    }

    public int getInputText(StringBuilder inputText) {
        if(mSuggest != null) {
            return mSuggest.getInputText(inputText);
        }
        return -1;
    }

    public int getSyllableSelectedLength() {
        return ComposingModel.instance().composingInfoExtra().getSelectedLength();
    }

    /**
     * Indexes below the current page offset are always rejected; dictionary type 8 marks a contact
     * word.
     */
    public boolean isContactWord(int index) {
        if (index >= getPageOffset() && mCandsInfo != null
                && mCandsInfo.getCandidateDictType(index).intValue() == 8) {
            return true;
        }
        return false;
    }

    public boolean isCorrectWord(int index) {
        if (index >= getPageOffset() && mCandsInfo != null
                && mCandsInfo.getCandidateCorrectType(index).intValue() > 0) {
            return true;
        }
        return false;
    }

    public boolean isEmojiWord(int index) {
        if (index >= getPageOffset() && mCandsInfo != null) {
            int dictType = mCandsInfo.getCandidateDictType(index);
            CharSequence cand = mCandsInfo.getCandidate(index);
            if ((dictType == 3 || dictType == 26 || dictType == 29) && cand != null
                    && cand.toString().startsWith("\\u")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dictionary types 11 through 14, and 35, count as user words.
     */
    public boolean isUserWord(int index) {
        if (index >= getPageOffset() && mCandsInfo != null) {
            int dictType = mCandsInfo.getCandidateDictType(index);
            if ((11 <= dictType && dictType <= 14) || dictType == 35) {
                return true;
            }
        }
        return false;
    }
    
    public void setSentenceStart() {
        if(mSuggest != null) {
            mSuggest.setSentenceStart();
        }
    }
    
    /**
     * Type 2 is never chosen, because no key code is greater than DELETE_ACCELERATE_AT.
     */
    public boolean cacheBackspaceSequence(int keyCode) {
        int type = keyCode > DELETE_ACCELERATE_AT ? 2 : 1;
        return mDeletedWordCache.cacheMore(type, sBaseInterfaceImplContext);
    }
    
    public void clearBackspaceCache(){
        mDeletedWordCache.resetCache();
    }

    /**
     * Most settings send 1 for true and 0 for false, and a wrong type in Param throws.
     * CN_ASSOCIATION sends -1 for true, and CN_FUZZY passes its Integer through unchanged.
     */
    public void setCoreParameter(BaseCommons.CORE_SETTING_PARAM setting_param ,Object ... Param){ 

        switch (setting_param) {
        case CN_PHONE_CORRECT:
            mSuggest.setParameter(20, ((Boolean)Param[0]).booleanValue() ? 1 : 0);
            break;
        case CN_QWERTY_CORRECT:
            mSuggest.setParameter(19, ((Boolean)Param[0]).booleanValue() ? 1 : 0);
            break;
        case CN_FUZZY:
            mSuggest.setParameter(2, ((Integer)Param[0]).intValue());
            break;
        case CN_CLOUD:
            mSuggest.setParameter(10, ((Boolean)Param[0]).booleanValue() ? 1 : 0);
            break;
        case CN_TRADITIONAL:
            mSuggest.setParameter(6, ((Boolean)Param[0]).booleanValue() ? 1 : 0);
            break;
        case CN_ASSOCIATION:
            Boolean isAssociation = (Boolean) Param[0];
            mSuggest.setParameter(3, isAssociation ? (-1) : 0);
            break;
            
        case CN_CONTEXT_AWARE_ADJUST:
            mSetContextAwareAdjust = (Boolean)Param[0];
            mSuggest.setParameter(17, ((Boolean)Param[0]).booleanValue()? 1: 0);
            break;
        case CN_PHONE_APOSTROPH:
            mSuggest.setParameter(27, ((Boolean)Param[0]).booleanValue()? 1: 0);
            break;  
        case CN_RARE_WORDS_SHOW:
            mSuggest.setParameter(15, ((Boolean)Param[0]).booleanValue()? 1: 0);
            break;
        case SET_SENTENCE_START:
            mSuggest.setParameter(30, ((Boolean)Param[0]).booleanValue()? 1: 0);
            break;
        // Param[0] is the scheme type as a String and Param[1] the mode. Types 1 to 10 turn double
        // input on and re-apply the mode, so pinyin becomes its SP variant. Any other type turns
        // it off without re-applying the mode.
        case CN_DOUBLE_INPUT:
            mDoubleInputType = Integer.parseInt((String)Param[0]);
            IME_MODE mode = (IME_MODE) Param[1];
            if (mDoubleInputType > 0 && mDoubleInputType <= 10) {
                mDoubleInputOn = true;
                setIMEMode(mode);
            } else {
                mDoubleInputOn = false;
            }
            break;
        case EMOJI_ENABLE:
            Boolean isEnable = (Boolean) Param[0];
            mSuggest.setExpressionEmojiEnable(isEnable); 
            break;
        // Also saves the choice under the learn-word preference key, committed at once.
        case WORD_LEARNING:
        	mSuggest.setParameter(50, ((Boolean)Param[0]).booleanValue() ? 1: 0); 
        	setBoolean(sBaseInterfaceImplContext.getString(R.string.pref_learn_word_state_set),  (Boolean)Param[0], true);
            break;
        case EN_ASSOCIATION:
        	mSuggest.setParameter(41, ((Boolean)Param[0]).booleanValue() ? 1: 0);
        	break;
        default:
            break;
        }
    }

    /**
     * Returns -1 when the core is unbound.
     */
    public int setSuperKeyboardState(int state, boolean reset) {
        if (mSuggest != null) {
            return mSuggest.setSuperKeyboardState(state, reset);
        } else {
            return -1;
        }
    }
    
    public void setSearchState(boolean arg0) {
        if (mSuggest != null) {
            mSuggest.setSearchState(arg0);
        }
    }

    public void release() {
    }

}
