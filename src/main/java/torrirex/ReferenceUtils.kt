package torrirex

/**
 * Checks that the object (this) is referenced only by one owner.
 */
public fun ReferenceCounted.isExclusivelyOwned(): Boolean = referenceCount == 1
