/*
 * The Gson target of the folder and video list reply: status, code and a result list of
 * VideoItems. isSuccess counts a missing status as failure, because Boolean.TRUE.equals(null) is
 * false. code has no getter.
 */
package videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.video.VideoItem;

/**
 * POJO class of the folder and video list webservice response
 */
public class FolderResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("result")
    private List<VideoItem> data;

    public boolean isSuccess() {
        return Boolean.TRUE.equals(status);
    }

    public List<VideoItem> getData() {
        return data;
    }
}
