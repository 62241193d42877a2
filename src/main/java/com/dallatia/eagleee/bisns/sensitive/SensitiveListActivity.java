/*
 * Hosts a SensitiveListFragment in the fragment container under a bar with a back arrow, adding a
 * fresh fragment when first created and again on each new intent delivered to the running
 * activity.
 */
package com.dallatia.eagleee.bisns.sensitive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.databinding.SensitiveListActivityBinding;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class SensitiveListActivity extends BaseActivity {

    public static final String TAG = "SensitiveListActivity";

    public SensitiveListActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById has to find root_layout here, so the layout from getLayoutID must already
        // be in place once super.onCreate returns.
        binding = SensitiveListActivityBinding.bind(findViewById(R.id.root_layout));
        bindBackButton();
        // A restored activity gets its list back from the fragment manager.
        if (savedInstanceState == null) {
            showSensitiveList(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent adds another fragment into the same container through transaction.add
        // rather than replacing the one already there.
        showSensitiveList(intent);
    }

    @Override
    public String getCurrentPageSource() {
        // Page and route identifiers this activity reports through the BaseActivity overrides.
        return "sensitive_list";
    }

    @Override
    public String getCurrentRouteSource() {
        return "R7";
    }

    @Override
    public int getLayoutID() {
        return R.layout.sensitive_list_activity;
    }

    /**
     * The intent is not read and the fragment gets an empty argument bundle;
     * commitAllowingStateLoss lets the add go through even after state was saved, but such a
     * transaction is not kept if the activity is later restored.
     */
    public final void showSensitiveList(Intent intent) {
        Fragment fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fragment = new SensitiveListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    public final void bindBackButton() {
        // The back arrow simply delegates to onBackPressed, wrapped in NoDoubleClickListener's
        // onNoDoubleClick.
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

}
