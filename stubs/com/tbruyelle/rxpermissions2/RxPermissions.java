/*
 * Stand-in for the RxPermissions library (no registry serves it): asks Android for a runtime
 * permission, through a headless fragment that hears the answer, and emits whether it is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true at once when granted already, else the answer to Android's request. */
    public Observable<Boolean> request(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(true);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.request(permission);
    }

    public static class RequestFragment extends Fragment {
        private final PublishSubject<Boolean> answers = PublishSubject.create();

        Observable<Boolean> request(String permission) {
            // The request goes out when request() is called, not on subscription as in
            // RxPermissions, and it takes one permission where RxPermissions takes several.
            requestPermissions(new String[] {permission}, 1);
            return answers.take(1);
        }

        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            answers.onNext(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
