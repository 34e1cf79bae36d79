/*
 * Dialog showing a dictionary's name, category, size, entry count and example. It takes either a
 * ready DictShowInfo or a file that it reads through the IME engine. For a file, the engine fills
 * a fixed char buffer and returns the entry count. The buffer is cut at its first NUL and split
 * into length-prefixed items that fill DictShowInfo. The shown DictShowInfo is kept in
 * mDictShowInfo, and the left and right button listeners receive it when clicked.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sohu.inputmethod.sogou.HomeDownloadedDictTab.DecodeUtils;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 类功能： 显示词库基本信息的对话框
 */
public class DictInfoDialog extends SogouDialog {
    public interface OnButtonClickListener {
        void onClick(DictShowInfo info);
    }

    public static class DictShowInfo {
        public String name;//名字
        public String category;//类别
        public String count;//条数
        public String size;//大小（千字节）
        public String example;//摘要。
        public int position;
    }

    private static final boolean DEBUG = false;
    private static final String TAG = "DictInfoDialog";

    private Context mAppContext;

    private DictShowInfo mDictShowInfo;

    private OnButtonClickListener mLeftButtonClickListener;
    private OnButtonClickListener mRightButtonClickListener;

    public DictInfoDialog(Context context) {
        super(context);
        mAppContext = context;
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * 通过引擎读取通用词库的信息串，sum[0]返回词条总数
     */
    private String getNormalDictInfo(String path, int[] sum) {
        LOGD("[[getCellInfo]] source = " + path);
        String info = null;
        // Zero-filled so that the copy below can stop at the first NUL the engine leaves.
        char[] scelInfo = new char[2600];
        byte[] bPath = DecodeUtils.properPath(path);
        for (int i = 0; i < 2600; i++) {
            scelInfo[i] = '\0';
        }
        // The engine's return value is the entry count, passed back through the one-element array
        // because the method returns the info string.
        sum[0] = IMEInterface.getInstance(mAppContext).getScelInfo(bPath, scelInfo);
        LOGD(" total size = " + sum[0]);
        StringBuilder infoSB = new StringBuilder();
        for (int i = 0; i < 2600; i++) {
            if (scelInfo[i] == '\0')
                break;
            infoSB.append(scelInfo[i]);
        }
        info = infoSB.toString();
        LOGD("[[getCellInfo]] info = " + info);
        return info;
    }

    /*
     * 解析通用词库的info信息，获得title，分类，摘要
     */
    private ArrayList<String> getNormalDictParsedInfo(String info) {

        ArrayList<String> data = new ArrayList<String>();

        if (info != null && info.length() > 0) {
            StringBuilder infoSB = new StringBuilder(info);
            int end = infoSB.length();
            for (int i = 0; i < end;) {
                if (infoSB.charAt(i) != '\0') {
                    String itemStr = infoSB.substring(i + 1, Math.min(end, i + infoSB.charAt(i) + 1));
                    data.add(itemStr);
                    i += infoSB.charAt(i) + 1;
                }
            }
        }

        return data;
    }

    /**
     * 读取通用词库的外部可显示信息
     *
     * @param dictPath
     * @param fileName
     * @return
     */
    private DictShowInfo readNormalDictShowInfo(String dictPath, String fileName) {
        String finalPath = dictPath + fileName;
        int[] sum = new int[1];
        File file = new File(finalPath);
        long length = 0;
        // Integer division, so 2560 bytes shows as "2K". A missing file gives "0K", and the engine
        // is still called.
        if (file.exists())
            length = file.length() / 1024;
        String normalDictInfo = getNormalDictInfo(finalPath, sum);
        int size;
        ArrayList<String> data = getNormalDictParsedInfo(normalDictInfo);
        DictShowInfo dictShowInfo = new DictShowInfo();

        size = data.size();
        // Item 0 is the name, item 1 the category and item 3 the example; item 2 is not shown.
        dictShowInfo.name = size > 0 ? data.get(0) : null;
        dictShowInfo.category = size > 2 ? data.get(1) : null;
        dictShowInfo.example = size > 3 ? data.get(3) : null;
        dictShowInfo.size = length + "K";
        dictShowInfo.count = sum[0] + "";

        // Placeholder; showDictInfo overwrites position with its own argument.
        dictShowInfo.position = 1;
        return dictShowInfo;
    }

    public void setButtonLeftText(int resId, OnButtonClickListener listener) {
        super.setButtonLeftText(resId);
        mLeftButtonClickListener = listener;
        if (listener != null)
            setOnClickButtonLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mDictShowInfo at click time, so the listener gets whatever info was
                    // shown last, not the info present when the button was set.
                    mLeftButtonClickListener.onClick(mDictShowInfo);
                }
            });
        else
            setOnClickButtonLeftListener(null);
    }

    public void setButtonRightText(int resId, OnButtonClickListener listener) {
        super.setButtonRightText(resId);
        mRightButtonClickListener = listener;
        if (listener != null)
            setOnClickButtonRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRightButtonClickListener.onClick(mDictShowInfo);
                }
            });
        else
            setOnClickButtonRightListener(null);
    }

    /**
     * 入口1.展示本地dictinfo
     * @param position
     * @param dictPath
     * @param fileName
     */
    public void showDictInfo(int position, String dictPath, String fileName) {
        mDictShowInfo = readNormalDictShowInfo(dictPath, fileName);
        showDictInfo(position, mDictShowInfo);
    }

    /**
     * 入口2.显示传入的词库信息
     */
    public void showDictInfo(int position, DictShowInfo dictShowInfo) {
        // The passed object is kept and its position field is changed in place, so it must not be
        // null.
        mDictShowInfo = dictShowInfo;
        mDictShowInfo.position = position;
        setTitle(mDictShowInfo.name);
        setContentText(getDiagContentText(mDictShowInfo));
        setHomeStyle();
        setWindowParam();
        show();
    }

    /**
     * 拼接对话框的正文：类别、大小、条数、示例
     */
    private String getDiagContentText(DictShowInfo dictShowInfo) {
        if (dictShowInfo == null)
            return null;
        StringBuilder dlgSB = new StringBuilder();
        if (!TextUtils.isEmpty(dictShowInfo.category)) {
            dlgSB.append(getContext().getString(R.string.title_cell_category));
            dlgSB.append(dictShowInfo.category);
            dlgSB.append('\n');
        }
        if (!TextUtils.isEmpty(dictShowInfo.size)) {
            dlgSB.append(getContext().getString(R.string.title_cell_length));
            dlgSB.append(dictShowInfo.size);
            dlgSB.append("\n");
        }
        if (!TextUtils.isEmpty(dictShowInfo.count)) {
            dlgSB.append(getContext().getString(R.string.title_cell_size));
            dlgSB.append(dictShowInfo.count);
            dlgSB.append('\n');
        }
        // The example label is always appended, even with no example, so the text always ends with
        // it.
        if (!TextUtils.isEmpty(dictShowInfo.example)) {
            String example = dictShowInfo.example.replaceAll("\r", "");
            dlgSB.append(getContext().getString(R.string.title_cell_example));
            dlgSB.append(example);
        } else
            dlgSB.append(getContext().getString(R.string.title_cell_example));

        return dlgSB.toString();
    }

    private void LOGD(String msg) {
    }
}
