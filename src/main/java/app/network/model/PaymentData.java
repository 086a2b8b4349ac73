package app.network.model;

/**
 * Reply of getPaymentData: whether the payment details are valid.
 */
public class PaymentData {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("status")
	private Boolean status;

	public boolean isValid() {
		// A missing or null status counts as invalid.
		return Boolean.TRUE.equals(status);
	}
}
