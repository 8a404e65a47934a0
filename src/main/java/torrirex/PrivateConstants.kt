/*
 * The private constructor stops this ConstantsBase subclass from being instantiated outside the
 * class.
 */
package torrirex

class PrivateConstants private constructor() : ConstantsBase()
