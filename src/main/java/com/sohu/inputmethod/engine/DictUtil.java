/*
 * Keeps two views of downloadable dictionaries in step: the ".scel" files actually on disk under
 * the cell and hot-cell (LBS) directories, and the ";"-joined name lists stored in SettingManager.
 * The getDownloaded methods scan a directory and strip the extension. The getUseful methods
 * intersect those names with the stored list, so a name counts only if it is both recorded and
 * present as a file. The add, delete, set and cover-old-version methods read the stored LBS list
 * as a whole string, change it and write the whole string back. downloadDictFile reuses a queued
 * or paused BackgroundService request for a URL before creating a new controller, and
 * deleteOldVersionDict removes a fixed set of legacy .bin files.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.DictFileDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

public class DictUtil {

	private static final String TAG = "DictUtil";

	private static final boolean DEBUG = false;
	/**
	 * Separator between names in the stored cell and LBS strings; every split and join in this
	 * class uses it, and since String.split takes a regex this relies on ';' having no regex
	 * meaning.
	 */
	public static final String CELL_INSTALLED_SPLITED = ";";
	public static final int DICT_TYPE_CELL_DICT = 1;
    public static final int DICT_TYPE_LBS_DICT = 2;
    public static final int DICT_STATUS_NEED_DOWNLOAD = 1;
    public static final int DICT_STATUS_DOWNLOADING = 2;
    public static final int DICT_STATUS_DOWNLOADED = 3;
    public static final int PROGRESS_REFRESH_GAP = 10 * 1000;
    /**
     * Exact, case-sensitive file names that deleteOldVersionDict removes from CELL_BIN_PATH; any
     * other .bin file there is left alone.
     */
    public static final String[] OLD_VERSION_DICT = {
        "sgim_ndata.bin","sgim_smile.bin","sgim_sw_sys.bin",
        "sgim_tb.bin","sgim_ui.bin","sys_en.bin","trid.bin",
        "trid_to_sim.bin","rand.bin", "sgim_splt.bin","sgim_pred.bin",
        "sgim_bigram.bin", "sgim_cagram.bin","sgim_sw_ts.bin","sgim_um.bin",
        "sgim_asso_trigger.bin","sgim_tam.bin","sgim_abg.bin","sgim_shw.bin",
        "sgim_zly.bin","sgim_uc.bin", "sgim_ucd.bin","sgim_bc.bin",
        "sgim_bcd.bin","sgim_wb.bin","sgim_bsa.bin","sgim_aa.bin","sgim_em.bin"
        };
	
	public static HashMap<String, String> getDownloadedCellDictMap(Context context){

//The file path is exactly the path to save the dict file.
		if(Environment.CELL_DICT_PATH == null){
			Environment.initInstance(context);
		}
		File cellDictPath = new File(Environment.CELL_DICT_PATH);		
		// A missing path or a plain file gives null rather than an empty map, so callers must
		// check for null.
		if(cellDictPath.exists() && cellDictPath.isDirectory()){
			final HashMap<String, String> downloadedMap = new HashMap<String, String>();
			   
			cellDictPath.list(new FilenameFilter() {//collects the names of the downloaded .scel files into the map
	            public boolean accept(File dir, String filename) {

	                if(null != filename && filename.endsWith(".scel")){
	                    // Key and value are both the bare name, e.g. "city.scel" becomes "city";
	                    // the map is used as a set, and it is filled as a side effect because the
	                    // array that list() returns is discarded.
	                    String sortTemp = filename.substring(0,
	                    		filename.lastIndexOf(".scel"));
	                    downloadedMap.put(sortTemp, sortTemp);
	                    return true;
	                }
	                return false;
	            }
			});
			return downloadedMap;
		}else{
			return null;
		}
	}
	
	/**
	 * 从硬盘中获取已经下载好的地区字典名list
	 * @param context
	 * @return
	 */
	public static ArrayList<String> getDownloadedLBSDictList(Context context){
		
		if(Environment.HOT_CELL_DICT_PATH == null){
			Environment.initInstance(context);
		}
		// Unlike getDownloadedLBSDictMap this never returns null: a missing directory, or a path
		// that is not a directory, yields an empty list.
		final ArrayList<String> downloadedList = new ArrayList<String>();
		
		File lbsPath = new File(Environment.HOT_CELL_DICT_PATH);
		if(!lbsPath.exists()){
			return downloadedList;
		}
		
		lbsPath.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                
                // Files whose names contain privilege_dict or start with hotcell_dict are left out
                // of the region dictionary names.
                if(null != filename && filename.endsWith(".scel") && !filename.contains("privilege_dict") && !filename.startsWith("hotcell_dict")){
                	downloadedList.add(filename.substring(0,
                			filename.lastIndexOf(".scel")));
                    // Names are gathered as a side effect; returning false keeps the array from
                    // list() empty, and that array is ignored anyway.
                    return false;
                }
                return false;
            }
		});
		
		return downloadedList;
	}

	
	/**
	 * 从硬盘中获取已经下载好的地区字典名
	 * @param context
	 * @return
	 */
	public static HashMap<String, String> getDownloadedLBSDictMap(Context context){
		
		if(Environment.HOT_CELL_DICT_PATH == null){
			Environment.initInstance(context);
		}
		
		File lbsPath = new File(Environment.HOT_CELL_DICT_PATH);
		// Same filter as getDownloadedLBSDictList, but here a missing directory gives null instead
		// of an empty result.
		if(lbsPath.exists() && lbsPath.isDirectory()){
			final HashMap<String, String> downloadedMap = new HashMap<String, String>();
			lbsPath.list(new FilenameFilter() {

	            public boolean accept(File dir, String filename) {
	                
	                if(null != filename && filename.endsWith(".scel") && !filename.contains("privilege_dict") && !filename.startsWith("hotcell_dict")){
	                	String sortTemp = filename.substring(0,
	                			filename.lastIndexOf(".scel"));
	                    downloadedMap.put(sortTemp, sortTemp);
	                    return true;
	                }
	                return false;
	            }
			});
			return downloadedMap;
		}else{
			return null;
		}
	}	
	
	/**
	 * 获取当前配置文件中的lbs字典名列表
	 * @param context
	 * @return
	 */
    public static ArrayList<String> getInstalledLBSDictList(Context context) {
        ArrayList<String> installedLBSDictList = new ArrayList<String>();
        String installedLBSDictItem = SettingManager.getInstance(context).getInstalledLBSDict();
        
        if (!TextUtils.isEmpty(installedLBSDictItem)){
            // Stored names have no extension, so ".scel" is added to match file names: "a;b" gives
            // [a.scel, b.scel]. A null or empty setting gives an empty list.
            String[] installedLBSDictArray = installedLBSDictItem.split(CELL_INSTALLED_SPLITED);
            for (String tempItem : installedLBSDictArray) {
                installedLBSDictList.add(tempItem + ".scel");
                LOGD("The item installed : "+tempItem + ".scel");
            }
            
        }

        return installedLBSDictList;
    }
    
    private static final String EMPTY_CELL_INSTALLED = "";

    /**
     * 获取当前已安装细胞字典
     * @param context
     * @return
     */
    public static HashMap<String, String> getUsefulCellDictMap(Context context){
        HashMap<String, String> usefulCellDictMap = new HashMap<String, String>();
        String cellList = SettingManager.getInstance(context).getCellInstalledItem();
        String[] installedCellDictArray = null;
        
        // A null or empty setting leaves the array null, so the result is an empty map.
        if (cellList != null && !cellList.equals(EMPTY_CELL_INSTALLED)){
            installedCellDictArray = cellList.split(CELL_INSTALLED_SPLITED);
        }
        
        HashMap<String, String> downloadedCellDictMap = getDownloadedCellDictMap(context);
        
        usefulCellDictMap.clear();
        // If the cell directory is missing, the downloaded map is null and nothing counts as
        // useful, even when names are recorded. Worked case: setting "a;b;c" with a.scel and
        // c.scel on disk gives {a=a, c=c}; b is recorded but not downloaded, so it is dropped.
        if(installedCellDictArray != null && downloadedCellDictMap != null){
            for (int i = 0; i < installedCellDictArray.length; i++) {
                
                String item = installedCellDictArray[i];
                // Empty items come from doubled separators such as "a;;b" and are skipped.
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                
                // check if the item is downloaded check from downloaded setting item.
                if(downloadedCellDictMap.containsKey(item)){
                    usefulCellDictMap.put(item, item);
                }
            }
        }
        
        return usefulCellDictMap;
    }
    
    /**
     * 获取当前已安装lbs字典
     * @param context
     * @return
     */
    public static HashMap<String, String> getUsefulLBSDictMap(Context context){
        HashMap<String, String> usefulLBSDictMap = new HashMap<String, String>();
        String lbsList = SettingManager.getInstance(context).getInstalledLBSDict();
        String[] installedLBSDictArray = null;
        
        if (lbsList != null && !lbsList.equals(EMPTY_CELL_INSTALLED)){
            installedLBSDictArray = lbsList.split(CELL_INSTALLED_SPLITED);
        }
        
        HashMap<String, String> downloadedLBSDictMap = getDownloadedLBSDictMap(context);
        // Same intersection as getUsefulCellDictMap, but against the hot-cell directory; the
        // result is never null.
        if(installedLBSDictArray != null && downloadedLBSDictMap != null){
            for (int i = 0; i < installedLBSDictArray.length; i++) {
                
                String item = installedLBSDictArray[i];
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                
                if(downloadedLBSDictMap.containsKey(item)){
                    usefulLBSDictMap.put(item, item);
                }
            }
        }
        
        
        return usefulLBSDictMap;
    }
    
    public static String getLBSListCoverOldVersion(Context context){
        SettingManager setMgr = SettingManager.getInstance(context);
        // When the flag says the old-version copy was already done, there is nothing to merge and
        // the empty marker is returned.
        if (setMgr.getHasCopyOldVersionLBSDictToPref()) {
            return EMPTY_CELL_INSTALLED;
        }else{
            // do the cover 
            ArrayList<String> hasDownloadDict = getDownloadedLBSDictList(context);
            // getDownloadedLBSDictList never returns null, but an empty list also leaves nothing
            // to merge.
            if (hasDownloadDict == null || hasDownloadDict.isEmpty()) {
                return EMPTY_CELL_INSTALLED;
            }
            
            // has downloaded dict, so add to pref
            String lbsList = setMgr.getInstalledLBSDict();
            // The string is built as the stored list, then each downloaded name, each followed by
            // ';'. Stored "a" and downloaded [b, c] give "a;b;c;" before trimming. A name that is
            // already stored is appended again; duplicates are not removed.
            StringBuilder installedItems = new StringBuilder();
            if (!TextUtils.isEmpty(lbsList)){  
                installedItems.append(lbsList);
                installedItems.append(CELL_INSTALLED_SPLITED);
            }
            
            for (String item : hasDownloadDict) {
                installedItems.append(item);
                installedItems.append(CELL_INSTALLED_SPLITED);
            }
            
            if (installedItems.length() > 0) {
                // Drops the trailing ';' left by the loop; the builder is never empty here because
                // at least one downloaded name was appended.
                installedItems.deleteCharAt(installedItems.length() - 1);
            }
            
            // The merged string goes only to the caller; neither the setting nor the copied flag
            // is written by this method.
            return installedItems.toString();
        }

    }
    
    /**
     * 将新下载的lbs字典名添加到当前配置表中
     * @param dictName
     * @param context
     */
    public static void addLBSDictToPref(Context context, String dictName){

        // Only a null name is rejected here.
        if (dictName == null) {
            return;
        }
        
        String lbsList = SettingManager.getInstance(context).getInstalledLBSDict();
        boolean needAdd = true;
        if (!TextUtils.isEmpty(lbsList)){  
            
            String[] itemArray = lbsList.split(DictUtil.CELL_INSTALLED_SPLITED);
            // Exact, case-sensitive match against each stored item: adding "b" to "a;b" leaves the
            // setting untouched, while adding "c" writes "a;b;c".
            for (String string : itemArray) {
                if (dictName.equals(string) ) {
                    // equals, do not add
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                lbsList = lbsList + CELL_INSTALLED_SPLITED + dictName;
                SettingManager.getInstance(context).setInstalledLBSDict(lbsList,false, true);
            }
            
        }else{
            // With nothing stored yet, the name alone becomes the list, with no separator.
            SettingManager.getInstance(context).setInstalledLBSDict(dictName,false, true);
        }
    }
    
    /**
     * 将指定的lbs字典名从当前配置表中删除
     * @param dictName
     * @param context
     */
    public static void deleteLBSDictFromPref(Context context, String dictName){

        if (dictName == null) {
            return;
        }
        
        String lbsList = SettingManager.getInstance(context).getInstalledLBSDict();
        // An empty stored list leaves nothing to delete, and no write happens.
        if (!TextUtils.isEmpty(lbsList)){  
            
            String[] itemArray = lbsList.split(DictUtil.CELL_INSTALLED_SPLITED);
            StringBuilder newInstalledUrl = new StringBuilder();
            // Every item equal to dictName is dropped, not just the first, so "a;b;a" minus "a"
            // becomes "b". If nothing matches, the same list is written back.
            for (String item : itemArray) {
                if (!dictName.equals(item)) {
                    // append new
                    newInstalledUrl.append(item);
                    newInstalledUrl.append(CELL_INSTALLED_SPLITED);
                }
            }

            // Removes the trailing separator; if every item was removed, the builder is empty and
            // the setting becomes an empty string.
            if (newInstalledUrl.length() > 0) {
                newInstalledUrl.deleteCharAt(newInstalledUrl.length() - 1);
            }

            SettingManager.getInstance(context)
                    .setInstalledLBSDict(newInstalledUrl.toString(), false,
                            true);
        }
    }

    public static void setInstalledLBSDict(ArrayList<String> installedDictList,
            Context context) {

        StringBuilder sb = new StringBuilder();

        // size is the last index, so the loop appends all but the last item, each with a trailing
        // ';', and the last is added bare: [x, y, z] gives size 2 and "x;y;z". An empty list gives
        // size -1, both steps are skipped and an empty string is stored; a null list throws.
        int size = installedDictList.size() - 1;
        for (int i = 0; i < size; i++) {
            sb.append(installedDictList.get(i));
            sb.append(DictUtil.CELL_INSTALLED_SPLITED);
        }
        if (size >= 0) {
            sb.append(installedDictList.get(size));
        }

        // Replaces the whole stored list; unlike addLBSDictToPref, no duplicate check is made.
        SettingManager.getInstance(context).setInstalledLBSDict("" + sb,
                false, true);
    }
    
    public static void deleteOldVersionDict(){
        try {
            // Environment is not initialised here, so CELL_BIN_PATH must already be set; a null
            // path makes File throw, and the empty catch below turns that into a silent no-op.
            File oldVersionDictPathFile = new File(Environment.CELL_BIN_PATH);
            if (oldVersionDictPathFile.exists() && oldVersionDictPathFile.isDirectory()) {
                String[] dictFiles = oldVersionDictPathFile.list(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String filename) {
                        LOGD("1 filename : " + filename);
                        if (filename.endsWith(".bin")) {
                            return true;
                        }
                        return false;
                    }
                });
                if (dictFiles != null) {
                    int length = dictFiles.length;
                    // Each listed .bin name is compared with every legacy name; a failed delete is
                    // not reported.
                    for (int i = 0; i < length; i++) {
                        int size = OLD_VERSION_DICT.length;
                        for (int j = 0; j < size; j++) {

                            if (OLD_VERSION_DICT[j].equals(dictFiles[i])) {
                                // The path is joined by plain concatenation, so CELL_BIN_PATH must
                                // end with a separator for this to name a file inside the
                                // directory.
                                File oldDictFile = new File(Environment.CELL_BIN_PATH
                                        + OLD_VERSION_DICT[j]);
                                oldDictFile.delete();

                            }
                        }

                    }
                }
            }
            
        } catch (Exception e) {
        }
    }

    /**
     * Returns the controller for url, with three cases. A request already queued for url gets the
     * new listener, path and type and is resumed. If no paused request for url exists, a new controller is
     * created and posted. Otherwise the paused request for url is posted again with its
     * controller. Returns null when the matching request has no controller.
     */
    public static DictFileDownloadController downloadDictFile(Context context, String url,
            String savePath, String recordPath, int type,
            DictFileDownloadController.DictFileDownloadListener downloadListener) {

        // A result other than -1 means a request for url is already queued, and the same arguments
        // are used below to fetch that request.
        int find = BackgroundService.getInstance(context)
                .findRequestWithSpecificUrl(100,
                        13, url);
        DictFileDownloadController ret = null;
        if (find != -1) {
            LOGD("++++++++++++find request downloading ++++");

            Request dictDownloadRequest = BackgroundService.getInstance(context)
                    .getRequestWithSpecificUrl(100,
                            13, url);
            if (dictDownloadRequest != null
                    && dictDownloadRequest.getWorkProcess() != null) {
                LOGD("++++++++++++find controller not null ++++");
                // The cast requires that any request found for this url carries a
                // DictFileDownloadController as its work process.
                ret = (DictFileDownloadController) dictDownloadRequest
                        .getWorkProcess();
                if (ret != null) {
                    // The existing controller is resumed and then given this caller's listener,
                    // record path and type, so a second call for the same url takes over the
                    // running download instead of starting a duplicate.
                    ret.resumeDownload();
                    // update the download listener
                    ret.setDownloadListener(downloadListener);
                    ret.setDictDownloadPath(recordPath);
                    ret.setDictType(type);
                }

            }
        } else {
            // This checks for a paused request of this kind for this url. If none matches url,
            // a new download is started.
            if (BackgroundService.getInstance(context).getPauseRequestWithSpecificUrl(
                    100, url) == null) {
                LOGD("++++++++++++not find request , start download++++");
                // has no pause request , restart download
                ret = new DictFileDownloadController();
                ret.setDownloadListener(downloadListener);
                ret.setDictDownloadPath(recordPath);
                ret.setDictType(type);

                Request dictDownloadRequest = Request.Builder.build(
                        100, savePath, url, null,
                        ret, null, false);
                ret.bindRequest(dictDownloadRequest);
                BackgroundService.getInstance(context).postMultiRequest(
                        dictDownloadRequest);
            } else {
                LOGD("++++++++++++find request in pause request ++++");
                Request dictDownloadRequest = BackgroundService.getInstance(
                        context).getPauseRequestWithSpecificUrl(
                        100, url);
                if (dictDownloadRequest != null
                        && dictDownloadRequest.getWorkProcess() != null) {
                    ret = (DictFileDownloadController) dictDownloadRequest
                            .getWorkProcess();
                    if (ret != null) {
                        ret.setDownloadListener(downloadListener);
                        ret.setDictDownloadPath(recordPath);
                        ret.setDictType(type);
                        // post a new request with the paused controller
                        dictDownloadRequest = Request.Builder.build(
                                100, savePath, url,
                                null, ret, null, false);
                        // A fresh Request is built around the paused controller and posted; the
                        // paused request object itself is not posted again.
                        BackgroundService.getInstance(context)
                                .postMultiRequest(dictDownloadRequest);
                    }
                }

            }

        }

        return ret;

    }


	/**
	 * Empty body, so every LOGD call in this class does nothing, although the caller still builds
	 * the message string.
	 */
	private static void LOGD(String msg){
	}
}
