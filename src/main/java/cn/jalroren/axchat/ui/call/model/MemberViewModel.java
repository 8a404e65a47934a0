/*
 * Loads a conference's user list through ConferenceRepository and splits it into two LiveData
 * lists that observers can watch. loadData starts the request and returns at once; when the
 * callback succeeds, users whose status is 1 go to inMemberList and all others go to
 * uninMemberList. Both lists are replaced on each successful load, and a failed or empty response
 * leaves them unchanged.
 */
package cn.jalroren.axchat.ui.call.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.ConferenceRepository;
import torrirex.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class MemberViewModel extends ViewModel {
    private final MutableLiveData<List<JSONObject>> inMemberList;
    private final MutableLiveData<List<JSONObject>> uninMemberList;

    public MemberViewModel() {
        inMemberList = new MutableLiveData<>();
        uninMemberList = new MutableLiveData<>();
    }

    public MutableLiveData<List<JSONObject>> getInMemberList() {
        return inMemberList;
    }

    public MutableLiveData<List<JSONObject>> getUninMemberList() {
        return uninMemberList;
    }

    /**
     * Returns this so a caller can chain a getter after starting the load; the lists fill only
     * later, when the callback runs.
     */
    public MemberViewModel loadData(String confid) {
        ConferenceRepository.INSTANCE.getInfo(confid,new ResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject list) {
                if(null == list)return;
                JSONArray users = list.getJSONArray("users");

                // A response without a "users" array posts nothing, so observers keep whatever
                // lists they already had.
                if(null == users)return;
                List<JSONObject> members = users.toJavaList(JSONObject.class);
                List<JSONObject> galleries = new ArrayList<>();
                List<JSONObject> slides = new ArrayList<>();
                for (JSONObject json:members) {
                    // Comparing through Integer.valueOf(1).equals avoids unboxing a missing
                    // status, so a user with no status, or status 0 or 2, falls into galleries and
                    // only status 1 lands in slides.
                    if(Integer.valueOf(1).equals(json.getInteger("status"))) {
                        slides.add(json);
                    }else{
                        galleries.add(json);
                    }
                }
                // postValue hands the lists to the main thread, so this works even when the
                // callback runs on a background thread.
                inMemberList.postValue(slides);
                uninMemberList.postValue(galleries);
            }
            @Override
            public void onFail(DDOkHttpException httpException) {
            }
        });
        return this;
    }
}
