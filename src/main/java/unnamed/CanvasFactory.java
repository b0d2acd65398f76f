/*
 * Default factory methods that check a requested width and height, then wrap them with either
 * layout rules or a map into a canvas result bound to this factory; the default variant forwards
 * to the map-based one.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface CanvasFactory extends DensityProvider {
   default CanvasResult createCanvas(int width, int height, CanvasConfig config, CanvasRules rules, Function1 content) {
      // Each dimension has to fit into 24 bits.
      if ((width & ~0xffffff) != 0 || (~0xffffff & height) != 0) {
         Logger.illegalArgument("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
      }
      return new RuledCanvasResult(width, height, config, rules, this, content);
   }

   default CanvasResult createCanvasWithMap(int width, int height, Map map, Function1 block) {
      // Same 24-bit check as above: a negative size sets the high bits and is rejected too, and
      // 16777216 fails while 16777215 passes.
      if ((width & ~0xffffff) != 0 || (~0xffffff & height) != 0) {
         Logger.illegalArgument("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
      }
      return new MappedCanvasResult(width, height, map, this, block);
   }

   default CanvasResult createCanvasDefault(int width, int height, Map map, Function1 block) {
      return this.createCanvasWithMap(width, height, map, block);
   }
}
