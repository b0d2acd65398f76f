// Stand-in for the UI library's measure scope, which holds the placement scope handed to a placement block.
package unnamed;

public class Holder {
    public Payload payload;

    public Holder(Payload payload) {
        this.payload = payload;
    }
}
