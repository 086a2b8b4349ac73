package app.response;

public class BaseResponse {

    @json.Exposed
    @json.JsonKey("status")
    private Boolean status;
    @json.Exposed
    @json.JsonKey("message")
    private String message;

    public String getMessage() {
        return message;
    }


    /**
     * Boxed, so it may be null; unboxing it directly can throw.
     */
    public Boolean getStatus() {
        return status;
    }

}
