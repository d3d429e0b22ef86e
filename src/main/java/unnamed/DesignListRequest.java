/*
 * Serializable request body holding page, item count and cache id, mapped by Gson to the keys
 * item_count, cache_id and page. The fields are boxed, so any left unset stay null, and Gson omits
 * null fields unless configured to serialize nulls.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignListRequest implements Serializable{

    public Integer getItemCount() {
        return itemCount;
    }

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    public String getCacheId() {
        return cacheId;
    }

    @SerializedName("cache_id")
    @Expose
    private String cacheId;

    public Integer getPage() {
        return page;
    }

    @SerializedName("page")
    @Expose
    private Integer page;

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
