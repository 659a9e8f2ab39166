package F4;

/** Stand-in for a library class under its minified name: the parameter type of AndroidUtils.getVideoPlaceholder. No member is called. */
public class w_2 {
}
