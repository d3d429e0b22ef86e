package unnamed;

/**
 * The app database under the name the purchase-catalog query (Pdf417Writer) and BitmapPool use:
 * hands out the one AppDatabaseHelper the application initialises, so both read the same database.
 */
public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    /** The application's database helper; null until AppDatabaseHelper.initialize has run. */
    public static AppDatabaseHelper getInstance() {
        return AppDatabaseHelper.getInstance();
    }
}
