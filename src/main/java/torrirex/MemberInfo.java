package torrirex;

import java.io.Serializable;

/**
 * A group member as the member lists and the meeting screen use it: id, names, avatar, role and
 * the pinyin of the name that the lists sort and index by.
 */
public class MemberInfo implements Serializable {
    private String userId;
    private String userName;
    private String nickname;
    private String avatar;
    private String role;
    private String userPinyin;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getUserPinyin() { return userPinyin; }
    public void setUserPinyin(String userPinyin) { this.userPinyin = userPinyin; }

    /** The index letter: the pinyin's first letter A-Z, else "#". */
    public String getUserPinyinInitial() {
        if (userPinyin == null || userPinyin.isEmpty()) {
            return "#";
        }
        String first = userPinyin.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }
}
