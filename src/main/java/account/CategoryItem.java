/*
 * Gson model of one category row: id and name come from the reply, and isSelected is the only
 * field with a setter, so the selection can change after parsing; setIsSelected stores any int
 * without checking it.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Category row of the category list; isSelected is 1 or 0.
 */
public class CategoryItem {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("category_name")
    private String name;
    @Expose
    @SerializedName("isSelected")
    private int isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
