package app.network.model;

/**
 * Status is a boxed Boolean and may be null, so check it before unboxing.
 */
public class CodedStatusResponse {

    @yc.a_2
    @yc.c_2("status")
    private Boolean status;
    @yc.a_2
    @yc.c_2("message")
    private String message;
    @yc.a_2
    @yc.c_2("code")
    private Integer code;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
