/*
 * Gives the plain, medium-size system font for menus.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts
{
    public static Font getMenuFont()
    {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }
}
