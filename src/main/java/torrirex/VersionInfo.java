/*
 * A final class with no members, so it carries no data.
 */
package torrirex;

public final class VersionInfo {
}
