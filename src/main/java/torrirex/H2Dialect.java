/*
 * Adapts the Hutool ANSI dialect for H2: identifiers are wrapped in double quotes, and paging
 * appends an offset-comma-count limit, e.g. start 20, size 10 gives " limit 20 , 10".
 */
package torrirex;

import cn.hutool.db.Page;
import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.dialect.impl.AnsiSqlDialect;
import cn.hutool.db.sql.Wrapper;
import cn.hutool.db.sql.SqlBuilder;

public class H2Dialect extends AnsiSqlDialect {
    public H2Dialect(){
        super();
        wrapper = new Wrapper('"','"');
    }
    @Override
    public String dialectName() {
        return DialectName.H2.name();
    }

    @Override
    public SqlBuilder wrapPageSql(SqlBuilder find, Page page) {
        return find.append(" limit ").append(page.getStartPosition()).append(" , ").append(page.getPageSize());
    }
}
