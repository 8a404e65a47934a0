package torrirex

/** The EventBus event that ChatActivityNew subscribes to; written from its callers, none reads a member. */
class MessageEvent
