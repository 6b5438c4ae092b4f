/*
 * Builds the login form, fills it from saved settings, and drives the sign-in and update flows.
 * The login command shows a loading screen that carries a callback built around this screen. The
 * static login method reads the form, calls the login service and stores the result and chosen
 * locale on the screen. When the loading screen's OK command arrives, handleCommand saves the
 * settings, switches the string locale and opens the main menu using that stored result. The
 * update button asks for confirmation in an alert whose yes and no commands come back to this same
 * handler.
 */
package com.mobile;

import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import com.mobile.ui.BaseScreen;

import unnamed.Constants;
import unnamed.DeviceInfo;
import unnamed.LoadCallback;
import unnamed.LoadingScreen;
import unnamed.LocaleInfo;
import unnamed.LoginResult;
import unnamed.LoginService;
import unnamed.Strings;

final class LoginScreen extends BaseScreen implements ItemCommandListener
{
    private TextField    loginNameField;
    private TextField    passwordField;
    private ChoiceGroup  optionsGroup;
    private ChoiceGroup  formatGroup;
    private ChoiceGroup  languageGroup;

    private Command      loginCommand;
    private Command      exitCommand;
    private Command      updateCommand;

    private StringItem   updateItem;
    private Alert        updateAlert;

    /**
     * Set by login from the language choice and applied only in the OK branch, so the interface
     * language changes only after a successful sign-in.
     */
    private String       localeCode;
    private Settings     settings;
    private LoadingScreen loadingScreen;

    /**
     * Null until login has run, and read by the OK branch to build the main menu, so that branch
     * relies on login having completed first.
     */
    private LoginResult  loginResult;
    private Random       random = new Random();

    public LoginScreen()
    {
        super(App.getMidlet().getNameVersion());

        // Strings must be loaded before any Strings.get call and before Constants is first
        // touched, because Constants.formatNames is filled from Strings during class
        // initialisation.
        Strings.load();
        // Both fields accept at most 15 characters. SENSITIVE keeps the login name out of the
        // device's text dictionaries.
        loginNameField = new TextField(Strings.get("loginNameField"), null, 15, TextField.SENSITIVE | TextField.NON_PREDICTIVE);
        passwordField = new TextField(Strings.get("passwordField"),  null, 15, TextField.PASSWORD);
        // Choice indices 0, 1 and 2 are the save-info, server-SMS and default-123 flags, in the
        // order used when restoring and saving settings below.
        optionsGroup = new ChoiceGroup(null, ChoiceGroup.MULTIPLE);
        optionsGroup.append(Strings.get("saveInfoChoice"), null);
        optionsGroup.append(Strings.get("serverSmsChoice"), null);
        optionsGroup.append(Strings.get("default123"), null);

        formatGroup = new ChoiceGroup(Strings.get("formatChoice"), ChoiceGroup.EXCLUSIVE);
        // The position of each format in this group is also the index passed to
        // Constants.getFormatId, so this order must match formatIds.
        for (int i = 0; i < Constants.formatNames.length; i++)
        {
            formatGroup.append(Constants.formatNames[i], null);
        }

        // Index 0 means English and index 1 means Chinese; login turns this index into a locale
        // code.
        languageGroup = new ChoiceGroup(Strings.get("languageChoice"), ChoiceGroup.EXCLUSIVE);
        languageGroup.append("English", null);
        languageGroup.append("中文", null);

        updateCommand = new Command(Strings.get("updateCommand"), Command.ITEM, 0);
        updateItem = new StringItem(null,  Strings.get("updateStringItem"), StringItem.BUTTON);
        // LAYOUT_NEWLINE_AFTER puts the device id and model, appended next, on their own line
        // below the button.
        updateItem.setLayout(StringItem.LAYOUT_2 | StringItem.LAYOUT_NEWLINE_AFTER);
        updateItem.addCommand(updateCommand);
        updateItem.setDefaultCommand(updateCommand);
        updateItem.setItemCommandListener(this);

        append(loginNameField);
        append(passwordField);
        append(optionsGroup);
        append(formatGroup);
        append(languageGroup);
        append(updateItem);

        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        append(deviceInfo.getDeviceId() + "\n");
        append(deviceInfo.getDeviceModel() + "\n");

        loginCommand = new Command(Strings.get("loginCommand"), Command.OK, 0);
        exitCommand  = new Command(Strings.get("loginExitCommand"),  Command.EXIT, 0);
        addCommand(loginCommand);
        addCommand(exitCommand);

        // The loading screen runs this callback while it is shown. Its commands, such as OK and
        // details, come back to this screen through setCommandListener.
        LoadCallback loadCallback = new LoadCallback(new LoginCallback(this));

        loadingScreen = new LoadingScreen(App.getDisplay());
        loadingScreen.setCommandListener(this);
        loadingScreen.setTitle(Strings.get("loginWaitScreen"));
        loadingScreen.setText(Strings.get("loginWaitScreen"));
        loadingScreen.setCallback(loadCallback);

        settings = Settings.load();

        // Only the login name is restored; the password field always starts empty.
        loginNameField.setString(settings.getLoginName());
        optionsGroup.setSelectedIndex(0, settings.isSaveInfo());
        optionsGroup.setSelectedIndex(1, settings.isServerSms());
        optionsGroup.setSelectedIndex(2, settings.isDefault123());
        // The saved format index must be within the five format choices, or the choice group
        // throws.
        formatGroup.setSelectedIndex(settings.getFormatIndex(), true);

        LocaleInfo localeInfo = LocaleInfo.getCurrent();
        if (localeInfo != null)
        {
            String code = localeInfo.getCode();
            // Any other locale, or no locale at all, leaves the exclusive group on its first
            // entry, English.
            if ("zh_CN".equals(code))
            {
                languageGroup.setSelectedIndex(1, true);
            }
        }
    }

    protected final void handleCommand(Command command, Displayable displayable)
    {
        // The base class handles the command before the checks below.
        super.handleCommand(command, displayable);

        if (command == loginCommand)
        {
            App.show(loadingScreen);
        }
        else if (command == exitCommand)
        {
            App.getMidlet().exit();
        }
        else if (command == LoadingScreen.okCommand)
        {
            // The three flags are always stored. The format and login name are kept only when
            // save-info is ticked.
            settings.setSaveInfo(optionsGroup.isSelected(0));
            settings.setServerSms(optionsGroup.isSelected(1));
            settings.setDefault123(optionsGroup.isSelected(2));

            if (settings.isSaveInfo())
            {
                settings.setFormatIndex(formatGroup.getSelectedIndex());
                settings.setLoginName(loginNameField.getString());
            }
            else
            {
                // With save-info off, the stored format falls back to the first choice and the
                // name is blanked, so the next launch starts empty.
                settings.setFormatIndex(0);
                settings.setLoginName("");
            }

            settings.save();

            Strings.setLocale(localeCode);

            // The server-SMS setting is passed as the menu's showDealer flag. showAll comes from
            // the server's login result.
            MainMenu mainMenu = MainMenu.create(
                getTitle(),
                loginResult.getTickerText(),
                settings.isServerSms(),
                settings.isDefault123(),
                loginResult.isShowAll()
            );
            mainMenu.show();
        }
        else if (command == LoadingScreen.detailsCommand)
        {
            // After a failed login, shows the error message held in the loading screen's result.
            App.showError(this, this.getTitle(), loadingScreen.getResult().getErrorMessage());
        }
        else if (command == App.yesCommand())
        {
            try
            {
                // platformRequest returns true when the MIDlet has to exit before the device can
                // handle the request, so the app exits in that case and otherwise returns to this
                // form.
                boolean update = App.getMidlet().platformRequest("https://update.example/client.jar");
                if (!update)
                {
                    App.show(this);
                }
                else
                {
                    App.getMidlet().exit();
                }
            }
            catch (ConnectionNotFoundException e)
            {
                // The device could not handle the request, so its message is shown over this form.
                App.showError(this, "Connection Exception", e.getMessage());
            }
        }
        else if (command == App.noCommand())
        {
            App.show(this);
        }
    }

    /**
     * Static and package-visible, taking the screen explicitly. It stores localeCode and
     * loginResult on the screen and throws on failure, so the OK path depends on this call
     * succeeding first.
     */
    static void login(LoginScreen screen)
        throws Exception
    {
        // Pick one of the configured hosts at random
        String host = Constants.getHost(screen.random.nextInt(5));
        String path = Constants.getPath(0);

        String format = Constants.getFormatId(screen.formatGroup.getSelectedIndex());
        // Any index other than 0, which can only be the Chinese entry, gives "zh_CN".
        screen.localeCode = (screen.languageGroup.getSelectedIndex() == 0) ? "en" : "zh_CN";

        LoginService.configure(host, path);

        String loginName = screen.loginNameField.getString();
        String password = screen.passwordField.getString();
        String version = "1";

        System.out.println("Format: " + format);

        screen.loginResult = LoginService.login(loginName, password, format, version);
        // A failed result becomes an Exception carrying the server's message, so the caller can
        // report the failure.
        if (!screen.loginResult.isSuccess())
        {
            throw new Exception(screen.loginResult.getErrorMessage());
        }
    }

    public final void commandAction(Command c, Item item)
    {
        if (c == updateCommand)
        {
            // The alert is built on the first press and reused afterwards. Its yes and no commands
            // reach handleCommand.
            if (updateAlert == null)
            {
                updateAlert = new Alert(updateItem.getText());
                updateAlert.setString(Strings.get("UpdateConfirmAlert"));
                updateAlert.setType(AlertType.WARNING);
                updateAlert.setCommandListener(this);
                updateAlert.addCommand(App.yesCommand());
                updateAlert.addCommand(App.noCommand());
            }
            App.show(updateAlert);
        }
    }
}
