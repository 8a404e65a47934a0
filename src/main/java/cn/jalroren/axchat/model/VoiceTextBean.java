/*
 * Serializable record of one speech-to-text update: content text, an end flag, length and
 * highlight markers, start and end times, meeting start and end times, the current system time, an
 * original-language tag, an rttId and a list of timed sentence pairs. Nested SentencesBean holds
 * each sentence's time range with its oris and trans strings. All state goes through setters
 * except isEnd, which is a public field, and toString reports only some of the fields.
 */
package cn.jalroren.axchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and any member
 * change makes earlier serialized forms unreadable.
 */
public class VoiceTextBean implements Serializable{
    private String content;
    /**
     * Public and written directly, with no getter or setter, unlike every other field.
     */
    public boolean isEnd;
    private int updateLength;

    /**
     * Both highlight markers start at -1 rather than 0, so an unset marker can be told apart from
     * a real length of zero.
     */
    private int notHighlightContentLength=-1;
    private int notHighlightContentChars=-1;

    private long startTime;
    private long endTime;

    /**
     * Stored by reference; it is null until setSentences is called, and toString then prints
     * "null".
     */
    private List<SentencesBean> sentences;
    private long nowSystemTime;
    private long startMeetingTime;
    private long endMeetingTime;
    private String lanOriginal;
    private String rttId;

    public String getLanOriginal() {
        return lanOriginal;
    }

    public void setLanOriginal(String lanOriginal) {
        this.lanOriginal = lanOriginal;
    }

    public long getStartMeetingTime() {
        return startMeetingTime;
    }

    public void setStartMeetingTime(long startMeetingTime) {
        this.startMeetingTime = startMeetingTime;
    }

    public long getEndMeetingTime() {
        return endMeetingTime;
    }

    public void setEndMeetingTime(long endMeetingTime) {
        this.endMeetingTime = endMeetingTime;
    }

    public String getRttId() {
        return rttId;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotHighlightContentLength() {
        return notHighlightContentLength;
    }

    public void setNotHighlightContentLength(int notHighlightContentLength) {
        this.notHighlightContentLength = notHighlightContentLength;
    }

    public int getNotHighlightContentChars() {
        return notHighlightContentChars;
    }

    public void setNotHighlightContentChars(int notHighlightContentChars) {
        this.notHighlightContentChars = notHighlightContentChars;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getUpdateLength() {
        return updateLength;
    }

    public void setUpdateLength(int updateLength) {
        this.updateLength = updateLength;
    }

    public List<SentencesBean> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentencesBean> sentences) {
        this.sentences = sentences;
    }


    public long getNowSystemTime() {
        return nowSystemTime;
    }

    public void setNowSystemTime(long nowSystemTime) {
        this.nowSystemTime = nowSystemTime;
    }

    @Override
    public String toString() {
        // Leaves out endTime, startMeetingTime, endMeetingTime, lanOriginal and rttId; sentences
        // prints through List.toString, which calls SentencesBean.toString on each element.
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

    /**
     * Static nested, so it serializes without an enclosing VoiceTextBean; it must be Serializable
     * itself because the outer sentences list is serialized along with the parent.
     */
    public static class SentencesBean implements Serializable{
        /**
         * Both times default to 0, and nothing ties them to the parent's startTime and endTime.
         */
        private long startTime;
        private long endTime;

        private String oris;
        private String trans;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getOris() {
            return oris;
        }

        public void setOris(String oris) {
            this.oris = oris;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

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
