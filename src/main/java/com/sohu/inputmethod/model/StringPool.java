/*
 * Recycles StringBuilder and ExtraCandidateInfo objects through two static free lists. The alloc
 * methods take from a pool when it is non-empty and create objects otherwise. The collectGarbage
 * variants put builders and info objects from caller lists back into the pools. initStringPool
 * must run first, because both pools are null until then. The char-buffer helpers read either a
 * leading length char followed by the characters, or characters ending at a zero char.
 */
package com.sohu.inputmethod.model;

import java.util.LinkedList;
import java.util.List;

/**
 * StringBuilder对象管理方法
 * 
 * 通过CharSequence持有引用并使用.
 *
 */
public class StringPool {
    private static final String TAG = "StringPool";
    private static final boolean DEBUG = false;

    private static LinkedList<CharSequence> mStringPool;
    private static LinkedList<ExtraCandidateInfo> mExtraCandidateInfoPool;

    private StringPool() {
        throw new AssertionError("StringPool can not be created!!!");
    }

    public static ExtraCandidateInfo allocExtraCandidateInfo() {
        if (mExtraCandidateInfoPool.size() > 0) {
            // Recycled objects are not reset, so their fields keep their previous values.
            return mExtraCandidateInfoPool.remove();
        }
        return new ExtraCandidateInfo();
    }

    public static StringBuilder allocLstrPysString(char[] buffer, int position, int length) {
        StringBuilder retStringBuilder = null;
        if (length > 0) {
            retStringBuilder = allocString();
            for (int i = 0; i < length; ++i) {
                if (i != (length - 1)) {
                    // Each char is written as its numeric code, with apostrophes between codes.
                    // Chars with values 5 and 12 give "5'12". A length of 0 or less returns null.
                    retStringBuilder.append((int)buffer[position + i]);
                    retStringBuilder.append("'");
                } else {
                    retStringBuilder.append((int)buffer[position + i]);
                }
            }
        }
        return retStringBuilder;
    }

    public static StringBuilder allocLstrPysStringCompact(char[] src, int offset) {
        return allocLstrPysString(src, offset + 1, src[offset]);
    }

    public static StringBuilder allocString() {
        StringBuilder ret = null;
        if (mStringPool.size() > 0) {
            ret = (StringBuilder)mStringPool.remove();
            ret.setLength(0);
        } else {
            ret = new StringBuilder(32);
        }
        return ret;
    }

    public static StringBuilder allocString(char[] src, int offset, int length) {
        StringBuilder ret = null;
        if (length > 0) {
            ret = allocString();
            ret.append(src, offset, length);
        }
        return ret;
    }

    public static StringBuilder allocString(String string) {
        StringBuilder ret = null;
        if (string != null && string.length() > 0) {
            ret = allocString();
            ret.append(string);
        }
        return ret;
    }

    public static StringBuilder allocStringCompact(char[] src, int offset) {
        // With src {3,'a','b','c'} and offset 0, the result is "abc". A count of 0 returns null.
        return allocString(src, offset + 1, (int)src[offset]);
    }

    public static StringBuilder allocStringWide(char[] src, int offset) {
        int length = 0;
        // Scans up to the first zero char, so one must exist at or after offset. A zero at offset
        // itself gives length 0 and a null result.
        while (src[offset + length] != 0)
            ++length;
        return allocString(src, offset, length);
    }

    /**
     * Only the string pool is emptied; pooled ExtraCandidateInfo objects are kept.
     */
    public static void clear() {
        // 清空回收池, 由于池中都是字符串类型, 因此不必调用其free()函数
        mStringPool.clear();
    }

    public static int collectGarbage(List<CharSequence> stringList) {
        int count, i;

        // Only StringBuilder entries are pooled. The return value is still the list's original
        // size, nulls included, because i always ends at 0.
        for (count = i = stringList.size(); i > 0; --i) {
            CharSequence sb = stringList.get(i - 1);
            if (sb != null && sb instanceof StringBuilder) {
                mStringPool.add(sb);
            }
        }
        stringList.clear();

        dumpInfo();

        return count - i;
    }

    public static int collectGarbage(List<CharSequence> stringList, int start, int length) {
        int count = 0;
        // Here length acts as an end index. Repeatedly deleting at start shifts each next item
        // into place. For example, start 1 and length 3 on a list of 4 removes original items 1
        // and 2, and counts those that were StringBuilders.
        if (start < 0 || start >= length || length > stringList.size()) {
            return 0;
        }

        for (int i = start; i < length; ++i) {
            CharSequence sb = stringList.get(start);
            if (sb != null && sb instanceof StringBuilder) {
                mStringPool.add(sb);
                ++count;
            }
            stringList.remove(start);
        }

        dumpInfo();

        return count;
    }

    public static int collectGarbage(List<CharSequence> stringList,
            List<ExtraCandidateInfo> extraCandidateInfoList) {
        int count, i;

        for (count = i = stringList.size(); i > 0; --i) {
            CharSequence sb = stringList.get(i - 1);
            if (sb != null && sb instanceof StringBuilder) {
                mStringPool.add(sb);
            }
        }
        stringList.clear();

        if (extraCandidateInfoList != null) {
            for (i = extraCandidateInfoList.size(); i > 0; --i) {
                ExtraCandidateInfo extraCandidateInfo = extraCandidateInfoList.get(i - 1);
                if (extraCandidateInfo != null) {
                    if (extraCandidateInfo.lstrPys != null
                            && extraCandidateInfo.lstrPys instanceof StringBuilder) {
                        // The pinyin builder is pooled and the field nulled, so the recycled info
                        // object no longer shares it.
                        mStringPool.add(((StringBuilder)extraCandidateInfo.lstrPys));
                    }
                    extraCandidateInfo.lstrPys = null;

                    mExtraCandidateInfoPool.add(extraCandidateInfo);
                }
            }

            extraCandidateInfoList.clear();
        }

        dumpInfo();

        return count - i;
    }

    public static int collectGarbage(List<CharSequence> stringList,
            List<ExtraCandidateInfo> extraCandidateInfoList, int start, int length) {
        int count = 0;
        if (start < 0 || start >= length || length > stringList.size()) {
            return 0;
        }

        for (int i = start; i < length; ++i) {
            CharSequence sb = stringList.get(start);
            if (sb != null && sb instanceof StringBuilder) {
                mStringPool.add(sb);
                ++count;
            }
            stringList.remove(start);

            // The info list is trimmed at the same index as the string list while it still has an
            // entry there. Info objects pooled here keep their lstrPys.
            if (extraCandidateInfoList != null && start < extraCandidateInfoList.size()) {
                ExtraCandidateInfo extraCandidateInfo = extraCandidateInfoList.get(start);
                if (extraCandidateInfo != null) {
                    mExtraCandidateInfoPool.add(extraCandidateInfo);
                }
                extraCandidateInfoList.remove(start);
            }
        }

        dumpInfo();

        return count;
    }

    /**
     * Appends to the caller's builder instead of allocating, using the same length-prefixed layout
     * as allocStringCompact.
     */
    public static void getStringCompact(StringBuilder sb, char[] src, int offset) {
        sb.append(src, offset + 1, (int)src[offset]);
    }

    public static void getStringWide(StringBuilder sb, char[] src, int offset) {
        int length = 0;
        while (src[offset + length] != 0)
            ++length;
        sb.append(src, offset, length);
    }

    public static void initStringPool() {
        mStringPool = new LinkedList<CharSequence>();
        mExtraCandidateInfoPool = new LinkedList<ExtraCandidateInfo>();
    }

    private static void dumpInfo() {
    }
}
