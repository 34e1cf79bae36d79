/*
 * Converts an android.graphics.Rect to and from a kotlinx.serialization structure of four int
 * elements. The structure uses the shared descriptor named "Rect". serialize writes the elements
 * in index order 0 to 3, as bottom, left, right and top. deserialize reads them back in whatever
 * order the decoder yields them and rebuilds the Rect. The index-to-field mapping appears in both
 * methods, so a change to one has to be mirrored in the other.
 */
package com.dm.ime.utils;

import android.graphics.Rect;

import com.dm.ime.input.popup.PopupVoiceUI$1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class RectSerializer implements KSerializer<Rect> {

    /**
     * Single shared instance, so callers don't allocate a serializer for each use.
     */
    public static final RectSerializer INSTANCE = new RectSerializer();

    /**
     * One descriptor is shared by serialize, deserialize and getDescriptor, so every element call
     * refers to the same structure.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor(
            "Rect",
            new SerialDescriptor[0],
            PopupVoiceUI$1.INSTANCE$11
    );

    @Override
    public void serialize(Encoder encoder, Rect value) {
        // Each element is written through the composite encoder opened here and is closed by
        // endStructure at the end.
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
        encoder2.encodeIntElement(descriptor, 0, value.bottom);
        encoder2.encodeIntElement(descriptor, 1, value.left);
        encoder2.encodeIntElement(descriptor, 2, value.right);
        encoder2.encodeIntElement(descriptor, 3, value.top);
        encoder2.endStructure(descriptor);
    }

    @Override
    public Rect deserialize(Decoder decoder) {
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor);
        // Fields the input never supplies keep -1, so a structure with no elements decodes to
        // Rect(-1, -1, -1, -1) rather than failing.
        int bottom = -1, left = -1, right = -1, top = -1;
        while (true) {
            // The loop asks the decoder which element comes next, so fields may arrive in any
            // order, and -1 ends it.
            int index = decoder2.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    bottom = decoder2.decodeIntElement(descriptor, 0);
                    break;
                case 1:
                    left = decoder2.decodeIntElement(descriptor, 1);
                    break;
                case 2:
                    right = decoder2.decodeIntElement(descriptor, 2);
                    break;
                case 3:
                    top = decoder2.decodeIntElement(descriptor, 3);
                    break;
                default:
                    // Any index outside 0 to 3 aborts decoding instead of being skipped silently.
                    throw new IllegalStateException("Unexpected index: " + index);
            }
        }
        // The Rect constructor takes left, top, right, bottom, which differs from the element
        // order 0 to 3 used on the wire.
        Rect rect = new Rect(left, top, right, bottom);
        // The structure is closed only after all elements are consumed, which the composite
        // decoder requires.
        decoder2.endStructure(descriptor);
        return rect;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
