/*
 * A floating bubble with an arrow that is placed above one tab of an AHBottomNavigation inside a
 * CoordinatorLayout. showForTab waits, through h_2.g and BubbleLayoutFunction, until findTabLayout
 * returns a laid-out tab row and this view has a nonzero width. It then hands the row to showAt,
 * which records the index, positions the bubble and arrow in setLayout, and starts a bounce float
 * animation. selectedIndex, the animator and the disposables collection are shared state, and
 * onDetachedFromWindow clears all three.
 */
package com.valralin.v1.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.animation.BounceAnimations;

import app.common.LogHelper;

import f.a.a.b.h_2;
import f.a.a.c.a;

public class NotificationBubbleView extends RelativeLayout
{
	static {
		LogHelper.tagFor( NotificationBubbleView.class );
	}

	/**
	 * Null means no tab has been shown yet; isShowingIndex and the repeat check in showAt read it,
	 * and detaching resets it.
	 */
	private Integer selectedIndex;
	private ObjectAnimator animator;

	/**
	 * Holds the subscription built in showForTab; the subscription's own handler calls dispose on
	 * it before showing.
	 */
	protected a disposables = new a();

	public NotificationBubbleView( Context context )
	{
		super( context );

		initView();
	}

	private void showAt( final ViewGroup itemLayout, final int position )
	{
		try {
			// 같은 position에서 요청한다면 사용하지 않음.
			if ( selectedIndex != null && selectedIndex == position ) return;

			// The index is recorded before the child lookup, and the catch below absorbs any
			// exception from the lookup, layout or animation.
			selectedIndex = position;

			View notificationIcon = itemLayout.getChildAt( position );
			setLayout( notificationIcon );

			animator = BounceAnimations.createFloatAnimation( this, 15 );
			animator.start();
		} catch ( Exception ignorable ) {
		}
	}

	private LinearLayout findTabLayout( AHBottomNavigation bottomNavigationView )
	{
		int offset = 0;
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			offset = 1;
		}

		// The tab row sits at child index 1 from Lollipop on and at index 0 before that.
		LinearLayout tabLayout = (LinearLayout) bottomNavigationView.getChildAt( offset );

		// Both conditions are required: the row must hold exactly one child per navigation item,
		// and its first tab must already have a measured width.
		if ( tabLayout != null && tabLayout.getChildCount() == bottomNavigationView.getItemsCount() &&
			 tabLayout.getChildAt( 0 ).getWidth() != 0 ) {
			return tabLayout;
		}

		// Tab layout is missing or not laid out yet.
		return null;
	}

	private void setLayout( View notificationIcon )
	{
		View arrow = findViewById( ViewIds.inc_main_notification_bubble_arrow );

		int mainLayoutWidth = ( (View) getParent() ).getWidth();
		// Centres the bubble on the icon, e.g. icon x 200, icon width 100, bubble width 300 gives
		// 200 - 100 = 100; the result is clamped to at least 15 and so the right edge stays inside
		// the parent.
		float startX = ( notificationIcon.getX() - ( getWidth() - notificationIcon.getWidth() ) / 2 );
		if ( startX < 15 ) startX = 15;
		// Example: parent width 1080, startX 900, bubble width 300 gives 1200 > 1080, so startX
		// becomes 780.
		if ( startX + getWidth() > mainLayoutWidth ) {
			startX = mainLayoutWidth - getWidth();
		}

		// The arrow is a child of the bubble, so its offset is relative to startX: 200 - 100 + 50
		// - 10 = 140 for a 20px arrow.
		float arrowX = notificationIcon.getX() - startX + notificationIcon.getWidth() / 2 - arrow.getWidth() / 2;

		ViewCompat.setTranslationX( this, startX );
		ViewCompat.setTranslationX( arrow, arrowX );
	}

	public void initView()
	{
		LayoutInflater.from( getContext() ).inflate( LayoutIds.inc_main_notification_bubble, this, true );

		CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		params.gravity |= Gravity.BOTTOM;
		params.gravity |= Gravity.START;
		// Bottom-start gravity with a 48.67dp bottom margin; nothing in this class sets alpha
		// again after making it 0 here.
		params.bottomMargin = (int) DensityUtil.dpToPx( getContext(), 48.67f );

		setLayoutParams( params );
		ViewCompat.setAlpha( this, 0f );
		ViewCompat.setElevation( this, DensityUtil.dpToPx( getContext(), 15) );
	}

	public boolean isShowingIndex( int index )
	{
		return selectedIndex != null && selectedIndex == index;
	}

	public void showForTab( AHBottomNavigation bottomNavigationView, int index )
	{
		// A fresh collection is created when e() reports true, so c() below adds to a new
		// instance.
		if ( disposables.e() ) disposables = new a();
		// The first lambda yields findTabLayout's result, null until the tabs are laid out; the
		// second tests this view's width, and the last one passes only non-null layouts on to
		// showAt.
		f.a.a.c.c_2 disposable = h_2.g(
			d.e.a.d.a.b( bottomNavigationView ).A( o -> findTabLayout( bottomNavigationView ) ),
			d.e.a.d.a.b( this ).s( o -> getWidth() != 0 ),
			BubbleLayoutFunction.instance
		).s( o -> o != null ).K( layout -> {
			disposables.dispose();
			showAt( layout, index );
		} );

		// Kept so that onDetachedFromWindow can dispose a subscription that is still pending.
		disposables.c(disposable);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		try {
			if ( animator != null ) {
				animator.removeAllListeners();
				animator.cancel();
				animator = null;
			}

			if ( ! disposables.e() )
			{
				disposables.dispose();
			}
			// Clearing the index lets a later showForTab for the same tab run again instead of
			// being ignored by showAt.
			selectedIndex = null;
		} catch ( Exception ignorable ) {
			// JUST IGNORE
		}
	}

	public void setDescription( String description )
	{
		// Relies on the layout inflated by initView in the constructor.
		TextView descriptionText = findViewById( ViewIds.inc_main_notification_bubble_text );
		descriptionText.setText( description );
	}
}
