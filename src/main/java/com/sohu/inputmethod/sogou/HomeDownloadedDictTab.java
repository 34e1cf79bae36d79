/*
 * Builds the tab that lists downloaded cell dictionaries (.scel files) and lets the user delete
 * them. getTabView inflates the view and calls init once, then starts loadDictData on every call.
 * loadDictData runs on a worker thread and scans two directories, one for type 0 items and one for
 * type 1 items. Files not recorded as installed in shared preferences are deleted; each remaining
 * file gets its header read through the engine into a DictPreviewItem, and the list is sorted and
 * posted to mHandler. Deletes edit mDictData and set flags, and onPause then pushes engine jobs
 * and rewrites preferences and statistics.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.StatisticsData;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeDownloadedDictTab extends EntranceBaseTab {
	
	/**
	 * Files whose names contain more than this many CJK characters in the range U+4E00 to U+9FA5
	 * are left out of the type 0 listing. They are neither shown nor deleted.
	 */
	private static final int MAX_CHINESE_CHARACTOR_COUNT = 15;
	
	/**
	 * Separator used by setCurrentCellName when joining names for StatisticsData.
	 */
	private static final String CELL_INSTALLED_SPLITED_STATISTICS = "|";
	/**
	 * Preference values are names without ".scel" joined by this separator, e.g. "a;b;".
	 * loadDictData splits on it, and String.split drops the trailing empty entry.
	 */
	public static final String CELL_INSTALLED_SPLITED = ";";

	public static final String EMPTY_CELL_INSTALLED = "";
	/* 插入Message定义：已安装列表数据加载完毕事件 */
	private static final int LOAD_DATA_FINISH = 0x4403;
	/**
	 * Capacity of the char buffer the engine fills in getCellInfo; text after the first zero char
	 * is ignored.
	 */
	private static final int INFO_BUFFER_LENGTH = 2600; 
	private View mRootView;
	
	private ListView mListView;
    private SogouErrorPage mCellNullView;
	
	private DownloadDictAdapter mAdapter;
    private DownloadDictAdapter.DeleteItemListener mListener;
	private List<DictPreviewItem> mDictData;
	/**
	 * Set by DictDeleteListener on the UI side and read in onPause to decide which engine jobs and
	 * preference writes are needed.
	 */
	private volatile boolean mDeleteLBS = false;
	private volatile boolean mDeleteCell = false;
	
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Reused by every getCellInfo call, which runs on the loader thread; allocated in init.
	 */
	private char[] mCellInfoBuffer = null;
	
	/**
	 * 初始化
	 */
	private void init() {
        mCellInfoBuffer = new char[INFO_BUFFER_LENGTH];
        mCellNullView = (SogouErrorPage)mRootView.findViewById(R.id.cell_null);
        mCellNullView.showErrorNoButtonPage(1, 
                mContext.getString(R.string.celldict_all_no_cell_download));
		mListView = (ListView) mRootView
				.findViewById(R.id.lv_download_dict);
		mDictData = new ArrayList<DictPreviewItem>();
		mAdapter = new DownloadDictAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		mListener = new DictDeleteListener();
		mAdapter.setDeleteListener(mListener);
		// Read later by the loader thread, so init must run before loadDictData, as getTabView
		// ensures.
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	/**
	 * 加载列表
	 */
	private void loadDictData() {
		// Drops a result that an earlier load queued but the handler has not yet handled. A load
		// thread that is still running can still post after this.
		if(mHandler != null) {
			mHandler.removeMessages(LOAD_DATA_FINISH);
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// 已安装的词库名称列表
				HashMap<String, String> cellInstalled = new HashMap<String, String>();
				// Appending ".scel" turns stored names into keys that match directory entries. For
				// example, "a;b" gives "a.scel" and "b.scel". Only key presence is checked later.
				String values = mSharedPreferences.getString(mContext.getString(R.string.pref_cell_installed), null);
				if(values != null && !EMPTY_CELL_INSTALLED.equals(values)) {
					String[] cells = values.split(CELL_INSTALLED_SPLITED);
					for(String name : cells) {
						cellInstalled.put(name + ".scel", "");
					}
				}
				// 热词云词库列表
				HashMap<String, String> lhcInstalled = new HashMap<String, String>();
				String lbsValues = mSharedPreferences.getString(mContext.getString(R.string.pref_lbs_dict_installed), null);
				if(lbsValues != null && !EMPTY_CELL_INSTALLED.equals(lbsValues)) {
					String[] hotcells = lbsValues.split(CELL_INSTALLED_SPLITED);
					for(String name : hotcells) {
						lhcInstalled.put(name + ".scel", "");
					}
				}
				List<DictPreviewItem> datas = new ArrayList<DictPreviewItem>();
				// 读取词汇目录,添加词库名到列表，获取信息
				File dirCell = new File(Environment.CELL_DICT_PATH);
				List<String> info;
				// 添加词库名
				if (dirCell.exists() && dirCell.isDirectory()) {
					String[] list = dirCell.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".scel")
									&& getChineseCharacterCount(filename) <= MAX_CHINESE_CHARACTOR_COUNT;
						}
					});
					if (list != null) {
						for (String cellName : list) {
							// A file on disk whose name is not in the installed set is deleted
							// rather than listed.
							if (cellInstalled.get(cellName) == null) {
								// 有数据但是词库没有正常安装数据库，删除
								File file = new File(dirCell, cellName);
								if (file.exists()) {
									file.delete();
								}
							} else {
								DictPreviewItem item = new DictPreviewItem(cellName, 0);
								datas.add(item);
								info = getInfoList(Environment.CELL_DICT_PATH + cellName);				
								buildItemByInfo(item, info);
							}
						}
					}
				} else {
					// A missing directory is created, so this pass adds no type 0 items.
					dirCell.mkdirs();
				}
				
				// 读取词汇目录,添加词库名到列表，获取信息
				File dirHotcell = new File(Environment.HOT_CELL_DICT_PATH);
				// 添加词库名
				if (dirHotcell.exists() && dirHotcell.isDirectory()) {
					String[] list = dirHotcell.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							// Names containing "privilege_dict" or starting with "hotcell_dict"
							// are skipped; they are neither listed nor deleted.
							if (filename == null || !filename.endsWith(".scel") || filename.contains("privilege_dict") || filename.startsWith("hotcell_dict")) {
								return false;
							}
							return true;
						}
					});
					if (list != null) {
						for (String cellName : list) {
							if (lhcInstalled.get(cellName) == null) {
								// 有数据但是词库没有正常安装数据库，删除
								File file = new File(dirHotcell, cellName);
								if (file.exists()) {
									file.delete();
								}
							} else {
								DictPreviewItem item = new DictPreviewItem(cellName, 1);
								datas.add(item);
								info = getInfoList(Environment.HOT_CELL_DICT_PATH + cellName);				
								buildItemByInfo(item, info);
							}
						}
					}
				} else {
					dirHotcell.mkdirs();
				}
				//按修改时间进行排序
				Collections.sort(datas, new Comparator<DictPreviewItem>() {
					@Override
					public int compare(DictPreviewItem arg0, DictPreviewItem arg1) {
						if (arg1 == null || arg0 == null || arg1.modifyTime <= arg0.modifyTime) {
							if(arg1 == null || arg0 == null || arg1.modifyTime == arg0.modifyTime) {
								return 0;
							} else {
								return -1;
							}
						}
						return 1;
					}
				});
				// The finished list reaches the UI only through mHandler, so mDictData is replaced
				// on the handler's thread and not here.
				if (mHandler != null) {
					Message msg = Message.obtain();
					msg.what = LOAD_DATA_FINISH;
					msg.obj = datas;
					mHandler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	/**
	 * 在另一个线程中删除文件
	 * 
	 * @param path
	 *            文件路径
	 */
	private void deleteFileInThread(final String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			}
		});
		thread.start();
	}

	/**
	 * 根据文件路径获取词库信息 
	 */
	private String getCellInfo(String filePath, int[] nInfoLen) {
		// properPath returns null when the normalized path does not start with the separator, and
		// that null is passed straight to the engine.
		byte[] path = DecodeUtils.properPath(filePath);
		// Zeroing the buffer keeps characters from a longer, earlier header from showing up past
		// this file's terminator.
		for(int i = 0; i < INFO_BUFFER_LENGTH; i++) {
			mCellInfoBuffer[i] = 0;
		}
		// The engine's return value is kept in nInfoLen[0]; getInfoList stores it as the entry
		// after the size.
		nInfoLen[0] = IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).getScelInfo(path, mCellInfoBuffer);
		StringBuilder buffer = new StringBuilder();
		
		// Copies up to the first zero char, so the returned string never contains a zero.
		for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
			char ch = mCellInfoBuffer[i];
			if (ch == 0) {
				break;
			}
			buffer.append(ch);
		}
		return buffer.toString();
	}

	/**
	 * 读取词库中的信息 
	 */
	private List<String> getInfoList(String filePath) {
		int[] nInfoLen = new int[1];
		File file = new File(filePath);
		long size = 0;
		if (file.exists()) {
			// Integer division gives whole kilobytes, and Math.max below turns 0 into 1. For
			// example, a 300-byte file becomes "1K" and a 2600-byte file becomes "2K".
			size = file.length() / 1024;
		}
		StringBuilder infoString = new StringBuilder(getCellInfo(filePath, nInfoLen));
		// 解析
		ArrayList<String> list = getParsedInfo(infoString.toString());
		// 加入文件大小
		list.add(Math.max(size, 1) + "K");
		list.add("" + nInfoLen[0]);
		// If the file is gone, no time entry is appended and buildItemByInfo leaves modifyTime
		// unset.
		if (file.exists()) {
			list.add("" + file.lastModified());
		}
		return list;
	}

	/**
	 * The pattern has no groups, so groupCount() is 0 and each match adds exactly 1. For example,
	 * "词库a.scel" counts as 2.
	 */
	public int getChineseCharacterCount(String inputString) {
		Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher m = p.matcher(inputString);
		int count = 0;
		while (m.find()) {
			for (int j = 0; j <= m.groupCount(); j++) {
				count += 1;
			}
		}
		return count;
	}

	/**
	 * 将带长度前缀的字段字串解析成列表对象
	 */
	private ArrayList<String> getParsedInfo(String infoString) {
		ArrayList<String> list = new ArrayList<String>();
		if (infoString != null && infoString.length() > 0) {
			StringBuilder sbInfo = new StringBuilder(infoString);
			int last = sbInfo.length();
			int index = 0;
			// 逐个解析字段，每个字段的首字符为其长度
			while (index < last) {
				if (sbInfo.charAt(index) != 0) {
					// 如果超过尾端出错，退出解析
					if (index + sbInfo.charAt(index) + 1 > last) {
						break;
					}
					list.add(sbInfo.substring(index + 1, index
							+ sbInfo.charAt(index) + 1));
					// 下一个字段
					index += sbInfo.charAt(index) + 1;
				}
			}
		}
		return list;
	}
	/**
	 * Long.valueOf throws on null or non-numeric text, and the exception is caught here so the
	 * default is returned.
	 */
	private long getTime(String value, long defValue) {
		try {
			return Long.valueOf(value);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * Indexes follow getInfoList's layout: parsed header fields, then size, engine count and
	 * modify time. These line up with 4, 5 and 6 when the header parses into four fields: title,
	 * kind, an unused field and brief.
	 */
	private void buildItemByInfo(DictPreviewItem item, List<String> info) {
		if (item != null && info != null) {
			int size = info.size();
			// 名称
			if (info.size() > 0) {
				item.title = info.get(0);
			} else {
				// With no parsed fields the title stays unchanged and a parse-error toast is
				// shown.
				Toast.makeText(BaseInterfaceImpl.sBaseInterfaceImplContext,
						R.string.txt_error_celldict_parse, Toast.LENGTH_SHORT).show();
			}
			// 分类
			if (size > 2) {
				item.kind = info.get(1);
			} else {
				item.kind = mContext.getString(R.string.title_cell_kind_others);
			}
			// 简介
			if (size > 3) {
				// Strips carriage returns so CRLF text in the brief shows as plain line breaks.
				item.brief = info.get(3).replaceAll("\r", "");
			}

			// 词库大小
			if (size > 4) {
				item.size = info.get(4);
			}
			// 条数
			if (size > 5) {
				item.itemNum = info.get(5);
			}
			// 更改时间
			if (size > 6) {
				item.modifyTime = getTime(info.get(6), Long.MAX_VALUE);
			}
		}
	}

	/**
	 * Handles delete requests from the adapter. The constructor is private, so only the tab
	 * creates it, in init.
	 */
	public class DictDeleteListener implements DownloadDictAdapter.DeleteItemListener {

		private DictDeleteListener() {
		}

		@Override
		public void deleteItem(DictPreviewItem item) {
			if(item == null) {
				return;
			}
			//更新界面
			for(int i = 0; i < mDictData.size(); i++) {
			    if(mDictData.get(i).fileName.equals(item.fileName)) {
			        mDictData.remove(i);
			        break;
			    }
			}
			mAdapter.setSource(mDictData);
			mAdapter.notifyDataSetChanged();
			//删除数据
			if(item.type == 0) {
				mDeleteCell = true;
				String path = Environment.CELL_DICT_PATH + item.fileName;
				deleteFileInThread(path);
			} else if(item.type == 1) {
				mDeleteLBS = true;
				String path = Environment.HOT_CELL_DICT_PATH + item.fileName;
				deleteFileInThread(path);
			} else if(item.type == 2) {
				String path = Environment.SHORTCUT_PHRASES_CACHED_PATH + item.fileName;
				deleteFileInThread(path);
			}
			// Switches to the empty page once the last item is removed, matching what the handler
			// does after a load.
			if (mDictData == null || mDictData.size() == 0) {
                mListView.setVisibility(View.GONE);
                mCellNullView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mCellNullView.setVisibility(View.GONE);
            }
		}
		
	}
	
	/**
	 * 拼接当前词库，加入统计
	 */
	private void setCurrentCellName(List<String> names) {
		// Strips ".scel" from each name and joins with "|". For example, ["a.scel", "b.scel"]
		// becomes "a|b". Names come from type 0 items, which passed the ".scel" filter, so
		// lastIndexOf finds the suffix.
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			sb.append(name.substring(0, name.lastIndexOf(".scel")));
			sb.append(CELL_INSTALLED_SPLITED_STATISTICS);
		}
		if (names.size() == 0) {
			StatisticsData statisticsData = StatisticsData.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
			statisticsData.curCellDictsName = "";
		}
		// Removes the trailing separator. "x|" has length 2 and becomes "x"; an empty list instead
		// takes the branch above and stores "".
		if(sb.length() > 1){
			sb = sb.deleteCharAt(sb.length() - 1);
			StatisticsData statisticsData = StatisticsData.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
			statisticsData.curCellDictsName = sb.toString();
		}
	}
	/**
	 * Turns a file path into the byte form passed to IMEInterface.getScelInfo.
	 */
	public static class DecodeUtils { 
		/**
		 * The FileSystem's single separator char, as a char.
		 */
		private static final char separatorChar = 
		    System.getProperty("file.separator", "/").charAt(0);
		
		//采用默认编码
		private static final String defaultEncoding;
		
		/**
		 * 规范化路径中的分隔符，去除重复的相邻分隔符
		 * 
		 * @param origPath
		 */
		private static String fixSlashes(String origPath) {   
		    // Remove duplicate adjacent slashes.
			int length = origPath.length();
			// Collapses runs of separators and drops a trailing one except at the root. With '/':
			// "/a//b/" becomes "/a/b", and "/" stays "/".
			boolean lastWasSlash = false;
			char[] newPath = origPath.toCharArray();
			
			int start;
	        // On '/' systems start is 0. The other branches protect a drive letter or a leading
	        // UNC double separator on backslash systems.
	        if (separatorChar == '/') {
	            start = 0;
	        }
	        else if (length > 2 && origPath.charAt(1) == ':') {
	            // Remove duplicate adjacent slashes after the drive specifier.
	            start = 2;
	        }
	        else {
	            // Remove duplicate adjacent slashes if the first is not a UNC slash.
	            start = 1;
	        }
			
			
			int newLength = 0;
			for (int i = 0; i < length; ++i) {
				char ch = newPath[i];
				// && binds tighter than ||, so '/' always counts as a separator and '\\' counts
				// only where it is the system separator.
				if (separatorChar == '\\' && ch == '\\' || ch == '/') {
					if (!lastWasSlash || i == start) {
						newPath[newLength++] = separatorChar;
						lastWasSlash = true;
					}
				} else {
					// On backslash systems, a leading separator before a drive letter (e.g. "\c:")
					// is dropped so the path begins at the letter.
					if ( ch == ':' && start > 0 &&
					     (newLength == 2 || (newLength == 3 && newPath[1] == separatorChar)) &&
					     newPath[0] == separatorChar )
		            {
						newPath[0] = newPath[--newLength];
						start = 2;
						newLength = 1;
		            }
					newPath[newLength++] = ch;
					lastWasSlash = false;
				}

			}
			if (lastWasSlash) {
				if (newLength > start + 1 || (newLength == 2 && newPath[0] != separatorChar)) {
					--newLength;
				}
			}
			return new String(newPath, 0, newLength);
		}
		
		/**
	     * Get bytes for <code>name</code> in the default encoding.
	     *
	     * @param name the name
	     * @returns byte representation
	     */
	    private static byte[] getBytes(String name) {
	        // Uses the encoding validated in the static block; if it is null or rejected, the
	        // platform default is used.
	        if (defaultEncoding != null) {
	            try {
	                return name.getBytes(defaultEncoding);
	            } catch (UnsupportedEncodingException exception) {
	                /* fall through */
	            }
	        }
	        return name.getBytes();
	    }
		
		//调整路径
	    public static byte[] properPath(String path) {
	        // Only absolute paths produce bytes; a relative path yields null.
	        String pathname = fixSlashes(path);
	        
	        byte[] bytes = null;
	        if (pathname.length() > 0 && pathname.charAt(0) == separatorChar)
	        {
	        	bytes = getBytes(pathname);
	        }
	        return bytes;
	    }
		/**
		 * The file encoding, or null if it is not supported.
		 */
		static {   
			// The file.encoding property is kept only if getBytes accepts it; otherwise
			// defaultEncoding is null.
			String enc = System.getProperty("file.encoding");
			if ( enc != null ) {
				try {
					"".getBytes(enc);
				} catch (Throwable t) {
					enc = null;
				}
			}
			defaultEncoding = enc;
		}
	}
	
	public HomeDownloadedDictTab(Activity activity, Intent intent) {
		super(activity, intent);
	}
	
	@Override
	public View getTabView(Intent intent) {
		// The view is inflated and init run only once, but the list is reloaded on each call,
		// which also cleans unregistered files again.
		if (mRootView == null) {
			mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_download_dict, null);
			init();
		}
		loadDictData();
		return mRootView;
	}
	
	@Override
	public void onDestroy(boolean isChangeToOtherDict) {
		super.onDestroy(isChangeToOtherDict);
		if(mAdapter != null) {
			mAdapter.recycle();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// After a type 0 delete, the remaining type 0 file names go to the engine as job code 1
		// and into the statistics string.
		if(mDeleteCell) {
			ArrayList<String> nameList = new ArrayList<String>();
			for(DictPreviewItem item : mDictData) {
				if(item.type == 0) {
					nameList.add(item.fileName);
				}
			}
			Job job = new Job(1, null, nameList);
			IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).pushACoreJob(job);
			setCurrentCellName(nameList);
		}
		if(mDeleteLBS) {
			// Rebuilds the preference from the remaining type 1 items. Each name loses its 5-char
			// ".scel" suffix and gets a trailing ";", e.g. "a.scel" becomes "a;". With no items
			// left the value is "", the same as EMPTY_CELL_INSTALLED.
			StringBuilder sb = new StringBuilder();
			for(DictPreviewItem item : mDictData) {
				if(item.type == 1) {
					String name = item.fileName;
					name = name.substring(0, name.length() - 5);
					sb.append(name);
					sb.append(CELL_INSTALLED_SPLITED);
				}
			}
			mSharedPreferences.edit().putString(mContext.getString(R.string.pref_lbs_dict_installed), sb.toString()).apply();
			Job job = new Job(2, null, null);
			IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).pushACoreJob(job);
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the tab, so list
	 * and visibility updates happen there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_FINISH:
				mDictData = (List<DictPreviewItem>) msg.obj;
				if (mDictData == null || mDictData.size() == 0) {
					mListView.setVisibility(View.GONE);
					mCellNullView.setVisibility(View.VISIBLE);
				} else {
					mListView.setVisibility(View.VISIBLE);
					mCellNullView.setVisibility(View.GONE);
				}
				mAdapter.setSource(mDictData);
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
}
