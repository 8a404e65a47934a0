/*
 * Holds a boolean that can be changed in place and implements hutool's Mutable<Boolean>. Equality,
 * hashing, ordering and string form all follow the current value, so changing the value of an
 * instance held in a hash-based collection changes its hash code.
 */
package torrirex;

import cn.hutool.core.lang.mutable.Mutable;

public class MutableBoolean implements Comparable<MutableBoolean>, Mutable<Boolean> {
    private boolean value;

    public MutableBoolean() {
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return (obj instanceof MutableBoolean) && this.value == ((MutableBoolean) obj).value;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.value);
    }

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    @Override // java.lang.Comparable
    public int compareTo(MutableBoolean mutableBoolean) {
        return Boolean.compare(this.value, mutableBoolean.value);
    }

    public void set(boolean value) {
        this.value = value;
    }

    /**
     * Never throws in practice: Boolean.parseBoolean returns true only for "true" in any letter
     * case, and false for anything else, including null.
     */
    public MutableBoolean(String str) throws NumberFormatException {
        this.value = Boolean.parseBoolean(str);
    }

    @Override // torrirex.ValueHolder
    public Boolean get() {
        return Boolean.valueOf(this.value);
    }

    /**
     * Unboxes the argument, so a null Boolean throws NullPointerException.
     */
    @Override // torrirex.ValueHolder
    public void set(Boolean bool) {
        this.value = bool.booleanValue();
    }
}
