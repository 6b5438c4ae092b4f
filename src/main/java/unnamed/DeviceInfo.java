/*
 * Reads device identity from system properties through one shared instance; a getter returns null
 * when the platform lacks that property.
 */
package unnamed;

public final class DeviceInfo
{
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance()
    {
        return instance;
    }

    public String getDeviceId()
    {
        return System.getProperty("com.nokia.IMEI");
    }

    public String getDeviceModel()
    {
        return System.getProperty("microedition.platform");
    }
}
