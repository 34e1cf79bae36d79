/*
 * Writes a shortcut type as its bare name string and reads it back by exact, case-sensitive match.
 */
package com.dm.ime.utils

import com.dm.ime.input.shortcuts.ShortcutEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A shortcut type by its name; a name that this version no longer knows reads as NONE, so entries
 * saved by another version still load.
 */
object NostalgicSerializer : KSerializer<ShortcutEntry.Type> {
    override val descriptor = PrimitiveSerialDescriptor("ShortcutEntry.Type", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ShortcutEntry.Type) = encoder.encodeString(value.name)

    /**
     * No match gives NONE instead of an exception, so a stored "Foo" that no entry is named reads
     * as NONE.
     */
    override fun deserialize(decoder: Decoder): ShortcutEntry.Type =
        decoder.decodeString().let { name -> ShortcutEntry.Type.entries.firstOrNull { it.name == name } ?: ShortcutEntry.Type.NONE }
}
