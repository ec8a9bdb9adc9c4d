package sidemenu;

/**
 * The sub menu's second list. Its rows are shown as the primary list's are.
 */
public final class SecondaryMenuAdapter extends PrimaryMenuAdapter {
}
