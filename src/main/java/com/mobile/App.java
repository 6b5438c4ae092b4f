/*
 * Static helpers reach the platform through the one instance the constructor records, so they work
 * only after the platform has built the MIDlet. Screens change through show and showError. The
 * five shared commands are built on first request and then reused, which lets listeners compare a
 * received command to them by identity. Their labels are read from Strings at that first request,
 * so a later locale change does not relabel them.
 */
package com.mobile;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

import unnamed.Strings;

/**
 * The MIDlet: opens the login form; holds the display and shared commands.
 */
public final class App extends MIDlet
{
    private static App midlet;
    /**
     * Slots 0 to 4 hold yes, no, select, back and exit, and command fills each one lazily.
     */
    private final Command[] commands = new Command[5];

    public App()
    {
        midlet = this;
    }

    public static App getMidlet()
    {
        return midlet;
    }

    public static Display getDisplay()
    {
        return Display.getDisplay(midlet);
    }

    public static void show(Displayable displayable)
    {
        getDisplay().setCurrent(displayable);
    }

    public static void showError(Displayable next, String title, String message)
    {
        Alert alert = new Alert(title, message, null, AlertType.ERROR);
        // Alert.FOREVER keeps the alert up until the user dismisses it; setCurrent then moves on
        // to next.
        alert.setTimeout(Alert.FOREVER);
        getDisplay().setCurrent(alert, next);
    }

    private static Command command(int index, String key, int type)
    {
        Command[] commands = midlet.commands;
        if (commands[index] == null)
        {
            commands[index] = new Command(Strings.get(key), type, 0);
        }
        return commands[index];
    }

    public static Command yesCommand()
    {
        return command(0, "yesCommand", Command.OK);
    }

    public static Command noCommand()
    {
        return command(1, "noCommand", Command.CANCEL);
    }

    public static Command selectCommand()
    {
        return command(2, "selectCommand", Command.ITEM);
    }

    public static Command backCommand()
    {
        return command(3, "backCommand", Command.BACK);
    }

    public static Command exitCommand()
    {
        return command(4, "loginExitCommand", Command.EXIT);
    }

    public String getNameVersion()
    {
        return getAppProperty("MIDlet-Name") + " " + getAppProperty("MIDlet-Version");
    }

    public void exit()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void startApp()
    {
        show(new LoginScreen());
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
