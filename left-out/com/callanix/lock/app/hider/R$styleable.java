/*
 * Describes custom view attributes in pairs. Each int array lists attribute IDs in ascending
 * order, and each index field named Array_attr holds the position of one attribute within that
 * array. A view reads its styled attributes against the array and then fetches each value at the
 * matching index, so an array and its index fields must always change together. The index fields
 * are sorted by name, not by position, which is why a field holding 3 can appear above one holding
 * 2.
 */
package com.callanix.lock.app.hider;

public final class R$styleable {
    /**
     * The array has a single element, so its only index, 0, selects 2130969167 for
     * fab_plusIconColor.
     */
    public static int[] AddFloatingActionButton = {2130969167};
    public static int AddFloatingActionButton_fab_plusIconColor = 0;
    /**
     * The index fields are not in position order. android_title is 3 and selects 16843233, while
     * android_visible is 2 and selects 16843156.
     */
    public static int[] BottomActionMenuItem = {16842754, 16842960, 16843156, 16843233, 2130969892};
    public static int BottomActionMenuItem_android_icon = 0;
    public static int BottomActionMenuItem_android_id = 1;
    public static int BottomActionMenuItem_android_title = 3;
    public static int BottomActionMenuItem_android_visible = 2;
    public static int BottomActionMenuItem_showAsAction = 4;
    /**
     * Because the arrays are sorted ascending, the lower 168... platform IDs come first in every
     * array that has them. Here android_gravity is index 0 (16842927) and radius is index 4
     * (2130969792).
     */
    public static int[] CircleView = {16842927, 2130968816, 2130968817, 2130969178, 2130969792};
    public static int CircleView_android_gravity = 0;
    public static int CircleView_centerX = 1;
    public static int CircleView_centerY = 2;
    public static int CircleView_fillColor = 3;
    public static int CircleView_radius = 4;
    /**
     * The array has 31 IDs, and the 31 index fields below cover positions 0 through 30 once each.
     * For example, visibilityAnimationDuration is 30 and selects the last element, 2130970247.
     */
    public static int[] FloatingActionButton = {16842754, 16842766, 16843173, 2130968617, 2130968718, 2130968719,
            2130968758, 2130969044, 2130969093, 2130969114, 2130969153, 2130969154, 2130969160, 2130969161, 2130969162,
            2130969164, 2130969168, 2130969169, 2130969170, 2130969253, 2130969267, 2130969560, 2130969778, 2130969779,
            2130969814, 2130969851, 2130969859, 2130969896, 2130969925, 2130970232, 2130970247};
    /**
     * activatedColor is listed first but holds 3, which selects 2130968617, the first non-platform
     * ID after the three android_ entries at 0 to 2.
     */
    public static int FloatingActionButton_activatedColor = 3;
    public static int FloatingActionButton_android_color = 2;
    public static int FloatingActionButton_android_enabled = 1;
    public static int FloatingActionButton_android_icon = 0;
    public static int FloatingActionButton_backgroundTint = 4;
    public static int FloatingActionButton_backgroundTintMode = 5;
    public static int FloatingActionButton_borderWidth = 6;
    public static int FloatingActionButton_disabledColor = 7;
    public static int FloatingActionButton_elevation = 8;
    public static int FloatingActionButton_ensureMinTouchTargetSize = 9;
    public static int FloatingActionButton_fabCustomSize = 10;
    /**
     * fabSize (11, value 2130969154), fab_size (16, value 2130969168) and size (28, value
     * 2130969925) are three different attributes. Reading at a neighbouring index silently returns
     * another attribute's value.
     */
    public static int FloatingActionButton_fabSize = 11;
    public static int FloatingActionButton_fab_colorDisabled = 12;
    public static int FloatingActionButton_fab_colorNormal = 13;
    public static int FloatingActionButton_fab_colorPressed = 14;
    public static int FloatingActionButton_fab_icon = 15;
    public static int FloatingActionButton_fab_size = 16;
    public static int FloatingActionButton_fab_stroke_visible = 17;
    public static int FloatingActionButton_fab_title = 18;
    public static int FloatingActionButton_hideMotionSpec = 19;
    public static int FloatingActionButton_hoveredFocusedTranslationZ = 20;
    public static int FloatingActionButton_maxImageSize = 21;
    public static int FloatingActionButton_pressedColor = 22;
    public static int FloatingActionButton_pressedTranslationZ = 23;
    public static int FloatingActionButton_rippleColor = 24;
    public static int FloatingActionButton_shapeAppearance = 25;
    public static int FloatingActionButton_shapeAppearanceOverlay = 26;
    public static int FloatingActionButton_showMotionSpec = 27;
    public static int FloatingActionButton_size = 28;
    public static int FloatingActionButton_useCompatPadding = 29;
    public static int FloatingActionButton_visibilityAnimationDuration = 30;
    /**
     * The eight indexes here match array order exactly, so fab_expandDirection is 5 and selects
     * 2130969163. These values fall in the same range as the fab_ entries of FloatingActionButton
     * but are separate attributes.
     */
    public static int[] FloatingActionsMenu = {2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969163,
            2130969165, 2130969166};
    public static int FloatingActionsMenu_fab_addButtonColorNormal = 0;
    public static int FloatingActionsMenu_fab_addButtonColorPressed = 1;
    public static int FloatingActionsMenu_fab_addButtonPlusIconColor = 2;
    public static int FloatingActionsMenu_fab_addButtonSize = 3;
    public static int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
    public static int FloatingActionsMenu_fab_expandDirection = 5;
    public static int FloatingActionsMenu_fab_labelStyle = 6;
    public static int FloatingActionsMenu_fab_labelsPosition = 7;
    /**
     * There are 28 IDs, with index fields 0 through 27 following name order. Grouping by prefix is
     * therefore not grouping by position: dotCount is 4 (2130969055) and lock_size is 21
     * (2130969476).
     */
    public static int[] PatternLockView = {2130968694, 2130968695, 2130968997, 2130969054, 2130969055, 2130969056,
            2130969057, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468,
            2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477,
            2130969699, 2130969732, 2130969734, 2130970273};
    public static int PatternLockView_aspectRatio = 0;
    public static int PatternLockView_aspectRatioEnabled = 1;
    public static int PatternLockView_correctStateColor = 2;
    public static int PatternLockView_dotAnimationDuration = 3;
    public static int PatternLockView_dotCount = 4;
    public static int PatternLockView_dotNormalSize = 5;
    public static int PatternLockView_dotSelectedSize = 6;
    public static int PatternLockView_lock_autoLink = 7;
    public static int PatternLockView_lock_enableVibrate = 8;
    public static int PatternLockView_lock_lineColor = 9;
    public static int PatternLockView_lock_lineCorrectColor = 10;
    public static int PatternLockView_lock_lineErrorColor = 11;
    public static int PatternLockView_lock_lineWidth = 12;
    public static int PatternLockView_lock_nodeCorrectSrc = 13;
    public static int PatternLockView_lock_nodeErrorSrc = 14;
    public static int PatternLockView_lock_nodeHighlightSrc = 15;
    public static int PatternLockView_lock_nodeOnAnim = 16;
    public static int PatternLockView_lock_nodeSize = 17;
    public static int PatternLockView_lock_nodeSrc = 18;
    public static int PatternLockView_lock_nodeTouchExpand = 19;
    public static int PatternLockView_lock_padding = 20;
    public static int PatternLockView_lock_size = 21;
    public static int PatternLockView_lock_spacing = 22;
    public static int PatternLockView_lock_vibrateTime = 23;
    public static int PatternLockView_normalStateColor = 24;
    public static int PatternLockView_pathEndAnimationDuration = 25;
    public static int PatternLockView_pathWidth = 26;
    /**
     * wrongStateColor is the last name and the last position, 27, which selects 2130970273.
     */
    public static int PatternLockView_wrongStateColor = 27;

    /**
     * The constructor is private and empty, so the arrays and indexes are reached only through the
     * class name.
     */
    private R$styleable() {}
}
