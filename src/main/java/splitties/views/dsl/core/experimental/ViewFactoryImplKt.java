/*
 * Holds two lazily initialized static values; PUBLICATION mode lets concurrent first readers each
 * run the initializer, but only the first stored result is ever returned.
 */
package splitties.views.dsl.core.experimental;

import com.dm.ime.utils.DeviceUtil$isMIUI$2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ViewFactoryImplKt {
    public static final Lazy cachedViewConstructors$delegate = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            DeviceUtil$isMIUI$2.INSTANCE$12
    );
    public static final Lazy cachedThemeAttrStyledViewConstructors$delegate = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            DeviceUtil$isMIUI$2.INSTANCE$11
    );
}
