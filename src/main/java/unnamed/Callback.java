package unnamed;

/**
 * Work that a LoadingScreen runs.
 */
public interface Callback
{
    void run() throws Exception;
}
