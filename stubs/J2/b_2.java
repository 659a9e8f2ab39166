package J2;

/** Stand-in for a library class under its minified name: the type of AndroidUtils.sharedCache, which nothing sets or reads. */
public class b_2 {
}
