/*
 * Supplies the SQL text for reusable statements on the clipboard table. Callers acquire a
 * statement, bind the ? parameters left to right, execute it and release it.
 */
package com.dm.ime.data.clipboard.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Holds the update and delete statements for the clipboard table, chosen by kind.
 */
public final class ClipboardDao_Impl$2 extends SharedSQLiteStatement {
    public final int kind;

    public ClipboardDao_Impl$2(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The two-parameter updates take the new value first and the id second.
                return "UPDATE clipboard SET pinned=? WHERE id=?";
            case 1:
                return "UPDATE clipboard SET text=? WHERE id=?";
            case 2:
                return "UPDATE clipboard SET timestamp=? WHERE id=?";
            case 3:
                // Soft-deletes rows that are unpinned, still live and strictly older than the
                // bound timestamp. For example, binding 1000 flags a row at 999 but not one at
                // 1000, and never a pinned row.
                return "UPDATE clipboard SET DELETED=1 WHERE timestamp<? AND pinned=0 AND deleted=0";
            default:
                // Kind 4 and any other value physically remove the rows already flagged deleted,
                // and the statement takes no parameters.
                return "DELETE FROM clipboard WHERE deleted=1";
        }
    }
}
