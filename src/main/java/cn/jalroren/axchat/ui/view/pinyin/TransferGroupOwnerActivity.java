/*
 * Shows the members of a group in a pinyin-sorted, searchable list with a letter sidebar, and lets
 * the user hand group ownership to a chosen member. The group id comes from the launching Intent,
 * and members are fetched through GroupApi into dateList, which is then pushed to the adapter and
 * the sidebar. Typing in the search box filters dateList into a new list for the adapter. After a
 * confirmed transfer succeeds, the cached group info in DataStore is updated and the activity
 * returns result 2001.
 */
package cn.jalroren.axchat.ui.view.pinyin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.util.sidebar.SideBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.StringUtils;
import torrirex.GroupApi;
import torrirex.DataStore;
import torrirex.ResponseCallback;
import torrirex.PinyinComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TransferGroupOwnerActivity extends BaseActivity {

    private Context mContext;
    private String groupId;
    private String ownerId;

    private StickyListHeadersListView mListView;   // 联系人列表
    private SideBar sideBar;                          // 快速索引
    private TextView mLetterHintTv;                   // 放大显示字母索引
    private ImageView back;
    /**
     * Holds the full fetched member list. Search filtering always reads from this list, so
     * clearing the query can bring back every member.
     */
    private final List<Map<String, Object>> dateList = new ArrayList<>();
    /**
     * Starts empty and is only the sidebar's first index; setSideBarIndex later replaces it with a
     * new list.
     */
    private final List<String> pinyinIndex = new ArrayList<>();
    private ItemAdapter mAdapter;
    private EditText mSearchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_group_owner);
        mContext = this;
        // The order matters: initEvent registers listeners on mAdapter and on the views, so it
        // must run after initView has bound the views and initData has created the adapter.
        initVariable();
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        mListView.setAdapter(mAdapter = new ItemAdapter(this, dateList));
    }

    private void initEvent() {
        mAdapter.setOnClickItemListener((view, data) -> {

            if (UserConstants.USER_INFO == null) return;
            if (UserConstants.USER_INFO.getId() == null) return;

            // Tapping one's own row only shows a toast, because the current user cannot transfer
            // the group to themselves.
            if (Objects.equals(UserConstants.USER_INFO.getId(), data.get("userId"))) {
                ToastManager.enqueue(getString(R.string.you_are_owner_so_you_dont_transfer_to_you));
                return;
            }

            if (StringUtils.isNullOrEmpty(groupId)) return;


            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.sure_to_transfer_group_owner, data.get("userName")))
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GroupApi.INSTANCE.transfer(groupId, (String) data.get("userId"), new ResponseCallback<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject entity) {
                                    // The shared groupInfo map cached under "groupInfo" gets the
                                    // new ownerId, so screens that read that cache see the new
                                    // owner. setResult(2001) then tells the caller that ownership
                                    // changed.
                                    Map groupInfo = (Map) DataStore.getInstance().getData("groupInfo");
                                    if (groupInfo != null) {
                                        groupInfo.put("ownerId", data.get("userId"));
                                    }
                                    setResult(2001);
                                    finish();
                                }

                                @Override
                                public void onFail(DDOkHttpException e) {
                                }
                            });
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        });

        sideBar.setOnTouchingLetterChangedListener((letter) -> {
            // A value of -1 means the letter has no section. The bounds check keeps setSelection
            // inside the current adapter contents, which may be a filtered subset.
            int position = mAdapter.getSectionForLetter(letter);
            if (position != -1 && position < mAdapter.getCount()) {
                mListView.setSelection(position - 1);
            }
        });

        back.setOnClickListener(view -> {
            finish();
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every member whose userName is non-empty is tested for a substring match on
                // userName, nickname, userPinyin or userPinyinInitial. An empty query matches all
                // of them, since any string contains "".
                if (s == null) return;

                List<Map<String, Object>> filtered = new ArrayList<>();

                // With no members loaded, the adapter and sidebar are left as they are.
                if (dateList.isEmpty()) return;

                for (Map map : dateList) {
                    if (map == null) {
                        continue;
                    }
                    String userName = (String) map.get("userName");
                    if (userName == null) {
                        userName = "";
                    }
                    String nickname = (String) map.get("nickname");
                    if (nickname == null) {
                        nickname = "";
                    }

                    String userPinyin = (String) map.get("userPinyin");
                    if (userPinyin == null) {
                        userPinyin = "";
                    }

                    String userPinyinInitial = (String) map.get("userPinyinInitial");

                    if (userPinyinInitial == null) {
                        userPinyinInitial = "";
                    }

                    // A missing pinyin is computed from userName and written back into the map.
                    // The entry in dateList is changed, so later searches reuse it.
                    if (StringUtils.isNullOrEmpty(userPinyin)) {
                        userPinyin = PinyinUtils.getPingYin(userName);
                        map.put("userPinyin", userPinyin);
                    }

                    // Members with an empty userName never appear in search results, even if their
                    // nickname matches.
                    if (StringUtils.isNotNullAndEmpty(userName)) {
                        if (userName.contains(s) || nickname.contains(s) || userPinyin.contains(s) || userPinyinInitial.contains(s)) {
                            filtered.add(map);
                        }
                    }
                }

                // The adapter gets a new list of the matches, while dateList stays whole. The
                // sidebar index is then rebuilt to match only the rows now shown.
                mAdapter.setDataList(filtered);
                mAdapter.notifyDataSetChanged();
                setSideBarIndex(filtered);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initVariable() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        ownerId = intent.getStringExtra("ownerId");
        GroupApi.INSTANCE.getMembers(groupId, new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray entity) {
                // A member is kept only when userName or "nikename" is non-null. Kept members are
                // sorted with PinyinComparator before they are shown, and the adapter and sidebar
                // get the same sorted dateList.
                for (JSONObject member : entity.toJavaList(JSONObject.class)) {
                    String pinyinInitial = null;

                    if (member.getString("userName") != null) {
                        pinyinInitial = member.getString("userName");
                    } else {
                        pinyinInitial = member.getString("nikename");
                    }

                    if (pinyinInitial != null) {
                        dateList.add(member);
                    }
                }

                dateList.sort(new PinyinComparator());
                mAdapter.setDataList(dateList);
                mAdapter.notifyDataSetChanged();
                setSideBarIndex(dateList);
            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    private void initView() {
        mListView = findViewById(R.id.recycler_list);
        back = findViewById(R.id.go_back);
        sideBar = findViewById(R.id.sidebar);
        // The sidebar starts with the empty pinyinIndex and shows the letter being touched,
        // enlarged, in mLetterHintTv.
        sideBar.setIndex(pinyinIndex);
        mLetterHintTv = findViewById(R.id.letter_hint_tv);
        sideBar.setTextView(mLetterHintTv);
        mSearchInput = findViewById(R.id.search_input);
    }

    private void setSideBarIndex(List<Map<String, Object>> _member) {
        // The index gets one entry per member, in list order, built from PinyinUtils.getPingYin of
        // each userName. Two members whose names give the same pinyin produce duplicate entries.
        List<String> index = new ArrayList<>();
        for (Map<String, Object> entry : _member) {
            index.add(PinyinUtils.getPingYin((String) entry.get("userName")));
        }
        sideBar.setIndex(index);
    }
}
