// Stands in for com.google.android.gms.maps.GoogleMap (play-services-maps): a map with no tiles
// that keeps its camera position. The view shows the centre's coordinates; dragging it pans the
// camera, and each move is reported to the camera change listener.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class GoogleMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraChangeListener;
    private float lastX;
    private float lastY;

    GoogleMap(TextView view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        pan(lastX - event.getX(), event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    default:
                        return true;
                }
            }
        });
        show();
    }

    /** The move is immediate; the callback hears of its end once the caller has returned. */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveTo(update.position);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Moves the centre by a drag of dx, dy pixels at the current zoom (256 px tiles). */
    private void pan(float dx, float dy) {
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, cameraPosition.zoom)) / view.getResources().getDisplayMetrics().density;
        LatLng target = cameraPosition.target;
        double latitude = Math.max(-85, Math.min(85, target.latitude + dy * degreesPerPixel * Math.cos(Math.toRadians(target.latitude))));
        double longitude = ((target.longitude + dx * degreesPerPixel + 540) % 360) - 180;
        moveTo(new CameraPosition(new LatLng(latitude, longitude), cameraPosition.zoom));
    }

    private void moveTo(CameraPosition position) {
        cameraPosition = position;
        show();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }

    private void show() {
        view.setText(String.format(Locale.ENGLISH, "%.6f, %.6f", cameraPosition.target.latitude, cameraPosition.target.longitude));
    }
}
