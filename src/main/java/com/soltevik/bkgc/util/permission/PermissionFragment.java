package com.soltevik.bkgc.util.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import permission.PermissionResultListener;

import strictmode.RetainInstanceViolation;
import strictmode.StrictModeChecker;

public class PermissionFragment extends Fragment {

    public PermissionResultListener permissionCallback;

    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        RetainInstanceViolation violation = new RetainInstanceViolation(this);
        StrictModeChecker.logViolation(violation);
        StrictModeChecker.Policy policy = StrictModeChecker.policyFor(this);
        if (policy.flags.contains(StrictModeChecker.Flag.DETECT_RETAIN_INSTANCE_USAGE)
                && StrictModeChecker.shouldHandle(policy, getClass(), RetainInstanceViolation.class)) {
            StrictModeChecker.handleViolation(policy, violation);
        }

        N = true;
        FragmentManager fm = E;
        if (fm != null) {
            fm.H.d(this);
        } else {
            O = true;
        }

        Bundle bundle = s;
        final String[] permissions = bundle == null ? null : bundle.getStringArray("permissions");
        if (permissions == null || permissions.length == 0) return;
        if (F == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        FragmentManager parentManager = t();
        if (parentManager.x != null) {
            FragmentManager.LaunchedFragmentInfo info = new FragmentManager.LaunchedFragmentInfo(r, 42);
            parentManager.y.addLast(info);
            parentManager.x.a(permissions, null);
        } else {
            Objects.requireNonNull(parentManager.p);
        }
    }

    @Override
    public void O(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 42) {
            return;
        }

        boolean permissionsGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }
        if (permissionCallback != null){
            permissionCallback.onResult(permissionsGranted);
        }
    }
}
