package torrirex;

import android.content.Context;

import java.util.List;

/**
 * The member list of the add-administrator screen: as AtMemberAdapter, but the selection maps
 * each ticked row's position to the member's userId (the screen sends the values as the ids).
 */
public class MemberSelectAdapter extends AtMemberAdapter {
    public MemberSelectAdapter(Context context, List<MemberInfo> data) {
        super(context, data);
    }

    @Override
    protected void onChecked(int position, MemberInfo member, boolean checked) {
        if (checked) {
            getSelectedUserIndex().put(String.valueOf(position), member.getUserId());
        } else {
            getSelectedUserIndex().remove(String.valueOf(position));
        }
    }

    @Override
    protected boolean isChecked(int position, MemberInfo member) {
        return getSelectedUserIndex().containsKey(String.valueOf(position));
    }
}
