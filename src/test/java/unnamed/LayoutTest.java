/*
 * Tests for layout helpers: an inset transform that narrows the constraints it passes on and
 * offsets its child, Dp ordering and equality, clamping of a node's size into its constraints,
 * 24-bit canvas size limits, paragraph index mapping, span processors and a shared focus flag.
 * Positions and sizes travel as longs with x or width in the high 32 bits and y or height in the
 * low 32 bits. Node and xy pack the same way, so an expected position compares as a single value.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class LayoutTest {
    /**
     * Minimal node whose drawnAt stays -1 until drawLayer runs, so a test can tell a node that was
     * never drawn from one drawn at the origin.
     */
    static class Node extends BaseLayoutNode {
        long drawnAt = -1;
        /**
         * Masking h keeps a negative height from sign-extending into the width half.
         */
        Node(int w, int h) { setSize((long) w << 32 | (h & 0xFFFFFFFFL)); }
        @Override public int measure(MeasureScope scope) { return 0; }
        @Override public void drawLayer(long position, float depth, LayerScope scope) { drawnAt = position; }
    }

    static long xy(int x, int y) { return (long) x << 32 | (y & 0xFFFFFFFFL); }

    static void fails(Class<? extends Throwable> type, Runnable r) {
        // The fail call throws AssertionError inside the try, so that is caught as well and then
        // fails the isInstance check; a missing exception is reported with that error's text.
        try { r.run(); fail("expected " + type.getSimpleName()); } catch (Throwable t) { assertTrue(t.toString(), type.isInstance(t)); }
    }

    @Test public void insetLayoutMeasuresNarrowerAndPlacesTheChildInset() {
        CanvasFactory factory = () -> 3f; // 10 dp are 30 px
        long[] given = new long[1];
        Node child = new Node(100, 40);
        MeasurableChild measurable = c -> { given[0] = c; child.setConstraints(c); return child; };
        CanvasResult result = (CanvasResult) new ChunkTransform((byte) 0).invoke(factory, measurable,
                new SizeLimits(ConstraintsBuilder.pack(0, 200, 0, 100)));
        // 200 less 30 px on each side gives 140, and the height limit of 100 is passed on
        // unchanged.
        assertEquals(140, ConstraintsAccessor.maxWidth(given[0]));
        assertEquals(100, ConstraintsAccessor.maxHeight(given[0]));
        // The result is the child's 100 width less the same 60 px of insets, while the height is
        // the child's own 40.
        assertEquals(40, result.width);
        assertEquals(40, result.height);
        result.placeChildren();
        assertEquals(xy(30, 0), child.drawnAt);

        Node tall = new Node(50, 100);
        // Mode 1 works on the other axis: the tall child's 100 height drops to 40, its width stays
        // 50, and it is drawn 30 px down.
        CanvasResult vertical = (CanvasResult) new ChunkTransform((byte) 1).invoke(factory, (MeasurableChild) c -> tall,
                new SizeLimits(ConstraintsBuilder.pack(0, 200, 0, 200)));
        assertEquals(50, vertical.width);
        assertEquals(40, vertical.height);
        vertical.placeChildren();
        assertEquals(xy(0, 30), tall.drawnAt);
        // a child narrower than both insets gives a negative width, which the size check rejects
        fails(IllegalArgumentException.class, () -> new ChunkTransform((byte) 0).invoke(factory, (MeasurableChild) c -> new Node(50, 10),
                new SizeLimits(ConstraintsBuilder.pack(0, 200, 0, 100))));
    }

    @Test public void dpOrdersNaNLastAndComparesLikeFloatCompare() {
        List<Dp> dps = new ArrayList<>(List.of(new Dp(Float.NaN), new Dp(2f), new Dp(0f), new Dp(-0f), new Dp(Float.NaN), new Dp(-1f)));
        Collections.sort(dps);
        // NaN prints as Dp.Unspecified and sorts after every number, and -0 sorts before 0, as
        // Float.compare orders them.
        assertEquals("[-1.0.dp, -0.0.dp, 0.0.dp, 2.0.dp, Dp.Unspecified, Dp.Unspecified]", dps.toString());
        assertEquals(0, new Dp(Float.NaN).compareTo(new Dp(Float.NaN)));
        assertEquals(1, Dp.compareValues(Float.NaN, Float.POSITIVE_INFINITY));
        assertEquals(-1, Dp.compareValues(Float.POSITIVE_INFINITY, Float.NaN));
        // Equality follows the same rule as ordering: NaN equals NaN, but 0 and -0 differ.
        assertEquals(new Dp(Float.NaN), new Dp(Float.NaN));
        assertNotEquals(new Dp(0f), new Dp(-0f));
        assertTrue(Dp.equalsValue(Float.NaN, Float.NaN));
    }

    @Test public void nodeClampsItsSizeIntoConstraintsAndCentersTheContent() {
        Node node = new Node(100, 4);
        assertEquals(100, node.width); // default constraints are unbounded
        // pack takes min width, max width, min height and max height, matching how the first test
        // reads 200 and 100 back as the maxima.
        node.setConstraints(ConstraintsBuilder.pack(10, 50, 10, 50));
        assertEquals(50, node.width);
        assertEquals(10, node.height);
        // The clamped 50x10 box is centered on the 100x4 content: (50 - 100) / 2 = -25 and (10 -
        // 4) / 2 = 3.
        assertEquals(xy(-25, 3), node.anchorOffset);
        node.setSize(xy(30, 20)); // within bounds: nothing to center
        assertEquals(30, node.width);
        assertEquals(20, node.height);
        assertEquals(0L, node.anchorOffset);
        new CanvasResult(0, 0, null, new InsetPlacement(node, 0, (byte) 0)) {}.placeChildren();
        assertEquals(0L, node.drawnAt);

        // free space goes to the alignment function; a negative y keeps the high half clear
        Node placeable = new Node(40, 10);
        List<Object> seen = new ArrayList<>();
        // Echoing the free space's packed value as the offset makes the drawn position show
        // exactly the free space that was computed.
        AlignmentNode align = new AlignmentNode((free, dir) -> { seen.add(dir); return new IntOffset(((IntSize) free).packedValue); });
        new PlacementFunction(align, 100, placeable, 5, new Holder(null, 1)).invoke(new Payload());
        assertEquals(List.of(1), seen);
        // This is xy(60, -5): 60 is 100 less the placeable's width of 40, and -5 is 5 less its
        // height of 10.
        assertEquals(0x0000003CFFFFFFFBL, placeable.drawnAt);
    }

    @Test public void canvasSizesMustFitIn24Bits() {
        CanvasFactory factory = () -> 1f;
        // 16777215 is 2^24 - 1, the largest size accepted on either axis.
        assertEquals(16777215, factory.createCanvas(16777215, 0, null, null, s -> null).width);
        assertEquals(16777215, factory.createCanvasDefault(1, 16777215, Map.of(), s -> null).height);
        // 2^24 and negative values are rejected on either axis by both creation paths.
        for (int[] size : new int[][]{{16777216, 1}, {1, 16777216}, {-1, 1}, {1, -1}}) {
            fails(IllegalArgumentException.class, () -> factory.createCanvas(size[0], size[1], null, null, s -> null));
            fails(IllegalArgumentException.class, () -> factory.createCanvasWithMap(size[0], size[1], Map.of(), s -> null));
        }
    }

    @Test public void textAndSpanRules() {
        TextParagraph paragraph = new TextParagraph() {};
        ParagraphInfo info = new ParagraphInfo(paragraph, 10, 20, 0, 2, 0f, 5f);
        // Indices are clamped into the range 10 to 20 and then made relative to 10: 25 gives 10, 3
        // gives 0 and 15 gives 5.
        assertEquals(10, info.toLocalIndex(25));
        assertEquals(0, info.toLocalIndex(3));
        assertEquals(5, info.toLocalIndex(15));
        assertEquals(info, new ParagraphInfo(paragraph, 10, 20, 0, 2, 0f, 5f));
        // A different paragraph instance, or -0f in place of 0f, makes two infos unequal.
        assertNotEquals(info, new ParagraphInfo(new TextParagraph() {}, 10, 20, 0, 2, 0f, 5f));
        assertNotEquals(info, new ParagraphInfo(paragraph, 10, 20, 0, 2, -0f, 5f));

        List<Object> out = new ArrayList<>();
        Hint hint = new Hint() {};
        DefaultSpanProcessor.DEFAULT.apply(null, null, out::add, hint, null);
        assertEquals(List.of(hint), out);
        BaseProcessor keepsColumn = new BaseProcessor(3, 4, 1) {};
        // With these constructor arguments the row span reads 0 while the column span keeps its 4.
        assertEquals(0, keepsColumn.rowSpan);
        assertEquals(4, keepsColumn.columnSpan);
        keepsColumn.apply(new Table(List.of("first", "second")), null, out::add, hint, null);
        // The table's first cell follows the hint already added at index 0.
        assertEquals("first", out.get(1));

        // canFocus is static and shared, so it is cleared here for the unset case and again at the
        // end so later tests start from null.
        SharedFocusProperties.canFocus = null;
        fails(IllegalStateException.class, SharedFocusProperties.INSTANCE::getCanFocus);
        SharedFocusProperties.INSTANCE.setCanFocus(true);
        assertTrue(SharedFocusProperties.INSTANCE.getCanFocus());
        SharedFocusProperties.canFocus = null;
    }
}
