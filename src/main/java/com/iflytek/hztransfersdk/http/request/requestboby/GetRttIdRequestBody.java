/*
 * Serializable request payload that lists lecture languages and translate languages along with a
 * request-origin string. The fields are public and mirrored by getters and setters.
 */
package com.iflytek.hztransfersdk.http.request.requestboby;

import java.io.Serializable;
import java.util.List;

public class GetRttIdRequestBody implements Serializable {

    public List<String> lectureLanguages;
    public String reqFrom;
    public List<String> translateLanguages;

    public List<String> getLectureLanguages() {
        return lectureLanguages;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public List<String> getTranslateLanguages() {
        return translateLanguages;
    }

    /**
     * Only the list reference is stored, not a copy, so later changes the caller makes to the list
     * show up in this body. A null list stays null.
     */
    public void setLectureLanguages(List<String> lectureLanguages) {
        this.lectureLanguages = lectureLanguages;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public void setTranslateLanguages(List<String> translateLanguages) {
        this.translateLanguages = translateLanguages;
    }
}
