package torrirex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Logs each call of the sign-on API (its name, what went in and what came back) without showing
 * secrets: text arguments are shown by length only.
 */
public class SecretInfoChecker implements InvocationHandler {
    private static final String TAG = "SsoApi";
    private final Object target;

    public SecretInfoChecker(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        LogUtil.debug(TAG, method.getName() + "(" + inParameter(method, args) + ") -> " + checkResultSecretInfo(method, result));
        return result;
    }

    /** A result is shown by its kind only. */
    public String checkResultSecretInfo(Method method, Object returnval) {
        return returnval == null ? "null" : returnval.getClass().getSimpleName();
    }

    /** The result text with every occurrence of origin hidden. */
    public String checkSecretInfo(String origin, String resoult) {
        if (origin == null || origin.isEmpty() || resoult == null) {
            return resoult;
        }
        return resoult.replace(origin, "***");
    }

    public String inParameter(Method method, Object[] args) {
        if (args == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            if (arg instanceof CharSequence) {
                sb.append('<').append(((CharSequence) arg).length()).append(" chars>");
            } else {
                sb.append(arg == null ? "null" : arg.getClass().getSimpleName());
            }
        }
        return sb.toString();
    }
}
