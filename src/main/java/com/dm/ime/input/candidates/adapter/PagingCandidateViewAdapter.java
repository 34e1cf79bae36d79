/*
 * Base for paged candidate lists. PagingDataAdapter diffs the String candidates through
 * diffCallback. offset and each holder's idx are public fields that this class itself never reads.
 */
package com.dm.ime.input.candidates.adapter;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.data.theme.Theme;
import com.dm.ime.input.candidates.CandidateItemUi;

public abstract class PagingCandidateViewAdapter extends PagingDataAdapter<String, PagingCandidateViewAdapter.ViewHolder> {
    /**
     * Identity and contents are both plain string equality, so two equal candidate strings count
     * as the same item.
     */
    public static final DiffUtil.ItemCallback<String> diffCallback = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };
    public int offset;

    @NonNull
    public final Theme theme;

    public PagingCandidateViewAdapter(Theme theme) {
        super(diffCallback);
        this.theme = theme;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CandidateItemUi ui;
        public int idx;

        public ViewHolder(CandidateItemUi ui) {
            super(ui.getRoot());
            this.ui = ui;
            // idx starts at -1 until a caller assigns it.
            this.idx = -1;
        }
    }
}
