/*
 * Keeps version records for hot-patched DEX, shared-object and ordinary files in one private
 * SharedPreferences file, each keyed by a type name plus a suffix such as _latest_version. Binding
 * methods record the save path, the factory (default) version and the latest version, and lookup
 * methods such as findPatchDexFile and findSoFilePath turn those records into file names. At
 * startup, hasPatch compares the patch records with the build_id string resource. When the package
 * has changed, clearPatchToBaseVersion deletes or renames patch files and wipes every stored
 * record. All writes share one Editor and are committed synchronously.
 */
package com.sohu.versionmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.inputmethod.sdk.base.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManager {

    /**
     * Keys are built as type + suffix, so for type DEX the latest version is stored under
     * "dex_latest_version". The value "0" marks a version that was never recorded, and the empty
     * string marks a path that was never recorded.
     */
    public static final String VERSION_MANAGER = "version_manager",
                                DEX = "dex",
                                PATCH = "magic",
                                SAVE_PATH = "_save_path",
                                DEFAULT_VERSION = "_default_version",
                                LATEST_VERSION = "_latest_version",
                                USING_VERSION = "_using_version",
                                DEFAULT_VERSION_CODE = "0",
                                CHECK_CODE = "check_code",
                                DEFAULT_PATH = "",
                                FILE_LIST = "ordinary_file_list",
                                SO_LIST = "shared_object_list",
                                APP_VERSION = "app_version";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VersionManager instance = null;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * One Editor is reused by every setter, and each setter commits at once, so no change is left
     * pending for a later call.
     */
    private SharedPreferences.Editor mEditor;

    private VersionManager(Context context){
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(VERSION_MANAGER,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * The first caller's Context is kept, and later calls ignore their argument until
     * releaseInstance clears the reference.
     */
    public static VersionManager getInstance(Context context){
        if(instance == null){
            synchronized(VersionManager.class){
                if(instance == null){
                    instance = new VersionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 结束版本管理,归还sp文件，必须与getInstance对应，一个是停止使用句柄，一个是申请使用
     */
    public static void releaseInstance(){
        // Only drops the reference; the next getInstance builds a new object bound to the Context
        // it is given.
        instance = null;
    }

    /**
     * 存放DEX文件的路径或者SO共享库的路径
     * 必须要以‘/’结尾
     *
     * @param savePath 存放路径
     * @return
     */
    public boolean setSavePath(String type, String savePath){
        // A null path is stored as the empty string, the same value getSavePath returns when
        // nothing was stored.
        mEditor.putString(type + SAVE_PATH, (savePath == null ? DEFAULT_PATH : savePath));
        return mEditor.commit();
    }

    /**
     * 获取存放路径
     *
     * @return
     */
    public String getSavePath(String type){
        return mSharedPreferences.getString(type + SAVE_PATH, DEFAULT_PATH);
    }

    /**
     * 记录当前版本号
     *
     * @param versionCode 版本号
     * @return
     */
    public boolean setUsingVersionCode(String type, String versionCode){
        // A null code is stored as "0", which the other methods read as never recorded.
        mEditor.putString(type + USING_VERSION, (versionCode == null ? DEFAULT_VERSION_CODE :
                versionCode));
        return mEditor.commit();
    }

    /**
     * 记录下载到的最新版本
     *
     * @param versionCode 版本号
     * @return
     */
    public boolean setLatestVersionCode(String type, String versionCode){
        mEditor.putString(type + LATEST_VERSION, (versionCode == null ? DEFAULT_VERSION_CODE :
                versionCode));
        return mEditor.commit();
    }

    /**
     * 记录基础包出厂版本
     *
     * @param versionCode 版本号
     * @return
     */
    public boolean setDefaultVersionCode(String type, String versionCode){
        mEditor.putString(type + DEFAULT_VERSION, (versionCode == null ? DEFAULT_VERSION_CODE :
                versionCode));
        return mEditor.commit();
    }

    /**
     * 获取记录的当前版本号
     *
     * @return
     */
    public String getUsingVersionCode(String type){
        return mSharedPreferences.getString(type + USING_VERSION, DEFAULT_VERSION_CODE);
    }

    /**
     * 获取记录的最新版本号
     *
     * @return
     */
    public String getLatestVersionCode(String type){
        return mSharedPreferences.getString(type + LATEST_VERSION, DEFAULT_VERSION_CODE);
    }

    /**
     * 获取基础包出厂版本
     *
     * @return
     */
    public String getDefaultVersionCode(String type){
        return mSharedPreferences.getString(type + DEFAULT_VERSION, DEFAULT_VERSION_CODE);
    }


    /**
     * 总体方案是：新版本替换所有，每次启动程序，发现基础包有变动则将补丁（动态加载的部分）全部恢复至最新的基础包
     * 一旦热补丁的版本不同于默认版本，则认为有变化
     *
     * @return
     */
    public boolean hasPatch(){
        // Example: default "12" with latest "12", or latest "0", means no patch. Default "12" with
        // latest "15" counts as a patch unless the base package changed.
        String latestVersionCode = getLatestVersionCode(PATCH);
        String defaultVersionCode = getDefaultVersionCode(PATCH);
        if(defaultVersionCode.equals(latestVersionCode) || DEFAULT_VERSION_CODE.equals(latestVersionCode)){
            return false;
        }
        // A patch recorded against an older base package is discarded here, so it is never
        // reported as present.
        if(isNewVersion()){
            clearPatchToBaseVersion();
            return false;
        }
        return true;
    }

    /**
     * 判断基础包是否有更新
     *
     * @return
     */
    public boolean isNewVersion(){
        String defaultVersionCode = getDefaultVersionCode(PATCH);
        // A default of "0" means no base version was ever recorded, and that case is treated as a
        // new package.
        if(DEFAULT_VERSION_CODE.equals(defaultVersionCode)){
            return true;
        }

        // The build_id resource of the running package is the reference, so a stored default that
        // differs from it means the base package was replaced.
        String buildId = mContext.getString(R.string.build_id);
        return !buildId.equals(defaultVersionCode);
    }

    /**
     * 默认包有更新时调用，将所有SO修复为默认版本，DEX使用默认版本
     *
     * @return 执行结果，true成功，false失败
     */
    public boolean clearPatchToBaseVersion(){
        String latestVersionCode = getLatestVersionCode(PATCH);
        String defaultVersionCode = getDefaultVersionCode(PATCH);
        String buildId = mContext.getString(R.string.build_id);
        // Recovery runs when a recorded default no longer matches the build, or when a real patch
        // is recorded (latest is neither "0" nor equal to the default). Otherwise there is nothing
        // to undo and true is returned.
        if((!DEFAULT_VERSION_CODE.equals(defaultVersionCode) && !buildId.equals(defaultVersionCode))
                || (!defaultVersionCode.equals(latestVersionCode) && !DEFAULT_VERSION_CODE.equals(latestVersionCode))){
            // Files are restored before the preferences are cleared because each recover method
            // reads save paths and file lists from them.
            recoverBaseSharedObject();
            recoverBaseDex();
            recoverBaseOrdFile();

            // Clears every key, including the dex and shared-object records as well as the patch
            // ones; the commit result becomes the method's result.
            return mEditor.clear().commit();
        }
        return true;
    }

    /**
     * 从sp中解析出patch文件（DEX）路径和名字
     *
     * @return 路径名字
     */
    public String findPatchDexFile(){
        String latestVersionCode = getLatestVersionCode(DEX);
        // Returns "_" rather than null when the latest DEX version is unset or equals the factory
        // version. Otherwise a latest version of "15" gives "15.jar".
        if(getDefaultVersionCode(DEX).equals(latestVersionCode) ||
                DEFAULT_VERSION_CODE.equals(latestVersionCode)){
            return "_";
        }
        return latestVersionCode + ".jar";
    }

    /**
     * 只是记录dex文件存放的路径，以及最新的文件版本号，不做其他操作
     *
     * @param savePath    系统存放dex的路径
     * @param versionCode dex文件的版本号
     */
    public void bindUsingDexFile(String savePath, String versionCode){
        if(savePath == null || versionCode == null){
            return;
        }

        // Ensures the trailing '/' that recoverBaseDex relies on when it joins path and name; an
        // empty savePath throws here.
        if(savePath.charAt(savePath.length() - 1) != '/'){
            savePath += "/";
        }
        setSavePath(DEX, savePath);
        setDefaultVersionCode(DEX, versionCode);
        String latestVersionCode = getLatestVersionCode(DEX);
        String defaultVersionCode = getDefaultVersionCode(DEX);
        // On the first binding no latest version exists, so the factory version becomes both the
        // latest and the using version. Otherwise the previously recorded latest version stays in
        // use.
        if(DEFAULT_VERSION_CODE.equals(latestVersionCode)){
            setLatestVersionCode(DEX, versionCode);
            latestVersionCode = defaultVersionCode;
        }

        setUsingVersionCode(DEX, latestVersionCode);
    }

    /**
     * @param soFileName 系统的SO库名字
     * @param versionStr 补丁的版本和设置等，系统按照此字符串寻找SO库
     * @return 经过此方法调用的热补丁SO库永远只有一个
     */
    public String findSoFilePath(String savePath, String soFileName, String versionStr){
        // Returns the empty string for a null path or name.
        if(savePath == null || soFileName == null){
            return "";
        }

        // Records the name in SO_LIST so that recoverBaseSharedObject can find it later.
        saveSharedObjectKeyword(soFileName);
        setSavePath(soFileName, savePath);
        if(versionStr != null){
            setDefaultVersionCode(soFileName, versionStr);
        }
        String latestVersionCode = getLatestVersionCode(soFileName);
        if(DEFAULT_VERSION_CODE.equals(latestVersionCode)){
            setLatestVersionCode(soFileName, versionStr);
        }else{
            // A recorded latest version overrides the caller's versionStr when the file name is
            // built.
            versionStr = latestVersionCode;
        }

        // Example: name "libx.so", path "/d/", versionStr "3" and no latest version recorded. The
        // latest becomes "3", and "/d/libx.so.r3" is returned if it exists, otherwise
        // "/d/libx.so".
        String fileName = soFileName + ".r" + versionStr;
        File file = new File(savePath + fileName);
        // Falls back to the unversioned base name when the versioned file is absent, so a path is
        // returned even if neither file exists.
        if(file.exists()){
            return savePath + fileName;
        }

        return savePath + soFileName;
    }

    /**
     * 仅仅绑定版本号，不扫描或添加文件
     *
     * @param soFileName      系统的SO文件
     * @param soFilePathName  版本号信息
     */
    public void bindUsingSoFile(String soFileName, String soFilePathName){
        if(soFileName == null || soFilePathName == null){
            return;
        }

        String versionCode;
        String wordToFind = soFileName + ".r";
        // Example: name "libx.so" with path "/d/libx.so.r3" gives version "3". A path without
        // "libx.so.r" uses the factory version, and one ending right after ".r" records the empty
        // string.
        int idx = soFilePathName.indexOf(wordToFind);
        if(idx == -1){
            versionCode = getDefaultVersionCode(soFileName);
        }else if((idx + wordToFind.length()) < soFilePathName.length()){
            versionCode = soFilePathName.substring(idx + wordToFind.length());
        }else{
            versionCode = DEFAULT_PATH;
        }
        setUsingVersionCode(soFileName, versionCode);
    }

    /**
     * 默认包有更新时调用，将所有的DEX恢复到默认版本，且出厂版本等于最新版本
     */
    public void recoverBaseDex(){
        String savePath = getSavePath(DEX);
        String latestVersionCode = getLatestVersionCode(DEX);
        // Nothing is deleted when no DEX patch is recorded. Otherwise both the jar and its
        // optimized .dex for the latest version are removed from the saved path.
        if(getDefaultVersionCode(DEX).equals(latestVersionCode) || DEFAULT_VERSION_CODE.equals(latestVersionCode)){
            return;
        }

        String dexName = savePath + latestVersionCode + ".jar";
        String optName = savePath + latestVersionCode + ".dex";

        File dex = new File(dexName);
        if(dex.exists()){
            dex.delete();
        }
        File opt = new File(optName);
        if(opt.exists()){
            opt.delete();
        }
    }

    private boolean saveSharedObjectKeyword(String soFileName){
        Set<String> strings = getSharedObjectList();
        if(strings == null){
            strings = new HashSet<>();
        }
        if(strings.contains(soFileName)){
            return true;
        }
        // The set returned by getStringSet should not be modified in place, so a copy with the new
        // name is stored.
        strings = new HashSet<>(strings);
        strings.add(soFileName);
        mEditor.putStringSet(SO_LIST, strings);
        return mEditor.commit();
    }

    /**
     * Records only the path, the type and the latest version and leaves the file untouched;
     * recoverSingleOrdFIle later finds the file through the saved path.
     */
    public void bindLatestOrdFile(String savePath, String fileType, String versionCode){
        if(fileType == null || versionCode == null){
            return;
        }
        setSavePath(fileType, savePath);
        saveOrdFileKeyword(fileType);
        setLatestVersionCode(fileType, versionCode);
    }

    private boolean saveOrdFileKeyword(String fileType){
        Set<String> orsFiles = getOrdFileList();
        if(orsFiles == null){
            orsFiles = new HashSet<>();
        }
        if(orsFiles.contains(fileType)){
            return true;
        }
        orsFiles = new HashSet<>(orsFiles);
        orsFiles.add(fileType);
        mEditor.putStringSet(FILE_LIST, orsFiles);
        return mEditor.commit();
    }

    /**
     * 恢复所有的文本类文件至默认状态
     * 将带r0后缀的文件改回原名
     */
    public void recoverBaseOrdFile(){
        Set<String> oldLatestFiles = getOrdFileList();
        if(oldLatestFiles == null){
            return;
        }
        for(String type : oldLatestFiles){
            recoverSingleOrdFIle(type);
        }
    }

    public void recoverSingleOrdFIle(String type){
        String path = getSavePath(type);
        // Example: type "dict" saved under "/d" renames "/d/dictr0" back to "/d/dict". If there is
        // no such file nothing happens, and a failed rename is ignored.
        File f = new File(path, type + "r0");
        if(f.exists()){
            File fileNew = new File(path, type);
            f.renameTo(fileNew);
        }
    }

    /**
     * 此方法要更换所有SO文件名到默认文件ABCf.so
     * 即去掉补丁版本号ABCf.r3.so到ABCf.so
     */
    public void recoverBaseSharedObject(){
        Set<String> files = getSharedObjectList();
        if(files == null){
            return;
        }

        for(String soFileName : files){
            recoverSingleSharedObject(soFileName);
        }
    }

    public void recoverSingleSharedObject(String soFileName){
        String savePath = getSavePath(soFileName);
        // With a null version, findSoFilePath resolves the name actually in use and also rewrites
        // this name's records. Stripping the path leaves a name such as "libx.so.r3", which is
        // deleted when it differs from the base name, so later lookups fall back to the base file.
        String soFileName2 = findSoFilePath(savePath, soFileName, null).replaceAll(savePath, "");
        if(!soFileName.equals(soFileName2)){
            File file = new File(savePath + soFileName2);
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * @return 经常版本号的文本文件列表
     */
    public Set<String> getOrdFileList(){
        // Null when no ordinary file has ever been bound; callers check for this.
        return mSharedPreferences.getStringSet(FILE_LIST, null);
    }

    /**
     * @return 经过findSoFilePath经过的SO文件列表
     */
    public Set<String> getSharedObjectList(){
        return mSharedPreferences.getStringSet(SO_LIST, null);
    }

    /**
     * Snapshot of the three patch version records as JSON; a JSONException yields the empty
     * string.
     */
    public String toJsonString(){
        try{
            JSONObject object = new JSONObject();
            object.put(PATCH + DEFAULT_VERSION, getDefaultVersionCode(PATCH));
            object.put(PATCH + USING_VERSION, getUsingVersionCode(PATCH));
            object.put(PATCH + LATEST_VERSION, getLatestVersionCode(PATCH));
            return object.toString();
        }catch(JSONException e){
            return "";
        }
    }
}
