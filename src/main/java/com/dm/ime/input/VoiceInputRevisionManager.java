/*
 * Keeps process-wide voice-correction state in two public mutable lists, filled synchronously by
 * VoiceInputRevisionLoader while the singleton is built. User entries round-trip through a
 * marker-based text format: paseVoiceInputRevisionItems reads it, and save and backup write the
 * same entry blocks. Backup also adds a Chinese instructions header, which the parser skips
 * because it comes before the first marker.
 */
package com.dm.ime.input;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The voice-correction list: the user's entries (filesDir/voiceInputRevision.txt) and the preset
 * ones (assets), read once when first used. save only logs its errors.
 */
public final class VoiceInputRevisionManager {


    /**
     * Set in the constructor from the application context; getVoiceInputRevisionFile resolves
     * paths against it.
     */
    public Context context;
    public final ArrayList<VoiceInputRevisionItem> presetVoiceInputRevisionItems = new ArrayList<>();

    /**
     * The user's entries; the loader replaces the contents in place, so references held elsewhere
     * keep pointing at the live list.
     */
    public final ArrayList<VoiceInputRevisionItem> voiceInputRevisionItems = new ArrayList<>();


    public static final VoiceInputRevisionManager INSTANCE = new VoiceInputRevisionManager();

    private VoiceInputRevisionManager() {
        context = splitties.init.AppCtxKt.getAppCtx();
        // run() executes on this thread, so both lists are filled before INSTANCE is assigned.
        new VoiceInputRevisionLoader(this, context).run();
    }


    // Each entry: "1===" then source lines, "2===" then revision lines, "3===" then 1/0 enabled flag.
    public static ArrayList<VoiceInputRevisionItem> paseVoiceInputRevisionItems(BufferedReader br) throws IOException {
        // Stays null until the first complete entry, so input with no valid entry returns null,
        // not an empty list.
        ArrayList<VoiceInputRevisionItem> items = null;

        String line;
        // A value of -1 means outside an entry, so lines there, such as backup's header or blank
        // separators, are ignored.
        int section = -1;

        StringBuilder source = null;
        StringBuilder revision = null;

        while ((line = br.readLine()) != null) {

            // Markers match whole lines only, so a content line equal to "1===", "2===" or "3==="
            // cannot be stored.
            switch (line) {
                case "1===":
                    source = new StringBuilder();
                    revision = new StringBuilder();
                    section = 0;
                    break;
                case "2===":
                    section = 1;
                    break;
                case "3===":
                    section = 2;
                    break;
                default:
                    switch (section) {
                        case 0:
                            // Lines are joined by newlines only once text exists, so a source's
                            // leading empty lines are dropped but inner and trailing ones are
                            // kept.
                            if (source.length() > 0) {
                                source.append("\n");
                            }
                            source.append(line);
                            break;
                        case 1:
                            // revision is null only when "2===" comes before any "1===", and its
                            // lines are then discarded.
                            if (revision != null) {
                                if (revision.length() > 0) {
                                    revision.append("\n");
                                }
                                revision.append(line);
                            }
                            break;
                        case 2:
                            try {
                                // Only exactly 1 enables; "0" or "2" give false. A non-number
                                // throws before section resets, so the next line is tried as the
                                // flag.
                                boolean enabled = Integer.parseInt(line) == 1;
                                section = -1;
                                // An entry with an empty source or revision is dropped, and one
                                // with no flag line before end of input is never added.
                                if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(revision)) {
                                    if (items == null) {
                                        items = new ArrayList<>();
                                    }
                                    VoiceInputRevisionItem item = new VoiceInputRevisionItem(
                                            source.toString(), revision.toString(), enabled);
                                    items.add(item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                    break;
            }
        }

        return items;
    }


    /**
     * Writes the header and then every user entry, separated by a blank line that the parser
     * skips, with no final newline. It closes bw, so the caller gives up that writer.
     */
    public final void backup(BufferedWriter bw) throws IOException {

        bw.append("语音输入修正编辑说明：\n" +
                "1、语音输入修正的替换内容支持多行文本、空格及 Emoji 表情。\n" +
                "2、每条修正内容最多支持 5000 个汉字，修正条目数量无限制。\n" +
                "3、除用于纠正常见的输入错误外，语音输入修正还可快速输入常用内容，例如手机号、邮箱、地址、短文本等，可按需灵活设置。\n" +
                "4、手动编辑语音输入修正的格式如下：\n" +
                "数字1加三个等于号，换行后填写要修正的内容；\n" +
                "数字2加三个等于号，换行后填写用于修正的内容，支持多行；\n" +
                "数字3加三个等于号，换行后填写数字1表示启用本条修正，填写数字0表示停用本条修正。\n" +
                "好啦，请在下方书写编辑你的语音输入修正吧！\n");

        final ArrayList<VoiceInputRevisionItem> items = voiceInputRevisionItems;
        for (int i = 0; i < items.size(); i++) {
            VoiceInputRevisionItem item = items.get(i);
            if (i > 0) bw.append("\n");
            bw.append("1===").append("\n");
            bw.append(item.source).append("\n");
            bw.append("2===").append("\n");
            bw.append(item.revision).append("\n");
            bw.append("3===").append("\n");
            bw.append(item.enable ? "1" : "0");
        }

        bw.flush();
        bw.close();
    }

    public final File getVoiceInputRevisionFile() {
        return new File(context.getFilesDir(), "voiceInputRevision.txt");
    }

    /**
     * Writes the same entry blocks as backup without the header, replacing the whole file so it
     * mirrors the in-memory list.
     */
    public final void save() {
        try {
            File file = getVoiceInputRevisionFile();
            file.delete();
            FileWriter fw = new FileWriter(file);

            final ArrayList<VoiceInputRevisionItem> items = voiceInputRevisionItems;
            for (int i = 0; i < items.size(); i++) {
                VoiceInputRevisionItem item = items.get(i);
                if (i > 0) {
                    fw.append("\n");
                }
                fw.append("1===").append("\n");
                fw.append(item.source).append("\n");
                fw.append("2===").append("\n");
                fw.append(item.revision).append("\n");
                fw.append("3===").append("\n");
                fw.append(item.enable ? "1" : "0");
            }

            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One correction, mutable in place; disabled entries are still kept, saved and backed up with
     * flag 0.
     */
    public static final class VoiceInputRevisionItem {
        public String source;
        public String revision;
        public boolean enable;

        public VoiceInputRevisionItem(String source, String revision, boolean enable) {
            this.source = source;
            this.revision = revision;
            this.enable = enable;
        }
    }
}
