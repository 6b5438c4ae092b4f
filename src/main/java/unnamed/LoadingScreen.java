/*
 * A fresh thread starts on every showNotify, so the callback runs again each time the screen
 * becomes visible. setCallback must come first, because that thread and paint both use the
 * callback. paint draws the set text until the run leaves an error, then draws the error, in black
 * on white at the top left.
 */
package unnamed;

import javax.microedition.lcdui.*;

/**
 * Runs its callback on its own thread, then offers okCommand, or detailsCommand and the error.
 */
public final class LoadingScreen extends Canvas implements Runnable
{
    public static final Command okCommand = new Command(Strings.get("okCommand"), Command.OK, 0);
    public static final Command detailsCommand = new Command(Strings.get("detailsCommand"), Command.SCREEN, 0);

    private String text;
    private LoadCallback callback;

    public LoadingScreen(Display display)
    {
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setCallback(LoadCallback callback)
    {
        this.callback = callback;
    }

    public LoadCallback getResult()
    {
        return callback;
    }

    protected void showNotify()
    {
        // Both commands are removed first so that a repeat showing offers only the command from
        // its own run.
        removeCommand(okCommand);
        removeCommand(detailsCommand);
        new Thread(this).start();
    }

    public void run()
    {
        callback.run();
        addCommand(callback.getErrorMessage() == null ? okCommand : detailsCommand);
        repaint();
    }

    protected void paint(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        String error = callback.getErrorMessage();
        g.drawString(error == null ? text : error, 2, 2, Graphics.TOP | Graphics.LEFT);
    }
}
