/*
 * Two emoticon click-type codes, 1 and 2, held as static non-final ints.
 */
package cn.jalroren.axchat.model;

public class Constants {
    /*上容器显示表情*/
    public static int EMOTICON_CLICK_TEXT = 1;
    /*显示大表情*/
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
}
