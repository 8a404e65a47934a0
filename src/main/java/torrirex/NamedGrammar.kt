package torrirex

/**
 * Attaches a name to a grammar and can be used wherever a Grammar is expected.
 */
public class NamedGrammar(public val name: String, public val grammar: Grammar) : Grammar()
