/*
 * Lists the groups the server returns for the current user and opens a group chat when a row is
 * tapped. onCreateView inflates the layout and starts the GroupApi request. On success the JSON
 * array becomes a list of objects, which readerRecycler binds through a CommonRecyclerAdapter;
 * failures are only logged. Each row shows the avatar, the name and, when present, a secret level
 * label, and tapping it builds a GROUP ConversationInfo for ChatUtils.
 */
package cn.jalroren.axchat.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.im.util.recycer.CommonRecyclerAdapter;
import cn.jalroren.axchat.im.util.recycer.CommonViewHolder;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.ChatUtils;
import cn.jalroren.axchat.utils.SecretUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.ConversationInfo;
import torrirex.DdHttpClient;
import torrirex.GroupApi;
import torrirex.OkHttpHelper;
import torrirex.ResponseCallback;
import torrirex.SecretLevelUtils;

import java.util.List;

public class MyGroupFragment extends Fragment {

    private View root;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_my_group,container,false);
        recyclerView = root.findViewById(R.id.create_group_list);

        // A new request is sent each time the view is created, so coming back after the view was
        // destroyed reloads the list.
        GroupApi.INSTANCE.getMyGroups( new ResponseCallback<JSONArray>() {
            @Override
            public void onFail(DDOkHttpException httpException) {
                LogServer.error(httpException);
            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                List<JSONObject> list = jsonArray.toJavaList(JSONObject.class);
                LogServer.debug(JSON.toJSONString(list,true));
                // A null list skips rendering and leaves the list empty; an empty array still
                // builds an adapter with no rows.
                if(list!=null) {
                    readerRecycler(list);
                }
            }
        });

        return root;
    }

    private void readerRecycler(List<JSONObject> list) {

        // The adapter and layout manager are set inside a runnable posted to OkHttpHelper's
        // handler, not directly in the callback.
        OkHttpHelper.getHandler().post(() -> {
            CommonRecyclerAdapter<JSONObject> adapter = new CommonRecyclerAdapter<JSONObject>(list, R.layout.item_recycle_my_group, root.getContext()) {
                @Override
                public void paddingCallback(JSONObject t, CommonViewHolder holder) {
                    if (t == null) {
                        return;
                    }
                    String name = (String) t.get("name");
                    ImageView avatar = holder.findViewById(R.id.my_group_avatar);
                    TextView nameView = holder.findViewById(R.id.group_name);
                    TextView secretLevelNameView = holder.findViewById(R.id.conversation_secret_level);
                    TextView numView = holder.findViewById(R.id.group_num);

                    GlideImageLoader glideImageLoader = new GlideImageLoader();
                    // The avatar field is appended directly to the preview path, so avatar
                    // "/a1.png" gives the IM server address followed by /file/preview/a1.png.
                    String filePreview = DdHttpClient.getImServer()+ "/file/preview";
                    String imgUrl = filePreview + t.get("avatar");
                    glideImageLoader.displayImages(requireActivity(), imgUrl, avatar,name, 50, 50);
                    nameView.setText(name);

                    // getMemberLevel reads the level from the group object. Null hides the label;
                    // any id shows it, styled by SecretLevelUtils.
                    Integer secretLevelId = SecretUtil.INSTANCE.getMemberLevel(t);

                    if (secretLevelId != null) {
                        secretLevelNameView.setVisibility(View.VISIBLE);
                        SecretLevelUtils.setSecretLevel(secretLevelId, secretLevelNameView, requireContext());
                    }
                    else{
                        secretLevelNameView.setVisibility(View.GONE);
                    }
                    //点击群组进入群聊
                    String id = (String) t.get("id");
                    holder.itemView.setOnClickListener( view -> {
                        ConversationInfo info = new ConversationInfo();
                        info.setToId(id);
                        info.setToName(name);

                        if (secretLevelId != null) {
                            // The secret map is keyed by the level id as a string, so level 3 is
                            // looked up as "3". The name is copied only when the entry has one,
                            // while the level id is always set.
                            JSONObject secretLevelInfo = SecretUtil.INSTANCE.getSecretMap().get(secretLevelId+"");
                            String sln = secretLevelInfo.getString("name");

                            if(sln!=null){
                                info.setSecretLevelName(sln);
                            }
                            info.setSecretLevel(secretLevelId);
                        }
                        info.setConversationType("GROUP");
                        ChatUtils.INSTANCE.toChat(root.getContext(), info);
                    });
                }

            };
            recyclerView.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(root.getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
        });
    }

    /**
     * Only calls the base class; the list is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
