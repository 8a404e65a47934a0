package torrirex;

import java.lang.reflect.ParameterizedType;

import cn.jalroren.axchat.logger.LogServer;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Base of the xUtils table DAOs: opens the app's database (the given config, or "im.db") and
 * saves rows of T. When xUtils can't open it, db stays null and the DAOs do nothing.
 */
public abstract class BaseDao<T> {
    protected DbManager db;
    private final Class<T> tClass;

    @SuppressWarnings("unchecked")
    protected BaseDao(DbManager.DaoConfig config) {
        tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            db = x.getDb(config != null ? config : new DbManager.DaoConfig().setDbName("im.db"));
        } catch (Throwable e) {
            LogServer.debug("BaseDao", String.valueOf(e.getMessage()));
            db = null;
        }
    }

    protected Class<T> getTClass() {
        return tClass;
    }

    public void saveOrUpdate(T entity) {
        if (db == null || entity == null) {
            return;
        }
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            LogServer.debug("BaseDao", String.valueOf(e.getMessage()));
        }
    }
}
