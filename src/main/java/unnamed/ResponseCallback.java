package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a Call: either a Response or the IOException that ended it.
 */
public interface ResponseCallback {
	
	void onResponse(Call call, Response response);
	void onFailure(Call call, IOException e);

}
