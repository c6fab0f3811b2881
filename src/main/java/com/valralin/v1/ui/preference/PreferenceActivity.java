package com.valralin.v1.ui.preference;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.v1.model.Preference;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.preference.lock.LockActivity_;
import com.valralin.v1.ui.preference.profile.ProfileActivity_;
import com.valralin.v1.ui.preference.signout.SignOutActivity_;
import com.valralin.v1.ui.preference.version.VersionActivity_;

import app.common.LogHelper;

import java.util.List;

/**
 * Settings screen: three list sections whose rows the presenter builds. A row click opens the
 * matching screen; the lock row sets a PIN through the lock screen or clears it.
 */
public class PreferenceActivity extends BaseActivity<PreferencePresenter> implements PreferenceView {

    static {
        LogHelper.tagFor(PreferenceActivity.class);
    }

    /**
     * Request code of the lock screen opened to set a new PIN.
     */
    private static final int REQUEST_LOCK = 1;

    @BindView(R.id.preference_section0_layout) protected ListView section0;

    @BindView(R.id.preference_section1_layout) protected ListView section1;

    @BindView(R.id.preference_section2_layout) protected ListView section2;

    /**
     * The lock row waiting for the lock screen's result.
     */
    private Preference pendingLockItem;

    protected void setPresenter(PreferencePresenter presenter) {
        super.setPresenter(presenter);
    }

    public void initViews() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(R.string.nav_preference));

        for (ListView section : new ListView[]{section0, section1, section2}) {
            section.setOnItemClickListener((adapterView, view, position, id) ->
                    onItemClick(adapterView, (Preference) adapterView.getItemAtPosition(position)));
            presenter.loadSectionItems(section);
        }
    }

    /**
     * Clears the row's badge when its notification is pending, then acts on the row.
     */
    protected void onItemClick(AdapterView<?> adapterView, Preference item) {
        presenter.markPreferenceRead(adapterView, item);

        switch (item.getSubType()) {
            case PROFILE:
                startActivity(new Intent(this, ProfileActivity_.class));
                break;
            case LOCK:
                // A ticked row goes to the presenter, which clears the stored PIN. An unticked
                // one opens the lock screen to set a PIN, entered twice.
                if (item.isCheck()) {
                    presenter.onItemClick(adapterView, item);
                } else {
                    pendingLockItem = item;
                    startActivityForResult(new Intent(this, LockActivity_.class), REQUEST_LOCK);
                }
                break;
            case NOTICE:
            case FAQ:
                presenter.openNoticeOrFaq(item);
                break;
            case BUGREPORT:
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
                mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.preference_menu_bug_report));
                startActivity(Intent.createChooser(mail, getString(R.string.preference_menu_bug_report)));
                break;
            case VERSION:
                startActivity(new Intent(this, VersionActivity_.class));
                break;
            case SIGNOUT:
                startActivity(new Intent(this, SignOutActivity_.class));
                break;
            case LOGOUT:
                presenter.logout();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock screen answers RESULT_OK once the PIN is stored; the row is ticked then.
        if (requestCode == REQUEST_LOCK && resultCode == Activity.RESULT_OK && pendingLockItem != null) {
            presenter.toggleCheck(section0, pendingLockItem);
        }
        pendingLockItem = null;
    }

    @Override
    public void showSectionItems(ListView listView, List<Preference> items) {
        listView.setAdapter(new PreferenceAdapter(this, items));
    }

    @Override
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(this, OpenWebActivity_.class);
        intent.putExtra("openWebView", url);
        intent.putExtra("openWebViewTitle", title);
        startActivity(intent);
    }

    @Override
    public void updatePreferenceItem(AdapterView<?> adapterView, Preference item) {
        // The item is changed in place, so redrawing the list shows its new state.
        ((PreferenceAdapter) adapterView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
    }
}
