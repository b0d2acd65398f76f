/*
 * A three-argument function whose behaviour is chosen by a mode byte. Modes 0 and 1 measure a
 * child under constraints offset by a doubled 10 dp inset, horizontally or vertically, and build a
 * canvas of the reduced size whose placement keeps the node, the inset and the mode. Any other
 * mode takes pointer and geometry arguments and returns Unit.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

public final class ChunkTransform implements Function3 {
   public final byte mode;

   public ChunkTransform(byte mode) {
      this.mode = mode;
   }

   /**
    * The source argument is not stored; this constructor fixes the mode at 2, which takes the
    * branch returning Unit.
    */
   public ChunkTransform(TransformSource source) {
      this.mode = (byte) 2;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      byte mode = this.mode;
      // Both measuring branches pass this empty map to createCanvasDefault.
      Map emptyMap = MapsKt.emptyMap();
      switch (mode) {
         case 0: {
            // Measure narrower by twice the inset, then report the reduced width.
            CanvasFactory factory = (CanvasFactory) first;
            MeasurableChild child = (MeasurableChild) second;
            SizeLimits limits = (SizeLimits) third;
            // The inset is 10 dp in pixels, doubled to cover both sides; if toPxFromDp gives 30,
            // constraints shrink by 60.
            int inset = factory.toPxFromDp(10.0F);
            long packed = limits.packed;
            int doubled = inset << 1;
            // The doubled inset is passed as the horizontal offset and zero as the vertical one.
            BaseLayoutNode node = child.measure(SizeLimitsOps.offset(packed, doubled, 0));
            int height = node.getMeasuredHeight();
            return factory.createCanvasDefault(node.getMeasuredWidth() - doubled, height, emptyMap, new InsetPlacement(node, inset, (byte) 0));
         }
         case 1: {
            // Measure shorter by twice the inset, then report the reduced height.
            CanvasFactory factory = (CanvasFactory) first;
            MeasurableChild child = (MeasurableChild) second;
            SizeLimits limits = (SizeLimits) third;
            int inset = factory.toPxFromDp(10.0F);
            long packed = limits.packed;
            int doubled = inset << 1;
            BaseLayoutNode node = child.measure(SizeLimitsOps.offset(packed, 0, doubled));
            // Height is reduced by the same doubled inset: with an inset of 30 px, a node measured
            // 200 high gives a canvas 140 high.
            int height = node.getMeasuredHeight() - doubled;
            return factory.createCanvasDefault(node.getMeasuredWidth(), height, emptyMap, new InsetPlacement(node, inset, (byte) 1));
         }
         // Mode 2 returns Unit.INSTANCE.
         default: {
            PointerInfo item = (PointerInfo) first;
            PointerInfo other = (PointerInfo) second;
            Geometry geometry = (Geometry) third;
            long offset = other.offsetValue;
            return Unit.INSTANCE;
         }
      }
   }
}
