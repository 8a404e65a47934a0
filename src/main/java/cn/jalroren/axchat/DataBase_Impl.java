/*
 * Builds and opens the app's Room database at schema version 1, holding a Conversation table and a
 * ChatBody table. createOpenHelper supplies the callbacks that create, drop and open the tables,
 * and stores the identity hash. createInvalidationTracker lists the two tables whose changes are
 * observed. clearAllTables empties both tables in one transaction. conversationDao lazily builds
 * the single DAO that works on this database.
 */
package cn.jalroren.axchat;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torrirex.ConversationDao;
import torrirex.ConversationDaoImpl;

/**
 * Room's code for DataBase, in the form Room's annotation processor writes it (no processor runs in
 * this build): the Conversation and ChatBody tables of version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Written once under the lock in conversationDao; volatile so a thread reading it outside the
  // lock sees a fully built DAO.
  private volatile ConversationDao _conversationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version that RoomOpenHelper compares against the
    // file's stored version to decide between create, migrate or destructive drop.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // lastMessageId points at ChatBody.cid with NO ACTION, so a Conversation row may not keep
        // a lastMessageId whose ChatBody row is gone once foreign keys are on (see onOpen).
        db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `conversationType` TEXT, `toId` TEXT NOT NULL, `toName` TEXT, `isDeleted` INTEGER, `toAvatar` TEXT, `lastMessageId` TEXT, `lastUpdateTime` INTEGER, `unreadCount` INTEGER, `isTop` INTEGER, `isNotDisturb` INTEGER, `secretLevel` INTEGER, `secretLevelName` TEXT, `departmentName` TEXT, `disableChat` INTEGER, `isEnableDisablePrivateChat` INTEGER, `isEnableDisableForward` INTEGER, `roughDraft` TEXT, FOREIGN KEY(`lastMessageId`) REFERENCES `ChatBody`(`cid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatBody` (`cid` TEXT NOT NULL, `replyId` TEXT, `type` TEXT, `conversationType` TEXT, `fromId` TEXT, `fromName` TEXT, `toUserId` TEXT, `roomId` TEXT, `toId` TEXT, `toName` TEXT, `content` TEXT, `textContent` TEXT, `sendTime` INTEGER, `top` INTEGER, `status` INTEGER, `isBurnAfterReading` INTEGER, `secretLevel` INTEGER, `isDisableForward` INTEGER, `messageId` TEXT, `ext` TEXT, PRIMARY KEY(`cid`))");
        // Room's bookkeeping table; the row written next stores the same hash that is passed as
        // the helper's identity hash below, and that value is compared on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a1c5b0e2f8d4c3b9a7e1d0f5c2b8a47')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Conversation`");
        db.execSQL("DROP TABLE IF EXISTS `ChatBody`");
        // A destructive migration drops the data tables and then tells each registered callback,
        // so app code can react to the data loss.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened connection for RoomDatabase's own calls before any callback runs.
        mDatabase = db;
        // SQLite turns foreign key enforcement off by default on each connection, so it is
        // switched on at every open for the Conversation to ChatBody reference to be checked.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of Conversation and ChatBody are
        // notified.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a1c5b0e2f8d4c3b9a7e1d0f5c2b8a47", "0b5f3d2e7c9a41e68d1f4a2c3b5e7d90");
    // The database file takes config.name, and _openCallback receives the create, upgrade and open
    // events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow (FTS) tables or views exist, so both maps stay empty and only the two real tables
    // are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Conversation","ChatBody");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so the delete order between Conversation and ChatBody
      // cannot fail midway while both tables end up empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Conversation`");
      _db.execSQL("DELETE FROM `ChatBody`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file before VACUUM rebuilds it; the cursor
      // is closed right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the type converter classes it needs; Room uses this map to check that
    // converters are provided at build time.
    _typeConvertersMap.put(ConversationDao.class, ConversationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ConversationDao conversationDao() {
    // Fast path without locking; the second null check inside the lock stops two threads racing
    // here from each building a DAO.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }
}
