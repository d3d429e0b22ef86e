/*
 * Holds one search page as parsed by Gson. Every field is a nullable object type, so any key
 * missing from the response leaves its field null. The same type is nested under data, so one
 * class describes both the wrapper and the inner page.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

/**
 * Search page model. Each field's response key is given in its SerializedName annotation.
 */
public class SearchResponse extends BaseResponse implements Serializable {

    /**
     * Expose matters only when the Gson instance excludes fields without it; in that case, each
     * field here needs the annotation to be read or written.
     */
    @Expose
    @SerializedName("improved_search_category")
    private String improvedSearchCategory;
    /**
     * This is a boxed Boolean, null when the key is absent, so unboxing it directly would throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("is_next_page")
    private Boolean isNextPage;
    @Expose
    @SerializedName("total_record")
    private Integer totalRecord;
    /**
     * Stays null until it is set or parsed, so getSampleCards returns null rather than an empty
     * list when the result key is missing.
     */
    @Expose
    @SerializedName("result")
    private java.util.ArrayList<PageTemplate> sampleCards = null;

    public String getImprovedSearchCategory() {
        return improvedSearchCategory;
    }

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public java.util.ArrayList<PageTemplate> getSampleCards() {
        return sampleCards;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setImprovedSearchCategory(String improvedSearchCategory) {
        this.improvedSearchCategory = improvedSearchCategory;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public void setSampleCards(java.util.ArrayList<PageTemplate> sampleCards) {
        this.sampleCards = sampleCards;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    /**
     * The search page under the response's "data" key; callers read the code from BaseResponse
     * and the result page from here.
     */
    @Expose
    @SerializedName("data")
    private SearchResponse data;

    public SearchResponse getData() {
        return data;
    }
}
