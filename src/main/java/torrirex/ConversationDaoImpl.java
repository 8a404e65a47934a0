/*
 * Stores and reads Conversation rows in SQLite through Room. The constructor builds three
 * statement adapters that turn a Conversation into bound parameters: one for insert, one for
 * delete by key and one for update by key. The read methods turn cursor rows back into
 * Conversation objects one column at a time. The add, delete and updateConversation methods
 * suspend and run one transaction per call. getAll and getByConversationType return Flows that
 * rerun their query whenever the Conversation table changes, while getConversationByToId blocks
 * its caller. All methods share the database handle, and one DateConverter handles lastUpdateTime
 * in both directions.
 */
package torrirex;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.jalroren.axchat.data.Conversation;
import cn.jalroren.axchat.data.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDaoImpl implements ConversationDao {
  // Database handle that every adapter, query and transaction in this class runs against. The
  // adapters capture it at construction, so it must be the same database that owns the
  // Conversation table.
  private final RoomDatabase __db;

  // Holds the compiled insert statement for add. It reuses that statement for every element of the
  // array it is given.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Converts lastUpdateTime from Date to Long when binding and from Long to Date when reading.
  // This one instance is shared by the insert adapter, the update adapter and all three queries,
  // so both directions always go through the same converter.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes rows matched only by the entity's key. All other fields of the passed Conversation are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  // Rewrites every column of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  // Builds the three adapters once, so each later call only binds values and runs the statement.
  // Nothing else is set up, so an instance is ready to use as soon as this returns.
  public ConversationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 18 column names fix the parameter positions that bind must follow, position 1 for
        // key through 18 for roughDraft. Under OR ABORT a constraint violation makes this
        // statement fail with an exception, and the surrounding transaction in add then rolls
        // back.
        return "INSERT OR ABORT INTO `Conversation` (`key`,`conversationType`,`toId`,`toName`,`isDeleted`,`toAvatar`,`lastMessageId`,`lastUpdateTime`,`unreadCount`,`isTop`,`isNotDisturb`,`secretLevel`,`secretLevelName`,`departmentName`,`disableChat`,`isEnableDisablePrivateChat`,`isEnableDisableForward`,`roughDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 18 placeholders in column order. Each nullable field is first checked for null
      // and bound as SQL NULL, so a missing value is not stored as 0 or an empty string. Integer
      // and Long fields are widened and bound with bindLong, and String fields are bound with
      // bindString.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getKey());
        }
        if (entity.getConversationType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationType());
        }
        // toId is bound with no null check, unlike every other column. The write path therefore
        // expects each Conversation to carry a toId.
        statement.bindString(3, entity.getToId());
        if (entity.getToName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getToName());
        }
        if (entity.isDeleted() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.isDeleted());
        }
        if (entity.getToAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getToAvatar());
        }
        if (entity.getLastMessageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastMessageId());
        }
        final Long _tmp;
        // The converter's Long result, not the Date, is what lands in column 8. If it returns
        // null, the column gets NULL, and the read paths then rebuild a null Date without calling
        // the converter.
        _tmp = __dateConverter.dateToTimeStamp(entity.getLastUpdateTime());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getUnreadCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUnreadCount());
        }
        if (entity.isTop() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isTop());
        }
        if (entity.isNotDisturb() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.isNotDisturb());
        }
        if (entity.getSecretLevel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSecretLevel());
        }
        if (entity.getSecretLevelName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSecretLevelName());
        }
        if (entity.getDepartmentName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDepartmentName());
        }
        if (entity.getDisableChat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDisableChat());
        }
        if (entity.isEnableDisablePrivateChat() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.isEnableDisablePrivateChat());
        }
        if (entity.isEnableDisableForward() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isEnableDisableForward());
        }
        if (entity.getRoughDraft() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getRoughDraft());
        }
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The key is the only parameter. A null key binds NULL, and because key = NULL is never
        // true in SQL, deleting an entity without a key removes no row.
        return "DELETE FROM `Conversation` WHERE `key` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 18 columns, including key itself, and then finds the row through the 19th
        // parameter in the WHERE clause. An entity whose key matches no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `Conversation` SET `key` = ?,`conversationType` = ?,`toId` = ?,`toName` = ?,`isDeleted` = ?,`toAvatar` = ?,`lastMessageId` = ?,`lastUpdateTime` = ?,`unreadCount` = ?,`isTop` = ?,`isNotDisturb` = ?,`secretLevel` = ?,`secretLevelName` = ?,`departmentName` = ?,`disableChat` = ?,`isEnableDisablePrivateChat` = ?,`isEnableDisableForward` = ?,`roughDraft` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        // Positions 1 to 18 repeat the insert adapter's bindings exactly. Adding or reordering a
        // column means changing both adapters, the SQL texts and the read mapping together.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getKey());
        }
        if (entity.getConversationType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationType());
        }
        statement.bindString(3, entity.getToId());
        if (entity.getToName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getToName());
        }
        if (entity.isDeleted() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.isDeleted());
        }
        if (entity.getToAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getToAvatar());
        }
        if (entity.getLastMessageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastMessageId());
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimeStamp(entity.getLastUpdateTime());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getUnreadCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUnreadCount());
        }
        if (entity.isTop() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isTop());
        }
        if (entity.isNotDisturb() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.isNotDisturb());
        }
        if (entity.getSecretLevel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSecretLevel());
        }
        if (entity.getSecretLevelName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSecretLevelName());
        }
        if (entity.getDepartmentName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDepartmentName());
        }
        if (entity.getDisableChat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDisableChat());
        }
        if (entity.isEnableDisablePrivateChat() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.isEnableDisablePrivateChat());
        }
        if (entity.isEnableDisableForward() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isEnableDisableForward());
        }
        if (entity.getRoughDraft() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getRoughDraft());
        }
        // Position 19 is the WHERE key, taken from the same getter as position 1, so the key
        // column is rewritten with its own value. A null key binds NULL here and updates no row.
        if (entity.getKey() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getKey());
        }
      }
    };
  }

  // The Continuation parameter and Object return are how a Kotlin suspend function is called from
  // Java. CoroutinesRoom.execute with inTransaction true runs the Callable away from the caller's
  // thread and resumes p1 with Unit when it finishes.
  @Override
  public Object add(final Conversation[] conversation, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The order is fixed: begin, write, mark successful, then end in finally. If insert
        // throws, for example on an OR ABORT conflict, the success mark is skipped and
        // endTransaction rolls back. With three conversations where the second fails, none of the
        // three stays stored.
        __db.beginTransaction();
        try {
          // Runs the single compiled INSERT once per array element. An empty array inserts nothing
          // and still commits the empty transaction.
          __insertionAdapterOfConversation.insert(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Suspends like add and removes every passed conversation inside one transaction. Either all
  // matching rows go or, if one delete throws, none do.
  @Override
  public Object delete(final Conversation[] conversation, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE once per entity, each matched only by key. The affected-row count that
          // handleMultiple returns is discarded, so entities with no stored row are skipped
          // silently.
          __deletionAdapterOfConversation.handleMultiple(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Returns a Flow that emits the whole table as a list. It emits again each time Room sees a
  // write to the Conversation table named in the String array, because createFlow reruns call for
  // every invalidation.
  @Override
  public Flow<List<Conversation>> getAll() {
    final String _sql = "SELECT * FROM Conversation";
    // The pooled query object has zero arguments. It is released in finalize and not after the
    // first run, because the Flow may call call again on every table change and must keep the
    // statement until the Callable itself is discarded.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Conversation"}, new Callable<List<Conversation>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<Conversation> call() throws Exception {
        // Each run opens a new cursor on the shared statement. The cursor is closed in the finally
        // below, so a failure while mapping a row does not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, not by position, so the SELECT * column order
          // does not matter. getColumnIndexOrThrow throws if the table lacks one of the 18 names,
          // which fails the emission instead of reading the wrong column.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatar");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotDisturb");
          final int _cursorIndexOfSecretLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevel");
          final int _cursorIndexOfSecretLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevelName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfDisableChat = CursorUtil.getColumnIndexOrThrow(_cursor, "disableChat");
          final int _cursorIndexOfIsEnableDisablePrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisablePrivateChat");
          final int _cursorIndexOfIsEnableDisableForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisableForward");
          final int _cursorIndexOfRoughDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "roughDraft");
          // The list is sized from the row count up front. An empty table gives an empty list,
          // never null.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Conversation _item;
            final Integer _tmpKey;
            // getInt cannot express SQL NULL, so every nullable column is checked with isNull
            // first. A stored NULL key then comes back as a null Integer, not 0.
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            }
            final String _tmpConversationType;
            if (_cursor.isNull(_cursorIndexOfConversationType)) {
              _tmpConversationType = null;
            } else {
              _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
            }
            final String _tmpToId;
            // toId is read without an isNull check, matching the write side, which always binds a
            // string for it.
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            final Integer _tmpIsDeleted;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final String _tmpToAvatar;
            if (_cursor.isNull(_cursorIndexOfToAvatar)) {
              _tmpToAvatar = null;
            } else {
              _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
            }
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            // lastUpdateTime takes two steps: first the raw Long, or null when the column is NULL,
            // then the converter. The converter is only called with a non-null timestamp.
            final Date _tmpLastUpdateTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            }
            if (_tmp == null) {
              _tmpLastUpdateTime = null;
            } else {
              _tmpLastUpdateTime = __dateConverter.timeStampToDate(_tmp);
            }
            final Long _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              // unreadCount is read as a Long, unlike the Integer flags around it, to fit the
              // Conversation constructor's parameter type.
              _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
            }
            final Integer _tmpIsTop;
            if (_cursor.isNull(_cursorIndexOfIsTop)) {
              _tmpIsTop = null;
            } else {
              _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            }
            final Integer _tmpIsNotDisturb;
            if (_cursor.isNull(_cursorIndexOfIsNotDisturb)) {
              _tmpIsNotDisturb = null;
            } else {
              _tmpIsNotDisturb = _cursor.getInt(_cursorIndexOfIsNotDisturb);
            }
            final Integer _tmpSecretLevel;
            if (_cursor.isNull(_cursorIndexOfSecretLevel)) {
              _tmpSecretLevel = null;
            } else {
              _tmpSecretLevel = _cursor.getInt(_cursorIndexOfSecretLevel);
            }
            final String _tmpSecretLevelName;
            if (_cursor.isNull(_cursorIndexOfSecretLevelName)) {
              _tmpSecretLevelName = null;
            } else {
              _tmpSecretLevelName = _cursor.getString(_cursorIndexOfSecretLevelName);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final Integer _tmpDisableChat;
            if (_cursor.isNull(_cursorIndexOfDisableChat)) {
              _tmpDisableChat = null;
            } else {
              _tmpDisableChat = _cursor.getInt(_cursorIndexOfDisableChat);
            }
            final Integer _tmpIsEnableDisablePrivateChat;
            if (_cursor.isNull(_cursorIndexOfIsEnableDisablePrivateChat)) {
              _tmpIsEnableDisablePrivateChat = null;
            } else {
              _tmpIsEnableDisablePrivateChat = _cursor.getInt(_cursorIndexOfIsEnableDisablePrivateChat);
            }
            final Integer _tmpIsEnableDisableForward;
            if (_cursor.isNull(_cursorIndexOfIsEnableDisableForward)) {
              _tmpIsEnableDisableForward = null;
            } else {
              _tmpIsEnableDisableForward = _cursor.getInt(_cursorIndexOfIsEnableDisableForward);
            }
            final String _tmpRoughDraft;
            if (_cursor.isNull(_cursorIndexOfRoughDraft)) {
              _tmpRoughDraft = null;
            } else {
              _tmpRoughDraft = _cursor.getString(_cursorIndexOfRoughDraft);
            }
            // The constructor takes all 18 values by position, in the same order as the table's
            // columns. Swapping two arguments of the same type, such as two Integer flags, would
            // compile but mix up the fields.
            _item = new Conversation(_tmpKey,_tmpConversationType,_tmpToId,_tmpToName,_tmpIsDeleted,_tmpToAvatar,_tmpLastMessageId,_tmpLastUpdateTime,_tmpUnreadCount,_tmpIsTop,_tmpIsNotDisturb,_tmpSecretLevel,_tmpSecretLevelName,_tmpDepartmentName,_tmpDisableChat,_tmpIsEnableDisablePrivateChat,_tmpIsEnableDisableForward,_tmpRoughDraft);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays open for later reruns of the Flow.
          _cursor.close();
        }
      }
    });
  }

  // Emits all conversations whose conversationType equals type, again on every change to the
  // table. Rows whose conversationType is NULL never match, because SQL equality with NULL is not
  // true.
  @Override
  public Flow<List<Conversation>> getByConversationType(final String type) {
    final String _sql = "SELECT * FROM Conversation WHERE conversationType = ?";
    // The single argument is bound once here, before the Flow exists. Every rerun therefore
    // filters by the same type value that was passed at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    // Same Flow setup as getAll: it watches the Conversation table, reruns on change and releases
    // the pooled statement only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Conversation"}, new Callable<List<Conversation>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<Conversation> call() throws Exception {
        // The row mapping below copies getAll's mapping column for column, so a change to one must
        // be repeated in the other and in getConversationByToId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatar");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotDisturb");
          final int _cursorIndexOfSecretLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevel");
          final int _cursorIndexOfSecretLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevelName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfDisableChat = CursorUtil.getColumnIndexOrThrow(_cursor, "disableChat");
          final int _cursorIndexOfIsEnableDisablePrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisablePrivateChat");
          final int _cursorIndexOfIsEnableDisableForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisableForward");
          final int _cursorIndexOfRoughDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "roughDraft");
          // Sized from the row count. When no row has the requested type, the emitted list is
          // empty, not null.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Conversation _item;
            final Integer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            }
            final String _tmpConversationType;
            if (_cursor.isNull(_cursorIndexOfConversationType)) {
              _tmpConversationType = null;
            } else {
              _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
            }
            final String _tmpToId;
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            final Integer _tmpIsDeleted;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final String _tmpToAvatar;
            if (_cursor.isNull(_cursorIndexOfToAvatar)) {
              _tmpToAvatar = null;
            } else {
              _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
            }
            final String _tmpLastMessageId;
            if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
              _tmpLastMessageId = null;
            } else {
              _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            }
            final Date _tmpLastUpdateTime;
            final Long _tmp;
            // A NULL timestamp skips the converter and yields a null Date, as in getAll.
            if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            }
            if (_tmp == null) {
              _tmpLastUpdateTime = null;
            } else {
              _tmpLastUpdateTime = __dateConverter.timeStampToDate(_tmp);
            }
            final Long _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
            }
            final Integer _tmpIsTop;
            if (_cursor.isNull(_cursorIndexOfIsTop)) {
              _tmpIsTop = null;
            } else {
              _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            }
            final Integer _tmpIsNotDisturb;
            if (_cursor.isNull(_cursorIndexOfIsNotDisturb)) {
              _tmpIsNotDisturb = null;
            } else {
              _tmpIsNotDisturb = _cursor.getInt(_cursorIndexOfIsNotDisturb);
            }
            final Integer _tmpSecretLevel;
            if (_cursor.isNull(_cursorIndexOfSecretLevel)) {
              _tmpSecretLevel = null;
            } else {
              _tmpSecretLevel = _cursor.getInt(_cursorIndexOfSecretLevel);
            }
            final String _tmpSecretLevelName;
            if (_cursor.isNull(_cursorIndexOfSecretLevelName)) {
              _tmpSecretLevelName = null;
            } else {
              _tmpSecretLevelName = _cursor.getString(_cursorIndexOfSecretLevelName);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final Integer _tmpDisableChat;
            if (_cursor.isNull(_cursorIndexOfDisableChat)) {
              _tmpDisableChat = null;
            } else {
              _tmpDisableChat = _cursor.getInt(_cursorIndexOfDisableChat);
            }
            final Integer _tmpIsEnableDisablePrivateChat;
            if (_cursor.isNull(_cursorIndexOfIsEnableDisablePrivateChat)) {
              _tmpIsEnableDisablePrivateChat = null;
            } else {
              _tmpIsEnableDisablePrivateChat = _cursor.getInt(_cursorIndexOfIsEnableDisablePrivateChat);
            }
            final Integer _tmpIsEnableDisableForward;
            if (_cursor.isNull(_cursorIndexOfIsEnableDisableForward)) {
              _tmpIsEnableDisableForward = null;
            } else {
              _tmpIsEnableDisableForward = _cursor.getInt(_cursorIndexOfIsEnableDisableForward);
            }
            final String _tmpRoughDraft;
            if (_cursor.isNull(_cursorIndexOfRoughDraft)) {
              _tmpRoughDraft = null;
            } else {
              _tmpRoughDraft = _cursor.getString(_cursorIndexOfRoughDraft);
            }
            // Builds each Conversation with the same positional argument order as getAll.
            _item = new Conversation(_tmpKey,_tmpConversationType,_tmpToId,_tmpToName,_tmpIsDeleted,_tmpToAvatar,_tmpLastMessageId,_tmpLastUpdateTime,_tmpUnreadCount,_tmpIsTop,_tmpIsNotDisturb,_tmpSecretLevel,_tmpSecretLevelName,_tmpDepartmentName,_tmpDisableChat,_tmpIsEnableDisablePrivateChat,_tmpIsEnableDisableForward,_tmpRoughDraft);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this run's cursor and leaves the bound statement for the next emission.
          _cursor.close();
        }
      }
    });
  }

  // Blocking lookup of one conversation by toId. It returns null when none exists, so callers must
  // handle a null result.
  @Override
  public Conversation getConversationByToId(final String toId) {
    // LIMIT 1 caps the result at one row. If several rows share a toId, the query has no ORDER BY,
    // so SQL does not define which one is returned.
    final String _sql = "SELECT * FROM Conversation WHERE toId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, toId);
    // Throws if called from inside a coroutine transaction, where a blocking query on this thread
    // could deadlock against the suspended transaction.
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the caller's thread. Room's query path rejects main-thread calls unless
    // the database was built to allow them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatar");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsNotDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotDisturb");
      final int _cursorIndexOfSecretLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevel");
      final int _cursorIndexOfSecretLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevelName");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfDisableChat = CursorUtil.getColumnIndexOrThrow(_cursor, "disableChat");
      final int _cursorIndexOfIsEnableDisablePrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisablePrivateChat");
      final int _cursorIndexOfIsEnableDisableForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableDisableForward");
      final int _cursorIndexOfRoughDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "roughDraft");
      final Conversation _result;
      // moveToFirst is false when no row matches. That case leaves the result null instead of
      // building an empty Conversation.
      if(_cursor.moveToFirst()) {
        final Integer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        }
        final String _tmpConversationType;
        if (_cursor.isNull(_cursorIndexOfConversationType)) {
          _tmpConversationType = null;
        } else {
          _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        }
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        final String _tmpToName;
        if (_cursor.isNull(_cursorIndexOfToName)) {
          _tmpToName = null;
        } else {
          _tmpToName = _cursor.getString(_cursorIndexOfToName);
        }
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final String _tmpToAvatar;
        if (_cursor.isNull(_cursorIndexOfToAvatar)) {
          _tmpToAvatar = null;
        } else {
          _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        }
        final String _tmpLastMessageId;
        if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
          _tmpLastMessageId = null;
        } else {
          _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        }
        final Date _tmpLastUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        if (_tmp == null) {
          _tmpLastUpdateTime = null;
        } else {
          // The converter is reached only for a non-null stored timestamp. A NULL column gives a
          // null lastUpdateTime.
          _tmpLastUpdateTime = __dateConverter.timeStampToDate(_tmp);
        }
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        final Integer _tmpIsTop;
        if (_cursor.isNull(_cursorIndexOfIsTop)) {
          _tmpIsTop = null;
        } else {
          _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
        }
        final Integer _tmpIsNotDisturb;
        if (_cursor.isNull(_cursorIndexOfIsNotDisturb)) {
          _tmpIsNotDisturb = null;
        } else {
          _tmpIsNotDisturb = _cursor.getInt(_cursorIndexOfIsNotDisturb);
        }
        final Integer _tmpSecretLevel;
        if (_cursor.isNull(_cursorIndexOfSecretLevel)) {
          _tmpSecretLevel = null;
        } else {
          _tmpSecretLevel = _cursor.getInt(_cursorIndexOfSecretLevel);
        }
        final String _tmpSecretLevelName;
        if (_cursor.isNull(_cursorIndexOfSecretLevelName)) {
          _tmpSecretLevelName = null;
        } else {
          _tmpSecretLevelName = _cursor.getString(_cursorIndexOfSecretLevelName);
        }
        final String _tmpDepartmentName;
        if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final Integer _tmpDisableChat;
        if (_cursor.isNull(_cursorIndexOfDisableChat)) {
          _tmpDisableChat = null;
        } else {
          _tmpDisableChat = _cursor.getInt(_cursorIndexOfDisableChat);
        }
        final Integer _tmpIsEnableDisablePrivateChat;
        if (_cursor.isNull(_cursorIndexOfIsEnableDisablePrivateChat)) {
          _tmpIsEnableDisablePrivateChat = null;
        } else {
          _tmpIsEnableDisablePrivateChat = _cursor.getInt(_cursorIndexOfIsEnableDisablePrivateChat);
        }
        final Integer _tmpIsEnableDisableForward;
        if (_cursor.isNull(_cursorIndexOfIsEnableDisableForward)) {
          _tmpIsEnableDisableForward = null;
        } else {
          _tmpIsEnableDisableForward = _cursor.getInt(_cursorIndexOfIsEnableDisableForward);
        }
        final String _tmpRoughDraft;
        if (_cursor.isNull(_cursorIndexOfRoughDraft)) {
          _tmpRoughDraft = null;
        } else {
          _tmpRoughDraft = _cursor.getString(_cursorIndexOfRoughDraft);
        }
        // Same positional constructor call as the two Flow queries, applied to the single row.
        _result = new Conversation(_tmpKey,_tmpConversationType,_tmpToId,_tmpToName,_tmpIsDeleted,_tmpToAvatar,_tmpLastMessageId,_tmpLastUpdateTime,_tmpUnreadCount,_tmpIsTop,_tmpIsNotDisturb,_tmpSecretLevel,_tmpSecretLevelName,_tmpDepartmentName,_tmpDisableChat,_tmpIsEnableDisablePrivateChat,_tmpIsEnableDisableForward,_tmpRoughDraft);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This is a one-shot query, so both the cursor and the pooled statement are freed in
      // finally, even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends like add and applies the UPDATE once per passed conversation inside one transaction.
  // Rows are found by key, and entities with no matching key change nothing.
  @Override
  public Object updateConversation(final Conversation[] conversation,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple's count of updated rows is discarded, so callers cannot tell whether
          // any entity matched. If one statement throws under OR ABORT, the whole batch rolls
          // back.
          __updateAdapterOfConversation.handleMultiple(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Reports that no type converters have to be supplied by the database for this DAO. The
  // DateConverter it needs is created directly in the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
