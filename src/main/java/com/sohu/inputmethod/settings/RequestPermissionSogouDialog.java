/*
 * Shows a warning dialog, built on SogouDialog, for Android runtime permissions the user has
 * denied. Each constructor maps the permission or permissions to a message and fixes the mode. The
 * two-argument constructor gives a single-button settings hint, and the other two give an
 * explanation with cancel and next buttons. showWarningDialog creates the dialog lazily and wires
 * the buttons. Next calls Activity.requestPermissions with the stored request code, while cancel
 * or OK may also finish the activity, depending on setFinishWhenCancel.
 */
package com.sohu.inputmethod.settings;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.sogou.SogouDialog;
import com.sohu.inputmethod.util.PermissionRequestUtil;

public class RequestPermissionSogouDialog {
    /**
     * Created by showWarningDialog and reused while non-null. closeSogouDialog and the cancel and
     * next buttons set it back to null, so the next show builds a fresh dialog.
     */
    private SogouDialog mAlertDialog = null;
    private Activity mActivity;
    private String mDialogMessage;
    private String mDenyPermission;
    /**
     * Read only when mIsMultiPermission is true; the whole array goes unchanged to
     * requestPermissions.
     */
    private String[] mDenyPermissions;//多个权限请求
    /**
     * Chooses the layout: true gives cancel and next buttons that can re-request, false gives one
     * OK button. It is fixed by the constructor that was used.
     */
    private boolean mNeedExplain;
    private boolean mIsMultiPermission;
    /**
     * Passed to Activity.requestPermissions so the activity's result callback can match it. It
     * stays 0 with the two-argument constructor, whose dialog never requests.
     */
    private int mRequestCode;

    /**
     * True after the cancel button and false after the next button's request path; the MIUI SMS
     * path leaves it unchanged.
     */
    public boolean mIsCancelBtnClicked = false;
    /**
     * When true, cancel and OK also finish mActivity. Call setFinishWhenCancel before the user
     * clicks for a change to take effect.
     */
    private boolean mFinishWhenCancel = true;

    /**
     * Settings-hint mode: each recognized permission maps to a message asking the user to allow it
     * in settings. Any other permission leaves mDialogMessage null.
     */
    public RequestPermissionSogouDialog(Activity activity, String denyPermission){
        mIsMultiPermission = false;
        mActivity = activity;
        mDenyPermission = denyPermission;
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_storage);
        } else if (Manifest.permission.READ_CONTACTS.equals(denyPermission)){
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_contact);
        } else if (Manifest.permission.CAMERA.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_camera);
        } else if (Manifest.permission.RECORD_AUDIO.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_record_audio);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(denyPermission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_location);
        } else if (Manifest.permission.READ_SMS.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_read_sms);
        }
        mNeedExplain = false;
    }

    //多个权限请求
    public RequestPermissionSogouDialog(Activity activity, String[] denyPermissions, int explainStrId, int requestCode) {
        mIsMultiPermission = true;
        mActivity = activity;
        mDenyPermissions = denyPermissions;
        mRequestCode = requestCode;

        // Joins one label per permission with "/", so {CAMERA, RECORD_AUDIO} gives the camera
        // label, "/", then the audio label. A permission with no branch adds no label but still
        // gets a separator unless it is last. Fine and coarse location both add the location
        // label.
        StringBuilder sBStrPermission = new StringBuilder();
        for (int i = 0; i < denyPermissions.length; i++) {
            String permission = denyPermissions[i];
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                sBStrPermission.append(activity.getString(R.string.permission_storage));
            } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                sBStrPermission.append(activity.getString(R.string.permission_contace));
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                sBStrPermission.append(activity.getString(R.string.permission_camera));
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                sBStrPermission.append(activity.getString(R.string.permission_record_audio));
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                sBStrPermission.append(activity.getString(R.string.permission_location));
            }
            if (i < denyPermissions.length - 1) {
                sBStrPermission.append("/");
            }
        }
        // Integer.MIN_VALUE means no custom text, so the base message is used. Either string must
        // take one format argument, the joined labels.
        if (explainStrId != Integer.MIN_VALUE) {
            mDialogMessage = activity.getString(explainStrId, sBStrPermission.toString());
        } else {
            mDialogMessage = activity.getString(R.string.request_permissions_message_base, sBStrPermission.toString());
        }
        mNeedExplain = true;
    }

    /**
     * Explain mode for one permission. It uses the same mapping idea with explanation texts and
     * keeps requestCode for the re-request that the next button makes.
     */
    public RequestPermissionSogouDialog(Activity activity, String denyPermission, int requestCode) {
        mIsMultiPermission = false;
        this.mActivity = activity;
        this.mDenyPermission = denyPermission;
        this.mRequestCode = requestCode;
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_explain_storage);
        } else if (Manifest.permission.READ_CONTACTS.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_explain_contact);
        } else if (Manifest.permission.CAMERA.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_in_settings_camera);
        } else if (Manifest.permission.RECORD_AUDIO.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_explain_audio);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(denyPermission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_explain_location);
        } else if (Manifest.permission.READ_SMS.equals(denyPermission)) {
            mDialogMessage = activity.getString(R.string.request_permission_check_permission_explain_read_sms);
        }
        mNeedExplain = true;
    }

    /**
     * Works when no dialog exists: it dismisses only a showing dialog, then drops the reference so
     * the next showWarningDialog creates a new one.
     */
    public void closeSogouDialog(){
        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    public void setFinishWhenCancel(boolean finishWhenCancel) {
        this.mFinishWhenCancel = finishWhenCancel;
    }

    /**
     * Has no effect before showWarningDialog has created the dialog or after the reference was
     * cleared. A null listener is ignored rather than clearing an existing one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener sListener) {
        if ((mAlertDialog != null)&&(sListener != null)) {
            mAlertDialog.setOnDismissListener(sListener);
        }
    }

    /**
     * Title and message are set on every call, so a reused dialog shows the current text.
     */
    public void showWarningDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new SogouDialog(mActivity);
        }
        mAlertDialog.setTitle(R.string.title_warning_dialog);
        mAlertDialog.setContentText(mDialogMessage);

        if (mNeedExplain) {
            mAlertDialog.setButtonLeftText(R.string.cancel);
            mAlertDialog.setHomeStyle();
            mAlertDialog.setWindowParam();
            mAlertDialog.setOnClickButtonLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Set before the dismiss so anything reacting to the dismissal already
                        // sees the cancel.
                        mIsCancelBtnClicked = true;
                        if (null != mAlertDialog && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                        mAlertDialog = null;
                        // When mFinishWhenCancel is true, the host activity closes too. Any
                        // exception in this handler is swallowed.
                        if (mFinishWhenCancel) {
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                    }
                }
            });
            mAlertDialog.setButtonRightText(R.string.btn_next);
            mAlertDialog.setOnClickButtonRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On MIUI a denied READ_SMS is not re-requested. The handler calls
                        // PermissionRequestUtil.getAppDetailSettingIntent and returns, leaving
                        // mAlertDialog set.
                        if (Manifest.permission.READ_SMS.equals(mDenyPermission)) {
                            if (Environment.isMiui()) {
                                PermissionRequestUtil.getAppDetailSettingIntent(mActivity);
                                mAlertDialog.dismiss();
                                return;
                            }
                        }

                        mIsCancelBtnClicked = false;
                        if (null != mAlertDialog && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                        // Cleared before the request so a later showWarningDialog builds a new
                        // dialog.
                        mAlertDialog = null;

                        // Re-requests exactly the constructor's permissions with mRequestCode; the
                        // outcome arrives through the activity's permission result callback, not
                        // through this class.
                        if (mIsMultiPermission) {
                            mActivity.requestPermissions(mDenyPermissions, mRequestCode);
                        } else {
                            mActivity.requestPermissions(new String[]{mDenyPermission}, mRequestCode);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Settings-hint layout: only the right button is shown, labelled OK.
            mAlertDialog.hideButtonLeft();
            mAlertDialog.setHomeStyle();
            mAlertDialog.setWindowParam();
            mAlertDialog.setButtonRightText(R.string.ok);
            // Dismisses without clearing mAlertDialog, so a later showWarningDialog reuses this
            // instance and its listeners.
            mAlertDialog.setOnClickButtonRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mAlertDialog && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    try {
                        if (mFinishWhenCancel) {
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // The click reported through setOnBlackClickListener behaves like OK: it dismisses,
            // then finishes the activity if mFinishWhenCancel is true.
            mAlertDialog.setOnBlackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mAlertDialog && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    try {
                        if (mFinishWhenCancel) {
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Consumes the release of the back key, so the dialog's default back handling never sees
        // it. The key press and all other keys fall through.
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        mAlertDialog.show();
    }
}
