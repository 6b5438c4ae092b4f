/*
 * get looks up one static table that setLocale fills from the resource /strings_<code>.txt of
 * key=value lines, and load picks en. A later locale adds and overwrites entries without clearing
 * the table, so keys it lacks keep their earlier text. An unknown key gives null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

public final class Strings
{
    private static final Hashtable table = new Hashtable();

    public static void load()
    {
        setLocale("en");
    }

    public static void setLocale(String code)
    {
        try
        {
            // The added newline lets the last line parse without its own. Lines that lack = or
            // start with it are skipped, and the value is everything after the first =.
            String text = read(Strings.class.getResourceAsStream("/strings_" + code + ".txt")) + "\n";
            for (int start = 0, end; (end = text.indexOf('\n', start)) >= 0; start = end + 1)
            {
                int equals = text.indexOf('=', start);
                if (equals > start && equals < end)
                {
                    table.put(text.substring(start, equals), text.substring(equals + 1, end));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String get(String key)
    {
        return (String) table.get(key);
    }

    static String read(InputStream in)
        throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read())
        {
            bytes.write(b);
        }
        in.close();
        return new String(bytes.toByteArray(), "UTF-8");
    }
}
