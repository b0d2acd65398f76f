package unnamed;

import gallery.artcanvas.app.playback.BriefPlaybackService;
import kotlin.jvm.functions.Function1;

public final class ProcessorFunction implements Function1 {

    public final byte mode;
    public final float speed;

    public ProcessorFunction(float speed, byte mode) {
        this.mode = mode;
        this.speed = speed;
    }

    /**
     * Mode 0 delegates to BriefPlaybackService.withSpeed. Any other mode builds a new state through
     * PlayerUiState.copy with this speed.
     */
    @Override
    public Object invoke(Object o) {
        switch(mode) {
        case 0:
            return BriefPlaybackService.withSpeed(speed, (PlayerUiState) o);
        case 1:
        default:
            var state = (PlayerUiState) o;
            return PlayerUiState.copy(state, null, false, 0, 0, null, speed, 0L, 223);
        }
    }
}
