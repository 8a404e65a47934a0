/*
 * Customises SecretInfoChecker for calls that may return an ApiResult. Such results are handled
 * here without reaching the superclass, and a call to reportStatic yields an empty string instead
 * of the superclass's parameter check. All other methods and results are passed to the superclass
 * unchanged.
 */
package torrirex;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ReportAwareSecretChecker extends SecretInfoChecker {
    private List ignoredMethods = Arrays.asList(new String[] {
        "reportStatic", ""
    });
    
    
    public ReportAwareSecretChecker(Object target) {
        super(target);
    }

    @Override
    public String checkResultSecretInfo(Method method, Object returnval) {
        // A ApiResult is summarised as "success", or as its error followed by the code in
        // brackets, without the superclass check.
        if (returnval instanceof ApiResult) {
            ApiResult res = (ApiResult) returnval;
            return res.isSuccess() ? "success" : (res.getError() + " [" + res.getCode() + "]");
        } 
        return super.checkResultSecretInfo(method, returnval);
    }

    @Override
    public String checkSecretInfo(String origin, String resoult) {
        return super.checkSecretInfo(origin, resoult);
    }
    
    @Override
    public String inParameter(Method method, Object[] args) {
        // Matched by name only, so every overload named reportStatic is skipped.
        if ("reportStatic".equals(method.getName())) {
            return "";
        }
        return super.inParameter(method, args);
    }
}
