package com.valralin.v1.ui.base.avatar;

import android.content.Context;

/**
 * Builds an avatar adapter whose context is set from the given Context; create is the only way to
 * get one.
 */
public final class AvatarAdapterInjector extends AvatarAdapter {
  private Context context7;

  private Object target;

  private AvatarAdapterInjector(Context context, Object target) {
    this.context7 = context;
    this.target = target;
    initFields();
  }

  public static AvatarAdapterInjector create(Context context, Object target) {
    return new AvatarAdapterInjector(context, target);
  }

  private void initFields() {
    context = context7;
  }
}
