/*
 * A titled menu entry whose children, which may be null, form its sub menu.
 */
package model;

import java.util.List;

public final class MenuItem {

    public String title;
    public List<MenuItem> children;

    public MenuItem(String title, List<MenuItem> children) {
        this.title = title;
        this.children = children;
    }
}
