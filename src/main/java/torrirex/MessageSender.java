package torrirex;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Request bodies of the licence server.
 */
public class MessageSender {

    /** The pairs as one JSON object; a later pair with the same name wins, a null value is left out. */
    public static String getJsonString(List<JsonParam> params) {
        JSONObject json = new JSONObject();
        for (JsonParam param : params) {
            try {
                json.put(param.name, param.value);
            } catch (JSONException e) {
                // Only a null name fails, and such a pair is skipped.
            }
        }
        return json.toString();
    }
}
