/*
 * Mutable emoticon record holding an icon URI string, content text and a numeric event type,
 * filled through several constructors or through setters.
 */
package cn.jalroren.axchat.model;

public class EmoticonEntity {
    private String mIconUri;
    private String mContent;
    /**
     * Stays 0 unless it is set by the three-argument constructor or by setEventType.
     */
    private long mEventType;

    public EmoticonEntity() {
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        this.mEventType = eventType;
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public long getEventType() {
        return mEventType;
    }

    public String getIconUri() {
        return mIconUri;
    }


    public void setContent(String content) {
        mContent = content;
    }

    public void setEventType(long eventType) {
        mEventType = eventType;
    }

    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }

    /**
     * Stores the int as its decimal string, so 42 becomes "42" and an int icon id shares the
     * String field with URIs.
     */
    public void setIconUri(int iconUri) {
        mIconUri = "" + iconUri;
    }

    public EmoticonEntity(String iconUri, String content) {
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public EmoticonEntity(String content) {
        this.mContent = content;
    }


}
