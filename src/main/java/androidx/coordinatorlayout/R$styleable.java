/*
 * Holds the attribute id arrays for the coordinator layout and for its children's layout params,
 * filled once when the class initializes.
 */
package androidx.coordinatorlayout;

public abstract class R$styleable {
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;

    static {
        CoordinatorLayout = new int[] { 2130969292, 2130969760 };
        CoordinatorLayout_Layout = new int[] { 16842931, 2130969305, 2130969306, 2130969307, 2130969356, 2130969370, 2130969371 };
    }
}
