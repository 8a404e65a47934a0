/*
 * Holds one user's profile as a mutable bean that fastjson fills and writes through its getters
 * and setters. Equality compares the profile, organisation, contact and status fields by value,
 * and hashCode folds in the same fields so that equal objects hash alike. The two boolean flags
 * are read from entries in the userStatus map and are kept out of JSON output. toString prints
 * every field, including the two language settings.
 */
package cn.jalroren.axchat.im.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

@Keep
public class UserInfo
{
    private String avatar;
    private String departmentId;
    private String departmentName;
    private String orgFullName;
    private String organizeName;
    private String companyId;
    private String companyName;
    private String email;
    private String id;
    private String name;
    private String phone;
    private String pinyin;
    private String pinyinInitial;
    /**
     * Boxed, so it can be null; equals compares it with Integer.equals, so two boxed 200s match
     * even when they are different objects.
     */
    private Integer secretLevel;
    private String secretLevelName;
    /**
     * Free-form status map. Only the isLogin and isAgreeProtocol keys are read here, and their
     * values are matched by string form, not by type.
     */
    private Map<String, Object> userStatus;
    private String tel;  //固定电话
    private Integer online;
    private JSONObject config;
    private String language;
    private String appLanguage;

    /**
     * Equality covers every field except language and appLanguage, and hashCode uses the same set
     * less avatar, so a field added to one must be added to the other.
     */
    @Override
    public boolean equals(Object obj)
    {
        // The same-reference shortcut also lets an object with a null id equal itself without
        // reaching the id check.
        if (this == obj)
            return true;
        // instanceof rejects null and accepts subclasses. The checks then run in field order and
        // stop at the first mismatch.
        if (obj instanceof UserInfo)
        {
            UserInfo userInfo = (UserInfo) obj;
            // Avatar counts only when both sides have one: "a.png" against null passes, and
            // "a.png" against "b.png" fails.
            if ((null != this.getAvatar()) && (null != userInfo.getAvatar()) && !this.getAvatar().equals(userInfo.getAvatar()))
                return false;
            // This null-safe pattern repeats below: two nulls match, a null against a value fails,
            // and otherwise equals decides.
            if (this.getDepartmentId() != null ? !this.getDepartmentId().equals(userInfo.getDepartmentId()) : userInfo.getDepartmentId() != null)
                return false;
            if (this.getDepartmentName() != null ? !this.getDepartmentName().equals(userInfo.getDepartmentName()) : userInfo.getDepartmentName() != null)
                return false;
            if (this.getOrgFullName() != null ? !this.getOrgFullName().equals(userInfo.getOrgFullName()) : userInfo.getOrgFullName() != null)
                return false;
            if (this.getOrganizeName() != null ? !this.getOrganizeName().equals(userInfo.getOrganizeName()) : userInfo.getOrganizeName() != null)
                return false;
            if (this.getCompanyId() != null ? !this.getCompanyId().equals(userInfo.getCompanyId()) : userInfo.getCompanyId() != null)
                return false;
            if (this.getCompanyName() != null ? !this.getCompanyName().equals(userInfo.getCompanyName()) : userInfo.getCompanyName() != null)
                return false;
            if (this.getEmail() != null ? !this.getEmail().equals(userInfo.getEmail()) : userInfo.getEmail() != null)
                return false;
            // Unlike the other fields, id is compared with no null guard, so this object's id must
            // be set. A null id on the other side just gives false.
            if (!this.getId().equals(userInfo.getId()))
                return false;
            if (this.getName() != null ? !this.getName().equals(userInfo.getName()) : userInfo.getName() != null)
                return false;
            if (this.getPhone() != null ? !this.getPhone().equals(userInfo.getPhone()) : userInfo.getPhone() != null)
                return false;
            if (this.getPinyin() != null ? !this.getPinyin().equals(userInfo.getPinyin()) : userInfo.getPinyin() != null)
                return false;
            if (this.getPinyinInitial() != null ? !this.getPinyinInitial().equals(userInfo.getPinyinInitial()) : userInfo.getPinyinInitial() != null)
                return false;
            if (this.getSecretLevel() != null ? !this.getSecretLevel().equals(userInfo.getSecretLevel()) : userInfo.getSecretLevel() != null)
                return false;
            if (this.getSecretLevelName() != null ? !this.getSecretLevelName().equals(userInfo.getSecretLevelName()) : userInfo.getSecretLevelName() != null)
                return false;
            // Map.equals compares entries, so two distinct maps with the same entries match. A
            // value of Boolean true and one of "true" differ here, even though isLogin treats them
            // alike.
            if (this.getUserStatus() != null ? !this.getUserStatus().equals(userInfo.getUserStatus()) : userInfo.getUserStatus() != null)
                return false;
            if (this.getTel() != null ? !this.getTel().equals(userInfo.getTel()) : userInfo.getTel() != null)
                return false;
            if (this.getOnline() != null ? !this.getOnline().equals(userInfo.getOnline()) : userInfo.getOnline() != null)
                return false;
            // The last field decides the result directly, so reaching this line means every
            // earlier field matched.
            return this.getConfig() != null ? this.getConfig().equals(userInfo.getConfig()) : userInfo.getConfig() == null;
        }
        return false;
    }

    public String getAppLanguage()
    {
        return appLanguage;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getCompanyId()
    {
        return companyId;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public JSONObject getConfig()
    {
        return config;
    }

    public String getDepartmentId()
    {
        return departmentId;
    }

    public String getDepartmentName()
    {
        return departmentName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getId()
    {
        return id;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getName()
    {
        return name;
    }

    public Integer getOnline()
    {
        return online;
    }

    public String getOrgFullName()
    {
        return orgFullName;
    }

    public String getOrganizeName()
    {
        return organizeName;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public String getPinyinInitial()
    {
        return pinyinInitial;
    }

    public Integer getSecretLevel()
    {
        return secretLevel;
    }

    public String getSecretLevelName()
    {
        return secretLevelName;
    }

    public String getTel()
    {
        return tel;
    }

    public Map<String, Object> getUserStatus()
    {
        return userStatus;
    }

    /** Whether userStatus says the user is logged in (the start's auto log-in checks it). */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isLogin()
    {
        // String.valueOf turns both Boolean.TRUE and the string "true" into "true", so either
        // counts. "TRUE", 1 or a missing key (which becomes "null") give false. serialize = false
        // keeps fastjson from writing this getter out as a JSON property.
        return userStatus != null && "true".equals(String.valueOf(userStatus.get("isLogin")));
    }

    /** Whether userStatus says the user agreed to the user protocol. */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isAgreeProtocol()
    {
        // Uses the same string match as isLogin, on the isAgreeProtocol key.
        return userStatus != null && "true".equals(String.valueOf(userStatus.get("isAgreeProtocol")));
    }

    /**
     * Each field folds in as hash * 31 + fieldHash, in the same order as equals, and int overflow
     * simply wraps. A field's hash is multiplied by 31 once for each field after it, so the id
     * hash ends up scaled by 31^10. Avatar is left out, since equals lets a null avatar match any.
     */
    @Override
    public int hashCode()
    {
        // Null fields add 0; id has no null guard here either, so this throws when id is unset.
        return ( ( ( ( ( ( ( ( ( ( ( ( ( ( ( ( ( this.getDepartmentId() != null ? this.getDepartmentId().hashCode() : 0 ) * 31 + ( this.getDepartmentName() != null ? this.getDepartmentName().hashCode() : 0 ) ) * 31 + ( this.getOrgFullName() != null ? this.getOrgFullName().hashCode() : 0 ) ) * 31 + ( this.getOrganizeName() != null ? this.getOrganizeName().hashCode() : 0 ) ) * 31 + ( this.getCompanyId() != null ? this.getCompanyId().hashCode() : 0 ) ) * 31 + ( this.getCompanyName() != null ? this.getCompanyName().hashCode() : 0 ) ) * 31 + ( this.getEmail() != null ? this.getEmail().hashCode() : 0 ) ) * 31 + this.getId().hashCode() ) * 31 + ( this.getName() != null ? this.getName().hashCode() : 0 ) ) * 31 + ( this.getPhone() != null ? this.getPhone().hashCode() : 0 ) ) * 31 + ( this.getPinyin() != null ? this.getPinyin().hashCode() : 0 ) ) * 31 + ( this.getPinyinInitial() != null ? this.getPinyinInitial().hashCode() : 0 ) ) * 31 + ( this.getSecretLevel() != null ? this.getSecretLevel().hashCode() : 0 ) ) * 31 + ( this.getSecretLevelName() != null ? this.getSecretLevelName().hashCode() : 0 ) ) * 31 + ( this.getUserStatus() != null ? this.getUserStatus().hashCode() : 0 ) ) * 31 + ( this.getTel() != null ? this.getTel().hashCode() : 0 ) ) * 31 + ( this.getOnline() != null ? this.getOnline().hashCode() : 0 ) ) * 31 + ( this.getConfig() != null ? this.getConfig().hashCode() : 0 );
    }

    public void setAppLanguage(String appLanguage)
    {
        this.appLanguage = appLanguage;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setCompanyId(String companyId)
    {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setConfig(JSONObject config)
    {
        this.config = config;
    }

    public void setDepartmentId(String departmentId)
    {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName)
    {
        this.departmentName = departmentName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOnline(Integer online)
    {
        this.online = online;
    }

    public void setOrgFullName(String orgFullName)
    {
        this.orgFullName = orgFullName;
    }

    public void setOrganizeName(String organizeName)
    {
        this.organizeName = organizeName;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setPinyinInitial(String pinyinInitial)
    {
        this.pinyinInitial = pinyinInitial;
    }

    public void setSecretLevel(Integer secretLevel)
    {
        this.secretLevel = secretLevel;
    }

    public void setSecretLevelName(String secretLevelName)
    {
        this.secretLevelName = secretLevelName;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    public void setUserStatus(Map<String, Object> userStatus)
    {
        // Stores the caller's map itself, so later edits to that map change isLogin,
        // isAgreeProtocol, equals and hashCode. A UserInfo already held as a hash key would then
        // sit under a stale hash.
        this.userStatus = userStatus;
    }

    @Override
    public String toString()
    {
        // Prints every field, including language and appLanguage, which equals ignores. Null
        // strings appear quoted, as avatar='null'.
        return "UserInfo{" +
                "avatar='" + avatar + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", orgFullName='" + orgFullName + '\'' +
                ", organizeName='" + organizeName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", email='" + email + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", pinyinInitial='" + pinyinInitial + '\'' +
                ", secretLevel=" + secretLevel +
                ", secretLevelName='" + secretLevelName + '\'' +
                ", userStatus=" + userStatus +
                ", tel='" + tel + '\'' +
                ", online=" + online +
                ", config=" + config +
                ", language='" + language + '\'' +
                ", appLanguage='" + appLanguage + '\'' +
                '}';
    }
}
