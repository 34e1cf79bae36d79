/*
 * Gets permission to install unknown apps and then installs an APK. startAction launches this
 * activity with the file path as an extra. onCreate shows a hint toast and opens the system
 * settings screen for this package. When that screen returns, onActivityResult checks
 * canRequestPackageInstalls and either starts the installer or shows a failure toast, and finish
 * runs for every result.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.UriFileUtils;

import java.io.File;

public class InstallApkPermissionActiviity extends Activity{
    private static final String FILE_PATH = "file_path";
    private String filePath;
    private static final int REQUEST_CODE = 10001;


    /**
     * Does nothing for a null or empty path; UriFileUtils builds the URI from the file and the
     * intent, and the APK MIME type routes it to the package installer.
     */
    private void installAPK(Context context, String filePath){
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriFileUtils.getFiledUri(context, intent, new File(filePath));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String filePath){
        Intent intent = new Intent(context, InstallApkPermissionActiviity.class);
        intent.putExtra(FILE_PATH,filePath);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for REQUEST_CODE always ends in either a permission check or a failure toast;
        // the permission is read directly instead of relying on resultCode.
        if(resultCode == RESULT_OK || requestCode == REQUEST_CODE){
            if (requestCode == REQUEST_CODE) {
                if(getPackageManager().canRequestPackageInstalls()){
                    installAPK(this, filePath);
                }else{
                    Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (requestCode == REQUEST_CODE) {
                Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package_fail, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onActivityResult needs it after the settings screen returns.
        this.filePath = getIntent().getStringExtra(FILE_PATH);
        Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package, Toast.LENGTH_SHORT).show();
        // The "package:" URI opens the unknown-sources setting for this app's own entry.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }
}
