/*
 * Hosts a StickerCatalogFragment, giving it the launching intent's "bundle" extra as arguments,
 * and routes activity results. Code 1712 with an OK result and data becomes this activity's own OK
 * result, carrying img_path toward PW_EditorActivity. Other codes go to the fragment found by its
 * class-name tag.
 */
package com.ui.fragment.sticker.catalog.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;

import unnamed.BaseActivity;
import unnamed.BundleUtils;
import unnamed.StickerCatalogFragment;

public class PW_StickerActivityPortrait extends BaseActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps only the low 16 bits, so a code like 0x106B0 compares as 0x06B0, which is 1712.
        requestCode = requestCode & 65535;
        if (requestCode != 1712) {
            // The fragment is found by the class-name tag it was added under in onCreate and gets
            // the masked code; with no such fragment the result is dropped.
            StickerCatalogFragment fragmentByTag = (StickerCatalogFragment) getSupportFragmentManager().findFragmentByTag(StickerCatalogFragment.class.getName());
            if (fragmentByTag != null) {
                fragmentByTag.onActivityResult(requestCode, resultCode, data);
                return;
            }
            return;
        }
        // -1 is RESULT_OK; a cancelled result or missing data leaves this activity open with no
        // result set.
        if (resultCode == -1 && data != null) {
            // The picked img_path is relayed as this activity's own OK result, then the activity
            // closes.
            Intent intent = new Intent(this, (Class<?>) PW_EditorActivity.class);
            intent.putExtra("img_path", data.getStringExtra("img_path"));
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.pw_activity_temp);
        StickerCatalogFragment collectionsDataSource = new StickerCatalogFragment();
        collectionsDataSource.setArguments(bundleExtra);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
        // The tag given here is what onActivityResult looks the fragment up by.
        fragmentTransactionBeginTransaction.replace(R.id.layoutFHostFragment, collectionsDataSource, StickerCatalogFragment.class.getName());
        fragmentTransactionBeginTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
