/*
 * Reports settled pages through onPageSettled, which does nothing unless a subclass overrides it.
 * State 0 is ViewPager.SCROLL_STATE_IDLE. While idle, every onPageScrolled reports its position,
 * and a change to idle reports the last scrolled position, so one page can be reported more than
 * once.
 */
package com.valralin.sol_core.view.pager;

import androidx.viewpager.widget.ViewPager;

import app.common.LogHelper;

/**
 * Listener that reports the current page of a {@link ViewPager} while its scroll state is idle.
 */
public abstract class PageSettledListener implements ViewPager.OnPageChangeListener
{
    static
    {
        LogHelper.tagFor(PageSettledListener.class);
    }

    private int position = 0;
    /**
     * Starts at idle, so scroll callbacks that arrive before any state change are reported at
     * once.
     */
    private int scrollState = 0;

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        this.position = position;
        if (scrollState == 0)
        {
            onPageSettled(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        this.scrollState = state;
        if (state == 0)
        {
            onPageSettled(position);
        }
    }

    public void onPageSettled(int position)
    {
    }
}
