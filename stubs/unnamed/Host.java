// Stand-in for a host object that the code passes on; no member of it is called here.
package unnamed;

public class Host {
}
