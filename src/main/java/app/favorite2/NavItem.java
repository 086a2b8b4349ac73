/*
 * Serializable drawer entry holding an icon resource id, a title and a selection flag that
 * NavAdapter reads and writes directly to highlight the chosen row.
 */
package app.favorite2;

import java.io.Serializable;

public class NavItem implements Serializable {
    int iconRes;
    String title;
    Boolean selected;

    public NavItem(int iconRes, String title,Boolean
            selected){
        this.iconRes=iconRes;
        this.title=title;
        this.selected=selected;
    }

    public String getTitle(){
        return title;
    }

    public int getIconRes(){
        return iconRes;
    }
}
