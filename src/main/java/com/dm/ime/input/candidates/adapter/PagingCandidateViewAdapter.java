package com.dm.ime.input.candidates.adapter;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;

import com.dm.ime.data.theme.Theme;
import com.dm.ime.input.emoji.EmojisAdapter$Companion$diffCallback$1;

/**
 * Base class for paged candidate lists. All adapters share one static diff callback.
 */
public abstract class PagingCandidateViewAdapter extends PagingDataAdapter {
    public static final EmojisAdapter$Companion$diffCallback$1 diffCallback = new EmojisAdapter$Companion$diffCallback$1(1);
    public int offset;

    @NonNull
    public final Theme theme;

    public PagingCandidateViewAdapter(Theme theme) {
        super(diffCallback);
        this.theme = theme;
    }
}
