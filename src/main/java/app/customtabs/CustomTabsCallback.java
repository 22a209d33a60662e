package app.customtabs;

import android.os.IInterface;

/**
 * Binder contract of the callback handed to CustomTabsService.newSession; the service only needs
 * its binder.
 */
public interface CustomTabsCallback extends IInterface {
}
