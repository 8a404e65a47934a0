package torrirex;

import com.alibaba.fastjson.JSONObject;

/** The answer of a plugin (IMPlugin.init/loginStart/execute) or of a plugin's log-out. */
public interface PluginCallback {

    void onSuccess(JSONObject result);

    void onFailure(String errorMsg);
}
