/*
 * Marker interface adding no members to the extendable protobuf-lite message-or-builder type.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface MessageExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder
{
}
