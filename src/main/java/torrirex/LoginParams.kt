package torrirex

/** Parameters of one way of logging in; name is shown to the user. */
interface LoginParams {
    val name: String
}
