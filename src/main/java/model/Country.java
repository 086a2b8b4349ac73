/*
 * A Gson model of one country row, read from country_id_PK and country_name. compareTo orders
 * countries by String.compareTo on their names, so sorting is case-sensitive: "Zambia" sorts
 * before "albania".
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Country row of the country list; sorts by name.
 */
public class Country implements Comparable<Country> {

    @Expose
    @SerializedName("country_id_PK")
    private String id;
    @Expose
    @SerializedName("country_name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Country another) {
        return getName().compareTo(another.getName());
    }
}
