// Stand-in for the media library's Player interface: the calls BasePlayer implements.
// Kept: its items are SourceRequests, and media3-common's Player would make the player stand-ins
// implement each of its other members.
package unnamed;

import java.util.List;

public interface PlayerApi {
    boolean v0();

    void G0();

    void M0();

    void C0(long positionMs);

    int F();

    void H0();

    void I0();

    boolean J();

    void h0(SourceRequest item);

    long K();

    long l();

    boolean l0();

    boolean w();

    boolean P0();

    void x();

    void d(float speed);

    void o0(List items);

    void t(SourceRequest item, long positionMs);

    void j0(int fromIndex, int toIndex);

    void i0();

    void R();

    void w0(int index);

    SourceRequest y();

    boolean X(int command);

    void t0(int index, SourceRequest item);

    void T();

    void Q();

    void A();

    void j(int windowIndex);

    void o(int windowIndex, long positionMs);

    void y0(SourceRequest item);
}
