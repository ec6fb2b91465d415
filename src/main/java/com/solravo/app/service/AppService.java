/*
 * Runs background work for app updates, chosen by the int "type" extra of each intent. Type 7 runs
 * the update steps prepareUpdate, checkStorage and finishUpdate in that order. Type 8 downloads an
 * APK from the URL in the "data" extra into an "update" folder on external storage, then posts the
 * saved file on RxBus under the tag "data". saveDownload streams a response body to a file and
 * sends percentage progress through progressHandler, which posts the same VersionInfo type on that
 * "data" tag, so one subscriber receives both progress and the finished file.
 */
package com.solravo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import app.api.ApiClient;
import com.solravo.app.model.bean.VersionInfo;
import app.update.UpdateDownloader;
import app.util2.LoopLog;
import app.util2.RxBusUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class AppService extends IntentService {

    private long startTime;
    private int stateCode;
    private int intentType;
    /**
     * Running total of bytes written by saveDownload. It is the numerator of the progress
     * percentage.
     */
    private long downloadedBytes;
    private final String serviceName = "APP_SERVICE";

    public AppService() {
        super("APP_SERVICE");
    }

    private void checkStorage() {
    }

    /**
     * Wraps saveDownload so that any exception, checked ones included, leaves the method without a
     * throws clause. This lets it be called where checked exceptions are not allowed.
     */
    public File downloadFile(File file, final VersionInfo versionInfo, ResponseBody body) {
        try {
            saveDownload(file, versionInfo, body);
            return file;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because of erasure the cast to T is never checked, so the original exception is thrown
        // unchanged. The RuntimeException return type exists only so callers can write "throw
        // rethrow(...)" and satisfy the compiler.
        throw (T) throwable;
    }

    private void downloadApk(String url, String versionName) {
        // For version "1.7.0" this is the external storage path followed by
        // "/update/solravo_1.7.0.apk".
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/update/solravo_" + versionName + ".apk";
        final File apkFile = new File(fileName);
        // An old file with the same name is deleted so the download starts from an empty file.
        // Otherwise the parent folder is created so the file can be written.
        if (apkFile.exists()) {
            apkFile.delete();
        } else {
            apkFile.getParentFile().mkdirs();
        }
        final VersionInfo versionInfo = new VersionInfo();
        // The request runs on the io scheduler and the mapping to a File happens there too. Only
        // the callbacks move to the main thread.
        ApiClient.createInterceptedService()
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(new UpdateDownloader(this, apkFile, versionInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        LoopLog.logMessageOnly("下载："+file);
                        // A new VersionInfo holding just the file is posted, which lets "data"
                        // subscribers tell the finished download apart from progress updates.
                        VersionInfo info = new VersionInfo();
                        info.setFile(file);
                        RxBusUtils.postWithTag(info,"data");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoopLog.logMessageOnly("下载失败："+throwable);
                    }
                });
    }

    private void finishUpdate() {
    }

    //更新流程
    private void startUpdateFlow() {
        //更新流程
        prepareUpdate();
        checkStorage();
        finishUpdate();
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates the service.
     * handleMessage therefore runs on that thread, not on the worker thread writing the file.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            RxBusUtils.postWithTag((VersionInfo) message.obj,"data");
        }
    };

    private File saveDownload(File file, VersionInfo versionInfo, ResponseBody body) throws Exception {
        try {
            FileOutputStream outputStream = new FileOutputStream(file);

            // The body is copied in reads of up to 2048 bytes, and each read triggers one progress
            // message.
            byte[] buffer = new byte[2048];
            InputStream inputStream = body.byteStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
                this.downloadedBytes = this.downloadedBytes + ((long) read);
                // The percentage is computed in long arithmetic before the int cast. For example,
                // 2048 bytes read out of 10240 gives 204800 / 10240 = 20. A contentLength of 0
                // makes this division throw ArithmeticException.
                versionInfo.setProgress((int) ((this.downloadedBytes * 100) / body.contentLength()));
                Message message = this.progressHandler.obtainMessage();
                // Every message carries the same VersionInfo object, so the handler sees whatever
                // progress value is set when it runs.
                message.obj = versionInfo;
                this.progressHandler.sendMessage(message);

            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            throw e;
        }
        return file;
    }

    private void prepareUpdate() {
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Without a "type" extra this is -1, which matches neither branch, so nothing is done.
        int intExtra = intent.getIntExtra("type", -1);
        this.intentType = intExtra;
        if (intExtra == 7) {
            startUpdateFlow();
        } else if (intExtra == 8) {
            // The version name is fixed here, so the file is always saved as solravo_1.7.0.apk
            // whatever URL is passed.
            downloadApk(intent.getStringExtra("data"), "1.7.0");
        }
    }
}
