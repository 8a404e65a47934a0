/*
 * Backs a sticky-header, letter-indexed list whose rows are maps holding "userName" and
 * "userAvatar". Each row gets a letter from getLetter: the uppercased first character of the
 * name's pinyin, or "#" when the name is empty or that character is not A–Z. Header ids, header
 * text, section start positions and section letters all come from that letter, so rows sharing a
 * letter must sit next to each other. The section arrays are built only in setDataList; until it
 * is called, the index lookups return their empty-state defaults. Row clicks are passed to the
 * registered OnClickItemListener together with that row's map.
 */
package cn.jalroren.axchat.ui.view.pinyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.SecretUtil;

import com.alibaba.fastjson.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import torrirex.SecretLevelUtils;
import torrirex.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    /**
     * Read by every getLetter call; it is swapped wholesale by setDataList, not copied.
     */
    private List<Map<String, Object>> dataList;
    private final Context mContext;
    /**
     * Overwritten by each getLetter call that reaches the pinyin branch, so it only holds the most
     * recent result.
     */
    private String letter;

    private OnClickItemListener onClickItemListener;

    public ItemAdapter(Context mContext, List<Map<String, Object>> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public interface OnClickItemListener {
        void onClick(View view, Map<String, Object> entity);
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the letter's char code, e.g. 'A' gives 65 and '#' gives 35, so adjacent
        // rows with the same letter share one sticky header.
        return getLetter(dataList.get(i)).charAt(0);
    }

    // 获取Listview的分组顶部标签的view视图
    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        Map<String, Object> ma = dataList.get(i);
        if (view == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.at_header, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.section_tv);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        String headerLetter = getLetter(ma);
        holder.text.setText(headerLetter);
        return view;
    }

    private String getLetter(Map<String, Object> ma) {
        // A missing "userName" key falls back to the empty string and maps to "#".
        String name = (String) ma.getOrDefault("userName","");
        if (StringUtils.isNullOrEmpty(name)) {
            return "#";
        }
        String pingYin = PinyinUtils.getPingYin(name);
        final String pinyinTmp = pingYin.substring(0, 1).toUpperCase();

        // Rows whose pinyin starts with a digit or symbol are grouped under "#".
        if (pinyinTmp.matches("[A-Z]")) {
            letter = pinyinTmp.toUpperCase();
        } else {
            letter = "#";
        }
        return letter;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewgroup) {
        ItemHolder itemHolder;
        Map<String, Object> ma = dataList.get(i);
        String pinName = (String) ma.get("userName");

        if (convertView == null) {
            // Inflated without a parent; the holder is stored in the tag so recycled views skip
            // the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pinyin_item_adapter, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        //加密
        if (ImConstants.INSTANCE.isEnableSecret()) {
            Integer level = SecretUtil.INSTANCE.getMemberLevel(new JSONObject(ma));
            if (level != null) {
                String levelName = SecretUtil.INSTANCE.getSecretMap().get(level.toString()).getString("name");
                if (levelName != null) {
                    itemHolder.userSecretLevel.setVisibility(View.VISIBLE);
                    itemHolder.userSecretLevel.setText(levelName);
                }
            }
        } else {
            itemHolder.userSecretLevel.setVisibility(View.GONE);
        }

        // 实体类中需要有此字段信息，才能进行tv控件赋值
        itemHolder.mTextName.setText(pinName);
        new GlideImageLoader().displayImages(
                itemHolder.itemView.getContext(),
                (String) dataList.get(i).get("userAvatar"),
                itemHolder.avatar,
                pinName,
                50,
                50
        );
        //密级展示
        SecretLevelUtils.showSecretLevel(ma, itemHolder.userSecretLevel);
        // The lambda captures this row's map, so a recycled view always reports the entity it
        // currently shows.
        itemHolder.itemView.setOnClickListener(view -> onClickItemListener.onClick(view, ma));
        return convertView;
    }

    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
        // Indices must be computed before letters, because getSectionLetters reads
        // mSectionIndices.
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;

        ImageView avatar;

        TextView userSecretLevel;

        View itemView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mTextName = (TextView) itemView.findViewById(R.id.item_text);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            userSecretLevel = (TextView) itemView.findViewById(R.id.user_secret_level);
        }
    }

    private int[] mSectionIndices;
    private String[] mSectionLetters;

    @Override
    public int getPositionForSection(int section) {
        // Until setDataList has run, or when the list is empty, every section maps to position 0.
        if (mSectionIndices == null || mSectionIndices.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped, e.g. section 5 with starts [0,2,3] yields position 3.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    /**
     * Returns the matching section's start position plus one, not a section number; with starts
     * [0,2,3] and letters A,B,# the letter "B" gives 3, and an unknown letter gives -1.
     */
    public int getSectionForLetter(String letter) {
        if (mSectionIndices != null) {
            for (int i = 0; i < mSectionIndices.length; i++) {
                if (mSectionLetters[i].equals(letter)) {
                    return mSectionIndices[i] + 1;
                }
            }
        }
        return -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        if (mSectionIndices != null) {
            // Finds the first start after the position and returns the section before it; with
            // starts [0,2,3], position 2 gives 1, and position 4 falls through to the last
            // section, 2.
            for (int i = 0; i < mSectionIndices.length; i++) {
                if (position < mSectionIndices[i]) {
                    return i - 1;
                }
            }
        } else {
            return -1;
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }


    /**
     * 获取索引
     */
    private String[] getSectionLetters() {
        if (mSectionIndices != null) {
            String[] sectionLetters = new String[mSectionIndices.length];
            for (int i = 0; i < mSectionIndices.length; i++) {
                // Each section's letter is read from the first row of that section.
                sectionLetters[i] = getLetter(dataList.get(mSectionIndices[i]));
            }
            return sectionLetters;
        }
        return null;
    }

    /**
     * 数据第一次出现的位置开始  显示首字母
     */
    private int[] getSectionIndices() {
        // Records the index of every row whose letter differs from the previous row's; letters
        // A,A,B,#,# give [0,2,3]. In an unsorted list, a letter appears once per run.
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        if (dataList.size() > 0) {
            char lastFirstChar = getLetter(dataList.get(0)).charAt(0);
            sectionIndices.add(0);
            for (int i = 1; i < dataList.size(); i++) {
                if (getLetter(dataList.get(i)).charAt(0) != lastFirstChar) {
                    lastFirstChar = getLetter(dataList.get(i)).charAt(0);
                    sectionIndices.add(i);
                }
            }
            int[] sections = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                sections[i] = sectionIndices.get(i);
            }
            return sections;
        } else {
            // An empty list leaves both section arrays null, which the lookups treat as having no
            // sections.
            return null;
        }

    }

    public static class HeaderViewHolder {
        TextView text;
    }
}
