package torrirex;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean to org.json conversion, through Gson's field names.
 */
public class JsonBeans {

    private static final Gson GSON = new Gson();

    /** Null for a bean Gson cannot write as an object. */
    public static JSONObject beanToJSON(Object bean) {
        try {
            return new JSONObject(GSON.toJson(bean));
        } catch (JSONException e) {
            return null;
        }
    }
}
