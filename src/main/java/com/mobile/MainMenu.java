/*
 * Builds the main menu after login and keeps the most recent one as a static instance. create
 * replaces any earlier instance, and getInstance returns null until create has run. The menu tree
 * is a MenuList of numbered MenuItems with a lettered settings sub-list, shown by a MenuScreen
 * that reports to this object. The screen's exit command opens a confirmation alert; yes exits the
 * MIDlet and no shows the menu again.
 */
package com.mobile;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Ticker;

import unnamed.ChangePasswordItem;
import unnamed.FontSizeItem;
import unnamed.Fonts;
import unnamed.MenuConstants;
import unnamed.MenuList;
import unnamed.MenuListener;
import unnamed.MenuScreen;
import unnamed.Strings;

public final class MainMenu implements MenuListener, CommandListener
{
    /**
     * Set only by create; each login overwrites it.
     */
    private static MainMenu instance;

    private MenuList menuList;
    private MenuScreen mainScreen;
    private Alert exitAlert;

    public static MainMenu getInstance()
    {
        return instance;
    }

    public static MainMenu create(
        String title,
        String tickerText,
        boolean showDealer,
        boolean default123,
        boolean showAll)
    {
        instance = new MainMenu(title,
            tickerText,
            showDealer,
            default123,
            showAll);
        return instance;
    }

    private MainMenu(String title, String tickerText, boolean showDealer, boolean default123, boolean showAll)
    {
        // Each label gets a number or letter prefix in front of its localized text. For the first
        // three buy items, default123 changes the fourth argument from "D" to "D\n#123", or
        // "D\n#890" for the second item.
        MenuItem menu4D = new MenuItem("1) "+Strings.get("4dBuy"),
            "4d", "", default123?"D\n#123":"D", true, true, false, false, true, MenuConstants.defaultStyle, showDealer, false, true, showAll);
        MenuItem  menu4D3 = new MenuItem("2) "+Strings.get("4dBuy3"),
            "4d3", "", default123?"D\n#890":"D", true, true, false, false, true, MenuConstants.defaultStyle, showDealer, false, true, showAll);
        MenuItem  menu4DSPR = new MenuItem("3) "+Strings.get("4dBuySpr"),
            "4dspr", "", default123?"D\n#123":"D", true, true, false, false, true, MenuConstants.defaultStyle, showDealer, false, true, showAll);

        MenuItem menu4DResult = new MenuItem("4) "+Strings.get("4dResult"),
            "4dr", "", "D", false, false, false, false, false, MenuConstants.defaultStyle, false, false, false, false);
        MenuItem menuReport = new MenuItem("5) "+Strings.get("4dReport"),
            "rp", "", "D", false, false, false, false, false, MenuConstants.defaultStyle, false, false, false, false);
        MenuItem menuDailyReport = new MenuItem("6) "+Strings.get("dailyReport"),
            "dr", "", "D", false, false, true, true, true, MenuConstants.defaultStyle, false, true, false, showAll);
        MenuItem menuReprint = new MenuItem("7) "+Strings.get("reprint"),
            "rt", "", "D", false, false, true, true, true, MenuConstants.defaultStyle, false, true, false, showAll);
        MenuItem menuBalance = new MenuItem("8) "+Strings.get("balance"),
            "bl", "", "D", false, false, false, false, false, MenuConstants.defaultStyle, false, false, false, false);
        MenuList settings = new MenuList("9) "+Strings.get("setting"));
        settings.add(new MenuItem("A) "+Strings.get("cancelled"),
            "de", "", "D", false, true, false, false, false, MenuConstants.defaultStyle, false, false, false, showAll));
        settings.add(new PrinterItem("B) "+Strings.get("printer")));
        settings.add(new MenuItem("C) "+Strings.get("guide"),
            "h", "", "D", false, false, false, false, false, MenuConstants.defaultStyle, false, false, false, false));
        settings.add(new FontSizeItem("D) "+Strings.get("fontSize")));
        settings.add(new ChangePasswordItem("E) "+Strings.get("changePassword")));

        // Reprint and daily report both link forward to the first 4D buy item through setNext.
        menuReprint.setNext(menu4D);
        menuDailyReport.setNext(menu4D);

        menuList = new MenuList(title);
        menuList.add(menu4D);
        menuList.add(menu4D3);
        menuList.add(menu4DSPR);
        menuList.add(menu4DResult);
        menuList.add(menuReport);
        menuList.add(menuDailyReport);
        menuList.add(menuReprint);
        menuList.add(menuBalance);
        menuList.add(settings);

        // The select, back and exit commands come from App, so commandAction compares against
        // App.exitCommand() to detect exit.
        mainScreen = new MenuScreen(menuList, Fonts.getMenuFont(),
            App.selectCommand(), App.backCommand(), App.exitCommand());

        mainScreen.setTicker(new Ticker(tickerText));
        mainScreen.setListener(this);

        // Built once per menu and shown only when the exit command is chosen, asking for
        // confirmation before quitting.
        exitAlert = new Alert(title);
        exitAlert.setType(AlertType.WARNING);
        exitAlert.setString(Strings.get("exitConfirmation"));
        exitAlert.setCommandListener(this);
        exitAlert.addCommand(App.yesCommand());
        exitAlert.addCommand(App.noCommand());
    }

    public final void setFont(Font font)
    {
        mainScreen.setFont(font);
    }

    public final void show()
    {
        mainScreen.display();
    }

    /**
     * Appends the item the main screen hands back from getMenuItem into the caller's list.
     */
    public final void populate(MenuList list)
    {
        list.add(mainScreen.getMenuItem());
    }

    public final void commandAction(Command c, Displayable d)
    {
        if (c == App.exitCommand())
        {
            App.show(exitAlert);
        }
        else if (c == App.yesCommand())
        {
            // Yes and no also exist on the login screen's update alert, but this listener sees
            // only its own exit alert.
            App.getMidlet().exit();
        }
        else if (c == App.noCommand())
        {
            mainScreen.display();
        }
    }
}
