/*
 * Holds one advertisement decoded by Gson from JSON, with each field bound to its JSON key by
 * @SerializedName. Callers read it only through getters, and it is Serializable for Java
 * serialization.
 */
package app.data.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class of the Advertisement information
 */
public class AdInfo implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("advertisement_name")
    private String advertisementName;
    @Expose
    @SerializedName("vimeo_url")
    private String vimeoUrl;
    /**
     * Stays 0 when the key is absent, since it is a primitive int.
     */
    @Expose
    @SerializedName("skip_time")
    private int skipTime;
    @Expose
    @SerializedName("redirection_url")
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
