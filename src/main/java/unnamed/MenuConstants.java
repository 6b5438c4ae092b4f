/*
 * Holds the TextField constraint for free text, TextField.ANY, as a shared default.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class MenuConstants
{
    public static final int defaultStyle = TextField.ANY;
}
