// Stand-in for a library track built from a track description (qc1); a failed build throws pc1.
package unnamed;

public class rc1 {
    public final qc1 a;

    public rc1(qc1 track) throws pc1 {
        this.a = track;
    }
}
