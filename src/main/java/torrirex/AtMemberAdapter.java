/*
 * Turns a list of MemberInfo into list rows and sticky headers. getView builds or reuses a row
 * holding a check box and a name, getHeaderView a grey strip showing the pinyin initial, and
 * getHeaderId groups rows by that initial's first character. The select flag and the selected map
 * are shared state: getView reads both, each row's check listener writes the map through
 * onChecked, and setSelect(false) empties it.
 */
package torrirex;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The rows of the group member lists (@ a member, remove members): one row per member under a
 * header of its pinyin initial. In select mode each row has a check box; the ticked members are
 * kept by userId with their name.
 */
public class AtMemberAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    protected final Context context;
    private List<MemberInfo> data;
    private boolean select;
    /**
     * Entries keep the order in which members were ticked; the map is keyed by userId, so ticking
     * a member again keeps one entry.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();

    public AtMemberAdapter(Context context, List<MemberInfo> data) {
        this.context = context;
        // A null list becomes an empty one, so the count and lookups never see null; a list that
        // is given is kept as it is, not copied.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Does not refresh the list itself and keeps the selection, so ticks for members no longer in
     * data remain.
     */
    public void setDate(List<MemberInfo> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<MemberInfo> getDate() {
        return data;
    }

    public void setSelect(boolean select) {
        this.select = select;
        if (!select) {
            selected.clear();
        }
    }

    public boolean isSelect() {
        return select;
    }

    /** The ticked members: userId to userName. */
    public Map<String, String> getSelectedUserIndex() {
        return selected;
    }

    /** Puts a ticked member into the selection (or takes it out). */
    protected void onChecked(int position, MemberInfo member, boolean checked) {
        if (checked) {
            selected.put(member.getUserId(), member.getUserName());
        } else {
            selected.remove(member.getUserId());
        }
    }

    protected boolean isChecked(int position, MemberInfo member) {
        return selected.containsKey(member.getUserId());
    }

    /** The first row under letter, or -1 when no member has that initial. */
    public int getSectionForLetter(String letter) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserPinyinInitial().equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a LinearLayout; its children are then read
        // back by index, with 0 the check box and 1 the name.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        CheckBox check;
        TextView name;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(12);
            row.setPadding(pad, pad, pad, pad);
            check = new CheckBox(context);
            // The box is not focusable, so a tap on the row still reaches the list's item click.
            check.setFocusable(false);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(check);
            row.addView(name);
        } else {
            check = (CheckBox) row.getChildAt(0);
            name = (TextView) row.getChildAt(1);
        }
        MemberInfo member = data.get(position);
        String shown = member.getUserName() != null ? member.getUserName() : member.getNickname();
        name.setText(shown == null ? "" : shown);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would call onChecked for the member that row showed before, ticking or unticking
        // that member.
        check.setOnCheckedChangeListener(null);
        check.setVisibility(select ? View.VISIBLE : View.GONE);
        check.setChecked(isChecked(position, member));
        check.setOnCheckedChangeListener((b, checked) -> onChecked(position, member, checked));
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        header.setPadding(dp(12), dp(4), dp(12), dp(4));
        header.setBackgroundColor(Color.parseColor("#F2F2F2"));
        header.setText(data.get(position).getUserPinyinInitial());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // For example, initial "Z" gives header id 90, so consecutive rows starting with Z share
        // one header.
        return data.get(position).getUserPinyinInitial().charAt(0);
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density, cutting off any fraction: 12 dp at density 2.75
        // gives 33 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
