/*
 * Base class whose constructors both pass 0 to ParentBase; the flags argument is ignored.
 */
package unnamed;

public abstract class ZeroIndexBase extends ParentBase {

    public ZeroIndexBase() {
        super(0);
    }

    public ZeroIndexBase(int flags) {
        this();
    }
}
