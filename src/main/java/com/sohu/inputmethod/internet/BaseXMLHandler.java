/*
 * SAX handler that turns server update XML into fields, lists and a string map. characters()
 * appends text to currentValue. startElement copies the attributes of known elements into fields,
 * and endElement turns them into results and then clears currentValue. Word elements are streamed
 * to a WordDownloadListener and collected, while the blacklist, theme widget, QR and package-list
 * elements fill their own structures. Any other element's trimmed text goes into mMessages under
 * its tag name. Callers set the listener before parsing word elements, read results through the
 * getters, and call reset() to reuse the handler.
 */
package com.sohu.inputmethod.internet;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 后台服务的xml文件解析类
 *
 *
 */
public class BaseXMLHandler extends DefaultHandler {

    /**
     * When false, LOGD writes nothing.
     */
    private static final boolean DEBUG = false; // 测试开关
    private static final String TAG = "BaseXMLHandler";
    /**
     * Keys under which the cell dictionary attributes are stored in mMessages when celldict
     * closes.
     */
    public static final String CELLDICTURL = "celldictURL";
    public static final String CELLDICTMD5 = "celldictmd5";
    public static final String CELLDICTNAME = "celldictname";
    public static final String CELLDICTTYPE = "celldicttype";
    /**
     * Used both as the attribute name read from themerecommend and as its key in mMessages.
     */
    public static final String RECOMMENDTHEMEDATE = "themerecom_date";
    //黑词汇添词关键字
    public static final String KEY_ADD_BLACK_WORD = "addword";
    //黑词汇删词关键字
    public static final String KEY_DEL_BLACK_WORD = "delword";
    // 是否已收到第一个词
    private boolean hasNewWord = false;
    /** 检测的更新数据结果列表 */
    private ArrayList<String> mResultList = new ArrayList<String>();
    /**
     * Maps "text" to the collected words, and addword or delword to the blacklist lists.
     */
    private HashMap<String, ArrayList<String>> mWordList = new HashMap<String, ArrayList<String>>();
    private HashMap<String, ArrayList<String>> wordList;
    private ArrayList<String> mAddBlackList = new ArrayList<String>();
    private ArrayList<String> mDelBlackList = new ArrayList<String>();
    // 解析得到的各节点值
    protected HashMap<String,String> mMessages = new HashMap<String,String>();
    protected HashMap<String,String> message;

    // 当前词的拼音
    private String currentKey;
    // 当前更新的字符值
    protected StringBuffer currentValue = new StringBuffer();
    // 当前词的序号
    private String currentIndex;
    
    // 细胞词库信息
    public String cellDictURL;
    public String cellDictMD5;
    public String cellDictName;
    public String cellDictType;

    // 获取推荐主题列表xml数据:推荐日期
    private String recommendThemeDate;
    //获取是否显示推荐主题小组件，Y表示显示，N表示不显示
    private String showRecommend;
    // 每个package之间用|隔开
    private StringBuilder platformNewAppsStringBuilder; // 获取平台新应用
    /**
     * Package names accumulate here as "a|b|..." until the enclosing plural element closes.
     */
    private StringBuilder expressionNewPackageStringBuilder; // 获取新表情包

     /**
      * One entry is appended at each closing themewidget.
      */
     private ArrayList<ThemeWidget> mThemeWidgetList = new ArrayList<ThemeWidget>();
    // 获取推荐主题列表xml数据:主题
    private String showName;
    private String ssfUrl;
    private String squarePicUrl;
    //获取url二维码内容的url地址的存储信息
    private String url_name;
    private String isSafe;
    private String urlLogo;
    private String urlDetailMsg;
    /**
     * A new object replaces this at each closing qrurl; it stays null until the first one.
     */
    private URLMessage urlMessage;//获取上述URL信息的快速访问类对象
    
    //词下载回调接口
    private WordDownloadListener wordDownloadListener;

    // 构造函数
    public BaseXMLHandler(int resultCount) {
    }

    /**
     * Event object with this handler as its source, built once per closing word element.
     */
    public class WordPair extends EventObject {
        public String pinyin;
        public int index;
        public String word;

        private WordPair(Object source) {
            super(source);
        }
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // characters() may be called several times per element. currentValue is cleared at each
        // end tag and at each word start tag, so it otherwise gathers all text since the previous
        // end tag, including whitespace between tags; most branches trim it.
        for (int i = start; i < start + length; i++) {
            currentValue.append(ch[i]);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, name, attributes);
        LOGD("uri = " + uri + "  localName = " + localName + " name = " + name);
        if (localName.equals("word")) {
            // Clearing here keeps text from before the word tag out of the word. The pinyin and
            // index attributes are held until the end tag.
            currentValue.delete(0, currentValue.length());
            currentKey = attributes.getValue("pinyin");
            currentIndex = attributes.getValue("index");
        } else if (localName.equals("celldict")) {
            // If celldict occurs more than once, the last occurrence's attributes win.
            cellDictURL = attributes.getValue("cell_url");
            cellDictMD5 = attributes.getValue("cell_md5");
            cellDictName = attributes.getValue("cell_name");
            cellDictType = attributes.getValue("cell_type");
        } else if (localName.equals("themewidget")) {
        	showName = attributes.getValue("showname");
        	ssfUrl = attributes.getValue("ssfdownloadurl");
        	squarePicUrl = attributes.getValue("picdownloadurl");
        } else if (localName.equals("qrurl")) {//获取url二维码信息
        	url_name = attributes.getValue("show_name");
        	isSafe = attributes.getValue("safty");
        	urlLogo = attributes.getValue("URL_logo_url");
        	urlDetailMsg = attributes.getValue("URL_detail_message");
        } else if (localName.equals("qrapk")) {//获取apk二维码信息
        	appName = attributes.getValue("apk_name");
        	appIconUrl = attributes.getValue("apk_logo_url");
        	appDetailDesc = attributes.getValue("apk_detail_message");
        	appType = attributes.getValue("apk_type");
        	try {
        		// A missing apk_level gives null, and parseFloat(null) throws. That, or unparsable
        		// text, is caught and turned into -1f.
        		appLevel = Float.parseFloat(attributes.getValue("apk_level"));
        	} catch (Exception e) {
        		appLevel = -1f;
        	}
        	packageName = attributes.getValue("apk_packagename");
        	try {
        		// A missing or non-numeric apk_versioncode is caught and becomes -1.
        		versionCode = Integer.parseInt(attributes.getValue("apk_versioncode"));
        	} catch (Exception e) {
        		versionCode = -1;
        	}
        } else if (localName.equals("platformnewapp")) { // 获取平台新应用
            // packageName is shared by qrapk, platformnewapp and newexpression; each end tag reads
            // whatever its start tag last set.
            packageName = attributes.getValue("package_name");
        } else if (localName.equals("newexpression")) { // 获取表情包的名字
            packageName = (attributes.getValue("name"));
        } else if (localName.equals("themerecommend")) { // 获取推荐主题日期
            recommendThemeDate = attributes.getValue(RECOMMENDTHEMEDATE);
            // 获取推荐主题的显示状态：Y/N
            showRecommend = attributes.getValue("show_recommend");
        } else if (localName.equals("root")) {
            // A new root resets the first-word flag, so onFirstWord fires once per root.
            hasNewWord = false; // 重置首词标记并清空节点值
            mMessages.clear();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        LOGD("uri = " + uri + "  localName = " + localName + " name = " + name);
        super.endElement(uri, localName, name);
        if (localName.equals("word")) {
            if (!hasNewWord) {
                LOGD("First Word Comes");
                hasNewWord = true;
                // The listener is called without a null check, so it must be set before any word
                // element is parsed.
                wordDownloadListener.onFirstWord();
            }
            WordPair pair = new WordPair(this);
            pair.pinyin = this.currentKey;
            // A missing or non-numeric index attribute throws NumberFormatException, which ends
            // the parse.
            pair.index = Integer.parseInt(this.currentIndex);
            // Word text is stored untrimmed, unlike the blacklist and default branches.
            pair.word = currentValue.toString();
            mResultList.add(pair.word);
            wordDownloadListener.onWordComing(pair);
        } else if (localName.equals("celldict")) {
            mMessages.put(CELLDICTURL, cellDictURL);
            mMessages.put(CELLDICTMD5, cellDictMD5);
            mMessages.put(CELLDICTNAME, cellDictName);
            mMessages.put(CELLDICTTYPE, cellDictType);
        } else if(localName.equals(KEY_ADD_BLACK_WORD)){
            mAddBlackList.add(currentValue.toString().trim());
        } else if(localName.equals(KEY_DEL_BLACK_WORD)){
            mDelBlackList.add(currentValue.toString().trim());
        } else if(localName.equals("blacklist")){
            // Lists are added only when non-empty. The same list objects are stored, so later
            // additions are visible through getWordList().
            if(mAddBlackList.size() > 0){
                mWordList.put(KEY_ADD_BLACK_WORD, mAddBlackList);
            }
            if(mDelBlackList.size() > 0){
                mWordList.put(KEY_DEL_BLACK_WORD, mDelBlackList);
            }
        } else if (localName.equals("themewidget")) {
        	ThemeWidget themeWidget = new ThemeWidget();
        	themeWidget.showname = showName;
        	themeWidget.picurl = squarePicUrl;
        	themeWidget.ssfurl = ssfUrl;
        	mThemeWidgetList.add(themeWidget);
        } else if (localName.equals("qrurl")) {//存储url地址的快速访问信息
        	urlMessage = new URLMessage();
        	urlMessage.url_name = url_name;
        	urlMessage.isSafe = isSafe;
        	urlMessage.urlLogo = urlLogo;
        	urlMessage.urlDetailMsg = urlDetailMsg;
        } else if (localName.equals("qrapk")) {
        } else if (localName.equals("text")) { // 保存文本内容及词列表
            mMessages.put(localName, currentValue.toString());
            // Stores the untrimmed text and the list of every word seen since the last reset().
            mWordList.put(localName, mResultList);
        } else if (localName.equals("platformnewapp")) { // 获取平台新应用
            if (platformNewAppsStringBuilder == null) {
                platformNewAppsStringBuilder = new StringBuilder();
                // For example, two platformnewapp elements with packages a and b produce "a|b".
                platformNewAppsStringBuilder.append(packageName);
            } else {
                platformNewAppsStringBuilder.append("|").append(packageName);
            }
        } else if (localName.equals("platformnewapps")) { // 获取平台新应用
            if (platformNewAppsStringBuilder != null) {
                // The builder is reset to null so the next group starts fresh. A group with no
                // children adds no entry.
                mMessages.put(localName, platformNewAppsStringBuilder.toString());
                platformNewAppsStringBuilder = null;
            }
        } else if (localName.equals("newexpression")) { // 获取表情包
            if (expressionNewPackageStringBuilder == null) {
                expressionNewPackageStringBuilder = new StringBuilder();
                expressionNewPackageStringBuilder.append(packageName);
            } else {
                expressionNewPackageStringBuilder.append("|").append(packageName);
            }
        } else if (localName.equals("newexpressions")) { // 获取表情包
            if (expressionNewPackageStringBuilder != null) {
                mMessages.put(localName, expressionNewPackageStringBuilder.toString());
                expressionNewPackageStringBuilder = null;
            }
        } else if (localName.equals("themerecommend")) { // 获取推荐主题日期，并存储
            // 到map中
            mMessages.put(RECOMMENDTHEMEDATE, recommendThemeDate);
            // 同时存取推荐主题的显示状态
            mMessages.put("show_recommend", showRecommend);
        } else if (localName.equals("root")) {
            if (hasNewWord) {
                // onLastWord fires only if at least one word arrived under this root.
                wordDownloadListener.onLastWord();
            }
        } else {
            // For example, a closing version element with text " 3 " stores "version" -> "3".
            // Container tags not handled above store their trimmed accumulated text too.
            mMessages.put(localName, currentValue.toString().trim());
        }
        // Cleared after every end tag, so text does not carry over into the next element.
        currentValue.delete(0, currentValue.length());
    }

    public HashMap<String,String> getMessage(){
        return mMessages;
    }

    
    
    public ArrayList<ThemeWidget> getThemeWidgetList(){
    	return mThemeWidgetList;
    }
    
    /*
     * 设置的获取二维码信息利于快速访问的类对象接口
     */
    public URLMessage getURLMessage() {
    	return urlMessage;
    }
    
    public HashMap<String,ArrayList<String>> getWordList(){
        return mWordList;
    }

    /**
     * Collections are replaced, not cleared, so maps and lists returned earlier keep their
     * contents. The scalar fields, the package builders and hasNewWord are not reset.
     */
    public void reset(){
        mResultList = new ArrayList<String>();
        mWordList = new HashMap<String, ArrayList<String>>();
        mAddBlackList = new ArrayList<String>();
        mDelBlackList = new ArrayList<String>();
        mMessages = new HashMap<String, String>();
        currentValue = new StringBuffer();
        mThemeWidgetList = new ArrayList<BaseXMLHandler.ThemeWidget>();
    }
    
    public void setWordDownloadListener(WordDownloadListener listener) {
        this.wordDownloadListener = listener;
    }
    
    private void LOGD(String msg) {
        // Writes under the "updateHandler" tag, and only when DEBUG is true.
        if (DEBUG)
            Log.d("updateHandler", msg);
    }
    
    /*
     * 设置的获取url二维码的快速访问信息的类，提供非常快的访问
     */
    public class URLMessage {
    	public String url_name;
    	public String isSafe;
    	public String urlLogo;
    	public String urlDetailMsg;
    	
    	public URLMessage() {
    		
    	}
    }
    
    /*
     * apk二维码及应用相关信息
     */
    public String appName;
    public String appIconUrl;
    public String appDetailDesc;
    public String appSize;
    public int appStatus;
    public String appBriefDesc;
    public String appDetailImages;
    public String appDownloadUrl;
    public String appType;
	public float appLevel;
	public String packageName;
	public int versionCode;
    public String versionName;
    public String dialogTitle;
    public String dialogContent;
    
    /*
     * 自定义的手机主题下载的包结构体信息
     */
    public class ThemeWidget {
    	public String showname;
    	public String picurl;
    	public String ssfurl;
    	/**
    	 * Left null by the parser; only the three URL and name fields are filled from XML.
    	 */
    	public Bitmap bm;
    }
}
