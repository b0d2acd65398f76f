// Stand-in for the UI library's node element base: newMessage creates the element's node, validate updates one.
package unnamed;

public abstract class BaseSchema {
    public abstract Message newMessage();

    public abstract void validate(Message message);
}
