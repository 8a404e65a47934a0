/*
 * Persists FileInfo download records in one SQLite table with one row per id, through the
 * SQLiteOpenHelper that creates the database on first use. values turns a record into a row and
 * read turns a cursor row back into a record, so both must name the same eight columns that
 * onCreate declares. insertFile writes or overwrites a row, updateFile only changes a row that
 * already exists, and getFiles builds on getFile with one query per id.
 */
package torrirex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dream.base.http.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pre-download records (FileInfo), kept in their own SQLite database so a download resumes
 * from its stored finishedLength after a restart.
 */
public class FilesDAOImpl extends SQLiteOpenHelper {

    private static final String TABLE = "download_file";

    public FilesDAOImpl(Context context) {
        // The database is at version 1. onCreate runs only when the file is first made, so
        // changing the schema needs a higher version here and matching work in onUpgrade.
        super(context, "pre_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which is what lets insertFile replace a row with the same id
        // instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, path TEXT, fileName TEXT,"
                + " status TEXT, length INTEGER, finishedLength INTEGER, createTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(FileInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("path", info.getPath());
        values.put("fileName", info.getFileName());
        values.put("status", info.getStatus());
        values.put("length", info.getLength());
        values.put("finishedLength", info.getFinishedLength());
        values.put("createTime", info.getCreateTime());
        return values;
    }

    /**
     * Reads the row the cursor currently points at. getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is absent.
     */
    private static FileInfo read(Cursor cursor) {
        FileInfo info = new FileInfo();
        info.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
        info.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
        info.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
        info.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("fileName")));
        info.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
        info.setLength(cursor.getLong(cursor.getColumnIndexOrThrow("length")));
        info.setFinishedLength(cursor.getLong(cursor.getColumnIndexOrThrow("finishedLength")));
        info.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("createTime")));
        return info;
    }

    public void insertFile(FileInfo info) {
        // With CONFLICT_REPLACE, inserting a record whose id is already stored replaces the old
        // row. For example, storing id "a" twice, first with finishedLength 200 and then with 500,
        // leaves one row holding 500.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateFile(FileInfo info) {
        // When the id isn't stored yet, no row changes; unlike insertFile, this never adds one.
        getWritableDatabase().update(TABLE, values(info), "id = ?", new String[]{info.getId()});
    }

    public void deleteFile(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    /** Null when no record has this id. */
    public FileInfo getFile(String id) {
        // try-with-resources closes the cursor whether or not a row is found.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?", new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** The records of these ids that exist, in the order of ids. */
    public List<FileInfo> getFiles(List<String> ids) {
        List<FileInfo> files = new ArrayList<>();
        // Runs one query per id and skips ids with no row, so ids ["a","x","b"] with no row for
        // "x" give [a, b].
        for (String id : ids) {
            FileInfo info = getFile(id);
            if (info != null) {
                files.add(info);
            }
        }
        return files;
    }
}
