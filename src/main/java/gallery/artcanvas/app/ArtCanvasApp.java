package gallery.artcanvas.app;

import android.app.Application;
import android.content.Context;

import okhttp3.OkHttpClient;
import unnamed.MediaSessionBridge;
import unnamed.PlaybackScheduler;

/**
 * The app: creates once the HTTP client, the brief client, the settings store and the alarm
 * scheduler. The brief service's base URL comes from the system property artcanvas.baseUrl, by
 * default the service's own.
 */
public final class ArtCanvasApp extends Application {
    public static int initMarker;

    public OkHttpClient http;
    public MediaSessionBridge client;
    private PlaybackScheduler settings;
    private PlaybackScheduler scheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        http = new OkHttpClient();
        client = new MediaSessionBridge(http);
        client.secondary = System.getProperty("artcanvas.baseUrl", (String) client.secondary);
        settings = new PlaybackScheduler(getSharedPreferences("playback", Context.MODE_PRIVATE));
        scheduler = new PlaybackScheduler(this, settings);
        settings.owner = scheduler;
    }

    public PlaybackScheduler settings() {
        return settings;
    }

    public PlaybackScheduler getScheduler() {
        return scheduler;
    }
}
