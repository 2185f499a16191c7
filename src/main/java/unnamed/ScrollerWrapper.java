/*
 * Backs the photo view's ScrollerProxy with a plain android.widget.Scroller, forwarding position,
 * finish and fling calls to it.
 */
package unnamed;

import uk.co.senab.photoview.scrollerproxy.ScrollerProxy;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerWrapper extends ScrollerProxy
{
	public final Scroller scroller;

	public ScrollerWrapper(Context context)
	{
		scroller = new Scroller(context);
	}

	@Override
	public boolean computeScrollOffset()
	{
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
	{
		// Scroller.fling takes no overscroll distances, so overX and overY are dropped and a fling
		// stops at the min and max bounds.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	@Override
	public void forceFinished(boolean finish)
	{
		scroller.forceFinished(finish);
	}

	@Override
	public int getCurrX()
	{
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY()
	{
		return scroller.getCurrY();
	}

	@Override
	public boolean isFinished()
	{
		return scroller.isFinished();
	}

}
