package com.beltarix.android.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltarix.android.AppConfig;
import com.beltarix.android.R;
import com.beltarix.android.callback.UserService;
import com.beltarix.android.event.user.UploadIdCardPeopleEvent;
import com.beltarix.android.util.BitmapUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 手写签名页
 * Started for result (request 999) with the extras "way", "id" (the IOU) and "docType"
 * (DocumentApi.CODE_201 lender, CODE_202 borrower, CODE_205 contract). Confirm saves the drawing
 * under AppConfig.storageDir + "/tmp/" and uploads it to the IOU; on success the drawing is kept
 * in signatureBitmap and the screen closes with result 9090. A failed upload shows its message.
 */
public class SignatureActivity extends BaseBeltaRixActivity {

    /** The last signature uploaded, shown by the send and detail screens until they clear it. */
    public static Bitmap signatureBitmap;

    /** Hidden by SignatureTouchListener as soon as drawing starts. */
    View hintView;

    private SignatureView signatureView;
    private Bitmap pendingBitmap;
    private long iouId;
    private int docType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iouId = getIntent().getLongExtra("id", 0);
        docType = getIntent().getIntExtra("docType", 0);
        setContentView(R.layout.activity_signature);
        new TitleBar(this, this).setTitle(getResources().getString(R.string.title_signature));
        hintView = findViewById(R.id.signature_hint);
        signatureView = (SignatureView) findViewById(R.id.signature_pad);
        signatureView.setOnTouchListener(new SignatureTouchListener(this));
        findViewById(R.id.signature_clear).setOnClickListener(this);
        findViewById(R.id.signature_confirm).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signature_clear:
                signatureView.clear();
                hintView.setVisibility(View.VISIBLE);
                break;
            case R.id.signature_confirm:
                Bitmap bitmap = signatureView.getBitmap();
                String path = createSignatureFile();
                if (BitmapUtil.saveBitmap(bitmap, path)) {
                    pendingBitmap = bitmap;
                    showProgressDialog(null);
                    new UserService().uploadIdCardForIou(path, "jpg", docType, iouId, this);
                }
                break;
            default:
                break;
        }
    }

    /** The upload answers with UploadIdCardPeopleEvent whichever document type was sent. */
    public void onEventMainThread(UploadIdCardPeopleEvent event) {
        dismissProgress();
        if (event.code == 0) {
            signatureBitmap = pendingBitmap;
            setResult(9090);
            finish();
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    private String createSignatureFile() {
        File dir = new File(AppConfig.storageDir + "/tmp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "signature." + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Drawing surface: each touch stroke adds to one path, drawn black on white.
     */
    public static class SignatureView extends View {

        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        Bitmap getBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                    Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
