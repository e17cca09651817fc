/*
 * Robolectric tests that load the app's resources through one shared Application and its
 * Resources, checking IDs, strings, arrays, layouts, drawables and the settings XML. Tests walk
 * R's nested classes by reflection, so resources added to those classes are checked without
 * editing the tests.
 */
package at.bradenia.appopsxposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // getClasses yields R's public nested classes such as R.string, and getInt(null) reads
        // each static ID.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Style names containing dots appear in R with underscores, so Theme.Foo becomes
                // Theme_Foo; for R.style only, underscores are turned back into dots before
                // comparing.
                assertEquals(field.getName().replace('_', type == R.style.class ? '.' : '_'), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void applicationStartsWithLabelAndIcon() {
        assertEquals(app.getString(R.string.app_ops_settings), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.ic_launcher2, app.getApplicationInfo().icon);
    }

    @Test
    public void stringsAndArraysResolve() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), res.getString(field.getInt(null)).isEmpty());
        }
        String[] summaries = res.getStringArray(R.array.app_ops_summaries);
        // Fixed counts pin the array sizes; labels holds 54 entries, so index 53 is its last.
        assertEquals(65, summaries.length);
        assertEquals(res.getString(R.string.app_ops_summaries_coarse_location), summaries[0]);
        String[] labels = res.getStringArray(R.array.app_ops_labels);
        assertEquals(54, labels.length);
        assertEquals(res.getString(R.string.app_ops_labels_boot_completed), labels[53]);
    }

    @Test
    public void boolLayoutsDrawablesAndXmlLoad() throws Exception {
        // Passes only if the bool resolves true exactly when the emulated SDK is 19 or higher.
        assertEquals(Build.VERSION.SDK_INT >= 19, res.getBoolean(R.bool.is_sdk_ge_19));
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Field field : R.layout.class.getFields()) {
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), null));
        }
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        XmlResourceParser parser = res.getXml(R.xml.settings);
        // Skips the document start and any other leading events until the first element is
        // reached.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        assertEquals("PreferenceScreen", parser.getName());
    }
}
