package unnamed;

/**
 * A login reply: "OK", session, showAll (1 or 0) and ticker text, or "ERR" and a message.
 */
public final class LoginResult
{
    private final boolean success;
    private final String rest;
    private final int end;

    LoginResult(String reply)
    {
        success = reply.startsWith("OK\n");
        rest = reply.substring(reply.indexOf('\n') + 1);
        end = rest.indexOf('\n');
    }

    public boolean isSuccess()
    {
        return success;
    }

    public String getErrorMessage()
    {
        return rest;
    }

    public String getTickerText()
    {
        return rest.substring(end + 3);
    }

    public boolean isShowAll()
    {
        return rest.charAt(end + 1) == '1';
    }

    String getSession()
    {
        return rest.substring(0, end);
    }
}
