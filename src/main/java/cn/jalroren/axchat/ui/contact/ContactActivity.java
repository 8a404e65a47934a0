/*
 * Shows an organisation tree of companies, departments and users as a list under a breadcrumb bar,
 * and lets the user pick members or a contact according to the mode given in the launching Intent.
 * onCreate reads the Intent extras, picks one ContactService by activityType, binds views and
 * listeners, draws the crumbs and loads the first list. A row tap goes to service.clicked: a
 * company or department pushes a crumb and reloads, and a user goes to the mode's doClicked.
 * Checkbox changes go to service.selected, which keeps selectMap (the shared selection keyed by
 * id) and the summary text, and the confirm button hands selectMap to service.sure.
 */
package cn.jalroren.axchat.ui.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.UserClientKt;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.group.CreateGroupActivity;
import cn.jalroren.axchat.util.FileUtils;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.BarUtils;

import torrirex.AppState;
import torrirex.CompanyClient;
import torrirex.ConfigUtils;
import torrirex.ConversationInfo;
import torrirex.DataStore;
import torrirex.DepartmentApi;
import torrirex.SizeUtils;
import torrirex.GroupApi;
import torrirex.JsonUtil;
import torrirex.OkHttpHelper;
import torrirex.Pageable;
import torrirex.ResponseCallback;
import torrirex.SecretLevelUtils;
import torrirex.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactActivity extends BaseActivity {
    /**
     * Read from the "title" extra; UserInfoService shows it as the title, or the architecture
     * string when it is absent.
     */
    public String titleText;
    /**
     * Only "SELECT" keeps the row checkboxes and the bottom bar visible; any other value,
     * including null, hides them.
     */
    private String itemModel;
    /**
     * Set by the mode's init. InviteService sends its toId with the invite, and CreateGroupService
     * preselects the peer it names.
     */
    private ConversationInfo conversation;
    /**
     * Breadcrumb path, where each entry holds only "id" and "name" and the last entry is the node
     * now listed. An empty id stands for the company list. initVariable replaces this list from
     * the Intent.
     */
    private List<Map<String, Object>> contactBar = new ArrayList<>();
    ListView listView;
    TextView title;
    ImageView cClose;
    ImageView cLeft;
    LinearLayout contactBarLayout;
    LinearLayout container;
    TextView sureButton;
    EditText searchInput;
    private HorizontalScrollView barHorizontalScrollView;
    private ContactService service;
    private View bottomBar;
    private TextView contactSelectUserTextView;
    Drawable drawable;
    private String activityType;
    /**
     * Time of the last search keystroke, read and written by SearchTextWatcher through the static
     * accessors below.
     */
    private long time = 0;
    private final long throttleTime = 300L;
    /**
     * ConversationInfo as JSON, taken from the "conversationInfo" extra.
     */
    private String conversationInfo;
    /**
     * Selected nodes keyed by id, in the order they were added. It holds department entries as
     * well as users, and the summary and sure() keep only entries typed "user". The synchronized
     * wrapper is needed because response callbacks and UI listeners both write to it.
     */
    private final Map<String, Map<String, Object>> selectMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Raised after a department's users are merged into or removed from selectMap. The summary
     * watcher in initBindEvent reads it once and then clears it.
     */
    private final AtomicBoolean isGetSelected = new AtomicBoolean(false);

    /**
     * Strategy for one screen mode. init runs once from initView, clicked on a row tap, selected
     * on a checkbox change, goBack on the back arrow or system back, and sure on confirm with a
     * non-empty selection.
     */
    public interface ContactService {

        void init(Map<String, Object> params);

        void clicked(View v, Map<String, Object> item, View root);

        default void goBack() {

        }

        void selected(boolean isSelected, Map<String, Object> item, View root);

        default void sure() {

        }

    }

    /**
     * Navigation and selection shared by every mode; subclasses decide what tapping a user does.
     */
    public abstract class BaseContactService implements ContactService {

        @Override
        public void init(Map<String, Object> params) {
            // Acts only when params carry type "department" and an id. initView passes an empty
            // map, and each subclass overrides init without calling this one.
            String type = (String) params.get("type");
            String departmentId = (String) params.get("id");
            if (type != null && departmentId != null && type.equals("department")) {
                ContactActivity.this.contactBar(params);
                ContactActivity.this.barProcess();
                ContactActivity.this.getDepartment(departmentId);
            }
        }

        @Override
        public void clicked(View v, Map<String, Object> item, View root) {
            String id = (String) item.get("id");
            String type = (String) item.get("type");
            // A row without a type is handled like a company or department: push a crumb, redraw
            // the bar and load its children. Types are compared in lower case, and unknown types
            // do nothing.
            if (StringUtils.isNullOrEmpty(type)) {
                contactBar(item);
                barProcess();
                getDepartment(id);
            } else {
                switch (type.toLowerCase(Locale.ROOT)) {
                    case "user":
                        doClicked(item, root);
                        break;
                    case "company":
                    case "department":
                        contactBar(item);
                        barProcess();
                        getDepartment(id);
                        break;
                }
            }
        }

        public abstract void doClicked(Map<String, Object> item, View root);

        @Override
        public void selected(boolean isSelected, Map<String, Object> item, View root) {
            String id = (String) item.get("id");
            // Checking a department or company also selects every user under it, fetched from the
            // server. The node itself is stored too, and later filters skip it by type.
            if (isSelected) {
                if (!item.containsKey("type") || !"user".equals(item.get("type"))) {
                    // While the node is checked its row can't be opened; unchecking puts the click
                    // listener back.
                    root.setOnClickListener(null);
                    DepartmentApi.INSTANCE.getDepartmentAllUsers(id, id, new ResponseCallback<JSONArray>() {
                        @Override
                        public void onSuccess(JSONArray data) {
                            FileUtils.writeLog(JSON.toJSONString(data, true), "getDepartmentAllUsers.log");
                            // Each fetched user is marked selected and typed "user", so the
                            // summary and sure() count it and readerRecycler re-checks its box
                            // when it is listed again.
                            for (JSONObject user : data.toJavaList(JSONObject.class)) {
                                String userId = (String) user.get("id");
                                user.put("selected", true);
                                user.put("type", "user");
                                selectMap.put(userId, user);
                            }
                            String selectUserStr = getSelectUserStr();
                            contactSelectUserTextView.setText(selectUserStr);
                            isGetSelected.set(true);
                        }

                        @Override
                        public void onFail(DDOkHttpException e) {

                        }
                    });
                }
                // The node is stored at once, so the summary updates before the request returns.
                item.put("selected", true);
                selectMap.put(id, item);
                String selectUserStr = getSelectUserStr();
                contactSelectUserTextView.setText(selectUserStr);
            } else {
                root.setOnClickListener((view) -> clicked(view, item, root));
                if (!item.containsKey("type") || !"user".equals(item.get("type"))) {
                    // Unchecking fetches the same user list again and removes each of those ids,
                    // including users that were also checked on their own.
                    DepartmentApi.INSTANCE.getDepartmentAllUsers(id, id, new ResponseCallback<JSONArray>() {
                        @Override
                        public void onSuccess(JSONArray data) {
                            FileUtils.writeLog(JSON.toJSONString(data, true), "getDepartmentAllUsers.log");
                            for (Map<String, Object> user : data.toJavaList(JSONObject.class)) {
                                String userId = (String) user.get("id");
                                selectMap.remove(userId);
                            }
                            String selectUserStr = getSelectUserStr();
                            contactSelectUserTextView.setText(selectUserStr);
                            isGetSelected.set(true);
                        }

                        @Override
                        public void onFail(DDOkHttpException e) {

                        }
                    });
                }
                selectMap.remove(id);
                String selectUserStr = getSelectUserStr();
                contactSelectUserTextView.setText(selectUserStr);
            }
        }

    }

    /**
     * 创建群组
     */
    public class CreateGroupService extends BaseContactService {

        @Override
        public void init(Map<String, Object> params) {
            // The current user always starts in the selection, stored as a JSON copy of USER_INFO.
            selectMap.put(UserConstants.USER_INFO.getId(), JSON.parseObject(JSON.toJSONString(UserConstants.USER_INFO)));
            if (conversationInfo != null) {
                conversation = JsonUtil.toJavaBean(conversationInfo, ConversationInfo.class);
            }
            // The conversation peer is fetched and added so it starts preselected. The entry is
            // written whenever the response arrives.
            if (conversation != null) {
                UserClientKt.INSTANCE.getUserInfo(conversation.getToId(), new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        selectMap.put(conversation.getToId(), data);
                    }

                    @Override
                    public void onFail(DDOkHttpException e) {

                    }
                });
            }
        }

        @Override
        public void doClicked(Map<String, Object> item, View root) {
            // Flipping the box fires its change listener, which runs selected(); the tap itself
            // changes nothing else.
            synchronized (this) {
                CheckBox checkBox = (CheckBox) root.findViewById(R.id.contact_check_box);
                checkBox.setChecked(!checkBox.isChecked());
            }
        }

        @Override
        public void sure() {
            // Builds an id/name/avatar list of the user entries and appends the current user if
            // they are no longer in selectMap. It then leaves the list under "inviteGroupUsers" in
            // DataStore, opens CreateGroupActivity and finishes.
            JSONArray userNodes = new JSONArray();
            for (String userId : selectMap.keySet()) {
                Map<String, Object> userInfo = selectMap.get(userId);
                if (userInfo != null && userInfo.containsKey("type") && "user".equalsIgnoreCase((String) userInfo.get("type"))) {
                    Map<String, Object> userItem = new HashMap<>();
                    userItem.put("id", userId);
                    userItem.put("name", userInfo.get("name"));
                    userItem.put("avatar", userInfo.get("avatar"));
                    userNodes.add(userItem);
                }
            }
            if (!selectMap.containsKey(UserConstants.USER_INFO.getId())) {
                Map<String, Object> userItem = new HashMap<>();
                userItem.put("id", UserConstants.USER_INFO.getId());
                userItem.put("name", UserConstants.USER_INFO.getName());
                userItem.put("avatar", UserConstants.USER_INFO.getAvatar());
                userNodes.add(userItem);
            }
            DataStore.getInstance().setData("inviteGroupUsers", userNodes);
            Intent intent = new Intent();
            intent.setClass(ContactActivity.this, CreateGroupActivity.class);
            ContactActivity.this.startActivity(intent);
            ContactActivity.this.finish();
        }
    }

    /**
     * 邀请成员入群
     */
    public class InviteService extends BaseContactService {


        @Override
        public void init(Map<String, Object> params) {
            Intent intent = getIntent();
            // The title is set here. The conversation is parsed from the extra again so sure() can
            // read its toId.
            title.setText("邀请群成员");
            conversationInfo = intent.getStringExtra("conversationInfo");
            conversation = JsonUtil.toJavaBean(conversationInfo, ConversationInfo.class);
        }

        @Override
        public void doClicked(Map<String, Object> item, View root) {
            synchronized (this) {
                CheckBox checkBox = (CheckBox) root.findViewById(R.id.contact_check_box);
                checkBox.setChecked(!checkBox.isChecked());
            }
        }

        @Override
        public void sure() {
            // Only keys of entries whose type is "user" (any case) are sent. Company or department
            // ids that were checked are skipped.
            Set<String> keys = new LinkedHashSet<>();
            for (String key : selectMap.keySet()) {
                Map<String, Object> entry = selectMap.get(key);
                if (entry != null && "user".equalsIgnoreCase((String) entry.get("type"))) {
                    keys.add(key);
                }
            }
            // The screen closes only when the invite succeeds; on failure it stays open.
            GroupApi.INSTANCE.inviteUsers(conversation.getToId(), keys, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    finish();
                }

                @Override
                public void onFail(DDOkHttpException e) {

                }
            });
        }
    }

    /**
     * 发送名片
     */
    public class BusinessCardService extends BaseContactService {
        @Override
        public void init(Map<String, Object> params) {
            title.setText(R.string.select_contact_card);
            conversation = AppState.getCurrentConversation();
        }

        @Override
        public void doClicked(Map<String, Object> item, View root) {
            // The content map is passed to the factory empty.
            Map<String, Object> content = new HashMap<>();
            String departmentName = (String) item.get("departmentName");
            String userId = (String) item.get("id");
            String userName = (String) item.get("name");
            // The conversation is read again at tap time; without one the tap throws.
            conversation = AppState.getCurrentConversation();
            if (conversation == null) {
                throw new NullPointerException("Conversation is NULL");
            }
            ChatBody businessCardChatBody = ChatBody.ChatBodyFactory.createBusinessCardChatBody(userId, userName, departmentName, content, conversation);
            // The card is left in DataStore and sendBusinessCardStatus is set to 1 before the
            // screen closes.
            DataStore.getInstance().setData("BusinessCardChatBody", businessCardChatBody);
            AppState.sendBusinessCardStatus = 1;
            finish();
        }

        @Override
        public void goBack() {
            super.goBack();
            // With one crumb left, back closes the screen. For example, crumbs [root, A, B] have
            // size 3: the id at index 1 (A) is loaded and B is dropped, while an empty id reloads
            // the companies.
            int barSize = contactBar.size();
            if (barSize == 1) {
                finish();
            }
            // The last crumb is dropped, then the new last crumb is loaded. An empty id loads the
            // company list.
            if (barSize > 1) {
                String id = (String) contactBar.get(barSize - 2).get("id");
                contactBar.remove(barSize - 1);
                contactBarLayout.removeAllViews();
                barProcess();
                if (StringUtils.isNullOrEmpty(id)) {
                    getCompanies();
                } else {
                    getDepartment(id);
                }
            }
        }
    }

    /**
     * 列表联系人跳转详情页
     */
    public class UserInfoService extends BaseContactService {
        @Override
        public void init(Map<String, Object> params) {
            title.setText(titleText != null ? titleText : getString(R.string.architecture));
        }

        @Override
        public void doClicked(Map<String, Object> item, View root) {
            String id = (String) item.get("id");
            Intent intent = new Intent();
            intent.putExtra("userId", id);
            intent.setClass(ContactActivity.this, UserInfoActivityKt.class);
            ContactActivity.this.startActivity(intent);
        }

        /**
         * 返回
         */
        @Override
        public void goBack() {
            // Same as the business-card back, except that an empty id is still sent to
            // getDepartment rather than to getCompanies.
            super.goBack();
            int barSize = contactBar.size();
            if (barSize == 1) {
                finish();
            }
            if (barSize > 1) {
                String id = (String) contactBar.get(barSize - 2).get("id");
                contactBar.remove(barSize - 1);
                contactBarLayout.removeAllViews();
                barProcess();
                getDepartment(id);
            }
        }
    }

    private void initVariable() {
        Intent intent = getIntent();
        activityType = intent.getStringExtra("activityType");
        itemModel = intent.getStringExtra("itemModel");
        titleText = intent.getStringExtra("title");
        conversationInfo = intent.getStringExtra("conversationInfo");

        // With no "contactBar" extra the path is one root crumb with an empty id, so readerList
        // starts at the company list.
        String contactBarStr = Optional.ofNullable(intent.getStringExtra("contactBar")).orElse("[{\"name\":\"组织架构\",\"id\": \"\"}]");
        contactBar = JSON.parseObject(contactBarStr, new TypeReference<List<Map<String, Object>>>() {
        });

        // activityType must be present, since a switch on a null String throws. Values "1" to "4"
        // pick the mode, and initView calls service.init, so one of them is needed.
        switch (activityType) {
            case "1":
                service = new CreateGroupService();
                break;
            case "2":
                service = new BusinessCardService();
                break;
            case "3":
                service = new UserInfoService();
                break;
            case "4":
                service = new InviteService();
                break;
            default:
                break;
        }

    }

    private void initBindEvent() {
        // After a department fetch raises isGetSelected, the next change to the summary text with
        // a non-empty selection gives the confirm button its active background and clears the
        // flag.
        contactSelectUserTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isGetSelected.get() && selectMap != null && selectMap.size() > 0) {
                    drawable = getResources().getDrawable(R.drawable.bg_dialog_prompt);
                    sureButton.setBackground(drawable);
                    isGetSelected.set(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // sure() runs only with a non-empty selection. In create-group mode that always holds
        // while the current user's entry remains.
        sureButton.setOnClickListener((v) -> {
            if (selectMap != null && selectMap.size() > 0) {
                service.sure();
            } else {
                ToastManager.enqueue(getString(R.string.not_select_members));
            }

        });

        // The back arrow and system back both go to service.goBack. Its default does nothing, so
        // in create-group and invite modes only the close button leaves the screen.
        cLeft.setOnClickListener(v -> service.goBack());
        cClose.setOnClickListener(v -> finish());
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                service.goBack();
            }
        });

    }

    private void initView() {
        listView = findViewById(R.id.contact_recycler);
        cLeft = findViewById(R.id.c_left);
        cClose = findViewById(R.id.c_close);
        contactBarLayout = findViewById(R.id.contact_bar);
        sureButton = findViewById(R.id.contact_create_group);
        container = findViewById(R.id.container);
        contactSelectUserTextView = findViewById(R.id.contact_select_user);
        bottomBar = findViewById(R.id.bottom_bar);
        title = findViewById(R.id.title);
        searchInput = findViewById(R.id.search_input);
        barHorizontalScrollView = findViewById(R.id.barHorizontalScrollView);
        // An empty summary gives the confirm button its inactive background; any text gives it the
        // active one.
        contactSelectUserTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(contactSelectUserTextView.getText())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_dialog_prompt1);
                    sureButton.setBackground(drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_dialog_prompt);
                    sureButton.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A one-element array lets the watcher swap in a new Timer that both sides keep seeing.
        Timer[] timer = new Timer[]{new Timer()};
        searchInput.addTextChangedListener(new SearchTextWatcher(this, timer));
        // Runs after the views are found because modes set the title here, and before onCreate
        // draws the bar and loads the list.
        service.init(new HashMap<>());
        View contactTitle = findViewById(R.id.parent);
        if (contactTitle != null) {
            // Pads the title area by the status-bar height and sets light navigation-bar icons and
            // a white status bar.
            contactTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            boolean navLightMode = true;
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), contactTitle);
            windowInsetsController.setAppearanceLightNavigationBars(navLightMode);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // initVariable must run first because initView calls the service it creates.
        initVariable();
        initView();

        initBindEvent();
        this.barProcess();
        this.readerList();
    }

    private void barProcess() {
        // Rebuilds the whole bar from contactBar on every call.
        contactBarLayout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.setMarginStart(SizeUtils.dipToPx(this, 16.0F));
        contactBarLayout.setLayoutParams(params);
        if (!contactBar.isEmpty()) {
            for (int i = 0; i < contactBar.size(); i++) {
                final int position = i;
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_contact_crumbs, null);
                TextView completedTitle = inflate.findViewById(R.id.title);
                completedTitle.setTextColor(getResources().getColor(R.color.common_bg));
                completedTitle.setText((String) contactBar.get(i).get("name"));
                completedTitle.setTag(contactBar.get(i).get("id"));
                // Tapping a crumb loads that node, or the companies for an empty id, and cuts the
                // path just after it. For example, with [root, A, B], tapping A (position 1) keeps
                // [root, A] and loads A.
                completedTitle.setOnClickListener((v) -> {
                    String id = (String) v.getTag();
                    if (StringUtils.isNullOrEmpty(id)) {
                        getCompanies();
                    } else {
                        getDepartment(id);
                    }
                    List<Map<String, Object>> newContactBar = new LinkedList<>();
                    for (int j = 0; j < position + 1; j++) {
                        newContactBar.add(contactBar.get(j));
                    }
                    // The cut path is a LinkedList, so later crumbs pushed by contactBar(item) go
                    // onto it.
                    contactBar = newContactBar;
                    ContactActivity.this.barProcess();
                });
                completedTitle.setTextSize(16);
                // The last crumb is the current node, so it gets a no-op tap, a different colour
                // and no arrow.
                if (i == contactBar.size() - 1) {
                    completedTitle.setOnClickListener((v) -> {
                    });
                    completedTitle.setTextColor(getResources().getColor(R.color.common_level3_base_color));
                    View next = inflate.findViewById(R.id.next);
                    next.setVisibility(View.GONE);
                }
                contactBarLayout.addView(inflate);
            }
        }
    }

    /**
     * Appends a crumb holding only the item's id and name; it does not redraw the bar.
     */
    private List<Map<String, Object>> contactBar(Map<String, Object> item) {
        Map<String, Object> part = new HashMap<>();
        part.put("id", item.get("id"));
        part.put("name", item.get("name"));
        contactBar.add(part);
        return contactBar;
    }

    private ArrayAdapter<JSONObject> createArrayAdapter(List<JSONObject> data) {
        return new ArrayAdapter<JSONObject>(this, R.layout.item_contact, data) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Map<String, Object> item = this.getItem(position);
                // A new row is inflated on each call; convertView is not reused.
                View root = LayoutInflater.from(ContactActivity.this).inflate(R.layout.item_contact, parent, false);
                String name = (String) item.get("name");
                Integer count = (Integer) item.get("count");
                // A non-zero count is shown after the name in full-width parentheses, e.g.
                // "Sales（12）".
                if (count != null && count != 0) {
                    name += "（" + count + "）";
                }
                ImageView avatar = root.findViewById(R.id.contact_avatar);
                if ("company".equals(item.get("type"))) {
                    avatar.setImageResource(R.drawable.company);
                } else if ("department".equals(item.get("type"))) {
                    avatar.setImageResource(R.drawable.department);
                } else {
                    String userId = (String) item.get("id");
                    // The avatar comes from the config template with {userId} replaced by the id,
                    // or from the item's own "avatar" when the config has no template.
                    String avatarUrl = ConfigUtils.getValue(ConfigUtils.getConfig(), "baseUserAvatarUrl", String.class);
                    if (avatarUrl != null) {
                        avatarUrl = avatarUrl.replaceAll("\\{userId\\}", userId);
                    } else {
                        avatarUrl = (String) item.get("avatar");
                    }
                    GlideImageLoader glideImageLoader = new GlideImageLoader();
                    glideImageLoader.displayImages(ContactActivity.this, avatarUrl, avatar, name, 50, 50);
                }
                TextView context = root.findViewById(R.id.contact_context);
                if (ImConstants.INSTANCE.isEnableSecret()) {
                    if (item.containsKey("secretLevel")) {
                        TextView secretLevel = root.findViewById(R.id.user_secret_level);
                        SecretLevelUtils.setSecretLevel((Integer) item.get("secretLevel"), secretLevel, root.getContext());
                    }
                }

                CheckBox checkBox = root.findViewById(R.id.contact_check_box);
                ImageView nextIcon = root.findViewById(R.id.contact_item_next);
                // The checked state comes from the "selected" value that readerRecycler copies in.
                if (item.containsKey("selected")) {
                    checkBox.setChecked(Boolean.TRUE.equals(item.get("selected")));
                }
                // Outside SELECT mode the checkbox is hidden and the arrow shown; the next check
                // hides the arrow again for users, so only companies and departments keep it.
                if(!"SELECT".equals(itemModel)){
                    checkBox.setVisibility(View.GONE);
                    nextIcon.setVisibility(View.VISIBLE);
                }

                if (!Objects.equals(item.get("type"), "company") && !Objects.equals(item.get("type"), "department")) {
                    nextIcon.setVisibility(View.GONE);
                }

                context.setText(name);
                root.setOnClickListener((view) -> {
                    // A tap on the row whose id matches the last crumb is ignored, so the current
                    // node isn't pushed twice. The crumb bar scrolls to its end 200 ms later so
                    // the new crumb shows.
                    if (contactBar.size() == 0 || !contactBar.get(contactBar.size() - 1).get("id").equals(item.get("id"))) {
                        service.clicked(view, item, root);
                        barHorizontalScrollView.postDelayed(
                                () -> barHorizontalScrollView.fullScroll(View.FOCUS_RIGHT), 200);
                    }
                });
                // The listener is attached after setChecked above, so drawing a pre-checked row
                // does not trigger selected().
                checkBox.setOnCheckedChangeListener((v, b) -> service.selected(b, item, root));
                return root;
            }
        };
    }

    /**
     * 首页展示公司列表
     */
    private void getCompanies() {
        // The list is cleared first and stays empty if the request fails. Results are posted to
        // the OkHttpHelper handler before rendering.
        readerRecycler(new ArrayList<>());
        CompanyClient.INSTANCE.getMyCompanies(new ResponseCallback<JSONArray>() {

            @Override
            public void onSuccess(JSONArray data) {
                List<JSONObject> objects = data.toJavaList(JSONObject.class);
                OkHttpHelper.getHandler().post(() -> {
                    readerRecycler(objects);
                });
            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    /**
     * 加载组织
     */
    private void getDepartment(String id) {
        readerRecycler(new ArrayList<>());
        LogServer.debug(ImConstants.INSTANCE.getUseNewDepartmentApi());
        // The older API path fetches the subtree and then up to 100000 users (page 0). The users
        // are appended after the departments into one list.
        if (!ImConstants.INSTANCE.getUseNewDepartmentApi()) {
            Pageable pageable = new Pageable();
            pageable.setPage(0L);
            pageable.setSize(100000L);
            DepartmentApi.INSTANCE.getDepartmentTree(id, new ResponseCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray data) {
                    DepartmentApi.INSTANCE.getDepartmentUsers(id, id, pageable, new ResponseCallback<JSONArray>() {

                        @Override
                        public void onSuccess(JSONArray users) {
                            JSONArray target = data;
                            users.forEach((user) -> {
                                target.add(user);
                            });
                            List<JSONObject> objects = target.toJavaList(JSONObject.class);
                            OkHttpHelper.getHandler().post(() -> {
                                readerRecycler(objects);
                            });
                        }

                        @Override
                        public void onFail(DDOkHttpException e) {

                        }
                    });
                }

                @Override
                public void onFail(DDOkHttpException e) {

                }
            });
        } else {
            // The newer API path lists only the direct children; failures are logged.
            DepartmentApi.INSTANCE.getDepartmentChildren(id, new ResponseCallback<JSONArray>() {
                @Override
                public void onFail(DDOkHttpException e) {
                    LogServer.error(e.getMessage());
                }

                @Override
                public void onSuccess(JSONArray departments) {
                    OkHttpHelper.getHandler().post(() -> {
                        LogServer.error(JSON.toJSONString(departments, true));
                        List<JSONObject> objects = departments.toJavaList(JSONObject.class);
                        readerRecycler(objects);
                    });
                }
            });
        }
    }

    @NonNull
    private String getSelectUserStr() {
        StringBuffer stringBuffer = new StringBuffer();
        if (selectMap.size() == 0) {
            return stringBuffer.toString();
        }
        // Names are listed newest first, by reversing the insertion order. For example, selecting
        // A then B gives "B,A", and an empty selection gives "".
        ArrayList<String> keys = new ArrayList<>(selectMap.keySet());
        Collections.reverse(keys);
        for (String key : keys) {
            Map<String, Object> data = selectMap.get(key);
            if ("user".equals(data.get("type"))) {
                String userName = (String) data.get("name");
                stringBuffer.append(userName);
                stringBuffer.append(",");
            }
        }
        if (stringBuffer.length() > 0) {
            return stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * 加载组织结构
     */
    private void readerList() {
        // Chooses the starting list: more than one crumb loads the last crumb's node. Mode "3"
        // with one crumb loads that crumb's id even when it is empty, and otherwise the companies
        // are listed. SearchTextWatcher also calls this when the search box is cleared.
        if(!"SELECT".equals(itemModel)) {
            bottomBar.setVisibility(View.GONE);
        }
        if (contactBar.size() > 1) {
            String id = (String) contactBar.get(contactBar.size() - 1).get("id");
            getDepartment(id);
        } else if ("3".equals(activityType) && contactBar.size() > 0) {
            String id = (String) contactBar.get(contactBar.size() - 1).get("id");
            getDepartment(id);
        } else {
            getCompanies();
        }
        String selectUserStr = getSelectUserStr();
        contactSelectUserTextView.setText(selectUserStr);
    }

    /**
     * 渲染组织结构
     */
    @SuppressLint("NotifyDataSetChanged")
    private void readerRecycler(List<JSONObject> data) {
        if (data == null)
            return;
        // Copies each row's "selected" flag from selectMap so checkboxes survive reloads. A fresh
        // adapter replaces the old one each time; null data is ignored.
        for (Map<String, Object> item : data) {
            Map<String, Object> objectMap = selectMap.get(item.get("id"));
            if (objectMap != null && objectMap.containsKey("selected")) {
                item.put("selected", objectMap.get("selected"));
            }
        }
        listView.setAdapter(createArrayAdapter(data));
    }

    // Accessors used by the search watcher classes of this package
    public static HorizontalScrollView getBarHorizontalScrollView(ContactActivity activity) {
        return activity.barHorizontalScrollView;
    }

    public static long getTime(ContactActivity activity) {
        return activity.time;
    }

    public static void setTime(ContactActivity activity, long time) {
        activity.time = time;
    }

    /**
     * Reloads the list for the current crumb and refreshes the summary.
     */
    public static void loadReaderList(ContactActivity activity) {
        activity.readerList();
    }

    public static void renderRecycler(ContactActivity activity, List<JSONObject> data) {
        activity.readerRecycler(data);
    }
}
