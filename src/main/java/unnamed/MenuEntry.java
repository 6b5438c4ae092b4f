/*
 * Base for menu entries: a fixed label plus select, which acts on the MenuScreen showing the
 * entry.
 */
package unnamed;

public abstract class MenuEntry
{
    private final String label;

    protected MenuEntry(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }

    public abstract void select(MenuScreen screen);
}
