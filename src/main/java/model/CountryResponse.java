/*
 * The Gson target of the country list reply: a status flag and the result array of Country rows.
 * Only the rows have a getter, getCountries; status has none.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO class of the country list webservice response
 */
public class CountryResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("result")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
