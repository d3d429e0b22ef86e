/*
 * A Gson model for a response that adds a "data" object to the fields of UserResponse. The nested
 * DesignData holds a design's name and its creation and update timestamps, all as raw strings.
 * Both classes are Serializable, so the whole object can be passed through Java serialization,
 * such as in Android bundles.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsonResponse extends UserResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private DesignData data;

    public DesignData getData() {
        return data;
    }

    public void setData(DesignData data) {
        this.data = data;
    }

    /**
     * Must be Serializable too, or serializing the outer response would fail on this field.
     */
    public static class DesignData implements Serializable {

        @SerializedName("design_name")
        @Expose
        public String designName;

        /**
         * Timestamps are kept as the strings the server sent; no date parsing happens here.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;

        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

        // Getters and setters
        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public String toString() {
            // Lists all three fields with quotes, so a null value prints as 'null'.
            return "RenameDesignResponse{" +
                    "designName='" + designName + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    '}';
        }
    }
}
