package app.data.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

/**
 * POJO class of the Advertisement information
 */
public class AdInfo implements Serializable {

    @Exposed
    @JsonName("id")
    private String id;
    @Exposed
    @JsonName("advertisement_name")
    private String advertisementName;
    @Exposed
    @JsonName("vimeo_url")
    private String vimeoUrl;
    /**
     * A primitive, so it reads 0 when never set.
     */
    @Exposed
    @JsonName("skip_time")
    private int skipTime;
    @Exposed
    @JsonName("redirection_url")
    private String redirectionUrl;

    public String getAdvertisementName() {
        return advertisementName;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public String getVimeoUrl() {
        return vimeoUrl;
    }
}
