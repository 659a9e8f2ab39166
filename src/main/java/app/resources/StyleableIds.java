/*
 * Holds one fixed array of resource attribute ids, in this order.
 */
package app.resources;

public abstract class StyleableIds {
    public static final int[] styleableIds = {2130969355, 2130969419, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969437};
}
