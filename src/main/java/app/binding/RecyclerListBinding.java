/*
 * Holds the views of a list screen with summary text: three inner ConstraintLayouts, an app bar
 * binding, a RecyclerView inside a LinearLayout, an o_2 view and five text views. Everything is
 * supplied by the caller and stored once; nothing is looked up, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout secondaryLayout;

    /**
     * caption is a plain TextView while the other four text fields are AppCompatTextView, so code
     * that needs the AppCompat type cannot use caption without a cast.
     */
    public final TextView caption;
    public final AppCompatTextView counterText;
    public final LinearLayout listContainer;
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final o_2 emptyState;
    public final AppCompatTextView headerText;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView subheaderText;
    public final ConstraintLayout tertiaryLayout;
    public final ConstraintLayout footerLayout;
    public final ActionBarBinding appBar;

    /**
     * The four ConstraintLayouts come first, from rootView to footerLayout, then the app bar and
     * list views, and the text views last, with caption at the very end.
     */
    public RecyclerListBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                               ConstraintLayout tertiaryLayout, ConstraintLayout footerLayout,
                               ActionBarBinding appBar, LinearLayout listContainer,
                               RecyclerView recyclerView, o_2 emptyState,
                               AppCompatTextView headerText, AppCompatTextView subheaderText,
                               AppCompatTextView counterText, AppCompatTextView summaryText, TextView caption) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.footerLayout = footerLayout;
        this.appBar = appBar;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.counterText = counterText;
        this.summaryText = summaryText;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
