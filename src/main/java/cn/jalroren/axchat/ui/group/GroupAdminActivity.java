/*
 * Lists the admins of the group whose id arrives as the "groupId" extra and shows each one with an
 * avatar, a name and a remove button. The admins are fetched with GroupApi.getGroupAdminUsers. The
 * adapter is created only when the first fetch in onCreate succeeds, so a failed fetch leaves the
 * list without rows. Remove asks for confirmation and then calls cancelAdmin for that one user,
 * while the add button opens ChooseAddAdminActivity with the same group id. ref refills an adapter
 * that already exists.
 */
package cn.jalroren.axchat.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.StringUtils;
import torrirex.AvatarHelper;
import torrirex.GroupApi;
import torrirex.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminActivity extends BaseActivity {
    private ListView groupAdminList;
    /**
     * Null until the first successful load in onCreate, which assigns it through
     * createArrayAdapter; ref uses it directly.
     */
    private ArrayAdapter<JSONObject> adapter;
    private String groupId;

    private void createArrayAdapter(List<JSONObject> datas) {
        adapter = new ArrayAdapter<JSONObject>(GroupAdminActivity.this, R.layout.item_group_admin, datas) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Every row is freshly inflated and convertView is not reused; each remove button
                // captures its own row's userId and userName.
                JSONObject obj = getItem(position);
                String userId = obj.getString("userId");
                String userAvatar = obj.getString("userAvatar");
                // AvatarHelper.getAvatar(null, userId) is substituted only when the avatar is
                // non-null and StringUtils.isNullOrEmpty reports it; otherwise the stored value is
                // passed on as is.
                userAvatar = userAvatar != null && StringUtils.isNullOrEmpty(userAvatar) ? AvatarHelper.getAvatar(null, userId) : userAvatar;
                String userName = obj.getString("userName");
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_group_admin, parent, false);
                ImageView avatar = view.findViewById(R.id.user_avatar);
                // The loader receives userName along with the 50x50 target size.
                new GlideImageLoader().displayImages(GroupAdminActivity.this, userAvatar, avatar, userName, 50, 50);

                TextView userNameEl = view.findViewById(R.id.user_name);
                userNameEl.setText(userName);
                TextView removeBtn = view.findViewById(R.id.remove_btn);
                removeBtn.setOnClickListener((v) -> {
                    // cancelAdmin takes a list of ids, so the single user is wrapped in a
                    // one-element list.
                    List<String> pickedUsers = new ArrayList<>();
                    pickedUsers.add(userId);
                    new AlertDialog.Builder(GroupAdminActivity.this)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                // The request runs only after the positive button is pressed; a
                                // failure shows the exception message as a toast.
                                GroupApi.INSTANCE.cancelAdmin(groupId, pickedUsers, new ResponseCallback<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject result) {

                                    }

                                    @Override
                                    public void onFail(DDOkHttpException e) {
                                        ToastManager.enqueue(e.getMessage());
                                    }

                                });
                            }).setMessage(getString(R.string.sure_to_delete_group_manager, userName)).create().show();
                });

                return view;

            }
        };
    }



    /**
     * On success the existing rows are cleared and replaced by the fetched list in server order;
     * if the conversion gives null, the rows stay as they were.
     */
    private void ref() {
        GroupApi.INSTANCE.getGroupAdminUsers(groupId, new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result) {
                List<JSONObject> datas = result.toJavaList(JSONObject.class);
                if (datas != null) {
                    adapter.clear();
                    adapter.addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(DDOkHttpException e) {

            }

        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_more_group_administrator);
        Intent intent = getIntent();
        // groupId is passed to every GroupApi call and forwarded to the add-admin screen.
        this.groupId = intent.getStringExtra("groupId");

        groupAdminList = findViewById(R.id.group_admin_list);

        findViewById(R.id.add_admin).setOnClickListener((v) -> {
            Intent chooseIntent = new Intent();
            chooseIntent.putExtra("groupId", groupId);
            chooseIntent.setClass(this, ChooseAddAdminActivity.class);
            startActivity(chooseIntent);
        });

        // The first load builds the adapter and attaches it, so the ListView gets an adapter only
        // when this call succeeds.
        GroupApi.INSTANCE.getGroupAdminUsers(groupId, new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result) {
                List<JSONObject> datas = result.toJavaList(JSONObject.class);
                if (datas != null) {
                    createArrayAdapter(datas);
                    groupAdminList.setAdapter(adapter);
                }
            }

            @Override
            public void onFail(DDOkHttpException e) {

            }

        });

    }
}
