package unnamed;

import javax.microedition.lcdui.TextField;

import com.mobile.MenuItem;

/**
 * Sends a new password, typed unseen, with the code "pw".
 */
public final class ChangePasswordItem extends MenuItem
{
    public ChangePasswordItem(String label)
    {
        super(label, "pw", "", "", false, true, false, false, false, TextField.PASSWORD, false, false, false, false);
    }
}
