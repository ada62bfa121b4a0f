/*
 * Builds the About screen in code as one centred TextView with three lines: the app name, the
 * version text formatted from the installed package's versionName, and the contact string. If the
 * package lookup fails, the version is formatted from an empty value.
 */
package com.pelvera.coolwallpapers;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(getString(R.string.app_name) + "\n" + getString(R.string.version, version) + "\n" + getString(R.string.app_email));
        return view;
    }
}
