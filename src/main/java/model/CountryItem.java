/*
 * Pairs a country's name and id for a spinner; toString returns only the name, which is the text a
 * plain ArrayAdapter shows for each item.
 */
package model;

/**
 * Spinner entry of a country; shows its name.
 */
public class CountryItem {
    private final String name;
    private final String id;

    public CountryItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
