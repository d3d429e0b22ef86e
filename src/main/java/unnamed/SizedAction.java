package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A database migration from schema version width to version height (Room's Migration); draw
 * runs it on the open database.
 */
public abstract class SizedAction {

    public final int height;
    public final int width;

    public abstract void draw(SupportSQLiteDatabase canvas);

    /**
     * Parameters are in width, height order, while the fields are declared height first.
     */
    public SizedAction(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
