package com.valralin.v1.ui.base.avatar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

/**
 * Subclass of the avatar dialog that wires it up at creation. It reads the return event code,
 * selected avatar and login type from the arguments. It then creates the adapter and presenter,
 * all before super.onCreate. It holds the inflated root view for id lookups and clears that
 * reference when the view is destroyed.
 */
public final class AvatarDialogFragmentInjected extends AvatarDialogFragment implements a, b {
  private View rootView;

  private final c_2 lifecycleHelper = new c_2();

  public AvatarDialogFragmentInjected() {
    new HashMap<>();
  }

  private void injectPresenter(Bundle savedInstanceState) {
    readArguments();
    // The adapter is created before the presenter and before any view exists, so setupAvatarGrid
    // finds it set.
    adapter = AvatarAdapterInjector.create(getActivity(), this);
    AvatarPresenter $presenter = AvatarPresenterInjector.create(getActivity(), this);
    attachPresenter($presenter);
    c_2.b(this);
  }

  private void readArguments() {
    Bundle args = getArguments();
    // Missing keys keep the field defaults. A missing login type leaves it null, so the dialog is
    // treated as a non-social login. A missing selected avatar leaves position 0.
    if (args != null) {
      if (args.containsKey("key_return_event_code")) {
        returnEventCode = args.getString("key_return_event_code");
      }
      if (args.containsKey("key_selected_avatar")) {
        selectedAvatar = args.getInt("key_selected_avatar");
      }
      if (args.containsKey("key_login_type")) {
        loginType = args.getString("key_login_type");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this fragment's notifier while injecting, then restore the previous one
    c_2 previousNotifier = c_2.c(lifecycleHelper);
    // Injection happens before super.onCreate, so the presenter and adapter are ready before the
    // base class's creation code runs.
    injectPresenter(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, internalFindViewById returns null until a new view is created.
    rootView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.a(this);
  }

  @Override
  public void s1(a listener) {
    // Setting up the grid here means the bound RecyclerView is already available.
    setupAvatarGrid();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }
}
