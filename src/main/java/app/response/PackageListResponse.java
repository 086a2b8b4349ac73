/*
 * Gson model of a package list reply, holding a status flag, a numeric code and the PackageInfo
 * entries.
 */
package app.response;

import java.io.Serializable;
import java.util.List;

public class PackageListResponse implements Serializable
{

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Boolean status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_list")
    private List<PackageInfo> packageList = null;


    public List<PackageInfo> getPackageList() {
        return packageList;
    }


    public Boolean getStatus() {
        return status;
    }

    /**
     * Unlike getStatus, this treats a missing (null) status as failure.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(status);
    }
}
