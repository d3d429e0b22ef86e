/*
 * Three load stages, declared in order: initialize, switch to source service, decode data.
 */
package unnamed;

public enum LoadStep {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA;

    LoadStep() {
    }
}
