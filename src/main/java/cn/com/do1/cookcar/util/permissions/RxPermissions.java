/*
 * Turns a runtime permission request into an Observable that emits one Boolean. Nothing runs until
 * something subscribes. On subscription, the permissions not yet granted are collected; if none
 * are missing, true is emitted at once. Otherwise a PermissionsFragment with no layout asks the
 * system and emits whether all were granted; it is found by tag or added when first needed. The
 * activity must be a FragmentActivity.
 */
package cn.com.do1.cookcar.util.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 申请运行时权限：request 发出是否全部同意的结果，已有的权限不再申请
 */
public class RxPermissions {
    private static final String TAG = RxPermissions.class.getName();

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // Only missing permissions go to the system dialog. For example, if camera is
                // already granted and location is not, only location is requested.
                requestFragment().request(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // Committed at once, so the fragment is attached before requestPermissions is called
            // on it right after.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 无界面的 Fragment，代为申请权限并接收结果
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        /**
         * Only one request can be pending at a time; a new request replaces this emitter.
         */
        private ObservableEmitter<Boolean> mEmitter;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            mEmitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mEmitter == null) {
                return;
            }
            // An empty result, which the system returns when the request is interrupted, counts as
            // not granted.
            boolean allGranted = permissions.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                Permission permission = new Permission(permissions[i],
                        grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]));
                // A single denial makes the total false: granted, denied, granted gives false.
                allGranted &= permission.granted;
            }
            mEmitter.onNext(allGranted);
            mEmitter.onComplete();
            // Cleared so that a later result with no pending request is ignored by the null check
            // above.
            mEmitter = null;
        }
    }
}
