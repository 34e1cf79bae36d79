/*
 * On a click, turns the chosen folder tree and the typed name into a new text document, then hands
 * itself and a display path to the activity's exportToFile.
 */
package com.dm.ime.ui.main.settings

import android.content.DialogInterface
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.EditText
import com.dm.ime.ui.main.settings.voice.VoiceCorrectionActivity

/**
 * Saves the export dialog: creates the named text file in the chosen folder (tree) and has the
 * activity write into it; [uri] is then the new file's.
 */
class SaveExportListener(
    private val activity: VoiceCorrectionActivity,
    private val fileName: EditText,
    var uri: Uri,
    private val kind: Int = 3
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val tree = uri
        // The typed name is trimmed and given ".txt", so " notes " becomes "notes.txt".
        val name = fileName.text.toString().trim() + ".txt"
        try {
            val folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            // If creation returns null or throws, uri keeps the tree, and exportToFile still runs.
            uri = DocumentsContract.createDocument(activity.contentResolver, folder, "text/plain", name) ?: tree
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.exportToFile(this, (tree.path ?: "") + "/" + name)
    }
}
