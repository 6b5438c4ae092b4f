/*
 * A CommandListener that also sets fonts and fills MenuLists when menu entries ask.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;

public interface MenuListener extends CommandListener
{
    void setFont(Font font);

    void show();

    void populate(MenuList list);
}
