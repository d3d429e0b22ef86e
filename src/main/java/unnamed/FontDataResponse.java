/*
 * Gson-mapped page of font catalog results: the result list, a total record count and a next-page
 * flag, with accessors and a toString for logging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontDataResponse implements Serializable {

    @Expose
    @SerializedName("result")
    private ArrayList<FontCatalog> result = null;
    @SerializedName("total_record")
    private int totalRecord;
    @SerializedName("is_next_page")
    private Boolean isNextPage;

    public ArrayList<FontCatalog> getFontFamily() {
        return result;
    }

    public void setFontFamily(ArrayList<FontCatalog> map) {
        this.result = map;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    /**
     * Returns the boxed Boolean, which stays null when the JSON lacks is_next_page, so callers
     * that unbox must check for null first.
     */
    public Boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(Boolean nextPage) {
        isNextPage = nextPage;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        return "ObFontData{" +
                "isNextPage=" + isNextPage +
                ", totalRecord=" + totalRecord +
                ", result=" + result +
                '}';
    }
}
