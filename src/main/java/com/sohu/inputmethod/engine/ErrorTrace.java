/*
 * Collects crash and ANR diagnostics for the input method. It fixes where native crash logs, a
 * copied ANR trace, a crash-time record and core logs live, and reads system ANR trace files to
 * tell whether they concern this app and when they were written. copySysANRFile copies one trace
 * up to its end marker and stamps it with app, platform, core, dictionary and theme details. The
 * two query methods scan a trace for its timestamp line or for the package names. The last two
 * methods forward keyboard state and collection switches to the IMEInterface singleton, using the
 * shared context from BaseInterfaceImpl.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.StreamUtil;
import com.sohu.versionmanager.VersionManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorTrace {

    public static final int NATIVE_CRASH_COLLECT_SWITCH = 1;
    public static final int ANR_COLLECT_SWITCH = 2;

    // must run before the paths below are built from Environment
    static {
        // This reads BaseInterfaceImpl.sBaseInterfaceImplContext when the class is initialised, so
        // that context has to be set before any member of ErrorTrace is first used.
        Environment.initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
    }

    public static final String NATIVE_CRASH_LOG_PATH = Environment.FILES_DIR
            + "/native_crash.txt";
    public static final String ANR_TRACE_LOCAL_PATH = Environment.FILES_DIR
            + "/sogou_anr.txt";
    public static final String NATIVE_CRASH_TIME_FILE_PATH = Environment.FILES_DIR
            + "/crash_time.txt";
    
    /**
     * The core log paths hang off external storage, so they depend on mExternalStoragePath having
     * been filled by the initialisation above.
     */
    public static final String CORE_LOG_SDCARD_PATH = Environment.mExternalStoragePath + "/sogou/corelog/";
    public static final String CORE_LOG_MINIFILE_PATH = CORE_LOG_SDCARD_PATH + "activity_mini.txt";
    public static final String CORE_LOG_BIGFILE_PATH = CORE_LOG_SDCARD_PATH + "activity.txt";
    
	public static final boolean DEFAULT_COLLECT_NATIVE_CRASH_ON = true;
	public static final boolean DEFAULT_COLLECT_ANR_ON = true;

	public static final boolean DEFAULT_COLLECT_CORE_LOG_ON = false;

    public static void copySysANRFile(File sourceanrFile, File targetanrFile) {
        String s;
        
        FileReader fr = null;
        BufferedReader br = null;
        FileWriter fw = null;
        BufferedWriter bw = null;
        
        boolean isFirstItemFind = false;
        
        try {
            
            final String cmdLineMark = "Cmd line";
            
            Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
            String packageFlag = context.getPackageName();
            fr = new FileReader(sourceanrFile);
            br = new BufferedReader(fr);
            fw = new FileWriter(targetanrFile);
            bw = new BufferedWriter(fw);
            // Each line is written before it is tested, so the "-- end" line itself is copied and
            // then the loop stops; a file without that marker is copied in full.
            while ((s = br.readLine()) != null) {
                bw.write(s);
                bw.write("\n");
                // Only the first "Cmd line" naming this package or one of the two related package
                // names gets the info block, so a trace listing several matching processes is
                // stamped once.
                if (!isFirstItemFind && s.contains(cmdLineMark) && (s.contains(packageFlag) || s.contains("com.sohu.inputmethod.status") || s.contains("sogou.mobile.explorer.hotwords"))) {
                	isFirstItemFind = true;
                	bw.write("copy by OnCreate check!\n");
                	// 写入用户信息
                	String userInfo = "\n[App version] "
                			+ SettingManager.getInstance(context)
                					.getVersionName() + "  [Android version] "
                			+ SettingManager.getInstance(context)
                					.getPlatformName()
                			+ "\n[Core version] "
                			+ VersionManager.getInstance(context)
                					.getUsingVersionCode(
                							"sogouime_sdk")
                			+ "  [Dict version] "
                			+ SettingManager.getInstance(context)
                					.getDictVersion()
                			+ "\n[App bulid] "
                			+ VersionManager.getInstance(context)
                					.getUsingVersionCode("magic")
                			+ "\n[Theme name] "
                			+ SettingManager.getInstance(context)
                					.getCurrentUseThemeName()
                			+ "\n";
                	bw.write("ime info : ");
                	bw.write(userInfo);                    
                }
                
                if (s.contains("-- end")) {
                    break;
                }
            }
            bw.flush();

        } catch (Exception ex) {
            // On any failure the stack trace is printed and the target may hold a partial copy;
            // the streams are still closed in finally.
            ex.printStackTrace();

        } finally {
            StreamUtil.closeStream(bw);
            StreamUtil.closeStream(fw);
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(fr);
        }

    }
    
    public static String getANRFileTime(File anrFile) {
        if (anrFile == null) {
            return null;
        }

        String result = null;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(anrFile);
            br = new BufferedReader(fr);
            // Matches a whole line shaped like "-- pid N at YYYY-MM-DD hh:mm:ss --", with two
            // dashes at least on each side, and captures the date and time; the space between date
            // and time is optional.
            String anrLogInfoStyle = ".*-{2}\\spid\\s*\\d+\\s*at\\s*(\\d{4}-\\d{2}-\\d{2}\\s?\\d{2}:\\d{2}:\\d{2})\\s*-{2}.*";
            Pattern pattern = Pattern.compile(anrLogInfoStyle);

            String info = null;
            // Only the first matching line counts; if no line matches, the result stays null.
            while ((info = br.readLine()) != null) {
                Matcher matcher = pattern.matcher(info);
                if (matcher.matches()) {
                    result = matcher.group(1);
                    break;
                }
            }

        } catch (Exception e) {
            // unreadable file: no time found
            result = null;

        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(fr);

        }
        return result;
    }

    public static boolean isANRFileContainIMEInfo(File anrFile) {
		if (anrFile == null) {
			return false;
		}

		FileReader fr = null;
		BufferedReader br = null;
		try {
			Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
			String packageFlag = context.getPackageName();
			fr = new FileReader(anrFile);
			br = new BufferedReader(fr);

			String line = null;
			// Only the head of the file is scanned: the counter rises after each non-matching
			// line, and the loop stops once it passes 10, so at most 11 lines are checked.
			int maxCheckLineNum = 10;
			int checkLineCount = 0;
			while ((line = br.readLine()) != null) {
				if (checkLineCount > maxCheckLineNum) {
					break;
				}
				if (line.contains(packageFlag) || line.contains("com.sohu.inputmethod.status") || line.contains("sogou.mobile.explorer.hotwords")) {
					return true;
				}
				checkLineCount++;
			}

		} catch (Exception ex) {
			// Read errors, and a missing context, count as not containing IME info.
			return false;

		} finally {
			StreamUtil.closeStream(br);
			StreamUtil.closeStream(fr);
		}

		return false;
	}

    /**
     * This method and setNativeCollectSwitch only forward to the IMEInterface singleton obtained
     * with the shared context.
     */
    public static void postKeyboardShownStateToNative(int state){
        IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).postKeyboardShownStateToNative(state);
    };
	
	public static void setNativeCollectSwitch(int collectType, boolean isActive) {
        IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).setNativeCollectSwitch(collectType, isActive);
    }
	
}
