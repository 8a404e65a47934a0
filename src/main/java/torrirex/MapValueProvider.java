package torrirex;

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
        if (map.containsKey(StringBuilders.toUnderlineCase(name))) {
            return true;
        }
        return false;
    }

    @Override
    public Object value(String key, Type valueType) {
        final Object value = map.get(key);
        if (null == value) {
            return ConvertUtil.convert(valueType, map.get(StringBuilders.toUnderlineCase(key)));
        }
        return ConvertUtil.convert(valueType, value);
    }
}
