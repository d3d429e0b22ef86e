/*
 * Serializable holder for one folder identifier, which Gson reads and writes under the JSON key
 * folder_link_id through the exposed field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FolderLink implements Serializable {

    @SerializedName("folder_link_id")
    @Expose
    private String folderDesignId;

    public String getFolderDesignId() {
        return folderDesignId;
    }

    public void setFolderDesignId(String folderDesignId) {
        this.folderDesignId = folderDesignId;
    }


}
