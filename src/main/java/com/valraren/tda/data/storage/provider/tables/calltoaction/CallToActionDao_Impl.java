/*
 * Stores call-to-action rows in the call_to_action table and reads them back one at a time through
 * Room. The constructor builds one insertion adapter whose bind step maps each entity field to a
 * placeholder. It turns the header map into text with ParamsHashMapConverter and the nullable
 * cookie flag into 1, 0 or NULL. insert runs that adapter in its own transaction. findById does
 * the reverse mapping inside a LiveData that queries again whenever call_to_action changes, using
 * the same converter instance.
 */
package com.valraren.tda.data.storage.provider.tables.calltoaction;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valraren.tda.data.storage.provider.tables.tokendata.converters.ParamsHashMapConverter;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallToActionDao_Impl extends CallToActionDao {
  // Database handle used by the adapter, by the transaction in insert and by the query in
  // findById.
  private final RoomDatabase __db;

  // Built once in the constructor; its compiled insert statement is reused by every insert call.
  private final EntityInsertionAdapter<CallToActionEntity> __insertionAdapterOfCallToActionEntity;

  // One converter instance serves both directions: toJson when binding headers and fromMapJson
  // when reading them back.
  private final ParamsHashMapConverter __paramsHashMapConverter = new ParamsHashMapConverter();

  public CallToActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallToActionEntity = new EntityInsertionAdapter<CallToActionEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row with the same key. nullif(?, 0) turns an id of 0
        // into NULL, so SQLite assigns a fresh row id for an integer primary key, while a nonzero
        // id targets that row. The 14 column names must stay in the same order as the bind indexes
        // below.
        return "INSERT OR REPLACE INTO `call_to_action` (`title`,`actionType`,`target`,`method`,`layoutType`,`subtitle`,`landscapeImage`,`portraitImage`,`icon`,`body`,`headers`,`cookie`,`iabStyle`,`cta_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallToActionEntity value) {
        // Each nullable text field binds NULL instead of a string when it is absent; indexes 1 to
        // 13 follow the column list and the id is bound at 14.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionType());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTarget());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        if (value.getLayoutType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLayoutType());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getLandscapeImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLandscapeImage());
        }
        if (value.getPortraitImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPortraitImage());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIcon());
        }
        if (value.getBody() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBody());
        }
        final String _tmp;
        // The converter's output decides the binding: a null result stores NULL, and anything else
        // is stored as text in headers.
        _tmp = __paramsHashMapConverter.toJson(value.getHeaders());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final Integer _tmp_1;
        // Three-state flag: null stays NULL, true becomes 1 and false becomes 0, so a read can
        // tell unset from false.
        _tmp_1 = value.getSetCookie() == null ? null : (value.getSetCookie() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getIabStyle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIabStyle());
        }
        // Bound as a plain long; a value of 0 reaches nullif in the query and becomes NULL.
        stmt.bindLong(14, value.getCtaId());
      }
    };
  }

  @Override
  public long insert(final CallToActionEntity destination) {
    // Refuses to run inside a suspending Room transaction; the insert then runs in its own
    // transaction below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfCallToActionEntity.insertAndReturnId(destination);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending the transaction without setTransactionSuccessful having run, as when the insert
      // throws, rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CallToActionEntity> findById(final long callToActionId) {
    // cta_id is matched with LIKE, which compares the bound number as text, so 7 matches a row
    // with id 7 and not one with id 70.
    final String _sql = "SELECT * FROM call_to_action WHERE cta_id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, callToActionId);
    // The LiveData runs the callable again whenever call_to_action is invalidated; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"call_to_action"}, false, new Callable<CallToActionEntity>() {
      @Override
      public CallToActionEntity call() throws Exception {
        // The same bound statement is reused on every run, so it is released only in finalize and
        // not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
          final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLandscapeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeImage");
          final int _cursorIndexOfPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitImage");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final int _cursorIndexOfSetCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
          final int _cursorIndexOfIabStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "iabStyle");
          final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
          final CallToActionEntity _result;
          // Only the first matching row is mapped; with no match the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpMethod;
            _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            final String _tmpLayoutType;
            _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpLandscapeImage;
            _tmpLandscapeImage = _cursor.getString(_cursorIndexOfLandscapeImage);
            final String _tmpPortraitImage;
            _tmpPortraitImage = _cursor.getString(_cursorIndexOfPortraitImage);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final Map<String, String> _tmpHeaders;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHeaders);
            // The raw text, which may be null, is passed to the converter unchanged.
            _tmpHeaders = __paramsHashMapConverter.fromMapJson(_tmp);
            final Boolean _tmpSetCookie;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSetCookie)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSetCookie);
            }
            // Mirrors the bind step: NULL gives null, 0 gives false and any other number gives
            // true, so a stored 2 reads as true.
            _tmpSetCookie = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpIabStyle;
            _tmpIabStyle = _cursor.getString(_cursorIndexOfIabStyle);
            _result = new CallToActionEntity(_tmpTitle,_tmpActionType,_tmpTarget,_tmpMethod,_tmpLayoutType,_tmpSubtitle,_tmpLandscapeImage,_tmpPortraitImage,_tmpIcon,_tmpBody,_tmpHeaders,_tmpSetCookie,_tmpIabStyle);
            final long _tmpCtaId;
            _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
            // The constructor takes no id, so the key is set afterwards from cta_id.
            _result.setCtaId(_tmpCtaId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement once the callable is garbage collected, because the
        // LiveData may run it again until then.
        _statement.release();
      }
    });
  }
}
