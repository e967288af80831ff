/*
 * Body of the QR dialog. Once inflated, onFinishInflate binds the child views. setContent then
 * fills in the title, the raw text and the description, and draws the QR image from that same text
 * at the size set by a dimension resource. Content is the parcelable set of these three strings
 * that the dialog fragment keeps in its arguments.
 */
package com.fenvetix.android.ui.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.qrcode.QrCodeToBitmap;
import com.fenvetix.android.ui.view.TextView;

import rx.util.functions.Action1;

/**
 * Body of the QR dialog: title, the code, its text (selectable, so it can be copied) and a
 * description.
 */
public class QrDialogView extends LinearLayout {

    /**
     * Package-visible rather than private because the injector assigns them directly.
     */
    @InjectView(R.id.qr_dialog_title) TextView titleView;
    @InjectView(R.id.qr_dialog_image) ImageView qrCodeView;
    @InjectView(R.id.qr_dialog_data) TextView dataView;
    @InjectView(R.id.qr_dialog_description) TextView descriptionView;

    public QrDialogView(Context context) {
        super(context);
    }

    public QrDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate, when the children exist. Calling setContent before
        // this would hit null fields.
        ButterKnife.inject(this);
    }

    public void setContent(Content content) {
        titleView.setText(content.title);
        dataView.setText(content.qrData);
        descriptionView.setText(content.description);
        // The QR observable emits during subscribe, so the image is already set when setContent
        // returns.
        QrCodeToBitmap.shareTextObservable(content.qrData,
                getResources().getDimensionPixelSize(R.dimen.qr_code_size))
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        qrCodeView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * What the dialog shows; Parcelable so that it can be kept in fragment arguments.
     */
    public static class Content implements Parcelable {
        /**
         * The text to encode, also shown as it is beneath the image.
         */
        private final String qrData;
        private final String title;
        private final String description;

        public Content(String qrData, String title, String description) {
            this.qrData = qrData;
            this.title = title;
            this.description = description;
        }

        private Content(Parcel in) {
            // Reads in the order writeToParcel writes: qrData, title, description. Changing one
            // order without the other swaps the fields.
            this(in.readString(), in.readString(), in.readString());
        }

        @Override
        public int describeContents() {
            // No file descriptors are inside, so no special flags are needed.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qrData);
            dest.writeString(title);
            dest.writeString(description);
        }

        /**
         * Parcelable requires this static field by this name to rebuild the object from a parcel.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
