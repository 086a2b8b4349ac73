package app.network.model;

import java.util.List;

public class TransactionListResponse {

    @yc.a_2
    @yc.c_2("status")
    private Boolean status;
    @yc.a_2
    @yc.c_2("code")
    private Integer code;
    /**
     * Starts null rather than empty; check it before iterating.
     */
    @yc.a_2
    @yc.c_2("result")
    private List<AdsTransaction> result = null;

    public List<AdsTransaction> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so instances keep a reference to the outer response.
     */
    public class AdsTransaction {
        @yc.a_2
        @yc.c_2("ads_transaction_id_PK")
        private String adsTransactionId;
        @yc.a_2
        @yc.c_2("package_name")
        private String packageName;
        @yc.a_2
        @yc.c_2("package_description")
        private String packageDescription;
        @yc.a_2
        @yc.c_2("package_price")
        private String packagePrice;
        @yc.a_2
        @yc.c_2("package_month")
        private String packageMonth;
        /**
         * Dates stay raw Strings, so any ordering or expiry check needs parsing first.
         */
        @yc.a_2
        @yc.c_2("purchase_date")
        private String purchaseDate;
        @yc.a_2
        @yc.c_2("expired_date")
        private String expiredDate;
        @yc.a_2
        @yc.c_2("orderID")
        private String orderId;
        /**
         * itemId is separate from adsTransactionId; keep the two identifiers apart.
         */
        @yc.a_2
        @yc.c_2("id")
        private String itemId;
        @yc.a_2
        @yc.c_2("name")
        private String name;
        @yc.a_2
        @yc.c_2("link")
        private String link;
        @yc.a_2
        @yc.c_2("icon_thumb")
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

        /**
         * Price is a String; parse it before arithmetic.
         */
        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }
    }

}
