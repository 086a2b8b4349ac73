/*
 * Gson model of a reply with a status flag and a message, read from the "status" and "message"
 * keys. Both stay null when their keys are absent.
 */
package app.response;

public class BaseResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Boolean status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }


    public Boolean getStatus() {
        return status;
    }

}
