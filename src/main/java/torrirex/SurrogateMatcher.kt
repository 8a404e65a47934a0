/*
 * Returns true, appending nothing, for code points in the surrogate range U+D800 to U+DFFF.
 */
package torrirex

class SurrogateMatcher : CodePointTranslator() {

    override fun translate(codePoint: Int, stringBuilder: StringBuilder): Boolean {
        return codePoint >= Character.MIN_SURROGATE.code && codePoint <= Character.MAX_SURROGATE.code
    }
}
