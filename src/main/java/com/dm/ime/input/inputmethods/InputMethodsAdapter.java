/*
 * Container for the ViewHolder of the input methods' list, which ties each item view to the
 * InputMethodsUi that built it.
 */
package com.dm.ime.input.inputmethods;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The input methods' list holds its items in these holders.
 */
public final class InputMethodsAdapter {

    /**
     * Holder that keeps the InputMethodsUi whose root is the item view.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final InputMethodsUi ui;

        public Holder(InputMethodsUi ui) {
            // The item view handed to RecyclerView is the ui's root view.
            super(ui.getRoot());
            this.ui = ui;
        }
    }
}
