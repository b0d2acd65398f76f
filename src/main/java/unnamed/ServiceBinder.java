package unnamed;

import android.os.Binder;

/**
 * Hands the al instance to whoever receives this Binder.
 */
public final class ServiceBinder extends Binder {
	public final al service;
	public static final int FLAG_NONE = 0;
	public ServiceBinder(al s) {
		super();
		service = s;
	}
}
