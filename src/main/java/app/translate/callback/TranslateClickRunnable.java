/*
 * Runnable that simulates a tap on the translate screen's translate button, so the button's own
 * click handling runs as for a real press.
 */
package app.translate.callback;

import com.example.language.voicetranslator.fragment.TranslateFragment.ClickOwner;

public class TranslateClickRunnable implements Runnable {
    public final ClickOwner owner;

    public TranslateClickRunnable(ClickOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.translateButton.performClick();
    }
}
