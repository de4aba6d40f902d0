/*
 * Defines the chain of Room schema migrations that moves the app's SQLite database from version 23
 * to version 55, with one Migration object per version step. When these objects are handed to
 * Room, it calls each matching migrate in ascending order on the same database, so every step
 * expects exactly the schema the step before it left. Most steps run raw DDL through execSQL. The
 * private helpers at the end group repeated table builds, table rebuilds that copy rows through a
 * temporary table, and two cursor loops that move saved search forms into recent-search tables.
 * After the chain, Room checks the resulting schema against its entities.
 */
package com.valraren.tda.data.storage.provider.room

import android.database.Cursor
import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.system.DependencyLocator
import com.valraren.tda.data.storage.provider.room.utils.BookedExcursions
import com.valraren.tda.data.storage.provider.room.utils.ExcursionOrders
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.RecentSearchMigrationUtils

/**
 * Step 23 to 24 rebuilds the two holiday search result tables with a new column set and adds the
 * feedback, userProfile and settings tables. Rows in the rebuilt tables are not copied, so their
 * contents are lost.
 */
val migration23To24 =
    object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DROP TABLE without IF EXISTS raises an error when the table is absent, and that
            // aborts the whole upgrade. A version 23 database must therefore already hold both
            // tables.
            database.execSQL("DROP TABLE holiday_search_results_config")
            database.execSQL("DROP TABLE holiday_search_result_response")
            // IF NOT EXISTS would make this a no-op if the table were still there, but the DROP
            // above has just removed it, so the new definition is what gets created.
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_results_config (_id INTEGER PRIMARY KEY NOT NULL, code TEXT, position TEXT, symbol TEXT, isPerPerson INTEGER, isTotalPrice INTEGER, openHolidaySearchResultsWith TEXT, sortingOptions TEXT, perPerson TEXT, total TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_result_response (_id INTEGER PRIMARY KEY NOT NULL, response TEXT, request_url_code INTEGER NOT NULL)")
            // The unique index allows one cached response per request_url_code. A second insert
            // with the same code hits a constraint conflict unless the writer asks to replace the
            // row.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_result_response_request_url_code ON holiday_search_result_response (request_url_code)")
            database.execSQL("CREATE TABLE IF NOT EXISTS feedback (_id INTEGER PRIMARY KEY NOT NULL, feedback_response TEXT )")
            database.execSQL("CREATE TABLE IF NOT EXISTS userProfile (_id INTEGER PRIMARY KEY NOT NULL, user_profile TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS settings (_id INTEGER PRIMARY KEY NOT NULL, flight_check_in TEXT, guide_online TEXT, weblinks TEXT, analytics TEXT, native_review TEXT)")
        }
    }

/**
 * Step 24 to 25 only adds tables: an excursions cache keyed by hash_id, excursion_details keyed by
 * excursionId, and booked_excursions keyed by reference. No existing rows are touched.
 */
val migration24To25 =
    object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excursions (_id INTEGER PRIMARY KEY NOT NULL, " +
                    " metaData TEXT NOT NULL," +
                    "excursions TEXT NOT NULL," +
                    "hash_id INTEGER NOT NULL)",
            )
            // Together with the primary key on _id, this unique index means each hash_id maps to
            // at most one excursions row. Later steps add reservation_code and filters to this
            // table.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_excursions_hash_id ON excursions (hash_id)")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excursion_details (excursionId TEXT PRIMARY KEY NOT NULL, " +
                    "checkAvailabilityDeepLink TEXT NOT NULL, " +
                    "mediaGroup TEXT NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "description TEXT NOT NULL, " +
                    "segments TEXT NOT NULL, " +
                    "priceDetails TEXT NOT NULL, " +
                    "availability TEXT NOT NULL, " +
                    "whatsIncluded TEXT, " +
                    "exclusiveToTui TEXT, " +
                    "pricePromise TEXT, " +
                    "furtherInfo TEXT, " +
                    "howETicketsWork TEXT, " +
                    "whyTui TEXT," +
                    "hash_id INTEGER NOT NULL" +
                    ")",
            )
            // excursion_details now has two unique keys: excursionId as the primary key and
            // hash_id through this index. An insert clashes with an existing row if either value
            // repeats.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_excursion_details_hash_id ON excursion_details (hash_id)")
            // booked_excursions later gains provider, orderUuid and status through ALTER in steps
            // 36 to 37 and 41 to 42. It is also handed to BookedExcursions.migrate in step 42 to
            // 43.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS booked_excursions " +
                    "(reference TEXT PRIMARY KEY NOT NULL, " +
                    "action TEXT, " +
                    "result INTEGER, " +
                    "client_reference TEXT, " +
                    " experience_id TEXT NOT NULL, " +
                    " experience_title TEXT NOT NULL, " +
                    " experience_date TEXT NOT NULL, " +
                    " email TEXT NOT NULL)",
            )
        }
    }

/**
 * Step 25 to 26 rebuilds feedback so that feedback_response is NOT NULL, and rebuilds settings
 * without guide_online. SQLite's ALTER TABLE cannot change a column's NOT NULL constraint, so both
 * tables are dropped and recreated, and their rows are discarded.
 */
val migration25To26 =
    object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE feedback")
            database.execSQL("CREATE TABLE IF NOT EXISTS feedback (_id INTEGER PRIMARY KEY NOT NULL, feedback_response TEXT NOT NULL)")

            database.execSQL("DROP TABLE settings")
            database.execSQL("CREATE TABLE IF NOT EXISTS settings (_id INTEGER PRIMARY KEY NOT NULL, flight_check_in TEXT, weblinks TEXT, analytics TEXT, native_review TEXT)")
        }
    }

/**
 * Step 26 to 27 drops starting_pages and update_message and recreates book_a_holiday,
 * messages_online, flight_search_latest_form and the four holiday search cache tables. It also
 * creates preferences and adds columns to bookings, homecards and bookingSummaries. Each drop is
 * unconditional, so every named table must exist at version 26.
 */
val migration26To27 =
    object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // book_a_holiday
            database.execSQL("DROP TABLE starting_pages")
            database.execSQL("DROP TABLE book_a_holiday")
            // AUTOINCREMENT stops SQLite from reusing a rowid, even after rows are deleted. The
            // non-unique index on selected_country_code speeds lookups by country without limiting
            // how many rows a country may have.
            database.execSQL("CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT,book_a_holiday_payload TEXT )")
            database.execSQL("CREATE  INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` ON `book_a_holiday` (`selected_country_code`)")

            // preferences
            database.execSQL("DROP TABLE update_message")
            database.execSQL("CREATE TABLE IF NOT EXISTS preferences (_id INTEGER PRIMARY KEY NOT NULL, title TEXT NOT NULL, sections TEXT NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_preferences ON preferences (_id)")

            // messages_online
            database.execSQL("DROP TABLE messages_online")
            // messages_online is created here without new_messages_count. That column is added
            // just below by ALTER TABLE, so the ADD must run after this CREATE.
            database.execSQL("CREATE TABLE IF NOT EXISTS messages_online ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " booking_reference TEXT NOT NULL, reservation_code TEXT NOT NULL, "
                    + "message_list TEXT, last_message_timestamp INTEGER NOT NULL, "
                    + "time_stamp INTEGER NOT NULL)")


            // bookings
            database.execSQL("ALTER TABLE messages_online ADD new_messages_count INTEGER NOT NULL DEFAULT 0 ")
            // SQLite accepts ADD of a NOT NULL column only when a non-null DEFAULT is given. The
            // default 1 sets include_in_highlights on every booking already stored.
            database.execSQL("ALTER TABLE bookings ADD include_in_highlights INTEGER NOT NULL DEFAULT 1 ")

            // homecards
            database.execSQL("ALTER TABLE homecards ADD time_stamp INTEGER NOT NULL DEFAULT 0 ")

            // holiday_search_config
            database.execSQL("DROP TABLE holiday_search_config")
            // start_date and end_date are nullable while time_stamp is required. The configuration
            // is kept as one TEXT value, and the old rows are dropped rather than converted.
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_config (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_configuration TEXT NOT NULL, time_stamp INTEGER NOT NULL, start_date INTEGER , end_date INTEGER )")

            // holiday_search_response
            database.execSQL("DROP TABLE holiday_search_response")
            // request_url_code keys the cached response. The unique index on the next statement
            // keeps one row per code, the same keying used for holiday_search_result_response
            // further down.
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_response (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_response TEXT, time_stamp INTEGER NOT NULL, request_url_code INTEGER  NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_response_request_url_code ON holiday_search_response (request_url_code)")

            // holiday_search_results_config
            database.execSQL("DROP TABLE holiday_search_results_config")
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_results_config (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_results_configuration TEXT, time_stamp INTEGER NOT NULL)")

            // holiday_search_result_response
            database.execSQL("DROP TABLE holiday_search_result_response")
            // The rebuilt result response cache adds a required time_stamp. The unique index is
            // recreated because dropping the table also removed its old index.
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_result_response (_id INTEGER PRIMARY KEY NOT NULL, response TEXT, request_url_code INTEGER NOT NULL, time_stamp INTEGER NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_result_response_request_url_code ON holiday_search_result_response (request_url_code)")

            // flight_search_latest_form
            database.execSQL("DROP TABLE flight_search_latest_form")
            // Each nested value of the saved form is spread over flat columns named by a prefix
            // plus a field name, such as flight_from plus airportId. Changing a field therefore
            // means changing its column here as well. _id is declared as the primary key at the
            // end of the list.
            database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_latest_form"
                    + "(_id INTEGER NOT NULL, "
                    + "is_one_Way INTEGER NOT NULL, "
                    + "start_date_range INTEGER, "
                    + "end_date_range INTEGER, "
                    + "date_from INTEGER, "
                    + "date_to INTEGER, "
                    + "departure_dates TEXT, "
                    + "return_dates TEXT, "
                    + "passenger_list TEXT, "
                    + "flight_fromairportPriority INTEGER, "
                    + "flight_fromairportId TEXT, "
                    + "flight_fromairportName TEXT, "
                    + "flight_fromairportSynonym TEXT, "
                    + "flight_fromisAvailable INTEGER, "
                    + "flight_fromcountryCode TEXT, "
                    + "flight_fromcountryName TEXT, "
                    + "flight_toairportPriority INTEGER, "
                    + "flight_toairportId TEXT, "
                    + "flight_toairportName TEXT, "
                    + "flight_toairportSynonym TEXT, "
                    + "flight_toisAvailable INTEGER, "
                    + "flight_tocountryCode TEXT, "
                    + "flight_tocountryName TEXT, "
                    + "airport_containerflightFromGroup TEXT, "
                    + "airport_containerflightToGroup TEXT, "
                    + "airport_containerdepartureDates TEXT, "
                    + "airport_containerreturnDates TEXT, "
                    + "airport_containerstartDateRange INTEGER, "
                    + "airport_containerendDateRange INTEGER, "
                    + "default_configurationsmaxParty INTEGER, "
                    + "default_configurationsmaxAdults INTEGER, "
                    + "default_configurationsmaxNonAdults INTEGER, "
                    + "default_configurationsinfantMaxAge INTEGER, "
                    + "default_configurationschildrenMaxAge INTEGER, "
                    + "default_configurationsmaxInfantPerAdult INTEGER, "
                    + "default_configurationsmaxChildrenPerAdult INTEGER, "
                    + "default_configurationsminAdultsPerBooking INTEGER, "
                    + "default_configurationsminAdultsPerInfant INTEGER, "
                    + "default_configurationsbaseDeepLinkUrl TEXT, "
                    + "default_configurationsadults INTEGER, "
                    + "default_configurationsnonAdults INTEGER, "
                    + "PRIMARY KEY(_id))")

            // bookingSummaries gains a required time_stamp, and every existing summary gets 0
            // until it is rewritten.
            database.execSQL("ALTER TABLE bookingSummaries ADD time_stamp INTEGER NOT NULL DEFAULT 0")
        }
    }

/**
 * Step 27 to 28 repeats the book_a_holiday rebuild from step 26 to 27 with the same SQL, which
 * empties the table again for databases that were already at version 27.
 */
val migration27To28 =
    object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE book_a_holiday")
            database.execSQL("CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT,book_a_holiday_payload TEXT )")
            // Dropping the table above also removed its index, so this statement always creates
            // the index afresh on the new table.
            database.execSQL("CREATE  INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` ON `book_a_holiday` (`selected_country_code`)")
        }
    }

/**
 * Step 28 to 29 drops requests and adds itinerary keyed by reservation_code. It rebuilds
 * messages_online with a unique reservation_code index, clears holiday_search_config, and adds a
 * nullable country_code to the four holiday search tables.
 */
val migration28To29 =
    object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {

            //requests
            database.execSQL("DROP TABLE requests")

            // itinerary
            database.execSQL("CREATE TABLE IF NOT EXISTS itinerary (reservation_code TEXT PRIMARY KEY NOT NULL, "
                    + "itinerary TEXT NOT NULL )")

            // messages_online
            database.execSQL("DROP TABLE messages_online")
            // The rebuilt messages_online keeps new_messages_count as NOT NULL without a default,
            // so every insert must supply it. Rows from the old table are not copied.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `messages_online` (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reference` TEXT NOT NULL, " +
                        "`reservation_code` TEXT NOT NULL, `message_list` TEXT, `last_message_timestamp` INTEGER NOT NULL, " +
                        "`new_messages_count` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL)"
            )
            // The unique index allows one messages_online row per reservation_code, while _id
            // remains the primary key.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_messages_online ON messages_online (reservation_code)")

            // Holiday search config
            database.execSQL("DELETE FROM holiday_search_config")
            database.execSQL("ALTER TABLE holiday_search_config ADD country_code TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE holiday_search_response ADD country_code TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE holiday_search_results_config ADD country_code TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE holiday_search_result_response ADD country_code TEXT DEFAULT NULL")

        }
    }

/**
 * Step 29 to 30 clears holiday_search_config again and rebuilds messages_online without
 * new_messages_count. It discards that table's rows and restores the unique reservation_code
 * index.
 */
val migration29To30 =
    object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DELETE FROM holiday_search_config")
            database.execSQL("DROP TABLE messages_online")
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS messages_online ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "booking_reference TEXT NOT NULL, "
                            + "reservation_code TEXT NOT NULL, "
                            + "message_list TEXT, "
                            + "last_message_timestamp INTEGER NOT NULL, "
                            + "time_stamp INTEGER NOT NULL)"
            )
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_messages_online ON messages_online (reservation_code)")
        }
    }


val migration30To31 =
    object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // interim must exist at version 30, because DELETE FROM on a missing table raises an
            // error and aborts the upgrade.
            database.execSQL("DELETE FROM interim")
            // homecards
            database.execSQL("DROP TABLE homecards")
            // Rows from the old homecards are not carried over. The new shape requires
            // booking_reference and time_stamp on every row.
            database.execSQL("CREATE TABLE IF NOT EXISTS homecards (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, highlights_response TEXT, "
                    + "booking_reference TEXT NOT NULL, time_stamp INTEGER NOT NULL)")

            //checklist
            database.execSQL("CREATE TABLE IF NOT EXISTS checklist " +
                    "(checklist_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "booking_reservation_code TEXT NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "creation_date INTEGER NOT NULL, " +
                    "is_default INTEGER NOT NULL, " +
                    "FOREIGN KEY(booking_reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Each checklist belongs to one booking through booking_reservation_code. With ON
            // DELETE CASCADE and foreign key enforcement on, deleting a booking deletes its
            // checklists, and through checklist_items their items too. This index serves lookups
            // on that child column.
            database.execSQL("CREATE  INDEX `index_checklist_booking_reservation_code` " +
                    "ON checklist (booking_reservation_code)")

            //checklist_items
            database.execSQL("CREATE TABLE IF NOT EXISTS checklist_items (" +
                    "checklist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "checklist_id INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "description TEXT NOT NULL, " +
                    "creation_date INTEGER NOT NULL, " +
                    "is_default INTEGER NOT NULL, " +
                    "is_completed INTEGER NOT NULL, " +
                    "cta_id INTEGER, " +
                    "FOREIGN KEY(checklist_id) REFERENCES checklist(checklist_id) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(cta_id) REFERENCES call_to_action(cta_id) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // checklist_items references call_to_action, which is created further down. SQLite
            // accepts a foreign key to a table that does not exist yet and checks it only when
            // rows are written, so this order works.
            database.execSQL("CREATE  INDEX `index_checklist_items_checklist_id` " +
                    "ON checklist_items (checklist_id)")
            // cta_id is nullable, so an item may have no call to action. When one is set and that
            // call_to_action row is deleted, the cascade removes the item as well.
            database.execSQL("CREATE  INDEX `index_checklist_items_cta_id` " +
                    "ON checklist_items (cta_id)")

            //call_to_action
            database.execSQL("CREATE TABLE IF NOT EXISTS call_to_action (" +
                    "cta_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "actionType TEXT NOT NULL, " +
                    "target TEXT NOT NULL, " +
                    "method TEXT, " +
                    "layoutType TEXT NOT NULL" +
                    ")")
        }
    }


/**
 * Step 31 to 32 adds eight optional columns to call_to_action and empties homecards. Every added
 * column is nullable. Existing actions get NULL in each one except headers, which gets an empty
 * string.
 */
val migration31To32 =
    object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // call_to_action
            database.execSQL("ALTER TABLE call_to_action ADD subtitle TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD landscapeImage TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD portraitImage TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD icon TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD body TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD headers TEXT DEFAULT ''")
            database.execSQL("ALTER TABLE call_to_action ADD cookie INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE call_to_action ADD iabStyle TEXT DEFAULT NULL")
            // Every homecards row is deleted in this same step, so no old card remains next to the
            // widened call_to_action rows.
            database.execSQL("DELETE FROM homecards")
        }
    }

val migration32To33 =
    object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The '' default satisfies the rule that a NOT NULL ADD needs a default, so existing
            // excursions rows carry an empty reservation_code.
            database.execSQL("ALTER TABLE excursions ADD reservation_code TEXT NOT NULL DEFAULT ''")
            database.execSQL("DROP TABLE holiday_search_config")
            // Recreating the table discards its rows. Compared with the shape after step 28 to 29,
            // it keeps country_code in the CREATE but no longer has start_date or end_date.
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_config (time_stamp INTEGER NOT NULL, _id INTEGER NOT NULL, holiday_search_configuration TEXT NOT NULL, country_code TEXT, PRIMARY KEY(_id))")

            database.execSQL("CREATE TABLE IF NOT EXISTS facilities (_id INTEGER NOT NULL, package_id TEXT NOT NULL, facilities TEXT NOT NULL, PRIMARY KEY(_id))")

            database.execSQL("CREATE INDEX IF NOT EXISTS `index_facilities` ON facilities (_id)")

            // latitude and longitude use the type name DOUBLE, which SQLite stores with REAL
            // affinity.
            database.execSQL("CREATE TABLE IF NOT EXISTS location_and_map (_id INTEGER NOT NULL, package_id TEXT NOT NULL, location_and_map TEXT, latitude DOUBLE, longitude DOUBLE, marker_title TEXT NOT NULL, PRIMARY KEY(_id))")

            database.execSQL("CREATE INDEX IF NOT EXISTS `index_location_and_map` ON location_and_map (_id)")
        }
    }


/**
 * Step 33 to 34 calls two helpers around a DELETE of all settings rows. The facilities and
 * location helper repeats the statements from step 32 to 33 under IF NOT EXISTS, so it leaves
 * those tables and their rows as they are when they already exist.
 */
val migration33To34 =
    object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            createExcursionConfigurationTables(database)
            // Every settings row is removed here. Steps 42 to 43 and 43 to 44 clear settings
            // again.
            database.execSQL("DELETE FROM settings")
            createFacilitiesAndLocationTables(database)
        }
    }

/**
 * Step 34 to 35 adds ab_tests to settings and rebuilds flight_search_latest_form through a helper.
 * It also empties book_a_holiday and adds the flight search response and config caches.
 */
val migration34To35 =
    object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL("ALTER TABLE settings ADD ab_tests TEXT DEFAULT ''")
            // flight_search_latest_form
            database.execSQL("DROP TABLE flight_search_latest_form")
            // The helper creates flight_search_latest_form, now with an AUTOINCREMENT _id and a
            // unique hash_id. It runs right after the DROP, so the new definition replaces the old
            // one instead of being skipped by IF NOT EXISTS.
            createFlightSearchResponseTables(database)

            database.execSQL("DELETE FROM book_a_holiday")
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS flight_search_response (" +
                            "_id INTEGER PRIMARY KEY NOT NULL, " +
                            "flight_search_response TEXT, " +
                            "country_code TEXT, " +
                            "time_stamp INTEGER NOT NULL, " +
                            "request_url_code INTEGER  NOT NULL)"
            )
            // Allows one cached flight search response per request_url_code, the same keying used
            // by the holiday search response cache.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_search_response_request_url_code ON flight_search_response (request_url_code)")

            database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_config (" +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "flight_search_configuration TEXT NOT NULL, " +
                    "country_code TEXT, " +
                    "time_stamp INTEGER NOT NULL)")

        }
    }

val migration35To36 =
    object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // key is the primary key, so storing the same viewed holiday twice conflicts on insert
            // unless the writer replaces the row. Step 35 to 36 also drops tokens and feedback,
            // and their rows are lost.
            database.execSQL("CREATE TABLE IF NOT EXISTS recent_viewed_holiday_detail (key TEXT PRIMARY KEY NOT NULL, timestamp INTEGER NOT NULL, holiday_picture TEXT NOT NULL, holiday_name TEXT NOT NULL, destination_name TEXT NOT NULL, country_name TEXT NOT NULL, holiday_url TEXT, holiday_details_extras TEXT, holiday_search_form_entity TEXT NOT NULL)")

            database.execSQL("DROP TABLE tokens")
            database.execSQL("DROP TABLE feedback")
        }
    }


val migration36To37 =
    object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            createMeltemexConfigurationTables(database)
            // provider is NOT NULL and so needs the '' default to be added. orderUuid is nullable,
            // and existing bookings get NULL in it.
            database.execSQL("ALTER TABLE booked_excursions ADD provider TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE booked_excursions ADD orderUuid TEXT")
        }
    }

val migration37To38 =
    object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS customer_account_booking_summaries (`_id` INTEGER NOT " +
                            "NULL, `bookings` TEXT NOT NULL, PRIMARY KEY(`_id`))"
            )
            // Step 37 to 38 also creates tables for account booking summaries, the current holiday
            // configuration, a location, the excursion search form and excursion pickups. Existing
            // bookings get '' as package_type.
            database.execSQL("ALTER TABLE bookings ADD package_type TEXT DEFAULT ''")

            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_configuration_current_selection (" +
                    "package_id TEXT PRIMARY KEY NOT NULL," +
                    "holiday_current_configuration TEXT NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS location (_id INTEGER NOT NULL, " +
                    "latitude REAL NOT NULL, " +
                    "longitude REAL NOT NULL, " +
                    "PRIMARY KEY(`_id`))")

            database.execSQL("CREATE TABLE IF NOT EXISTS excursion_search_form (_id INTEGER NOT NULL, " +
                    "placeId TEXT, " +
                    "title TEXT NOT NULL, " +
                    "hint TEXT, " +
                    "type TEXT, " +
                    "PRIMARY KEY(`_id`))")
            database.execSQL(
                    "ALTER TABLE preferences ADD account TEXT"
            )

            // excursion_pickups is keyed by type, not _id, so there is one row per pickup type and
            // _id values may repeat.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excursion_pickups (_id INTEGER NOT NULL, " +
                        "items TEXT NOT NULL, " +
                        "type INTEGER NOT NULL, " +
                        "typeTitle TEXT NOT NULL, " +
                        "PRIMARY KEY(`type`))"
            )
        }
    }

val migration38To39 =
    object : Migration(38, 39) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS holiday_search_date_picker_config (" +
                        "_id INTEGER NOT NULL, " +
                        "country_code TEXT, " +
                        "start_date INTEGER, " +
                        "end_date INTEGER, " +
                        "PRIMARY KEY(_id))"
            )
            // _id is already the primary key of the date picker config, whose country code and
            // dates are all nullable. This index is created with IF NOT EXISTS like the others.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_date_picker_config_id ON holiday_search_date_picker_config (_id)")
        }
    }

val migration39To40 =
    object : Migration(39, 40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE excursions ADD filters TEXT"
            )
            // filters_container is NOT NULL DEFAULT '', so an insert that omits it stores an empty
            // string. type is the key, which gives one row per filter type. Step 39 to 40 also
            // adds filters to excursions and carriers to settings.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS filters (" +
                        "filters_container TEXT NOT NULL DEFAULT '', " +
                        "type INTEGER NOT NULL, " +
                        "PRIMARY KEY(type))"
            )
            database.execSQL(
                "ALTER TABLE settings " +
                        "ADD carriers TEXT"
            )

            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_shortlist_items (" +
                    "shortlist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "holiday_package_id TEXT NOT NULL," +
                    "holiday_image_url TEXT NOT NULL," +
                    "holiday_hotel_name TEXT NOT NULL," +
                    "holiday_hotel_destination TEXT NOT NULL," +
                    "holiday_hotel_board TEXT NOT NULL," +
                    "holiday_hotel_room TEXT NOT NULL, " +
                    "holiday_hotel_id TEXT NOT NULL, " +
                    "holiday_hotel_lat REAL NOT NULL, " +
                    "holiday_hotel_lg REAL NOT NULL, " +
                    "holiday_date INTEGER NOT NULL," +
                    "holiday_number_nights INTEGER NOT NULL," +
                    "holiday_pax_adult INTEGER NOT NULL," +
                    "holiday_pax_child INTEGER NOT NULL," +
                    "holiday_pax_infant INTEGER NOT NULL," +
                    "holiday_price TEXT NOT NULL," +
                    "holiday_trip_advisor_url TEXT NOT NULL," +
                    "holiday_trip_advisor_rating TEXT NOT NULL," +
                    "holiday_status INTEGER NOT NULL," +
                    "holiday_hotel_room_count INTEGER NOT NULL," +
                    "timestamp INTEGER NOT NULL)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_shortlist_items_id ON holiday_shortlist_items (shortlist_item_id)")
            // The unique index on holiday_package_id allows one shortlist entry per package, while
            // shortlist_item_id stays the AUTOINCREMENT key. A second save of the same package
            // conflicts.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_shortlist_items_package_id ON holiday_shortlist_items (holiday_package_id)")

        }
    }

/**
 * Step 40 to 41 creates the combined recent searches table and then copies saved flight search
 * forms into it. The CREATE and the index must run first, because the copy inserts into this table
 * under the unique searchId index.
 */
val migration40To41 =
    object : Migration(40, 41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create flight_holiday_recent_searches table to insert flight search recent searches
            // and
            // holiday recent searches.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS flight_holiday_recent_searches (" +
                        "_id INTEGER NOT NULL, " +
                        "searchId TEXT NOT NULL, " +
                        "searchType TEXT NOT NULL, " +
                        "timestamp TEXT NOT NULL, " +
                        "departureAirportCode TEXT NOT NULL, " +
                        "departureAirportName TEXT NOT NULL, " +
                        "returnDate TEXT, " +
                        "departureDate TEXT NOT NULL, " +
                        "destinationAirportCode TEXT NOT NULL, " +
                        "destinationAirportName TEXT NOT NULL,"+
                        "flexible INTEGER,"+
                        "numberOfAdults INTEGER NOT NULL,"+
                        "numberOfChildren INTEGER, "+
                        "childrenAges TEXT , "+
                        "PRIMARY KEY(_id))"
            )
            // A row whose searchId already exists breaks this index. During the copy below, such a
            // clash raises an SQLException that the helper logs, and it stops copying that row and
            // the rest.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_holiday_recent_searches_searchId ON flight_holiday_recent_searches (searchId)")

            // Runs last so that flight_holiday_recent_searches already exists. SQL errors inside
            // are logged rather than thrown, so this step finishes even when no form is moved.
            moveFlightSearchLatestFormToRecentSearches(database)
        }
    }

/**
 * Step 41 to 42 adds country and language codes to shortlist items and fallback and selected
 * filters to filters. It also creates excursion_orders, keyed by orderUuid and excursionId, with
 * its order column quoted because ORDER is an SQL keyword, and adds status to booked_excursions.
 */
val migration41To42 =
    object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //holiday_shortlist_items
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD country_code TEXT NOT NULL DEFAULT ''"
            )
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD language_code TEXT NOT NULL DEFAULT ''"
            )

            //filters
            database.execSQL(
                "ALTER TABLE filters " +
                        "ADD fallback_filters TEXT DEFAULT ''"
            )
            // selected_filters is NOT NULL and so needs the '' default. fallback_filters is
            // nullable but also gets '' for existing rows.
            database.execSQL(
                "ALTER TABLE filters " +
                        "ADD selected_filters TEXT NOT NULL DEFAULT ''"
            )
            //excursions
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excursion_orders (" +
                        "orderUuid TEXT NOT NULL," +
                        "excursionId TEXT NOT NULL," +
                        "currency TEXT NOT NULL," +
                        "\"order\" TEXT NOT NULL," +
                        "activity TEXT NOT NULL," +
                        "pickup TEXT," +
                        "PRIMARY KEY (orderUuid, excursionId))"
            )
            // Every booked excursion already stored gets status 0.
            database.execSQL(
                "ALTER TABLE booked_excursions " +
                        "ADD status INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

/**
 * Step 42 to 43 extends holiday_shortlist_items and settings, creates holiday_recent_searches and
 * clears settings. It then rebuilds flight_holiday_recent_searches, moves saved holiday forms, and
 * finally hands the excursion tables to BookedExcursions and ExcursionOrders.
 */
val migration42To43 =
    object : Migration(42, 43) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //holiday_shortlist_items
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD booking_url TEXT DEFAULT NULL"
            )
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD sharing_deeplink TEXT"
            )
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD search_id INTEGER NOT NULL DEFAULT 0 "
            )
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD show_deposit_message INTEGER NOT NULL DEFAULT 0 "
            )
            // Shortlist rows saved before this step get -1 as search_type, while search_id and
            // show_deposit_message get 0.
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD search_type INTEGER NOT NULL DEFAULT -1 "
            )
            // settings
            database.execSQL(
                "ALTER TABLE settings " +
                        "ADD shortlisting TEXT DEFAULT NULL"
            )
            // holiday_recent_searches
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS holiday_recent_searches ("
                        + "_id INTEGER NOT NULL, "
                        + "searchId TEXT NOT NULL, "
                        + "timestamp TEXT NOT NULL, "
                        + "departureAirports TEXT NOT NULL, "
                        + "destinations TEXT NOT NULL, "
                        + "returnDate TEXT, "
                        + "departureDate TEXT NOT NULL, "
                        + "duration TEXT, "
                        + "flexible TEXT,"
                        + "numberOfAdults INTEGER NOT NULL,"
                        + "childrenAges TEXT , PRIMARY KEY(_id))"
            )
            // searchId is unique, so moving saved holiday forms cannot insert two rows with the
            // same searchId without an exception.
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "index_holiday_recent_searches_searchId ON holiday_recent_searches (searchId)"
            )

            database.execSQL(
                "ALTER TABLE settings ADD inFlightEntertainment TEXT DEFAULT NULL"
            )

            // The clear comes after both settings ADD statements, so the table is empty, with its
            // new columns in place, when it is next written.
            database.execSQL("DELETE FROM settings")

            // Runs before the holiday move, and both run after holiday_recent_searches is created
            // above. The combined table keeps its rows, minus the searchType column.
            migrateFlightHolidayRecentSearches(database)
            // Needs holiday_recent_searches from above. Saved holiday forms with hash_id -1 stay
            // in holiday_search_latest_form.
            moveHolidaySearchLatestFormToRecentSearches(database)

            //excursions
            BookedExcursions.migrate(database)
            // Unlike the two search moves, these excursion calls are not wrapped in a try here, so
            // an exception they throw ends the migration.
            ExcursionOrders.migrate(database)
        }
    }

val migration43To44 =
    object : Migration(43, 44) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE excursion_search_form " +
                        "ADD dateFrom INTEGER DEFAULT NULL"
            )
            database.execSQL(
                "ALTER TABLE excursion_search_form " +
                        "ADD dateTo INTEGER DEFAULT NULL"
            )
            // Settings rows are removed before geolocation is added. Step 43 to 44 also gives
            // excursion_search_form nullable dateFrom and dateTo, and existing rows get NULL.
            database.execSQL("DELETE FROM settings")
            // geolocation is nullable, so an insert may omit it.
            database.execSQL("ALTER TABLE settings ADD geolocation TEXT DEFAULT NULL")
            database.execSQL("CREATE TABLE IF NOT EXISTS generic_booking (" +
                    "reservation_code TEXT PRIMARY KEY NOT NULL, " +
                    "booking TEXT NOT NULL)")
        }
    }

val migration44To45 =
    object : Migration(44, 45) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // preferences
            database.execSQL("DROP TABLE preferences")
            database.execSQL("CREATE TABLE IF NOT EXISTS preferences (_id INTEGER PRIMARY KEY NOT NULL, header TEXT NOT NULL, sections TEXT NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_preferences ON preferences (_id)")

            // bookings
            database.execSQL("ALTER TABLE bookings " +
                    "ADD booking_status TEXT DEFAULT NULL")

            //book_a_holiday
            database.execSQL("DROP TABLE book_a_holiday")
            // The rebuilt book_a_holiday makes selected_country_code and the payload NOT NULL and
            // adds a required time_stamp. The old rows are dropped, so none needs values for
            // these. Step 44 to 45 also rebuilds preferences with header in place of title.
            database.execSQL("CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT NOT NULL,book_a_holiday_payload TEXT NOT NULL,time_stamp INTEGER NOT NULL)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` " +
                    "ON book_a_holiday (selected_country_code)")
        }
    }

/**
 * Step 45 to 46 adds short_url, which maps each short_url_id to a short and an original URL.
 */
val migration45To46 =
    object : Migration(45, 46) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // short_url
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS short_url (" +
                        "short_url_id INTEGER PRIMARY KEY NOT NULL, " +
                        "short_url TEXT NOT NULL, " +
                        "original_url TEXT NOT NULL)"
            )
        }
    }

/**
 * Step 46 to 47 adds one nullable attributes column to bookings, and step 52 to 53 copies it into
 * the rebuilt table.
 */
val migration46To47 =
    object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bookings " +
                        "ADD braze_attributes TEXT DEFAULT NULL"
            )
        }
    }

/**
 * Step 47 to 48 adds booking_status_string and error to bookings, and existing bookings get an
 * empty string in both.
 */
val migration47To48 =
    object : Migration(47, 48) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bookings " +
                        "ADD booking_status_string TEXT DEFAULT ''"
            )
            // errors
            database.execSQL(
                "ALTER TABLE bookings " +
                        "ADD error TEXT DEFAULT ''"
            )
        }
    }

/**
 * Step 48 to 49 adds recently viewed excursions keyed by excursion_id and transfer details. It
 * also adds a paged holiday search result cache made of a paging config table and a result table
 * tied to it.
 */
val migration48To49 =
    object : Migration(48, 49) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // recently_viewed_excursions
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS recently_viewed_excursions (" +
                        "excursion_id TEXT NOT NULL, " +
                        "timestamp INTEGER NOT NULL, " +
                        "title TEXT, hotelId TEXT, " +
                        "hotelName TEXT, fromDate TEXT, " +
                        "toDate TEXT, cityId TEXT, " +
                        "venueId TEXT, latitude REAL, " +
                        "longitude REAL, " +
                        "reservation_code TEXT, " +
                        "image_url TEXT, " +
                        "location TEXT, " +
                        "PRIMARY KEY(`excursion_id`))")

            // Transfers are keyed by the pair bookingId and pickupDate, so one booking can hold
            // several transfers as long as their pickup dates differ.
            database.execSQL("CREATE TABLE IF NOT EXISTS transfers_info (" +
                    "bookingId TEXT NOT NULL," +
                    "pickupDate INTEGER NOT NULL," +
                    "busSign TEXT," +
                    "plateNumber TEXT," +
                    "pickupDescription TEXT," +
                    "vehicleType TEXT," +
                    "transferType TEXT NOT NULL," +
                    "hotelDescription TEXT NOT NULL," +
                    "airportDescription TEXT NOT NULL," +
                    "totalPax INTEGER NOT NULL," +
                    "transferRoute TEXT," +
                    "airportId TEXT NOT NULL," +
                    "cmdHotelId TEXT," +
                    "flightDate INTEGER NOT NULL," +
                    "flightTime TEXT NOT NULL," +
                    "flightNumber TEXT NOT NULL," +
                    "sourceMarketGroup TEXT," +
                    "receptiveId INTEGER NOT NULL," +
                    "pickupPointMapUrl TEXT," +
                    "pickupTime TEXT," +
                    "leadPaxLastName TEXT NOT NULL," +
                    "supplierId TEXT," +
                    "externalId TEXT," +
                    "PRIMARY KEY (bookingId, pickupDate)" +
                    ")")

            // holiday_search_result_paging_config
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_result_paging_config" +
                    " (page_request_hash INTEGER PRIMARY KEY NOT NULL, " +
                    "default_request_hash INTEGER NOT NULL," +
                    "number_result_per_page INTEGER NOT NULL," +
                    "number_pages INTEGER NOT NULL," +
                    "number_results INTEGER  NOT NULL, " +
                    "timestamp INTEGER NOT NULL)")
            // The paging config is keyed by page_request_hash. Several page rows can share one
            // default_request_hash, and this index speeds lookups by that value.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_result_paging_config_default_request_hash " +
                    "ON holiday_search_result_paging_config (default_request_hash)")

            // holiday_search_result
            database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_result " +
                    "(_id INTEGER PRIMARY KEY NOT NULL, " +
                    "result TEXT NOT NULL," +
                    "result_info_line TEXT," +
                    "request_data_hash INTEGER NOT NULL," +
                    "paged_request_data_hash INTEGER NOT NULL," +
                    "FOREIGN KEY(paged_request_data_hash) REFERENCES " +
                    "holiday_search_result_paging_config(page_request_hash) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Each result row points at its page's config. With cascade on delete and foreign keys
            // enforced, removing a paging config row removes its results. The config table is
            // created first, so the reference names an existing table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_result_paged_request_data_hash " +
                    "ON holiday_search_result (paged_request_data_hash)")
        }
    }

val migration49To50 =
    object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // trip_dash_board
            database.execSQL("CREATE TABLE IF NOT EXISTS trip_dash_board (" +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "response TEXT NOT NULL, " +
                    "booking_ref  TEXT NOT NULL )")

            // Step 49 to 50 adds the trip dashboard cache and the destination table, which holds
            // one row per bookingReference.
            database.execSQL("CREATE TABLE IF NOT EXISTS destination (" +
                    "bookingReference TEXT PRIMARY KEY NOT NULL, " +
                    "id TEXT NOT NULL, " +
                    "name TEXT NOT NULL," +
                    "coverImage TEXT NOT NULL," +
                    "tabs TEXT NOT NULL)")


            // destination_details rows belong to a destination through bookingReference and
            // cascade away with it. The three-part key lets one booking hold many details that
            // differ by type or hash.
            database.execSQL("CREATE TABLE IF NOT EXISTS destination_details (" +
                    "bookingReference TEXT NOT NULL, " +
                    "destinationId TEXT NOT NULL, " +
                    "category TEXT NOT NULL, " +
                    "categoryDetails TEXT, " +
                    "basicInfo TEXT NOT NULL," +
                    "website TEXT," +
                    "recommendations TEXT," +
                    "interests TEXT," +
                    "address TEXT," +
                    "location TEXT," +
                    "excursions TEXT," +
                    "type TEXT NOT NULL," +
                    "hash INTEGER NOT NULL," +
                    "PRIMARY KEY (bookingReference, type, hash), " +
                    "FOREIGN KEY(bookingReference) REFERENCES destination(bookingReference) " +
                    "ON DELETE CASCADE " +
                    ")"
            )
        }
    }

val migration50To51 =
    object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // complaints
            database.execSQL("CREATE TABLE IF NOT EXISTS complaints (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "reservation_code TEXT NOT NULL, " +
                    "date INTEGER NOT NULL, " +
                    "status INTEGER NOT NULL, " +
                    "FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Step 50 to 51 drops the destination tables with IF EXISTS, so each drop passes when
            // its table is absent. All stored destination data is lost. The step also adds
            // complaints, tied to bookings with ON DELETE CASCADE.
            database.execSQL("DROP TABLE IF EXISTS destination")
            database.execSQL("DROP TABLE IF EXISTS destination_details")
            database.execSQL("DROP TABLE IF EXISTS destination_recommendations")

            // Both tables are recreated empty. The parent destination comes first, and the details
            // now carry excursionCarousel in place of excursions.
            database.execSQL("CREATE TABLE IF NOT EXISTS destination (" +
                    "bookingReference TEXT PRIMARY KEY NOT NULL, " +
                    "id TEXT NOT NULL, " +
                    "name TEXT NOT NULL," +
                    "coverImage TEXT NOT NULL," +
                    "tabs TEXT NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS destination_details (" +
                    "bookingReference TEXT NOT NULL, " +
                    "destinationId TEXT NOT NULL, " +
                    "category TEXT NOT NULL, " +
                    "categoryDetails TEXT, " +
                    "basicInfo TEXT NOT NULL," +
                    "website TEXT," +
                    "recommendations TEXT," +
                    "interests TEXT," +
                    "address TEXT," +
                    "location TEXT," +
                    "excursionCarousel TEXT," +
                    "type TEXT NOT NULL," +
                    "hash INTEGER NOT NULL," +
                    "PRIMARY KEY (bookingReference, type, hash), " +
                    "FOREIGN KEY(bookingReference) REFERENCES destination(bookingReference) " +
                    "ON DELETE CASCADE " +
                    ")"
            )

            //holiday_shortlist_items
            database.execSQL(
                "ALTER TABLE holiday_shortlist_items " +
                        "ADD holiday_review_value TEXT NOT NULL DEFAULT ''"
            )

        }
    }

val migration51To52 =
    object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // shortlist
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excursion_shortlist_items " +
                        "(shortlist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "excursion_id TEXT NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "image TEXT NOT NULL, " +
                        "location TEXT NOT NULL, " +
                        "transfer INTEGER NOT NULL DEFAULT 0, " +
                        "price TEXT NOT NULL, " +
                        "status INTEGER NOT NULL, " +
                        "hotel_id TEXT, " +
                        "hotel_name TEXT, " +
                        "from_date TEXT, " +
                        "to_date TEXT, " +
                        "timestamp INTEGER NOT NULL DEFAULT 0, " +
                        "booking_ref TEXT)")

            // Allows one excursion shortlist entry per excursion_id, while shortlist_item_id
            // remains the AUTOINCREMENT key.
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "`index_excursion_shortlist_items_excursion_id` ON excursion_shortlist_items " +
                        "(excursion_id)"
            )

            // excursion_configuration_current_selection
            database.execSQL("DROP TABLE IF EXISTS excursion_configuration_current_selection")
            // Only the configuration tables go in step 51 to 52. The passenger columns that
            // createExcursionConfigurationTables added to bookings stay.
            database.execSQL("DROP TABLE IF EXISTS excursion_configuration_date")
            database.execSQL("DROP TABLE IF EXISTS excursion_configuration_option")
            database.execSQL("DROP TABLE IF EXISTS excursion_configuration_interface_elements")
        }
    }


/**
 * Step 52 to 53 rebuilds bookings and adds the dashboard widgets, search tabs and season selector
 * tables. It also drops book_a_holiday and recreates flight_search_latest_form with required limit
 * columns.
 */
val migration52To53 =
    object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The bookings rebuild runs first, so trip_dash_board_widgets, created next,
            // references the final bookings table.
            migrateBookingsTable(database)

            // trip_dash_board_widgets
            database.execSQL("CREATE TABLE IF NOT EXISTS trip_dash_board_widgets (" +
                    "_id INTEGER PRIMARY KEY NOT NULL, " +
                    "response TEXT NOT NULL, " +
                    "reservation_code  TEXT NOT NULL, " +
                    "FOREIGN KEY(reservation_code) REFERENCES " +
                    "bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // search_tabs_table
            database.execSQL("CREATE TABLE IF NOT EXISTS search_tabs (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "selected_country_code TEXT NOT NULL," +
                    "search_tabs TEXT NOT NULL," +
                    "time_stamp INTEGER NOT NULL)")

            database.execSQL("CREATE INDEX IF NOT EXISTS index_search_tabs_selected_country_code " +
                    "ON search_tabs (selected_country_code)")

            // book_a_holiday
            database.execSQL("DROP TABLE IF EXISTS book_a_holiday")

            // season_selector_table
            database.execSQL("CREATE TABLE IF NOT EXISTS season_selector_table (" +
                    "config_name TEXT NOT NULL," +
                    "key TEXT NOT NULL, " +
                    "text TEXT NOT NULL, " +
                    "selected INTEGER, " +
                    "PRIMARY KEY(config_name))")

            // flight_search_latest_form
            database.execSQL("DROP TABLE IF EXISTS flight_search_latest_form")
            // The DROP just above makes this CREATE IF NOT EXISTS apply the new definition. Saved
            // forms are lost, and new rows must fill the nine default limit columns.
            createFlightSearchLatestFormTable(database)
        }
    }

/**
 * Step 53 to 54 adds shareUrl to excursion_details. It creates three hotel check-in tables chained
 * by foreign keys: check-ins per booking, guests per check-in, and saved fields per guest.
 */
val migration53To54 =
    object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // excursion
            database.execSQL(
                "ALTER TABLE excursion_details " +
                        "ADD shareUrl TEXT DEFAULT NULL"
            )
            // hotel_check_in
            database.execSQL("CREATE TABLE IF NOT EXISTS hotel_check_in (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "cmd_id TEXT NOT NULL, " +
                    "reservation_code TEXT NOT NULL, " +
                    "country_codes TEXT NOT NULL, " +
                    "FOREIGN KEY(reservation_code) REFERENCES " +
                    "bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // The unique pair of reservation_code and cmd_id allows one check-in per cmd_id per
            // booking. Deleting the booking cascades to its check-ins when foreign keys are
            // enforced.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "hotel_check_in_unique_index ON hotel_check_in (reservation_code, cmd_id)")

            // hotel_check_in_pax
            database.execSQL("CREATE TABLE IF NOT EXISTS hotel_check_in_pax (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "pax_id TEXT NOT NULL, " +
                    "check_in_id INTEGER NOT NULL, " +
                    "guest TEXT NOT NULL, " +
                    "FOREIGN KEY(check_in_id) REFERENCES " +
                    "hotel_check_in(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // A pax_id appears once per check-in, and removing the parent check-in cascades to its
            // guests.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "hotel_check_in_pax_index ON hotel_check_in_pax (pax_id, check_in_id)")

            // hotel_check_in_pax_saved_field
            database.execSQL("CREATE TABLE IF NOT EXISTS hotel_check_in_pax_saved_field (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "key TEXT NOT NULL, " +
                    "value TEXT NOT NULL, " +
                    "pax_id TEXT NOT NULL, " +
                    "FOREIGN KEY(pax_id) REFERENCES " +
                    "hotel_check_in_pax(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // Each key is stored once per pax_id, so rewriting a field means updating or replacing
            // the existing row.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "hotel_check_in_pax_saved_field_index ON hotel_check_in_pax_saved_field (key, pax_id)")
        }
    }


/**
 * Step 54 to 55 adds recently_viewed_shortlist_extras and a valid flag on saved check-in fields.
 * It also creates flight_details, keyed by bookingId and serviceIdHash, with bookingId compared
 * case-insensitively through COLLATE NOCASE, including for key uniqueness.
 */
val migration54To55 =
    object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE recent_viewed_holiday_detail ADD recently_viewed_shortlist_extras TEXT DEFAULT ''")
            // The default 1 marks every field saved before this version as valid.
            database.execSQL("ALTER TABLE hotel_check_in_pax_saved_field ADD valid INTEGER NOT NULL DEFAULT 1")
            // flight_details table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS flight_details (" +
                    "bookingId TEXT NOT NULL COLLATE NOCASE, " +
                    "serviceId TEXT NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "headerDisclaimer TEXT, " +
                    "flightLegs TEXT NOT NULL, " +
                    "checkInStatus TEXT, " +
                    "checkInState TEXT, " +
                    "passengersSection TEXT, " +
                    "ctas TEXT, " +
                    "disclaimers TEXT, " +
                    "serviceIdHash INTEGER NOT NULL, " +
                    "PRIMARY KEY (bookingId, serviceIdHash)" +
                    ")"
            )
        }
    }

// Rebuilds the bookings table through a temporary copy.
private fun migrateBookingsTable(database: SupportSQLiteDatabase) {
    // The order is fixed: the copy needs the temp table, the DROP must follow the copy, and the
    // rename brings back the bookings name that other tables' foreign keys point at. Dropping
    // bookings also drops its indexes. Any column left out of the copy list, such as
    // booking_status from step 44 to 45, is not carried over.
    createBookingsTempTable(database)
    // An existing row with NULL in a column that bookings_temp marks NOT NULL, such as
    // garda_booking_ref or start_date, makes this INSERT fail and the upgrade abort.
    copyBookingsToTempTable(database)
    database.execSQL("DROP TABLE bookings")
    database.execSQL("ALTER TABLE bookings_temp RENAME TO bookings")
}

// Rebuilds flight_holiday_recent_searches without the searchType column.
private fun migrateFlightHolidayRecentSearches(database: SupportSQLiteDatabase) {
    // The backup table repeats the old definition without searchType. Copying the named columns
    // into it and renaming it is how the column is removed.
    database.execSQL("CREATE TABLE IF NOT EXISTS flight_holiday_recent_searches_backup (_id INTEGER NOT NULL,searchId TEXT NOT NULL, timestamp TEXT NOT NULL, departureAirportCode TEXT NOT NULL, departureAirportName TEXT NOT NULL, returnDate TEXT, departureDate TEXT NOT NULL, destinationAirportCode TEXT NOT NULL, destinationAirportName TEXT NOT NULL,flexible INTEGER,numberOfAdults INTEGER NOT NULL,numberOfChildren INTEGER, childrenAges TEXT , PRIMARY KEY(_id))")
    database.execSQL("INSERT INTO  flight_holiday_recent_searches_backup (_id, searchId, timestamp, departureAirportCode, departureAirportName, returnDate, departureDate, destinationAirportCode, destinationAirportName, flexible, numberOfAdults, numberOfChildren, childrenAges ) SELECT _id, searchId, timestamp, departureAirportCode, departureAirportName, returnDate, departureDate, destinationAirportCode, destinationAirportName, flexible, numberOfAdults, numberOfChildren, childrenAges  FROM  flight_holiday_recent_searches")
    database.execSQL("DROP TABLE flight_holiday_recent_searches")
    database.execSQL("ALTER TABLE flight_holiday_recent_searches_backup RENAME TO flight_holiday_recent_searches")
    // Dropping the old table also dropped its unique searchId index, so the index is created again
    // on the renamed table.
    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_holiday_recent_searches_searchId ON flight_holiday_recent_searches (searchId)")
}

/**
 * Creates the excursion configuration tables and also adds four passenger columns to bookings. The
 * column ADDs fail if those columns already exist, so this helper can run only once per database,
 * even though its CREATE TABLE statements use IF NOT EXISTS.
 */
private fun createExcursionConfigurationTables(database: SupportSQLiteDatabase) {
    // current_selection references excursion_configuration_date before that table exists, and
    // SQLite checks the reference only on writes. ON DELETE SET NULL clears selected_iso_date when
    // the referenced date row is deleted.
    database.execSQL("CREATE TABLE IF NOT EXISTS excursion_configuration_current_selection (excursion_id TEXT NOT NULL, selected_iso_date TEXT, pax_selection TEXT NOT NULL, language_code TEXT NOT NULL, total_price REAL NOT NULL, date TEXT, configuration_option_code TEXT, PRIMARY KEY(excursion_id), FOREIGN KEY(selected_iso_date) REFERENCES excursion_configuration_date(iso_date) ON UPDATE NO ACTION ON DELETE SET NULL )")
    database.execSQL("CREATE  INDEX index_excursion_configuration_current_selection_selected_iso_date ON excursion_configuration_current_selection (selected_iso_date)")
    database.execSQL("CREATE TABLE IF NOT EXISTS excursion_configuration_date (iso_date TEXT NOT NULL, date TEXT NOT NULL, excursion_id TEXT NOT NULL, interface_elements TEXT NOT NULL, PRIMARY KEY(iso_date))")
    // Options are keyed by date plus configuration_option_code, so the same code can appear once
    // for each date.
    database.execSQL("CREATE TABLE IF NOT EXISTS excursion_configuration_option (excursion_id TEXT NOT NULL, configuration_option TEXT NOT NULL, date TEXT NOT NULL, configuration_option_code TEXT NOT NULL, PRIMARY KEY(date, configuration_option_code), FOREIGN KEY(date) REFERENCES excursion_configuration_date(iso_date) ON UPDATE NO ACTION ON DELETE SET NULL )")
    database.execSQL("CREATE  INDEX index_excursion_configuration_option_date ON excursion_configuration_option (date)")
    database.execSQL("CREATE TABLE IF NOT EXISTS excursion_configuration_interface_elements (excursion_id TEXT NOT NULL, interface_elements TEXT NOT NULL, party_composition_rules TEXT NOT NULL, PRIMARY KEY(excursion_id))")
    // These columns outlast the helper's tables: step 52 to 53 copies total_passengers and the
    // three counts into the rebuilt bookings.
    database.execSQL("ALTER TABLE bookings ADD total_passengers TEXT DEFAULT NULL")
    database.execSQL("ALTER TABLE bookings ADD adult_count INTEGER DEFAULT NULL")
    database.execSQL("ALTER TABLE bookings ADD child_count INTEGER DEFAULT NULL")
    database.execSQL("ALTER TABLE bookings ADD infant_count INTEGER DEFAULT NULL")
}

// Creates flight_search_latest_form with nullable default configuration columns.
private fun createFlightSearchResponseTables(database: SupportSQLiteDatabase) {
    // The column list matches the form table from step 26 to 27, apart from the new AUTOINCREMENT
    // _id and the hash_id column.
    database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_latest_form(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_one_Way INTEGER NOT NULL, start_date_range INTEGER, end_date_range INTEGER, date_from INTEGER, date_to INTEGER, departure_dates TEXT, return_dates TEXT, passenger_list TEXT, hash_id INTEGER NOT NULL, flight_fromairportPriority INTEGER, flight_fromairportId TEXT, flight_fromairportName TEXT, flight_fromairportSynonym TEXT, flight_fromisAvailable INTEGER, flight_fromcountryCode TEXT, flight_fromcountryName TEXT, flight_toairportPriority INTEGER, flight_toairportId TEXT, flight_toairportName TEXT, flight_toairportSynonym TEXT, flight_toisAvailable INTEGER, flight_tocountryCode TEXT, flight_tocountryName TEXT, airport_containerflightFromGroup TEXT, airport_containerflightToGroup TEXT, airport_containerdepartureDates TEXT, airport_containerreturnDates TEXT, airport_containerstartDateRange INTEGER, airport_containerendDateRange INTEGER, default_configurationsmaxParty INTEGER, default_configurationsmaxAdults INTEGER, default_configurationsmaxNonAdults INTEGER, default_configurationsinfantMaxAge INTEGER, default_configurationschildrenMaxAge INTEGER, default_configurationsmaxInfantPerAdult INTEGER, default_configurationsmaxChildrenPerAdult INTEGER, default_configurationsminAdultsPerBooking INTEGER, default_configurationsminAdultsPerInfant INTEGER, default_configurationsbaseDeepLinkUrl TEXT, default_configurationsadults INTEGER, default_configurationsnonAdults INTEGER)")
    // The unique index gives one saved form per hash_id.
    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form` ON flight_search_latest_form (hash_id)")
}

// Creates flight_search_latest_form with required default configuration limits.
private fun createFlightSearchLatestFormTable(database: SupportSQLiteDatabase) {
    // Used in step 52 to 53. Only the nine limit columns, from maxParty to minAdultsPerInfant, are
    // NOT NULL; baseDeepLinkUrl, adults and nonAdults stay nullable.
    database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_latest_form(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_one_Way INTEGER NOT NULL, start_date_range INTEGER, end_date_range INTEGER, date_from INTEGER, date_to INTEGER, departure_dates TEXT, return_dates TEXT, passenger_list TEXT, hash_id INTEGER NOT NULL, flight_fromairportPriority INTEGER, flight_fromairportId TEXT, flight_fromairportName TEXT, flight_fromairportSynonym TEXT, flight_fromisAvailable INTEGER, flight_fromcountryCode TEXT, flight_fromcountryName TEXT, flight_toairportPriority INTEGER, flight_toairportId TEXT, flight_toairportName TEXT, flight_toairportSynonym TEXT, flight_toisAvailable INTEGER, flight_tocountryCode TEXT, flight_tocountryName TEXT, airport_containerflightFromGroup TEXT, airport_containerflightToGroup TEXT, airport_containerdepartureDates TEXT, airport_containerreturnDates TEXT, airport_containerstartDateRange INTEGER, airport_containerendDateRange INTEGER, default_configurationsmaxParty INTEGER NOT NULL, default_configurationsmaxAdults INTEGER NOT NULL, default_configurationsmaxNonAdults INTEGER NOT NULL, default_configurationsinfantMaxAge INTEGER NOT NULL, default_configurationschildrenMaxAge INTEGER NOT NULL, default_configurationsmaxInfantPerAdult INTEGER NOT NULL, default_configurationsmaxChildrenPerAdult INTEGER NOT NULL, default_configurationsminAdultsPerBooking INTEGER NOT NULL, default_configurationsminAdultsPerInfant INTEGER NOT NULL, default_configurationsbaseDeepLinkUrl TEXT, default_configurationsadults INTEGER, default_configurationsnonAdults INTEGER)")
    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form` ON flight_search_latest_form (hash_id)")
}

/**
 * Runs in step 33 to 34 after step 32 to 33 ran the same statements inline. Every statement uses
 * IF NOT EXISTS, so running them again changes nothing when the tables and indexes exist.
 */
private fun createFacilitiesAndLocationTables(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS facilities (_id INTEGER NOT NULL, package_id TEXT NOT NULL, facilities TEXT NOT NULL, PRIMARY KEY(_id))")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_facilities` ON facilities (_id)")
    database.execSQL("CREATE TABLE IF NOT EXISTS location_and_map (_id INTEGER NOT NULL, package_id TEXT NOT NULL, location_and_map TEXT, latitude DOUBLE, longitude DOUBLE, marker_title TEXT NOT NULL, PRIMARY KEY(_id))")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_location_and_map` ON location_and_map (_id)")
}

/**
 * Creates the four meltemex configuration tables for step 36 to 37.
 */
private fun createMeltemexConfigurationTables(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS meltemex_configuration_interface_elements (key TEXT PRIMARY KEY NOT NULL, title TEXT NOT NULL, description TEXT, cta TEXT, sections TEXT)")
    database.execSQL("CREATE TABLE IF NOT EXISTS meltemex_configuration_experience (meltemex_id TEXT PRIMARY KEY NOT NULL, experience TEXT NOT NULL, image_url TEXT NOT NULL, available_dates TEXT NOT NULL, currency TEXT NOT NULL)")
    database.execSQL("CREATE TABLE IF NOT EXISTS meltemex_configuration_group (code TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, slots TEXT NOT NULL, languages TEXT, prices TEXT NOT NULL)")
    // selected_group_code references the group table by code with ON DELETE SET NULL, so removing
    // a group clears that code in the selections that used it.
    database.execSQL("CREATE TABLE IF NOT EXISTS meltemex_configuration_current_selection (meltemex_id TEXT PRIMARY KEY NOT NULL, selected_group_code TEXT, selected_slot_code TEXT, selected_iso_date TEXT, selected_language_code TEXT, tickets_per_products_selection TEXT, FOREIGN KEY (selected_group_code) REFERENCES meltemex_configuration_group (code) ON UPDATE NO ACTION ON DELETE SET NULL )")
}

/**
 * Copies every bookings row into bookings_temp. INSERT ... SELECT pairs columns by position, so
 * both lists must keep the same order and length.
 */
private fun copyBookingsToTempTable(database: SupportSQLiteDatabase) {
    database.execSQL("INSERT INTO bookings_temp (reservation_code, garda_booking_ref, booking_type, start_date, end_date, destinations, passengers, total_passengers, adult_count, child_count, infant_count, preferences, booking_product, contact_us, important_information, my_documents, weather_stations, message, message_online_list, cyrovia, meet_my_rep, image_type, excursions, can_request_train_to_flight_vouchers, guide_online, include_in_highlights, package_type, booking_status_string, error, braze_attributes ) SELECT reservation_code, garda_booking_ref, booking_type, start_date, end_date, destinations, passengers, total_passengers, adult_count, child_count, infant_count, preferences, booking_product, contact_us, important_information, my_documents, weather_stations, message, message_online_list, cyrovia, meet_my_rep, image_type, excursions, can_request_train_to_flight_vouchers, guide_online, include_in_highlights, package_type, booking_status_string, error, braze_attributes FROM  bookings")
}

/**
 * bookings_temp sets the schema bookings has after the rebuild: reservation_code is the primary
 * key, and garda_booking_ref, start_date, end_date, passengers,
 * can_request_train_to_flight_vouchers and include_in_highlights are NOT NULL.
 */
private fun createBookingsTempTable(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS bookings_temp (reservation_code TEXT PRIMARY KEY NOT NULL, garda_booking_ref TEXT NOT NULL, booking_type TEXT, start_date TEXT NOT NULL, end_date TEXT NOT NULL, destinations TEXT, passengers TEXT NOT NULL, total_passengers TEXT, adult_count INTEGER, child_count INTEGER, infant_count INTEGER, preferences TEXT, booking_product TEXT, contact_us TEXT, important_information TEXT, my_documents TEXT, weather_stations TEXT, message TEXT, message_online_list TEXT, cyrovia TEXT, meet_my_rep TEXT, image_type TEXT, excursions TEXT, can_request_train_to_flight_vouchers INTEGER NOT NULL, guide_online TEXT, include_in_highlights INTEGER NOT NULL, package_type TEXT, booking_status_string TEXT, error TEXT, braze_attributes TEXT)")
}

// Copies saved holiday search forms into holiday_recent_searches and removes them.
private fun moveHolidaySearchLatestFormToRecentSearches(database: SupportSQLiteDatabase) {
    try {
        // Rows with hash_id -1 are skipped here and by the DELETE below, so they stay in
        // holiday_search_latest_form untouched.
        val cursor: Cursor? = database.query("SELECT * FROM holiday_search_latest_form WHERE hash_id != -1")
        try {
            // moveToFirst returns false on an empty result, which skips both the copy loop and the
            // DELETE.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so a conflict such as
                    // a repeated searchId throws instead of replacing. RecentSearchMigrationUtils
                    // builds the values from the cursor's current row.
                    database.insert("holiday_recent_searches", 0, RecentSearchMigrationUtils.toHolidaySearchValues(cursor))
                    cursor.moveToNext()
                }
                // The DELETE runs only after every row is inserted. If an insert throws, the catch
                // below skips the DELETE and the forms stay, while rows already inserted remain in
                // holiday_recent_searches.
                database.execSQL("DELETE FROM holiday_search_latest_form WHERE hash_id != -1")
            }
        } finally {
            // finally closes the cursor whether the loop completes or throws.
            cursor?.close()
        }
    } catch (e: SQLException) {
        // Only android.database.SQLException and its subclasses are caught. The error is logged
        // instead of rethrown, so the upgrade continues, while other exception types still end the
        // migration.
        DependencyLocator.logger.logError("MIGRATION_11_4_TO_11.5", e.message.toString())
    }
}

// Copies saved flight search forms into flight_holiday_recent_searches and removes them.
private fun moveFlightSearchLatestFormToRecentSearches(database: SupportSQLiteDatabase) {
    try {
        // Same pattern as the holiday move, reading flight_search_latest_form, whose hash_id
        // column was added in step 34 to 35.
        val cursor: Cursor? = database.query("SELECT * FROM flight_search_latest_form WHERE hash_id != -1")
        try {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    // Rows go into the combined table created just before in step 40 to 41. A
                    // clash on its unique searchId index throws and stops the loop.
                    database.insert("flight_holiday_recent_searches", 0, RecentSearchMigrationUtils.toFlightSearchValues(cursor))
                    cursor.moveToNext()
                }
                // Removes only the forms that were copied, and only after the whole loop has
                // succeeded.
                database.execSQL("DELETE FROM flight_search_latest_form WHERE hash_id != -1")
            }
        } finally {
            cursor?.close()
        }
    } catch (e: SQLException) {
        // A caught error is logged, so step 40 to 41 still completes even if no flight form was
        // moved.
        DependencyLocator.logger.logError("MIGRATION_11_3_TO_11_3_1", e.message.toString())
    }
}
