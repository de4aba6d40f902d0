/*
 * Stores and reads one configuration set across four tables and the user's selection for it.
 * Writes go through four insertion adapters whose bind methods fill positional parameters from
 * entity getters, with list and object fields first turned into text by the converter fields.
 * Reads rebuild entities from a Cursor through the same converters' fromJson. Deletes and
 * single-column updates reuse shared compiled statements, each acquired before and released after
 * its own transaction. Single-row lookups differ only on a missing row: the Single variants fail
 * with EmptyResultSetException, the Flowable emits nothing, and the plain methods return null.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection;
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate;
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails;
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel;
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage;
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot;
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection;
import com.valraren.tda.data.models.generic.Currency;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.CurrencyConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationAvailableDatesConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationGroupLanguagesConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationGroupSlotsConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationPriceDetailsConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationProductsSelectionConverter;
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationScreenSectionsConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MeltemexConfigurationDao over four tables: group, experience, interface
 * elements and current selection. Writes each run in their own transaction, or join one already
 * open. Methods returning Single or Flowable query only on subscription. Plain-return methods
 * query at once on the calling thread.
 */
public final class MeltemexConfigurationDao_Impl implements MeltemexConfigurationDao {
  /**
   * Database that every adapter, shared statement, query and transaction in this class is tied to;
   * the constructor hands this same instance to each of them, so they all see one connection pool
   * and one invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes group rows; its bind turns slots, languages and prices into text through the three
   * group converters before they reach parameters 3 to 5, while code and name are bound as plain
   * strings.
   */
  private final EntityInsertionAdapter<MeltemexConfigurationGroupEntity> __insertionAdapterOfMeltemexConfigurationGroupEntity;

  /**
   * Writes experience rows; only available dates and currency pass through converters, into
   * parameters 4 and 5, and the other three columns are bound straight from the getters.
   */
  private final EntityInsertionAdapter<MeltemexConfigurationExperienceEntity> __insertionAdapterOfMeltemexConfigurationExperienceEntity;

  /**
   * Writes interface element rows; of its five columns only sections is converted, so key, title,
   * description and cta are stored exactly as the entity holds them.
   */
  private final EntityInsertionAdapter<MeltemexConfigurationInterfaceElementsEntity> __insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity;

  /**
   * Writes the single selection row per meltemex id; its six columns are the same ones the update
   * statements below later change one at a time.
   */
  private final EntityInsertionAdapter<MeltemexConfigurationCurrentSelectionEntity> __insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity;

  /**
   * One shared DELETE per table: acquire hands out the compiled statement, and release gives it
   * back for the next caller, so each delete method must release in a finally block or the
   * statement stays checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentSelection;

  private final SharedSQLiteStatement __preparedStmtOfClearInterfaceElements;

  private final SharedSQLiteStatement __preparedStmtOfClearExperience;

  private final SharedSQLiteStatement __preparedStmtOfClearGroup;

  /**
   * One shared UPDATE per selection column; each takes the new value as parameter 1 and the
   * meltemex id as parameter 2, matching the SET-then-WHERE order of its SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedIsoDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedGroupCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLanguageCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedSlotCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketsPerProductSelection;

  /**
   * Converters are held per DAO instance and used in both directions, toJson while binding inserts
   * and updates and fromJson while reading cursors, so a column is always parsed by the same
   * converter class that wrote it.
   */
  private final MeltemexConfigurationGroupSlotsConverter __meltemexConfigurationGroupSlotsConverter =
      new MeltemexConfigurationGroupSlotsConverter();

  private final MeltemexConfigurationGroupLanguagesConverter __meltemexConfigurationGroupLanguagesConverter =
      new MeltemexConfigurationGroupLanguagesConverter();

  private final MeltemexConfigurationPriceDetailsConverter __meltemexConfigurationPriceDetailsConverter =
      new MeltemexConfigurationPriceDetailsConverter();

  private final MeltemexConfigurationAvailableDatesConverter __meltemexConfigurationAvailableDatesConverter =
      new MeltemexConfigurationAvailableDatesConverter();

  /**
   * Serves the experience currency column in three places: the experience insert, getExperience
   * and the single-column getCurrency query.
   */
  private final CurrencyConverter __currencyConverter = new CurrencyConverter();

  /**
   * Used for the sections column on the interface element insert and on both interface element
   * reads.
   */
  private final MeltemexConfigurationScreenSectionsConverter __meltemexConfigurationScreenSectionsConverter =
      new MeltemexConfigurationScreenSectionsConverter();

  /**
   * Shared by the selection insert, updateTicketsPerProductSelection and all three selection
   * reads, so the text written by an update has the same form as the text written by an insert.
   */
  private final MeltemexConfigurationProductsSelectionConverter __meltemexConfigurationProductsSelectionConverter =
      new MeltemexConfigurationProductsSelectionConverter();

  /**
   * Builds every adapter and shared statement up front against the given database. Nothing runs
   * SQL here; each object only supplies its query text and bind logic for later use.
   */
  public MeltemexConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeltemexConfigurationGroupEntity = new EntityInsertionAdapter<MeltemexConfigurationGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a uniqueness or NOT NULL constraint fail the statement
        // and throw; the calling insert method then skips setTransactionSuccessful, so none of
        // that batch is committed.
        return "INSERT OR ABORT INTO `meltemex_configuration_group` (`code`,`name`,`slots`,`languages`,`prices`) VALUES (?,?,?,?,?)";
      }

      // Parameters are filled in the order of the column list in createQuery, 1 to 5; adding or
      // reordering a column means changing the query and this method together.
      @Override
      public void bind(SupportSQLiteStatement statement,
          MeltemexConfigurationGroupEntity value) {
        // Each getter is checked so that a null field is bound with bindNull and never handed to
        // bindString.
        if (value.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        final String _tmp;
        // The converter's text, not the list itself, is stored; if toJson returns null the column
        // is stored as NULL, the same as a null field.
        _tmp = __meltemexConfigurationGroupSlotsConverter.toJson(value.getSlots());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __meltemexConfigurationGroupLanguagesConverter.toJson(value.getLanguages());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __meltemexConfigurationPriceDetailsConverter.toJson(value.getPrices());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfMeltemexConfigurationExperienceEntity = new EntityInsertionAdapter<MeltemexConfigurationExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here is meltemex_id, experience, image_url, available_dates, currency, and
        // bind must keep parameters 1 to 5 in that order.
        return "INSERT OR ABORT INTO `meltemex_configuration_experience` (`meltemex_id`,`experience`,`image_url`,`available_dates`,`currency`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          MeltemexConfigurationExperienceEntity value) {
        if (value.getMeltemexId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMeltemexId());
        }
        if (value.getExperience() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getExperience());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImageUrl());
        }
        final String _tmp;
        // Available dates are stored as the converter's text in column 4 and read back with the
        // same converter in getExperience.
        _tmp = __meltemexConfigurationAvailableDatesConverter.toJson(value.getAvailableDates());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        // Currency is converted with the shared CurrencyConverter; getCurrency later reads only
        // this column back through the same converter.
        _tmp_1 = __currencyConverter.toJson(value.getCurrency());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity = new EntityInsertionAdapter<MeltemexConfigurationInterfaceElementsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same OR ABORT rule as the group insert applies to interface element rows.
        return "INSERT OR ABORT INTO `meltemex_configuration_interface_elements` (`key`,`title`,`description`,`cta`,`sections`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          MeltemexConfigurationInterfaceElementsEntity value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getCta() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCta());
        }
        final String _tmp;
        // Sections is the only converted field of this entity; a null result is bound as NULL in
        // column 5.
        _tmp = __meltemexConfigurationScreenSectionsConverter.toJson(value.getSections());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity = new EntityInsertionAdapter<MeltemexConfigurationCurrentSelectionEntity>(__db) {
      @Override
      public String createQuery() {
        // Six parameters: id, group, slot, ISO date and language codes, then the ticket selection
        // text in position 6.
        return "INSERT OR ABORT INTO `meltemex_configuration_current_selection` (`meltemex_id`,`selected_group_code`,`selected_slot_code`,`selected_iso_date`,`selected_language_code`,`tickets_per_products_selection`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          MeltemexConfigurationCurrentSelectionEntity value) {
        if (value.getMeltemexId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMeltemexId());
        }
        if (value.getSelectedGroupCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSelectedGroupCode());
        }
        if (value.getSelectedSlotCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSelectedSlotCode());
        }
        if (value.getSelectedIsoDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSelectedIsoDate());
        }
        if (value.getSelectedLanguageCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSelectedLanguageCode());
        }
        final String _tmp;
        // Same conversion as updateTicketsPerProductSelection uses, so rows written by either path
        // read back the same way.
        _tmp = __meltemexConfigurationProductsSelectionConverter.toJson(value.getTicketsPerProductSelection());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearCurrentSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table; no meltemex id filter is applied. The other clear
        // statements below do the same for their tables.
        final String _query = "DELETE FROM meltemex_configuration_current_selection";
        return _query;
      }
    };
    this.__preparedStmtOfClearInterfaceElements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meltemex_configuration_interface_elements";
        return _query;
      }
    };
    this.__preparedStmtOfClearExperience = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meltemex_configuration_experience";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meltemex_configuration_group";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedIsoDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // meltemex_id is matched with LIKE, not '='. The bound id therefore acts as a pattern: '%'
        // and '_' match any characters, and ASCII letters compare case-insensitively. The same
        // applies to every update statement below.
        final String _query = "UPDATE meltemex_configuration_current_selection SET selected_iso_date = ? WHERE meltemex_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedGroupCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meltemex_configuration_current_selection SET selected_group_code = ? WHERE meltemex_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedLanguageCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meltemex_configuration_current_selection SET selected_language_code = ? WHERE meltemex_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedSlotCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meltemex_configuration_current_selection SET selected_slot_code = ? WHERE meltemex_id LIKE ?";
        return _query;
      }
    };
    // The new value for this update is the converter's text, not a list, which is why the method
    // converts before binding parameter 1.
    this.__preparedStmtOfUpdateTicketsPerProductSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE meltemex_configuration_current_selection SET tickets_per_products_selection = ? WHERE meltemex_id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void replaceConfiguration(final MeltemexConfigModel model) {
    __db.beginTransaction();
    try {
      MeltemexConfigurationDao.DefaultImpls.replaceConfiguration(MeltemexConfigurationDao_Impl.this, model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGroups(final List<MeltemexConfigurationGroupEntity> groups) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction,
    // which would otherwise run on a different connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeltemexConfigurationGroupEntity.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExperience(final MeltemexConfigurationExperienceEntity experience) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeltemexConfigurationExperienceEntity.insert(experience);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInterfaceElements(
      final List<MeltemexConfigurationInterfaceElementsEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCurrentSelection(final MeltemexConfigurationCurrentSelectionEntity selection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity.insert(selection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCurrentSelection() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction in the finally block, so
    // the shared statement goes back to the pool whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentSelection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCurrentSelection.release(_stmt);
    }
  }

  @Override
  public void deleteInterfaceElements() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearInterfaceElements.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearInterfaceElements.release(_stmt);
    }
  }

  @Override
  public void deleteExperience() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExperience.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExperience.release(_stmt);
    }
  }

  @Override
  public void deleteGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGroup.release(_stmt);
    }
  }

  @Override
  public void updateSelectedIsoDate(final String meltemexId, final String isoDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedIsoDate.acquire();
    // Parameter 1 is the SET value and parameter 2 is the WHERE value; swapping them would write
    // the id into the date column.
    int _argIndex = 1;
    if (isoDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isoDate);
    }
    _argIndex = 2;
    if (meltemexId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meltemexId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedIsoDate.release(_stmt);
    }
  }

  @Override
  public void updateSelectedGroupCode(final String meltemexId, final String groupCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedGroupCode.acquire();
    int _argIndex = 1;
    if (groupCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupCode);
    }
    _argIndex = 2;
    if (meltemexId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meltemexId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedGroupCode.release(_stmt);
    }
  }

  @Override
  public void updateSelectedLanguageCode(final String meltemexId, final String languageCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedLanguageCode.acquire();
    int _argIndex = 1;
    if (languageCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, languageCode);
    }
    _argIndex = 2;
    if (meltemexId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meltemexId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedLanguageCode.release(_stmt);
    }
  }

  @Override
  public void updateSelectedSlotCode(final String meltemexId, final String slotCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedSlotCode.acquire();
    int _argIndex = 1;
    if (slotCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slotCode);
    }
    _argIndex = 2;
    if (meltemexId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meltemexId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedSlotCode.release(_stmt);
    }
  }

  @Override
  public void updateTicketsPerProductSelection(final String meltemexId,
      final List<MeltemexTicketsPerProductSelection> ticketsPerProductSelections) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketsPerProductSelection.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __meltemexConfigurationProductsSelectionConverter.toJson(ticketsPerProductSelections);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (meltemexId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meltemexId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTicketsPerProductSelection.release(_stmt);
    }
  }

  @Override
  public Single<MeltemexConfigurationInterfaceElementsEntity> getInterfaceElement(final String key) {
    final String _sql = "SELECT * FROM meltemex_configuration_interface_elements WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return RxRoom.createSingle(new Callable<MeltemexConfigurationInterfaceElementsEntity>() {
      @Override
      public MeltemexConfigurationInterfaceElementsEntity call() throws Exception {
        // The false argument leaves the cursor uncopied and the null argument passes no
        // cancellation signal, so the cursor is read directly and closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before reading, and getColumnIndexOrThrow
          // throws if the table lacks one of these columns.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final MeltemexConfigurationInterfaceElementsEntity _result;
          // Only the first row is read; if more than one row matches the key, the others are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCta;
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _tmpCta = null;
            } else {
              _tmpCta = _cursor.getString(_cursorIndexOfCta);
            }
            final List<MeltemexScreenSection> _tmpSections;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSections);
            }
            _tmpSections = __meltemexConfigurationScreenSectionsConverter.fromJson(_tmp);
            _result = new MeltemexConfigurationInterfaceElementsEntity(_tmpKey,_tmpTitle,_tmpDescription,_tmpCta,_tmpSections);
          } else {
            // Thrown inside the callable, so the Single reports it through onError. A null key
            // always ends here, because 'key = NULL' is never true.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, not after each call,
      // because every resubscription runs call again with the same bound arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<MeltemexConfigurationExperienceEntity> getExperience(final String meltemexId) {
    final String _sql = "SELECT * FROM meltemex_configuration_experience WHERE meltemex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meltemexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meltemexId);
    }
    return RxRoom.createSingle(new Callable<MeltemexConfigurationExperienceEntity>() {
      @Override
      public MeltemexConfigurationExperienceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeltemexId = CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAvailableDates = CursorUtil.getColumnIndexOrThrow(_cursor, "available_dates");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final MeltemexConfigurationExperienceEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMeltemexId;
            if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
              _tmpMeltemexId = null;
            } else {
              _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId);
            }
            final String _tmpExperience;
            if (_cursor.isNull(_cursorIndexOfExperience)) {
              _tmpExperience = null;
            } else {
              _tmpExperience = _cursor.getString(_cursorIndexOfExperience);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final List<MeltemexAvailableDate> _tmpAvailableDates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailableDates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAvailableDates);
            }
            // A NULL column reaches the converter as null, and whatever fromJson returns for null
            // becomes the entity's available dates.
            _tmpAvailableDates = __meltemexConfigurationAvailableDatesConverter.fromJson(_tmp);
            final Currency _tmpCurrency;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrency);
            }
            // Currency goes through the same converter as the insert wrote with; unlike
            // getCurrency, a null result here does not fail the Single.
            _tmpCurrency = __currencyConverter.fromJson(_tmp_1);
            _result = new MeltemexConfigurationExperienceEntity(_tmpMeltemexId,_tmpExperience,_tmpImageUrl,_tmpAvailableDates,_tmpCurrency);
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<MeltemexConfigurationCurrentSelectionEntity> findCurrentSelection(
      final String meltemexId) {
    final String _sql = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meltemexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meltemexId);
    }
    return RxRoom.createSingle(new Callable<MeltemexConfigurationCurrentSelectionEntity>() {
      @Override
      public MeltemexConfigurationCurrentSelectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeltemexId = CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id");
          final int _cursorIndexOfSelectedGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code");
          final int _cursorIndexOfSelectedSlotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code");
          final int _cursorIndexOfSelectedIsoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date");
          final int _cursorIndexOfSelectedLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code");
          final int _cursorIndexOfTicketsPerProductSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection");
          final MeltemexConfigurationCurrentSelectionEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMeltemexId;
            if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
              _tmpMeltemexId = null;
            } else {
              _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId);
            }
            final String _tmpSelectedGroupCode;
            if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
              _tmpSelectedGroupCode = null;
            } else {
              _tmpSelectedGroupCode = _cursor.getString(_cursorIndexOfSelectedGroupCode);
            }
            final String _tmpSelectedSlotCode;
            if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
              _tmpSelectedSlotCode = null;
            } else {
              _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode);
            }
            final String _tmpSelectedIsoDate;
            if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
              _tmpSelectedIsoDate = null;
            } else {
              _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate);
            }
            final String _tmpSelectedLanguageCode;
            if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
              _tmpSelectedLanguageCode = null;
            } else {
              _tmpSelectedLanguageCode = _cursor.getString(_cursorIndexOfSelectedLanguageCode);
            }
            final List<MeltemexTicketsPerProductSelection> _tmpTicketsPerProductSelection;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTicketsPerProductSelection)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductSelection);
            }
            _tmpTicketsPerProductSelection = __meltemexConfigurationProductsSelectionConverter.fromJson(_tmp);
            _result = new MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection);
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MeltemexConfigurationInterfaceElementsEntity>> getInterfaceElements() {
    final String _sql = "SELECT * FROM meltemex_configuration_interface_elements";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MeltemexConfigurationInterfaceElementsEntity>>() {
      @Override
      public List<MeltemexConfigurationInterfaceElementsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          // Capacity is the cursor's row count, so the list does not grow while rows are added.
          final List<MeltemexConfigurationInterfaceElementsEntity> _result = new ArrayList<MeltemexConfigurationInterfaceElementsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeltemexConfigurationInterfaceElementsEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCta;
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _tmpCta = null;
            } else {
              _tmpCta = _cursor.getString(_cursorIndexOfCta);
            }
            final List<MeltemexScreenSection> _tmpSections;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSections);
            }
            _tmpSections = __meltemexConfigurationScreenSectionsConverter.fromJson(_tmp);
            _item = new MeltemexConfigurationInterfaceElementsEntity(_tmpKey,_tmpTitle,_tmpDescription,_tmpCta,_tmpSections);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<MeltemexConfigurationCurrentSelectionEntity> observeCurrentSelection(
      final String meltemexId) {
    final String _sql = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meltemexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meltemexId);
    }
    // The false argument means the query is not wrapped in a transaction, and the table array is
    // what the invalidation tracker watches to trigger reruns.
    return RxRoom.createFlowable(__db, false, new String[]{"meltemex_configuration_current_selection"}, new Callable<MeltemexConfigurationCurrentSelectionEntity>() {
      @Override
      public MeltemexConfigurationCurrentSelectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeltemexId = CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id");
          final int _cursorIndexOfSelectedGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code");
          final int _cursorIndexOfSelectedSlotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code");
          final int _cursorIndexOfSelectedIsoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date");
          final int _cursorIndexOfSelectedLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code");
          final int _cursorIndexOfTicketsPerProductSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection");
          final MeltemexConfigurationCurrentSelectionEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMeltemexId;
            if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
              _tmpMeltemexId = null;
            } else {
              _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId);
            }
            final String _tmpSelectedGroupCode;
            if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
              _tmpSelectedGroupCode = null;
            } else {
              _tmpSelectedGroupCode = _cursor.getString(_cursorIndexOfSelectedGroupCode);
            }
            final String _tmpSelectedSlotCode;
            if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
              _tmpSelectedSlotCode = null;
            } else {
              _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode);
            }
            final String _tmpSelectedIsoDate;
            if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
              _tmpSelectedIsoDate = null;
            } else {
              _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate);
            }
            final String _tmpSelectedLanguageCode;
            if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
              _tmpSelectedLanguageCode = null;
            } else {
              _tmpSelectedLanguageCode = _cursor.getString(_cursorIndexOfSelectedLanguageCode);
            }
            final List<MeltemexTicketsPerProductSelection> _tmpTicketsPerProductSelection;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTicketsPerProductSelection)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductSelection);
            }
            _tmpTicketsPerProductSelection = __meltemexConfigurationProductsSelectionConverter.fromJson(_tmp);
            _result = new MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection);
          } else {
            // RxRoom turns a null result into no emission, so while no row exists for the id,
            // subscribers receive nothing rather than null or an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Currency> getCurrency(final String meltemexId) {
    final String _sql = "SELECT currency FROM meltemex_configuration_experience WHERE meltemex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meltemexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meltemexId);
    }
    return RxRoom.createSingle(new Callable<Currency>() {
      @Override
      public Currency call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Currency _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // NULL in the column reaches the converter as null, and a null converter result falls
            // into the empty-result error below.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __currencyConverter.fromJson(_tmp);
          } else {
            _result = null;
          }
          // A missing row and an unparsable currency are both reported as an empty result
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MeltemexConfigurationGroupEntity getGroupByCode(final String code) {
    final String _sql = "SELECT * FROM meltemex_configuration_group WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Checked after binding but before querying, so a call from inside a coroutine-based
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "slots");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
      final MeltemexConfigurationGroupEntity _result;
      // A missing row returns null here instead of throwing, so callers must check the result.
      if(_cursor.moveToFirst()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<MeltemexGroupSlot> _tmpSlots;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSlots)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSlots);
        }
        // Each of the three converted columns is parsed by the same converter the group insert
        // used, in the order slots, languages, prices.
        _tmpSlots = __meltemexConfigurationGroupSlotsConverter.fromJson(_tmp);
        final List<MeltemexGroupLanguage> _tmpLanguages;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLanguages);
        }
        _tmpLanguages = __meltemexConfigurationGroupLanguagesConverter.fromJson(_tmp_1);
        final MeltemexPriceDetails _tmpPrices;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrices)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPrices);
        }
        _tmpPrices = __meltemexConfigurationPriceDetailsConverter.fromJson(_tmp_2);
        _result = new MeltemexConfigurationGroupEntity(_tmpCode,_tmpName,_tmpSlots,_tmpLanguages,_tmpPrices);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are both freed in finally, and the query is released at once
      // because, unlike the Rx variants, it is never run again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeltemexConfigurationGroupEntity> getGroups() {
    final String _sql = "SELECT * FROM meltemex_configuration_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "slots");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
      final List<MeltemexConfigurationGroupEntity> _result = new ArrayList<MeltemexConfigurationGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeltemexConfigurationGroupEntity _item;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<MeltemexGroupSlot> _tmpSlots;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSlots)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSlots);
        }
        _tmpSlots = __meltemexConfigurationGroupSlotsConverter.fromJson(_tmp);
        final List<MeltemexGroupLanguage> _tmpLanguages;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLanguages);
        }
        _tmpLanguages = __meltemexConfigurationGroupLanguagesConverter.fromJson(_tmp_1);
        final MeltemexPriceDetails _tmpPrices;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrices)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPrices);
        }
        _tmpPrices = __meltemexConfigurationPriceDetailsConverter.fromJson(_tmp_2);
        _item = new MeltemexConfigurationGroupEntity(_tmpCode,_tmpName,_tmpSlots,_tmpLanguages,_tmpPrices);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<MeltemexConfigurationGroupEntity>> loadGroups() {
    final String _sql = "SELECT * FROM meltemex_configuration_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MeltemexConfigurationGroupEntity>>() {
      @Override
      public List<MeltemexConfigurationGroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "slots");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
          final List<MeltemexConfigurationGroupEntity> _result = new ArrayList<MeltemexConfigurationGroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeltemexConfigurationGroupEntity _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<MeltemexGroupSlot> _tmpSlots;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSlots)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSlots);
            }
            _tmpSlots = __meltemexConfigurationGroupSlotsConverter.fromJson(_tmp);
            final List<MeltemexGroupLanguage> _tmpLanguages;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLanguages);
            }
            _tmpLanguages = __meltemexConfigurationGroupLanguagesConverter.fromJson(_tmp_1);
            final MeltemexPriceDetails _tmpPrices;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPrices)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPrices);
            }
            _tmpPrices = __meltemexConfigurationPriceDetailsConverter.fromJson(_tmp_2);
            _item = new MeltemexConfigurationGroupEntity(_tmpCode,_tmpName,_tmpSlots,_tmpLanguages,_tmpPrices);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MeltemexConfigurationCurrentSelectionEntity getCurrentSelection(final String meltemexId) {
    final String _sql = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meltemexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meltemexId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMeltemexId = CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id");
      final int _cursorIndexOfSelectedGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code");
      final int _cursorIndexOfSelectedSlotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code");
      final int _cursorIndexOfSelectedIsoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date");
      final int _cursorIndexOfSelectedLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code");
      final int _cursorIndexOfTicketsPerProductSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection");
      final MeltemexConfigurationCurrentSelectionEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpMeltemexId;
        if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
          _tmpMeltemexId = null;
        } else {
          _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId);
        }
        final String _tmpSelectedGroupCode;
        if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
          _tmpSelectedGroupCode = null;
        } else {
          _tmpSelectedGroupCode = _cursor.getString(_cursorIndexOfSelectedGroupCode);
        }
        final String _tmpSelectedSlotCode;
        if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
          _tmpSelectedSlotCode = null;
        } else {
          _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode);
        }
        final String _tmpSelectedIsoDate;
        if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
          _tmpSelectedIsoDate = null;
        } else {
          _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate);
        }
        final String _tmpSelectedLanguageCode;
        if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
          _tmpSelectedLanguageCode = null;
        } else {
          _tmpSelectedLanguageCode = _cursor.getString(_cursorIndexOfSelectedLanguageCode);
        }
        final List<MeltemexTicketsPerProductSelection> _tmpTicketsPerProductSelection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTicketsPerProductSelection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductSelection);
        }
        // The ticket selection text is parsed with the same converter used by the insert and by
        // updateTicketsPerProductSelection, so both write paths read back alike.
        _tmpTicketsPerProductSelection = __meltemexConfigurationProductsSelectionConverter.fromJson(_tmp);
        _result = new MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
