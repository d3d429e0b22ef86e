/*
 * Keeps one process-wide SQLite helper for a database named after the app's package with a ".db"
 * suffix, at schema version 16. initialize must run before getInstance, which returns null until
 * then. onCreate builds all seven tables for a fresh install. onUpgrade replays every migration
 * step from the stored version onward by switch fall-through, or drops and rebuilds every table
 * when that version has no step. SQLiteOpenHelper defers opening, so neither callback runs until
 * the first getReadableDatabase or getWritableDatabase call on the instance.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Null until initialize succeeds; only initialize assigns it.
     */
    public static AppDatabaseHelper instance;
    public static AppDatabaseHelper getInstance() {
        return instance;
    }
    public static void initialize(Context context) {
        // Only the first call builds a helper; later calls, even with another context, keep the
        // existing instance.
        if (instance == null) {
            StringBuilder sb = new StringBuilder();
            // The version passed here, 16, is what the stored version is compared against. Raising
            // it needs a matching step in onUpgrade and a matching schema in onCreate.
            AppDatabaseHelper helper = new AppDatabaseHelper(
                    context, BundleFactory.concat(context.getApplicationInfo().packageName, ".db", sb),
                    null, 16
            );

            context.getDatabasePath(context.getApplicationInfo().packageName + ".db");

            instance = helper;
        }
    }
    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory,
                             int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Runs when no database file exists yet, and also from the rebuild branch of onUpgrade, so its
     * tables must equal what onUpgrade produces at version 16.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        int mode = CommonUtils.defaultMode;
        database.execSQL("CREATE TABLE user_master(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",company_logo TEXT" +
                ",company_name TEXT" +
                ",company_slogan TEXT" +
                ",name TEXT" +
                ",email_id TEXT" +
                ",designation TEXT" +
                ",phone_no1 TEXT" +
                ",phone_no2 TEXT" +
                ",fax_no TEXT" +
                ",website1 TEXT" +
                ",website2 TEXT" +
                ",address TEXT" +
                ",qr_list TEXT" +
                ",create_time DATETIME" +
                ",update_time DATETIME" +
                ")");
        // json_id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so callers supply it and a
        // second insert with the same json_id conflicts.
        database.execSQL("CREATE TABLE Tbl_sample_master(catalog_id INTEGER,catalog_name TEXT,sample_image TEXT,json_data TEXT,json_id INTEGER PRIMARY KEY,is_cache INTEGER,is_featured INTEGER,is_free INTEGER,is_offline INTEGER,created_time DATETIME,updated_time DATETIME)");
        database.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)");
        // last_sync_time defaults to 0 when an insert omits it.
        database.execSQL("CREATE TABLE sync_history(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sync_catalog_id INTEGER,sync_catalog_name VARCHAR,is_offline INTEGER,offline_json TEXT,last_sync_time DATETIME DEFAULT 0,created_at DATETIME,updated_time DATETIME)");
        database.execSQL("CREATE TABLE tbl_re_edit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,json_data VARCHAR,created_time DATETIME,updated_time DATETIME,unique_id VARCHAR,journal_type INTEGER,design_name VARCHAR,design_id VARCHAR,folder_link_id VARCHAR,total_pages INTEGER,sample_image VARCHAR,cover_webp_img VARCHAR,cover_img_color VARCHAR,is_template_name_active INTEGER)");
        int calendarValue = CalendarUtils.calendarValue;
        // adv_id comes from the caller, not from AUTOINCREMENT.
        database.execSQL("CREATE TABLE tbl_advertise_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,play_url TEXT,banner_image TEXT,logo_image TEXT,is_banner_cache INTEGER,is_logo_cache INTEGER,created_time DATETIME,updated_time DATETIME)");
        // unique_id is NOT NULL, so a reminder insert without it fails.
        database.execSQL("CREATE TABLE tbl_reminder(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,unique_id TEXT NOT NULL,reminder_date DATETIME,reminder_json_data VARCHAR,created_time DATETIME,updated_time DATETIME)");
    }

    /**
     * Example: a stored version of 12 runs the steps for 12, 13, 14 and 15, then skips the
     * rebuild. A stored version of 8 matches no case and lands in the rebuild.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Each step falls through to the next so older schemas are migrated step by step
        switch (oldVersion) {
            // Versions 9 and 10 share the same first step, which adds the three sync_history
            // columns that later schemas have.
            case 9:
            case 10:
                database.execSQL("ALTER TABLE sync_history ADD COLUMN is_offline INTEGER");
                database.execSQL("ALTER TABLE sync_history ADD COLUMN offline_json TEXT");
                database.execSQL("ALTER TABLE sync_history ADD COLUMN updated_time DATETIME");
            case 11:
                int calendarValue = CalendarUtils.calendarValue;
                database.execSQL("CREATE TABLE tbl_advertise_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,play_url TEXT,banner_image TEXT,logo_image TEXT,is_banner_cache INTEGER,is_logo_cache INTEGER,created_time DATETIME,updated_time DATETIME)");
            case 12:
                // Recreating tbl_purchase_items discards every purchase row saved under the older
                // layout.
                database.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
                database.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)");
            case 13:
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN unique_id VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN journal_type INTEGER");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN design_name VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN design_id VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN folder_link_id VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN total_pages INTEGER");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN sample_image VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN cover_webp_img VARCHAR");
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN cover_img_color VARCHAR");
            case 14:
                database.execSQL("CREATE TABLE tbl_reminder(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,unique_id TEXT NOT NULL,reminder_date DATETIME,reminder_json_data VARCHAR,created_time DATETIME,updated_time DATETIME)");
            case 15:
                database.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN is_template_name_active INTEGER");
                // Marking the migration as complete keeps the fall-through into default from
                // wiping the freshly migrated tables.
                oldVersion = 16;
            default:
                // Reached without the assignment above only for versions with no case, such as
                // anything below 9. All data in the seven tables is then lost, and onCreate
                // rebuilds the current schema.
                if (oldVersion != 16) {
                    database.execSQL("DROP TABLE IF EXISTS user_master");
                    database.execSQL("DROP TABLE IF EXISTS Tbl_sample_master");
                    database.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
                    database.execSQL("DROP TABLE IF EXISTS sync_history");
                    database.execSQL("DROP TABLE IF EXISTS tbl_re_edit");
                    database.execSQL("DROP TABLE IF EXISTS tbl_advertise_master");
                    database.execSQL("DROP TABLE IF EXISTS tbl_reminder");
                    onCreate(database);
                }
        }
    }
}
