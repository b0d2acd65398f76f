// Stand-in for the UI library's measure result: size, alignment lines, rulers and child placement.
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface Response {
    Function1 body();

    void complete();

    Map headers();

    int retries();

    int statusCode();
}
