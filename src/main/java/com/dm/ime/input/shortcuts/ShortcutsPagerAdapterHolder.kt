package com.dm.ime.input.shortcuts

import androidx.recyclerview.widget.RecyclerView

/**
 * Item holder whose item view is the root of the two-row page UI.
 */
class ShortcutsPagerAdapterHolder(val ui: ShortcutsPagerAdapterOnCreateViewHolder1) : RecyclerView.ViewHolder(ui.root)
