/*
 * Replaces the longest key found at an offset with its mapped value and returns how many input
 * chars it consumed, or 0 when nothing matched. The constructor records the first char of every
 * key in a prefix set, plus the shortest and longest key lengths. translate uses the set to skip
 * offsets that cannot match and the lengths to bound its search.
 */
package torrirex

class LookupTranslator(lookupMap: List<Pair<String, String>>) : TextTranslator() {

    private val lookupMap: MutableMap<String, String> = mutableMapOf()
    private val prefixSet: MutableSet<CharCode> = mutableSetOf()
    private val shortest: Int
    private val longest: Int

    init {
        // With an empty list, shortest stays Int.MAX_VALUE and the prefix set stays empty, so
        // translate always returns 0.
        var m = Int.MAX_VALUE
        var n = 0
        for (pair in lookupMap) {
            val k = pair.first
            // For duplicate keys, the last pair's value wins.
            this.lookupMap[k] = pair.second
            prefixSet.add(CharCode(k[0].code.toShort()))
            val sz = k.length
            if (sz < m) {
                m = sz
            }
            if (sz > n) {
                n = sz
            }
        }
        shortest = m
        longest = n
    }

    override fun translate(input: String, offset: Int, stringBuilder: StringBuilder): Int {
        if (prefixSet.contains(CharCode(input[offset].code.toShort()))) {
            var max = longest
            // Clamps the window to the remaining input: with longest 5, length 10 and offset 7,
            // max becomes 3.
            if (offset + longest > input.length) {
                max = input.length - offset
            }
            // Tries the longest candidate first, so with keys "&" and "&amp" the input "&amp;"
            // matches 4 chars.
            for (i in max downTo shortest) {
                val subSeq = input.subSequence(offset, offset + i)
                val result = lookupMap[subSeq.toString()]
                if (result != null) {
                    stringBuilder.append(result)
                    return i
                }
            }
        }
        return 0
    }
}
