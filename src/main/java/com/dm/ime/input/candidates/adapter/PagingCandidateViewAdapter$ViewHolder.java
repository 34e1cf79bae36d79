package com.dm.ime.input.candidates.adapter;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.dm.ime.input.candidates.CandidateItemUi;

public final class PagingCandidateViewAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final CandidateItemUi ui;
    public int idx;

    public PagingCandidateViewAdapter$ViewHolder(CandidateItemUi ui) {
        super(ui.getRoot_2());
        this.ui = ui;
        // -1 marks a holder that is not yet bound to any candidate index.
        this.idx = -1;
    }
}
