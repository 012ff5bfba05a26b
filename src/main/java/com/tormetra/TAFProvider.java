/*
 * Routes content-provider requests to one of two handlers kept in a static map shared by every
 * instance in the process: "login" goes to a LoginHandler and "statistics" to a StatisticsHandler.
 * The map is built once, under a lock, from onCreate. For query, insert, delete and update, the
 * first path segment of the Uri picks the handler, which receives only the "p" query parameter
 * instead of the Uri. call() instead picks the handler from the "_NAME_" extra.
 */
package com.tormetra;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tormetra.log.Logger;
import com.tormetra.login.LoginHandler;
import com.tormetra.statistics.StatisticsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TAFProvider extends ContentProvider {
	/**
	 * Volatile so a thread that reads true also sees the filled map, because the flag is written
	 * only after both handlers are put in.
	 */
	private static volatile boolean initialized = false;
	private static Map<String, TAFHandler> providers;

	@Override
	public boolean onCreate() {
		// Measures how long handler creation takes, in milliseconds, and logs it at debug level.
		long tm = System.currentTimeMillis();
		this.initProviders();
		Logger.getInstance(this.getContext()).debug("Init time: %d", System.currentTimeMillis() - tm);
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		TAFHandler provider = this.findProvider(uri);
		// With no matching handler the query yields null, and insert below also returns null;
		// delete and update return 0 rows.
		return provider!=null?provider.query(uri.getQueryParameter("p"), projection, selection, selectionArgs, sortOrder):null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		TAFHandler provider = this.findProvider(uri);
		return provider!=null?provider.insert(uri.getQueryParameter("p"), values):null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		TAFHandler provider = this.findProvider(uri);
		return provider!=null?provider.delete(uri.getQueryParameter("p"), selection, selectionArgs):0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		TAFHandler provider = this.findProvider(uri);
		return provider!=null?provider.update(uri.getQueryParameter("p"), values, selection, selectionArgs):0;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// The name is removed from extras before they are passed on, so the handler never sees it.
		// With null extras the name stays empty, matches no key and falls through to super.call.
		String name = "";
		if(extras != null) {
			name = extras.getString("_NAME_");
			extras.remove("_NAME_");
		}

		TAFHandler provider = providers.get(name);
		return provider!=null?provider.call(method, arg, extras):super.call(method, arg, extras);
	}

	// The first path segment selects the handler
	private TAFHandler findProvider(Uri uri) {
		List segs = uri.getPathSegments();
		return segs!=null && !segs.isEmpty()?providers.get(segs.get(0)):null;
	}

	private void initProviders() {
		// Double-checked: the unlocked read skips the lock once setup is done, and the second
		// check stops a second thread from replacing an already built map.
		if(!initialized) {
			synchronized(TAFProvider.class) {
				if(!initialized) {
					// Handlers receive the application context, not the provider's own.
					Context ctx = this.getContext().getApplicationContext();
					providers = new HashMap<>();
					providers.put("login", new LoginHandler(ctx));
					providers.put("statistics", new StatisticsHandler(ctx));
					initialized = true;
				}

			}
		}
	}
}
