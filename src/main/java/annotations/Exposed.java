/*
 * Marker annotation with no members; its default retention keeps it in class files only.
 */
package annotations;

public @interface Exposed {
}
