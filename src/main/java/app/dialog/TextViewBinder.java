/*
 * Billing listener that shows a label view and writes the product's display text into a second
 * view. The mode is stored, but both branches currently do the same two steps.
 */
package app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import app.billing.AdListener;
import app.billing.ProductInfo;
import app.helpers.AndroidUtils;

public final class TextViewBinder implements AdListener {
    public final int mode;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;
    public TextViewBinder(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, int i) {
        this.mode = i;
        this.titleView = appCompatTextView;
        this.valueView = appCompatTextView2;
    }

    @Override
    public final void onProductInfo(ProductInfo productInfo) {
        switch (this.mode) {
            case 0:
                // The title view is made visible only once product info arrives, so it stays in
                // its earlier state until then.
                AndroidUtils.setVisible(this.titleView);
                // displayText is read directly, so productInfo must not be null.
                this.valueView.setText(productInfo.displayText);
                return;
            default:
                AndroidUtils.setVisible(this.titleView);
                this.valueView.setText(productInfo.displayText);
                return;
        }
    }
}
