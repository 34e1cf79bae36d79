package com.dm.ime.ui.setup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Canvas
import android.graphics.RectF
import android.text.method.DigitsKeyListener

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermission
import java.util.HashSet
import java.util.Locale

/** Thin wrappers around platform calls that need a newer API level. */
object SetupApiOutlines {
    /**
     * Every member here calls an API 26+ method, so callers must check the SDK level first.
     * Channel ids "table_dict" and "setup" must match the ids used when posting.
     */
    fun newTableDictChannel(installDictChannel: CharSequence): NotificationChannel {
        return NotificationChannel("table_dict", installDictChannel, NotificationManager.IMPORTANCE_HIGH)
    }

    fun newSetupChannel(setupChannel: CharSequence): NotificationChannel {
        return NotificationChannel("setup", setupChannel, NotificationManager.IMPORTANCE_HIGH)
    }

    fun setSetupDescription(channel: NotificationChannel) {
        channel.description = "setup"
    }

    /**
     * The second argument is passed as the sign flag. A decimal point is never accepted.
     */
    fun digitsKeyListener(unspecified: Locale?, autoText: Boolean): DigitsKeyListener {
        return DigitsKeyListener.getInstance(unspecified, autoText, false)
    }

    fun setTableDictDescription(channel: NotificationChannel) {
        channel.description = "table_dict"
    }

    fun clipOutRect(canvas: Canvas, keyRect: RectF) {
        canvas.clipOutRect(keyRect)
    }

    /**
     * Throws UnsupportedOperationException on file systems without POSIX attributes.
     */
    fun setPosixPermissions(output: Path, permissions: HashSet<PosixFilePermission>) {
        Files.setPosixFilePermissions(output, permissions)
    }

    fun setPosixPermissions(tempRime: Path, permissions: Set<PosixFilePermission>) {
        Files.setPosixFilePermissions(tempRime, permissions)
    }
}
