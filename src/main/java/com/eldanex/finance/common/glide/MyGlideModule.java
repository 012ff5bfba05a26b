/*
 * Sets up Glide for the whole app. It caps the memory cache at 20 MB and the disk cache at 100 MB
 * in the app's image cache directory. It then swaps Glide's URL loading to an OkHttp client built
 * here, which trusts the platform's default certificates, uses 30-second timeouts, retries failed
 * connections and sends each request through the shared backend redirect interceptor. Manifest
 * parsing is off, so Glide skips modules declared in the manifest.
 */
package com.eldanex.finance.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.utils.StorageUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        //内存缓存大小
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 20));

        //硬盘缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(StorageUtils.getImageCacheDir().getAbsolutePath(), 1024 * 1024 * 100));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        try {
            final X509TrustManager trustManager;
            final SSLSocketFactory sslSocketFactory;
            // Use the platform's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default CA certificates.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager. The cast relies on the default algorithm yielding an
            // X509TrustManager.
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager along with the socket factory so it can clean
            // certificate chains.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.readTimeout(30, TimeUnit.SECONDS);//读取超时
            builder.writeTimeout(30, TimeUnit.SECONDS);//写入超时
            builder.connectTimeout(30, TimeUnit.SECONDS);//连接超时
            builder.retryOnConnectionFailure(true);//自动重连
            builder.addInterceptor(ClientFactory.BACKEND_REDIRECT);
            OkHttpClient sslClient = builder.build();
            // Replaces Glide's GlideUrl-to-InputStream loader, so every image URL fetch goes
            // through sslClient.
            registry.replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(sslClient));
        } catch (Exception e) {
            // Any failure above skips the replace call and leaves Glide's default URL loader in
            // place; the error is only printed.
            e.printStackTrace();

        }

    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
