/*
 * Holds the attribute id array for the recycler view, filled once when the class initializes.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] RecyclerView;

    static {
        RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969303, 2130969654, 2130969724, 2130969741 };
    }
}
