package cn.jalroren.axchat.activity

/** The upload progress dialog stays up on back press or outside tap: it closes when the upload ends. */
internal object DialogDismissAction : () -> Unit {
    override fun invoke() {
    }
}
