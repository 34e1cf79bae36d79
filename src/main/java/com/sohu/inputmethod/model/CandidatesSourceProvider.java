/*
 * Provides five stateless CandidatesSource implementations, each kept as one shared static
 * instance, that route list edits to the input engine and the string pool. Every engine call looks
 * up the IMEInterface instance for BaseInterfaceImpl.sBaseInterfaceImplContext at call time and
 * passes the caller's lists straight through, so the engine fills or restores them in place. Only
 * the word source grows the lists at the head or tail; the others return 0 there. Every remove
 * delegates to StringPool.collectGarbage over the given range.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.List;

class CandidatesSourceProvider {

    public CandidatesSourceProvider() {
    }

    /**
     * Code source: insert first passes both lists to StringPool.collectGarbage and then appends
     * code candidates from the offset; restore does nothing.
     */
    public static class CandidateCodeSource implements CandidatesInfo.CandidatesSource {

        /**
         * Only the enclosing class can construct it, and the shown code creates exactly one
         * instance.
         */
        private CandidateCodeSource() {
        }

        @Override
        public int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            // Head and tail growth return 0 without touching the lists.
            return 0;
        }

        @Override
        public int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset) {
            // The pool step runs before the engine appends. The stroke source does the same; the
            // digit, special and word sources skip it.
            StringPool.collectGarbage(candidates, extraCands);
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .appendCandidateCodes(candidates, offset);
        }

        @Override
        public int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int from, int num) {
            return StringPool.collectGarbage(candidates, extraCands, from, num);
        }

        @Override
        public void restore(List<CharSequence> candidates, int index, int num) {

        }

    }

    /**
     * Digit source: insert appends digit candidates without the pool step, and restore hands the
     * list range back to the engine's restoreSourceState.
     */
    public static class CandidateDigitSource implements CandidatesInfo.CandidatesSource {

        private CandidateDigitSource() {
        }

        @Override
        public int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset) {
            // Only the candidate list reaches the engine here; extraCands and commitLen are not
            // passed on.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .appendCandidateDigits(candidates, offset);
        }

        @Override
        public int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int from, int num) {
            return StringPool.collectGarbage(candidates, extraCands, from, num);
        }

        @Override
        public void restore(List<CharSequence> candidates, int index, int num) {
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .restoreSourceState(candidates, index, num);
        }

    }

    /**
     * Special source: insert appends special words and passes extraCands as well as candidates;
     * restore does nothing.
     */
    public static class CandidateSpecialSource implements CandidatesInfo.CandidatesSource {

        private CandidateSpecialSource() {
        }

        @Override
        public int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset) {
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .appendSpecialCandidateWords(candidates, extraCands, offset);
        }

        @Override
        public int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int from, int num) {
            return StringPool.collectGarbage(candidates, extraCands, from, num);
        }

        @Override
        public void restore(List<CharSequence> candidates, int index, int num) {

        }

    }

    /**
     * Stroke source: built like the code source but appends stroke candidates, and unlike it,
     * restores through the engine.
     */
    public static class CandidateStrokeSource implements CandidatesInfo.CandidatesSource {

        private CandidateStrokeSource() {
        }

        @Override
        public int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return 0;
        }

        @Override
        public int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset) {
            StringPool.collectGarbage(candidates, extraCands);
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .appendCandidateStroke(candidates, offset);
        }

        @Override
        public int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int from, int num) {
            return StringPool.collectGarbage(candidates, extraCands, from, num);
        }

        @Override
        public void restore(List<CharSequence> candidates, int index, int num) {
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .restoreSourceState(candidates, index, num);
        }

    }

    /**
     * Word source: the only source whose addHead and addTail do work, mapping them to the engine's
     * page-up and page-down handlers.
     */
    public static class CandidateWordSource implements CandidatesInfo.CandidatesSource {

        private CandidateWordSource() {
        }

        @Override
        public int addHead(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            // Extends the lists from the offset through handlePageUp and returns the engine's
            // result unchanged.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .handlePageUp(candidates, extraCands, offset);
        }

        @Override
        public int addTail(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int offset) {
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .handlePageDown(candidates, extraCands, offset);
        }

        @Override
        public int insert(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int commitLen, int offset) {
            // Appends words together with their extra info, starting from the offset.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .appendCandidateWords(candidates, extraCands, offset);
        }

        @Override
        public int remove(List<CharSequence> candidates, List<ExtraCandidateInfo> extraCands, int from, int num) {
            // The same range removal as every other source: from is the first list index and num
            // is the count, both passed on unchanged.
            return StringPool.collectGarbage(candidates, extraCands, from, num);
        }

        @Override
        public void restore(List<CharSequence> candidates, int index, int num) {
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext)
                    .restoreSourceState(candidates, index, num);
        }

    }

    /**
     * Shared instances that CandidatesPresenter's apply methods pick up. The sources keep no
     * fields, so one instance can serve any number of info objects.
     */
    static CandidatesInfo.CandidatesSource wordSource    = new CandidateWordSource();

    static CandidatesInfo.CandidatesSource digitSource   = new CandidateDigitSource();

    static CandidatesInfo.CandidatesSource specialSource = new CandidateSpecialSource();

    static CandidatesInfo.CandidatesSource codeSource    = new CandidateCodeSource();

    static CandidatesInfo.CandidatesSource strokeSource  = new CandidateStrokeSource();

}
