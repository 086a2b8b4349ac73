/*
 * Gson-mapped reply carrying a status flag, a message and a numeric code. isSuccess and hasError
 * turn the nullable flag into a strict yes-or-no answer.
 */
package app.network.model;

public class CodedStatusResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Boolean status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("message")
    private String message;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * A missing or null status counts as failure, so hasError is true for a reply that has no
     * status key.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(status);
    }

    public boolean hasError() {
        return !isSuccess();
    }
}
