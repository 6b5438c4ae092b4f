/*
 * Each test starts the MIDlet afresh on its login form and fills the form's fields and choice
 * groups. It then steps through screens with the Phone helpers, which find commands by their
 * Strings keys. The server process lives for the whole class, so its sessions, receipt count and
 * changed passwords carry over between tests.
 */
package com.mobile;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.LoginService;
import unnamed.MenuScreen;

// What a user does: the MIDlet in MicroEmulator, the server stand-in as a process.
public class AppTest
{
    private static Process server;
    private Form form;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = new ProcessBuilder("java", "stubs/Server.java").start();
        // Blocks until the server writes its first output byte, from Listening, so no test posts
        // before the server is up.
        server.getInputStream().read();
    }

    @AfterClass
    public static void stopServer()
    {
        server.destroy();
    }

    @Before
    public void start() throws Exception
    {
        Headless.main(new String[] { "--propertiesjad", "src/main/resources/App.jad", "--appclassloader", "system", "com.mobile.App" });
        form = (Form) current();
    }

    private ChoiceGroup group(int item)
    {
        return (ChoiceGroup) form.get(item);
    }

    private Displayable login(String name, String password, String key) throws Exception
    {
        ((TextField) form.get(0)).setString(name);
        ((TextField) form.get(1)).setString(password);
        // loginCommand starts the login. key is the command the result screen then offers:
        // okCommand after success or detailsCommand after refusal.
        press("loginCommand");
        press(key);
        return current();
    }

    private static void select(MenuScreen menu, int index, String text) throws Exception
    {
        menu.setSelectedIndex(index, true);
        // Calls the listener as the select key of an IMPLICIT list would. When text is given, the
        // entry must have opened a TextBox, whose OK sends the text.
        menu.commandAction(App.selectCommand(), menu);
        if (text != null)
        {
            ((TextBox) current()).setString(text);
            press("okCommand");
        }
    }

    private static String reply(String key) throws Exception
    {
        press(key);
        // key ends the load, the alert that follows holds the reply, and okCommand dismisses it.
        String reply = ((Alert) current()).getString();
        press("okCommand");
        return reply;
    }

    @Test
    public void loginOpensTheMenuAndSavesInfo() throws Exception
    {
        group(2).setSelectedIndex(0, true);
        group(3).setSelectedIndex(2, true);
        group(4).setSelectedIndex(1, true);
        MenuScreen menu = (MenuScreen) login("demo", "demo1", "okCommand");
        assertEquals("Welcome to 4D. Draw at 7 pm.", menu.getTicker().getString());
        assertEquals("1) 4D 购买", menu.getString(0));
        System.setProperty("microedition.locale", "zh-CN");
        // A LoginScreen built afterwards must show the saved name and choices, even with the
        // locale set to zh-CN.
        form = new LoginScreen();
        System.clearProperty("microedition.locale");
        assertEquals("demo", ((TextField) form.get(0)).getString());
        assertEquals(2, group(3).getSelectedIndex());
        assertEquals(1, group(4).getSelectedIndex());
    }

    @Test
    public void refusalUpdateAndExit() throws Exception
    {
        assertEquals("Wrong login name or password", ((Alert) login("demo", "", "detailsCommand")).getString());
        press("okCommand");
        press(form.get(5));
        press("yesCommand");
        assertSame(form, current());
        press("loginExitCommand");
        assertNotSame(App.getMidlet(), MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void requestsAndFollowUps() throws Exception
    {
        group(2).setSelectedIndex(1, true);
        group(3).setSelectedIndex(2, true);
        MenuScreen menu = (MenuScreen) login("demo", "demo1", "okCommand");
        // The text spans two lines. The reply must echo the code, the text and the dealer notice,
        // which the server adds when option six is 1.
        select(menu, 0, "D\n1234");
        assertTrue(reply("okCommand").endsWith("4d\nD\n1234\nAn SMS goes to the dealer"));
        select(menu, 0, null);
        select(menu, 1, "");
        assertEquals("Empty request", reply("detailsCommand"));
        select(menu, 8, null);
        press("backCommand");
        assertEquals(9, menu.size());
        form = new LoginScreen();
        assertEquals(0, group(3).getSelectedIndex());
    }

    @Test
    public void settingsAndExit() throws Exception
    {
        // Port 0 takes any free port. The saved printer address points at it, and the socket is
        // read only at the end, after printing.
        ServerSocket printer = new ServerSocket(0);
        MenuScreen menu = (MenuScreen) login("agent", "agent1", "okCommand");
        select(menu, 8, null);
        select(menu, 1, "socket://127.0.0.1:" + printer.getLocalPort());
        select(menu, 3, null);
        // The emulator keeps a List's font height: read the font the menu was given.
        Field font = MenuScreen.class.getDeclaredField("font");
        font.setAccessible(true);
        assertEquals(Font.SIZE_LARGE, ((Font) font.get(menu)).getSize());
        select(menu, 4, "agent2");
        assertEquals("Password changed", reply("okCommand"));
        // Logging in directly proves the new password works. Because the session is static, later
        // menu requests use this new session.
        assertTrue(LoginService.login("agent", "agent2", "1", "1").isSuccess());
        select(menu, 0, null);
        select(menu, 5, null);
        assertTrue(reply("okCommand").endsWith("dr\nD"));
        assertEquals("1) 4D Buy", menu.getString(0));
        // accept returns the print's connection, and readAllBytes ends when PrinterItem closes its
        // stream.
        assertTrue(new String(printer.accept().getInputStream().readAllBytes(), "UTF-8").contains("Receipt"));
        press("loginExitCommand");
        press("noCommand");
        assertSame(menu, current());
    }
}
