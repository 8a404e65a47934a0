/*
 * Lets the user pick group members to mention from a chat. It loads the group's robots and then
 * its members into one sorted list, offers text search and a letter sidebar, and returns the
 * choice to the caller with setResult. A caller opens it through show, which pushes the chat's
 * input box onto a static linked holder that onDestroy pops again, and the pick handlers attach
 * member data only while that holder has an item. Result code 32 carries one or several picked
 * members as a JSON list of userId and userName maps, 33 means mention everyone, and 31 passes on
 * a name returned under request code 33. The adapter is created only after the member load
 * succeeds, so search, sidebar and multi-select do nothing before then.
 */
package cn.jalroren.axchat.ui.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.message.ChatActivity;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.model.ParentLinkedHolder;
import cn.jalroren.axchat.ui.view.pinyin.PinyinUtils;
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText;
import cn.jalroren.axchat.util.sidebar.SideBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.AtMemberAdapter;
import torrirex.AvatarUtils;
import torrirex.GroupApi;
import cn.jalroren.axchat.im.RobotClient;
import torrirex.MemberNameComparator;
import torrirex.MemberInfo;
import torrirex.ResponseCallback;
import torrirex.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseAtMemberActivity extends BaseActivity {

    /**
     * Full member list: robots first, then group members, later cleaned of nameless entries,
     * stripped of the current user and sorted; search filters from it but never removes from it.
     */
    private final List<MemberInfo> mList = new ArrayList<>();
    /**
     * Static flag read once in onCreate: when true the mention-everyone row starts hidden, though
     * the member load can still show it again if the current user's role isn't "member".
     */
    public static boolean isManagerAtAllUser = false;
    /**
     * Cleared before each add, so it holds at most one entry: the last member whose id equals
     * the current user's id.
     */
    private final List<MemberInfo> forDel = new ArrayList<>();
    private StickyListHeadersListView mListView;
    private AtMemberAdapter mAdapter;
    private LinearLayout mLl_groupAll;
    private SideBar mSideBar;
    private TextView mLetterHintTv;
    private LinearLayout mSearch_title;
    private EditText mSearchInput;
    private TextView multipleSelect;
    private TextView btnSure;
    private LinearLayout bottomBar;
    private ImageView returnBtn;
    private static ParentLinkedHolder<EmotionsEditText> textParentLinkedHolder;//输入框对象的链表，每次启动@界面时添加一个节点


    /**
     * Shows the confirm bar only while the adapter is in multi-select mode; mAdapter must already
     * exist when this is called.
     */
    private void isShownBottomBar() {
        if (mAdapter.isSelect()) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the sidebar letters from the given list, one pinyin entry per member in list order,
     * falling back to the nickname when the user name is null; called with the full list after
     * loading and with the filtered list after each search.
     */
    private void setSideBarIndex(List<MemberInfo> tempList) {
        List<String> indexArray = new ArrayList<>();
        for (MemberInfo info : tempList) {
            String name = info.getUserName() == null ? info.getNickname() : info.getUserName();
            indexArray.add(PinyinUtils.getPingYin(name));
        }
        mSideBar.setIndex(indexArray);
    }

    /**
     * The holder is static and shared by every instance, so the push happens under the class lock;
     * the screen then opens with the group id and request code 30, and each call is paired with
     * the pop in onDestroy.
     */
    public static void show(ChatActivity chatActivity, EmotionsEditText text, String targetId) {
        synchronized (ChooseAtMemberActivity.class) {
            textParentLinkedHolder = new ParentLinkedHolder<>(text).addParent(textParentLinkedHolder);
        }
        Intent intent = new Intent(chatActivity, ChooseAtMemberActivity.class);
        intent.putExtra("groupId", targetId);
        chatActivity.startActivityForResult(intent, 30);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //处理从搜索回来的at成员数据
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 33 is handled: the returned name string is forwarded unchanged under
        // atUserInfos with result code 31 and this screen closes, while a null data intent leaves
        // the screen open.
        if (requestCode == 33 && data != null ) {
            Intent intent = new Intent();
            String searchAtMemberName = data.getStringExtra("search_at_member_name");
            intent.putExtra("atUserInfos", searchAtMemberName);
            setResult( 31, intent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_at_member);
        mListView = findViewById(R.id.at_member_list_view);
        mLl_groupAll = findViewById(R.id.ll_groupAll);
        mSearch_title = findViewById(R.id.search_title);
        mSearchInput = findViewById(R.id.search_input);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        multipleSelect = findViewById(R.id.multiple_select);
        bottomBar =  findViewById(R.id.bottom_bar);
        btnSure =  findViewById(R.id.btn_sure);
        returnBtn = findViewById(R.id.return_btn);

        if(isManagerAtAllUser){
            mLl_groupAll.setVisibility(View.GONE);
        }


        final Intent checkingIntent = getIntent();
        String groupId = checkingIntent.getStringExtra("groupId");
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<MemberInfo> tempList = new ArrayList<>();
                // The adapter exists only after the group load, so typing before then does
                // nothing.
                if (mAdapter == null || mList == null || mList.isEmpty()) {
                    return;
                }
                for (MemberInfo info : mList) {
                    //搜索过滤-姓名拼音，名称，拼音首字母
                    if (StringUtils.isNullOrEmpty(info.getUserPinyin())) {
                        // Pinyin is computed lazily for members that lack it and stored on the
                        // shared object, so later searches reuse it.
                        info.setUserPinyin(PinyinUtils.getPingYin(info.getUserName()));
                    }
                    // A member is kept only if its user name is non-empty and the typed text
                    // appears, case-sensitively, in its user name, nickname, pinyin or pinyin
                    // initials. An empty query matches every member with a name, because contains
                    // of an empty string is true, so clearing the box restores the list.
                    if (StringUtils.isNotNullAndEmpty(info.getUserName())
                            && (info.getUserName() != null
                            && info.getUserName().contains(s)
                            || info.getNickname() != null
                            && info.getNickname().contains(s)
                            || info.getUserPinyin() != null
                            && info.getUserPinyin().contains(s)
                            || info.getUserPinyinInitial() != null
                            && info.getUserPinyinInitial().contains(s))) {
                        tempList.add(info);
                    }
                }
                // Only the adapter's data is swapped; mList keeps every member, so the next
                // keystroke filters from the full set again.
                mAdapter.setDate(tempList);
                mAdapter.notifyDataSetChanged();
                setSideBarIndex(tempList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bottomBar.setVisibility(View.GONE);

        // Without a group id nothing is loaded, the adapter stays null and the list stays empty.
        if (StringUtils.isNotNullAndEmpty(groupId)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getString(R.string.loading));
            progressDialog.show();

            // Robots are fetched first and added to mList; the member request starts only from
            // inside this callback, so robots precede members until the sort.
            RobotClient.getGroupRobots(groupId, new ResponseCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray response) {
                   if(response==null)return;
                    List<JSONObject> jsonObjectList = response.toJavaList(JSONObject.class);
                    for (JSONObject jsonObject : jsonObjectList) {
                        MemberInfo memberInfo = new MemberInfo();
                        String id = jsonObject.getString("id");
                        String nickname = jsonObject.getString("name");
                        String avatar = jsonObject.getString("icon");

                        memberInfo.setUserId(id);
                        memberInfo.setUserName(nickname);
                        memberInfo.setAvatar(AvatarUtils.getAvatar(avatar, null));
                        // Robots are tagged with role "robot" here, while member entries take
                        // whatever role their JSON carries.
                        memberInfo.setRole("robot");
                        memberInfo.setUserPinyin(PinyinUtils.getPingYin(nickname));

                        mList.add(memberInfo);
                    }
                    GroupApi.INSTANCE.getMembers(groupId, new ResponseCallback<JSONArray>() {
                        @Override
                        public void onSuccess(JSONArray response) {

                            // Members are mapped straight from the response into MemberInfo
                            // objects and appended after the robots.
                            List<MemberInfo> temp = response.toJavaList(MemberInfo.class);
                            mList.addAll(temp);
                            List<String> userNames = new ArrayList<>();
                            // An explicit iterator lets nameless entries be removed mid-loop.
                            // Example: an entry with a null user name and nickname "Ann" gets user
                            // name "Ann"; one with both null is dropped.
                            for (Iterator<MemberInfo> iterator = mList.iterator(); iterator.hasNext(); ) {
                                MemberInfo info = iterator.next();
                                String userName = info.getUserName();
                                if (userName == null) {
                                    userName = info.getNickname();
                                    if (userName != null) {
                                        info.setUserName(userName);
                                    }
                                }
                                if (userName == null) {
                                    iterator.remove();
                                    continue;
                                }
                                // Pinyin is recomputed for every kept entry from its final user
                                // name, replacing the value set on robots earlier.
                                info.setUserPinyin(PinyinUtils.getPingYin(userName));
                                userNames.add(userName);
                                //自身的信息不用拿来@
                                if (UserConstants.USER_INFO.getId() != null && UserConstants.USER_INFO.getId().equals(info.getUserId())) {
                                    forDel.clear();
                                    forDel.add(info);
                                }
                                // When the current user's own entry has any role other than
                                // "member", including null, the mention-everyone row is made
                                // visible.
                                if (UserConstants.USER_INFO.getId() != null && UserConstants.USER_INFO.getId().equals(info.getUserId())) {
                                    if (!"member".equals(info.getRole())) {
                                        mLl_groupAll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Self is removed after the loop so the iterator isn't disturbed; if
                            // the current user isn't in the list, forDel stays empty and nothing
                            // is removed.
                            mList.removeAll(forDel);
                            // Sorting comes after every robot and member is in, so the sidebar
                            // index built next follows the same order as the rows.
                            mList.sort(new MemberNameComparator());
                            // Creating the adapter here is what enables search, sidebar and
                            // multi-select, which all return early while it is null.
                            mAdapter = new AtMemberAdapter(ChooseAtMemberActivity.this, mList);
                            mListView.setAdapter(mAdapter);
                            setSideBarIndex(mList);
                            if (mAdapter.isSelect()) {
                                bottomBar.setVisibility(View.VISIBLE);
                            } else {
                                bottomBar.setVisibility(View.GONE);
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFail(DDOkHttpException ex) {
                            // On member failure only the dialog closes; robots already added stay
                            // in mList, but no adapter is made, so the list shows nothing.
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFail(DDOkHttpException ex) {
                    // A failed robot request is handled as an empty robot list, so the member load
                    // still runs.
                    onSuccess(new JSONArray());
                }
            });

        }

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //点击列表项
                        if (mAdapter.isSelect()) {
                            return ;
                        }
                        // Position indexes the adapter's current data, which is the filtered list
                        // while a search is active, not mList.
                        MemberInfo info = mAdapter.getDate().get(position);
                        Intent intent = new Intent();
                        String userName = info.getUserName();
                        String userId = info.getUserId();
                        synchronized (ChooseAtMemberActivity.class) {
                            // Member JSON is attached only while a chat input box is registered;
                            // otherwise result 32 is still sent without atUserInfos. Example
                            // payload: a one-element list [{"userId":"7","userName":"Ann"}].
                            if (textParentLinkedHolder != null && textParentLinkedHolder.item != null) {
                                List<Map<String,String>> userInfoList = new ArrayList<>();
                                Map<String,String> smap=new HashMap<>();
                                smap.put("userId", userId);
                                smap.put("userName", userName);
                                userInfoList.add(smap);
                                intent.putExtra("atUserInfos", JSON.toJSONString(userInfoList));
                            }
                        }
                        setResult(32, intent);
                        finish();
                    }
                });

                //侧边导航
                mSideBar.setOnTouchingLetterChangedListener(letter -> {
                    // Touches before the member load finishes are ignored.
                    if (mAdapter == null) {
                        return;
                    }
                    int sectionPosition = mAdapter.getSectionForLetter(letter);

                    // A position of -1 means no section for that letter; otherwise the list
                    // scrolls to one row before the reported position.
                    if (sectionPosition != -1 && sectionPosition < mAdapter.getCount()) {
                        mListView.setSelection(sectionPosition - 1);
                    }
                });
        multipleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                // The button's own label holds the mode: select_more means multi-select is off, so
                // a click turns it on and switches the label to cancel_multi_select, and the
                // reverse on the next click.
                String textMulS = multipleSelect.getText().toString();
                if (getString(R.string.select_more).equals(textMulS)) {
                    mAdapter.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    multipleSelect.setText(R.string.cancel_multi_select);
                } else {
                    mAdapter.setSelect(false);
                    mAdapter.notifyDataSetChanged();
                    multipleSelect.setText(R.string.select_more);
                }
                isShownBottomBar();
            }
        });
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected members come from the adapter as a map from user id to user name; each
                // entry becomes one userId and userName map in the JSON list.
                Map<String,String> selectedUserIndex = mAdapter.getSelectedUserIndex();
                Intent intent=new Intent();
                synchronized (ChooseAtMemberActivity.class) {
                    if (textParentLinkedHolder != null && textParentLinkedHolder.item != null) {

                        // With a null map or no registered input box, result 32 is sent without
                        // atUserInfos.
                        if(selectedUserIndex!=null) {
                            Set<String> userIds = selectedUserIndex.keySet();
                            List<Map<String,String>> userInfoList = new ArrayList<>();

                            for (String userId : userIds) {
                                Map<String,String> smap=new HashMap<>();
                                String userName = selectedUserIndex.get(userId);
                                smap.put("userId", userId);
                                smap.put("userName", userName);
                                userInfoList.add(smap);
                            }

                            intent.putExtra("atUserInfos", JSON.toJSONString(userInfoList));
                        }

                    }
                }
                setResult(32,intent);
                finish();
            }
        });
        mLl_groupAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ChatActivity.msgHideType != 1){
                    ChatActivity.msgHideType = 2;
                }
                // 通知聊天页面@全体成员
                Intent intent = new Intent();
                boolean  atall = true;
                intent.putExtra("atall",atall);
                // Result 33 with atall set to true asks the chat to mention everyone; no member
                // list is sent.
                setResult(33,intent);
                finish();
            }
        });
        mSearch_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the push in show: under the same class lock, the head of the shared holder is
        // replaced with what putParent returns.
        synchronized (ChooseAtMemberActivity.class){
            if(textParentLinkedHolder != null) {
                textParentLinkedHolder = textParentLinkedHolder.putParent();
            }
        }
    }
}
