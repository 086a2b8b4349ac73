/*
 * Gson-mapped reply listing ad transactions. Each one has a package name, description, price and
 * month, purchase and expiry dates, an order id, and a linked item's name, link and thumbnail.
 * Callers read getResult and then use the few getters on each AdsTransaction. Dates and prices
 * stay as the raw strings the server sends; nothing here parses them.
 */
package app.network.model;

import java.util.List;

public class TransactionListResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Boolean status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    /**
     * Null when the JSON has no result key; an empty JSON array gives an empty list instead.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private List<AdsTransaction> result = null;

    public List<AdsTransaction> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * One purchase row. Only expiry date, name, package name, price and purchase date have
     * getters; the other fields are held but cannot be read from outside.
     */
    public class AdsTransaction {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("ads_transaction_id_PK")
        private String adsTransactionId;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_name")
        private String packageName;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_description")
        private String packageDescription;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_price")
        private String packagePrice;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("package_month")
        private String packageMonth;
        /**
         * Kept as text in whatever format the server sends, so comparing dates requires parsing
         * them first.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("purchase_date")
        private String purchaseDate;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("expired_date")
        private String expiredDate;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("orderID")
        private String orderId;
        /**
         * Mapped from the JSON key id and stored as a String, so a numeric id arrives in its text
         * form.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("id")
        private String itemId;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("name")
        private String name;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("link")
        private String link;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("icon_thumb")
        private String iconThumb;

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }
    }

}
