/*
 * Three constants choosing whether the link, the linked file, or both are included.
 */
package unnamed;

public enum LinkIncludeMode {

    INCLUDE_LINK_ONLY,
    INCLUDE_LINKED_FILE_ONLY,
    INCLUDE_LINK_AND_LINKED_FILE

}
