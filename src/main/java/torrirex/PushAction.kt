package torrirex

import androidx.annotation.Keep

/** What a push message asks the app to do (PushMessage.action); no caller reads its members. */
@Keep
class PushAction
