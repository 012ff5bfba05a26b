/*
 * Builds three shared OkHttp clients on demand and hands one out per server id through clientFor.
 * Each getter builds its client on first use inside a lock on ClientFactory.class, keeps it in a
 * static field and returns that same instance afterwards. All three use the same timeouts, turn
 * off retry on connection failure and end their interceptor chain with BACKEND_REDIRECT. The
 * default and secondary clients trust the platform CA store, while the cert client trusts the
 * certificates bundled in the ggcj.ap.crt asset. A build that throws is logged and leaves the
 * field null, so that call returns null and a later call tries again.
 */
package com.eldanex.finance.http;

import android.content.res.AssetManager;

import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.interceptor.HeaderInterceptor;
import com.eldanex.finance.interceptor.LoggingInterceptor;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ClientFactory {

    /**
     * Each field holds its getter's client once it is built; null means it is not built yet or the
     * last attempt threw.
     */
    private static OkHttpClient defaultClient, certClient, secondaryClient;

    private ClientFactory() {
    }

    /**
     * With the system property finance.backend set (to the backend's stand-in, say
     * http://127.0.0.1:8080), every request goes there instead, the host it was meant for in the
     * X-Backend-Host header; finance.backend.{host}, where set, sends that host's requests to its
     * own address (the push socket's, say). Unset, requests go where they were meant to.
     */
    public static final Interceptor BACKEND_REDIRECT = chain -> {
        Request request = chain.request();
        // The per-host property is read first and finance.backend is only its fallback. For a
        // request to host h, finance.backend.h wins over finance.backend, and with neither set the
        // request goes through untouched.
        String backend = System.getProperty("finance.backend." + request.url().host(), System.getProperty("finance.backend"));
        if (backend == null) {
            return chain.proceed(request);
        }
        HttpUrl to = HttpUrl.get(backend);
        // The header takes the host from the original URL, before the rewrite in the same
        // statement replaces it.
        return chain.proceed(request.newBuilder().header("X-Backend-Host", request.url().host())
                .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
    };

    /**
     * SERVER_AP gets the cert client, SERVER_DEFAULT gets the secondary client, and every other
     * id, unknown ones included, gets the default client. The returned client is null if its build
     * threw.
     */
    public static OkHttpClient clientFor(int featureId) {
        // 14 使用内置证书校验的客户端
        if (ApiUrls.SERVER_AP == featureId) {
            return getCertClient();
        }
        if (featureId == ApiUrls.SERVER_DEFAULT) {
            return getSecondaryClient();
        }
        return getDefaultClient();//所有别的请求都走从正常的http请求
    }

    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            // The outer check skips the lock once the client exists. The inner check stops two
            // threads that both saw null from each building a client.
            synchronized (ClientFactory.class) {
                if (defaultClient == null) {
                    try {
                        final SSLContext sslContext = SSLContext.getInstance("SSL");
                        final X509TrustManager trustManager = createSystemTrustManager();
                        // No key managers are given, so no client certificate is offered. The same
                        // trustManager is also passed to sslSocketFactory, because OkHttp needs
                        // the manager that matches the socket factory to clean certificate chains.
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        // Interceptors run on the request in the order they were added, so
                        // HttpInterceptor and LoggingInterceptor see the original URL and
                        // BACKEND_REDIRECT rewrites it last. retryOnConnectionFailure(false) makes
                        // a failed connection reach the caller as an IOException instead of being
                        // retried.
                        defaultClient = new OkHttpClient().newBuilder()
                                .addInterceptor(new HttpInterceptor())
                                .addInterceptor(new LoggingInterceptor())
                                .addInterceptor(BACKEND_REDIRECT)
                                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                                .build();
                    } catch (Exception e) {
                        // defaultClient stays null here, so this call returns null and the next
                        // call rebuilds.
                        e.printStackTrace();
                    }
                }
            }
        }
        return defaultClient;
    }

    public static OkHttpClient getCertClient() {
        if (certClient == null) {
            synchronized (ClientFactory.class) {
                if (certClient == null) {
                    AssetManager am = AppContext.getContext().getAssets();
                    InputStream stream = null;
                    try {
                        // The asset may hold one or more certificates. createTrustManager reads
                        // all of them and throws if there are none, and the catch below logs that.
                        stream = am.open("ggcj.ap.crt");
                        final X509TrustManager trustManager = createTrustManager(stream);
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        TrustManager[] trustManagers = {trustManager};
                        sslContext.init(null, trustManagers, null);
                        final SSLSocketFactory factory = sslContext.getSocketFactory();
                        certClient = new OkHttpClient().newBuilder()
                                .addInterceptor(new HttpInterceptor())
                                .addInterceptor(new LoggingInterceptor())
                                .addInterceptor(BACKEND_REDIRECT)
                                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .sslSocketFactory(factory, trustManager)
                                .build();
                    } catch (Exception e) {
                        // certClient stays null on failure, so clientFor(SERVER_AP) returns null
                        // until a later call succeeds.
                        LogUtils.printThrowable(e);
                    }
                }
            }
        }
        return certClient;
    }

    public static OkHttpClient getSecondaryClient() {
        if (secondaryClient == null) {
            synchronized (ClientFactory.class) {
                if (secondaryClient == null) {
                    try {
                        final SSLContext sslContext = SSLContext.getInstance("SSL");
                        final X509TrustManager trustManager = createSystemTrustManager();
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        // This client differs from the default client only in putting
                        // HeaderInterceptor first instead of HttpInterceptor.
                        secondaryClient = new OkHttpClient().newBuilder()
                                .addInterceptor(new HeaderInterceptor())
                                .addInterceptor(new LoggingInterceptor())
                                .addInterceptor(BACKEND_REDIRECT)
                                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                                .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return secondaryClient;
    }

    private static final int CONNECT_TIMEOUT_SECONDS = 15;//连接超时时间15秒
    private static final int READ_TIMEOUT_SECONDS=20;
    private static final int WRITE_TIMEOUT_SECONDS=20;

    /**
     * 使用系统默认信任的证书
     */
    private static X509TrustManager createSystemTrustManager() throws GeneralSecurityException {
        // Initializing with a null KeyStore makes the factory load the platform's default trusted
        // CAs.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        // The factory can return managers of several types. The first X509TrustManager found is
        // used, and if there is none the method throws.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    /**
     * 创建空的密钥库
     */
    private static KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, ...) creates an empty keystore, which must be loaded before
            // setCertificateEntry works. An IOException is rethrown as AssertionError, so callers
            // only declare GeneralSecurityException.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager createTrustManager(InputStream is) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Reads every certificate up to the end of the stream, so a bundle of several certificates
        // is accepted.
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(is);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] password = "password".toCharArray();
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are "0", "1" and so on in read order, so each certificate gets its own
            // entry; for example, two certificates become entries 0 and 1.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore,password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust manager is built only from this keystore, so a server's chain must lead to one
        // of the read certificates rather than to the platform CAs.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one manager, of type X509TrustManager, is required; any other result throws.
        if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }
}
