package torrirex;

import cn.hutool.db.dialect.DialectName;

public class PostgresDialect extends Dialect {
    /**
     * Identifiers are quoted with double quotes, as PostgreSQL expects.
     */
    public PostgresDialect() {
        this.wrapper = new QuoteWrapper(Character.valueOf('"'));
    }

    @Override
    public DialectName dialectName() {
        return DialectName.POSTGREESQL;
    }
}
