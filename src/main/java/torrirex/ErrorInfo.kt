package torrirex

/** One SDK error: its code and its message (see ErrorCodes2). */
data class ErrorInfo(val code: Int, val info: String)
