/*
 * Runs a Callback and keeps any failure as text: null after success, otherwise the exception's
 * message, or its toString when the message is null.
 */
package unnamed;

public final class LoadCallback
{
    private final Callback callback;
    private String errorMessage;

    public LoadCallback(Callback callback)
    {
        this.callback = callback;
    }

    void run()
    {
        errorMessage = null;
        try
        {
            callback.run();
        }
        catch (Exception e)
        {
            errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
