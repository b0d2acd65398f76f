/*
 * Singleton schema for EmptyMessage: newMessage makes a new instance, a message of another type
 * fails with ClassCastException, and equality is identity with a fixed hash.
 */
package unnamed;

final class EmptyMessageSchema extends BaseSchema {
   public static final EmptyMessageSchema INSTANCE = new EmptyMessageSchema();

   @Override
   public final Message newMessage() {
      return new EmptyMessage();
   }

   @Override
   public final boolean equals(Object o) {
      return o == this;
   }

   @Override
   public final void validate(Message message) {
      // Only the message type is checked.
      EmptyMessage empty = (EmptyMessage) message;
   }

   @Override
   public final int hashCode() {
      return -659549572;
   }

   public EmptyMessageSchema() {
   }
}
