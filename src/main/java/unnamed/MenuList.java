/*
 * A titled, ordered list of entries that is itself an entry. Selecting it pushes it onto the
 * MenuScreen so its entries are shown. Duplicates are kept.
 */
package unnamed;

import java.util.Vector;

public final class MenuList extends MenuEntry
{
    private final Vector entries = new Vector();

    public MenuList(String title)
    {
        super(title);
    }

    public void add(MenuEntry entry)
    {
        entries.addElement(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public MenuEntry get(int index)
    {
        return (MenuEntry) entries.elementAt(index);
    }

    public void select(MenuScreen screen)
    {
        screen.open(this);
    }
}
