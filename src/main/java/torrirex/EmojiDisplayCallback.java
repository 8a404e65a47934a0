package torrirex;

import android.content.Context;
import android.text.Spannable;

/**
 * Receives one matched placeholder in src, its start and end indices and the matching resource id.
 */
public interface EmojiDisplayCallback {

    /**
     * Emoji符号显示callback
     *
     * @param context    上下文
     * @param src        原始文字内容
     * @param placement  匹配的文字
     * @param start      start下标
     * @param end        end下标
     * @param resourceId 对应的资源id
     */
    void onEmojiDisplay(Context context, Spannable src, String placement,
                        int start, int end, int resourceId);

}
