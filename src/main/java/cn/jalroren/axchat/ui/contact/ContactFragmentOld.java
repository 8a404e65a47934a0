/*
 * Builds the contacts screen: it inflates the layout and sets up two non-scrolling lists, one for
 * organizations and one for frequent contacts. It wires the search bar, "my group" and help rows
 * to their activities, then calls readDepartment. readDepartment empties both adapters and fills
 * each from its own asynchronous request. Both adapters use the shared OrganizationHolder but
 * inflate different row layouts. Tapping a row opens ContactActivity for an organization or
 * UserInfoActivityKt for a contact, passing the row's id and name as string extras.
 */
package cn.jalroren.axchat.ui.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.HotCallActivity;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.base.fragment.BaseFragment;
import cn.jalroren.axchat.databinding.FragmentContactBinding;
import cn.jalroren.axchat.im.ConversationClient;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.ui.group.MyGroupActivity;
import cn.jalroren.axchat.ui.search.SearchActivityKt;
import cn.jalroren.axchat.util.FileUtils;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.CompanyClient;
import torrirex.ResponseCallback;
import torrirex.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactFragmentOld extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds the view only while the view
     * exists.
     */
    private FragmentContactBinding binding;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ContactViewModel dashboardViewModel =
                new ViewModelProvider(this).get(ContactViewModel.class);
        StatusBarUtils.setColor(requireActivity(),getResources().getColor(R.color.white),0);
        StatusBarUtils.setStatusBarFontLight(requireActivity());
        binding = FragmentContactBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        LinearLayout myGroupLayout = root.findViewById(R.id.contact_my_group);
        LinearLayout helpLayout = root.findViewById(R.id.contact_help);
        LinearLayout conSearchBar = root.findViewById(R.id.concat_search_bar);
        RecyclerView organizationRecyclerView = root.findViewById(R.id.contact_organization_recyclerview);
        RecyclerView frequentRecyclerView = root.findViewById(R.id.contact_frequent_recyclerview);

        // Turning off vertical scrolling here, and nested scrolling on the RecyclerView, stops the
        // list from scrolling itself or taking scroll gestures.
        LinearLayoutManager linearOrg = new LinearLayoutManager(this.requireContext()){
            /**
             * 是否允许垂直滚动
             *
             * @return false
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        organizationRecyclerView.setNestedScrollingEnabled(false);
        organizationRecyclerView.setLayoutManager(linearOrg);
        OrganizationAdapter organizationAdapter = new OrganizationAdapter();
        organizationRecyclerView.setAdapter(organizationAdapter);

        LinearLayoutManager linearFre = new LinearLayoutManager(this.requireContext()){
            /**
             * 是否允许垂直滚动
             *
             * @return false
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        frequentRecyclerView.setNestedScrollingEnabled(false);
        frequentRecyclerView.setLayoutManager(linearFre);
        FrequentAdapter frequentAdapter = new FrequentAdapter();
        frequentRecyclerView.setAdapter(frequentAdapter);

        conSearchBar.setOnClickListener(v-> {
            Intent intent = new Intent();
            intent.setClass(root.getContext(), SearchActivityKt.class);
            startActivity(intent);
        });

        myGroupLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("itemModel", "SELECT");
            intent.putExtra("activityType","1");
            // The bar entry has an empty id, unlike the per-organization bars built in the
            // adapter, which carry the tapped row's id.
            intent.putExtra("contactBar","[{\"name\":\"组织架构\",\"id\": \"\"}]");
            intent.setClass(root.getContext(), MyGroupActivity.class);
            startActivity(intent);
        });

        helpLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(root.getContext(), HotCallActivity.class);
            startActivity(intent);
        });
        // Runs on every onCreateView, so re-creating the view always reloads both lists from the
        // network.
        readDepartment(frequentAdapter,organizationAdapter);
        return root;
    }

    /**
     * Row holder shared by both adapters; findViewById only forwards to itemView.
     */
    public class OrganizationHolder extends RecyclerView.ViewHolder {
        public OrganizationHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View findViewById(int rid) {
            return itemView.findViewById(rid);
        }
    }

    /**
     * Shows the organization rows; dataList is replaced whole by setDataList, which does not
     * notify, so callers must call notifyDataSetChanged afterwards, as readDepartment does.
     */
    public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationHolder> {
        private List<JSONObject> dataList = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Returns 0 instead of throwing if setDataList was given null.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public void setDataList(List<JSONObject> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(@NonNull OrganizationHolder holder, int position) {
            // Holders are kept from being reused. Otherwise a row that made orgLayout visible or
            // set the company icon could pass that state to another row, since neither is reset
            // below.
            holder.setIsRecyclable(false);
            JSONObject data = dataList.get(position);
            // The casts expect string values; a field holding a number or other non-string type
            // throws ClassCastException here.
            String orgName = (String) data.get("name");
            String orgId = (String) data.get("id");
            String orgType = (String) data.get("type");
            TextView orgNameText = (TextView) holder.findViewById(R.id.contact_organization_name);
            orgNameText.setText(orgName);
            ImageView icon = holder.itemView.findViewById(R.id.imageButton);
            // Every row starts with the department icon, which is swapped for the company icon
            // below only when type is "company".
            icon.setImageResource(R.drawable.department);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("itemId", orgId);
                // itemType is only added when the key exists, so the receiving activity gets no
                // extra at all for rows without a type.
                if (data.containsKey("type")) {
                    intent.putExtra("itemType", orgType);
                }
                intent.putExtra("title", orgName);
                intent.putExtra("activityType", "3");
                // Builds a one-entry bar by string concatenation; for name Sales and id 42 it
                // yields [{"name":"Sales","id": "42"}].
                intent.putExtra("contactBar","[{\"name\":\""+orgName+"\",\"id\": \""+orgId+"\"}]");
                intent.setClass(requireActivity(), ContactActivity.class);
                startActivity(intent);
            });

            View orgLayout = holder.findViewById(R.id.contact_organization);
            // Only "company" rows make orgLayout visible; its click opens the same ContactActivity
            // with the same extras as tapping the whole row.
            if ("company".equals(orgType)) {
                icon.setImageResource(R.drawable.company);
                orgLayout.setVisibility(View.VISIBLE);
            }
            orgLayout.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("itemId", orgId);
                if (data.containsKey("type")) {
                    intent.putExtra("itemType", orgType);
                }
                intent.putExtra("title", orgName);
                intent.putExtra("activityType", "3");
                intent.putExtra("contactBar","[{\"name\":\""+orgName+"\",\"id\": \""+orgId+"\"}]");
                intent.setClass(requireActivity(), ContactActivity.class);
                startActivity(intent);
            });
        }

        @NonNull
        @Override
        public OrganizationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_contact_company, parent, false);
            return new OrganizationHolder(itemView);
        }
    }

    /**
     * Lists frequent contacts, using the same holder class as organizations but the
     * item_contact_frequent layout; its data is replaced and notified the same way.
     */
    public class FrequentAdapter extends RecyclerView.Adapter<OrganizationHolder> {
        private List<JSONObject> dataList = new ArrayList<>();

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public void setDataList(List<JSONObject> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(@NonNull OrganizationHolder holder, int position) {
            holder.setIsRecyclable(false);
            JSONObject data = dataList.get(position);
            String orgName = (String) data.get("name");
            String orgId = (String) data.get("id");
            String orgType = (String) data.get("type");
            String orgImage = (String) data.get("avatar");
            TextView orgNameText = (TextView) holder.findViewById(R.id.contact_name);
            orgNameText.setText(orgName);
            ImageView orgImageView = holder.itemView.findViewById(R.id.image);
            // A new loader is made on each bind; it is given the row's name along with the avatar
            // value and the target view.
            GlideImageLoader mGlideImageLoader = new GlideImageLoader();
            mGlideImageLoader.displayImages(requireActivity(),orgImage, orgImageView, orgName,50,50);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                // The contact's id is passed as userId to open that user's profile.
                intent.putExtra("userId", orgId);
                intent.setClass(requireActivity(), UserInfoActivityKt.class);
                startActivity(intent);
            });
        }

        @NonNull
        @Override
        public OrganizationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_contact_frequent, parent, false);
            return new OrganizationHolder(itemView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy after the view is gone, while the
        // fragment itself may live on.
        binding = null;
    }

    /**
     * Both adapters are emptied and redrawn first, so old rows disappear right away while the two
     * requests run. The requests are independent and may finish in either order. Each one only
     * updates its own adapter.
     */
    public void readDepartment(FrequentAdapter contactFrequentAdapter,OrganizationAdapter organizationAdapter) {
        contactFrequentAdapter.setDataList(new ArrayList<>());
        contactFrequentAdapter.notifyDataSetChanged();
        organizationAdapter.setDataList(new ArrayList<>());
        organizationAdapter.notifyDataSetChanged();
        // On failure nothing happens, so the frequent list stays empty from the reset above.
        ConversationClient.getFrequentContacts(new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray list) {
                List<JSONObject> favorites = list.toJavaList(JSONObject.class);
                contactFrequentAdapter.setDataList(favorites);
                contactFrequentAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFail(DDOkHttpException httpException) {
            }
        });
        CompanyClient.INSTANCE.getMyCompanies(new ResponseCallback<JSONArray>() {

            @Override
            public void onFail(DDOkHttpException httpException) {
                // A failed company request is only logged to getCompanies.log; the organization
                // list stays empty.
                FileUtils.writeLog("getMyCompanies失败:"+httpException.getMessage(),"getCompanies.log");

            }

            @Override
            public void onSuccess(JSONArray list) {

                // The full response is written pretty-printed to the same log file before the rows
                // are bound.
                FileUtils.writeLog(JSON.toJSONString(list,true),"getCompanies.log");

                List<JSONObject> companies = list.toJavaList(JSONObject.class);
                organizationAdapter.setDataList(companies);
                organizationAdapter.notifyDataSetChanged();
            }
        });
    }


}
