/*
 * Told when the side menu closes, and when back in a sub menu goes past its root.
 */
package sidemenu;

public interface SideMenuListener {

    void onSideMenuClose();

    void onSubMenuRootBack();
}
