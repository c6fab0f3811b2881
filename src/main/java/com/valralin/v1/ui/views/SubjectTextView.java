/*
 * Text view that draws its own text instead of the inherited rendering. onTextChanged and
 * onSizeChanged call wrapText, which splits the text with the paint's breakText into at most
 * maxLines lines. isLastLine and ellipsizeLastLine shorten the final line with the tip_ellipsis
 * string, and ellipsizeLastLine also reserves room for an optional new or hot icon. onDraw draws
 * the stored lines and then the icon beside the last line. The max, min and icon setters do not
 * rewrap or redraw; they take effect on the next wrap or draw.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valralin.sol_core.view.BaseTextView;
import com.valralin.drawable.DimenIds;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.StringIds;
import com.valralin.v1.share.DensityUtil;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class SubjectTextView extends BaseTextView
{

	private boolean showEllipsisIcon;
	private int iconRes;
	private int iconMargin;

	static {
		LogHelper.tagFor( SubjectTextView.class );
	}

	private Paint paint;
	/**
	 * Rebuilt by every wrapText that gets a positive width, and read by onDraw.
	 */
	private List<String> lines = new ArrayList<>();
	private int availableWidth = 0;
	private int lastLineWidth;
	private int maxLines = 2;
	/**
	 * Used only by onMeasure, when the measured height comes in as 0.
	 */
	private int minLines = 2;
	private float lineSpacing;
	public SubjectTextView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		initDefaults();
	}

	private void ellipsizeLastLine()
	{
		if ( ! showEllipsisIcon || lines.isEmpty() ) {
			return;
		}
		String lastLine = lines.get( lines.size() - 1 );
		// Counts how many characters of the last line fit once the icon width and margin are
		// reserved.
		int maxLength = paint.breakText(
			lastLine,
			true, availableWidth - (int)getContext().getResources().getDimension(DimenIds.w_tip_new_icon) - iconMargin, null );
		if ( maxLength != lastLine.length() ) {
			// With the maximum line count reached, the line is cut and ellipsized; otherwise an
			// empty line is added, so the icon goes on its own row at x 0.
			if ( maxLines == lines.size() ) {
				String trimmed = lastLine.substring( 0, maxLength );
				lastLine = ellipsizeLine( trimmed, maxLines - 1 );
			} else {
				lines.add( "" );
				lastLine = "";
			}
		}
		Rect bounds = new Rect();
		paint.getTextBounds( lastLine, 0, lastLine.length(), bounds );
		lastLineWidth = bounds.width();
	}

	private void wrapText( String text, int w )
	{
		// A width of 0, as before the first layout, keeps the old lines; onSizeChanged rewraps
		// once a width arrives.
		if ( w <= 0 ) {
			return;
		}
		lastLineWidth = 0;
		availableWidth = w - getPaddingLeft() - getPaddingRight();
		lines.clear();
		do {
			int charCount = paint.breakText( text, true, availableWidth, null );
			// breakText returns 0 for empty text or when not even one character fits, so empty
			// text yields no lines.
			if ( charCount <= 0 ) {
				break;
			}
			// Trimming drops the spaces at the break so that no line is drawn with a leading
			// blank.
			lines.add( text.substring( 0, charCount ).trim() );

			text = text.substring( charCount );
			if ( isLastLine( text ) ) break;
		} while ( true );
		ellipsizeLastLine();
	}

	private void drawEllipsisIcon( Canvas canvas, int y )
	{
		if ( ! showEllipsisIcon ) {
			return;
		}
		int left = lastLineWidth == 0 ? 0 : lastLineWidth + iconMargin;
		// y is one line height plus spacing past the last baseline. Example: lineHeight 40,
		// spacing 18, two lines: baselines at 40 and 98, y is 156, and top = 156 - 80 = 76.
		int top = y - getLineHeight() * 2;
		Drawable icon = getResources().getDrawable( iconRes );
		icon.setBounds( left, top, left + (int) getContext().getResources().getDimension(DimenIds.w_tip_new_icon), top + (int)getContext().getResources().getDimension(DimenIds.h_tip_new_icon) );
		icon.draw( canvas );
	}

	private void initDefaults()
	{
		// The cast drops any fraction before the value is stored as a float.
		lineSpacing = (int) DensityUtil.dpToPx( getContext(), 6 );
		iconMargin = (int) DensityUtil.dpToPx( getContext(), 4 );
		iconRes = DrawableIds.icon_report_new;
		// This is the view's own paint, so the colour and size set here apply to the text that
		// onDraw draws.
		paint = getPaint();
		paint.setColor( getTextColors().getDefaultColor() );
		paint.setTextSize( getTextSize() );
	}

	private boolean isLastLine( String remainedText )
	{
		if ( maxLines > lines.size() )
			return false;
		// Once lines reaches maxLines with text still left, the line at index maxLines - 1 is
		// ellipsized in place.
		if ( remainedText.length() > 0 ) {
			ellipsizeLine( lines.get( lines.size() - 1 ), maxLines - 1 );
		}
		return true;
	}

	private String ellipsizeLine( String line, int index )
	{
		String newLine;
		String ellipsis = getContext().getString( StringIds.tip_ellipsis );
		// Removes as many characters as the ellipsis has, e.g. "abcdefgh" with a three-character
		// ellipsis becomes "abcde" plus the ellipsis; a line shorter than the ellipsis makes
		// substring throw.
		newLine = line.substring( 0, line.length() - ellipsis.length() ).trim();
		newLine = newLine + ellipsis;
		lines.set( index, newLine );
		return newLine;
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		// The first baseline sits one line height below the top padding.
		float y = getPaddingTop() + getLineHeight();
		int lineHeight = (int) ( getLineHeight() + lineSpacing );
		for ( String line: lines ) {
			canvas.drawText( line, getPaddingLeft(), y, paint );
			y += lineHeight;
		}

		drawEllipsisIcon( canvas, (int) y );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );

		final int w = MeasureSpec.getSize( widthMeasureSpec );
		int h = MeasureSpec.getSize( heightMeasureSpec );
		// A size of 0 falls back to minLines rows, e.g. (40 + 18) * 2 = 116 plus padding; the
		// width is always the spec's size.
		if ( h == 0 ) {
			float textHeightWithSpacing = getLineHeight() + lineSpacing;
			h = (int) (textHeightWithSpacing * minLines) + getPaddingTop() + getPaddingBottom();
		}
		setMeasuredDimension( w, h );
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		// Only a width change can alter the line breaks, so a height change alone is not
		// rewrapped.
		if ( w != oldw ) {
			wrapText( getText().toString(), w );
		}
	}

	@Override
	protected void onTextChanged( CharSequence text, int start, int before, int count )
	{
		wrapText( text.toString(), getWidth() );
	}

	public void setEllipsisHot( boolean ellipsisHot )
	{
		this.showEllipsisIcon = ellipsisHot;
		// The icon resource is switched even when the flag is false.
		this.iconRes = DrawableIds.icon_report_hot;
	}

	public void setEllipsisNew( boolean ellipsisNew )
	{
		this.showEllipsisIcon = ellipsisNew;
		this.iconRes = DrawableIds.icon_report_new;
	}

	public void setMaxLine( int maxline )
	{
		this.maxLines = maxline;
	}

	public void setMinLine( int minline )
	{
		this.minLines = minline;
	}
}
