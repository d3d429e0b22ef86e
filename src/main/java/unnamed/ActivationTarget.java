package unnamed;

/**
 * What an Activatable refers to; the holders only pass it on, so it declares nothing.
 */
public interface ActivationTarget {
}
