/*
 * Fills VoiceInputRevisionManager's two shared lists: first presets from a bundled asset, one
 * correction per line, then user entries parsed from the manager's file. The manager calls run()
 * directly, so loading happens on the caller's thread. A failure reading the asset is printed, and
 * the user file is still read.
 */
package com.dm.ime.input;

import android.content.Context;

import com.dm.ime.input.VoiceInputRevisionManager.VoiceInputRevisionItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VoiceInputRevisionLoader extends Thread{

    public final VoiceInputRevisionManager manager;
    public final Context context;

    public VoiceInputRevisionLoader(VoiceInputRevisionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        final VoiceInputRevisionManager manager = this.manager;
        try {
            // A failure midway keeps the presets added before it.
            manager.presetVoiceInputRevisionItems.clear();

            InputStream is = context.getAssets().open("voiceinputrevision.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;
            // Splits at the last full-width comma because the first group is greedy: "a，b，c" gives
            // source "a，b" and revision "c".
            Pattern pattern = Pattern.compile("^(.+)，(.+)$");
            while ((line = br.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.matches()) {
                    VoiceInputRevisionItem item = new VoiceInputRevisionItem(matcher.group(1), matcher.group(2), true);
                    manager.presetVoiceInputRevisionItems.add(item);
                }
            }
            br.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        final File file = manager.getVoiceInputRevisionFile();
        final ArrayList<VoiceInputRevisionItem> items = manager.voiceInputRevisionItems;
        ArrayList<VoiceInputRevisionItem> reloadingItems = items;
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));

            reloadingItems = VoiceInputRevisionManager.paseVoiceInputRevisionItems(br);

            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Copying matters because reloadingItems otherwise aliases items, and items.clear()
            // would empty both, losing the current entries.
            reloadingItems = new ArrayList<>(items);
        }
        items.clear();
        // A null parse result, meaning no complete entry, leaves the list empty.
        if(reloadingItems != null) {
            items.addAll(reloadingItems);
        }
    }
}
