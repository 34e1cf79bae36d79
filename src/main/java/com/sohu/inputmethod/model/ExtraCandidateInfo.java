/*
 * Mutable per-candidate attribute holder that StringPool recycles. An instance from
 * allocExtraCandidateInfo may still carry values from its previous use. toString(candidate) builds
 * a dump with one field per line, headed by the candidate text.
 */
package com.sohu.inputmethod.model;

// 和词有关的部分信息，由于有时使用可能不仅使用候选词，需要用到附带信息。
public class ExtraCandidateInfo {

    public int arcMatchType = 0;
    /**
     * This may be a pooled StringBuilder. The two-list collectGarbage returns it to the string
     * pool and nulls this field, so copy the text if it must outlive collection.
     */
    public CharSequence lstrPys; // 拼音串
    public int zuciInfo = 0; // 是否需要组词
    public int isCorrectType = 0; // 纠错类型
    public int dictType = 0; // 候选的类型
    public int contextAwareAdjust = 0;

    public int isCloudCache = 0; // 是否为缓存
    public int isCloudCorrect = 0;
    public int isBrandWord = 0; // 是否为品牌词
    public char punctuation; // 标点符号
    public int iswhole; // 是否是完整的
    public int assocCloudScore;

    public String toString(String candidate) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        sb.append("Candidate : ").append(candidate).append("\n");
        sb.append("dictType : ").append(dictType).append("\n");
        sb.append("isCorrectType : ").append(isCorrectType).append("\n");
        sb.append("zuciInfo : ").append(zuciInfo).append("\n");
        sb.append("arcMatchType : ").append(arcMatchType).append("\n");
        sb.append("isCloudCache : ").append(isCloudCache).append("\n");
        sb.append("contextAwareAdjust : ").append(contextAwareAdjust).append("\n");
        sb.append("isBrandWord : ").append(isBrandWord).append("\n");
        sb.append("punctuation : ").append(punctuation).append("\n");
        sb.append("iswhole : ").append(iswhole).append("\n");
        sb.append("assocCloudScroe : ").append(assocCloudScore).append("\n");
        return sb.toString();
    }
}
