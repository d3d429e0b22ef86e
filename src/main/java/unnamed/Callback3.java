/*
 * A callback with no arguments and no result; implementers put their action in execute.
 */
package unnamed;

public  interface Callback3 {


    void execute();
}
