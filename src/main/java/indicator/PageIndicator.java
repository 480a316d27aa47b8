package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The banner's moving page dot: a head and a foot point that the banner places while a page is
 * swiped, drawn as two circles joined by a waist that narrows as they part.
 */
public final class PageIndicator extends View {
    /** A circle of the indicator: centre and radius in pixels. */
    public static final class Point {
        public float x;
        public float y;
        public float size;
    }

    public final Point headPoint = new Point();
    public final Point footPoint = new Point();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public PageIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public Point getHeadPoint() {
        return headPoint;
    }

    public Point getFootPoint() {
        return footPoint;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(headPoint.x, headPoint.y, headPoint.size, paint);
        canvas.drawCircle(footPoint.x, footPoint.y, footPoint.size, paint);
        // the waist: from the top of one circle to the top of the other, bent towards the centre line
        float midX = (headPoint.x + footPoint.x) / 2;
        float midY = (headPoint.y + footPoint.y) / 2;
        path.reset();
        path.moveTo(footPoint.x, footPoint.y - footPoint.size);
        path.quadTo(midX, midY, headPoint.x, headPoint.y - headPoint.size);
        path.lineTo(headPoint.x, headPoint.y + headPoint.size);
        path.quadTo(midX, midY, footPoint.x, footPoint.y + footPoint.size);
        path.close();
        canvas.drawPath(path, paint);
    }
}
