package unnamed;

import java.io.IOException;

/**
 * Receives the outcome of a ul call: either a kq1 response or the IOException that ended it.
 */
public interface ResponseCallback {
	
	void onResponse(ul call, kq1 response);
	void onFailure(ul call, IOException e);

}
