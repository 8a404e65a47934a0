package torrirex;

/** The header of a RequestResult message; RequestResult only holds and prints it. */
public class RequestHeader {
}
