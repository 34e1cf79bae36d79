package com.dm.ime.data.prefs

import com.dm.ime.R
import com.dm.ime.input.GestureFunction

/**
 * Category of gesture settings; each entry stores one GestureFunction under its key, with the
 * GestureFunction companion passed as the codec.
 */
class GestureFunctions(prefs:AppPrefs):ManagedPreferenceCategory(prefs.sharedPreferences){
      /**
       * Paired by index with funStrs: the item at position i is labelled by funStrs[i], so any
       * addition or reorder must be made in both lists. The trailing numbers are those positions.
       */
      val allGestureFunction = listOf(
        GestureFunction.UNDEFINED,//0
        GestureFunction.COMMIT_CANDIDATE,//1
        GestureFunction.LAST_CANDIDATE_OR_CURSOR,//2
        GestureFunction.NEXT_CANDIDATE_OR_CURSOR,//3
        GestureFunction.CLEAR_CANDIDATE,//4
        GestureFunction.LAST_SENTENCE,//5
        GestureFunction.NEXT_SENTENCE,//6
        GestureFunction.LAST_PARAGRAPH,//7
        GestureFunction.NEXT_PARAGRAPH,//8
        GestureFunction.HEAD_CURSOR,//9
        GestureFunction.END_CURSOR,//10
        GestureFunction.CLEAR_EDITTEXT,//11
        GestureFunction.VOICE_INPUT,//12
        GestureFunction.UNDO,//13
        GestureFunction.PASTE_VERIFICATION,//14
        GestureFunction.COUNT_WORDS,//15
        GestureFunction.RETURN,//16
        GestureFunction.BACKSPACE,//17
        GestureFunction.NEXT_INPUTMETHOD,//18
        GestureFunction.LAST_INPUTMETHOD,//19
        GestureFunction.HIDE_SOFTBOARD,//20
        GestureFunction.SPEAK_INPUT,//21
        GestureFunction.COPY_ALL,//22
        GestureFunction.PASTE,//23
        GestureFunction.FIND,//24
        GestureFunction.REPLACE //25
    )
    /**
     * Labels for allGestureFunction in the same order; a length or order mismatch shows the wrong
     * label next to a choice.
     */
    val funStrs =listOf(
        R.string.gesture_undefined,//0
        R.string.gesture_commit_candidate,//1
        R.string.gesture_last_candidate_or_cursor,//2
        R.string.gesture_next_candidate_or_cursor,//3
        R.string.gesture_clear_candidate,//4
        R.string.gesture_last_sentence,//5
        R.string.gesture_next_sentence,//6
        R.string.gesture_last_paragraph,//7
        R.string.gesture_next_paragraph,//8
        R.string.gesture_head_cursor,//9
        R.string.gesture_end_cursor,//10
        R.string.gesture_clear_edittext,//11
        R.string.gesture_voice_input,//12
        R.string.gesture_undo,//13
        R.string.gesture_paste_verification,//14
        R.string.gesture_count_word,//15
        R.string.gesture_return,//16
        R.string.gesture_delete,//17
        R.string.gesture_next_inputmethod,//18
        R.string.gesture_last_inputmethod,//19
        R.string.gesture_hide_softboard,//20
        R.string.gesture_speak_input,//21
        R.string.copy_all,//22
        R.string.paste,//23
        R.string.find,//24
        R.string.replace  //25
    )

    /**
     * Only the cursor, sentence and paragraph moves are offered for scroll gestures. The trailing
     * numbers are positions in allGestureFunction, not in this list. Kept in step with
     * scrollFunStrs by index.
     */
    val scrollFuns = listOf(
        GestureFunction.UNDEFINED,//0
        GestureFunction.LAST_CANDIDATE_OR_CURSOR,//2
        GestureFunction.NEXT_CANDIDATE_OR_CURSOR,//3
        GestureFunction.LAST_SENTENCE,//5
        GestureFunction.NEXT_SENTENCE,//6
        GestureFunction.LAST_PARAGRAPH,//7
        GestureFunction.NEXT_PARAGRAPH,//8
    )
    /**
     * Labels for scrollFuns, same order and length.
     */
    val scrollFunStrs =listOf(
        R.string.gesture_undefined,//0
        R.string.gesture_last_candidate_or_cursor,//2
        R.string.gesture_next_candidate_or_cursor,//3
        R.string.gesture_last_sentence,//5
        R.string.gesture_next_sentence,//6
        R.string.gesture_last_paragraph,//7
        R.string.gesture_next_paragraph,//8
    )
    /**
     * Arguments are title, stored key, default, codec, values and labels. The default has to be
     * one of the listed values. Renaming the key leaves an earlier saved choice under the old key,
     * so the default applies again.
     */
    val singleTap = list(R.string.gesture_single_tap,"gesture_single_tap",GestureFunction.SPEAK_INPUT,GestureFunction,allGestureFunction,funStrs)
    val doubleTap = list(R.string.gesture_double_tap,"gesture_double_tap",GestureFunction.COMMIT_CANDIDATE,GestureFunction,allGestureFunction, funStrs)
    val flingLeft = list(R.string.gesture_fling_left,"gesture_fling_left",GestureFunction.BACKSPACE,GestureFunction,allGestureFunction,funStrs)
    val flingRight = list(R.string.gesture_fling_right,"gesture_fling_right",GestureFunction.HIDE_SOFTBOARD,GestureFunction,allGestureFunction,funStrs)
    val flingUp = list(R.string.gesture_fling_up,"gesture_fling_up",GestureFunction.LAST_CANDIDATE_OR_CURSOR,GestureFunction,allGestureFunction,funStrs)
    val flingDown = list(R.string.gesture_fling_down,"gesture_fling_down",GestureFunction.NEXT_CANDIDATE_OR_CURSOR,GestureFunction,allGestureFunction,funStrs)


    //双指轻点，默认语音输入
    val doublefingerSingleTap = list(R.string.gesture_doublefinger_single_tap,"gesture_doublefinger_single_tap",GestureFunction.VOICE_INPUT,GestureFunction,allGestureFunction,funStrs)
    /**
     * Two-finger gestures use the full function list, like the one-finger ones.
     */
    val doublefingerDoubleTap = list(R.string.gesture_doublefinger_double_tap,"gesture_doublefinger_double_tap",GestureFunction.RETURN,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingLeft = list(R.string.gesture_doublefinger_fling_left,"gesture_doublefinger_fling_left",GestureFunction.CLEAR_EDITTEXT,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingRight = list(R.string.gesture_doublefinger_fling_right,"gesture_doublefinger_fling_right",GestureFunction.PASTE,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingUp = list(R.string.gesture_doublefinger_fling_up,"gesture_doublefinger_fling_up",GestureFunction.HEAD_CURSOR,GestureFunction,allGestureFunction,funStrs)
    val doublefingerFlingDown = list(R.string.gesture_doublefinger_fling_down,"gesture_doublefinger_fling_down",GestureFunction.END_CURSOR,GestureFunction,allGestureFunction,funStrs)

    //两指滑动事件
    val scrollLeft = list(R.string.gesture_scroll_left,"gesture_scroll_left",GestureFunction.LAST_CANDIDATE_OR_CURSOR,GestureFunction,scrollFuns,scrollFunStrs)

    /**
     * Scroll gestures take their values from scrollFuns, so their defaults must be in that list.
     */
    val scrollRight = list(R.string.gesture_scroll_right,"gesture_scroll_right",GestureFunction.NEXT_CANDIDATE_OR_CURSOR,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * With UNDEFINED as the default, a vertical scroll does nothing until the user picks a
     * function.
     */
    val scrollUp = list(R.string.gesture_scroll_up,"gesture_scroll_up",GestureFunction.UNDEFINED,GestureFunction,scrollFuns,scrollFunStrs)
    val scrollDown = list(R.string.gesture_scroll_down,"gesture_scroll_down",GestureFunction.UNDEFINED,GestureFunction,scrollFuns,scrollFunStrs)
    // 双指两指滑动单独设置
    val doublefingerScrollLeft = list(R.string.gesture_doublefinger_scroll_left,"gesture_doublefinger_scroll_left",GestureFunction.LAST_SENTENCE,GestureFunction,scrollFuns,scrollFunStrs)
    /**
     * Same key rule as the other entries: each key must be unique, or two gestures would share one
     * stored value.
     */
    val doublefingerScrollRight = list(R.string.gesture_doublefinger_scroll_right,"gesture_doublefinger_scroll_right",GestureFunction.NEXT_SENTENCE,GestureFunction,scrollFuns,scrollFunStrs)
    val doublefingerScrollUp = list(R.string.gesture_doublefinger_scroll_up,"gesture_doublefinger_scroll_up",GestureFunction.LAST_PARAGRAPH,GestureFunction,scrollFuns,scrollFunStrs)
    val doublefingerScrollDown = list(R.string.gesture_doublefinger_scroll_down,"gesture_doublefinger_scroll_down",GestureFunction.NEXT_PARAGRAPH,GestureFunction,scrollFuns,scrollFunStrs)

}
