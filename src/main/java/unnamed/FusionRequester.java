/*
 * Adds requestFusion, taking and returning an int, to Timeout2 and DisposeHandle.
 */
package unnamed;

public interface FusionRequester extends Timeout2, DisposeHandle
{
    int requestFusion(int mode);
}
