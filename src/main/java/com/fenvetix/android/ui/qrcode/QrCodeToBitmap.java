/*
 * Turns a string into a square black-and-white QR bitmap. shareTextObservable wraps encode in an
 * observable that does the work inside subscribe and emits one bitmap before completing, or passes
 * an encoding failure to onError. encode asks the ZXing writer for a bit matrix of the requested
 * size and copies it pixel by pixel into an ARGB bitmap.
 */
package com.fenvetix.android.ui.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Draws text as a QR code image.
 */
public final class QrCodeToBitmap {

    /**
     * Only static helpers, so no instances are made.
     */
    private QrCodeToBitmap() {}

    /**
     * The image is drawn on the subscribing thread and delivered before subscribe returns, because
     * callers put it straight into an ImageView.
     */
    public static Observable<Bitmap> shareTextObservable(final String text, final int sizePx) {
        return Observable.create(new Observable.OnSubscribeFunc<Bitmap>() {
            @Override
            public Subscription onSubscribe(Observer<? super Bitmap> observer) {
                // Each subscription encodes again, and nothing is cached between subscribers.
                try {
                    observer.onNext(encode(text, sizePx));
                    observer.onCompleted();
                } catch (WriterException e) {
                    observer.onError(e);
                }
                // Emission has already finished by now, so there is nothing left to cancel.
                return Subscriptions.empty();
            }
        });
    }

    private static Bitmap encode(String text, int sizePx) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A one-module quiet zone instead of the writer's default leaves more of the requested
        // size for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);

        // Dimensions are read from the matrix rather than reused from sizePx, so the bitmap
        // matches whatever size the writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: with width 200, pixel x=5, y=2 lands at 2*200+5 = 405.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the pixel rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
