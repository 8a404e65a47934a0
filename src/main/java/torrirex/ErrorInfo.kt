package torrirex

/** One SDK error: its code and its message (see SdkErrorCodes). */
data class ErrorInfo(val code: Int, val info: String)
