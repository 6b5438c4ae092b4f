/*
 * Sits in the lcdui package so that press(Item) can read an item's defaultCommand field.
 */
package javax.microedition.lcdui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.mobile.App;

import unnamed.Strings;

// Test helper in the emulator's package: presses commands as the phone's keys do.
public final class Phone
{
    public static Displayable current() throws Exception
    {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after pending display work, so waiting on it lets screen changes
        // settle. After two seconds the display is read anyway.
        App.getDisplay().callSerially(done::countDown);
        done.await(2, TimeUnit.SECONDS);
        return App.getDisplay().getCurrent();
    }

    public static void press(String key) throws Exception
    {
        // Makes up to 100 tries 100 ms apart, about ten seconds, because a LoadingScreen adds its
        // command only when its thread ends. A key that never appears fails with its name.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
        {
            Displayable screen = current();
            for (Object command : screen.getCommands())
            {
                if (((Command) command).getLabel().equals(Strings.get(key)))
                {
                    screen.getCommandListener().commandAction((Command) command, screen);
                    return;
                }
            }
        }
        throw new AssertionError(key);
    }

    public static void press(Item item)
    {
        item.getItemCommandListener().commandAction(item.defaultCommand, item);
    }
}
