/*
 * Models the JSON reply of a sync request for Gson: SyncResponse adds one "data" object to
 * BaseResponse, SyncData carries the checkpoint, the list of SyncRecord rows and the record total,
 * and each SyncRecord holds one row's json_data string, operation, reminder_id, updated_at text
 * and version. Gson fills fields by their SerializedName keys, and Expose marks them for Gson
 * instances built to include only exposed fields. All three classes implement Serializable, so a
 * parsed reply can also pass through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SyncResponse extends BaseResponse implements Serializable {

    /**
     * Stays null when the JSON has no "data" key or holds JSON null there, because Gson leaves
     * absent fields at their Java defaults.
     */
    @Expose
    @SerializedName("data")
    private SyncData data;

    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }

    public static class SyncData implements Serializable {
        /**
         * A missing checkPoint or total_records key leaves that int at 0, and a missing result key
         * leaves the list null rather than empty.
         */
        @Expose
        @SerializedName("checkPoint")
         public long checkPoint;
        @Expose
        @SerializedName("result")
         public ArrayList<SyncRecord> result;

        @Expose
        @SerializedName("total_records")
         public int totalRecords;

        public long getCheckPoint() {
            return checkPoint;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * SyncData.
         */
        public ArrayList<SyncRecord> getResult() {
            return result;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setCheckPoint(long checkPoint) {
            this.checkPoint = checkPoint;
        }

        public void setResult(ArrayList<SyncRecord> result) {
            this.result = result;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * The font deleted-list sync's reply (ObFontConfigManager.fetchDeletedFonts reads this
         * class too): the server's new sync time, stored as "ob_deleted_font_sync_time" and sent
         * back as the request's last_sync_time next time.
         */
        @Expose
        @SerializedName("last_sync_time")
        public String lastSyncTime;

        /**
         * The font sync's catalogs whose listed fonts were deleted on the server. No JSON key for
         * them is known in the tree, so none is mapped: the field is only declared, null until
         * set.
         */
        public transient ArrayList<FontCatalog> deletedCatalogs;

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        /**
         * deletedCatalogs is transient, so Java serialization skips it as well: a SyncData read
         * back from a stream has it null even if it was set before writing.
         */
        public ArrayList<FontCatalog> getDeletedCatalogs() {
            return deletedCatalogs;
        }

        /**
         * One row of the result list; updated_at is kept as the server's text without parsing, and
         * version defaults to 0 when its key is absent.
         */
        public static class SyncRecord implements Serializable {
            @Expose
            @SerializedName("json_data")
             public String jsonData;

            @Expose
            @SerializedName("operation")
             public String operation;

            @Expose
            @SerializedName("reminder_id")
             public String reminderId;

            @Expose
            @SerializedName("updated_at")
             public String updatedAtUTCFromServer;

            @Expose
            @SerializedName("version")
             public int version;

            public String getJsonData() {
                return jsonData;
            }

            public String getOperation() {
                return operation;
            }

            public String getReminderId() {
                return reminderId;
            }

            public String getUpdatedAtUTCFromServer() {
                return updatedAtUTCFromServer;
            }

            public int getVersion() {
                return version;
            }

            public void setJsonData(String jsonData) {
                this.jsonData = jsonData;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public void setReminderId(String reminderId) {
                this.reminderId = reminderId;
            }

            public void setUpdatedAtUTCFromServer(String updatedAtUTCFromServer) {
                this.updatedAtUTCFromServer = updatedAtUTCFromServer;
            }

            public void setVersion(int i) {
                this.version = i;
            }
        }
    }
}
