package torrirex;

/** The header of a RequestResult message; RequestResult only holds and prints it. Written from its caller. */
public class RequestHeader {
}
