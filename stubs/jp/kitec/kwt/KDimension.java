/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.kwt;

public class KDimension {
}
