/*
 * Thread-local whose starting value for each thread comes from the supplier, which is called when
 * that thread first reads it.
 */
package torrirex;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object initialValue() {
        return supplier.get();
    }
}
