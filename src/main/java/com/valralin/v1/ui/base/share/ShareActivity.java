/*
 * Shows a list of share targets, optionally beneath a preview image that arrives through a
 * shared-element transition. setupViews prepares the enter animation and the image, attaches the
 * adapter with this activity as listener, and asks the presenter to parse shareData. The presenter
 * answers with showShareOptions. A tapped row goes through onItemAdded to
 * presenter.reportShareType, which calls back shareWithType. That method requests storage
 * permissions only when an image path is present, then launches the share and finishes on success.
 * ShareActivity_ sets shareData and transitionImage from intent extras before setupViews runs.
 */
package com.valralin.v1.ui.base.share;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.sol_core.view.animation.TransitionCallbackAdapter;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.r.share.ShareLauncher;
import com.valralin.v1.r.share.ShareTarget;
import com.valralin.v1.share.animation.TranslateAnimations;

import app.common.LogHelper;

import permission.PermissionCallback;

import java.util.List;

public class ShareActivity
extends BaseActivity<SharePresenter>
implements ShareView {

  static {
    LogHelper.tagFor(ShareActivity.class);
  }

  @BindView(R.id.share_wrapper)
  protected RelativeLayout shareWrapper;
  @BindView(R.id.share_close)
  protected FrameLayout closeLayout;
  @BindView(R.id.share_subject)
  protected TextView shareLayoutSubject;
  @BindView(R.id.share_list_wrapper)
  protected LinearLayout shareListWrapper;
  @BindView(R.id.share_image_layout)
  protected LinearLayout shareImageLayout;
  @BindView(R.id.share_image)
  protected ImageView shareImage;
  @BindView(R.id.share_list)
  protected BaseRecyclerView shareRecyclerView;

  /**
   * Supplied before setupViews, which attaches it to the list and sets this activity as its
   * listener.
   */
  protected ShareAdapter adapter;
  /**
   * JSON share description; the presenter reads its "subject", "buttons" and "shareLog" entries.
   */
  protected String shareData;
  /**
   * File path of the preview image. Null means there is no image, which changes the animation, the
   * layout and the permission handling.
   */
  protected String transitionImage;

  private void setupTransition() {
    // Versions before Lollipop have no window transitions, so neither the slide-in nor the
    // transition listener is set up.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }

    Transition transition = getWindow().getSharedElementEnterTransition();
    // With no image there is no shared element to wait for, so the list slides in right away.
    if (transitionImage == null) {
      TranslateAnimations.createSlideInAnimation(
          this,
          shareListWrapper,
          150.0f,
          350
      ).start();
    } else {
      // With an image, the list starts sliding only when the shared-element transition starts, so
      // the two move together.
      transition.addListener(createTransitionListener());
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private Transition.TransitionListener createTransitionListener() {
    return new TransitionCallbackAdapter() {
      @Override
      public void onStart() {
        super.onStart();
        TranslateAnimations.createSlideInAnimator(
            shareListWrapper,
            150.0f,
            250
        ).start();
      }
    };
  }

  private void setupImage() {
    // Without an image, a tap anywhere on the wrapper closes the screen and both the close button
    // and the image area are hidden. With an image, only the close button closes it.
    if (transitionImage == null) {
      shareWrapper.setOnClickListener(v -> finish());
      closeLayout.setVisibility(View.GONE);
      shareImageLayout.setVisibility(View.GONE);
      return;
    }

    closeLayout.setOnClickListener(v -> finish());

    shareWrapper.setBackgroundColor(0xff84858a);

    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 4 decodes at a quarter of the width and height, so a 2000x1600 file becomes
    // 500x400 and needs about 1/16 of the memory.
    options.inSampleSize = 4;

    Bitmap bitmap = BitmapFactory.decodeFile(transitionImage, options);
    shareImage.setImageBitmap(bitmap);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The transition name lets the window's shared-element transition match this view.
      shareImage.setTransitionName("transition_share_image");
    }
  }

  /**
   * The subject shown on screen is reused as the share subject. When ShareLauncher reports
   * failure, the activity stays open.
   */
  private void shareAndFinish(ShareTarget type) {
    boolean success = ShareLauncher.shareVia(
        ShareActivity.this,
        type,
        shareLayoutSubject.getText().toString(),
        shareData
    );

    if (success) {
      finish();
    }
  }

  public void setupViews() {
    setupTransition();

    setupImage();

    shareRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    shareRecyclerView.setItemAnimator(shareRecyclerView.getItemAnimator());
    shareRecyclerView.setAdapter(adapter);

    // The listener is set before parseShareData, so any rows created from its result can report
    // taps.
    adapter.setListener(this);

    // This runs last because showShareOptions may call shareWithType directly, and that needs the
    // views and image state set above.
    presenter.parseShareData(shareData);
  }

  @Override
  public void finish() {
    super.finish();
    // Closes with no exit animation, to match the enter animation that onCreate turns off.
    overridePendingTransition(0, 0);
  }

  protected void attachPresenter(SharePresenter presenter) {
    super.setPresenter(presenter);
  }

  @Override
  public void onItemAdded(ShareTarget item) {
    presenter.reportShareType(item);
  }

  @Override
  public void shareWithType(final ShareTarget shareTarget) {
    if (transitionImage == null) {
      shareAndFinish(shareTarget);
    } else {
      // With an image, both storage permissions are requested first. The share runs from
      // onRequestResult, and a long toast about the denied storage permission is shown from
      // onPermissionsResult.
      requestPermissions(0, new PermissionCallback() {

        @Override
        public void onRequestResult(int permission) {
          shareAndFinish(shareTarget);
        }

        @Override
        public void onPermissionsResult(int permission, String[] deniedPermission) {
          showToast(getString(StringIds.denied_permission_storage_for_share), Toast.LENGTH_LONG);
        }
      }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
  }

  @Override
  public void showShareOptions(String subject, List<ShareTarget> items) {
    shareLayoutSubject.setText(subject);

    // An empty target list, for example when no button name matched a ShareTarget, skips the list
    // and goes straight to the system share.
    if (items.size() > 0) {
      adapter.replaceItems(items);
    } else {
      shareWithType(ShareTarget.SYSTEM);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // disable default transition
    overridePendingTransition(0, 0);

    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // ShareActivity_ follows this call with helper.a(this), and its s1 runs setupViews.
    setContentView(LayoutIds.activity_share);
  }

  @Override
  public void onItemInserted(Object item, int position) {
    ItemNotifier.notifyInserted(this, item, position);
  }
}
