/*
 * Wraps microedition.locale with hyphens turned into underscores, so en-US becomes en_US;
 * getCurrent returns null when the property is unset.
 */
package unnamed;

public final class LocaleInfo
{
    private final String code;

    private LocaleInfo(String code)
    {
        this.code = code;
    }

    public static LocaleInfo getCurrent()
    {
        String locale = System.getProperty("microedition.locale");
        return locale == null ? null : new LocaleInfo(locale.replace('-', '_'));
    }

    public String getCode()
    {
        return code;
    }
}
