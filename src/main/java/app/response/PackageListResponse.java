package app.response;

import java.io.Serializable;
import java.util.List;

public class PackageListResponse implements Serializable
{

    @json.Exposed
    @json.JsonKey("status")
    private Boolean status;
    @json.Exposed
    @json.JsonKey("code")
    private Integer code;
    /**
     * Null until a payload sets it, so callers of getPackageList must handle null.
     */
    @json.Exposed
    @json.JsonKey("package_list")
    private List<PackageInfo> packageList = null;


    public List<PackageInfo> getPackageList() {
        return packageList;
    }


    public Boolean getStatus() {
        return status;
    }


}
