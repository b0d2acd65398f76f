// Stand-in for a library socket interface: its byte source (j) and byte sink (k).
package unnamed;

public interface y02 {
    ly1 j();

    k12 k();
}
