/*
 * Lets the user remove a member from a group chat. onCreate parses a ConversationInfo from the
 * "conversationInfo" intent extra and uses its toId as the group id to load the members through
 * GroupApi.getMembers. The load drops members with no name, sets each remaining member's pinyin,
 * removes the signed-in user and sorts the list by name. The list is then shown through an
 * AtMemberAdapter, with the letter SideBar indexed from the same names. Tapping a member opens a
 * confirmation dialog, and confirming calls kickUsers for that one member and closes the screen
 * once it succeeds.
 */
package cn.jalroren.axchat.ui.group;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import torrirex.AtMemberAdapter;
import torrirex.ConversationInfo;
import torrirex.GroupApi;
import torrirex.JsonUtil;
import torrirex.MemberNameComparator;
import torrirex.MemberInfo;
import torrirex.OkHttpHelper;
import torrirex.ResponseCallback;
import torrirex.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseKickMemberActivity extends BaseActivity {

    public ChooseKickMemberActivity() {

    }

    private StickyListHeadersListView mListView;
    private TextView mLetterHintTv;
    private EditText mSearchInput;

    private SideBar mSideBar;
    /**
     * Raw JSON from the intent. The ConversationInfo parsed from it supplies getToId(), which
     * serves as the group id for both loading and kicking.
     */
    private String conversationInfo;
    private ConversationInfo conversation;
    private AtMemberAdapter mAdapter;
    private List<MemberInfo> mList;
    /**
     * After each load this holds at most one member, the last one named like the signed-in user,
     * which is then removed from mList.
     */
    private final List<MemberInfo> forDel = new ArrayList<>();


    /**
     * Back button that closes the screen.
     */
    private View left;
    private static  ParentLinkedHolder<EmotionsEditText> textParentLinkedHolder;

    private void initView(){

    }

    private void initVariable(){
        conversationInfo = getIntent().getStringExtra("conversationInfo");
        conversation = JsonUtil.toJavaBean(conversationInfo,ConversationInfo.class);
    }



    private void mountView() {
        mListView = findViewById(R.id.member_list_view);
        mSearchInput = findViewById(R.id.search_input);
        mSideBar = findViewById(R.id.sidebar);
        mLetterHintTv = findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        left = findViewById(R.id.left);
    }
    private void isShownBottomBar() {

    }
    /**
     * Takes the user name, falling back to the nickname. It is only called with lists filtered
     * from mList, whose members were all checked at load time to have one of the two.
     */
    private void setSideBarIndex(List<MemberInfo> _member) {
        List<String> list = new ArrayList<>();
        for (MemberInfo member : _member) {

            String name = member.getUserName();
            if (name == null) {
                name = member.getNickname();
            }
            String py = PinyinUtils.getPingYin(name);
            list.add(py);
        }
        mSideBar.setIndex(list);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_more_delete_group_people);
        mountView();
        initView();
        // Parses the conversation before the member request below reads its toId.
        initVariable();


        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChooseKickMemberActivity.this.finish();
            }
        });


        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence number, int i, int i1, int i2) {
                List<MemberInfo> list = new ArrayList<>();
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                for (MemberInfo member : mList) {
                    // A member with no stored pinyin gets one built from its user name. The value
                    // is written back into the shared MemberInfo, so later searches reuse it.
                    if (StringUtils.isNullOrEmpty(member.getUserPinyin())) {
                        member.setUserPinyin(PinyinUtils.getPingYin(member.getUserName()));
                    }
                    // A member is kept when the typed text appears in its user name, nickname,
                    // pinyin or pinyin initials. Members with an empty user name are never kept.
                    if (StringUtils.isNotNullAndEmpty(member.getUserName())) {
                        if (member.getUserName().contains(number) ||
                                (member.getNickname() != null && member.getNickname().contains(number)) || member.getUserPinyin().contains(number) ||
                                (member.getUserPinyinInitial() != null && member.getUserPinyinInitial().contains(number))) {
                            list.add(member);
                        }
                    }
                }

                mAdapter.setDate(list);
                mAdapter.notifyDataSetChanged();
                // Unlike the initial load, search rebuilds the side bar index, so its letters
                // match only the members shown.
                setSideBarIndex(list);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Without a toId no request is made, and mList and mAdapter stay null.
        if(StringUtils.isNotNullAndEmpty(conversation.getToId()))
        GroupApi.INSTANCE.getMembers(conversation.getToId(), new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray response) {
                mList = response.toJavaList(MemberInfo.class);
                List<String> sets = new ArrayList<>();
                // An explicit iterator is used because members with neither user name nor nickname
                // are removed during the loop, and it.remove() does that without a
                // ConcurrentModificationException.
                for (Iterator<MemberInfo> it = mList.iterator(); it.hasNext(); ) {
                    MemberInfo member = it.next();
                    String name = member.getUserName();
                    if (name == null) {
                        name = member.getNickname();
                    }
                    if (name == null) {
                        it.remove();
                        continue;
                    }
                    // The side bar index is built in this same pass, before the signed-in user is
                    // removed, so it still includes that user's name.
                    sets.add(PinyinUtils.getPingYin(name));
                    member.setUserPinyin(PinyinUtils.getPingYin(name));
                    // The signed-in user is matched by display name only, and forDel is cleared on
                    // each match.
                    if (name.equals(UserConstants.USER_INFO.getName())) {
                        forDel.clear();
                        forDel.add(member);
                    }
                }
                mSideBar.setIndex(sets);
                mList.removeAll(forDel);
                Collections.sort(mList, new MemberNameComparator());
                mAdapter = new AtMemberAdapter(
                        ChooseKickMemberActivity.this,
                        mList);
                // setAdapter is posted through OkHttpHelper's handler instead of being called
                // directly in this callback.
                OkHttpHelper.getHandler().post(() -> mListView.setAdapter(mAdapter));

            }

            @Override
            public void onFail(DDOkHttpException e) {
                // A failed load shows a toast and leaves the list empty.
                ToastManager.enqueue(getString(R.string.get_group_info_failure));
            }
        });


        // 右侧字母sidebar
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = mAdapter.getSectionForLetter(s);
            // Only a found position inside the list moves the list, and it selects the row one
            // before that position.
            if (position != -1 && position < mAdapter.getCount()) {
                mListView.setSelection(position - 1);
            }
        });

        //单次只能选择一个人
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // 如果是选择模式则将成员数据交给adapter处理
            if (mAdapter.isSelect()) {
                // In selection mode, taps are left to the adapter.
                return;
            }
            // 单选进入
            MemberInfo member = mAdapter.getDate().get(i);
            // The tapped member is taken by position from the adapter's current list, so the
            // position refers to the filtered view while a search is active.
            String id = member.getUserId();
            List<String> ids = new ArrayList<>();
            ids.add(id);


            // Nothing is sent until the user confirms. The message names the member by user name,
            // cancel just closes the dialog, and the dialog can also be dismissed.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(getString(R.string.sure_to_delete_user_from_group, member.getUserName()))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        // The screen closes only after the kick succeeds; a failure leaves it open
                        // with no message.
                        GroupApi.INSTANCE.kickUsers(conversation.getToId(), ids, new ResponseCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                finish();
                            }

                            @Override
                            public void onFail(DDOkHttpException e) {

                            }
                        });
                    })
                    .setCancelable(true)
                    .create()
                    .show();


        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is static, so the lock is on the class object rather than on this instance.
        synchronized (ChooseKickMemberActivity.class) {
            if (textParentLinkedHolder != null) {
                textParentLinkedHolder = textParentLinkedHolder.putParent();
            }
        }
    }
}
