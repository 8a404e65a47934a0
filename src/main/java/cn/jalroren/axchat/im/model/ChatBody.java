/*
 * Models one chat message and builds outgoing ones. The builders in the nested factory fill a
 * content map whose "type" entry names the message kind, such as text, speak, image, video, file,
 * location, businessCard or good. All but createLocationBody then call createChatBody, which
 * stamps a fresh cid, the conversation's target and the signed-in sender from
 * UserConstants.USER_INFO. castFileContentType later rewrites an existing body's content based on
 * a local file's extension. equals and hashCode use the same fifteen fields, and toKt copies a
 * body into the ChatBody class of the data package.
 */
package cn.jalroren.axchat.im.model;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.im.constants.UserConstants;

import torrirex.ConversationInfo;
import torrirex.SizeUtils;
import torrirex.FileTypes;
import torrirex.JavaBean;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

@JavaBean
public class ChatBody implements Serializable {
    /**
     * A fixed serial version lets serialized bodies stay readable as long as the class layout
     * remains compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No factory method sets this field; it only changes through setId.
     */
    private String id;
    /**
     * The factories fill this with a random UUID stripped of hyphens, which gives 32 hex
     * characters.
     */
    private String cid;
    private String replyId;
    /**
     * This is the envelope type: the factories set "CHAT" for messages with content and
     * "READRECEIPT" for receipts, while the message kind lives in content's "type" entry.
     */
    private String type;
    private String conversationType;
    private String fromId;
    private String fromName;
    private String toUserId;
    private String roomId;
    /**
     * toId and toName come from the ConversationInfo; no factory sets toUserId or roomId.
     */
    private String toId;
    private String toName;
    /**
     * The payload map's keys depend on the builder that made it. Every builder puts a "type" entry
     * except the read receipt builder, whose content is null.
     */
    private Map<String, Object> content;
    /**
     * No factory sets this field; text messages keep their text in content's "text" entry instead.
     */
    private String textContent;
    /**
     * No factory sets this field, so it stays null until setSendTime is called.
     */
    private Date sendTime;
    //是否置顶
    private Integer top;

    /**
     * Starts at 0, and every factory sets 0 again explicitly.
     */
    private Integer status = 0;

    //是否阅后即焚
    private Integer isBurnAfterReading;
    //密级
    private Integer secretLevel;
    //是否禁止转发
    private Integer isDisableForward;
    /**
     * This is separate from id and cid; no factory fills it, and equals and hashCode ignore it.
     */
    private String messageId;
    /**
     * toKt and toString include this field, but equals and hashCode ignore it.
     */
    private Map<String, Object> ext;

    /**
     * Copies the fields by position into the data-package ChatBody. id is not among the values
     * passed, and the content and ext maps go across as the same references.
     */
    public static cn.jalroren.axchat.data.ChatBody toKt(ChatBody chatBody) {
        return new cn.jalroren.axchat.data.ChatBody(chatBody.getCid(), chatBody.getReplyId(), chatBody.getType(), chatBody.getConversationType(),
                chatBody.getFromId(), chatBody.getFromName(), chatBody.getToUserId(), chatBody.getRoomId(), chatBody.getToId(), chatBody.getToName(),
                chatBody.getContent(),
                chatBody.getTextContent(),
                chatBody.getSendTime(), chatBody.getTop(),
                chatBody.getStatus(),
                chatBody.getIsBurnAfterReading(), chatBody.getSecretLevel(), chatBody.getIsDisableForward(),
                chatBody.getMessageId(), chatBody.getExt()
        );
    }

    /**
     * Compares fifteen fields: cid, id, replyId, type, conversationType, fromId, fromName,
     * toUserId, roomId, toId, toName, content, textContent, sendTime and top. It ignores status,
     * isBurnAfterReading, secretLevel, isDisableForward, messageId and ext, so two bodies that
     * differ only in status are equal. Because of the getClass check, a subclass instance never
     * equals a plain ChatBody.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChatBody chatBody = (ChatBody) o;
        if (!Objects.equals(this.cid, chatBody.cid))
            return false;
        if (!Objects.equals(this.id, chatBody.id))
            return false;
        if (!Objects.equals(this.replyId, chatBody.replyId))
            return false;
        if (!Objects.equals(this.type, chatBody.type))
            return false;
        if (!Objects.equals(this.conversationType, chatBody.conversationType))
            return false;
        if (!Objects.equals(this.fromId, chatBody.fromId))
            return false;
        if (!Objects.equals(this.fromName, chatBody.fromName))
            return false;
        if (!Objects.equals(this.toUserId, chatBody.toUserId))
            return false;
        if (!Objects.equals(this.roomId, chatBody.roomId))
            return false;
        if (!Objects.equals(this.toId, chatBody.toId))
            return false;
        if (!Objects.equals(this.toName, chatBody.toName))
            return false;
        // Maps compare by their entries, so two bodies built separately with equal content maps
        // still match here.
        if (!Objects.equals(this.content, chatBody.content))
            return false;
        if (!Objects.equals(this.textContent, chatBody.textContent))
            return false;
        if (!Objects.equals(this.sendTime, chatBody.sendTime))
            return false;
        return Objects.equals(this.top, chatBody.top);
    }

    public String getCid() {
        return this.cid;
    }

    public Map<String, Object> getContent() {
        return this.content;
    }

    public String getConversationType() {
        return this.conversationType;
    }

    public Map<String, Object> getExt() {
        return this.ext;
    }

    public String getFromId() {
        return this.fromId;
    }

    public String getFromName() {
        return this.fromName;
    }

    public String getId() {
        return this.id;
    }

    public Integer getIsBurnAfterReading() {
        return this.isBurnAfterReading;
    }

    public Integer getIsDisableForward() {
        return this.isDisableForward;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public Integer getSecretLevel() {
        return this.secretLevel;
    }

    public Date getSendTime() {
        return this.sendTime;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTextContent() {
        return this.textContent;
    }

    public String getToId() {
        return this.toId;
    }

    public String getToName() {
        return this.toName;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public Integer getTop() {
        return this.top;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Folds the same fifteen fields as equals into a chain that multiplies by 31 at each step,
     * with a null field counting as 0, so equal bodies hash equally. For example, if only top = 5
     * is set, the result is 5; if only cid is set with hash h, the result is h times 31 to the
     * 14th power, wrapped to int.
     */
    @Override
    public int hashCode() {
        int b;
        String str = this.cid;
        int i = 0;
        if (str != null) {
            b = str.hashCode();
        } else {
            b = 0;
        }
        int i2 = b * 31;
        String str2 = this.id;
        int b2 = (i2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.replyId;
        int b3 = (b2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.type;
        int b4 = (b3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.conversationType;
        int b5 = (b4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.fromId;
        int b6 = (b5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.fromName;
        int b7 = (b6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.toUserId;
        int b8 = (b7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.roomId;
        int b9 = (b8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.toId;
        int b10 = (b9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.toName;
        int b11 = (b10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        // The content map's hash follows its entries, so changing the map after the body is stored
        // as a hash key changes the body's hash.
        Map<String, Object> map = this.content;
        int b12 = (b11 + (map != null ? map.hashCode() : 0)) * 31;
        String str12 = this.textContent;
        int b13 = (b12 + (str12 != null ? str12.hashCode() : 0)) * 31;
        Date date = this.sendTime;
        int b14 = (b13 + (date != null ? date.hashCode() : 0)) * 31;
        Integer num = this.top;
        if (num != null) {
            i = num.hashCode();
        }
        return b14 + i;
    }

    public void setCid(String str) {
        this.cid = str;
    }

    /**
     * This is the only synchronized setter; it holds the body's lock while it swaps the map
     * reference.
     */
    public synchronized void setContent(Map<String, Object> map) {
        this.content = map;
    }

    /**
     * Overwrites only the "type" entry of the current content in place and leaves the other
     * entries as they are. With null content, such as on a read receipt, it does nothing. The map
     * must accept put, which holds for the HashMaps the factories build.
     */
    public void setContentType(String str) {
        Map<String, Object> map = this.content;
        if (map != null) {
            map.put("type", str);
        }
    }

    public void setConversationType(String str) {
        this.conversationType = str;
    }

    public void setExt(Map<String, Object> map) {
        this.ext = map;
    }

    public void setFromId(String str) {
        this.fromId = str;
    }

    public void setFromName(String str) {
        this.fromName = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setIsBurnAfterReading(Integer num) {
        this.isBurnAfterReading = num;
    }

    public void setIsDisableForward(Integer num) {
        this.isDisableForward = num;
    }

    public void setMessageId(String str) {
        this.messageId = str;
    }

    public void setReplyId(String str) {
        this.replyId = str;
    }

    public void setRoomId(String str) {
        this.roomId = str;
    }

    public void setSecretLevel(Integer num) {
        this.secretLevel = num;
    }

    public void setSendTime(Date date) {
        this.sendTime = date;
    }

    public void setStatus(Integer num) {
        this.status = num;
    }

    public void setTextContent(String str) {
        this.textContent = str;
    }

    public void setToId(String str) {
        this.toId = str;
    }

    public void setToName(String str) {
        this.toName = str;
    }

    public void setToUserId(String str) {
        this.toUserId = str;
    }

    public void setTop(Integer num) {
        this.top = num;
    }

    public void setType(String str) {
        this.type = str;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChatBody{id='" + this.id + "', cid='" + this.cid + "', replyId='" + this.replyId + "', type='" + this.type + "', conversationType='" + this.conversationType + "', fromId='" + this.fromId + "', fromName='" + this.fromName + "', toUserId='" + this.toUserId + "', roomId='" + this.roomId + "', toId='" + this.toId + "', toName='" + this.toName + "', content=" + this.content + ", textContent='" + this.textContent + "', sendTime=" + this.sendTime + ", top=" + this.top + ", status=" + this.status + ", isBurnAfterReading=" + this.isBurnAfterReading + ", secretLevel=" + this.secretLevel + ", isDisableForward=" + this.isDisableForward + ", messageId='" + this.messageId + "', ext=" + this.ext + '}';
    }

    /**
     * Each builder fills a fresh HashMap and ends in createChatBody, except createLocationBody,
     * which builds its body directly.
     */
    public static class ChatBodyFactory {

        /**
         * The content holds only one entry: "type" set to "good".
         */
        public static ChatBody createGoodChatBody(ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "good");
            return createChatBody(conversationInfo, content, "CHAT");
        }

        /**
         * Does nothing for a null body. An image extension replaces the body's whole content with
         * a newly built image map. A video extension only changes content's "type" to "video" and
         * keeps the other entries. Extensions are compared exactly against the listed spellings,
         * so for example "Jpg" matches neither list and the body is left as it was.
         */
        public static void castFileContentType(ChatBody _fileChatBody, File file, ConversationInfo conversationInfo) {
            if (_fileChatBody != null) {


                if (Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "PNG", "JPG", "GIF", "BMP").contains(FileTypes.getExt(file.getName()))) {
                    // The picture is embedded as compressed base64 data rather than referenced by
                    // a file path.
                    String imgData = SizeUtils.getCompressImageBase64(file.getPath());

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 设置为true,decodeFile()方法就会返回null,但是可以获取到bitmap的宽、高等属性
                    options.inJustDecodeBounds = true;
                    // 读取图片信息
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    int width = options.outWidth;  // 获取图片的宽度
                    int height = options.outHeight; // 获取图片的高度

                    // Builds a temporary image body only to take its content map, and discards
                    // that body's cid and sender. The data URI goes under "_path", and secretLevel
                    // is null.
                    _fileChatBody.setContent(createImgChatBody_("data:image/jpeg;base64,"+imgData, file.getName(), (int) file.length(),width,height, null, conversationInfo).getContent());

                }

                if(Arrays.asList("mp4", "rmvb", "avi:", "mov", "flv", "rm", "wmv", "webm", "MP4").contains(FileTypes.getExt(file.getName()))){
                    _fileChatBody.setContentType("video");
                }
            }
        }

        /**
         * The content is {"type": "text", "text": content}, and the body's textContent field stays
         * null.
         */
        public static ChatBody createTextChatBody(String content, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "text");
            map.put("text", content);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * Sets the same fields as createChatBody by hand instead of calling it. latitude,
         * longitude and altitude are stored boxed as Double, and address, name and thumbnail are
         * stored as given, even if null.
         */
        public static ChatBody createLocationBody(ConversationInfo conversationInfo, double latitude, double longitude, String address, String name, String thumbnail, double altitude) {
            Map<String, Object> map = new HashMap();
            map.put("latitude", latitude);
            map.put("type", "location");
            map.put("longitude", longitude);
            map.put("address", address);
            map.put("name", name);
            map.put("thumbnail", thumbnail);
            map.put("altitude", altitude);
            ChatBody chatBody = new ChatBody();
            // Uses the same cid scheme as createChatBody: a random UUID with the hyphens removed,
            // which gives 32 hex characters.
            chatBody.setCid(UUID.randomUUID().toString().replace("-", ""));
            chatBody.setConversationType(conversationInfo.getConversationType());
            if (UserConstants.USER_INFO != null) {
                if (UserConstants.USER_INFO.getId() != null) {
                    chatBody.setFromId(UserConstants.USER_INFO.getId());
                }
                if (UserConstants.USER_INFO.getName() != null) {
                    chatBody.setFromName(UserConstants.USER_INFO.getName());
                }
            }
            chatBody.setToId(conversationInfo.getToId());
            chatBody.setToName(conversationInfo.getToName());
            chatBody.setContent(map);
            chatBody.setType("CHAT");
            chatBody.setStatus(0);
            return chatBody;
        }

        //转译文件类型：语音文本
        public static ChatBody createSpeakAndTransChatBody(String filePath, String fileName, Integer fileSize, int duration, String transferText, ConversationInfo conversationInfo) {
            // The transcription is stored three times: once as speakText and twice under keys with
            // the fixed suffix "_cn".
            Map<String, Object> map = new HashMap();
            map.put("type", "speak");
            map.put("path", filePath);
            map.put("duration", duration);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            map.put("speakText", transferText);
            map.put("toSpeakText_cn", transferText);
            map.put("toTranslateText_cn", transferText);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * 创建语音和语音文本内容
         */
        public static ChatBody createSpeakAndTransUserlanguageChatBody(String filePath, String fileName, Integer fileSize, int duration, String transferText, String userLanguage, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", "speak");
            map.put("path", filePath);
            map.put("duration", duration);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            map.put("speakText", transferText);
            // These keys take the caller's language as a suffix; for example, userLanguage "en"
            // gives toSpeakText_en, and a null language gives toSpeakText_null.
            map.put("toSpeakText_" + userLanguage, transferText);
            map.put("toTranslateText_" + userLanguage, transferText);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * Plain voice message with path, duration, fileName and fileSize, and no transcription.
         */
        public static ChatBody createSpeakChatBody(String filePath, String fileName, Integer fileSize, int duration, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", "speak");
            map.put("path", filePath);
            map.put("duration", duration);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * Same as createSpeakChatBody but with no "path" entry at all. fileSize is stored as an
         * Integer here, while the image, video and file builders store it as a Long.
         */
        public static ChatBody createSpeakChatBody_( String fileName, Integer fileSize, int duration, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", "speak");
            map.put("duration", duration);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * Image given by file path without dimensions, built through the six-argument
         * createFileChatBody with type "image".
         */
        public static ChatBody createImgChatBody(String filePath, String fileName, long fileSize, Integer secretLevel, ConversationInfo conversationInfo) {
            return createFileChatBody(filePath, fileName, fileSize, "image", secretLevel, conversationInfo);
        }

        /**
         * Unlike the path-based image builders, this stores the location under "_path" rather than
         * "path". It always puts width, height and secretLevel, even when they are null;
         * castFileContentType passes a base64 data URI as the location.
         */
        public static ChatBody createImgChatBody_(String _filePath, String fileName, long fileSize,Integer width,Integer height, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "image");
            content.put("_path",  _filePath);
            content.put("fileName", fileName);
            content.put("fileSize", fileSize);
            content.put("width", width);
            content.put("height", height);
            content.put("secretLevel", secretLevel);
            return createChatBody(conversationInfo, content, "CHAT");
        }

        /**
         * width and height here describe only the nested thumbnailImage map, whose location also
         * sits under "_path"; the video entry itself gets no width, height or secretLevel.
         */
        public static ChatBody createVideoChatBody_(String filePath,String thumbnailPath,  String fileName, long fileSize,Integer duration,Integer width, Integer height, ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "video");
            content.put("_path",  filePath);
            content.put("fileName", fileName);
            content.put("duration", duration);
            content.put("fileSize", fileSize);
            Map<String, Object> thumbnail = new HashMap();
            thumbnail.put("width", width);
            thumbnail.put("height", height);
            thumbnail.put("_path", thumbnailPath);
            content.put("thumbnailImage", thumbnail);
            return createChatBody(conversationInfo, content, "CHAT");
        }

        /**
         * Minimal video with path, fileName, fileSize and secretLevel, but no duration or
         * dimensions.
         */
        public static ChatBody createVideoChatBody(String filePath, String fileName, long fileSize, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "video");
            content.put("path", filePath);
            content.put("fileName", fileName);
            content.put("fileSize", fileSize);
            content.put("secretLevel", secretLevel);
            return createChatBody(conversationInfo, content, "CHAT");
        }

        /**
         * Takes fileName before filePath, the reverse order of the other builders, and stores the
         * path under "_path".
         */
        public static ChatBody createVideoChatBody_(String fileName,String filePath, long fileSize, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "video");
            content.put("_path",  filePath);
            content.put("fileName", fileName);
            content.put("fileSize", fileSize);
            return createChatBody(conversationInfo, content, "CHAT");
        }

        /**
         * The same width and height go on the video and, when a thumbnail path is given, also on
         * the nested thumbnailImage map. With a null thumbnail path, content has no thumbnailImage
         * entry at all.
         */
        public static ChatBody createVideoChatBody(String filePath, String thumbnailImagePath, String fileName, long fileSize, Integer duration, Integer width, Integer height, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> content = new HashMap();
            content.put("type", "video");
            content.put("path", filePath);
            content.put("fileName", fileName);
            content.put("fileSize", fileSize);
            content.put("width", width);
            content.put("duration", duration);
            content.put("height", height);
            if (thumbnailImagePath != null) {
                Map<String, Object> thumbnailImage = new HashMap();
                thumbnailImage.put("width", width);
                thumbnailImage.put("height", height);
                thumbnailImage.put("path", thumbnailImagePath);
                content.put("thumbnailImage", thumbnailImage);
            }
            return createChatBody(conversationInfo, content, "CHAT");
        }

        //文件类型：图片
        public static ChatBody createImgChatBody(String filePath, String fileName, long fileSize, Integer width, Integer height, Integer secretLevel, ConversationInfo conversationInfo) {
            return createFileChatBody(filePath, fileName, fileSize, width, height, "image", secretLevel, conversationInfo);
        }

        /**
         * Same as the six-argument overload plus a fileId entry; type and fileId are adjacent
         * String parameters, so callers must keep their order.
         */
        public static ChatBody createFileChatBody(String filePath, String fileName, long fileSize, String type,String fileId, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("path", filePath);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            map.put("fileId", fileId);
            map.put("secretLevel", secretLevel);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        public static ChatBody createFileChatBody(String filePath, String fileName, long fileSize, String type, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("path", filePath);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            map.put("secretLevel", secretLevel);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        //文件类型：文件
        public static ChatBody createFileChatBody(String filePath, String fileName, long fileSize, Integer secretLevel, ConversationInfo conversationInfo) {
            // Generic attachment whose content type defaults to "file".
            return createFileChatBody(filePath, fileName, fileSize, "file", secretLevel, conversationInfo);
        }

        //文件类型：文件，带宽高
        public static ChatBody createFileChatBody(String filePath, String fileName, long fileSize, Integer width, Integer height, Integer secretLevel, ConversationInfo conversationInfo) {
            // Type "file" with optional dimensions, built through the eight-argument overload.
            return createFileChatBody(filePath, fileName, fileSize, width, height, "file", secretLevel, conversationInfo);
        }

        /**
         * Unlike the other file builders, this adds width and height only when they are non-null,
         * so readers must treat those keys as possibly absent.
         */
        public static ChatBody createFileChatBody(String filePath, String fileName, long fileSize, Integer width, Integer height, String type, Integer secretLevel, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("path", filePath);
            map.put("fileName", fileName);
            map.put("fileSize", fileSize);
            map.put("secretLevel", secretLevel);
            if (width != null) {
                map.put("width", width);
            }
            if (height != null) {
                map.put("height", height);
            }
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * extension is stored as the caller's own map, nested inside content.
         */
        public static ChatBody createBusinessCardChatBody(String userId, String userName, String organizeName, Map<String, Object> extension, ConversationInfo conversationInfo) {
            Map<String, Object> map = new HashMap();
            map.put("extension", extension);
            map.put("organizeName", organizeName);
            map.put("type", "businessCard");
            map.put("userId", userId);
            map.put("userName", userName);
            return createChatBody(conversationInfo, map, "CHAT");
        }

        /**
         * Has no payload: content is null and the envelope type is "READRECEIPT", so a later
         * setContentType call on this body does nothing.
         */
        public static ChatBody createReadReceiptChatBody(ConversationInfo conversationInfo) {
            return createChatBody(conversationInfo, (Map<String, Object>) null, "READRECEIPT");
        }

        /**
         * Shared final step of the builders. cid is a fresh random UUID with the hyphens stripped,
         * conversationType is copied only when non-null, and toId and toName come from
         * conversationInfo. content is stored as the caller's own map, not a copy, so later
         * changes to that map show up in the body. A null conversationInfo throws at the first
         * getter call.
         */
        public static ChatBody createChatBody(ConversationInfo conversationInfo, Map<String, Object> content, String type) {
            ChatBody chatBody = new ChatBody();
            chatBody.setCid(UUID.randomUUID().toString().replace("-", ""));
            String conversationType = conversationInfo.getConversationType();
            if (conversationType != null) {
                chatBody.setConversationType(conversationType);
            }
            chatBody.setStatus(0);
            // The sender comes from the global signed-in user. Before login, USER_INFO is null, so
            // fromId and fromName stay null.
            if (UserConstants.USER_INFO != null) {
                if (UserConstants.USER_INFO.getId() != null) {
                    chatBody.setFromId(UserConstants.USER_INFO.getId());
                }
                if (UserConstants.USER_INFO.getName() != null) {
                    chatBody.setFromName(UserConstants.USER_INFO.getName());
                }
            }
            chatBody.setToId(conversationInfo.getToId());
            chatBody.setToName(conversationInfo.getToName());
            chatBody.setContent(content);
            chatBody.setType(type);
            return chatBody;
        }
    }

}
