/*
 * select keeps the menu and opens a URL-constrained TextBox on the stored address. OK saves the
 * typed string, and every command returns to the menu.
 */
package com.mobile;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.*;

import unnamed.*;

/**
 * Edits the saved printer address, such as socket://127.0.0.1:9100, and prints to it.
 */
final class PrinterItem extends MenuEntry implements CommandListener
{
    private MenuScreen screen;

    PrinterItem(String label)
    {
        super(label);
    }

    public void select(MenuScreen screen)
    {
        this.screen = screen;
        MenuItem.edit(getLabel(), Settings.load().getPrinter(), TextField.URL, this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (command == LoadingScreen.okCommand)
        {
            Settings settings = Settings.load();
            settings.setPrinter(((TextBox) displayable).getString());
            settings.save();
        }
        App.show(screen);
    }

    static void print(String text)
        throws Exception
    {
        String address = Settings.load().getPrinter();
        // An empty address means no printer, so print does nothing. Otherwise the text plus a
        // newline goes out as UTF-8 through a Generic Connection Framework stream.
        if (address.length() > 0)
        {
            OutputStream out = Connector.openOutputStream(address);
            out.write((text + "\n").getBytes("UTF-8"));
            out.close();
        }
    }
}
