/*
 * Lets the user pick group members to make administrators. onCreate reads groupId from the intent
 * and loads the members through GroupApi.getMembers. It drops the signed-in user by name, sorts
 * the rest by name and hands them to a MemberSelectAdapter and the letter SideBar. A search box
 * filters the loaded list. Tapping a row in normal mode sends that one member to setAdmin, while
 * in multi-select mode the adapter collects members and the confirm button sends them together.
 * mList and mAdapter stay null until the member request succeeds, so several listeners check for
 * null first.
 */
package cn.jalroren.axchat.ui.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.model.ParentLinkedHolder;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.view.pinyin.PinyinUtils;
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText;
import cn.jalroren.axchat.util.sidebar.SideBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.MemberNameComparator;
import torrirex.GroupApi;
import torrirex.ResponseCallback;
import torrirex.MemberInfo;
import torrirex.MemberSelectAdapter;
import torrirex.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseAddAdminActivity extends BaseActivity {

    public ChooseAddAdminActivity() {

    }

    /**
     * Read from the "groupId" intent extra. Member loading is skipped when it is null or empty,
     * and every setAdmin call uses it.
     */
    private String groupId;
    private StickyListHeadersListView mListView;

    private MemberSelectAdapter mAdapter;
    /**
     * Full member list from the last successful load, minus the signed-in user and sorted. Search
     * builds new lists from it and never changes it.
     */
    private List<MemberInfo> mList;
    /**
     * After each load this holds at most one member: the last one whose name equals the signed-in
     * user's name. That member is then removed from mList.
     */
    private final List<MemberInfo> forDel = new ArrayList<>();


    private TextView mLetterHintTv;
    private EditText mSearchInput;
    private TextView btnSure;
    private SideBar mSideBar;
    private LinearLayout bottomBar;
    private ImageView returnBtn;
    private LinearLayout allSelectLayout;
    private TextView multipleSelect;



    /**
     * Static, so it is shared by every instance of this activity. onDestroy swaps it for its
     * putParent() result under a lock on the class object.
     */
    private static  ParentLinkedHolder<EmotionsEditText> textParentLinkedHolder;

    private void initView(){

    }
    private void initVariable(){
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * Must run after setContentView, since it looks up views in that layout.
     */
    private void mountView() {
        btnSure = findViewById(R.id.btn_sure);
        bottomBar = findViewById(R.id.bottom_bar);
        mListView = findViewById(R.id.member_list_view);
        mSearchInput = findViewById(R.id.search_input);
        mSideBar = findViewById(R.id.sidebar);
        mLetterHintTv = findViewById(R.id.letter_hint_tv);
        bottomBar = findViewById(R.id.bottom_bar);
        returnBtn=findViewById(R.id.return_btn);
        multipleSelect = findViewById(R.id.multiple_select);
        // The side bar shows the touched letter in this hint view.
        mSideBar.setTextView(mLetterHintTv);

        allSelectLayout = findViewById(R.id.all_select_layout);
    }
    private void isShownBottomBar() {

    }
    /**
     * Builds the side bar index from each member's pinyin name, taking the user name and falling
     * back to the nickname. Members with neither are left out, so the index can be shorter than
     * the list.
     */
    private void setSideBarIndex(List<MemberInfo> _member) {
        List<String> list = new ArrayList<>();
        for (MemberInfo member : _member) {

            String name = member.getUserName();
            if (name == null) {
                name = member.getNickname();
                if (name == null) {
                    continue;
                }
            }
            String py = PinyinUtils.getPingYin(name);
            list.add(py);
        }
        mSideBar.setIndex(list);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before mountView looks up its views.
        setContentView(R.layout.activity_group_add_admin);
        mountView();
        initView();

        // groupId must be read here, before the member request below uses it.
        initVariable();


        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence number, int i, int i1, int i2) {
                List<MemberInfo> list = new ArrayList<>();
                // Before the members have loaded, mList is null, so typing does nothing and the
                // still-null adapter is never touched.
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // A member is kept when the typed text appears in its user name, nickname, full
                // pinyin or pinyin initials; for example, typing "zs" keeps a member whose
                // initials are "zs". Members with an empty user name are never kept, even if
                // another field matches.
                for (MemberInfo member : mList) {
                    if (StringUtils.isNotNullAndEmpty(member.getUserName())) {
                        if (member.getUserName().contains(number) ||
                                (member.getNickname() != null && member.getNickname().contains(number)) ||
                                (member.getUserPinyin() != null && member.getUserPinyin().contains(number)) ||
                                (member.getUserPinyinInitial() != null && member.getUserPinyinInitial().contains(number))) {
                            list.add(member);
                        }
                    }
                }
                // The adapter shows the filtered list, but the side bar index stays built from the
                // full list.
                mAdapter.setDate(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Without a group id no request is made, so mList and mAdapter stay null and the list
        // stays empty.
        if(StringUtils.isNotNullAndEmpty(groupId))
        GroupApi.INSTANCE.getMembers(groupId, new ResponseCallback<JSONArray>() {
            @Override
            public void onFail(DDOkHttpException e) {

            }

            @Override
            public void onSuccess(JSONArray response) {
                mList = response.toJavaList(MemberInfo.class);
                for (MemberInfo member : mList) {
                    String name = member.getUserName();
                    if (name == null) {
                        name = member.getNickname();
                    }
                    // The signed-in user is found by display name, so any member with the same
                    // name matches. forDel is cleared on each match, leaving only the last match.
                    if (name != null && name.equals(UserConstants.USER_INFO.getName())) {
                        forDel.clear();
                        forDel.add(member);
                    }
                }
                mList.removeAll(forDel);
                Collections.sort(mList, new MemberNameComparator());
                // The adapter is created only here, after a successful load.
                mAdapter = new MemberSelectAdapter(
                        ChooseAddAdminActivity.this,
                        mList);
                mListView.setAdapter(mAdapter);
                setSideBarIndex(mList);
            }
        });

        // 右侧字母sidebar
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getSectionForLetter(s);
                // Only a found position inside the list moves the list, and it selects the row one
                // before that position.
                if (position != -1 && position < mAdapter.getCount()) {
                    mListView.setSelection(position - 1);
                }
            }
        });

        //多选
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping before the members have loaded does nothing.
                if (mAdapter == null) {
                    return;
                }
                String string = multipleSelect.getText().toString();
                // The button's own label is the mode flag. If it reads the multi-select text,
                // selection mode turns on, the label switches to the cancel text and the
                // select-all row appears; otherwise all three revert.
                if (getString(R.string.multi_select).equals(string)) {
                    mAdapter.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    multipleSelect.setText(R.string.cancel_multi_select);
                    allSelectLayout.setVisibility(View.VISIBLE);

                } else {
                    mAdapter.setSelect(false);
                    mAdapter.notifyDataSetChanged();
                    multipleSelect.setText(R.string.multi_select);
                    allSelectLayout.setVisibility(View.GONE);
                }
                isShownBottomBar();
            }


        };
        multipleSelect.setOnClickListener(click);


        //返回
        View.OnClickListener clickReturn = new View.OnClickListener() {
            public void onClick(View v) {
                ChooseAddAdminActivity.this.finish();
            }
        };
        returnBtn.setOnClickListener(clickReturn);


        // 右侧字母sidebar
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter == null) {
                    return;
                }
                int position = mAdapter.getSectionForLetter(s);
                if (position != -1 && position < mAdapter.getCount()) {
                    mListView.setSelection(position - 1);
                }
            }
        });

        //确定
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selected members come from the adapter as a map, and the map's values are
                // what setAdmin receives.
                Map<String, String> mMap = mAdapter == null ? null : mAdapter.getSelectedUserIndex();
                if (null == mMap || mMap.size() <= 0) {

                } else {
                    // The request is only started here. The activity finishes right after without
                    // waiting, and a failure is reported through ToastManager's queue.
                    GroupApi.INSTANCE.setAdmin(groupId, mMap.values(), new ResponseCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {

                        }

                        @Override
                        public void onFail(DDOkHttpException e) {
                            ToastManager.enqueue( e.getMessage());
                        }
                    });
                }

                // Runs whether or not anything was selected, so confirming with no selection just
                // closes the screen.
                finish();
            }
        });


        //单次只能选择一个人
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // 如果是选择模式则将成员数据交给adapter处理
            if (mAdapter.isSelect()) {
                return;
            }
            // 单选进入
            String id = mAdapter.getDate().get(i).getUserId();
            // Outside selection mode a tap makes only the tapped member an admin. The member is
            // taken by position from the adapter's current list, which is the filtered one while a
            // search is active.
            List<String> ids = new ArrayList<>();
            ids.add(id);
            GroupApi.INSTANCE.setAdmin(groupId, ids, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The screen closes only when the request succeeds; on failure it stays open
                    // with no message.
                    finish();
                }

                @Override
                public void onFail(DDOkHttpException e) {

                }
            });
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is static, so the lock is on the class object rather than on this instance.
        synchronized (ChooseAddAdminActivity.class) {
            if (textParentLinkedHolder != null) {
                textParentLinkedHolder = textParentLinkedHolder.putParent();
            }
        }
    }


}
