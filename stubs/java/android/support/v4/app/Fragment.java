// Stands in for the support library's Fragment (android.support.v4.app.Fragment, obfuscated members included) on android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public void b(boolean retain) {
        setRetainInstance(retain);
    }

    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public Resources d() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public boolean a(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public FragmentManager e() {
        return new FragmentManager(getChildFragmentManager());
    }

    public boolean f() {
        return isAdded();
    }

    // The framework's callbacks reach the obfuscated hooks that the project's fragments override.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    public void a(Activity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        e(savedInstanceState);
    }

    public void e(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        g(outState);
    }

    public void g(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n();
    }

    public void n() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        p();
    }

    public void p() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
