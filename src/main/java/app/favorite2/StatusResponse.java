/*
 * Gson model for an API reply that carries only a boolean status field, which NavAdapter checks
 * after logout.
 */
package app.favorite2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
