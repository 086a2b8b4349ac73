package app.network.model;

import app.data.model.PackageItem;
import java.util.List;

/**
 * Count and total are boxed or String values, so either may be null; totalAmount needs parsing
 * before any arithmetic.
 */
public class PackageListResponse {

    @yc.a_2
    @yc.c_2("status")
    private Boolean status;
    @yc.a_2
    @yc.c_2("code")
    private Integer code;
    @yc.a_2
    @yc.c_2("totalItem")
    private Integer totalItem;
    @yc.a_2
    @yc.c_2("totalAmount")
    private String totalAmount;
    /**
     * Starts null, not empty, so callers must check for null before iterating.
     */
    @yc.a_2
    @yc.c_2("result")
    private List<BucketItem> result = null;

    public List<BucketItem> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    /**
     * A non-static inner class, so each BucketItem holds a reference to an enclosing
     * PackageListResponse.
     */
    public class BucketItem {

        @yc.a_2
        @yc.c_2("add_bucket_id_PK")
        private String bucketId;

        @yc.a_2
        @yc.c_2("package_name")
        private String packageName;

        @yc.a_2
        @yc.c_2("channel_type")
        private String channelType;

        @yc.a_2
        @yc.c_2("channel_id_FK")
        private String channelId;

        @yc.a_2
        @yc.c_2("mediaName")
        private String mediaName;

        /**
         * Typed Object, so its shape is not fixed by this class.
         */
        @yc.a_2
        @yc.c_2("Vname")
        private Object vName;

        @yc.a_2
        @yc.c_2("package_price")
        private String packagePrice;

        @yc.a_2
        @yc.c_2("package_month")
        private String packageMonth;

        @yc.a_2
        @yc.c_2("package_description")
        private String packageDescription;

        @yc.a_2
        @yc.c_2("name")
        private String name;

        @yc.a_2
        @yc.c_2("package_id_FK")
        private String packageId;

        /**
         * May be null; no default list is assigned.
         */
        @yc.a_2
        @yc.c_2("packageList")
        private List<PackageItem> packageList;

        public String getBucketId() {
            return bucketId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getMediaName() {
            return mediaName;
        }

        public List<PackageItem> getPackageList() {
            return packageList;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Price is kept as a String; parse it before comparing or summing.
         */
        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPackageId() {
            return packageId;
        }
    }
}
