/*
 * An immutable pair of a category's numeric id and display name, both fixed by the constructor.
 */
package com.pelvera.coolwallpapers;

public class objCategory {
    private final int id;
    private final String name;

    public objCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
