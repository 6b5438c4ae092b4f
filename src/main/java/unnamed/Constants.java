/*
 * Holds fixed lookup tables for server hosts, the request path and reply formats, addressed by
 * index. formatNames and formatIds are parallel: the format chosen at position i on the login form
 * sends id formatIds[i], so index 2 sends "3". Because formatNames calls Strings.get during class
 * initialisation, Strings must already be loaded when Constants is first used.
 */
package unnamed;

public final class Constants
{
    private static final String[] hosts = new String[]
    {
        "node1.service.example",
        "node2.service.example",
        "node3.service.example",
        "node4.service.example",
        "node5.service.example",
    };

    public static final String[] formatNames = new String[]
    {
        Strings.get("format1"),
        Strings.get("format2"),
        Strings.get("format3"),
        Strings.get("format4"),
        Strings.get("format5"),
    };

    private static final String[] paths = new String[]
    {
        "/m/n.php",
    };

    private static final String[] formatIds = new String[]
    {
        "1",
        "2",
        "3",
        "4",
        "5",
    };

    /**
     * Valid indices are 0 to 4; login's nextInt(5) depends on there being exactly five hosts.
     */
    public static String getHost(int index)
    {
        return hosts[index];
    }

    // The index is ignored; there is only one path
    public static String getPath(int index)
    {
        return paths[0];
    }

    /**
     * An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static String getFormatId(int index)
    {
        return formatIds[index];
    }
}
