/*
 * Stateless singleton that returns the given tab layout unchanged and ignores its second argument;
 * NotificationBubbleView passes it as the third argument to h_2.g.
 */
package com.valralin.v1.ui.views;

import android.widget.LinearLayout;

import f.a.a.e.b;

import i.t;

public final class BubbleLayoutFunction implements b<LinearLayout, t, LinearLayout>
{
	public static final BubbleLayoutFunction instance = new BubbleLayoutFunction();

	private BubbleLayoutFunction()
	{
	}

	@Override
	public final LinearLayout a( LinearLayout bottomTabLayout, t layoutEvent )
	{
		return bottomTabLayout;
	}
}
