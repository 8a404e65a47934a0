package torrirex;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the xUtils DAOs (MessageDao, MessageFileDao): the database that the config names, or none
 * when there is no config (db stays null, and the DAOs then do nothing and return null or 0).
 * Written from its subclasses.
 */
public abstract class BaseDao<T> {

    protected DbManager db;

    protected BaseDao(DbManager.DaoConfig config) {
        DbManager manager = null;
        if (config != null) {
            try {
                manager = x.getDb(config);
            } catch (DbException e) {
                LogUtil.e("BaseDao: " + e.getMessage(), e);
            }
        }
        this.db = manager;
    }

    /** The row with this id, or null (also when there is no database or the query fails). */
    public T getById(Object id) {
        if (db == null) {
            return null;
        }
        try {
            return db.findById(getTClass(), id);
        } catch (DbException e) {
            return null;
        }
    }

    /** Saves the row, replacing the one with the same id. Does nothing when there is no database. */
    public void saveOrUpdate(T entity) throws DbException {
        if (db != null) {
            db.saveOrUpdate(entity);
        }
    }

    /** The entity class T that the subclass names. */
    @SuppressWarnings("unchecked")
    protected Class<T> getTClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
