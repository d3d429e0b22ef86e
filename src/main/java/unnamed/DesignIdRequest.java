package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one design by id (DesignRequests: design lock, details) and, when joining
 * a shared design, its name; keys as in RenameDesignRequest.
 */
public final class DesignIdRequest {
    @SerializedName("design_id")
    public final String designId;
    @SerializedName("design_name")
    public final String designName;

    public DesignIdRequest(String designId) {
        this(designId, null);
    }

    public DesignIdRequest(String designId, String designName) {
        this.designId = designId;
        this.designName = designName;
    }
}
