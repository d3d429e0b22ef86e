/*
 * Gson-mapped, serializable holder for a map from a string key to a list of quote strings, read
 * from the JSON field quotes_map.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class QuotesConfig implements Serializable, Cloneable {
    @Expose
    @SerializedName("quotes_map")
    private HashMap<String, ArrayList<String>> quotesMap;

    @Override
    public QuotesConfig clone() throws CloneNotSupportedException {
        QuotesConfig copy = (QuotesConfig) super.clone();
        // A null quotesMap stays null in the copy.
        copy.quotesMap = this.quotesMap == null ? null : new HashMap<>(this.quotesMap);
        return copy;
    }

    public HashMap<String, ArrayList<String>> getQuotesMap() {
        return this.quotesMap;
    }

    public void setQuotesMap(HashMap<String, ArrayList<String>> quotesMap) {
        this.quotesMap = quotesMap;
    }
}
