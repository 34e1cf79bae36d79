/*
 * Holds the helpers of an input method that turns digit gesture strings into pinyin and turns
 * characters into spoken Chinese descriptions. getGestureElementFromString splits a gesture string
 * into segments and looks each one up in mwHashMap. getInputedStrFromElements then joins the
 * resulting elements into a pinyin string, with apostrophes between syllables, checked against an
 * inline list of allowed syllables. getBasicSymbolSpeakName and getSymbolSpeakName name one
 * character from the parallel symbol and name arrays, and failing that from a lazily loaded
 * traditional-to-simplified table and a native prompt call; the description methods build on them
 * using preference-backed flags. The remaining methods read the editor's text and selection and
 * build the shortcut lists from stored settings.
 */
package com.dm.ime.utils

import android.content.Context
import android.text.ClipboardManager
import android.util.SparseArray
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import com.elvator.phoneapp.InputService
import com.dm.ime.FcitxApplication
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.input.shortcuts.ShortcutEntry.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import timber.log.Timber

/**
 * 一些工具
 */
object ImeUtil {
    // 指法映射
    val mwHashMap = HashMap<String, GestureElement>().also {
        // Each element is stored under its gesture value written as decimal digits, so
        // GestureElement(1245, "g", 0) is found by the key "1245". The separator element has value
        // 0 and key "0", which getGestureElementFromString uses for an apostrophe segment. Values
        // must stay unique, or a later entry replaces an earlier one.
        arrayOf(
            // 声母
            GestureElement(12, "b", 0), GestureElement(1234, "p", 0), GestureElement(134, "m", 0), GestureElement(124, "f", 0),
            GestureElement(145, "d", 0), GestureElement(2345, "t", 0), GestureElement(1345, "n", 0), GestureElement(123, "l", 0),
            GestureElement(1245, "g", 0), GestureElement(13, "k", 0), GestureElement(125, "h", 0), GestureElement(945, "j", 0),
            GestureElement(9, "q", 0), GestureElement(95, "x", 0), GestureElement("zh", 34), GestureElement("ch", 12345),
            GestureElement("sh", 156), GestureElement("r", 245), GestureElement("z", 1356), GestureElement("c", 14),
            GestureElement("s", 234),
            // 隔音符
            GestureElement(0, "'", "i"),
            // a, e, i, u, v, er
            GestureElement(35, "a"), GestureElement(26, "e"), GestureElement(24, "i", "yi"),
            GestureElement(136, "u", "wu"), GestureElement(346, "v", "yu"), GestureElement(1235, "er"),
            // 复韵母
            GestureElement(246, "ai"), GestureElement(235, "ao"), GestureElement(2346, "ei"), GestureElement(12356, "ou"),
            // 介音 + 韵母
            GestureElement(1246, "ia", "ya"), GestureElement(345, "iao", "yao"), GestureElement(15, "ie", "ye"),
            GestureElement(1256, "iu", "you"), GestureElement(123456, "ua", "wa"), GestureElement(13456, "uai", "wai"),
            GestureElement(2456, "ui", "wei"), GestureElement(135, "uo", "wo"), GestureElement(23456, "ve", "yue"),
            // 鼻韵母
            GestureElement(1236, "an"), GestureElement(236, "ang"), GestureElement(356, "en"), GestureElement(3456, "eng"),
            GestureElement(146, "ian", "yan"), GestureElement(1346, "iang", "yang"), GestureElement(126, "in", "yin"),
            GestureElement(16, "ing", "ying"), GestureElement(12456, "uan", "wan"), GestureElement(2356, "uang", "wang"),
            GestureElement(25, "un", "wen"), GestureElement(256, "ong", "weng"), GestureElement(12346, "van", "yuan"),
            GestureElement(456, "vn", "yun"), GestureElement(1456, "iong", "yong")
        ).forEach { gestureElement ->
            it[gestureElement.value.toString()] = gestureElement
        }
    }

    // 英文、中文标点符号列表
    val strArrEn1 = arrayOf(",", "?", "_", " ", "!", ".", "@", "%", ":", ")", "N", "(", "*", "\"", "S", "\'", "#", "{", "}", "¥", "`")
    /**
     * Every symbol array is read together with the Name array of the same prefix at the same
     * index, so strArrEn2[3] "&" is named strArrEn2Name[3] "与号". The four punctuation arrays hold
     * 21, 17, 21 and 19 entries and their Name arrays the same counts, so an insert in one must be
     * mirrored in the other.
     */
    val strArrEn2 = arrayOf("+", "\\", "|", "&", "=", "^", "~", "-", ";", "]", "N", "[", "<", "$", "S", "/", ">")
    /**
     * getBasicSymbolSpeakName compares only the first character of each entry and searches En1,
     * En2, Cn1, Cn2, then the other and all arrays, in that order. A character present in two
     * arrays, such as "_" in strArrEn1 and strArrCn1, therefore always gets the earlier array's
     * name.
     */
    val strArrCn1 = arrayOf("，", "？", "_", "\u3000", "！", "。", "＠", "％", "：", "）", "N", "（", "＊", "“", "S", "”", "＃", "‘", "’", "【", "】")
    /**
     * Only the first character of "……" and "——" is compared, so a single "…" or "—" is already
     * named 省略号 or 破折号.
     */
    val strArrCn2 = arrayOf("＋", "×", "、", "＆", "＝", "÷", "～", "－", "；", "｝", "N", "｛", "《", "￥", "S", "／", "》", "……", "——")
    // 其它杂项特殊符号列表
    val strArrOther = arrayOf("©", "®", "€", "¤", "™", "‰", "\n", "¥", "¬", "¦", "µ", "≈", "≠", "¤", "§", "↑", "←", "·")
    // 所有特殊符号列表（包含不可见符号）
    val strArrAll = arrayOf("©", "®", "€", "¤", "™", "‰", 7.toChar().toString(), 8.toChar().toString(), 9.toChar().toString(), 10.toChar().toString(), 16.toChar().toString(), 17.toChar().toString(), 18.toChar().toString(), 19.toChar().toString(), 20.toChar().toString(), 21.toChar().toString())
    /**
     * getBasicSymbolSpeakName puts "英文" or "中文" in front of these punctuation names when
     * explaining, and reportContent strips that prefix off again.
     */
    val strArrEn1Name = arrayOf("逗号", "问号", "下划线", "空格", "感叹号", "点号", "@", "百分号", "冒号", "右括号)", "下一页", "左括号", "星号", "双引号", "转换", "单[=dan]引号", "井号", "左大括号", "右大括号", "人民币符", "顿号")
    val strArrEn2Name = arrayOf("加号", "右斜杠", "竖线", "与号", "等号", "或号", "波浪号", "短横", "分号", "右中括号", "上一页", "左中括号", "左尖括号小于号", "美元符", "转换", "左斜杠", "右尖括号大于号")
    val strArrCn1Name = arrayOf("逗号", "问号", "下划线", "空格", "感叹号", "句号", "@", "百分号", "冒号", "右括号)", "下一页", "左括号", "星号", "左双引号", "转换", "右双引号", "井号", "左单[=dan]引号", "右单[=dan]引号", "左中括号", "右中括号")
    val strArrCn2Name = arrayOf("加号", "乘号", "顿号", "与号", "等号", "除号", "波浪号", "横杠", "分号", "右大括号", "上一页", "左大括号", "左书名号", "人民币符", "转换", "左斜杠", "右书名号", "省略号", "破折号")
    // 获取其它杂项特殊符号的name、描述列表
    val strArrOtherName = arrayOf("版权符号", "注册商标符号", "欧元符号", "通用货币符号", "商标符号", "千分号", "换行符", "日元", "非符号", "断竖线", "微符号", "约等于", "不等于", "货币符号", "章节符号", "向上箭头", "向左箭头", "圆点")
    // 获取所有特殊符号的name、描述列表（包含不可见符号）
    val strArrAllName = arrayOf("版权符号", "注册商标符号", "欧元符号", "通用货币符号", "商标符号", "千分号", "英", "回车", "转换", "换行符", "删除", "搜索", "发送", "左移", "右移", "表情输入")

    // 获取候选串明细信息中是否包含首候选的多字信息
    private val candidateMoreCharAnalysis by AppPrefs.getInstance().personalization.candidateMoreCharAnalysis
    // 大写英文开关
    private val caseSensitiveForAlpha by AppPrefs.getInstance().personalization.promptEnglishLetterCap
    // 报读大小写时是否需要带上顺序描述
    private val addOrderForAlpha by AppPrefs.getInstance().personalization.promptEnglishLetterSerial
    // 不解释常用标点符号的开关
    private val disExplainSymbol by AppPrefs.getInstance().personalization.dispromptCommonPunctuation
    // 获取输入框编辑内容之全选并复制
    fun copyAll(connection: InputConnection?) {
        // Copies the whole extracted text, not the selection; nothing is copied when there is no
        // connection or the field is empty.
        val node= getCurrentEditText(connection)
        if(!node.isNullOrEmpty()) {
            val actionCopy = node

            var clipboard : ClipboardManager
            // Assigning text on this clipboard service replaces whatever clip it currently holds.
            clipboard = getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = actionCopy
        }
    }//end copyAll

    // 获取某个字母的描述信息
    fun getAlphaOrder(c: Char): String {
        // Only ASCII letters get a position, counted from 1 in either case: 'c' and 'C' both give
        // "第3个字母", and any other character gives the empty string.
        if (c.code >= ('a'.code) && c.code <= ('z'.code)) {
            return "第" + (c.code - ('a'.code) + 1) + "个字母"
        }
        if (c.code >= ('A'.code) && c.code <= ('Z'.code)) {
            return "第" + (c.code - ('A'.code) + 1) + "个字母"
        }
        return ""
    }//end getAlphaOrder

    // 获取候选串的详细描述信息
    fun getCandidateContentDescription(text: String): String {
        // When the multi-character analysis preference is off, candidates longer than two
        // characters are returned unchanged; candidates of one or two characters are still spelled
        // out.
        if (!candidateMoreCharAnalysis && text.length > 2) return text

        var str_out = ""
        // For "中国" the result is "中国," followed by the description of 中 and then of 国, with no
        // separator between the per-character parts; a single character gets only its own
        // description.
        if (text.length > 1) {
            str_out += "$text,"
        }
        for (i in text.indices) {
            val ch = text[i]
            // Each char goes through getSymbolDetailedExplanation, so letters follow the case and
            // order preferences and other characters go through the traditional-to-simplified
            // prompt lookup.
            val name = getSymbolDetailedExplanation(ch)
            str_out += name
        }
        return str_out
    }//end getCandidateContentDescription

    // 获取输入框编辑内容
    fun getCurrentEditText(ic: InputConnection?): String? {
        // Requests a snapshot of the extracted text without monitoring flags. A null connection, a
        // null extraction or an empty text all give null, so callers test the result with
        // isNullOrEmpty.
        ic?.getExtractedText(ExtractedTextRequest(), 0)?.let { et ->
            val text: String = et.text.toString()
            if (text.isNotEmpty()) {
                return text
            }
        }
        return null
    }

    // 从字符串获取指法元素
    fun getGestureElementFromString(s: String): ParsedGestures? { // 将输入指法字符串预处理，方便后续判断
        // Rebuilds the input so that every gesture segment sits between '0' characters, which then
        // serve as the split points.
        val sb = StringBuilder() // 没有设置容量上限，用户多次连续按191919也不会导致溢出
        var lastD = '0'
        for (chD in s.toCharArray()) {
            // A digit 1..6 starts a new segment when it is not greater than the previous digit,
            // except right after a 9. For example "1215" becomes "12015" and splits into "12" (b)
            // and "15" (ie).
            if (chD in '1'..'6') {      // 数字不递增时插入0作为分隔
                if (chD <= lastD && lastD != '9') sb.append('0')
                sb.append(chD)
                lastD = chD
            }
            else if (chD == '9') {  // 9前面插入0作为分隔
                sb.append("09")
                lastD = '9'
            }        // 其它字符都作为分隔，隔音符单独成段
            else {
                // Any other character ends the current segment, and an apostrophe also becomes a
                // segment of its own: "12'24" becomes "120'024" and splits into "12", "'", "24".
                if (chD == '\'') sb.append("0\'0")
                else sb.append('0')
                lastD = '0'
            }
        }
        // Adjacent separators produce empty strings in the split list; these are removed from the
        // end here and skipped while walking.
        var list = sb.toString().split("0") // 按0切分成各段指法
        var trimmed: List<String> = listOf()
        // If every segment is empty, trimmed stays empty and the method returns a ParsedGestures
        // with no elements and an empty remainder.
        for(i in list.indices.reversed()){ // 这里i从大到小，去掉结尾的空串
            if (list[i].isNotEmpty()){
                trimmed = list.take(i+1)
                break
            }
        }
        list = trimmed
        var elements = ArrayList<GestureElement>() // 每个元素对应一个声母或者韵母，'单独为一个元素，如果有两个'属于空指，只取其中一个
        var lastWasApostrophe = false // 连续的空指，只添加一个'元素
        var i = 0 // 往后遍历list
        // Leading separators are dropped, so "'12" parses the same as "12".
        while (i < list.size && (list[i].isEmpty() || list[i] == "\'")) i++ // 跳过开头的空串和隔音符
        while (i < list.size) { // 遍历
            // Empty segments are skipped without resetting lastWasApostrophe. "12''" therefore
            // gives b and a single apostrophe element, because the empty part between the two
            // apostrophes does not break the run.
            if (list[i].isEmpty()) { i++; continue }
            if (list[i]=="\'"){ // 连续两个'号，只取其中一个
                if (lastWasApostrophe) { i++; continue }
                lastWasApostrophe = true
            }
            else lastWasApostrophe = false

            // An apostrophe segment maps to the element stored under key "0"; any other segment is
            // looked up by its exact digit string.
            var ge = if (list[i]!="\'") mwHashMap[list[i]] else mwHashMap["0"]
            if (null == ge) {
                // An unknown segment before the last one rejects the whole input. For example
                // "3612" splits into "36" and "12" and returns null, because "36" has no entry.
                if (i < list.size - 1) { // 中间出现无法识别的指法
                    return null
                } else { // 最后一段无法识别，单独作为剩余串返回
                    // Only the last segment reaches this point, so the loop appends just that one:
                    // "1336" splits into "13" and "36" and returns elements [k] with remainder
                    // "36".
                    var remainder = StringBuilder()
                    while (i<list.size){
                        remainder.append(list[i])
                        i++
                    }
                    return ParsedGestures(elements, remainder.toString())}
            }
            else{
                elements.add(ge)
            }
            i++
        }
        // A fully recognised input returns an empty remainder.
        return ParsedGestures(elements, "")
    }


    // 输入栏的文字格式化显示
    fun getInputedStrFromElements(list: List<GestureElement>?): String {
        // A null or empty list gives an empty string.
        if (list.isNullOrEmpty()) return ""
        val strBuf = StringBuilder()
        // lastStr holds the mapStr of the most recent initial, and isConsonant says whether the
        // next element starts a syllable; both drive every choice below.
        var lastStr: String? = null // 上一个声母
        var isConsonant = true // 当前元素是否按声母处理，第一次和空指之后都是声母
        for (i in list.indices) {
            // This uses the initial from before the current element, so a separator right after z,
            // c, s, zh, ch, sh or r is read as the vowel i.
            val isNoteToI = ",z,c,s,zh,ch,sh,r,".contains(",$lastStr,")
            val ge: GestureElement = list[i]
            // The separator element is handled before its other fields are read. [zh, '] gives
            // "zhi", while [b, '] gives "b'" and a separator at a syllable start gives "'". In
            // every case the next element starts a new syllable.
            if (ge.value == 0) { // 空指
                strBuf.append(if (isConsonant || !isNoteToI) "\'" else "i")
                lastStr = null
                isConsonant = true
                continue
            }
            val needToAppendI = ge.needToAppendI
            val isSengmu = ge.isSengmu // 是否是声母
            val fullStr = ge.fullStr
            val mapStr = ge.mapStr
            // At a syllable start, the new syllable is divided from earlier text by an apostrophe,
            // and an element that has a full spelling uses it: [a] gives "a" and [ia] alone gives
            // "ya".
            if (isConsonant) { // 声母
                if (strBuf.isNotEmpty()) strBuf.append("\'")
                if (fullStr != null) strBuf.append(fullStr) // 零声母音节使用完整拼写
                else strBuf.append(mapStr)
                // Only an initial switches to final mode. A final written here is a complete
                // syllable and leaves isConsonant true, so [a, b] gives "a'b".
                if (isSengmu) {
                    // This applies only when the whole list is this one element: [z] gives "zi"
                    // and [zh] gives "zhi", but [b] gives "b".
                    if (needToAppendI && list.size == 1) // 单独拼写平翘舌声母，比如z或者zh时后缀i
                        strBuf.append("i")
                    lastStr = mapStr
                    isConsonant = false // 下一个元素按韵母处理
                }
            }// end if consonant
            else { // 韵母
                // After z, c, s, zh, ch, sh or r, the finals i and v are written as separate
                // syllables, for example [zh, i] gives "zh'yi".
                if (isNoteToI && mapStr.equals("i")) strBuf.append("\'yi")
                else if (isNoteToI && mapStr.equals("v")) strBuf.append("\'yu")
                else if (mapStr.equals("e")) {
                    // [b, e] gives "bo" and [d, e] gives "de".
                    if ("bpmf".contains(lastStr!!)) strBuf.append("o")
                    else strBuf.append("e")
                }
                 else if (mapStr.startsWith("i")) {
                    // The comma-delimited syllable list is searched with commas around the
                    // candidate, so ",ba," cannot match inside ",bai,". For example [x, ia] gives
                    // "xia".
                    if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,"))
                        strBuf.append(mapStr)
                    else {
                        // g、h、k 与 i 开头的韵母相拼时替换成 j、x、q
                        val str: String = if (lastStr=="g") ",j$mapStr," else if (lastStr=="h") ",x$mapStr," else if (lastStr=="k") ",q$mapStr," else ",$lastStr$mapStr,"
                        // g, h and k are retried as j, x and q before falling back. [g, ia] is not
                        // listed but ",jia," is, so the trailing g is deleted and the result is
                        // "jia".
                        if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(str)) {
                            when (lastStr) {
                                "g" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("j")}
                                "h" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("x")}
                                "k" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("q")}
                                else -> {}
                            }
                            strBuf.append(mapStr)
                        }
                        else {
                            // When neither form is a listed syllable, the final becomes its own
                            // syllable in full spelling: [f, ia] gives "f'ya".
                            if (strBuf.isNotEmpty()) strBuf.append("\'")
                            if (fullStr != null) strBuf.append(fullStr)
                            else strBuf.append(mapStr)
                        }
                    }
                } // g、h、k 与 v 相拼时替换成 j、x、q
                else if (mapStr.equals("v")) {
                    // The trailing initial letter is deleted and rewritten: [g, v] gives "ju" and
                    // [k, v] gives "qu". For n and l the same letter is written back followed by
                    // v, so [l, v] gives "lv".
                    when(lastStr){
                        "g" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("ju")}
                        "h" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("xu")}
                        "k" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("qu")}
                        "n" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("nv")}
                        "l" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("lv")}
                        else -> {
                            // Other initials keep v only if lastStr+"v" is listed, and then it is
                            // written as u: [j, v] gives "ju" and [x, v] gives "xu", while [b, v]
                            // gives "b'yu".
                            if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,")) {
                                strBuf.append("u")
                            }
                            else strBuf.append("\'yu")
                        }
                    }
                } else if (mapStr.equals("van")) {
                    // [g, van] gives "juan". For other initials the list decides, so [q, van]
                    // gives "quan" and [d, van] gives "d'yuan".
                    when (lastStr) {
                        "g" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("juan")}
                        "h" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("xuan")}
                        "k" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("quan")}
                        else -> {
                            if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,")) strBuf.append("uan")
                            else strBuf.append("\'yuan")
                        }
                    }
                }
                else if (mapStr.equals("vn")) {
                    // vn follows the same pattern: [h, vn] gives "xun", [j, vn] gives "jun"
                    // because ",jvn," is listed, and [t, vn] gives "t'yun".
                    when (lastStr) {
                        "g" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("jun")}
                        "h" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("xun")}
                        "k" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("qun")}
                        else -> {
                            if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,")) strBuf.append("un")
                            else strBuf.append("\'yun")
                        }
                    }
                }
                else if (mapStr.equals("ve")) {
                    // [k, ve] gives "que", and j, q, x take "ue". Otherwise the list is checked for
                    // lastStr+"ve", with "'yue" as the fallback.
                    when (lastStr) {
                        "j", "q", "x" -> strBuf.append("ue")
                        "g" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("jue")}
                        "h" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("xue")}
                        "k" -> {strBuf.deleteCharAt(strBuf.length-1); strBuf.append("que")}
                        else -> {
                            // Through this list [n, ve] gives "nue" and [l, ve] gives "lue",
                            // because nve and lve are listed.
                            if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,")) strBuf.append("ue")
                            else strBuf.append("\'yue")
                        }
                    }
                }
                else if (",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,".contains(",$lastStr$mapStr,")) {
                    // The remaining finals are kept when the pair is listed, so [d, ong] gives
                    // "dong". Otherwise the final starts a new syllable with its full spelling, so
                    // [b, ong] gives "b'weng".
                    strBuf.append(mapStr)
                }
                else {
                    if (strBuf.isNotEmpty()) strBuf.append("\'")
                    if (fullStr != null) strBuf.append(fullStr)
                    else strBuf.append(mapStr)
                }
                // An initial met in final mode has already been written after an apostrophe by the
                // branch above, and it becomes the new lastStr, so [b, d, a] gives "b'da". Any
                // final ends the syllable.
                if (isSengmu) {
                    if (needToAppendI && list.size == 1) // 单独输入z等声母时后缀i
                        strBuf.append("i")
                    lastStr = mapStr
                    isConsonant = false
                }
                else isConsonant = true
            }// end if consonant
        }// end for
        return strBuf.toString()
    }//end getInputedStrFromElements


    /**
     * One table entry. value is the gesture digits as an integer, mapStr the pinyin part, fullStr
     * the spelling used when a final stands alone as a syllable, and isSengmu marks an initial.
     * The four constructors differ only in parameter order and type, and that choice sets the
     * flags.
     */
    class GestureElement {
        val value: Int
        val mapStr: String
        val fullStr: String?
        val isSengmu: Boolean      // 是否是声母
        val needToAppendI: Boolean // 单独输入时是否需要在后面补i（如z、zh）

        /**
         * A final with no separate standalone spelling, such as "a" or "ang".
         */
        constructor(v: Int, str: String) {
            value = v
            mapStr = str
            fullStr = null
            isSengmu = false
            needToAppendI = false
        }

        /**
         * A final whose standalone spelling differs, such as "ia" written as "ya". The separator
         * element also uses this form, but getInputedStrFromElements never reads its fullStr,
         * because value 0 is handled first.
         */
        constructor(v: Int, str: String, fs: String) {
            value = v
            mapStr = str
            fullStr = fs
            isSengmu = false
            needToAppendI = false
        }

        /**
         * An initial for which a lone entry gets "i" appended; in this form the string comes
         * before the number.
         */
        constructor(str: String, i: Int) { // 用于平翘舌声母
            value = i
            mapStr = str
            fullStr = null
            isSengmu = true
            needToAppendI = true
        }

        /**
         * An initial such as b, g or j; needToAppendI is false, so a lone [b] stays "b".
         */
        constructor(i: Int, str: String, nothing: Int) { // 用于其它声母，第三个参数仅用于区分构造函数
            value = i
            mapStr = str
            fullStr = null
            isSengmu = true
            needToAppendI = false
        }
    }

    /**
     * Returns the selection bounds reported with the extracted text. When there is no connection
     * or no extracted text it returns (0, 0), which cannot be told apart from a caret at position
     * 0.
     */
    fun getSelection(ic: InputConnection?): Pair<Int, Int> {
        ic?.getExtractedText(ExtractedTextRequest(), 0)?.let { et ->
            return Pair(et.selectionStart, et.selectionEnd)
        }
        return Pair(0, 0)
    }

    /**
     * Builds the list from the JSON stored in the internal preferences, or from the Type enum when
     * nothing is stored.
     */
    fun getShortcutEntries(onlyToToolbar: Boolean): ArrayList<ShortcutEntry> {
        val shortcutEntriesJson = AppPrefs.getInstance().internal.toolBarShortcutEntries.value
        if(!shortcutEntriesJson.isNullOrEmpty()){
            Timber.d("[]===========shortcutEntriesJson:${shortcutEntriesJson}")
            val shortcutEntries =
                Gson().fromJson<List<ShortcutEntry>>(
                    shortcutEntriesJson,
                    object : TypeToken<List<ShortcutEntry?>?>() {}.type
                )
            // With stored data and onlyToToolbar, the stored entries are returned in their saved
            // order, minus KEYBOARD_HIDE and MENU.
            if(onlyToToolbar) return shortcutEntries.filter { (it.type != Type.KEYBOARD_HIDE) && (it.type != Type.MENU)} as ArrayList<ShortcutEntry>
            // Otherwise the result holds only the Type values that the stored list does not
            // mention (never NONE, KEYBOARD_HIDE or MENU), each built with the toolbar flag false.
            // Any type missing from the saved list therefore shows up here.
            val knownEntries = shortcutEntries.map { it.type }
            val allEntries = Type.entries
            val unknownEntries = allEntries.filter { it !in knownEntries && it != Type.NONE && (it != Type.KEYBOARD_HIDE) && (it != Type.MENU) }
            val entries = unknownEntries.map {
                // isOn mirrors the current settings: SHUANGPIN is on for any doubleInput value
                // other than 0, CH_TW follows chTW, and every other type starts off.
                val isOn = when(it) {
                    Type.SHUANGPIN -> AppPrefs.getInstance().global.doubleInput.value != 0
                    Type.CH_TW -> AppPrefs.getInstance().global.chTW.value
                    else -> false
                }
                ShortcutEntry(
                    it,
                    onlyToToolbar,
                    isOn
                )
            }
            return entries as ArrayList<ShortcutEntry>
        }
        // Without stored data, the defaults are the types whose toolbarDefault equals
        // onlyToToolbar. The toolbar list and the other list thus split the enum between them, and
        // NONE, KEYBOARD_HIDE and MENU are in neither.
        val entries =
            Type.entries.filter { it.toolbarDefault == onlyToToolbar && it != Type.NONE && (it != Type.KEYBOARD_HIDE) && (it != Type.MENU)}.map {
                val isOn = when(it) {
                    Type.SHUANGPIN -> AppPrefs.getInstance().global.doubleInput.value != 0
                    Type.CH_TW -> AppPrefs.getInstance().global.chTW.value
                    else -> false
                }
                ShortcutEntry(
                    it,
                    onlyToToolbar,
                    isOn
                )
            }
        return entries as ArrayList<ShortcutEntry>


    }

    // 单字符的详细描述信息
    fun getSymbolDetailedExplanation(ch: Char): String {
        // Always converts traditional characters and never puts the original character first; the
        // letter case and letter-order parts follow the preferences.
        return getSymbolSpeakName(ch, true, false, caseSensitiveForAlpha, addOrderForAlpha)
    }//end getSymbolDetailedExplanation

    // 游标移动状态下，单字符的详细描述信息
    fun getSymbolDetailedExplanationForMoveCursor(ch: Char): String {
        var str: String
        // The promptCursorMove preference selects the format; any value other than 0 and 2 uses
        // the short form.
        when(AppPrefs.getInstance().personalization.promptCursorMove.value){
            0 -> { // 详细描述，不带字母顺序
                // Always speaks the case of a letter, but not its position.
                str = getSymbolSpeakName(ch, true, false, true, false)
            }
            2 -> { // 详细描述，并在前面带上原字符
                // The original-character prefix only shows for characters named by the native
                // prompt, because letters and table symbols return from getBasicSymbolSpeakName
                // before it applies.
                str = getSymbolSpeakName(ch, true, true, true, false)
            }
            else -> { // 简短描述，字母直接读出
                // Letters are spoken as themselves. Other characters use the symbol tables with
                // explanation and fall back to the character itself, without the traditional
                // conversion or the native prompt.
                if (!((ch.code >= ('a'.code) && ch.code <= ('z'.code)) || (ch.code >= ('A'.code) && ch.code <= ('Z'.code)))){
                    str = getBasicSymbolSpeakName(ch, true, false, true) ?: ch.toString()
                } else str = ch.toString()
            }
        }
        return str
    }//end getSymbolDetailedExplanationForMoveCursor

    // 获取某个字符的描述信息
    fun getSymbolSpeakName(ch: Char, isTraditionToSimplified: Boolean, withAlphaOrder: Boolean, caseForAlpha: Boolean, addCaseForAlpha: Boolean): String {
        // Letters, table symbols and ASCII digits are answered from the tables with explainSymbol
        // forced on; only other characters go on to the conversion below.
        getBasicSymbolSpeakName(ch, caseForAlpha, addCaseForAlpha, true)?.let { return it }

        var str = ch.toString()

        // With isTraditionToSimplified false, the character itself is returned.
        if (isTraditionToSimplified) { //繁体转简体
            // Double-checked lazy load. The unsynchronized read avoids the lock once the table
            // exists, and the second check under LOCK keeps two threads from both reading the
            // file.
            val sMap = TraditionalToSimplified.sMap ?: synchronized(TraditionalToSimplified.LOCK) {
                if (TraditionalToSimplified.sMap != null) TraditionalToSimplified.sMap
                else {
                    val process = FcitxApplication.lastPid
                    val pm = appContext
                    val map = SparseArray<Char>()
                    try {
                        val stream = pm.assets.open("t2s_characters.txt")
                        val br = BufferedReader(InputStreamReader(stream, "UTF-8"))
                        // 读取转换表
                        while (true) {
                            val line = br.readLine() ?: break
                            // Each line holds a traditional character, a tab, then the simplified
                            // one, and only the first character on each side is used. Blank lines,
                            // '#' comments, and lines with the tab first or nothing after it are
                            // skipped.
                            if (line.isEmpty() || line[0] == '#') continue
                            val index = line.indexOf('\t')
                            if ((index <= 0) || (index + 1 >= line.length)) continue
                            val t = line[0]
                            val s = line[index + 1]
                            // Identity pairs are not stored, so a missing key means the character
                            // is kept as it is.
                            if (t != s) {
                                map.put(t.code, s)
                            }
                        }
                        br.close()
                    } catch (e: Exception) {
                    }
                    // The map is stored even when reading threw, holding whatever lines were read
                    // before the exception, so the file is not read again in this process.
                    TraditionalToSimplified.sMap = map
                    TraditionalToSimplified.sMap
                }
            }
            // Characters absent from the map are kept as typed.
            val converted = sMap?.get(ch.code) ?: ch
            str = converted.toString()

            // 获得中文描述
            val cnName = InputService.JniGetPrompt(str, str.length)
            // The prompt comes from a native call on the converted character, and a null prompt
            // makes the method return that character itself. With withAlphaOrder, the character as
            // passed in is put before the comma, so a converted character shows its original form
            // there.
            if (cnName != null) return if (withAlphaOrder) ch.toString() + "," + cnName else cnName
        }
        return str
    }//end getSymbolSpeakName

    // 基础版的获取某个字符的描述信息
    fun getBasicSymbolSpeakName(ch: Char, caseForAlpha: Boolean, addCaseForAlpha: Boolean, explainSymbol: Boolean): String? {
        // Letters: with caseForAlpha, 'b' gives "小写b", plus "第2个字母" when addCaseForAlpha is set;
        // without caseForAlpha the letter comes back alone.
        if ((ch.code >= ('a'.code)) && ch.code <= ('z'.code)) { // 小写
            return if (caseForAlpha) "小写" + ch + (if (addCaseForAlpha) getAlphaOrder(ch) else "") else ch.toString()
        }
        if ((ch.code >= ('A'.code)) && ch.code <= ('Z'.code)) { // 大写
            return if (caseForAlpha) "大写" + ch + (if (addCaseForAlpha) getAlphaOrder(ch) else "") else ch.toString()
        }
        // Explained punctuation names carry a language prefix: ',' gives "英文逗号" and '，' gives
        // "中文逗号". With explainSymbol false, the character itself comes back.
        for (i in strArrEn1.indices) { // 英文标点
            val szSpace = strArrEn1[i]
            if (szSpace[0] == ch) return if (explainSymbol) "英文" + strArrEn1Name[i] else ch.toString()
        }
        for (i in strArrEn2.indices) { // 英文标点
            val szSpace = strArrEn2[i]
            if (szSpace[0] == ch) return if (explainSymbol) "英文" + strArrEn2Name[i] else ch.toString()
        }
        for (i in strArrCn1.indices) { // 中文标点
            val szSpace = strArrCn1[i]
            if (szSpace[0] == ch) return if (explainSymbol) "中文" + strArrCn1Name[i] else ch.toString()
        }
        for (i in strArrCn2.indices) { // 中文标点
            val szSpace = strArrCn2[i]
            if (szSpace[0] == ch) return if (explainSymbol) "中文" + strArrCn2Name[i] else ch.toString()
        }
        // The other and all arrays ignore explainSymbol and never add a prefix, so '€' gives
        // "欧元符号".
        for (i in strArrOther.indices) {
            if (strArrOther[i][0] == ch) return strArrOtherName[i]
        }
        for (i in strArrAll.indices) {
            if (strArrAll[i][0] == ch) return strArrAllName[i]
        }
        val str = ch.toString()
        // Only ASCII digits are returned as themselves; anything unmatched gives null, so callers
        // choose their own fallback.
        if (ch.code in '0'.code..'9'.code) { // 数字
            return str
        }
        return null
    }//end getBasicSymbolSpeakName

    // 读出内容
    fun reportContent(content: String): String {
        // Walks the text by code point, so surrogate pairs stay together.
        val outputString = StringBuilder()
        var index = 0
        while (index<content.length) {
            val codePoint = Character.codePointAt(content, index)
            val charCount = Character.charCount(codePoint)

            // 判断是否为需要转成描述的字符（字母、数字、标点、符号、汉字）
            val isChar:Boolean = if (charCount == 1) {
                // Only single-unit characters are candidates: ASCII and fullwidth digits and
                // letters, any other digit, space separators, quotes, dashes, brackets,
                // connectors, other punctuation, math and currency symbols, the listed CJK
                // ideograph ranges and 0x3007.
                if ((codePoint in 0x30..0x39) || (codePoint in 0xFF10..0xFF19) ||
                    (codePoint in 0x61..0x7A) || (codePoint in 0x41..0x5A) ||
                    (codePoint in 0xFF21..0xFF3A) || (codePoint in 0xFF41..0xFF5A) ||
                    Character.isDigit(codePoint)) {
                    true
                } else {
                    val type = Character.getType(codePoint)
                    if (type == Character.SPACE_SEPARATOR.toInt() ||
                        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() || type == Character.FINAL_QUOTE_PUNCTUATION.toInt()) {
                        true
                    } else when (type) {
                        Character.DASH_PUNCTUATION.toInt(), Character.START_PUNCTUATION.toInt(), Character.END_PUNCTUATION.toInt(),
                        Character.CONNECTOR_PUNCTUATION.toInt(), Character.OTHER_PUNCTUATION.toInt(), Character.MATH_SYMBOL.toInt(),
                        Character.CURRENCY_SYMBOL.toInt() -> true
                        else -> (codePoint in 0x3400..0x4DBF) || (codePoint in 0x4E00..0x9FFF) ||
                                (codePoint in 0xF900..0xFAFF) ||
                                (codePoint in 0x020000..0x02CEAF) ||
                                (codePoint in 0x02F800..0x02FA1F) ||
                                codePoint == 0x3007
                    }
                }
            } else false

            if (charCount == 1 && isChar) {
                 val charStr = content[index].toString()
                val uppercaseForSpeakAlpha: Boolean = caseSensitiveForAlpha
                val withAlphaOrder: Boolean = addOrderForAlpha
                // Case is always requested here and removed below when the preference is off,
                // while explainSymbol is the inverse of the do-not-explain preference. Candidates
                // the tables do not know, such as Chinese characters or fullwidth letters, are
                // spoken as themselves.
                var name = getBasicSymbolSpeakName(charStr.toCharArray()[0], true, withAlphaOrder,!disExplainSymbol) ?: charStr
                // Both prefixes are two characters long. With the case preference off and order
                // on, "小写a第1个字母" becomes "a第1个字母", and "英文逗号" always becomes "逗号", so the language
                // is never spoken.
                if(!uppercaseForSpeakAlpha && (name.startsWith("小写") || name.startsWith("大写"))) {
                    name = name.substring(2)
                } else if(name.startsWith("中文") || name.startsWith("英文")) {
                    name =  name.substring(2)
                }
                // Descriptions are joined without separators, so "a," with case and order off and
                // explanation on becomes "a逗号".
                outputString.append(name)
                index += charCount
            } else {
                // Characters outside the candidate set, including every supplementary character,
                // are appended unchanged.
                val string = String(Character.toChars(codePoint))
                outputString.append(string)
                index += charCount
            }
        }
        return outputString.toString()
    }
}
