/*
 * Holds one API response: a status code, error text, trace and user fields, and a result kept
 * either as a raw Object or as a typed T. Callers fill it through setters. isSuccess treats only
 * the code "0" as success, and getResult prefers the raw result over the typed one. toJSONObject
 * copies code, error and that chosen result into an org.json object.
 */
package torrirex;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult<T> {

	private String code;
	private String error;
	private String extUserAttrs;
	private Object result;

	private T resultObj;
	private Integer timestamp;
	private String traceId;
	private String userUnique;

	private static final String TAG = "ResultBean";

	public ApiResult() {
		super();
	}
	public ApiResult(String code, String error) {
		super();
		this.code = code;
		this.error = error;
	}

	public String getCode() {
		return code;
	}

	public String getError() {
		return error;
	}
	/**
	 * Joins error and code, e.g. error "timeout" and code "500" give "timeout[500]"; unset fields
	 * print as "null".
	 */
	public  String getErrorInfo() {
		return error + "[" + code + "]";
	}
	public String getExtUserAttrs() {
		return extUserAttrs;
	}
	/**
	 * Returns the raw result when it is set and the typed resultObj otherwise, so a raw value
	 * hides the typed one.
	 */
	public Object getResult() {
		if (null == result) {
			return resultObj;
		} else {
			return result;
		}
	}

	/**
	 * Any Boolean other than the Boolean.TRUE instance comes back as Boolean.FALSE; non-Boolean
	 * values pass through unchanged.
	 */
	public T getResultObj() {
		if(this.resultObj instanceof Boolean && this.resultObj != Boolean.TRUE) {
			return (T) Boolean.FALSE;
		} else {
			return this.resultObj;
		}
	}

	public Integer getTimestamp() {
		return timestamp;
	}

	public String getTraceId() {
		return traceId;
	}

	public String getUserUnique() {
		return userUnique;
	}

	public Boolean isSuccess() {
		return "0".equals(code);
	}
	public void setCode(String code) {
		this.code = code;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setExtUserAttrs(String extUserAttrs) {
		this.extUserAttrs = extUserAttrs;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setResultObj(T result) {
		this.resultObj = result;
	}

	public void setTimestamp(Integer timestamp) {
		this.timestamp = timestamp;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public void setUserUnique(String userUnique) {
		this.userUnique = userUnique;
	}

	public JSONObject toJSONObject() {
		Object result = getResult();
		return toJSONObject(result);
	}


	@Override
	public String toString() {
		return "SsoResultBean{" +
				"code='" + code + '\'' +
				", error='" + error + '\'' +
				", extUserAttrs='" + extUserAttrs + '\'' +
				", result=" + result +
				", resultObj=" + resultObj +
				", timestamp=" + timestamp +
				", traceId='" + traceId + '\'' +
				", userUnique='" + userUnique + '\'' +
				'}';
	}

	public JSONObject toJSONObject(Object result) {
		JSONObject object = new JSONObject();
		try {
			object.put("code", code);
			object.put("error", error);
			// A null argument falls back to getResult(), so toJSONObject() and toJSONObject(null)
			// produce the same JSON.
			if(null == result) {
				object.put("result", getResult());
			} else {
				object.put("result", result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			UikitLog.d(TAG, "toJSONObject result="+result);
		}

		return object;
	}
}
