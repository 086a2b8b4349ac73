/*
 * Gson-mapped reply listing buckets, plus totals for the whole list. Each bucket holds its
 * channel, media name, price and a nested list of PackageItem records. The outer object holds
 * status, code, item count and an amount kept as text. Callers read result and then each
 * BucketItem's packageList. Every value is filled only by deserialization, as the class has no
 * setters.
 */
package app.network.model;

import app.data.model.PackageItem;
import java.util.List;

public class PackageListResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Boolean status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("totalItem")
    private Integer totalItem;
    /**
     * Kept as a String, so any number formatting comes straight from the JSON, and callers must
     * parse it before doing arithmetic.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("totalAmount")
    private String totalAmount;
    /**
     * Stays null when the JSON has no result key, so callers check for null before iterating.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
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
     * One bucket row. Ids, prices and months all arrive as strings and are returned exactly as
     * received.
     */
    public class BucketItem {

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("add_bucket_id_PK")
        private String bucketId;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_name")
        private String packageName;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("channel_type")
        private String channelType;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("channel_id_FK")
        private String channelId;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("mediaName")
        private String mediaName;

        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON holds: a String, a
         * Double for a number, a map or a list.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("Vname")
        private Object vName;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_price")
        private String packagePrice;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_month")
        private String packageMonth;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_description")
        private String packageDescription;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("name")
        private String name;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_id_FK")
        private String packageId;

        /**
         * Nested PackageItem list; it is null when the key is absent from that bucket.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("packageList")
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

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPackageId() {
            return packageId;
        }
    }
}
