package torrirex;

import java.util.HashMap;

/** A server reply {result, resultCode, message, data, total}; data is what the caller gets. */
public class ResultWrapper<T> extends HashMap<String, Object> {

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) get("data");
    }
}
