/*
 * Overlay that dims its whole area with a translucent colour and clears a rounded rectangle to
 * leave a see-through hole. setTutorialHole takes the hole bounds from a map, shrinks them by
 * 2.5dp on each side and invalidates. onDraw then paints the dim and erases the hole with CLEAR
 * mode.
 */
package com.valralin.v1.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valralin.drawable.DimenIds;
import com.valralin.v1.share.DensityUtil;

import app.common.LogHelper;

import java.util.Map;

public class TutorialHoleView extends FrameLayout
{

	private Paint holePaint;

	private float holeLeft;
	private float holeTop;
	private float holeHeight;
	private float holeWidth;

	static {
		LogHelper.tagFor( TutorialHoleView.class );
	}

	public TutorialHoleView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		initPaint();
	}

	private void initPaint()
	{
		// FrameLayout skips onDraw by default; without this line the overlay would never be
		// painted.
		setWillNotDraw( false );

		holePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		holePaint.setColor( getResources().getColor( android.R.color.transparent ) );
		holePaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.CLEAR ) );

		// The software layer draws into its own bitmap, so CLEAR erases only the dim this view
		// painted.
		setLayerType( LAYER_TYPE_SOFTWARE, null );

		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );

		try {
			final int strokeColor = 0x77111111;
			canvas.drawColor( strokeColor );

			final float radius = getResources().getDimension( DimenIds.rad_main_card );
			// A height of 0, the state after a null map, leaves only the dim with no hole.
			if ( holeHeight == 0 ) return;
			canvas.drawRoundRect( new RectF( holeLeft, holeTop, holeLeft + holeWidth, holeTop + holeHeight ), radius, radius, holePaint );
		} catch ( Exception ignorable ) {
		}
	}

	public void setTutorialHole( Map<String, Object> pos )
	{
		if ( pos == null ) {
			holeLeft = 0;
			holeTop = 0;
			holeWidth = 0;
			holeHeight = 0;
		} else {
			// The hole is inset by this offset on each side, e.g. at density 2 the offset is 5px,
			// so left 100, top 200, width 300, height 80 become 105, 205, 290, 70.
			final int offset = (int) DensityUtil.dpToPx( getContext(), 2.5f );

			// Each of the four keys must map to an Integer; a missing key throws while unboxing.
			holeLeft = (Integer) pos.get( "key_left" ) + offset;
			holeTop = (Integer) pos.get( "key_top" ) + offset;
			holeWidth = (Integer) pos.get( "key_width" ) - 2 * offset;
			holeHeight = (Integer) pos.get( "key_height" ) - 2 * offset;
		}

		invalidate();
	}
}
