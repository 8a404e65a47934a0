package torrirex;

import cn.jalroren.axchat.logger.LogServer;

import java.lang.reflect.ParameterizedType;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Base of the app's xUtils table DAOs (MessageDao, MessageFileDao): opens the database (the
 * app's own "axchat.db" when no config is given; x.Ext.init must have run) and keeps the calls
 * that every table shares. db stays null when the database can't be opened, and every call then
 * does nothing or returns null.
 */
public class BaseDao<T> {

    protected DbManager db;

    public BaseDao(DbManager.DaoConfig config) {
        try {
            db = x.getDb(config != null ? config : new DbManager.DaoConfig().setDbName("axchat.db").setDbVersion(1));
        } catch (Throwable e) {
            LogServer.error(e);
        }
    }

    /** The entity class named by the subclass, e.g. Message for MessageDao extends BaseDao&lt;Message&gt;. */
    @SuppressWarnings("unchecked")
    protected Class<T> getTClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void saveOrUpdate(T entity) {
        if (db == null || entity == null) {
            return;
        }
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            LogServer.error(e);
        }
    }

    public T getById(Object id) {
        if (db == null || id == null) {
            return null;
        }
        try {
            return db.findById(getTClass(), id);
        } catch (DbException e) {
            LogServer.error(e);
            return null;
        }
    }

    public void delete(Object id) {
        if (db == null || id == null) {
            return;
        }
        try {
            db.deleteById(getTClass(), id);
        } catch (DbException e) {
            LogServer.error(e);
        }
    }
}
