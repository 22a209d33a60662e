/*
 * Base activity that asks for runtime permissions and reports the outcome through a
 * PermissionCallback. requestPermissions stores the callback and the list, then either calls
 * onAlreadyGranted at once or asks the system for only the missing permissions under request code
 * 200. The system answer arrives later in onRequestPermissionsResult, which reads the stored
 * callback. hasPermissions is a separate check that never asks the user.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Kept between the request and the asynchronous result; each requestPermissions call replaces
     * it, so only the latest caller is answered.
     */
    public PermissionCallback callback;
    public String[] permissions;

    public interface PermissionCallback {
        void onAlreadyGranted();

        void onGranted();

        void onDenied();
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        this.permissions = permissions;

        boolean allAccess = true;
        ArrayList<String> request = new ArrayList();

        for (int i = 0; i < permissions.length; i++) {
            // Before Android M permissions are granted at install, so nothing is added and the
            // callback fires at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allAccess = false;
                request.add(permissions[i]);
            }
        }

        if (allAccess) {
            if (callback != null) callback.onAlreadyGranted();
        } else {
            String[] array = request.toArray(new String[request.size()]);
            // 200 is the code onRequestPermissionsResult matches; results under any other code are
            // ignored there.
            ActivityCompat.requestPermissions(this, array, 200);
        }
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        // Same rule as in requestPermissions: below M every permission counts as held, and an
        // empty array also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (an interrupted request) grants nothing and reports nothing.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean allAccess = true;
            List<String> denied = new LinkedList();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allAccess = false;
                    // permissions and grantResults are parallel arrays from the system, so index i
                    // in one matches index i in the other.
                    denied.add(permissions[i]);
                }
            }
            if (callback != null) {
                if (allAccess) {
                    callback.onAlreadyGranted();
                } else {
                    for (String perm : denied) {
                        // A denied permission with no rationale to show is taken as one the system
                        // will not ask for again, so the first such permission ends the loop with
                        // onDenied.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                            callback.onDenied();
                            return;
                        }
                    }
                    callback.onGranted();
                }
            }
        }
    }

}
