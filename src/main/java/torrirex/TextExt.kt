package torrirex

/** True when the text is neither null nor empty. */
fun String?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
