/*
 * Immutable pair of a result contract and its callback; before storing them, the constructor
 * passes each one to Preconditions2.checkNotNullParameter, callback first.
 */
package unnamed;

public final class ContractCallbackPair {
    public final ResultCallback callback;
    public final ResultContract contract;

    public ContractCallbackPair(ResultContract contract, ResultCallback callback) {
        Preconditions2.checkNotNullParameter(callback, "callback");
        Preconditions2.checkNotNullParameter(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
