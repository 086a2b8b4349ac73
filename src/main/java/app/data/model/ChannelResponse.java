/*
 * Wraps a channel-list reply decoded by Gson: a status flag, a numeric code and the list of
 * ChannelItem results.
 */
package app.data.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class of the Channel object of webservice response
 */
public class ChannelResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("result")
    private List<ChannelItem> result = null;

    public List<ChannelItem> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Treats a missing or null status as failure, returning true only when status is Boolean.TRUE.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(status);
    }
}
