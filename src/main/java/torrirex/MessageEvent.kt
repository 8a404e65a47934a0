package torrirex

/** The EventBus event that ChatActivityNew subscribes to; none reads a member. */
class MessageEvent
