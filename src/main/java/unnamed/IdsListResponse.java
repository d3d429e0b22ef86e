/*
 * Gson model for a response whose "data" object carries an "ids_list" integer array, reached
 * through getData and then getIdsList.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdsListResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private IdsData data;

    public IdsData getData() {
        return data;
    }

    public void setData(IdsData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance carries a reference to its enclosing response.
     */
    public class IdsData implements Serializable{

        @SerializedName("ids_list")
        @Expose
        private ArrayList<Integer> idsList;

        /**
         * Null when the payload had no ids_list, so callers must check before iterating.
         */
        public ArrayList<Integer> getIdsList() {
            return idsList;
        }

        public void setIdsList(ArrayList<Integer> idsList) {
            this.idsList = idsList;
        }
    }
}
