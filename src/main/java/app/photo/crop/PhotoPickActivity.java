/*
 * Gets a photo through one of two buttons, the camera one handled by CameraClickListener, runs it
 * through a crop step and then processes the cropped file. onCreate prepares the photo directory
 * and the camera helper shared with CameraClickListener. onActivityResult routes by request code.
 * Codes 234 (camera) and 22 (an image Uri) both start ArcStub11 for result 23, with the extra keys
 * CropImageActivity reads. Code 23 takes the path in extra "b", processes it on an io thread
 * through ActionHandler and shows the returned HTML in a dialog.
 */
package app.photo.crop;

import app.util.DensityUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.pritaria.jalnovia.global.R;

import java.io.File;

import app.ui2.ActionHandler;
import app.base.BaseActivity;
import app.dialog2.BaseDialog;
import app.excel.BackupUtil;
import app.excel.ExportParams;
import app.stubs.ArcStub11;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PhotoPickActivity extends BaseActivity {

    @Override
    public final String getPageTitle() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo;
    }

    public File photoDir;
    public ExportParams cameraHelper;
    public Button photoButton;
    public Button cameraButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String rootPath = BackupUtil.getExpressDirPath(this);

        // An empty path leaves photoDir null; the camera click then fails with a toast, and no "a"
        // extra is sent to the crop step.
        if (!TextUtils.isEmpty(rootPath)) {
            photoDir = new File(rootPath);
        }

        if (photoDir != null && !photoDir.exists()) {
            photoDir.mkdirs();
        }
        // This is created before the listeners are attached, since CameraClickListener reads
        // owner.cameraHelper on every click and stores the capture file in it.
        cameraHelper = new ExportParams(PhotoPickActivity.this, photoDir);
        photoButton = (Button) findViewById(R.id.photo_photo);
        cameraButton = (Button) findViewById(R.id.photo_camera);

        photoButton.setOnClickListener(new PhotoClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK skips the switch entirely. The camera-failure toast is
        // shown only when a camera capture returns neither RESULT_OK nor a cancel.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 234 && resultCode != Activity.RESULT_CANCELED) {
                DensityUtils.showToast(R.string.open_camera_failed);
            }
            return;
        }
        switch (requestCode) {
            // camera capture
            case 234:
                if (cameraHelper != null) {
                    // backupFile is the file the camera wrote into; it is null if
                    // CameraClickListener could not create it, and then nothing is started.
                    File file = cameraHelper.backupFile;
                    if (file != null) {
                        Intent intent = new Intent(this, ArcStub11.class);
                        // The photo is sent as a serializable File under "c", the key
                        // CropImageActivity checks after the data Uri.
                        intent.putExtra("c", file);
                        if (photoDir != null) {
                            intent.putExtra("a", photoDir.getAbsolutePath());
                        }
                        startActivityForResult(intent, 23);
                    }
                }
                break;
            // result carrying an image Uri
            case 22:
                if (data != null && data.getData() != null) {
                    Intent intent = new Intent(this, ArcStub11.class);
                    intent.setData(data.getData());
                    if (photoDir != null) {
                        intent.putExtra("a", photoDir.getAbsolutePath());
                    }
                    startActivityForResult(intent, 23);
                }
                break;
            // crop result
            case 23:
                // Extra "b" holds the absolute path that CropImageActivity returns on success.
                final String outPath = data.getStringExtra("b");
                if (TextUtils.isEmpty(outPath)) {
                    return;
                } else {
                    final Observable request = Observable.just(outPath).subscribeOn(Schedulers.io());
                    final ActionHandler handler = new ActionHandler(PhotoPickActivity.this, 15);
                    // The handler with code 15 runs on an io thread, and its value is cast to
                    // String in onNext, so it must yield the HTML shown in the dialog; observeOn
                    // moves delivery to the main thread, where the dialog is built.
                    Observable taskObservable = request.map(handler);
                    taskObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            String html = (String) o;
                            BaseDialog dialog = new BaseDialog(PhotoPickActivity.this);
                            dialog.inflateViews();
                            dialog.setMessageHtml(html);
                            dialog.show();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any error from the processing step ends in a save-failed toast
                            // instead of the dialog.
                            DensityUtils.showToast(R.string.save_failed);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public static final int NO_REQUEST = 0;



}
