package torrirex

// Common Constants & Tag
private const val TAG = "AuthManager"
