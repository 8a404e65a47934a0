/*
 * Bundles one transcribed utterance with its meeting timestamps, millisecond offsets, highlight
 * and update lengths, full text and a list of per-sentence records, each with a time span, source
 * text and translated text. Both classes are plain Java-serializable holders. Every accessor only
 * reads or assigns a field, with no validation or derived values, so callers keep content,
 * sentences and the length fields consistent.
 */
package cn.jalroren.axchat.spelling.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field here, including the nested sentences, so whatever List is
 * assigned must itself be serializable; isEnd is a public field with no accessor.
 */
public class VoiceTextBean implements Serializable {
    /**
     * 会议开始系统时间
     */
    private long startMeetingTime;
    /**
     * 会议结束系统时间
     */
    private long endMeetingTime;
    /**
     * 说话开始的时间（从会议开始，计算到说话开始的毫秒）
     */
    private long startTime;
    /**
     * 说话结束的时间（从会议开始，计算到说话结束的毫秒）
     */
    private long endTime;
    /**
     * 当前系统时间
     */
    private long nowSystemTime;
    /**
     * 话语id
     */
    private String rttId;
    /**
     * 语言类型
     */
    private String lanOriginal;
    /**
     * 逐句话集合
     */
    private List<SentenceBean> sentences;
    /**
     * 是否是最后一句话
     */
    public boolean isEnd;

    /**
     * 插入/替换的起始位置
     */
    private int updateLength;
    /**
     * 当前正在识别语句长度
     */
    private int notHighlightContentLength = -1;
    /**
     * 当前正在识别语句不可高亮显示的字符长度
     */
    private int notHighlightContentChars = -1;
    /**
     * 一句话的完整表述
     */
    private String content;


    /**
     * Prints eight fields for logging and leaves out startMeetingTime, endMeetingTime, endTime,
     * rttId and lanOriginal.
     */
    @Override
    public String toString() {
        return "VoiceTextBean{" +
                "content='" + content + '\'' +
                ", isEnd=" + isEnd +
                ", updateLength=" + updateLength +
                ", notHighlightContentLength=" + notHighlightContentLength +
                ", notHighlightContentChars=" + notHighlightContentChars +
                ", startTime=" + startTime +
                ", sentences=" + sentences +
                ", nowSystemTime=" + nowSystemTime +
                '}';
    }

    public String getContent() {
        return content;
    }

    public long getEndMeetingTime() {
        return endMeetingTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLanOriginal() {
        return lanOriginal;
    }

    /**
     * Starts at -1 rather than 0, so this returns -1 until setNotHighlightContentChars runs, and
     * readers must tell that apart from a real length.
     */
    public int getNotHighlightContentChars() {
        return notHighlightContentChars;
    }

    /**
     * Also starts at -1 and keeps that value until its setter is called.
     */
    public int getNotHighlightContentLength() {
        return notHighlightContentLength;
    }


    public long getNowSystemTime() {
        return nowSystemTime;
    }

    public String getRttId() {
        return rttId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean.
     */
    public List<SentenceBean> getSentences() {
        return sentences;
    }

    public long getStartMeetingTime() {
        return startMeetingTime;
    }

    /**
     * This is an offset from meeting start, not a system time; for a span of 0 to 3989 ms,
     * getEndTime() minus this gives 3989 ms of speech.
     */
    public long getStartTime() {
        return startTime;
    }

    public int getUpdateLength() {
        return updateLength;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndMeetingTime(long endMeetingTime) {
        this.endMeetingTime = endMeetingTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLanOriginal(String lanOriginal) {
        this.lanOriginal = lanOriginal;
    }

    public void setNotHighlightContentChars(int notHighlightContentChars) {
        this.notHighlightContentChars = notHighlightContentChars;
    }

    public void setNotHighlightContentLength(int notHighlightContentLength) {
        this.notHighlightContentLength = notHighlightContentLength;
    }

    public void setNowSystemTime(long nowSystemTime) {
        this.nowSystemTime = nowSystemTime;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    /**
     * Keeps the caller's list reference without copying; null is accepted, and getSentences then
     * returns null.
     */
    public void setSentences(List<SentenceBean> sentences) {
        this.sentences = sentences;
    }

    public void setStartMeetingTime(long startMeetingTime) {
        this.startMeetingTime = startMeetingTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setUpdateLength(int updateLength) {
        this.updateLength = updateLength;
    }

    /**
     * 标注一句话
     */
    public static class SentenceBean implements Serializable {
        /**
         * startTime : 0
         * endTime : 3989
         * oris : 这是一个mrtt正确性测试工具，每说一开口语句，就表示收到并更新了一遍话语，这里考验的是用户真实发言语序的可追
         * trans : 这是一个mrtt正确性测试工具，每说一开口语句，就表示收到并更新了一遍话语，这里考验的是用户真实发言语序的可追
         */

        //逐句话过滤后，导致的相对于整场话语开始的偏移时间值
        private long startTime;
        //逐句话在该识别点下的结束的时间偏移值
        private long endTime;
        //识别原文
        private String oris;
        //译文
        private String trans;

        /**
         * Sentence offsets stay at 0 until their setters run.
         */
        public long getEndTime() {
            return endTime;
        }

        public String getOris() {
            return oris;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTrans() {
            return trans;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setOris(String oris) {
            this.oris = oris;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        /**
         * Prints all four sentence fields and quotes the two strings; a null string prints as null
         * inside the quotes.
         */
        @Override
        public String toString() {
            return "SentencesBean{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", oris='" + oris + '\'' +
                    ", trans='" + trans + '\'' +
                    '}';
        }
    }
}
