/*
 * Started with a url extra, it downloads the package on a worker thread into filesDir/update.apk.
 * It then starts the installer through a FileProvider content URI and stops itself for that start.
 */
package com.lormeza.owner.recevier;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载"url"指向的安装包到应用目录，再交给安装程序
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder; the service is driven by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        // execute in download blocks, so the work runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(getFilesDir(), "update.apk");
                try {
                    download(url, apk);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", apk),
                            "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a Service, and the read grant
                    // lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stops only if startId is still the latest start, so a newer command keeps the
                // service alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private static void download(String url, File file) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            // A non-2xx reply throws, so no installer is started.
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            sink.writeAll(response.body().source());
        }
    }
}
