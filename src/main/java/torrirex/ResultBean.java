package torrirex;

import java.io.Serializable;

/** A service reply: whether it succeeded, its result object, and its error code and text otherwise. */
public class ResultBean<T> implements Serializable {

    private boolean success;
    private T resultObj;
    private String error;
    private String errorInfo;

    public ResultBean() {
    }

    public ResultBean(boolean success, T resultObj, String error, String errorInfo) {
        this.success = success;
        this.resultObj = resultObj;
        this.error = error;
        this.errorInfo = errorInfo;
    }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public T getResultObj() { return resultObj; }
    public void setResultObj(T resultObj) { this.resultObj = resultObj; }
    /** The error code of a failed reply. */
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    /** The error text of a failed reply, meant for the user. */
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}
