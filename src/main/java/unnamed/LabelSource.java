package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Supplies a text label (the SQL) and binds its arguments to a SupportSQLiteProgram.
 */
public interface LabelSource {
    String getLabel();

    void setCallback(SupportSQLiteProgram callback);
}
