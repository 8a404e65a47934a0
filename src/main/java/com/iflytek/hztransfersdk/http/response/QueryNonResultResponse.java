/*
 * Payload of the non-real-time result query: one transcription result plus a list of translations,
 * each a content string paired with a language value. queryNonRealTimeResult passes it unchanged
 * to successResult when the code is "000000". Unlike the other payload classes in this package it
 * does not implement Serializable.
 */
package com.iflytek.hztransfersdk.http.response;

import java.util.List;

public class QueryNonResultResponse {

    private LectureResultBean lectureResult;
    /**
     * Holds whatever the JSON reply contained; with no translations present it stays null, as
     * nothing here substitutes an empty list.
     */
    private List<TranslateResultsBean> translateResults;

    public LectureResultBean getLectureResult() {
        return lectureResult;
    }

    public List<TranslateResultsBean> getTranslateResults() {
        return translateResults;
    }

    public void setLectureResult(LectureResultBean lectureResult) {
        this.lectureResult = lectureResult;
    }

    public void setTranslateResults(List<TranslateResultsBean> translateResults) {
        this.translateResults = translateResults;
    }

    /**
     * Same two fields as TranslateResultsBean, but a separate class, so an instance of one cannot
     * be used where the other is expected.
     */
    public static class LectureResultBean {

        private String content;
        private String lang;

        public String getContent() {
            return content;
        }

        public String getLang() {
            return lang;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }

    public static class TranslateResultsBean {

        private String content;
        private String lang;

        public String getContent() {
            return content;
        }

        public String getLang() {
            return lang;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
