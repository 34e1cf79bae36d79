/*
 * Holds the attribute id arrays for navigation actions, arguments, deep links, graphs and
 * navigators, all filled in one static block when the class first loads.
 */
package androidx.navigation.common;

public abstract class R$styleable {
    public static final int[] NavAction;
    public static final int[] NavArgument;
    public static final int[] NavDeepLink;
    public static final int[] NavGraphNavigator;
    public static final int[] Navigator;

    static {
        // An attribute's index in a styled-attribute result follows its position in the array, so
        // entries cannot be reordered without changing the indexes callers use.
        NavAction = new int[] { 16842960, 2130969028, 2130969094, 2130969107, 2130969299, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969652 };
        NavArgument = new int[] { 16842755, 16843245, 2130968653, 2130969556 };
        NavDeepLink = new int[] { 16844014, 2130968589, 2130969485, 2130970089 };
        NavGraphNavigator = new int[] { 2130969743 };
        Navigator = new int[] { 16842753, 16842960, 2130969659 };
    }
}
