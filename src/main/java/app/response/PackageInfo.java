/*
 * Gson model of one package entry. Every value, including price and month, is kept as a string
 * under the JSON key named in its SerializedName. It is Serializable, so a whole entry can be
 * written out and read back.
 */
package app.response;

import java.io.Serializable;

public class PackageInfo implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_id_PK")
    private String id;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_name")
    private String name;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_price")
    private String price;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_month")
    private String month;

    /**
     * Stays "0" when the JSON omits the key, as long as the object is built through its implicit
     * constructor.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isDeleted")
    private String isDeleted = "0";
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private String status;

    public String getIsDeleted() {
        return isDeleted;
    }


    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
