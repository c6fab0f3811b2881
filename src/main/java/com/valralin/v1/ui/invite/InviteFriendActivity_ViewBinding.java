/*
 * Binds InviteFriendActivity's two text fields and its invite button to views found under a source
 * view, and undoes this in unbind. The constructor fails when any of the three ids is missing.
 * unbind may run once; a second call throws.
 */
package com.valralin.v1.ui.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View kakaoButton;

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.joinedCount = Utils.findRequiredViewAsType(source, R.id.invite_friend_joined_count, "field 'joinedCount'", TextView.class);
    target.inviteDescription = Utils.findRequiredViewAsType(source, R.id.invite_friend_description, "field 'inviteDescription'", TextView.class);
    // The button's listener forwards to onClickInviteKakao. DebouncingOnClickListener filters
    // repeat clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.invite_friend_kakao_btn, "method 'onClickInviteKakao'");
    kakaoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInviteKakao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinedCount = null;
    target.inviteDescription = null;

    // Clearing the listener drops the listener's reference to the target.
    kakaoButton.setOnClickListener(null);
    kakaoButton = null;
  }
}
