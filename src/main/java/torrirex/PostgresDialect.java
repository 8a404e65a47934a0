/*
 * ANSI SQL dialect for PostgreSQL that quotes identifiers with double quotes and reports the
 * POSTGRESQL dialect name.
 */
package torrirex;

import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.dialect.impl.AnsiSqlDialect;
import cn.hutool.db.sql.Wrapper;

public class PostgresDialect extends AnsiSqlDialect {
    public PostgresDialect() {
        this.wrapper = new Wrapper(Character.valueOf('"'));
    }

    @Override
    public String dialectName() {
        return DialectName.POSTGRESQL.name();
    }
}
