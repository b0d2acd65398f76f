package unnamed;

import android.content.Context;

import gallery.artcanvas.app.ArtCanvasApp;

/** Finds the app from any of its Contexts. */
public final class AppLocator {
    private AppLocator() {
    }

    public static ArtCanvasApp appOf(Context context) {
        return (ArtCanvasApp) context.getApplicationContext();
    }
}
