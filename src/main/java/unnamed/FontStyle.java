/*
 * Lists three font style values: normal, italic and oblique.
 */
package unnamed;

public enum FontStyle {
    normal,
    italic,
    oblique
}
