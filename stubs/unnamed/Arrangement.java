// Stand-in for the UI library's arrangement helpers: center centres the children, spaceBetween spreads them with equal gaps between.
package unnamed;

public final class Arrangement {
    private Arrangement() {
    }

    /** Centres the children as a block; reverse places the last child first. */
    public static void center(int totalSize, int[] sizes, int[] positions, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) consumed += size;
        float current = (totalSize - consumed) / 2f;
        for (int k = 0; k < sizes.length; k++) {
            int index = reverse ? sizes.length - 1 - k : k;
            positions[index] = Math.round(current);
            current += sizes[index];
        }
    }

    /** First child at the start, last at the end, equal gaps between; reverse places the last child first. */
    public static void spaceBetween(int totalSize, int[] sizes, int[] positions, boolean reverse) {
        if (sizes.length == 0) return;
        int consumed = 0;
        for (int size : sizes) consumed += size;
        float gap = (totalSize - consumed) / (float) Math.max(sizes.length - 1, 1);
        float current = reverse && sizes.length == 1 ? gap : 0f;
        for (int k = 0; k < sizes.length; k++) {
            int index = reverse ? sizes.length - 1 - k : k;
            positions[index] = Math.round(current);
            current += sizes[index] + gap;
        }
    }
}
