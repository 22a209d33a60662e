/*
 * Stand-in for the vision text recognizer's native handle (internal name e.d.b.b.h.k.e_2, which
 * EditActivity builds from the context). The recognizer is not served here: this stand-in hands
 * the bitmap on to Debian's tesseract (`tesseract in.png stdout`) and returns its non-empty lines,
 * a blank line starting a new block. It is operational when tesseract is on the PATH.
 */
package e.d.b.b.h.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends k {

    private final Context context;
    private final f_2 options;

    public e_2(Context context, f_2 options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public Object b() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (new File(dir, "tesseract").canExecute()) {
                    return new Tesseract(context);
                }
            }
        }
        return null;
    }

    /** The recognizer: runs tesseract on the bitmap written to a temporary PNG. */
    static final class Tesseract implements p {

        private final Context context;

        Tesseract(Context context) {
            this.context = context;
        }

        @Override
        public t[] c4(IObjectWrapper wrapped, l metadata, v region) throws RemoteException {
            Bitmap bitmap = ObjectWrapper.unwrap(wrapped);
            if (region != null && !region.b.isEmpty()) {
                bitmap = Bitmap.createBitmap(bitmap, region.b.left, region.b.top, region.b.width(), region.b.height());
            }
            File png = null;
            try {
                png = File.createTempFile("recognizer", ".png", context.getCacheDir());
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process process = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD)
                        .start();
                List<t> lines = new ArrayList<>();
                int block = 0;
                int line = 0;
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String text;
                    while ((text = reader.readLine()) != null) {
                        text = text.trim();
                        if (text.isEmpty()) {
                            if (line > 0) {
                                block++;
                                line = 0;
                            }
                        } else {
                            lines.add(new t(block, line++, text));
                        }
                    }
                }
                int exit = process.waitFor();
                if (exit != 0) {
                    throw new RemoteException("tesseract exited with " + exit);
                }
                return lines.toArray(new t[0]);
            } catch (IOException e) {
                throw new RemoteException(e.toString());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RemoteException(e.toString());
            } finally {
                if (png != null) {
                    png.delete();
                }
            }
        }
    }
}
