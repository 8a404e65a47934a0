/*
 * Shows a group's members as a pinyin-sorted list with sticky headers, a letter side bar and a
 * search box. onCreate requests the members first, then binds views and an adapter over the shared
 * dataList, then wires listeners. On success each member gets a pinyin key, the list is sorted and
 * handed to the adapter, and the side bar is rebuilt. Searching later swaps a filtered subset into
 * both, and tapping a member opens their profile.
 */
package cn.jalroren.axchat.ui.view.pinyin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.util.sidebar.SideBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;

import torrirex.PinyinComparator;
import torrirex.StringUtils;
import torrirex.GroupApi;
import torrirex.ResponseCallback;
import torrirex.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GroupInfoActivity extends BaseActivity {
	
	private Context mContext;
	private StickyListHeadersListView mListView;
	private ImageView back;

	private SideBar sideBar;

	private TextView mLetterHintTv;
	private TextView mSearchInput;
	/**
	 * Holds every loaded member as a JSON map; after loading, the adapter is given this same list,
	 * while searches give it a filtered copy.
	 */
	private final List<Map<String, Object>> dataList = new ArrayList<>();
	private ItemAdapter mAdapter;
	private FrameLayout listContent;
	private boolean isDisablePrivateChat;
	private RelativeLayout loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		Objects.requireNonNull(actionBar).hide();
		mContext = this;
		setContentView(R.layout.activity_group_info);
		// The member request starts here, before initView and initData, yet its success callback
		// uses the adapter and views that those two calls assign.
		initVariable();
		initView();
		initData();
		initEvent();
	}

	private void initData() {
		mAdapter = new ItemAdapter(this,dataList);
		mListView.setAdapter(mAdapter);
	}

	private void initEvent() {
		mAdapter.setOnClickItemListener((v, o) -> {
			Intent intent = new Intent();
			// Passes the tapped member's userId and the private-chat flag from the launching
			// intent to the profile screen.
			intent.putExtra("userId",(String) o.get("userId"));
			intent.putExtra("isDisablePrivateChat",isDisablePrivateChat);
			intent.setClass(this, UserInfoActivityKt.class);
			startActivity(intent);
		});
		sideBar.setOnTouchingLetterChangedListener(s -> {
            if(mAdapter == null){
                return;
            }
            // A result of -1 means the letter has no section; otherwise the list scrolls to one
            // row above it, so section 5 selects position 4.
            int section = mAdapter.getSectionForLetter(s);
            if (section != -1 && section < mAdapter.getCount()) {
                mListView.setSelection(section-1);
            }
        });

		back.setOnClickListener(v -> {
			this.finish();
		});

		mSearchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(mAdapter == null){
					return;
				}
				List<Map<String,Object>> tempList = new ArrayList<>();
				// An empty query keeps every map, because contains("") is true, so clearing the
				// box restores the full list; before members load there is nothing to filter.
				if(dataList != null && !dataList.isEmpty()){
					for (Map<String,Object> map : dataList) {
						// A missing pinyin key is built from userName and written into the shared
						// map, so later searches reuse it.
						if(StringUtils.isNullOrEmpty((String) map.get("userPinyin"))){
							map.put("userPinyin", PinyinUtils.getPingYin((String) map.get("userName")));
						}
						// A member stays if the query is a case-sensitive substring of its name,
						// nickname, full pinyin or pinyin initials.
						if((StringUtils.isNotNullAndEmpty((String) map.get("userName")) && map.get("userName") != null && ((String) map.get("userName")).contains(s))
								|| (map.get("nickname") != null && ((String) map.get("nickname")).contains(s))
								|| (map.get("userPinyin") != null && ((String) map.get("userPinyin")).contains(s))
								|| (map.get("userPinyinInitial") != null && ((String) map.get("userPinyinInitial")).contains(s))){
							tempList.add(map);
						}
					}
					mAdapter.setDataList(tempList);
					mAdapter.notifyDataSetChanged();
					// The side bar is rebuilt from the matches, so its letters follow the rows now
					// shown.
					setSideBarIndex(tempList);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	/**
	 * 初始化参数
	 */
	private void initVariable() {
		Intent intent = getIntent();
		String groupId = intent.getStringExtra("groupId");
		isDisablePrivateChat = intent.getBooleanExtra("isDisablePrivateChat",false);
		long start = System.currentTimeMillis();
		GroupApi.INSTANCE.getMembers(groupId, new ResponseCallback<JSONArray>() {
			@Override
			public void onSuccess(JSONArray data) {
				List<JSONObject> list = data.toJavaList(JSONObject.class);
				long end = System.currentTimeMillis();
				new StringBuilder().append("群成员加载时间").append(end - start);
				for(JSONObject o : list){
					String s = null;
					// The display name is userName, falling back to nikename; members with neither
					// are left out of the list.
					if(o.getString("userName") != null){
						s = o.getString("userName");
					}else{
						s = o.getString("nikename");
					}
					if(s != null){
						o.put("userPinyin", PinyinUtils.getPingYin(s));
						dataList.add(o);
					}
				}
				// Sorting before the adapter and side bar are set keeps both in the same pinyin
				// order.
				Collections.sort(dataList,new PinyinComparator());
				mAdapter.setDataList(dataList);
				mAdapter.notifyDataSetChanged();
				setSideBarIndex(dataList);//创建所有人所对应的list
				// The loading view is hidden only here; onFail does nothing, so after an error it
				// stays shown.
				loadingView.setVisibility(View.GONE);
				listContent.setVisibility(View.VISIBLE);
				end = System.currentTimeMillis();
				new StringBuilder().append("群成员完全加载时间").append(end - start);
			}

			@Override
			public void onFail(DDOkHttpException exception) {

			}
		});
	}
	
	private void initView() {
		mListView = findViewById(R.id.recycler_list);
		back = findViewById(R.id.go_back);
		sideBar = findViewById(R.id.sidebar);
		mLetterHintTv = findViewById(R.id.letter_hint_tv);
        sideBar.setTextView(mLetterHintTv);
        mSearchInput = findViewById(R.id.search_input);
		loadingView = findViewById(R.id.loading_view);
		listContent = findViewById(R.id.list_content);
		View viewById = findViewById(R.id.parent);
		if (viewById != null) {
			// Top padding equal to the status bar height keeps content below that bar, which takes
			// the theme surface color.
			viewById.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
			WindowInsetsControllerCompat controllerCompat = WindowCompat.getInsetsController(getWindow(), viewById);
			controllerCompat.setAppearanceLightNavigationBars(true);
			getWindow().setStatusBarColor((int) ThemeColors.getMd_theme_light_surface());
		}
    }

	private void setSideBarIndex(List<Map<String,Object>> _member){
		List<String> indexList = new ArrayList<>();
		for (Map<String,Object> o : _member){
			// One pinyin string per member, in list order, is always taken from userName.
			indexList.add(PinyinUtils.getPingYin((String) o.get("userName")));
		}
    	sideBar.setIndex(indexList);
	}

}
