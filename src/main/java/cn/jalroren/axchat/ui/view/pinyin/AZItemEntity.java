/*
 * Holds one value of any type together with the sort letters it is grouped under, through plain
 * getters and setters that do no checking.
 */
package cn.jalroren.axchat.ui.view.pinyin;

public class AZItemEntity<T> {
  
    /** 显示数据拼音的首字母 */
    private String mSortLetters;
    /** 数据实体 */
    private T mValue;
 
    public String getSortLetters() {
        return mSortLetters;
    }
 
    public T getValue() {
        return mValue;
    }
    
    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }
 
    public void setValue(T value) {
        this.mValue = value;
    }
}
