/*
 * Frame layout parameters that also carry a LayoutBehavior, created from XML attributes, from
 * explicit sizes, or by copying another instance.
 */
package layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CustomLayoutParams extends FrameLayout.LayoutParams implements LayoutBehaviorCallback {
    public LayoutBehavior behavior;

    @Override
    public final void setBaseAttributes(TypedArray typedArray, int i, int i2) {
        // The platform default throws when layout_width or layout_height is missing; here a
        // missing attribute yields 0.
        this.width = typedArray.getLayoutDimension(i, 0);
        this.height = typedArray.getLayoutDimension(i2, 0);
    }

    public CustomLayoutParams(CustomLayoutParams customLayoutParams) {
        super((ViewGroup.MarginLayoutParams) customLayoutParams);
        this.gravity = customLayoutParams.gravity;
        // Margins come from the MarginLayoutParams copy, while gravity and behavior are copied by
        // hand, so both instances share one behavior object.
        this.behavior = customLayoutParams.behavior;
    }

    public CustomLayoutParams(int i, int i2) {
        // behavior stays null when built from sizes or from XML.
        super(i, i2);
    }

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
