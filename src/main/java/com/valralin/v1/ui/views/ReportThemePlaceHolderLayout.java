/*
 * FrameLayout that forces an exact size: the given width, and the given height plus 8% of the
 * width rounded down in dp. The modes of the incoming specs are ignored, so only their sizes are
 * used.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valralin.v1.share.DensityUtil;

import app.common.LogHelper;

public class ReportThemePlaceHolderLayout extends FrameLayout
{

	static {
		LogHelper.tagFor( ReportThemePlaceHolderLayout.class );
	}

	public ReportThemePlaceHolderLayout( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		int expectedWidth = MeasureSpec.getSize( widthMeasureSpec );
		int expectedHeight = MeasureSpec.getSize( heightMeasureSpec );

		// Extends the height by 8% of the width (computed in dp).
		int heightOffset = (int) ( DensityUtil.pxToDp( getContext(), expectedWidth ) * 0.08 );
		// Example: width 1080px at a density of 3 is 360dp, 8% gives 28.8, truncated to 28, which
		// converts back to 84px; a height of 600 becomes 684.
		int extraHeight = (int) DensityUtil.dpToPx( getContext(), heightOffset );

		super.onMeasure(
			MeasureSpec.makeMeasureSpec( expectedWidth, MeasureSpec.EXACTLY ),
			MeasureSpec.makeMeasureSpec( expectedHeight + extraHeight, MeasureSpec.EXACTLY )
		);
	}
}
