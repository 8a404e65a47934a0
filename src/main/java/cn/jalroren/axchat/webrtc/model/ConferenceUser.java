/*
 * A plain bean holding one member's id, name, status and media flags, read and written only
 * through its getters and setters.
 */
package cn.jalroren.axchat.webrtc.model;

/**
 * One member of a call, as the conference APIs and the call notices describe it. status 1 means
 * in the call.
 */
public class ConferenceUser {

    private String userId;
    private String userName;
    /**
     * A new user has status 0, which is not the in-call value, until setStatus says otherwise.
     */
    private int status;
    /**
     * A new user counts as having audio and video on and no screen share until the setters change
     * it.
     */
    private boolean audio = true;
    private boolean video = true;
    private boolean screen;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }
}
