/*
 * A fixed-size list of Item entries that can cross process boundaries as a Parcelable. The parcel
 * holds the count followed by each item written with writeParcelable, and the Parcel constructor
 * and CREATOR read them back in that order. Equality and hash code compare the items element by
 * element.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class ItemArray implements Parcelable {
    private final Item[] items;

    public ItemArray(Item... items) {
        // A null varargs array becomes an empty array. A non-null array is stored without copying,
        // so later changes made by the caller show through.
        this.items = (items == null) ? new Item[0] : items;
    }

    public ItemArray(List<? extends Item> items) {
        if (items != null) {
            this.items = new Item[items.size()];
            items.toArray(this.items);
        } else {
            this.items = new Item[0];
        }
    }

    /**
     * Reading must mirror writeToParcel: the count first, then each item, loaded with Item's class
     * loader.
     */
    ItemArray(Parcel in) {
        this.items = new Item[in.readInt()];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = in.readParcelable(Item.class.getClassLoader());
        }
    }

    public int size() {
        return this.items.length;
    }

    public Item get(int index) {
        return this.items[index];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.items.length);
        for (Item item : this.items) {
            dest.writeParcelable(item, 0);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ItemArray.class != obj.getClass()) {
            return false;
        }
        ItemArray other = (ItemArray) obj;
        return Arrays.equals(this.items, other.items);
    }

    public int hashCode() {
        return Arrays.hashCode(this.items);
    }

    public static final Creator<ItemArray> CREATOR = new Creator<ItemArray>() {
        public ItemArray createFromParcel(Parcel in) {
            return new ItemArray(in);
        }

        public ItemArray[] newArray(int size) {
            return new ItemArray[size];
        }
    };

    /**
     * Entries must themselves be Parcelable so that writeToParcel can write them.
     */
    public interface Item extends Parcelable {
    }
}
