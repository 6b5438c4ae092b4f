/*
 * State set by select and send is read later. select keeps the menu so back and the follow-up can
 * return to it, and send keeps the prefixed request for run, which a LoadingScreen thread calls
 * through LoadCallback. One object listens to both its TextBox and its LoadingScreen and tells
 * them apart by command and by screen type. run posts through LoginService, so a non-OK reply
 * surfaces as an exception and takes the detailsCommand path.
 */
package com.mobile;

import javax.microedition.lcdui.*;

import unnamed.*;

/**
 * A request to the server; with input its text is edited first. The reply shows in an alert, then
 * a follow-up list offers the next item and the main menu.
 */
public class MenuItem extends MenuEntry implements Callback, CommandListener
{
    private final String code;
    private final String prefix;
    private final String text;
    private final int style;
    private final String options;
    private final boolean input;
    private final boolean print;

    private MenuItem next;
    private MenuScreen screen;
    private String request;
    private String reply;

    /**
     * The nine booleans are the request's options, sent in this order as 0 and 1.
     */
    public MenuItem(String label, String code, String prefix, String text, boolean f5, boolean input,
        boolean f7, boolean f8, boolean print, int style, boolean showDealer, boolean f12, boolean f13,
        boolean showAll)
    {
        super(label);
        this.code = code;
        this.prefix = prefix;
        this.text = text;
        this.style = style;
        this.input = input;
        this.print = print;
        // The array order fixes each flag's position: input is the second character, print the
        // fifth and showDealer the sixth. For example, with only input and print set the options
        // are 010010000.
        boolean[] flags = { f5, input, f7, f8, print, showDealer, f12, f13, showAll };
        String options = "";
        for (int i = 0; i < flags.length; i++)
        {
            options += flags[i] ? "1" : "0";
        }
        this.options = options;
    }

    public void setNext(MenuItem next)
    {
        this.next = next;
    }

    public void select(MenuScreen screen)
    {
        this.screen = screen;
        if (input)
        {
            edit(getLabel(), text, style, this);
        }
        else
        {
            send(text);
        }
    }

    static void edit(String title, String text, int style, CommandListener listener)
    {
        TextBox textBox = new TextBox(title, text, 256, style);
        textBox.addCommand(LoadingScreen.okCommand);
        textBox.addCommand(App.backCommand());
        textBox.setCommandListener(listener);
        App.show(textBox);
    }

    private void send(String text)
    {
        request = prefix + text;
        LoadingScreen loadingScreen = new LoadingScreen(App.getDisplay());
        loadingScreen.setText(Strings.get("sendWaitScreen"));
        loadingScreen.setCallback(new LoadCallback(this));
        loadingScreen.setCommandListener(this);
        App.show(loadingScreen);
    }

    public void run()
        throws Exception
    {
        reply = LoginService.send(code, options, request);
        if (print)
        {
            PrinterItem.print(reply);
        }
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (command == App.backCommand())
        {
            App.show(screen);
        }
        else if (displayable instanceof TextBox)
        {
            send(((TextBox) displayable).getString());
        }
        else if (command == LoadingScreen.okCommand)
        {
            // After success, the follow-up list holds next, if set, then whatever the listener
            // adds. It is opened on the menu behind an alert of the reply, and dismissing the
            // alert returns to the menu.
            MenuList followUp = new MenuList(getLabel());
            if (next != null)
            {
                followUp.add(next);
            }
            screen.getListener().populate(followUp);
            screen.open(followUp);
            Alert alert = new Alert(getLabel(), reply, null, AlertType.INFO);
            alert.setTimeout(Alert.FOREVER);
            App.getDisplay().setCurrent(alert, screen);
        }
        else
        {
            // The only other command that reaches here is detailsCommand, so the LoadCallback's
            // error text is shown over the menu.
            App.showError(screen, getLabel(), ((LoadingScreen) displayable).getResult().getErrorMessage());
        }
    }
}
