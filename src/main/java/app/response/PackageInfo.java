package app.response;

import java.io.Serializable;

/**
 * Package entry read from JSON; every value, price and month included, is kept as a string.
 */
public class PackageInfo implements Serializable {

    @json.Exposed
    @json.JsonKey("package_id_PK")
    private String id;
    @json.Exposed
    @json.JsonKey("package_name")
    private String name;
    @json.Exposed
    @json.JsonKey("package_price")
    private String price;
    @json.Exposed
    @json.JsonKey("package_month")
    private String month;

    /**
     * Starts as the string "0", not null, so the deletion flag is text rather than a boolean.
     */
    @json.Exposed
    @json.JsonKey("isDeleted")
    private String isDeleted = "0";

    public String getIsDeleted() {
        return isDeleted;
    }


    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
