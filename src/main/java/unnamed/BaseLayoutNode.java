/*
 * Holds a layout node's measured size and its constraints as packed longs, and keeps a clamped
 * width and height plus a centring offset in step with them. setSize and setConstraints recompute
 * these values only when the new value differs from the stored one. Subclasses supply measurement
 * and drawing.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public abstract class BaseLayoutNode {
    public int width;
    public int height;
    /**
     * Width sits in the high 32 bits and height in the low 32 bits; the width and height fields
     * hold these values after clamping to the constraints.
     */
    public long packedSize = 0L;
    public long packedConstraints = ConstraintsBuilder.of(0, 0, 15);
    public long anchorOffset = 0L;

    public int getMeasuredHeight() {
        return (int)(this.packedSize & 4294967295L);
    }

    public int getMeasuredWidth() {
        return (int)(this.packedSize >> 32);
    }

    public final void updateBounds() {
        this.width = RangesKt.coerceIn((int)(this.packedSize >> 32),
                ConstraintsAccessor.minWidth(this.packedConstraints),
                ConstraintsAccessor.maxWidth(this.packedConstraints));
        int clampedHeight = this.height = RangesKt.coerceIn((int)(this.packedSize & 4294967295L),
                ConstraintsAccessor.minHeight(this.packedConstraints),
                ConstraintsAccessor.maxHeight(this.packedConstraints));
        // For a measured width of 100 clamped to a maximum of 80, the x offset is (80 - 100) / 2 =
        // -10, which centres the content in the smaller box.
        int clampedWidth = this.width;
        long size = this.packedSize;
        // Half the difference between the clamped and the measured size, packed as x and y.
        this.anchorOffset = (long) ((clampedWidth - (int)(size >> 32)) / 2) << 32
                | (clampedHeight - (int)(size & 4294967295L)) / 2 & 4294967295L;
    }

    public Object getLayoutData() {
        return null;
    }

    public final void setSize(long size) {
        if (!PackedSize.same(this.packedSize, size)) {
            this.packedSize = size;
            this.updateBounds();
        }
    }

    public final void setConstraints(long constraints) {
        if (!ConstraintsAccessor.same(this.packedConstraints, constraints)) {
            this.packedConstraints = constraints;
            this.updateBounds();
        }
    }

    public abstract int measure(MeasureScope scope);

    public abstract void drawLayer(long position, float depth, LayerScope scope);
}
