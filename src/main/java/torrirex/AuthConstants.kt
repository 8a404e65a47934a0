package torrirex

// Common Constants & Tag
const val TAG = "AuthManager"
