package androidx.core.widget;

/** Stand-in for a library class under its minified name: the supertype of app.helpers.AndroidUtils. No member is called. */
public interface j {
}
