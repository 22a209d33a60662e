/*
 * Builds content URIs for files under the authority package name plus ".provider", which has to
 * match the provider's declared authority.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

@SuppressLint("Registered")
public class FileShareProvider extends FileProvider {

    public static Uri getUriForFile(Context context,  File file) {
        return FileProvider.getUriForFile(context, context.getPackageName()+".provider", file);
    }

}
