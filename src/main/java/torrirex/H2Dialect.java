package torrirex;

import cn.hutool.db.dialect.DialectName;
import cn.hutool.db.sql.SqlBuilder;

public class H2Dialect extends Dialect {
    public H2Dialect(){
        super();
        wrapper = new QuoteWrapper('"','"');
    }
    @Override
    public DialectName dialectName() {
        return DialectName.H2;
    }

    @Override
    public SqlBuilder wrapPageSql(SqlBuilder find, PageRequest page) {
        // Appends "limit offset , count": start 20 and size 10 give " limit 20 , 10".
        return find.append(" limit ").append(page.getStartPosition()).append(" , ").append(page.getPageSize());
    }
}
