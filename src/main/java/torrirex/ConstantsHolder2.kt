/*
 * Internal subclass of ConstantsBase whose private constructor stops code outside the class from
 * creating instances.
 */
package torrirex

internal class ConstantsHolder2 private constructor() : ConstantsBase()
