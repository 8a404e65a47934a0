/*
 * Feeds values from a Map to Hutool's bean copier. Each property name is looked up first as given
 * and then in underscore form, and the value found is converted to the target type. With
 * isIgnoreCase the map is wrapped in a CaseInsensitiveMap unless it already is one.
 */
package torrirex;

import cn.hutool.core.bean.copier.ValueProvider;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.map.CaseInsensitiveMap;

import java.lang.reflect.Type;
import java.util.Map;

public class MapValueProvider implements ValueProvider<String> {
    private Map<?, ?> map;

    public MapValueProvider(Map<?, ?> map, boolean isIgnoreCase) {
        if (isIgnoreCase && false == (map instanceof CaseInsensitiveMap)) {
            this.map = new CaseInsensitiveMap<>(map);
        } else {
            this.map = map;
        }
    }

    @Override
    public boolean containsKey(String name) {
        if (map.containsKey(name)) {
            return true;
        }
        // The fallback key is the underscore form of the name; for example, userName also matches
        // user_name.
        if (map.containsKey(StrUtil.toUnderlineCase(name))) {
            return true;
        }
        return false;
    }

    @Override
    public Object value(String key, Type valueType) {
        final Object value = map.get(key);
        // A key mapped to null counts as missing too, so the underscore key is tried before
        // converting.
        if (null == value) {
            return Convert.convert(valueType, map.get(StrUtil.toUnderlineCase(key)));
        }
        return Convert.convert(valueType, value);
    }
}
