/*
 * Converts between Java objects and JSON through one shared, configured Gson instance. Most
 * conversions first turn the input into JSON text with toJson, where a String passes through
 * unchanged and any other object is serialized. That text is then parsed into the requested shape:
 * a bean, a list, set or map of JsonObject or of a given class, or a ResultBean wrapper. The
 * nested ParameterizedType classes describe those generic targets at runtime from a Class
 * argument. Failures are logged and become a null result, except in toJsonObject and toObject,
 * which let exceptions reach the caller.
 */
package torrirex;

import cn.jalroren.axchat.logger.LogServer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON工具类
 */
public class JsonUtil {
    /**
     * Shared by every conversion except isJson: object map keys are written as arrays of key/value
     * pairs, null fields are kept as JSON null, dates use the given pattern, HTML characters are
     * not escaped, and Double values go through the serializer below.
     */
    private static final Gson gson = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .disableHtmlEscaping()
            .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                // Whole-number doubles are written as longs, so 3.0 becomes 3 while 2.5 stays 2.5;
                // the check compares the double with its truncated long value.
                @Override
                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                    // 整数值的Double按长整型输出
                    if (src == src.longValue())
                        return new JsonPrimitive(src.longValue());
                    return new JsonPrimitive(src);
                }
            })
            .create();

    /**
     * 私有构造方法
     */
    private JsonUtil() {
    }

    /**
     * 是否为json
     * @param Json
     * @return
     */
    public static boolean isJson(String Json){
        // Uses a plain default Gson rather than the shared instance; only whether the text parses
        // matters, since the parsed value is discarded.
        Gson gson = new Gson();
        try{
            //将文本转换为对象
            gson.fromJson(Json, Object.class);
            return true;
        }catch(JsonSyntaxException e){
            //如若消息格式不正确，将产生该异常
            return false;
        }
    }

    /**
     * 转换成java对象
     * @param object
     * @return
     */
    public static <T> T toJavaBean(Object object, Class<T> clzz) {
        // Round-trips through JSON text, so a map or another bean with matching field names can
        // become a clzz instance, e.g. a map {name=a} yields a bean whose name field is a. Returns
        // null when toJson gave null, when clzz is null, or when parsing fails, which is logged.
        String json = toJson(object);
        T t = null;
        if (json == null || clzz == null) {
            return t;
        }
        try {
            t = gson.fromJson(json, clzz);
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转T异常：", ex);
        }
        return t;
    }

    /**
     * 转换成java对象集合
     * @param object
     * @return
     */
    public static <T> ResultBean<List<T>> toJavaResultList(Object object, Class<T> clzz) {
        String json = toJson(object);
        ResultBean<List<T>> t;
        try {
            // ResultListType(clzz) stands for ResultBean<List<clzz>>, letting Gson build each list
            // element as clzz instead of a generic map.
            ResultListType type = new ResultListType(clzz);
            type.getActualTypeArguments();
            t = gson.fromJson(json, type);
        } catch (Exception ex) {
            t = null;
            LogServer.error(JsonUtil.class.getName(), "json字符串转T异常：", ex);
        }
        return t;
    }

    /**
     * 转换成java对象
     * @param object
     * @return
     */
    public static <T> ResultBean<T> toJavaResultObject(Object object, Class<T> clzz) {
        String json = toJson(object);
        // The JSON text is built before this check; a null object or class yields null without any
        // parsing.
        if (object == null || clzz == null) {
            return null;
        }
        try {
            // ResultObjectType(clzz) describes ResultBean<clzz>, so the wrapped payload is parsed
            // as clzz.
            return gson.fromJson(json, new ResultObjectType(clzz));
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转T异常：", ex);
        }
        return null;
    }

    /**
     * JSON格式化
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        // Null here marks a failed serialization; every caller checks or passes it on before
        // parsing.
        String json = null;
        try {
            // Strings are taken as JSON text already and returned without quoting, so passing the
            // text [1,2] to toList parses it as an array rather than as a quoted string.
            if (object instanceof String) {
                return (String) object;
            }
            json = gson.toJson(object);
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json数据格式化报异常", ex);
        }
        return json;
    }

    /**
     * 转换为JsonElement
     * @param obj 对象
     * @return JsonElement
     */
    public static JsonElement toJsonObject(Object obj) {
        // Uses the shared configuration but has no catch, so serialization errors reach the
        // caller; a String argument is not parsed here but becomes a string primitive.
        return gson.toJsonTree(obj);
    }

    /**
     * 转换成JsonPrimitive对象
     * @param object
     * @return
     */
    public static JsonPrimitive toJsonPrimitive(Object object) {
        String json = toJson(object);
        JsonPrimitive jsonPrimitive = null;
        if (json == null) {
            return jsonPrimitive;
        }
        try {
            // The anonymous TypeToken subclass keeps JsonPrimitive as the target type; parse
            // failures give a logged null.
            jsonPrimitive = gson.fromJson(json, new TypeToken<JsonPrimitive>() {
            }.getType());
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转Map<String, JsonObject>异常：", ex);
        }
        return jsonPrimitive;
    }

    /**
     * 转换成list对象集合
     * @param object
     * @return
     */
    public static List<JsonObject> toList(Object object) {
        // Expects a JSON array of objects; each element stays a JsonObject tree rather than a
        // bean.
        String json = toJson(object);
        List<JsonObject> list = null;
        if (json == null) {
            return list;
        }
        try {
            list = gson.fromJson(json, new TypeToken<List<JsonObject>>() {
            }.getType());
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转List<JsonObject>异常：", ex);
        }
        return list;
    }

    /**
     * 转换成list对象集合，泛型方法
     * @param object
     * @return
     */
    public static <T> List<T> toList(Object object, Class<T> clzz) {
        String json = toJson(object);
        List<T> list = null;
        if (json == null) {
            return list;
        }
        try {
            // ListType(clzz) describes List<clzz>, so each array element is bound to clzz.
            list = gson.fromJson(json, new ListType(clzz));
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转List<T>异常：", ex);
        }
        return list;
    }

    /**
     * 转换成map对象集合，泛型方法
     * @param object
     * @return
     */
    public static <T> Map<String, T> toMap(Object object, Class<T> clzz) {
        String json = toJson(object);
        Map<String, T> map = null;
        if (json == null) {
            return map;
        }
        try {
            // MapType(clzz) describes Map<String, clzz>: keys stay strings and each value is bound
            // to clzz, e.g. {"a":{...}} gives key a mapped to a clzz instance.
            map = gson.fromJson(json, new MapType(clzz));
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转Map<String, T>异常：", ex);
        }
        return map;
    }

    /**
     * 转换成Object对象
     * @param obj
     * @return
     */
    public static Object toObject(String obj) {
        Object object = null;
        // Has no catch, so malformed text throws to the caller; with Gson's defaults objects
        // become maps, arrays become lists and numbers become Double.
        object = gson.fromJson(obj, Object.class);
        return object;
    }

    /**
     * 转换成set对象集合
     * @param object
     * @return
     */
    public static Set<JsonObject> toSet(Object object) {
        String json = toJson(object);
        Set<JsonObject> set = null;
        if (json == null) {
            return set;
        }
        try {
            // Elements are collected into a Set, so array entries that are equal JsonObjects are
            // kept once.
            set = gson.fromJson(json, new TypeToken<Set<JsonObject>>() {
            }.getType());
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转Set<JsonObject>异常：", ex);
        }
        return set;
    }

    /**
     * 转换成set对象集合，泛型方法
     * @param object
     * @return
     */
    public static <T> Set<T> toSet(Object object, Class<T> clzz) {
        String json = toJson(object);
        Set<T> set = null;
        if (json == null) {
            return set;
        }
        try {
            // SetType(clzz) describes Set<clzz>; duplicates collapse according to clzz's own
            // equals.
            set = gson.fromJson(json, new SetType(clzz));
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转Set<T>异常：", ex);
        }
        return set;
    }

    /**
     * 转换成java对象
     * @param object
     * @return
     */
    public static <T> ResultBean<T> toJavaResultObject(Object object) {
        String json = toJson(object);
        ResultBean<T> t;
        try {
            // T is erased inside this generic method, so the payload comes back as Gson's generic
            // maps, lists and numbers; the overload taking a Class binds a typed payload.
            t = gson.fromJson(json, new TypeToken<ResultBean<T>>() {
            }.getType());
        } catch (Exception ex) {
            t = null;
            LogServer.error(JsonUtil.class.getName(), "json字符串转T异常：", ex);
        }
        return t;
    }

    /**
     * 转换成map对象集合
     * @param object
     * @return
     */
    public static Map<String, JsonObject> toMap(Object object) {
        String json = toJson(object);
        Map<String, JsonObject> map = null;
        if (json == null) {
            return map;
        }
        try {
            // The top level must be a JSON object; each value stays a JsonObject tree under its
            // string key.
            map = gson.fromJson(json, new TypeToken<Map<String, JsonObject>>() {
            }.getType());
        } catch (Exception ex) {
            LogServer.error(JsonUtil.class.getName(), "json字符串转Map<String, JsonObject>异常：", ex);
        }
        return map;
    }

    /**
     * ClassName: MapType
     */
    public static class MapType implements ParameterizedType {
        /**
         * 类
         */
        Class clazz;

        /**
         * 构造方法
         * @param clz 类
         */
        public MapType(Class clz) {
            clazz = clz;
        }

        /**
         * 获取实际类型参数
         * @return
         */
        public Type[] getActualTypeArguments() {
            // Reports String and clazz as the arguments, the pair Gson reads to choose the key and
            // value adapters.
            return new Type[]{String.class, clazz};
        }

        /**
         * getOwnerType(获取所有者类型)
         * @return Type
         */
        public Type getOwnerType() {
            // A null owner marks a top-level generic type, as returned by all five descriptor
            // classes here.
            return null;
        }

        /**
         * 获取原始类型
         * @return 原始类型
         */
        public Type getRawType() {
            return Map.class;
        }

    }

    /**
     * ClassName: ListType
     */
    public static class ListType implements ParameterizedType {
        /**
         * 类
         */
        Class clazz;

        /**
         * 构造方法
         * @param clz 类
         */
        public ListType(Class clz) {
            clazz = clz;
        }

        /**
         * 获取实际类型参数
         * @return
         */
        public Type[] getActualTypeArguments() {
            // The single argument is the element type of List<clazz>.
            return new Type[]{clazz};
        }

        /**
         * getOwnerType(获取所有者类型)
         * @return Type
         */
        public Type getOwnerType() {
            return null;
        }

        /**
         * 获取原始类型
         * @return 原始类型
         */
        public Type getRawType() {
            return List.class;
        }

    }

    /**
     * ClassName: SetType
     */
    public static class SetType implements ParameterizedType {
        /**
         * 类
         */
        Class clazz;

        /**
         * 构造方法
         * @param clz 类
         */
        public SetType(Class clz) {
            clazz = clz;
        }

        /**
         * 获取实际类型参数
         * @return Type[] 类型数组
         */
        public Type[] getActualTypeArguments() {
            // The single argument is the element type of Set<clazz>.
            return new Type[]{clazz};
        }

        /**
         * getOwnerType(获取所有者类型)
         * @return Type
         */
        public Type getOwnerType() {
            return null;
        }

        /**
         * 获取原始类型
         * @return 原始类型
         */
        public Type getRawType() {
            return Set.class;
        }

    }

    /**
     * ClassName: ResultObjectType
     */
    public static class ResultObjectType implements ParameterizedType {
        /**
         * 类
         */
        Class clazz;

        /**
         * 构造方法
         * @param clz 类
         */
        public ResultObjectType(Class clz) {
            clazz = clz;
        }

        /**
         * 获取实际类型参数
         * @return
         */
        public Type[] getActualTypeArguments() {
            // ResultBean's one type argument becomes clazz, so its fields typed with that
            // parameter are read as clazz.
            return new Type[]{clazz};
        }

        /**
         * getOwnerType(获取所有者类型)
         * @return Type
         */
        public Type getOwnerType() {
            return null;
        }

        /**
         * 获取原始类型
         * @return 原始类型
         */
        public Type getRawType() {
            return ResultBean.class;
        }

    }

    /**
     * ClassName: ResultListType
     */
    public static class ResultListType implements ParameterizedType {
        /**
         * 类
         */
        Class clazz;

        /**
         * 构造方法
         * @param clz 类
         */
        public ResultListType(Class clz) {
            clazz = clz;
        }

        /**
         * 获取实际类型参数
         * @return
         */
        public Type[] getActualTypeArguments() {
            // Nests a ListType, so the full type is ResultBean<List<clazz>>; e.g. clazz User gives
            // ResultBean<List<User>>.
            return new Type[]{new ListType(clazz)};
        }

        /**
         * getOwnerType(获取所有者类型)
         * @return Type
         */
        public Type getOwnerType() {
            return null;
        }

        /**
         * 获取原始类型
         * @return 原始类型
         */
        public Type getRawType() {
            return ResultBean.class;
        }

    }

}
