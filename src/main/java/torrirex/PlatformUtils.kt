package torrirex

/**
 * The private constructor means only this class can create instances.
 */
class PlatformUtils private constructor() : PlatformRandomBase()
