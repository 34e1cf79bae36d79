/*
 * Caches the text before the cursor while backspace is pressed repeatedly, so each delete step can
 * be served from memory instead of asking the editor again. cacheMore moves currentIndex back by
 * the step. When the step would pass the start of the cache, it reads up to 100 characters of
 * context before the cursor, blanks emoji and prepends them. getBeforeCursor returns the cache
 * before currentIndex, and getCache returns the cache from it. resetCache clears all state when
 * another key ends the backspace run.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类功能： 连删缓存,充分利用ASH组件缓存获取更多字符结果
 * 类说明： 缓存思路：只在连删状态下使用，第一次取得前面100个字符；往前面增量补充缓存内容（可能会超）
 */

public class BackspaceSequenceCache {
    private static final boolean DEBUG = false;
    private StringBuilder cache;//缓存。存放一些字符，这些字符可能比当前光标多，也可能比当前需要多。
    private int currentIndex;//光标在缓存中的位置
    /**
     * Set once the editor has no more context to give. cacheMore then returns false until
     * resetCache clears it.
     */
    private boolean noMore;
    final int MAXVALIDTIME = 4 * 1000; // 允许复用时间
    private long lastCacheTime = 0;//最后一次放入cache的时间
    final int MAXLENGTHBEFORECURSOR = 100;//光标前最多取多长的字符串

    public BackspaceSequenceCache() {
        cache = new StringBuilder();
        noMore = false;
    }

    /**
     * 将表情字符替换为空格
     */
    private CharSequence filterEmojiString(CharSequence source) {  /// 过滤表情字符串
        String pattern2 = "([\uD83C\uDDE6-\uD83C\uDDFF]{2})|" + ///国旗
                "(([\u00A9-\u00AE]|[\u203C-\u32FF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDD00-\uD83E\uDFFF])\ufe0f?(\uD83C\uDFFC)?)|" +
                "([#-9]\ufe0f?\u20e3)" +
                "|(([\uD83C\uDC00-\uD83C\uDD9A]|[\uD83C\uDE00-\uD83C\uDFFA])\ufe0f?)";

        Matcher m2 = Pattern.compile(pattern2, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(source);
        StringBuffer stringBuilder = new StringBuffer();

        LOGD("source  ==   " + source);
        // Each match, including multi-unit sequences such as a flag pair, collapses to one space,
        // so the result can be shorter than the source.
        while (m2.find()) {
            String s = m2.group();
            LOGD("groupcount==" + m2.groupCount() + " s==" + s);
            m2.appendReplacement(stringBuilder, " ");
        }
        m2.appendTail(stringBuilder);
        LOGD("stringBuilder  ==   " + stringBuilder);
        return stringBuilder;
    }

    private  boolean hasValidCache() {
        // getCache is empty both when the cache has expired and when currentIndex has reached the
        // end, so either case counts as no cache.
        return !TextUtils.isEmpty(getCache())  ;


    }

    private boolean isCacheValid() {
        return System.currentTimeMillis() - lastCacheTime < MAXVALIDTIME;
    }

    /**
     * 传入step,组件插入缓存，既从头部追加一些内容
     * @param step
     * @return 缓存内容是否发生变化
     *
     */
    public boolean cacheMore(int step, Context context) {
        LOGD("1.cacheMore step=" + step + " cache=" + cache + " currentIndex=" + currentIndex + " noMore=" + noMore
                + " isCacheValid=" + isCacheValid());
        BaseInterfaceImpl baseInterface = BaseInterfaceImpl.getInstance(context);
        if (baseInterface == null) {
            resetCache();
            return false;
        }
        if (!hasValidCache()) {
            resetCache();
        }
        // The timestamp is refreshed on every call, even when noMore returns early, so a run of
        // presses keeps the cache alive past the 4 second window.
        lastCacheTime = System.currentTimeMillis();
        if (noMore)
            return false;

        // Snapshot from the current position, compared at the end to report whether this call
        // changed anything.
        String preCache = cache.substring(currentIndex);
        // Example: empty cache, step 1, editor gives 30 characters; currentIndex becomes 30 and
        // then 29, and the cache from 29 holds the last character.
        if (currentIndex < step) {
            CharSequence aboveContext = baseInterface.getAboveContext(
                    100);
            LOGD("2.cacheMore aboveContext=" + aboveContext);
            if (TextUtils.isEmpty(aboveContext)) {
                currentIndex = 0; // 需要从头开始
                noMore = true;
                return false;
            }
            aboveContext = filterEmojiString(aboveContext);
            // The cache before currentIndex is dropped and replaced by the freshly read context,
            // so only the part at and after currentIndex carries over.
            cache.delete(0, currentIndex); // 清空相关位置之前的cache
            cache.insert(0, aboveContext); // 将相关aboveContext塞入cache
            currentIndex = aboveContext.length();
            // If the new context is shorter than the step, the index is clamped to 0 and no
            // further reads are tried.
            if (currentIndex < step) {
                currentIndex = 0; // 需要从头开始
                noMore = true;
            } else
                currentIndex -= step;
        } else {
            currentIndex -= step;
        }

        String nowCache = cache.substring(currentIndex);
        LOGD("3.cacheMore step=" + step + " cache=" + cache + " currentIndex=" + currentIndex + " noMore=" + noMore
                + " preCache=" +preCache+ " nowCache="+nowCache +" before=="+getBeforeCursor());

        return !TextUtils.equals(preCache,nowCache);
    }

    /**
     * 返回光标前面的字符串，从缓存中读取
     * @return
     */
    public String getBeforeCursor() {
        // Uses currentIndex without checking expiry, unlike getCache.
        return cache.substring(0, currentIndex);
    }


    /**
     * 返回从光标位置开始的缓存内容，缓存过期时返回空串
     */
    public String getCache() {
        return isCacheValid() ? cache.substring(currentIndex) : "";
    }

    /**
     * 重置缓存，当其它按键打断连删时调用
     *
     */
    public void resetCache() {
        LOGD("0.resetCache");
        cache.setLength(0);
        currentIndex = 0;
        noMore = false;
        lastCacheTime = 0;
    }

    private void LOGD(String msg) {
    }
}
