package torrirex

/**
 * Login parameters that carry a ticket-granting ticket (tgtId) of an earlier sign-on.
 */
interface TargetHolder : LoginParams
