package unnamed;

import android.util.Log;

/**
 * Writes the ids of a design the page screen loaded from the database to the debug log (its
 * reEdit id, server id, journal type and page counts), as the screens trace a design they load.
 */
public final class DesignInspector {

    private DesignInspector() {
    }

    public static void inspect(MultiPageJsonList design) {
        if (design == null) {
            Log.d("DesignInspector", "design: null");
            return;
        }
        int pages = design.getPageDataArrayList() != null ? design.getPageDataArrayList().size() : 0;
        int templates = design.getJsonListObjArrayList() != null ? design.getJsonListObjArrayList().size() : 0;
        Log.d("DesignInspector", "design reEdit=" + design.getReEdit_Id() + " id=" + design.getDesignId()
                + " type=" + design.getJournalType() + " pages=" + pages + " templates=" + templates);
    }
}
