package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Each select moves the menu to the next font size: small, medium, large, small...
 */
public final class FontSizeItem extends MenuEntry
{
    private static final int[] sizes = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };
    private int index = 1;

    public FontSizeItem(String label)
    {
        super(label);
    }

    public void select(MenuScreen screen)
    {
        index = (index + 1) % sizes.length;
        screen.getListener().setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, sizes[index]));
    }
}
