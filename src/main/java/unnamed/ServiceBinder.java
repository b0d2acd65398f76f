package unnamed;

import android.os.Binder;

/**
 * Hands the ProtocolFrame instance to whoever receives this Binder.
 */
public final class ServiceBinder extends Binder {
	public final ProtocolFrame service;
	public static final int FLAG_NONE = 0;
	public ServiceBinder(ProtocolFrame s) {
		super();
		service = s;
	}
}
