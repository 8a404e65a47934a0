/*
 * Tries each wrapped translator in constructor order on the same input and offset, returning the
 * first non-zero result, or 0 if none applies.
 */
package torrirex

class TranslatorChain() : TextTranslator() {

    private val translators: MutableList<TextTranslator> = ArrayList()

    constructor(vararg translators: TextTranslator) : this() {
        this.translators.addAll(translators)
    }

    override fun translate(input: String, offset: Int, stringBuilder: StringBuilder): Int {
        for (translator in translators) {
            val success = translator.translate(input, offset, stringBuilder)
            // Any non-zero count stops the chain, so later translators are skipped.
            if (success != 0) {
                return success
            }
        }
        return 0
    }
}
