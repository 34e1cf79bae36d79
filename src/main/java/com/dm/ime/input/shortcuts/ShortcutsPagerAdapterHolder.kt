/*
 * Wraps a page UI so its root is the ViewHolder's item view.
 */
package com.dm.ime.input.shortcuts

import androidx.recyclerview.widget.RecyclerView

class ShortcutsPagerAdapterHolder(val ui: ShortcutsPagerAdapterUi) : RecyclerView.ViewHolder(ui.root)
