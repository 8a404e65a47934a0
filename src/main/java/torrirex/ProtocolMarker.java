/*
 * Final class with no members, so it carries no state.
 */
package torrirex;

public final class ProtocolMarker {

}
