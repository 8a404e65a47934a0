package torrirex;

import java.util.HashMap;
import java.util.Map;

/**
 * A server reply {result, resultCode, message, data, total}; data is what the caller gets. A bean
 * (not a Map) so that fastjson reads it with its one type argument; get(key) reads any field.
 */
public class ResultWrapper<T> {
    private Boolean result;
    private Integer resultCode;
    private String message;
    private T data;
    private Integer total;

    public Boolean getResult() { return result; }
    public void setResult(Boolean result) { this.result = result; }
    public Integer getResultCode() { return resultCode; }
    public void setResultCode(Integer resultCode) { this.resultCode = resultCode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public Integer getTotal() { return total; }
    public void setTotal(Integer total) { this.total = total; }

    /** The reply's field of that name (result, resultCode, message, data or total), or null. */
    public Object get(String key) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("result", result);
        fields.put("resultCode", resultCode);
        fields.put("message", message);
        fields.put("data", data);
        fields.put("total", total);
        return fields.get(key);
    }
}
