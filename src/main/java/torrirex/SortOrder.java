/*
 * Holds one sort key, a field name plus an optional hutool Direction. toString joins them with a
 * space, and a null direction adds nothing after the space, so field "name" gives "name ".
 */
package torrirex;

import cn.hutool.core.util.StrUtil;
import cn.hutool.db.sql.Direction;

public class SortOrder {

    private Direction direction;

    private String field;


    public Direction getDirection() {
        return direction;
    }

    public String getField() {
        return field;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setField(String field) {
        this.field = field;
    }

    public SortOrder() {
    }

    public SortOrder(String field) {
        this.field = field;
    }

    public SortOrder(String field, Direction direction) {
        this(field);
        this.direction = direction;
    }

    @Override
    public String toString() {
        // A null direction appends an empty string, leaving the trailing space.
        return StrUtil.builder().append(field).append(" ").append(direction==null?"":direction).toString();
    }
}
