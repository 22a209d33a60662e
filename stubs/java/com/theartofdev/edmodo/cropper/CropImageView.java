/*
 * Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper), which is not
 * served here. A small working view written from EditActivity's calls only: it shows a bitmap,
 * rotates and flips it, and cuts out its crop area. The crop area cannot be moved: it is the
 * bitmap less a tenth of its width and height on each side.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** How the crop overlay's guidelines are drawn. */
    public enum Guidelines {
        ON
    }

    /** Whether the crop overlay is shown; while it is, getCroppedImage cuts out the crop area. */
    public boolean C;

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private Guidelines guidelines;
    private final Paint overlayPaint = new Paint();
    /** A dark edge under the white lines, so the crop frame shows on light and on dark images. */
    private final Paint edgePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setColor(Color.WHITE);
        overlayPaint.setStrokeWidth(3f);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setColor(Color.BLACK);
        edgePaint.setStrokeWidth(7f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setShowCropOverlay(boolean show) {
        C = show;
        invalidate();
    }

    /** Kept for the caller; the crop area here is fixed, so it changes nothing. */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Turns the image clockwise by the given degrees. */
    public void g(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    /** Mirrors the image left to right. */
    public void d() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        transform(matrix);
    }

    /** The crop area while the overlay is shown, else the whole image; null when there is none. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || !C) {
            return bitmap;
        }
        Rect crop = cropRect();
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private void transform(Matrix matrix) {
        if (bitmap != null) {
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    private Rect cropRect() {
        int dx = bitmap.getWidth() / 10;
        int dy = bitmap.getHeight() / 10;
        return new Rect(dx, dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!C || bitmap == null) {
            return;
        }
        RectF area = new RectF(cropRect());
        getImageMatrix().mapRect(area);
        area.offset(getPaddingLeft(), getPaddingTop());
        for (Paint paint : new Paint[]{edgePaint, overlayPaint}) {
            canvas.drawRect(area, paint);
            if (guidelines == Guidelines.ON) {
                for (int i = 1; i < 3; i++) {
                    float x = area.left + area.width() * i / 3f;
                    float y = area.top + area.height() * i / 3f;
                    canvas.drawLine(x, area.top, x, area.bottom, paint);
                    canvas.drawLine(area.left, y, area.right, y, paint);
                }
            }
        }
    }
}
