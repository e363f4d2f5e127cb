/*
 * Reads and writes rows of photo_info_table through Room, mapping each row to an InfoEntity of id,
 * album id, photo id, url and text. The constructor prepares one insertion adapter and two shared
 * delete statements bound to the given database; the insert and delete methods reuse them, while
 * the two queries acquire a fresh RoomSQLiteQuery per call. Every method first asserts it is not
 * inside a suspending transaction, then does its work in its own transaction. Reads copy rows into
 * new InfoEntity objects before the cursor is closed.
 */
package ru.galdaria.app.framework.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.galdaria.app.framework.database.entity.InfoEntity;

public final class InfoDao_Impl implements InfoDao {
  private final RoomDatabase db;

  /**
   * Holds the insert statement and the code that binds an InfoEntity's fields to its five
   * parameters.
   */
  private final EntityInsertionAdapter<InfoEntity> __insertionAdapterOfInfoEntity;

  /**
   * Shared statement deleting every row; each acquire must be matched by a release so it can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Shared statement deleting one album's rows; its single parameter is rebound on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAlbum;

  public InfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfInfoEntity = new EntityInsertionAdapter<InfoEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key replaces it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `photo_info_table` (`id`,`album_id`,`photo_id`,`url`,`text`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoEntity value) {
        // Parameter indexes follow the column order in the query; nullable id, url and text become
        // SQL NULL, while album and photo ids are bound without a null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getAlbumId());
        stmt.bindLong(3, value.getPhotoId());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_info_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearAlbum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_info_table WHERE album_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<InfoEntity> list) {
    // The transaction makes a list insert all or nothing: endTransaction rolls back unless
    // setTransactionSuccessful was reached.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfInfoEntity.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final InfoEntity info) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfInfoEntity.insert(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void clearAlbum(final int albumId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAlbum.acquire();
    int _argIndex = 1;
    // For an album with no rows, the delete removes nothing and the transaction still commits.
    _stmt.bindLong(_argIndex, albumId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearAlbum.release(_stmt);
    }
  }

  @Override
  public List<InfoEntity> getAll() {
    // No arguments are bound; the pooled query is released in the inner finally together with
    // closing the cursor.
    final String _sql = "SELECT * FROM photo_info_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // false asks for no copy of the cursor, and null passes no cancellation signal.
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // Columns are located once by name, throwing if one is missing, so the loop reads by
        // index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
        final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        // Sized from the row count; an empty table yields an empty list, never null.
        final List<InfoEntity> _result = new ArrayList<InfoEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InfoEntity _item;
          final Long _tmpId;
          // A NULL id, url or text maps to null; album and photo ids are read as plain ints.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpAlbumId;
          _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
          final int _tmpPhotoId;
          _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          _item = new InfoEntity(_tmpId,_tmpAlbumId,_tmpPhotoId,_tmpUrl,_tmpText);
          _result.add(_item);
        }
        // Commit is marked only after every row is mapped, just before returning.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public InfoEntity getByAlbumIdAndPhotoId(final int albumId, final int photoId) {
    final String _sql = "SELECT * FROM photo_info_table where album_id = ? and photo_id = ?";
    // Two 1-based arguments: albumId at index 1 and photoId at 2, matching the order of the ?
    // marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, photoId);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
        final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final InfoEntity _result;
        // Only the first matching row is mapped and any further matches are ignored; with no
        // match, for example albumId 3 and photoId 7 absent from the table, the result is null.
        if(_cursor.moveToFirst()) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpAlbumId;
          _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
          final int _tmpPhotoId;
          _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          _result = new InfoEntity(_tmpId,_tmpAlbumId,_tmpPhotoId,_tmpUrl,_tmpText);
        } else {
          _result = null;
        }
        // The transaction commits in both the found and not-found cases, so a null result is not
        // treated as an error.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * This DAO uses no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
