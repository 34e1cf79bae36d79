package com.dm.ime.input.inputmethods;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

/**
 * Holder that keeps the InputMethodsUi whose root is the item view.
 */
public final class InputMethodsAdapter$Holder extends RecyclerView$ViewHolder {
    public final InputMethodsUi ui;

    public InputMethodsAdapter$Holder(InputMethodsUi ui) {
        // The item view handed to RecyclerView is the ui's root view.
        super(ui.root);
        this.ui = ui;
    }
}
