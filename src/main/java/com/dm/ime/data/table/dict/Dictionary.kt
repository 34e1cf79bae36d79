/*
 * Only a holder for its nested Type enum; it has no members of its own.
 */
package com.dm.ime.data.table.dict

/** Dictionary file kinds, as AppUtil.fromFileName tells them by name. */
abstract class Dictionary {
    enum class Type { LibIME, Text }
}
