/*
 * Exercises voice correction through the UI: the voice settings screen opens
 * VoiceCorrectionActivity, whose add, edit, multi-select and import/export controls change the
 * shared VoiceInputRevisionManager list and its saved file. The manager is a singleton whose list
 * would otherwise carry over between tests, so each test starts from a deleted file and a freshly
 * run loader. The saved format checked here is a sequence of blocks marked 1===, 2=== and 3===,
 * holding the source, the revision and an enabled flag of 1 or 0. Imports read the same format.
 */
package com.dm.ime.ui.main.settings.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.ime.R;
import com.dm.ime.input.VoiceInputRevisionLoader;
import com.dm.ime.input.VoiceInputRevisionManager;
import com.dm.ime.ui.main.settings.SaveExportListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Voice correction: reached from the voice settings; adds, edits, imports and exports revisions. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCorrectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final VoiceInputRevisionManager manager = VoiceInputRevisionManager.INSTANCE;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void freshList() {
        // The singleton needs a context to locate its file. Deleting the file, clearing the list
        // and running the loader on this thread resets the state that every test relies on.
        manager.context = app;
        manager.getVoiceInputRevisionFile().delete();
        manager.voiceInputRevisionItems.clear();
        new VoiceInputRevisionLoader(manager, app).run();
    }

    /**
     * Opens the voice settings and clicks the entry whose title equals the correction label; a
     * NullPointerException follows if none matches. It then checks the started intent and builds
     * the correction activity from it.
     */
    private VoiceCorrectionActivity openFromSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceSettingsFragment settings = new VoiceSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        idle();
        Preference correction = null;
        for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference p = settings.getPreferenceScreen().getPreference(i);
            if ("语音输入修正".contentEquals(p.getTitle())) correction = p;
        }
        correction.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VoiceCorrectionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VoiceCorrectionActivity.class, started).setup().get();
    }

    private static void saveDialog(String src, String dest) {
        // Idles first so the dialog opened by the preceding click is the latest one, then fills in
        // source and revision and confirms.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_src)).setText(src);
        ((EditText) dialog.findViewById(R.id.et_dest)).setText(dest);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String savedFile() throws Exception {
        return new String(Files.readAllBytes(manager.getVoiceInputRevisionFile().toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void settingsOpenTheCorrectionListWhichAddsAndEditsRevisions() throws Exception {
        VoiceCorrectionActivity activity = openFromSettings();
        activity.btnAdd.performClick();
        // Surrounding spaces are trimmed from the source and a new entry is enabled, so the file
        // ends with 3=== followed by 1.
        saveDialog("  有声读物 ", "有声书");
        assertEquals("有声读物", manager.voiceInputRevisionItems.get(0).source);
        assertEquals("1===\n有声读物\n2===\n有声书\n3===\n1", savedFile());

        // the same source is not added twice
        activity.btnAdd.performClick();
        // A second add with the same source leaves a single entry, even though the revision
        // differs.
        saveDialog("有声读物", "别的");
        assertEquals(1, manager.voiceInputRevisionItems.size());

        RecyclerView list = activity.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives the list real bounds, so its
        // first row exists as child 0 for the clicks that follow.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The long click selects the row for multi-select, and btnEditMulti then edits it. The
        // change reaches the file as well as the list.
        list.getChildAt(0).performLongClick();
        activity.btnEditMulti.performClick();
        saveDialog("有声读物", "听书");
        assertEquals("听书", manager.voiceInputRevisionItems.get(0).revision);
        assertTrue(savedFile().contains("听书"));

        // a click outside multi-select turns the entry off
        list.getChildAt(0).performLongClick();
        list.getChildAt(0).performClick();
        assertFalse(manager.voiceInputRevisionItems.get(0).enable);
        assertTrue(savedFile().endsWith("3===\n0"));
    }

    @Test
    public void importsNewEntriesAndExportsTheList() throws Exception {
        VoiceCorrectionActivity activity = openFromSettings();
        activity.btnAdd.performClick();
        saveDialog("甲", "乙");
        File in = new File(app.getCacheDir(), "in.txt");
        // The import file has a leading line before the first marker, one entry whose source 甲
        // already exists, and one new entry for 丙 whose revision spans two lines and whose flag is
        // 0.
        Files.write(in.toPath(), "说明\n1===\n甲\n2===\n乙\n3===\n1\n\n1===\n丙\n2===\n丁\n第二行\n3===\n0".getBytes(StandardCharsets.UTF_8));

        activity.btnImportExport.performClick();
        // Item 1 of the import/export chooser starts a pick for result, and the result is fed back
        // carrying the file's Uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(in)));
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both counts in the confirmation are 1: 甲 is already in the list and 丙 is new.
        assertEquals("有1条重复，1条新增，确定导入吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, manager.voiceInputRevisionItems.size());
        // Only the new entry is added, and it goes first, keeping the line break inside its
        // revision.
        assertEquals("丁\n第二行", manager.voiceInputRevisionItems.get(0).revision);

        File out = new File(app.getCacheDir(), "out.txt");
        EditText name = new EditText(activity);
        name.setText("备份");
        // The export listener is invoked directly with the positive button, as its dialog would
        // do, and writes the list to out.txt. Parsing the file back checks that the order, the
        // disabled flag and the revisions survive.
        new SaveExportListener(activity, name, Uri.fromFile(out), 3).onClick(null, DialogInterface.BUTTON_POSITIVE);
        ArrayList<VoiceInputRevisionManager.VoiceInputRevisionItem> back =
                VoiceInputRevisionManager.paseVoiceInputRevisionItems(new BufferedReader(new FileReader(out)));
        assertEquals(2, back.size());
        assertEquals("丙", back.get(0).source);
        assertFalse(back.get(0).enable);
        assertEquals("乙", back.get(1).revision);
    }

    @Test
    public void loaderReadsPresetsAndKeepsTheListWhenTheFileCannotBeRead() {
        assertFalse(manager.presetVoiceInputRevisionItems.isEmpty());
        manager.voiceInputRevisionItems.add(new VoiceInputRevisionManager.VoiceInputRevisionItem("a", "b", true));
        File file = manager.getVoiceInputRevisionFile();
        // A directory created at the file's path makes the loader's read fail. mkdirs returning
        // true also shows that no file existed there after the setup.
        assertTrue(file.mkdirs());
        try {
            new VoiceInputRevisionLoader(manager, app).run();
            // The failed read leaves the in-memory list as it was, holding the one item added
            // above.
            assertEquals(1, manager.voiceInputRevisionItems.size());
        } finally {
            // Removing the directory lets later tests write the file again.
            file.delete();
        }
    }
}
