/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * A map view that shows, without map tiles: it paints a plain background with a grid, the markers
 * (pins), the "my location" point with its accuracy circle, and the centre's coordinates and zoom
 * level. Dragging pans the map; the zoom buttons (ZoomControls child, hidden by
 * showZoomControls(false)) change the zoom. Touches go to the BaiduMap's OnMapTouchListener first.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import java.util.Locale;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final ZoomControls zoomControls;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.zoom + 1)));
        zoomControls.setOnZoomOutClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.zoom - 1)));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Empty in this stub, unlike the real MapView, which pauses and resumes its map rendering
     * here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only forgets the markers and the touch listener here. The real MapView releases its map
     * engine, but this view can still be drawn and touched afterwards.
     */
    public void onDestroy() {
        map.markers.clear();
        map.touchListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            // Only a drag by the first pointer pans here. The real view also zooms on a pinch, so
            // a multi-finger gesture in this stub just moves the centre.
            case MotionEvent.ACTION_MOVE:
                double degPerPx = map.degreesPerPixel();
                double lat = map.target.latitude + (event.getY() - lastY) * degPerPx;
                double lng = map.target.longitude - (event.getX() - lastX) * degPerPx;
                lastX = event.getX();
                lastY = event.getY();
                map.setMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(lat, lng)));
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(map.mapType == 2 ? Color.rgb(60, 80, 60) : Color.rgb(232, 238, 242));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.rgb(200, 210, 218));
        for (int x = (w / 2) % 64; x < w; x += 64) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (int y = (h / 2) % 64; y < h; y += 64) {
            canvas.drawLine(0, y, w, y, paint);
        }
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.FILL);
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.position);
            paint.setColor(Color.rgb(229, 57, 53));
            paint.setStrokeWidth(4f);
            canvas.drawLine(p.x, p.y - 24, p.x, p.y, paint);
            canvas.drawCircle(p.x, p.y - 24, 14, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y - 24, 5, paint);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationData data = map.myLocationData;
            Point p = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(data.latitude, data.longitude));
            float radiusPx = (float) (data.accuracy / 111320.0 / map.degreesPerPixel());
            paint.setColor(Color.argb(50, 30, 136, 229));
            canvas.drawCircle(p.x, p.y, Math.max(radiusPx, 12f), paint);
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(p.x, p.y, 9, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28f);
        canvas.drawText(String.format(Locale.ROOT, "%.6f, %.6f  z%.0f", map.target.latitude, map.target.longitude, map.zoom),
                16, 16 + paint.getTextSize(), paint);
    }
}
