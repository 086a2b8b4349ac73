package app.data.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

/**
 * POJO class of the Package Object
 */
public class PackageItem implements Serializable {

    /**
     * Every field, price and month included, is a string as received, so parse it before doing any
     * arithmetic.
     */
    @Exposed
    @JsonName("package_id_PK")
    private String packageId;
    @Exposed
    @JsonName("package_name")
    private String packageName;
    @Exposed
    @JsonName("package_description")
    private String packageDescription;
    /**
     * No numeric form of the price is kept here.
     */
    @Exposed
    @JsonName("package_price")
    private String packagePrice;
    @Exposed
    @JsonName("package_month")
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
