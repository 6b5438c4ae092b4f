/*
 * Keeps a stack of opened MenuLists with the root at the bottom and always shows the top one: open
 * pushes, back pops, and display cuts back to the root and shows the screen. fill rebuilds every
 * row from the top list with the current font and offers back only above the root. Select runs the
 * chosen entry's select with this screen. Any other command goes to the listener, which must be
 * set before such a command arrives.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.*;

import com.mobile.App;

/**
 * Shows a menu list: select opens an entry, back the list before; other commands go to the listener.
 */
public final class MenuScreen extends List implements CommandListener
{
    private final Command select;
    private final Command back;
    private final Vector opened = new Vector();
    private Font font;
    private MenuListener listener;

    public MenuScreen(MenuList root, Font font, Command select, Command back, Command exit)
    {
        super(root.getLabel(), List.IMPLICIT);
        this.font = font;
        this.select = select;
        this.back = back;
        setSelectCommand(select);
        addCommand(exit);
        setCommandListener(this);
        open(root);
    }

    public void setListener(MenuListener listener)
    {
        this.listener = listener;
    }

    public MenuListener getListener()
    {
        return listener;
    }

    public void setFont(Font font)
    {
        this.font = font;
        fill();
    }

    public void open(MenuList list)
    {
        opened.addElement(list);
        fill();
    }

    public void display()
    {
        // Keeping only the first element returns to the root; a stack of root and follow-up
        // becomes just root.
        opened.setSize(1);
        fill();
        App.show(this);
    }

    public MenuEntry getMenuItem()
    {
        // Selecting this entry goes back to the root menu from any depth, so other lists can offer
        // a way home.
        return new MenuEntry(((MenuList) opened.firstElement()).getLabel())
        {
            public void select(MenuScreen screen)
            {
                display();
            }
        };
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (command == select)
        {
            current().get(getSelectedIndex()).select(this);
        }
        else if (command == back)
        {
            // back is offered only above the root, so this never empties the stack.
            opened.removeElementAt(opened.size() - 1);
            fill();
        }
        else
        {
            listener.commandAction(command, displayable);
        }
    }

    private MenuList current()
    {
        return (MenuList) opened.lastElement();
    }

    private void fill()
    {
        deleteAll();
        setTitle(current().getLabel());
        for (int i = 0; i < current().size(); i++)
        {
            setFont(append(current().get(i).getLabel(), null), font);
        }
        if (opened.size() == 1)
        {
            removeCommand(back);
        }
        else
        {
            addCommand(back);
        }
    }
}
