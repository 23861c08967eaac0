package camera;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests with a success/failure callback. The system answer is caught by a
 * small headless fragment added to the calling activity, so activities need not forward
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "camera.PermissionUtils.RequestFragment";

    /**
     * Outcome of applicationPermissions: onSuccess when every permission is granted, otherwise
     * onFailed. Both get the context the request was made with.
     */
    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }

    /**
     * Requests the given permissions and reports the result to listener. Each argument may be a
     * permission name, an array of names (a permission group) or an array of such groups; they are
     * merged into one request. When everything is already granted the listener is called at once.
     * Storage permissions that the running Android version no longer grants (scoped storage) are
     * left out. context must be, or wrap, a FragmentActivity for a request to be shown; otherwise
     * only the current grant state is reported.
     */
    public static void applicationPermissions(Context context, PermissionListener listener, Object... permissions) {
        if (context == null) {
            return;
        }
        Set<String> names = new LinkedHashSet<>();
        collect(permissions, names);
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (!isObsolete(name) && ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(context);
            }
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            if (listener != null) {
                listener.onFailed(context);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.context = context;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putStringArray(RequestFragment.KEY_PERMISSIONS, missing.toArray(new String[0]));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static void collect(Object value, Set<String> names) {
        if (value instanceof String) {
            names.add((String) value);
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                collect(item, names);
            }
        }
    }

    /**
     * Storage permissions that are always refused on newer systems: WRITE_EXTERNAL_STORAGE from
     * Android 11, and READ_EXTERNAL_STORAGE as well from Android 13.
     */
    private static boolean isObsolete(String name) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(name)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks for the permissions once, passes the answer on and removes itself. If the activity is
     * re-created while the system dialog is open, the listener is lost and the fragment just goes
     * away.
     */
    public static class RequestFragment extends Fragment {

        static final String KEY_PERMISSIONS = "permissions";
        private static final int REQUEST_CODE = 0x5E;

        Context context;
        PermissionListener listener;

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                remove();
                return;
            }
            String[] permissions = getArguments() != null ? getArguments().getStringArray(KEY_PERMISSIONS) : null;
            if (permissions == null || permissions.length == 0) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty answer means the request was interrupted, which counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionListener callback = listener;
            Context callbackContext = context;
            listener = null;
            context = null;
            remove();
            if (callback != null) {
                if (granted) {
                    callback.onSuccess(callbackContext);
                } else {
                    callback.onFailed(callbackContext);
                }
            }
        }

        private void remove() {
            FragmentManager manager = getParentFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
