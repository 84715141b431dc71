/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.lib.util.tree;

public class ObjectFolder {
}
