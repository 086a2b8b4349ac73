/*
 * Describes one package decoded by Gson from JSON and listed under a ChannelItem. Every field is a
 * String, including package_price and package_month, and only four fields have getters.
 */
package app.data.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class of the Package Object
 */
public class PackageItem implements Serializable {

    @Expose
    @SerializedName("package_id_PK")
    private String packageId;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("package_description")
    private String packageDescription;
    /**
     * Kept as text exactly as sent, so any arithmetic on the price needs parsing first.
     */
    @Expose
    @SerializedName("package_price")
    private String packagePrice;
    @Expose
    @SerializedName("package_month")
    private String packageMonth;

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }
}
