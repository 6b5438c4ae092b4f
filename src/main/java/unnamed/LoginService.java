/*
 * The URL and session live in static fields shared by every caller. configure must therefore run
 * before any request, and all requests go out under the latest login's session. send turns any
 * reply that does not start with OK and a newline into an exception carrying the reply text, which
 * LoadCallback then records.
 */
package unnamed;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts lines of code, session, options and text; the reply is "OK" or "ERR", then its text.
 */
public final class LoginService
{
    private static String url;
    private static String session = "";

    public static void configure(String host, String path)
    {
        url = "http://" + host + path;
    }

    public static LoginResult login(String name, String password, String format, String version)
        throws Exception
    {
        // The session is cleared first so that a refused login leaves no earlier session for later
        // requests.
        session = "";
        LoginResult result = new LoginResult(post("login", "", name + "\n" + password + "\n" + format + "\n" + version));
        if (result.isSuccess())
        {
            session = result.getSession();
        }
        return result;
    }

    public static String send(String code, String options, String text)
        throws Exception
    {
        String reply = post(code, options, text);
        // This keeps the text after the first newline: OK\nReceipt 3 gives Receipt 3. When there
        // is no newline, indexOf gives -1 and the whole reply is kept.
        String message = reply.substring(reply.indexOf('\n') + 1);
        if (!reply.startsWith("OK\n"))
        {
            throw new Exception(message);
        }
        return message;
    }

    private static String post(String code, String options, String text)
        throws Exception
    {
        HttpConnection connection = (HttpConnection) Connector.open(url);
        try
        {
            connection.setRequestMethod(HttpConnection.POST);
            OutputStream out = connection.openOutputStream();
            out.write((code + "\n" + session + "\n" + options + "\n" + text).getBytes("UTF-8"));
            out.close();
            return Strings.read(connection.openInputStream());
        }
        finally
        {
            connection.close();
        }
    }
}
