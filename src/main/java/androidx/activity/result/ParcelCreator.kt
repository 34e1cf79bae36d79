/*
 * Rebuilds parcelled objects through one Parcelable.Creator whose classId picks the type: activity
 * results, AppCompat, navigation, preference and RecyclerView saved states, versioned parcelables,
 * cropper results and options, themes and config descriptors. createFromParcel and newArray switch
 * on the same classId values 0 to 28, and any other value falls to ConfigType.TyEnum. Most
 * branches pass the parcel to the type's own parcel constructor. The rest read fields inline, and
 * the read order must match the order in which the writing side stored them. Apart from classId
 * the creator keeps no state, so one instance can serve any number of reads.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavBackStackEntryState
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.versionedparcelable.ParcelImpl
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.dm.ime.core.`Fcitx$JNI$$ExternalSyntheticOutline0`
import com.dm.ime.data.theme.Theme
import com.dm.ime.ui.main.settings.theme.CustomThemeActivity
import com.dm.ime.utils.config.ConfigDescriptor
import com.dm.ime.utils.config.ConfigType

/**
 * Parcelable creator shared by several types; [classId] selects which type is read and created.
 */
class ParcelCreator(
    val classId: Int
) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes exactly the bytes of one object and leaves the parcel positioned after
     * it. A branch that reads one field too many or too few shifts every later read in the same
     * parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (classId) {
        // Branches 0 and 2 to 17 are one-liners: the type's own Parcel constructor decides what is
        // read, so only the classId mapping matters here.
        0 -> ActivityResult(parcel)
        1 -> {
            // The IntentSender is required, and !! throws a NullPointerException if the parcel
            // holds null at this position.
            val sender = parcel.readParcelable<IntentSender>(
                IntentSender::class.java.classLoader
            )!!
            // The Intent may be null; it is read with Intent's class loader and passed on as is.
            val intent = parcel.readParcelable<Intent?>(Intent::class.java.classLoader)
            // The two ints are passed in this order, mask first and then values, so swapping the
            // reads would swap them in the request.
            val flagsMask = parcel.readInt()
            val flagsValues = parcel.readInt()
            IntentSenderRequest(sender, intent, flagsMask, flagsValues)
        }
        2 -> ActionMenuPresenter.SavedState(parcel)
        3 -> AppCompatSpinner.SavedState(parcel)
        4 -> NestedScrollView.SavedState(parcel)
        5 -> NavBackStackEntryState(parcel)
        6 -> EditTextPreference.SavedState(parcel)
        7 -> ListPreference.SavedState(parcel)
        8 -> MultiSelectListPreference.SavedState(parcel)
        9 -> Preference.BaseSavedState(parcel)
        10 -> PreferenceGroup.SavedState(parcel)
        11 -> SeekBarPreference.SavedState(parcel)
        12 -> TwoStatePreference.SavedState(parcel)
        13 -> LinearLayoutManager.SavedState(parcel)
        // FullSpanItem is a nested type of the staggered layout's span lookup; its array
        // counterpart in newArray uses the same index 14.
        14 -> StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem(
            parcel
        )
        15 -> StaggeredGridLayoutManager.SavedState(parcel)
        // ParcelImpl reads its own contents from the parcel; this creator only selects it for
        // index 16.
        16 -> ParcelImpl(parcel)
        17 -> CropImage.ActivityResult(parcel)
        // CropImageOptions is read field by field, and each local is passed positionally to the
        // constructor below. The name of a local is only a label; what counts is the Parcel read
        // it comes from and its position in the argument list.
        18 -> {
            // Booleans are stored as ints: 0 reads as false, and any other value, such as 1 or -1,
            // reads as true.
            val autoZoomEnabled = parcel.readInt() != 0
            val multiTouchEnabled = parcel.readInt() != 0
            // Enum values are stored by name. A null string fails at !!, and a name with no
            // matching constant makes valueOf throw IllegalArgumentException.
            val cropShape = CropImageView.CropShape.valueOf(parcel.readString()!!)
            val cornerShape = CropImageView.CropCornerShape.valueOf(parcel.readString()!!)
            // Floats and ints are read with their own calls. Reading a float slot with readInt
            // returns the raw bits and shifts nothing, but it yields a different value.
            val aspectRatioX = parcel.readFloat()
            val aspectRatioY = parcel.readFloat()
            val fixAspectRatio = parcel.readFloat()
            val guidelines = CropImageView.Guidelines.valueOf(parcel.readString()!!)
            val scaleType = CropImageView.ScaleType.valueOf(parcel.readString()!!)
            val showCropOverlay = parcel.readInt() != 0
            val showProgressBar = parcel.readInt() != 0
            val autoZoomEnabled2 = parcel.readInt() != 0
            // This int and the other plain ints are taken as stored, with no range check here.
            val maxZoom = parcel.readInt()
            val flipHorizontally = parcel.readInt() != 0
            val flipVertically = parcel.readInt() != 0
            val showCropLabel = parcel.readInt() != 0
            val cropLabelTextSize = parcel.readInt()
            val cropLabelTextColor = parcel.readFloat()
            val allowRotation = parcel.readInt() != 0
            val borderCornerThickness = parcel.readInt()
            val borderCornerOffset = parcel.readInt()
            val borderCornerLength = parcel.readFloat()
            val borderCornerColor = parcel.readInt()
            val circleCornerTouchAreaLineThickness = parcel.readFloat()
            val activityTitle = parcel.readFloat()
            val activityMenuIconColor = parcel.readFloat()
            val bordersThickness = parcel.readInt()
            val bordersColor = parcel.readInt()
            val borderCornerColor2 = parcel.readFloat()
            val guidelinesThickness = parcel.readInt()
            val guidelinesColor = parcel.readInt()
            val minCropWindowWidth = parcel.readInt()
            val minCropWindowHeight = parcel.readInt()
            val minCropResultWidth = parcel.readInt()
            val minCropResultHeight = parcel.readInt()
            val maxCropResultWidth = parcel.readInt()
            val maxCropResultHeight = parcel.readInt()
            // TextUtils.CHAR_SEQUENCE_CREATOR reads a CharSequence, keeping any spans that were
            // written with it.
            val analytics = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val activityTitle2 = parcel.readInt()
            // Nullable ints use a presence flag. For example, a flag of 0 gives null and consumes
            // one int, while a flag of 1 followed by 42 gives 42 and consumes two ints.
            val activityMenuIconColor2 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // The Uri is read with CropImageOptions' class loader and may be null.
            val initialCropWindowPaddingRatio = parcel.readParcelable<Uri?>(
                CropImageOptions::class.java.classLoader
            )
            // Bitmap.CompressFormat is read by constant name, in the same way as the cropper enums
            // above.
            val outputCompressFormat = Bitmap.CompressFormat.valueOf(parcel.readString())
            val outputCompressQuality = parcel.readInt()
            val outputRequestWidth = parcel.readInt()
            val outputRequestHeight = parcel.readInt()
            // This enum is also rebuilt from a stored constant name.
            val outputRequestSizeOptions =
                `Fcitx$JNI$$ExternalSyntheticOutline0`.valueOf(parcel.readString())
            val noOutputImage = parcel.readInt() != 0
            // The Rect may be null, and it is loaded through the same class loader as the Uri
            // above.
            val initialCropWindowRectangle =
                parcel.readParcelable<Rect?>(CropImageOptions::class.java.classLoader)
            val initialRotation = parcel.readInt()
            val allowCounterRotation = parcel.readInt() != 0
            val flipHorizontally2 = parcel.readInt() != 0
            val flipVertically2 = parcel.readInt() != 0
            val rotationDegrees = parcel.readInt()
            val showIntentChooser = parcel.readInt() != 0
            val showCamera = parcel.readInt() != 0
            // This is a second CharSequence, read with the same creator as the earlier one.
            val cameraOnly = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val customOutputUri = parcel.readInt()
            val cropMenuCropButtonTitleHasValue = parcel.readInt() != 0
            val useImageSourceIncludeGallery = parcel.readInt() != 0
            val useImageSourceIncludeCamera = parcel.readString()
            // createStringArrayList reads a length followed by the strings, and it returns null
            // when the stored length is negative.
            val folderName = parcel.createStringArrayList()
            val exifData = parcel.readFloat()
            val isFlippedHorizontally = parcel.readInt()
            val set = parcel.readString()
            val language = parcel.readInt()
            // The last four fields use the same flag-then-value scheme, so each contributes one or
            // two ints to the read position.
            val activityBackgroundColor = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cropImageStyle = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cropCornerRadius = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cropBackgroundColor = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // There are 69 arguments in read order. Adding or removing one field means changing
            // both the reads above and this call at the same position.
            CropImageOptions(
                autoZoomEnabled,
                multiTouchEnabled,
                cropShape,
                cornerShape,
                aspectRatioX,
                aspectRatioY,
                fixAspectRatio,
                guidelines,
                scaleType,
                showCropOverlay,
                showProgressBar,
                autoZoomEnabled2,
                maxZoom,
                flipHorizontally,
                flipVertically,
                showCropLabel,
                cropLabelTextSize,
                cropLabelTextColor,
                allowRotation,
                borderCornerThickness,
                borderCornerOffset,
                borderCornerLength,
                borderCornerColor,
                circleCornerTouchAreaLineThickness,
                activityTitle,
                activityMenuIconColor,
                bordersThickness,
                bordersColor,
                borderCornerColor2,
                guidelinesThickness,
                guidelinesColor,
                minCropWindowWidth,
                minCropWindowHeight,
                minCropResultWidth,
                minCropResultHeight,
                maxCropResultWidth,
                maxCropResultHeight,
                analytics,
                activityTitle2,
                activityMenuIconColor2,
                initialCropWindowPaddingRatio,
                outputCompressFormat,
                outputCompressQuality,
                outputRequestWidth,
                outputRequestHeight,
                outputRequestSizeOptions,
                noOutputImage,
                initialCropWindowRectangle,
                initialRotation,
                allowCounterRotation,
                flipHorizontally2,
                flipVertically2,
                rotationDegrees,
                showIntentChooser,
                showCamera,
                cameraOnly,
                customOutputUri,
                cropMenuCropButtonTitleHasValue,
                useImageSourceIncludeGallery,
                useImageSourceIncludeCamera,
                folderName,
                exifData,
                isFlippedHorizontally,
                set,
                language,
                activityBackgroundColor,
                cropImageStyle,
                cropCornerRadius,
                cropBackgroundColor
            )
        }
        // Builtin reads a string, one boolean int and then 18 ints, in the order given to the
        // constructor.
        19 -> Theme.Builtin(
            parcel.readString(), parcel.readInt() != 0, parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt()
        )
        // Custom reads a string and a boolean, then a flag that is non-zero when a
        // CustomBackground follows inline, and then 17 ints.
        20 -> Theme.Custom(
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) Theme.Custom.CustomBackground.CREATOR.createFromParcel(parcel)
            else null,
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt()
        )
        // A CustomBackground is two strings, an int and an optional Rect.
        21 -> Theme.Custom.CustomBackground(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable<Rect?>(Theme.Custom.CustomBackground::class.java.classLoader)
        )
        // The parcelable's type comes from the Created constructor's parameter, and it is loaded
        // with Created's class loader.
        22 -> CustomThemeActivity.BackgroundResult.Created(
            parcel.readParcelable(
                CustomThemeActivity.BackgroundResult.Created::class.java.classLoader
            )
        )
        // Deleted carries only a string.
        23 -> CustomThemeActivity.BackgroundResult.Deleted(
            parcel.readString()
        )
        // This case mirrors Created, using Updated's class loader.
        24 -> CustomThemeActivity.BackgroundResult.Updated(
            parcel.readParcelable(
                CustomThemeActivity.BackgroundResult.Updated::class.java.classLoader
            )
        )
        25 -> {
            // ConfigEnumList has three strings and three string lists, interleaved as string,
            // string, list, string, list, list.
            ConfigDescriptor.ConfigEnumList(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }
        26 -> {
            // The TyList is read inline through its own CREATOR, so no class name or null flag
            // comes before it.
            ConfigDescriptor.ConfigList(
                parcel.readString(),
                ConfigType.TyList.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // After a non-zero flag comes a count and then that many values read with
                    // readValue. For example, the ints 1 and 2 followed by two values give a list
                    // of two, while a flag of 0 gives null.
                    val size = parcel.readInt()
                    val default = ArrayList<Any?>(size)
                    // A count of 0 gives an empty list rather than null. Only the flag decides
                    // between null and a list.
                    for (i in 0 until size) {
                        default.add(
                            parcel.readValue(ConfigDescriptor.ConfigList::class.java.classLoader)
                        )
                    }
                    default
                } else {
                    null
                }
            )
        }
        27 -> {
            // One int is consumed and its value discarded, so the parcel's position moves past it
            // before the shared TyBool object is returned.
            parcel.readInt()
            ConfigType.TyBool
        }
        28 -> {
            // TyCustom is rebuilt from a single string.
            ConfigType.TyCustom(
                parcel.readString()
            )
        }
        else -> {
            // Every classId outside 0 to 28 lands here: it consumes and discards one int and
            // returns the shared TyEnum object.
            parcel.readInt()
            ConfigType.TyEnum
        }

    }

    /**
     * newArray returns an array of nulls of the requested size, typed by the same classId mapping
     * as createFromParcel, so that typed-array reads get arrays of the right element type.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (classId) {
            0 -> arrayOfNulls<ActivityResult>(size)
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            2 -> arrayOfNulls<ActionMenuPresenter.SavedState>(size)
            3 -> arrayOfNulls<AppCompatSpinner.SavedState>(size)
            4 -> arrayOfNulls<NestedScrollView.SavedState>(size)
            5 -> arrayOfNulls<NavBackStackEntryState>(size)
            6 -> arrayOfNulls<EditTextPreference.SavedState>(size)
            7 -> arrayOfNulls<ListPreference.SavedState>(size)
            8 -> arrayOfNulls<MultiSelectListPreference.SavedState>(size)
            9 -> arrayOfNulls<Preference.BaseSavedState>(size)
            10 -> arrayOfNulls<PreferenceGroup.SavedState>(size)
            11 -> arrayOfNulls<SeekBarPreference.SavedState>(size)
            12 -> arrayOfNulls<TwoStatePreference.SavedState>(size)
            13 -> arrayOfNulls<LinearLayoutManager.SavedState>(size)
            // Index 14 matches FullSpanItem in createFromParcel. Changing the mapping here without
            // changing it there would pair objects with arrays of another type.
            14 -> arrayOfNulls<StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem>(size)
            15 -> arrayOfNulls<StaggeredGridLayoutManager.SavedState>(size)
            16 -> arrayOfNulls<ParcelImpl>(size)
            17 -> arrayOfNulls<CropImage.ActivityResult>(size)
            18 -> arrayOfNulls<CropImageOptions>(size)
            19 -> arrayOfNulls<Theme.Builtin>(size)
            20 -> arrayOfNulls<Theme.Custom>(size)
            21 -> arrayOfNulls<Theme.Custom.CustomBackground>(size)
            22 -> arrayOfNulls<CustomThemeActivity.BackgroundResult.Created>(size)
            23 -> arrayOfNulls<CustomThemeActivity.BackgroundResult.Deleted>(size)
            24 -> arrayOfNulls<CustomThemeActivity.BackgroundResult.Updated>(size)
            25 -> arrayOfNulls<ConfigDescriptor.ConfigEnumList>(size)
            26 -> arrayOfNulls<ConfigDescriptor.ConfigList>(size)
            // The arrays for TyBool and the fallback TyEnum are typed by their object type even
            // though createFromParcel returns a single shared object for them.
            27 -> arrayOfNulls<ConfigType.TyBool>(size)
            28 -> arrayOfNulls<ConfigType.TyCustom>(size)
            else -> arrayOfNulls<ConfigType.TyEnum>(size)
        }

}
