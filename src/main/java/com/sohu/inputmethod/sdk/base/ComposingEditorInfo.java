/*
 * A process-wide single instance mirrors the composing text's length. It builds a per-position
 * table of allowed cursor stops from the engine's flags in ComposingModel. The cursor itself is
 * read and written straight through ComposingModel and has no field here. updateInfo must run
 * after each composing change so the table matches the text.
 */
package com.sohu.inputmethod.sdk.base;

import com.sohu.inputmethod.model.ComposingInfo;
import com.sohu.inputmethod.model.ComposingModel;

/**
 * The composing editor: the composing text with a cursor that stops only where the engine's cursor
 * flags allow it.
 */
public class ComposingEditorInfo {
    private static ComposingEditorInfo sInstance;

    /**
     * Before the first updateInfo, this holds one false entry.
     */
    private boolean[] mCursorFlags = new boolean[1];
    private int mComposingLength;
    private boolean mInEditor;

    public static synchronized ComposingEditorInfo getInstance() {
        if (sInstance == null) {
            sInstance = new ComposingEditorInfo();
        }
        return sInstance;
    }

    public void preEnterComposingEditor() {
        mInEditor = true;
    }

    public void postExitComposingEditor() {
        mInEditor = false;
    }

    /** Takes the composing length and the cursor stops (one per position, 0..length). */
    public void updateInfo(ComposingInfo info) {
        mComposingLength = info.composingText().length();
        char[] flags = ComposingModel.instance().composingInfoExtra().getCursorFlags();
        mCursorFlags = new boolean[mComposingLength + 1];
        for (int i = 0; i <= mComposingLength; i++) {
            // Both ends are always stops; an inner position stops only where the engine's flag is
            // nonzero, and flags shorter than the text leave the remaining positions closed.
            // Example: length 3 with flags {0,1,0} gives {true,true,false,true}.
            mCursorFlags[i] = i == 0 || i == mComposingLength || (flags != null && i < flags.length && flags[i] != 0);
        }
    }

    /**
     * Returns the array itself; updateInfo replaces it rather than changing it, so a reference
     * kept by a caller keeps the old table.
     */
    public boolean[] getCursorFlags() {
        return mCursorFlags;
    }

    public void setCursor(int cursor) {
        ComposingModel.instance().composingInfoExtra().setCursor(cursor);
    }

    public int getCursor() {
        return ComposingModel.instance().composingInfoExtra().getCursor();
    }

    public int getComposingLength() {
        return mComposingLength;
    }
}
