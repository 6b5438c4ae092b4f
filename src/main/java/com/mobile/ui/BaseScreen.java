/*
 * A Form that listens to its own commands and hands each one to handleCommand, which subclasses
 * override; by default, commands are ignored.
 */
package com.mobile.ui;

import javax.microedition.lcdui.*;

public class BaseScreen extends Form implements CommandListener
{
    public BaseScreen(String title)
    {
        super(title);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        handleCommand(command, displayable);
    }

    protected void handleCommand(Command command, Displayable displayable)
    {
    }
}
