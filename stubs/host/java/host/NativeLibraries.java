// Robolectric is the host that runs the app here, and it has no APK to unpack native libraries from.
// Fresco loads its own through SoLoader when the app initializes it; on this host SoLoader runs in the
// mode that SoLoader itself provides for such hosts. robolectric.properties names this shadow.
package host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class NativeLibraries {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        SoLoader.setInTestMode();
    }
}
