package app.data.model;

import java.io.Serializable;
import java.util.List;

import json.Exposed;
import json.JsonName;

/**
 * POJO class of the Channel object of webservice response
 */
public class ChannelResponse implements Serializable {

    /**
     * Boxed types, so status and code can be null.
     */
    @Exposed
    @JsonName("status")
    private Boolean status;
    @Exposed
    @JsonName("code")
    private Integer code;
    /**
     * Null until set, so check before iterating.
     */
    @Exposed
    @JsonName("result")
    private List<ChannelItem> result = null;

    public List<ChannelItem> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }
}
